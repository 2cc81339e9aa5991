/*
 * Filter panel that keeps three selection maps, for source, type and category, each keyed by item
 * id. Callers set the page type, aggregations and earlier selections before the view exists.
 * onViewCreated then runs initView, refreshView and loadFilterData, which builds the category
 * entries, from the first Aggregations element when there is one. It shows them in a recycler list
 * when pageType is 107, or otherwise as tag flows bound by bindTagFlow. A background tap or the
 * back key reports the maps with isConfirm false, the confirm button reports them with true, and
 * reset empties the maps and notifies the ResetListener.
 */
package com.galronor.kezhiphone.ui.user.list.library;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.module.bean.CategoryFactory;
import com.trello.rxlifecycle2.components.support.RxFragment;

import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;
import hc.library.common.view.flowlayout.FlowLayout;
import hc.library.common.view.flowlayout.TagAdapter;
import hc.library.common.view.flowlayout.TagFlowLayout;
import hc.library.common.view.recyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import galronor.netsdk.R;
import galronor.netsdk.model.Aggregation;
import galronor.netsdk.model.Aggregations;
import galronor.netsdk.model.Aqr;
import galronor.netsdk.model.Organization;

public class LibraryFilterFragment extends RxFragment implements View.OnClickListener {

  private View rootView;
  private RelativeLayout filterLayout;
  private TextView resetText;
  private TextView sourceLabel;
  private TextView confirmText;
  private TagFlowLayout sourceFlow;
  private TagFlowLayout typeFlow;
  private TagFlowLayout categoryFlow;
  private PullLoadMoreRecyclerView resultList;

  /**
   * Keys are the id strings built in updateSelection; values are the selected items themselves.
   */
  protected HashMap<String, Object> sourceSelection = new HashMap<>();
  protected HashMap<String, Object> typeSelection = new HashMap<>();
  protected HashMap<String, Object> categorySelection = new HashMap<>();
  private SubmitListener submitListener;
  private ResetListener resetListener;
  protected int mode;

  private int pageType;
  private ArrayList<Aggregations> aggregations;

  public void setResetListener(ResetListener resetListener) {
    this.resetListener = resetListener;
  }

  public interface SubmitListener {
    void onSubmit(
        boolean isConfirm,
        HashMap<String, Object> sourceSelection,
        HashMap<String, Object> typeSelection,
        HashMap<String, Object> categorySelection);
  }

  public interface ResetListener {
    void onReset();
  }

  public void setSelections(
      HashMap<String, Object> sourceSelection,
      HashMap<String, Object> typeSelection,
      HashMap<String, Object> categorySelection) {
    // Source and type entries are merged into what is already held, so earlier keys stay, while
    // the category map is emptied first and fully replaced; for example a held type key "3"
    // survives a call whose type map holds only "4".
    this.sourceSelection.putAll(sourceSelection);
    this.typeSelection.putAll(typeSelection);
    this.categorySelection.clear();
    this.categorySelection.putAll(categorySelection);
  }

  public void setSubmitListener(SubmitListener submitListener) {
    this.submitListener = submitListener;
  }

  private ArrayList<Object> sourceItems;
  private ArrayList<Object> typeItems;
  private ArrayList<Object> categoryItems;
  private CategoryAdapter adapter;
  private List<Aqr> aqrList = new ArrayList<>();

  /**
   * Rebuilds aqrList as the "全部" entry with id "0", followed by one entry per aggregation titled
   * with its description plus its count in parentheses; an aggregation with description "X" and
   * value 12 keeps its key as id and gets the title "X(12)".
   */
  private void loadAggregations(ArrayList<Aggregation> aggregations) {
    aqrList.clear();
    Aqr aqr2 = new Aqr();
    aqr2.setTitle("全部");
    aqr2.setAqrId("0");
    aqrList.add(aqr2);
    if (aggregations != null && !aggregations.isEmpty()) {
      for (int i = 0; i < aggregations.size(); i++) {
        // Any aggregation whose key contains this code has its description overwritten on the
        // passed object before the title is built.
        if (aggregations.get(i).getKey().contains("A00001-01")) {
          aggregations.get(i).setDescription("其他");
        }
        Aqr aqr1 = new Aqr();
        aqr1.setAqrId(aggregations.get(i).getKey());
        aqr1.setTitle(aggregations.get(i).getDescription() + "(" + aggregations.get(i).getValue() + ")");
        aqrList.add(aqr1);
      }
    }
    // In list mode each entry already in the category selection is marked on the adapter, one call
    // per match in list order; the adapter is created in initView, so this path needs the view set
    // up.
    if (pageType == 107) {
      if (categorySelection != null)
        for (int i = 0; i < aqrList.size(); i++) {
          Aqr aqr = aqrList.get(i);
          if (categorySelection.containsKey(aqr.getAqrId())) {
            if (adapter != null) {
              adapter.setSelectedPosition(i);
            }
          }
        }
      adapter.updateItems((ArrayList<Aqr>) aqrList);

    } else {
      refreshTagFlows();
    }
  }

  /**
   * Same title and id "0" as the first aqrList entry, so selecting it by default marks that entry.
   */
  private Aqr defaultAqr = new Aqr();

  {
    defaultAqr.setTitle("全部");
    defaultAqr.setAqrId("0");
  }

  /**
   * Removes every item's id from the map and leaves the keys of items not in data; each element
   * must be an Aqr or the cast fails.
   */
  private void clearSelections(List<Object> data, HashMap<String, Object> selection) {
    List<Object> temps = new ArrayList<>();
    temps.addAll(data);
    for (int i = 0; i < temps.size(); i++) {
      updateSelection((Aqr) temps.get(i), false, selection);
    }
  }

  /**
   * Adds the default entry under key "0" only when no item in data is selected; for example an
   * empty category map becomes one holding only "0".
   */
  private void selectDefault(Object defaultData, List<Object> data, HashMap<String, Object> selection) {
    if (hasSelected(data, selection)) {
    } else {
      updateSelection(defaultData, true, selection);
    }
  }

  /**
   * With no aggregations, a "全部" entry is put in front of the current aqrList unless it already
   * starts with one.
   */
  private void loadFilterData() {
    if (aggregations == null || aggregations.isEmpty()) {
      ArrayList<Aqr> temp = new ArrayList<>();
      Aqr aqr2 = new Aqr();
      aqr2.setTitle("全部");
      aqr2.setAqrId("0");
      if (aqrList.isEmpty() || !"0".equals(aqrList.get(0).getAqrId())) temp.add(aqr2);
      temp.addAll(aqrList);
      // aqrList is replaced by the new list, so refreshTagFlows sees the entry with id "0" first.
      aqrList = temp;
      refreshTagFlows();
    } else {
      // Only the first Aggregations element is used; if it is null, nothing is loaded or bound.
      Aggregations aggregations1 = aggregations.get(0);
      if (aggregations1 != null) {
        loadAggregations(aggregations1.getAggregationList());
      }
    }
  }

  /**
   * True when any item's id is a key in the map; like clearSelections it casts every element to
   * Aqr.
   */
  private boolean hasSelected(List<Object> data, HashMap<String, Object> selection) {
    boolean selected = false;
    List<Object> temps = new ArrayList<>();
    temps.addAll(data);
    for (int i = 0; i < temps.size(); i++) {
      String id = "" + ((Aqr) temps.get(i)).getAqrId();
      if (isSelected(id, selection)) selected = true;
    }

    return selected;
  }

  public void setAggregations(ArrayList<Aggregations> aggregations) {
    this.aggregations = aggregations;
  }

  /**
   * Needs the flows looked up in initView. Source tags come from CategoryFactory whenever that
   * list is empty, the type list is only ever created empty here, and category tags copy aqrList
   * when it has entries.
   */
  public void refreshTagFlows() {
    if (sourceItems == null || sourceItems.isEmpty()) {
      sourceItems = new ArrayList<>();
      sourceItems.addAll(CategoryFactory.loadCategories());
    }
    if (typeItems == null || typeItems.isEmpty()) {
      typeItems = new ArrayList<>();
    }
    if (categoryItems == null || categoryItems.isEmpty()) {
      categoryItems = new ArrayList<>();
    }

    if (!aqrList.isEmpty()) {
      categoryItems.clear();
      categoryItems.addAll(aqrList);
    }

    // Only the category map gets the default "0" entry before binding.
    selectDefault(defaultAqr, categoryItems, categorySelection);
    bindTagFlow(sourceFlow, sourceItems, sourceSelection);
    bindTagFlow(typeFlow, typeItems, typeSelection);
    bindTagFlow(categoryFlow, categoryItems, categorySelection);
  }

  private void bindTagFlow(
      TagFlowLayout tagFlow, final ArrayList<Object> items, final HashMap<String, Object> selection) {
    TagAdapter adapter =
        new TagAdapter<Object>(items) {
          @Override
          public View getView(FlowLayout parent, int position, Object object) {
            View tagView =
                LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.flow_filter_tag, tagFlow, false);
            TextView tagText = tagView.findViewById(R.id.tvTitle);

            // Items that are not Aqr are shown with the layout's default text and no selection
            // state.
            if (object instanceof Aqr) {
              Aqr dict = (Aqr) object;
              tagText.setText(dict.getTitle());
              String id = "" + dict.getAqrId();
              boolean selected = isSelected(id, selection);
              tagView.setSelected(selected);
              tagText.setSelected(selected);
            }

            return tagView;
          }
        };
    tagFlow.setAdapter(adapter);
    tagFlow.setOnTagClickListener(
        new TagFlowLayout.OnTagClickListener() {
          @Override
          public boolean onTagClick(View view, int position, FlowLayout parent) {
            Object object = items.get(position);
            if (object instanceof Aqr) {
              Aqr item = (Aqr) object;
              // Single choice: all of this list's ids are cleared, the tapped tag is toggled using
              // its selected state from before the tap, and the default comes back if nothing is
              // left. Starting from {"5"} on the category list, tapping "5" gives {"0"} and
              // tapping "7" gives {"7"}.
              clearSelections(items, selection);
              updateSelection(item, !view.isSelected(), selection);
              selectDefault(defaultAqr, items, selection);
              // Redraws every tag so that the previous choice is no longer shown as selected.
              adapter.notifyDataChanged();
            }
            // Returning true marks the tap as handled.
            return true;
          }
        });
  }

  /**
   * The key comes from the Organization id or the Aqr id; an empty key or a null map makes the
   * call do nothing, and adding an existing key replaces its item.
   */
  public void updateSelection(Object item, boolean add, HashMap<String, Object> selection) {

    if (item == null) return;

    String key = "";
    if (item instanceof Organization) {
      key = "" + ((Organization) item).getId();
    }

    if (item instanceof Aqr) {
      key = "" + ((Aqr) item).getAqrId();
    }

    if (StringUtils.isEmpty(key) || selection == null) return;

    if (add) {
      selection.put(key, item);
    } else {
      if (selection.containsKey(key)) {
        selection.remove(key);
      }
    }
  }

  public boolean isSelected(String key, HashMap<String, Object> selection) {
    // A null map counts as nothing selected.
    return selection != null ? selection.containsKey(key) : false;
  }

  public void setPageType(int type) {
    pageType = type;
  }

  protected void initView(View view) {
    rootView = view.findViewById(R.id.rootView);
    filterLayout = (RelativeLayout) view.findViewById(R.id.filterLayout);
    sourceLabel = (TextView) view.findViewById(R.id.categoryText);
    LinearLayout chooseLayout = view.findViewById(R.id.whichSource);
    sourceFlow = view.findViewById(R.id.sourceFlow);
    resultList = view.findViewById(R.id.resultList);
    typeFlow = view.findViewById(R.id.typeFlow);
    categoryFlow = view.findViewById(R.id.categoryFlow);
    resetText = view.findViewById(R.id.yellowResetButton);
    confirmText = view.findViewById(R.id.confirmButton);
    // The label depends on pageType, so setPageType must be called before the view is created.
    if (pageType == 104 || pageType == 156) {
      sourceLabel.setText("出版社");
    } else {
      sourceLabel.setText("内容来源");
    }
    adapter = new CategoryAdapter(getContext());
    // In list mode, picking a category clears the type selection and replaces the selected
    // category.
    adapter.setOnCategorySelectListener(new CategoryAdapter.OnCategorySelectListener() {
      @Override
      public void onSelect(Aqr aqr) {
        typeSelection.clear();
        categorySelection.clear();
        categorySelection.put(aqr.getAqrId(), aqr);
      }
    });
    resultList.setLinearLayout();
    resultList.setAdapter(adapter);
    rootView.setOnClickListener(this);
    // Registering filterLayout makes it clickable; onClick has no case for it, so taps on it do
    // nothing.
    filterLayout.setOnClickListener(this);
    confirmText.setOnClickListener(this);
    resetText.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.rootView:
        if (submitListener != null) {
          // A background tap hands back the current maps with isConfirm false.
          submitListener.onSubmit(false, sourceSelection, typeSelection, categorySelection);
        }
        break;
      case R.id.yellowResetButton:
        sourceSelection.clear();
        typeSelection.clear();
        categorySelection.clear();
        if (resetListener != null) {
          resetListener.onReset();
        }
        break;
      case R.id.confirmButton:
        // When mode is 8 a category must be chosen; otherwise a toast is shown and nothing is
        // submitted.
        if ((categorySelection == null || categorySelection.size() <= 0) && mode == 8) {
          ToastUtil.showShortToast(getContext(), "请选择图书馆");
          return;
        } else {
          if (submitListener != null) {
            submitListener.onSubmit(true, sourceSelection, typeSelection, categorySelection);
          }
        }

        break;

      default:
        break;
    }
  }

  @Nullable
  @Override
  public View onCreateView(
      LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_library_filter, null);
  }

  @Override
  public void onResume() {
    super.onResume();
    // The root view must hold focus to receive key events, so it is made focusable and asked for
    // focus on every resume.
    getView().setFocusableInTouchMode(true);
    getView().requestFocus();
    getView()
        .setOnKeyListener(
            new View.OnKeyListener() {
              @Override
              public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down event of back is handled, so one press submits once, and
                // returning true keeps the activity from also handling the press.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                  submitListener.onSubmit(false, sourceSelection, typeSelection, categorySelection);
                  // 监听到返回按钮点击事件
                  return true;
                }
                return false;
              }
            });
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initView(view);
    refreshView();
  }

  public void refreshView() {
    // Page type 107 shows the categories in the recycler list; every other type shows them as a
    // tag flow.
    if (pageType == 107) {
      resultList.setVisibility(View.VISIBLE);
      categoryFlow.setVisibility(View.GONE);
    } else {
      categoryFlow.setVisibility(View.VISIBLE);
      resultList.setVisibility(View.GONE);
    }
    loadFilterData();
  }
}
