/*
 * Renders check-in cells from CheckInItem objects, picking an icon and a text colour from each
 * item's status. setItems copies a list into the adapter and refreshes. markChecked then updates
 * statuses in place by matching item dates against History records and refreshes again, so
 * setItems must run before markChecked. Status 3 and status 1 each get their own look, and any
 * other status, including the default 0, shares a plain look.
 */
package com.galronor.kezhiphone.ui.integral.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import galronor.netsdk.R;
import galronor.netsdk.model.History;

import com.galronor.kezhiphone.ui.integral.model.CheckInItem;

public class CheckInAdapter extends RecyclerView.Adapter<CheckInAdapter.CheckInViewHolder> {

  private ArrayList<CheckInItem> items;
  private Context context;

  public CheckInAdapter(Context context) {
    this.context = context;
  }

  /**
   * Only an exact empty title yields a blank cell with no icon; a null title goes down the status
   * branch. Views are recycled, so every branch sets both the icon and the colour to clear a
   * previous row's look.
   */
  @Override public void onBindViewHolder(@NonNull CheckInViewHolder holder, int position) {
    CheckInItem item = items.get(position);
    if (!"".equals(item.getTitle())) {
      if (item.getStatus() == 3) {
        holder.statusIcon.setImageResource(R.drawable.ic_integral_outer);
        holder.titleView.setTextColor(context.getResources().getColor(R.color.white));
      } else if (item.getStatus() == 1) {
        holder.statusIcon.setImageResource(R.drawable.bg_integral_check_in);
        holder.titleView.setTextColor(context.getResources().getColor(R.color.color_ed5b0b));
      } else {
        holder.statusIcon.setImageResource(R.color.white);
        holder.titleView.setTextColor(context.getResources().getColor(R.color.grey_555));
      }
      holder.titleView.setText(item.getTitle());
    } else {
      holder.statusIcon.setImageDrawable(null);
      holder.titleView.setTextColor(context.getResources().getColor(R.color.grey_555));
      holder.titleView.setText("");
    }
  }

  @NonNull @Override
  public CheckInViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_check_in, null);
    return new CheckInViewHolder(view);
  }

  public void setItems(ArrayList items) {
    // The adapter keeps its own list, so later changes to the caller's list do not show until
    // setItems runs again.
    if (this.items == null) this.items = new ArrayList<>();
    this.items.clear();
    this.items.addAll(items);
    notifyDataSetChanged();
  }

  public void markChecked(ArrayList<History> historyList) {
    for (int i = 0; i < items.size(); i++) {

      CheckInItem item = items.get(i);

      // Each matching History overwrites the status, so with duplicate dates the last match wins.
      // A checked record turns any status but 3 into 1, while an unchecked one sets 0 even over 3:
      // status 3 with a checked record stays 3, but with an unchecked record it becomes 0.
      for (int j = 0; j < historyList.size(); j++) {

        History history = historyList.get(j);
        if (history.getDate().equals(item.getDate())) {
          if (history.getIsCheck()) {
            if (item.getStatus() != 3) item.setStatus(1);
          } else {
            item.setStatus(0);
          }
        }
      }
    }
    notifyDataSetChanged();
  }

  @Override public int getItemCount() {
    // Zero before the first setItems, since items starts null.
    return items == null ? 0 : items.size();
  }

  public void setListener(CheckInListener listener) {

  }

  public interface CheckInListener {

  }

  class CheckInViewHolder extends RecyclerView.ViewHolder {

    TextView titleView;
    ImageView statusIcon;

    public CheckInViewHolder(@NonNull View itemView) {
      super(itemView);
      titleView = itemView.findViewById(R.id.yearAndMonth);
      RelativeLayout relativeLayout = itemView.findViewById(R.id.rvIntegralDate);
      statusIcon = itemView.findViewById(com.lzy.okserver.R.id.image);
    }
  }
}
