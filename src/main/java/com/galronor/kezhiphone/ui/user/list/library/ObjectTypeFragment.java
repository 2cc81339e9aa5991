/*
 * Shows a category tree for one object type, loaded through a Hierarchy detail request, and
 * reports each change of selection to a FilterListener. Once the view exists, initView binds the
 * widgets and hides submit, and initList passes type to the adapter. initList then either restores
 * state handed in through setData, setCategories and setSelectedMap or starts a background load.
 * Every tap in the tree at once copies the adapter's selection into selectedMap and selectedItems
 * and reports it, so the listener follows live changes; submitSelection and clearSelection report
 * the same way on demand. For organizations of type 3, refreshView puts an extra leading entry
 * carrying the object count found during the load.
 */
package com.galronor.kezhiphone.ui.user.list.library;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.app.GlobalState;

import hc.library.common.async.NormalAsyncTask;
import hc.library.common.base.BaseFragment;
import hc.library.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.R;
import galronor.netsdk.model.Category;
import galronor.netsdk.model.Hierarchy;
import galronor.netsdk.model.ObjectTypeCount;

public class ObjectTypeFragment extends BaseFragment implements View.OnClickListener {

    private RelativeLayout emptyView;

    private RecyclerView recyclerView;
    private TextView confirmButton;
    private CategoryTreeAdapter adapter;
    private ImageView hintView;

    private int type;
    /**
     * Each load sends this code, and a blank one would go out as null.
     */
    private String code = "ClcCode";
    private HashMap<String, Object> selectedMap;
    private List<CategoryTreeAdapter.TreeNode> selectedItems;
    private ArrayList<Category> categories;
    private long categoryId;
    private boolean showAll = false;
    private FilterListener listener;

    private TextView allButton;

    /**
     * Count for type taken from the first top-level category during a load. It is set only when
     * showAll is false and stays 0 until then.
     */
    private int objectCount;

    /**
     * The leading entry last inserted by refreshView. It is compared by identity so repeated
     * refreshes do not insert it twice.
     */
    private Category allCategory;

    /**
     * Fetches the hierarchy off the main thread, asking for object counts through the fifth
     * argument. It returns an error text, empty on success.
     */
    private void loadCategories() {
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<String>() {
            @Override
            public String doInBackground() {
                String errorDescription = "";
                BaseResponse<Hierarchy> response = Hierarchy.detail(AppContext.instance
                        , StringUtils.isEmpty(code) ? null : code
                        , "true"
                        , 1
                        , true
                        , null);

                if (response != null) {
                    if (response.isSuccess() && response.getData() != null && response.getData().getCategory() != null && !response.getData().getCategory().isEmpty()) {
                        categoryId = response.getData().getId();
                        Category category = response.getData().getCategory().get(0);
                        if (categories == null) {
                            categories = new ArrayList<>();
                        }
                        // Clearing empties the previously held list, possibly one passed to
                        // setCategories, before the field is pointed at a list from the response.
                        categories.clear();
                        if (showAll) {
                            categories = response.getData().getCategory();
                        } else {
                            categories = category.getChild();
                            // The count comes from the same first category whose children are
                            // shown.
                            objectCount = findObjectCount(type, category.getObjectTypeCount());
                        }
                    } else if (!response.isSuccess()) {
                        errorDescription = response.getDescription();
                    }
                } else {
                    // A null response counts as a service error with text from resources.
                    errorDescription = getResources().getString(R.string.service_access_error);
                }

                return errorDescription;
            }

            @Override
            public void onPostExecute(String result) {
                // getContext is checked because the fragment may be detached by the time the task
                // ends. The refresh below runs whether or not the load failed.
                if (!StringUtils.isEmpty(result) && getContext() != null) {
                    Toast.makeText(getContext(), result, Toast.LENGTH_SHORT).show();
                }
                refreshView();
            }
        });
    }

    /**
     * Returns the count of the first entry whose object type matches, or 0 for a null list or no
     * match. For example, entries (2,5) and (3,8) with objectType 3 give 8.
     */
    private int findObjectCount(int objectType, ArrayList<ObjectTypeCount> objectTypeCounts) {
        if (objectTypeCounts == null) {
            return 0;
        }
        for (ObjectTypeCount objectTypeCount : objectTypeCounts) {
            if (objectTypeCount.getObjectType() == objectType) {
                return objectTypeCount.getObjectCount();
            }
        }
        return 0;
    }

    /**
     * Reports the adapter's current selection exactly as a tap in the tree does, for callers
     * outside this fragment.
     */
    public void submitSelection() {
        if (listener != null) {
            String category = null;
            if (adapter != null) {
                Set<String> keys = adapter.getKeys(adapter.getSelectedKeys());
                if (selectedMap == null) {
                    selectedMap = new HashMap<>();
                }
                selectedMap.clear();
                selectedMap.putAll(adapter.getSelectedKeys());
                if (selectedItems == null) {
                    selectedItems = new ArrayList<>();
                }
                selectedItems.clear();
                selectedItems.addAll(adapter.getData());
                // the last selected key other than "0" is reported
                for (String key : keys) {
                    if (!"0".equals(key)) {
                        category = key;
                    }
                }
            }

            // Organizations of type 3 get -1 as the second argument, where others get categoryId.
            // The fourth argument is categoryId in both cases and the third is always false.
            if (GlobalState.organization.getType() == 3) {
                listener.onSelectionChanged(true, -1, false, categoryId, category, selectedItems, selectedMap);
            } else {
                listener.onSelectionChanged(true, categoryId, false, categoryId, category, selectedItems, selectedMap);
            }
        }
    }

    public void initList() {
        if (adapter == null) {
            adapter = new CategoryTreeAdapter(getContext());
        }
        // Set on each call, before any data reaches the adapter.
        adapter.setObjectType(type);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Every tap hides the hint and reports the new selection immediately, with the same
        // arguments as submitSelection.
        adapter.setClickListener(new CategoryTreeAdapter.ClickListener() {
            @Override
            public void onClicked() {
                hintView.setVisibility(View.GONE);
                if (listener != null) {
                    String category = null;
                    if (adapter != null) {
                        Set<String> keys = adapter.getKeys(adapter.getSelectedKeys());

                        if (selectedMap == null) {
                            selectedMap = new HashMap<>();
                        }
                        selectedMap.clear();
                        selectedMap.putAll(adapter.getSelectedKeys());

                        if (selectedItems == null) {
                            selectedItems = new ArrayList<>();
                        }
                        selectedItems.clear();
                        selectedItems.addAll(adapter.getData());
                        for (String key : keys) {
                            if (!"0".equals(key)) {
                                category = key;
                            }
                        }
                    }
                    if (GlobalState.organization.getType() == 3) {
                        listener.onSelectionChanged(true, -1, false, categoryId, category, selectedItems, selectedMap);
                    } else {
                        listener.onSelectionChanged(true, categoryId, false, categoryId, category, selectedItems, selectedMap);
                    }
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Unlike the all button, this tolerates a null map.
        if (selectedMap != null && !selectedMap.isEmpty()) {
            hintView.setVisibility(View.GONE);
        }
        // reuse the previous state when there is one, otherwise load from the server
        if (selectedItems == null || selectedItems.isEmpty() || categories == null || categories.isEmpty()) {
            loadCategories();
        } else {
            refreshView();
        }
    }

    /**
     * Unchecks everything in the adapter and reports -1 ids and a null category whatever the
     * organization type. listener must be set before this is called.
     */
    public void clearSelection() {
        if (adapter != null) {
            adapter.clearAllSelections();
            if (selectedMap == null) {
                selectedMap = new HashMap<>();
            }
            selectedMap.clear();
            if (selectedItems == null) {
                selectedItems = new ArrayList<>();
            }
            selectedItems.clear();
            // The list is refilled from the adapter's data after clearing, so it keeps the tree
            // with nothing selected.
            selectedItems.addAll(adapter.getData());
        }
        if (GlobalState.organization.getType() == 3) {
            listener.onSelectionChanged(true, -1, false, -1, null, selectedItems, selectedMap);
        } else {
            listener.onSelectionChanged(true, -1, false, -1, null, selectedItems, selectedMap);
        }
    }

    public void setCategories(ArrayList<Category> categories) {
        this.categories = categories;
    }

    public void refreshView() {
        Category category = new Category();
        // organizations of type 3 get an extra "all" entry on top
        if (GlobalState.organization.getType() == 3 && categories != null
                && (categories.isEmpty() || categories.get(0) != allCategory)) {
            category.setTitle("全部");
            // The entry carries a single count, for type, taken from objectCount of the last load.
            ObjectTypeCount objectTypeCount = new ObjectTypeCount();
            objectTypeCount.setObjectType(type);
            objectTypeCount.setObjectCount(objectCount);
            ArrayList<ObjectTypeCount> objectTypeCounts = new ArrayList<>();
            objectTypeCounts.add(objectTypeCount);
            category.setObjectTypeCount(objectTypeCounts);
            // Inserted into the categories list itself, so a list passed to setCategories gains
            // this entry as well.
            categories.add(0, category);
            allCategory = category;
        }
        // The adapter receives the list with the leading entry already in place.
        adapter.restoreState(selectedItems, categories, selectedMap);
        emptyView.setVisibility(View.GONE);
        if ((selectedItems == null || selectedItems.isEmpty()) && (categories == null || categories.isEmpty())) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void setListener(FilterListener value) {
        listener = value;
    }

    public void setSelectedMap(HashMap<String, Object> selectedMap) {
        this.selectedMap = selectedMap;
    }

    public void setType(int value) {
        type = value;
    }

    public void setData(List<CategoryTreeAdapter.TreeNode> data) {
        selectedItems = data;
    }

    protected void initView(View v) {
        emptyView = v.findViewById(R.id.empty_view);
        recyclerView = v.findViewById(R.id.list);
        confirmButton = v.findViewById(R.id.submit);
        // Looked up only as a local, unlike the other views.
        LinearLayout contentLayout = v.findViewById(R.id.content_layout);
        hintView = v.findViewById(R.id.hint);
        allButton = v.findViewById(R.id.all);
        confirmButton.setOnClickListener(this);
        allButton.setOnClickListener(this);
        emptyView.setOnClickListener(this);
        // Submit is hidden because selections are reported as they happen, and submitSelection
        // covers explicit submits.
        confirmButton.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clears every selection and redraws from categories with no saved nodes. It does not
        // notify the listener, and selectedMap must be non-null here.
        if (id == R.id.all) {
            hintView.setVisibility(View.VISIBLE);
            selectedMap.clear();
            adapter.clearAllSelections();
            adapter.restoreState(null, categories, selectedMap);
        } else if (id == R.id.submit) {
            if (listener != null) {
                String category = null;
                if (listener != null && adapter != null) {
                    Set<String> keys = adapter.getKeys(adapter.getSelectedKeys());
                    if (selectedMap == null) {
                        selectedMap = new HashMap<>();
                    }
                    selectedMap.clear();
                    selectedMap.putAll(adapter.getSelectedKeys());
                    if (selectedItems == null) {
                        selectedItems = new ArrayList<>();
                    }
                    selectedItems.clear();
                    selectedItems.addAll(adapter.getData());
                    for (String key : keys) {
                        if (!"0".equals(key)) {
                            category = key;
                        }
                    }
                }
                if (GlobalState.organization.getType() == 3) {
                    listener.onSelectionChanged(true, -1, false, categoryId, category, selectedItems, selectedMap);
                } else {
                    listener.onSelectionChanged(true, categoryId, false, categoryId, category, selectedItems, selectedMap);
                }
            }
        } else if (id == R.id.bar_right_menu_button) {
            if (listener != null) {
                // Cancel reports -1 ids, an empty category and the last reported state, with
                // onSubmit false.
                listener.onSelectionChanged(false, -1, false, -1, "", selectedItems, selectedMap);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_object_type, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus lets the key listener below receive the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // listener is called without a check, so it must be set before back is
                        // pressed.
                        listener.onSelectionChanged(false, -1, false, -1, "", selectedItems, selectedMap);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before initList, which uses the views it binds.
        initView(view);
        initList();
    }
}
