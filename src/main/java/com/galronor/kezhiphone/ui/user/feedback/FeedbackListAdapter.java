/*
 * Adapter for the user's own feedback entries. Each row shows the content as plain text, an
 * optional description and the creation time, and a tap opens FeedbackDetailActivity with the
 * entry's id. refreshData swaps in a new backing list and appendData adds to the current one; both
 * redraw every row.
 */
package com.galronor.kezhiphone.ui.user.feedback;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hc.library.common.utils.StringUtils;

import java.util.ArrayList;

import galronor.netsdk.model.Opinion;

public class FeedbackListAdapter extends RecyclerView.Adapter<FeedbackListAdapter.FeedbackViewHolder> {
    private Activity activity;
    /**
     * Starts empty, so getItemCount works before any data arrives.
     */
    private ArrayList<Opinion> items = new ArrayList<>();

    public FeedbackListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Adds the entries after the current ones, in order; list must not be null, since addAll
     * throws on null.
     */
    public void appendData(ArrayList<Opinion> list){
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull FeedbackViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    @NonNull
    public FeedbackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View feedbackItemView = LayoutInflater.from(activity).inflate(2131427668, parent, false);
        return new FeedbackViewHolder(feedbackItemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the caller's list itself, so a later appendData adds into that same list object;
     * passing null would make getItemCount throw.
     */
    public void refreshData(ArrayList<Opinion> list){
        items = list;
        notifyDataSetChanged();
    }

    class FeedbackViewHolder extends RecyclerView.ViewHolder{
        TextView contentView;
        TextView timeView;
        TextView descriptionView;
        public FeedbackViewHolder(@NonNull View itemView) {
            super(itemView);
            timeView = (TextView)itemView.findViewById(2131231388);
            contentView = (TextView)itemView.findViewById(2131231389);
            descriptionView = (TextView)itemView.findViewById(2131231393);
        }

        public void bind(final Opinion item){
            if(item != null){
                String content = "";
                if(!StringUtils.isEmpty(item.getContent())){
                    // The regex strips tags before Html.fromHtml decodes entities, so "<p>A &amp;
                    // <b>B</b></p>" shows as "A & B".
                    content = item.getContent().replaceAll("<[^>]*>","");
                }

                // The description row is hidden when it is empty, so rows without one take less
                // space.
                if(!StringUtils.isEmpty(item.getDescription())){
                    descriptionView.setVisibility(View.VISIBLE);
                    descriptionView.setText(item.getDescription());
                }else{
                    descriptionView.setVisibility(View.GONE);
                }

                contentView.setText(Html.fromHtml(content));
                // The creation time is cut with substringEndIndex at 19.
                timeView.setText(StringUtils.substringEndIndex(item.getCreateTime(), 19));
            }

            // Opens the detail screen for this row's entry id.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FeedbackDetailActivity.start(activity, item.getId());
                }
            });
        }
    }
}
