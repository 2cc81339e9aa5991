/*
 * Shows a row of category titles where one title is selected at a time, kept as the single entry
 * of a map keyed by id text. setData selects the first category and reports it to the listener
 * right away, so the listener must be set before data arrives to hear about it. A tap clears the
 * map, selects the tapped category, reports it and redraws all rows.
 */
package com.galronor.kezhiphone.ui.user.read.setdetails;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galronor.kezhiphone.R;

import hc.library.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import galronor.netsdk.model.Category;

public class CategoryTitleAdapter extends RecyclerView.Adapter<CategoryTitleAdapter.BaseTitleHolder> {
    private List<Object> items = new ArrayList<>();
    /**
     * Holds at most one entry after setData or a tap; keys are category ids as strings.
     */
    protected HashMap<String, Object> selectedItems = new HashMap<>();
    private TitleClickListener listener;
    private Context context;

    public CategoryTitleAdapter(Context context) {
        this.context = context;
    }


    public boolean isSelected(String id, HashMap<String, Object> objs) {
        if (objs != null) {
            return objs.containsKey(id);
        }
        return false;
    }

    @Override
    public void onBindViewHolder(BaseTitleHolder holder, int i) {
        holder.onBind(i);
    }

    @Override
    public BaseTitleHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_category_filter_title_item, viewGroup, false);
        return new TitleHolder(view);
    }

    public void setListener(TitleClickListener listener) {
        this.listener = listener;
    }

    /**
     * Non-Category objects produce no key and are ignored; true adds or replaces, false removes
     * the key if present.
     */
    public void updateSelection(Object obj, boolean value, HashMap<String, Object> objs) {
        if (obj == null) {
            return;
        }
        String key = "";
        if (obj instanceof Category) {
            key = "" + ((Category) obj).getId();
        }
        if (!StringUtils.isEmpty(key) && objs != null) {
            if (value) {
                objs.put(key, obj);
            } else {
                if (objs.containsKey(key)) {
                    objs.remove(key);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    public void setData(List<Object> datas, int dataType, String categoryType) {
        // Keeps the caller's list itself rather than a copy, so later changes to it show up on the
        // next redraw.
        this.items = datas;
        selectedItems.clear();
        // An empty or null list leaves nothing selected and the listener uncalled.
        if (items != null && items.size() > 0) {
            Category first = (Category) items.get(0);
            updateSelection(first, true, selectedItems);
            if (listener != null) {
                listener.onCategorySelected(first);
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * 点击选择某一项的监听器
     */
    public interface TitleClickListener {
        void onCategorySelected(Category category);
    }

    abstract class BaseTitleHolder extends RecyclerView.ViewHolder {
        public BaseTitleHolder(View itemView) {
            super(itemView);
        }

        abstract void onBind(int i);
    }

    class TitleHolder extends BaseTitleHolder implements View.OnClickListener {
        private TextView titleView;
        /**
         * Set on each bind so the click handler reads the row this holder currently shows.
         */
        int position;

        public TitleHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(2131232614);
        }

        @Override
        void onBind(int i) {
            position = i;
            Category c = (Category) items.get(i);
            if (c != null) {
                titleView.setText(c.getTitle());
            }
            titleView.setOnClickListener(this);
            // The title's selected state reflects whether this id is the one in the map.
            titleView.setSelected(isSelected("" + c.getId(), selectedItems));
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case 2131232614:
                    Category c = (Category) items.get(position);
                    // Clearing first keeps the selection single even when the same title is tapped
                    // again; the listener is told each time.
                    selectedItems.clear();
                    updateSelection(c, true, selectedItems);
                    if (listener != null) {
                        listener.onCategorySelected(c);
                    }
                    CategoryTitleAdapter.this.notifyDataSetChanged();
                    break;
            }

        }
    }
}
