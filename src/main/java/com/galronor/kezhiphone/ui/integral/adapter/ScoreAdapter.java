/*
 * Shows score records as rows of description, score, experience and time. setItems replaces the
 * rows and addItems appends a further page; both ignore a null list and refresh the whole list.
 */
package com.galronor.kezhiphone.ui.integral.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import com.galronor.kezhiphone.R;

import galronor.netsdk.model.UserScore;

public class ScoreAdapter extends RecyclerView.Adapter<ScoreAdapter.ScoreViewHolder> {

  private ArrayList<UserScore> items;
  private Context context;

  public ScoreAdapter(Context context) {
    this.context = context;
  }

  public void addItems(ArrayList<UserScore> items) {
    if (items == null) return;
    if (this.items == null) this.items = new ArrayList<>();
    this.items.addAll(items);
    notifyDataSetChanged();
  }

  @Override public void onBindViewHolder(@NonNull ScoreViewHolder holder, int position) {
    // Binding is handed to the holder, which reads the adapter's list by position.
    holder.onBind(position);
  }

  @NonNull @Override
  public ScoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_integral_list, null);
    return new ScoreViewHolder(view);
  }

  public void setItems(ArrayList<UserScore> items) {
    if (items == null) return;
    if (this.items == null) this.items = new ArrayList<>();
    this.items.clear();
    this.items.addAll(items);
    notifyDataSetChanged();
  }

  @Override public int getItemCount() {
    // Zero until the first non-null setItems or addItems creates the list.
    return items == null ? 0 : items.size();
  }

  class ScoreViewHolder extends RecyclerView.ViewHolder {

    private TextView descriptionView;
    private TextView scoreView;
    private TextView timeView;
    private TextView expView;

    public ScoreViewHolder(@NonNull View itemView) {
      super(itemView);
      descriptionView = itemView.findViewById(R.id.tv_action_type);
      scoreView = itemView.findViewById(R.id.tv_integral_value);
      timeView = itemView.findViewById(R.id.tv_action_time);
      expView = itemView.findViewById(R.id.tvIntegralExp);
    }

    public void onBind(int position) {
      UserScore userScore = items.get(position);
      descriptionView.setText(userScore.getDescription());
      // Score and experience are prefixed with a plus sign, so a score of 5 shows "+5".
      scoreView.setText("+" + userScore.getScore());
      expView.setText("+" + userScore.getExp());
      // Concatenating with an empty string turns the action time into its string form, whatever
      // its type.
      timeView.setText("" + userScore.getActionTime());
    }
  }
}
