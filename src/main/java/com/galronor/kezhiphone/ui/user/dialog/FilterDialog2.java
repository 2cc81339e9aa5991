/*
 * Shows a bottom-anchored filter dialog with a single-choice category list, built either from the
 * first group of server aggregations or from items the caller supplies, and reports choices
 * through three maps keyed by id. Callers set aggregations or items, may restore earlier maps and
 * set filterType, then call show(), which runs refresh() to rebuild the list and highlight the
 * first row whose id is already a key in selectedMap. Tapping a row replaces selectedMap with that
 * one entry. Reset empties all maps, and confirm hands the dialog's own map objects to the
 * ConfirmListener before dismissing.
 */
package com.galronor.kezhiphone.ui.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.module.bean.CategoryFactory;
import com.galronor.kezhiphone.ui.user.list.library.CategoryAdapter;

import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import galronor.netsdk.model.Aggregation;
import galronor.netsdk.model.Aggregations;
import galronor.netsdk.model.Aqr;
import galronor.netsdk.model.Organization;

public class FilterDialog2 extends Dialog implements View.OnClickListener {
    private TextView resetButton;

    private ImageView closeButton;

    private TextView confirmButton;

    /**
     * Within this class it is only filled by restoreSelection; it is cleared on reset and passed
     * through unchanged on confirm.
     */
    protected HashMap<String, Object> primaryMap = new HashMap<>();

    /**
     * Cleared whenever a row is tapped, so picking a row discards any extra choices.
     */
    protected HashMap<String, Object> extraMap = new HashMap<>();

    /**
     * Holds the current single choice keyed by Aqr id; its keys decide which row is highlighted
     * when the list is rebuilt, and when filterType is 8 an empty map blocks confirm.
     */
    protected HashMap<String, Object> selectedMap = new HashMap<>();

    private ArrayList<Object> defaultOptions;

    private ArrayList<Object> extraItems;

    private ArrayList<Object> selectedItems;

    /**
     * Always holds an ArrayList, since the initializer, setItems and applyAggregations store only
     * ArrayLists; the casts to ArrayList<Aqr> before updateItems rely on this.
     */
    private List<Aqr> items = new ArrayList<>();

    private ArrayList<Aggregations> aggregations;

    protected int filterType;

    private Aqr defaultItem = new Aqr();;

    private RecyclerView recyclerView;

    private CategoryAdapter listAdapter;

    private ConfirmListener confirmListener;

    private ResetListener resetListener;

    public FilterDialog2(@NonNull Context context) {
        super(context, R.style.filter_dialog);
        setupViews();
    }

    /**
     * Adds fallback to map only when it has an id and no element of list already has its id as a
     * key there.
     */
    private void applySelection(Object fallback, List<Object> list, HashMap<String, Object> map) {
        if (containsAnyKey(list, map)) {
            return;
        }
        // The id check applies only to an Aqr fallback; any other type goes on to updateMap, which
        // ignores objects that are neither Aqr nor Organization.
        if (fallback instanceof Aqr && ((Aqr) fallback).getAqrId() == null) {
            return;
        }
        updateMap(fallback, true, map);
    }

    private void applyAggregations() {
        // Only the first Aggregations group is used. If the list is null or empty, the caller's
        // items are used instead, with a header entry of id "0" placed in front of them.
        if (aggregations != null && !aggregations.isEmpty()) {
            Aggregations aggregations1 = aggregations.get(0);
            if (aggregations1 != null) {
                loadAggregations(aggregations1.getAggregationList());
            }
        } else {
            ArrayList<Aqr> aqrs = new ArrayList<>();
            Aqr aqr = new Aqr();
            aqr.setTitle("全部");
            aqr.setAqrId("0");
            aqrs.add(aqr);
            aqrs.addAll(items);
            items = aqrs;
            loadItems();
        }
    }

    private void setupViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_dialog_filter2, null);
        setContentView(view);
        recyclerView = view.findViewById(R.id.recyclerView);
        resetButton = view.findViewById(R.id.reset_button);
        confirmButton = view.findViewById(R.id.confirm_button);
        closeButton = view.findViewById(R.id.close_button);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        listAdapter = new CategoryAdapter(getContext());
        listAdapter.setOnCategorySelectListener(new CategoryAdapter.OnCategorySelectListener() {
            @Override
            public void onSelect(Aqr aqr) {
                // Single choice: a tap drops every earlier selection, including extraMap entries,
                // so selectedMap then holds exactly the tapped entry.
                extraMap.clear();
                selectedMap.clear();
                selectedMap.put(aqr.getAqrId(), aqr);
            }
        });
        recyclerView.setAdapter(listAdapter);

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empties all three maps but neither rebuilds the list nor dismisses; reacting is
                // left to the listener.
                primaryMap.clear();
                extraMap.clear();
                selectedMap.clear();
                if (resetListener != null) {
                    resetListener.onReset();
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With filterType 8 and nothing selected, a toast is shown and the dialog stays
                // open. Otherwise the listener gets confirm=true and the dialog's map instances
                // themselves, not copies.
                if ((selectedMap == null || selectedMap.size() == 0) && filterType == 8) {
                    ToastUtil.showShortToast(getContext(), "请选择图书馆");
                    return;
                }
                if (confirmListener != null) {
                    confirmListener.onConfirm(true, primaryMap, extraMap, selectedMap);
                }
                dismiss();
            }
        });
    }

    private boolean containsAnyKey(List<Object> list, HashMap<String, Object> map) {
        List<Object> referenceList = new ArrayList<Object>();
        referenceList.addAll(list);
        boolean contains = false;
        for (int i = 0; i < referenceList.size(); i++) {
            // Each element must be an Aqr or the cast throws ClassCastException, and a null id
            // becomes the key "null" through concatenation. The loop does not stop at a match, so
            // the result is true when any element's id is a key.
            String key = "" + ((Aqr) referenceList.get(i)).getAqrId();
            if (hasKey(key, map)) {
                contains = true;
            }
        }
        return contains;
    }

    private void loadAggregations(ArrayList<Aggregation> aggregations) {
        // The list is rebuilt on every call: first a header with id "0", then one entry per
        // aggregation, using its key as the id and its description plus its value in parentheses
        // as the title. For example, key "K", description "D" and value 5 give the title "D (5)".
        items.clear();
        Aqr aqr0 = new Aqr();
        aqr0.setTitle("全部");
        aqr0.setAqrId("0");
        items.add(aqr0);
        if (aggregations != null && !aggregations.isEmpty()) {
            for (int i = 0; i < aggregations.size(); i++) {
                // Any key containing this substring has its description overwritten on the
                // Aggregation object itself, so the change stays in the caller's data.
                if (aggregations.get(i).getKey().contains("A00001-01")) {
                    aggregations.get(i).setDescription("其他");
                }
                Aqr aqr = new Aqr();
                aqr.setAqrId(aggregations.get(i).getKey());
                aqr.setTitle(aggregations.get(i).getDescription() + " (" + aggregations.get(i).getValue() + ")");
                items.add(aqr);
            }
        }
        // Only the first row whose id is a key of selectedMap is highlighted. With an empty map no
        // position is set.
        if (selectedMap != null && !selectedMap.isEmpty()) {
            for (int i = 0; i < items.size(); i++) {
                Aqr aqr = items.get(i);
                if (selectedMap.containsKey(aqr.getAqrId())) {
                    if (listAdapter != null) {
                        listAdapter.setSelectedPosition(i);
                    }
                    break;
                }
            }
        }
        if (listAdapter != null) {
            listAdapter.updateItems((ArrayList<Aqr>) items);
        }
    }

    public void refresh() {
        recyclerView.setVisibility(View.VISIBLE);
        applyAggregations();
    }

    public boolean hasKey(String key, HashMap<String, Object> map) {
        if (map != null) {
            return map.containsKey(key);
        } else {
            return false;
        }
    }

    public void setAggregations(ArrayList<Aggregations> aggregations) {
        this.aggregations = aggregations;
    }

    public void setItems(List<Aqr> items) {
        // The argument must be non-null. Its contents are copied into the existing list, so later
        // changes to the caller's list do not reach the dialog.
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.clear();
        this.items.addAll(items);
    }

    public void loadItems() {
        if (defaultOptions == null || defaultOptions.isEmpty()) {
            defaultOptions = new ArrayList<>();
            defaultOptions.addAll(CategoryFactory.loadCategories());
        }
        if (extraItems == null || extraItems.isEmpty()) {
            extraItems = new ArrayList<>();
        }
        if (selectedItems == null || selectedItems.isEmpty()) {
            selectedItems = new ArrayList<>();
        }

        // selectedItems mirrors items whenever items is non-empty, giving applySelection the ids
        // to check against selectedMap.
        if (!items.isEmpty()) {
            selectedItems.clear();
            selectedItems.addAll(items);
        }
        // defaultItem is added to selectedMap only when it has an id and none of the listed ids
        // is already selected.
        applySelection(defaultItem, selectedItems, selectedMap);
        // With no items the adapter is not updated, so an empty list leaves the rows already shown
        // in place.
        if (listAdapter != null && !items.isEmpty()) {
            if (selectedMap != null && !selectedMap.isEmpty()) {
                for (int i = 0; i < items.size(); i++) {
                    Aqr aqr = items.get(i);
                    if (selectedMap.containsKey(aqr.getAqrId())) {
                        listAdapter.setSelectedPosition(i);
                        break;
                    }
                }
            }
            listAdapter.updateItems((ArrayList<Aqr>) items);
        }
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setResetListener(ResetListener resetListener) {
        this.resetListener = resetListener;
    }

    public void setTimeout(long timeout) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reset:
                primaryMap.clear();
                extraMap.clear();
                selectedMap.clear();
                if (resetListener != null) {
                    resetListener.onReset();
                }
                break;
            case R.id.confirm_button:
                if ((selectedMap == null || selectedMap.size() == 0) && filterType == 8) {
                    ToastUtil.showShortToast(getContext(), "请选择图书馆");
                    return;
                }
                if (confirmListener != null) {
                    confirmListener.onConfirm(true, primaryMap, extraMap, selectedMap);
                }
                break;
            case R.id.iv_close:
                if (confirmListener != null) {
                    confirmListener.onConfirm(false, primaryMap, extraMap, selectedMap);
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Places the window at the bottom, at full width and content height. Taps outside do not
        // dismiss it.
        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            android.view.WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
        setCanceledOnTouchOutside(false);
    }

    public interface ConfirmListener {
        void onConfirm(boolean confirm, HashMap<String, Object> primaryMap, HashMap<String, Object> extraMap, HashMap<String, Object> selectedMap);
    }

    public interface ResetListener {
        void onReset();
    }

    public void restoreSelection(HashMap<String, Object> lastPrimaryMap, HashMap<String, Object> lastExtraMap, HashMap<String, Object> lastSelectedMap) {
        // Primary and extra entries are merged into the current maps, while selectedMap is
        // replaced outright. All three arguments must be non-null. Calling this before show() lets
        // refresh() highlight the restored row.
        primaryMap.putAll(lastPrimaryMap);
        extraMap.putAll(lastExtraMap);
        selectedMap.clear();
        selectedMap.putAll(lastSelectedMap);
    }

    public void updateMap(Object selectedItem, boolean selected, HashMap<String, Object> map) {
        // The key is the Organization id or the Aqr id as a string. An object of any other type
        // yields an empty key and is ignored, as is a null map. With selected=false the key is
        // removed if present.
        if (selectedItem == null) return;
        String key = "";
        if (selectedItem instanceof Organization) {
            key += "" + ((Organization) selectedItem).getId();
        }

        if (selectedItem instanceof Aqr) {
            key += "" + ((Aqr) selectedItem).getAqrId();
        }

        if (!StringUtils.isEmpty(key) && null != map) {
            if (selected) {
                map.put(key, selectedItem);
            } else {
                if (map.containsKey(key)) {
                    map.remove(key);
                }
            }
        }
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    @Override
    public void show() {
        // The list is rebuilt after the dialog appears on every show, so data set in between takes
        // effect the next time it is displayed.
        super.show();
        refresh();
    }
}
