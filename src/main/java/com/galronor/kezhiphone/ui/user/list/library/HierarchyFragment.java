/*
 * Shows a category tree, loaded through a Hierarchy detail request, in a RecyclerView backed by a
 * CategoryTreeAdapter, and reports the user's choice to an OnSelectListener. Once the view exists,
 * initView binds the widgets and click handlers, and initList, unless type is 107, wires the
 * adapter. initList then either restores state handed in through setData, setCategories and
 * setSelectedMap or loads categories in the background. The background load, refreshView and the
 * click handlers all share categories, selectedItems, selectedMap and categoryId. Submit copies
 * the adapter's selection into these fields before reporting them, while back and the top-bar
 * button report them as they stand, with onSubmit false.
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
import com.trello.rxlifecycle2.components.support.RxFragment;

import hc.library.common.async.NormalAsyncTask;
import hc.library.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.R;
import galronor.netsdk.model.Category;
import galronor.netsdk.model.Hierarchy;

public class HierarchyFragment extends RxFragment implements View.OnClickListener {
    private RelativeLayout allButtonContainer;
    private RelativeLayout emptyView;
    private RecyclerView recyclerView;
    private TextView confirmButton;
    private CategoryTreeAdapter adapter;
    private ArrayList<Category> categories;
    private LinearLayout contentLayout;
    private RelativeLayout backButton;
    private ImageView hintView;
    /**
     * Selected keys shared with the adapter. initList and the all button call it without a null
     * check, so setSelectedMap must supply a map before the view is created.
     */
    private HashMap<String, Object> selectedMap;
    private List<CategoryTreeAdapter.TreeNode> selectedItems;
    /**
     * When this is 107, initView shows contentLayout instead of the list, and initList does
     * nothing.
     */
    private int type;
    private String code;
    /**
     * Hierarchy id from the last successful load. Submit reports it, and cancel reports -1
     * instead.
     */
    private long categoryId;
    /**
     * Read by each load. It chooses between keeping every top-level category or only the children
     * of the first, so set it before the view is created.
     */
    private boolean showAll = false;
    private OnSelectListener selectListener;

    private TextView allButton;

    public void setShowAll(boolean value) {
        showAll = value;
    }

    /**
     * Fetches the hierarchy for code off the main thread. It returns an error text, empty on
     * success, which onPostExecute shows after refreshing.
     */
    private void loadCategories() {
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<String>() {
            @Override
            public String doInBackground() {
                String errorDescription = "";
                // A blank code is sent as null. The other arguments never change.
                BaseResponse<Hierarchy> response = Hierarchy.detail(AppContext.instance
                        , StringUtils.isEmpty(code) ? null : code
                        , "true"
                        , 1
                        , false
                        , null);

                if (response != null) {
                    // A successful response with no categories keeps the old values, like a
                    // failure, but only a failure returns its description.
                    if (response.isSuccess() && response.getData() != null && response.getData().getCategory() != null && !response.getData().getCategory().isEmpty()) {
                        categoryId = response.getData().getId();
                        Category category = response.getData().getCategory().get(0);
                        if (categories == null) {
                            categories = new ArrayList<>();
                        }
                        // Clearing empties whatever list the field held before, possibly one
                        // passed to setCategories, and only then is the field pointed at a list
                        // from the response.
                        categories.clear();
                        if (showAll) {
                            categories = response.getData().getCategory();
                        } else {
                            // For example, a response with top-level categories A and B shows only
                            // A's children.
                            categories = category.getChild();
                        }
                    } else if (!response.isSuccess()) {
                        errorDescription = response.getDescription();
                    }
                } else {
                    // A null response counts as a service error, so its text comes from resources.
                    errorDescription = getResources().getString(R.string.service_access_error);
                }

                return errorDescription;
            }

            @Override
            public void onPostExecute(String result) {
                // The refresh runs even after a failure, so the previous categories stay on
                // screen, and the empty view shows only if nothing was kept.
                refreshView();
                if (!StringUtils.isEmpty(result)) {
                    Toast.makeText(emptyView.getContext(), result, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void initList() {
        if (type != 107) {
            if (adapter == null) {
                adapter = new CategoryTreeAdapter(getContext());
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            // Any tap in the tree hides the hint.
            adapter.setClickListener(new CategoryTreeAdapter.ClickListener() {
                @Override
                public void onClicked() {
                    hintView.setVisibility(View.GONE);
                }
            });
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            if (!selectedMap.isEmpty()) {
                hintView.setVisibility(View.GONE);
            }
            // reuse the previous state when there is one, otherwise load from the server
            if (selectedItems == null || selectedItems.isEmpty() || categories == null || categories.isEmpty()) {
                loadCategories();
            } else {
                refreshView();
            }
        }
    }

    public void setCategories(ArrayList<Category> categories) {
        this.categories = categories;
    }

    public void onSearchText(String newText) {
    }

    /**
     * Hands the saved nodes, categories and selected keys to the adapter, then decides the empty
     * view. For example, with no saved nodes and an empty category list it is shown, but saved
     * nodes alone keep it hidden.
     */
    public void refreshView() {
        adapter.restoreState(selectedItems, categories, selectedMap);
        emptyView.setVisibility(View.GONE);
        if ((selectedItems == null || selectedItems.isEmpty()) && (categories == null || categories.isEmpty())) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }


    public void setCode(String typeCode) {
        this.code = typeCode;
    }

    public void setSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * onSubmit is true only for the submit button. selectedData is the map of keys taken from the
     * adapter.
     */
    public interface OnSelectListener {
        public void onSelected(boolean onSubmit, long categoryId, String category, List<CategoryTreeAdapter.TreeNode> data, HashMap<String, Object> selectedData);
    }

    public void setSelectedMap(HashMap<String, Object> selectedMap) {
        this.selectedMap = selectedMap;
    }

    protected void initView(View v) {
        backButton = v.findViewById(R.id.bar_right_menu_button);
        allButtonContainer = v.findViewById(R.id.all_button_container);
        emptyView = v.findViewById(R.id.empty_view);
        recyclerView = v.findViewById(R.id.list);
        confirmButton = v.findViewById(R.id.submit);
        contentLayout = v.findViewById(R.id.content_layout);
        hintView = v.findViewById(R.id.hint);
        allButton = v.findViewById(R.id.all);
        // Every button routes to onClick, which branches on the view id.
        confirmButton.setOnClickListener(this);
        allButton.setOnClickListener(this);
        allButtonContainer.setOnClickListener(this);
        emptyView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        confirmButton.setVisibility(View.VISIBLE);
        if (type == 107) {
            contentLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clears every selection and redraws the tree from categories with no saved nodes,
        // bringing the hint back.
        if (id == R.id.all) {
            hintView.setVisibility(View.VISIBLE);
            selectedMap.clear();
            adapter.clearAllSelections();
            adapter.restoreState(null, categories, selectedMap);
        } else if (id == R.id.submit) {
            if (selectListener != null) {
                String category = null;
                if (selectListener != null && adapter != null) {
                    // getKeys turns the adapter's selected-key map into the key set whose last
                    // element is reported.
                    Set<String> keys = adapter.getKeys(adapter.getSelectedKeys());

                    if (selectedMap == null) {
                        selectedMap = new HashMap<>();
                    }
                    // The map and list are refilled in place when they already exist, so any
                    // holder of these objects sees the new contents.
                    selectedMap.clear();
                    selectedMap.putAll(adapter.getSelectedKeys());

                    if (selectedItems == null) {
                        selectedItems = new ArrayList<>();
                    }
                    selectedItems.clear();
                    selectedItems.addAll(adapter.getData());

                    Iterator<String> iterator = keys.iterator();

                    // the last selected key is reported
                    while (iterator.hasNext()) {
                        // For example, with keys iterated as X then Y the category is Y. With no
                        // keys it stays null.
                        category = iterator.next();
                    }
                }
                // The listener gets the same selectedItems and selectedMap objects this fragment
                // keeps using.
                selectListener.onSelected(true, categoryId, category, selectedItems, selectedMap);
            }
        } else if (id == R.id.bar_right_menu_button) {
            if (selectListener != null) {
                // Cancel reports -1 and an empty category together with the last submitted state.
                selectListener.onSelected(false, -1, "", selectedItems, selectedMap);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout params from a container are not applied.
        return inflater.inflate(R.layout.layout_hierarchy, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view takes focus so that its key listener receives the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // selectListener is called without a check, so it must be set before back
                        // is pressed.
                        selectListener.onSelected(false, -1, "", selectedItems, selectedMap);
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
        // initView must run first, because initList uses the views it binds.
        initView(view);
        initList();
    }

    public void setData(List<CategoryTreeAdapter.TreeNode> selectedItems) {
        this.selectedItems = selectedItems;
    }
}
