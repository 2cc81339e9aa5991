/*
 * Single-choice list of feedback types: each row shows a title and a check mark, and selectedIndex
 * decides which row is checked. A tap records the row's position, reports the tapped Opinion to
 * the optional listener, then redraws all rows so that only the new choice stays checked.
 */
package com.galronor.kezhiphone.ui.user.feedback;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import galronor.netsdk.model.Opinion;

class FeedbackTypeAdapter extends RecyclerView.Adapter<FeedbackTypeAdapter.TypeViewHolder> {
    /**
     * Starts empty; setItems may replace it with null, which getItemCount treats as zero rows.
     */
    private ArrayList<Opinion> items;
    private OnTypeSelectedListener listener;
    private Context context;
    /**
     * -1 matches no row, meaning nothing is chosen. setItems does not reset it, so a new list
     * shows the same position checked.
     */
    private int selectedIndex = -1;

    public FeedbackTypeAdapter(Context context) {
        this.items = new ArrayList<>();
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull TypeViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    @NonNull
    public TypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(2131427659, parent, false);
        return new TypeViewHolder(view);
    }

    /**
     * Keeps the caller's list itself and redraws every row.
     */
    public void setItems(ArrayList<Opinion> items){
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setOnTypeSelectedListener(OnTypeSelectedListener listener){
        this.listener = listener;
    }

    class TypeViewHolder extends RecyclerView.ViewHolder{
        TextView titleView;
        ImageView checkView;
        public TypeViewHolder(@NonNull View itemView) {
            super(itemView);
            checkView = (ImageView) itemView.findViewById(2131232328);
            titleView = (TextView)itemView.findViewById(2131231396);
        }

        public void bind(final int position){
            final Opinion opinion = items.get(position);
            if(opinion != null){
                // Each row is checked or cleared on every bind, because recycled rows keep the
                // state of their last row.
                if(selectedIndex == position){
                    checkView.setSelected(true);
                }else{
                    checkView.setSelected(false);
                }

                titleView.setText(opinion.getTitle());
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position was captured at bind time, so this relies on the redraw
                        // below to rebind rows with fresh positions.
                        selectedIndex = position;
                        // The listener is optional; without one the tap only moves the check mark.
                        if(FeedbackTypeAdapter.this.listener != null){
                            FeedbackTypeAdapter.this.listener.onSelected(opinion);
                        }
                        // The whole list is redrawn, because the previously checked row must be
                        // cleared as well.
                        FeedbackTypeAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Receives the type the user tapped.
     */
    interface OnTypeSelectedListener{
        void onSelected(Opinion opinion);
    }
}
