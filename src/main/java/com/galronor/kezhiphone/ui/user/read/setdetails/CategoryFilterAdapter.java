/*
 * Shows a checkable list of categories with a leading "all" row (the parent category), and tracks
 * the choice in a map keyed by each category's id as text. setData loads the rows and preselects
 * the categories from the global list that matches the category type. It then drops the parent,
 * and re-adds it only when no row is selected and fewer than six entries are chosen. Each tap in
 * CategoryItemHolder toggles one entry and enforces the six-entry limit. It keeps the "all" row
 * and the individual rows mutually exclusive through selectAll, deselectParent and
 * ensureParentSelected, then redraws every row.
 */
package com.galronor.kezhiphone.ui.user.read.setdetails;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.app.GlobalState;

import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import galronor.netsdk.model.Category;

public class CategoryFilterAdapter extends RecyclerView.Adapter<CategoryFilterAdapter.BaseItemHolder> {
    /**
     * Rows to show; each is cast to Category when it is bound or scanned.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Notified on every tap when non-null, before the limit check runs.
     */
    private CategoryClickListener listener;
    private Context context;
    private Category parentCategory;
    private String categoryType;
    /**
     * Keys are category ids as strings and values are the Category objects; the same map drives
     * row state and is handed out by getSelectedCategories.
     */
    protected HashMap<String, Object> selectedCategories = new HashMap<>();

    public CategoryFilterAdapter(Context context) {
        this.context = context;
    }

    /**
     * Falls back to the "all" row: the parent is selected only when no row in items has its id in
     * the map.
     */
    private void ensureParentSelected() {
        if (!hasSelectedIn(items)) {
            updateSelection(parentCategory, true, selectedCategories);
        }
    }


    /**
     * Returns a list the caller discards; its effect is marking every category from
     * getCategoryList with an id above zero as selected.
     */
    private List<Object> collectItems(List<Object> _items) {
        List<Object> results = new ArrayList<>();
            results.add(parentCategory);
            results.addAll(_items);
        ArrayList<Category> list = getCategoryList();
        for (int i = 0; i < list.size(); i++) {
            Category c = list.get(i);
            if (c.getId() <= 0) {
                continue;
            }
            updateSelection(c, true, selectedCategories);
        }
        return results;
    }

    /**
     * True when at least one object's id string is a key of the map, e.g. ids 0, 12 and 15 against
     * keys {"15"} give true.
     */
    private boolean hasSelectedIn(List<Object> objects) {
        boolean hasSelected = false;
        List<Object> container = new ArrayList<>();
        container.addAll(objects);
        Set<String> keys = getKeys(selectedCategories);
        for (int i = 0; i < container.size(); i++) {
            String id = "" + ((Category) container.get(i)).getId();
            if (isSelected(id, selectedCategories)) {
                hasSelected = true;
            }
        }
        return hasSelected;
    }


    /**
     * Clears every row in items, the parent included, then ensureParentSelected reselects the
     * parent, leaving "all" as the only choice among the rows.
     */
    private void selectAll() {
        if (parentCategory != null) {
            deselectAll(items);
            ensureParentSelected();
        }
    }

    private void deselectParent() {
        if (parentCategory != null) {
            selectedCategories.remove("" + parentCategory.getId());
        }
    }

    /**
     * Iterates over a copy of the list and removes each row's id from the map.
     */
    private void deselectAll(List<Object> objects) {

        List<Object> container = new ArrayList<>();
        container.addAll(objects);
        for (int i = 0; i < container.size(); i++) {
            Category c = (Category) container.get(i);
            updateSelection(c, false, selectedCategories);
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Picks the shared GlobalState list for the type; an unknown type or a null list yields a new
     * empty list.
     */
    public ArrayList<Category> getCategoryList() {
        ArrayList<Category> list = null;
        switch (categoryType) {
            case "InterestClass":
                list = GlobalState.subCategories;
                break;
            case "OccupationClass":
                list = GlobalState.bookCategories;
                break;
            case "CAT0102":
                list = GlobalState.videoCategories;
                break;
            case "CAT0103":
                list = GlobalState.voiceCategories;
                break;
            case "AcademicClass":
                list = GlobalState.categories;
                break;
        }
        return list == null ? new ArrayList<Category>() : list;
    }

    /**
     * Returns the map's live key view, or null for a null map.
     */
    public Set<String> getKeys(HashMap<String, Object> objs) {

        if (objs != null) {
            return objs.keySet();
        }
        return null;
    }

    public HashMap<String, Object> getSelectedCategories() {
        if (selectedCategories != null) {
            return selectedCategories;
        }
        return new HashMap<>();
    }

    public boolean isSelected(String id, HashMap<String, Object> objs) {
        if (objs != null) {
            return objs.containsKey(id);
        }
        return false;
    }

    @Override
    public void onBindViewHolder(BaseItemHolder holder, int i) {
        holder.onBind(i);
    }

    @Override
    public BaseItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_category_filter_item, viewGroup, false);
        return new CategoryItemHolder(view);
    }

    /**
     * Empties the map and redraws all rows so every checkbox shows as unselected.
     */
    public void clearSelections() {
        if (selectedCategories != null) {
            selectedCategories.clear();
        }
        this.notifyDataSetChanged();
    }


    /**
     * Only Category objects produce a key; other objects are ignored. Selecting an id already
     * present replaces its value, and deselecting an absent id does nothing.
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

    /**
     * Order matters: the preselection from collectItems runs first and the parent is removed
     * afterwards, so the parent is reselected only when the count is under six and no row is
     * chosen.
     */
    public void setData(List<Object> datas, int dataType, String categoryType, Category parentCategory) {
        if (items == null) {
            items = new ArrayList<>();
        }
        if (selectedCategories == null) {
            selectedCategories = new HashMap<>();
        }
        items.clear();
        items.addAll(datas);

        this.categoryType = categoryType;
        this.parentCategory = parentCategory;
        // The "InterestClass" type gets no "all" row.
        if (!"InterestClass".equals(categoryType) && parentCategory != null) {
            items.add(0, parentCategory);
        }
        collectItems(items);
        deselectParent();
        if (selectedCategories.size() < 6) {
            ensureParentSelected();
        }
        this.notifyDataSetChanged();
    }


    public interface CategoryClickListener {
        void onCategorySelected(Category category);
    }

    abstract class BaseItemHolder extends RecyclerView.ViewHolder {
        public BaseItemHolder(View itemView) {
            super(itemView);
        }

        abstract void onBind(int i);
    }

    class CategoryItemHolder extends BaseItemHolder implements View.OnClickListener {
        private LinearLayout container;
        private TextView titleView;
        private ImageView checkView;
        private Category category;

        public CategoryItemHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_container);
            titleView = itemView.findViewById(R.id.tv_title);
            checkView = itemView.findViewById(R.id.iv_status);
        }

        @Override
        void onBind(int i) {
            // Row state is looked up by id, so two rows with the same id share one selection.
            category = (Category) items.get(i);
            if (category == null) {
                return;
            }
            boolean isSelected = isSelected("" + category.getId(), selectedCategories);
            // The parent row is labelled "全部" and uses its own pair of images for the two states.
            if (parentCategory != null && parentCategory.getId() == category.getId()) {
                titleView.setText("全部");
                if (isSelected) {
                    checkView.setImageResource(R.mipmap.checkbox_no);
                } else {
                    checkView.setImageResource(R.drawable.all_emnu_checkbox_no);
                }
                checkView.setSelected(isSelected);
            } else {
                titleView.setText(category.getTitle());
                checkView.setImageResource(R.drawable.dothing_cricleblue_bg_selector);
                checkView.setSelected(isSelected);
            }
            container.setOnClickListener(this);
            checkView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_container:
                case R.id.iv_status:
                    if (listener != null) {
                        listener.onCategorySelected(category);
                    }
                    // checkView still holds the state from the last bind, so it stands for the
                    // state before this tap. With six entries chosen, tapping an unchosen row
                    // shows the limit toast and stops, while unchecking still works.
                    if (selectedCategories.size() >= 6 && !checkView.isSelected()) {
                        ToastUtil.showShort("对不起，您只能选择6个选项!");
                        return;
                    }
                    // Tapping an unchecked "all" adds the parent, then selectAll clears all rows
                    // and adds the parent back. Tapping a checked "all" only removes it.
                    if (parentCategory != null && category.getId() == parentCategory.getId()) {
                        //点击全部
                        updateSelection(category, !checkView.isSelected(), selectedCategories);
                        if (!checkView.isSelected()) {
                            selectAll();
                        }
                    } else {
                        //点击其他选项时
                        updateSelection(category, !checkView.isSelected(), selectedCategories);
                        // A newly checked row removes "all"; an unchecked row triggers
                        // ensureParentSelected, e.g. unchecking the last chosen row 15 brings back
                        // "all".
                        if (!checkView.isSelected()) {
                            deselectParent();
                        } else {
                            ensureParentSelected();
                        }
                    }
                    CategoryFilterAdapter.this.notifyDataSetChanged();

                    break;
            }
        }
    }
}
