/*
 * Shows a list of Aqr entries as titled rows and highlights one selected row with an orange text
 * colour and its own background. The selected index in selectedPosition is shared by the adapter
 * and every holder. Tapping a row that is not selected moves the selection there, passes that Aqr
 * to the listener and redraws every row. Until updateItems is first called, items is null and the
 * list shows no rows.
 */
package com.galronor.kezhiphone.ui.user.list.library;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import galronor.netsdk.R;
import galronor.netsdk.model.Aqr;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    private Context context;
    private ArrayList<Aqr> items;
    /**
     * -1 matches no adapter position, so no row is highlighted until setSelectedPosition or a tap
     * changes it.
     */
    private int selectedPosition = -1;
    private OnCategorySelectListener listener;

    public CategoryAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_aqr_item, parent, false);
        return new CategoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder viewHolder, int position) {
        viewHolder.onBind(position);
    }

    @Override
    public int getItemCount() {
        // items stays null until the first updateItems call, which gives an empty list rather than
        // a crash.
        return items == null ? 0 : items.size();
    }

    public void setOnCategorySelectListener(OnCategorySelectListener listener) {
        this.listener = listener;
    }

    /**
     * No notify call is made here, so the new highlight only appears when rows are next bound, for
     * example after updateItems or a tap.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    /**
     * Copies the elements into the adapter's own list instead of keeping the caller's reference. A
     * null aqrList makes addAll throw.
     */
    public void updateItems(ArrayList<Aqr> aqrList) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();
        items.addAll(aqrList);
        notifyDataSetChanged();
    }

    public interface OnCategorySelectListener {
        void onSelect(Aqr aqr);
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        ConstraintLayout container;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(2131231738);
            container = itemView.findViewById(R.id.container);
        }

        void onBind(int position) {
            nameView.setText(items.get(position).getTitle());
            // Both branches set the text colour and the background, so a recycled holder that last
            // showed the selected row is fully reset.
            if (selectedPosition == position) {
                nameView.setTextColor(context.getResources().getColor(R.color.color_ED5B0B));
                container.setBackgroundResource(R.drawable.bg_orange_white_corner_big_right);
            } else {
                container.setBackgroundResource(R.drawable.bg_white_corner_big_right);
                nameView.setTextColor(context.getResources().getColor(R.color.color_333333));
            }
            nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the row that is already selected does nothing, so the listener
                    // never receives the same category twice in a row.
                    if (position != selectedPosition) {
                        nameView.setSelected(true);
                        selectedPosition = position;
                        if (listener != null) {
                            listener.onSelect(items.get(position));
                        }
                        // Rebinding every row is what clears the highlight from the row that was
                        // selected before.
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
