/*
 * Shows a right-side, full-height filter panel with three single-choice tag groups for category,
 * form and library. Each group's choices are kept in a map from item id to item. onStart builds
 * the item lists and tag adapters through initData and refreshTags, and a tag tap rewrites that
 * group's map and redraws the group. Confirm hands the three maps to OnFilterConfirmListener, and
 * dismiss then clears both the lists and the maps. Earlier choices therefore carry over only if
 * restoreSelections is called before the next start, and a listener must copy any maps it wants to
 * keep.
 */
package com.galronor.kezhiphone.ui.user.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.galronor.kezhiphone.module.bean.CategoryFactory;
import com.galronor.kezhiphone.utils.LogUtils;

import hc.library.common.base.BaseActivity;
import hc.library.common.utils.ScreenUtil;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;
import hc.library.common.view.flowlayout.FlowLayout;
import hc.library.common.view.flowlayout.TagAdapter;
import hc.library.common.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import galronor.netsdk.R;
import galronor.netsdk.model.Aqr;
import galronor.netsdk.model.Organization;

public class FilterDialog extends Dialog implements View.OnClickListener {
  private BaseActivity activity;
  private TagFlowLayout typeFlowLayout;
  private TagFlowLayout formFlowLayout;
  private TagFlowLayout libraryFlowLayout;
  private OnFilterConfirmListener onFilterConfirmListener;

  private ArrayList<Object> typeItems;
  private ArrayList<Object> formItems;
  private ArrayList<Object> libraryItems;

  public interface OnFilterConfirmListener {
    void onConfirm(final HashMap<String, Object> selectedResourceMap,
      final HashMap<String, Object> selectedTypeMap,
      final HashMap<String, Object> selectedLibraryKeepMap);
  }

  /**
   * In all three maps the key is the item id as a string and the value is the selected item; a key
   * being present is what marks a tag as selected.
   */
  protected HashMap<String, Object> selectedResourceMap = new HashMap<String, Object>();
  protected HashMap<String, Object> selectedTypeMap = new HashMap<String, Object>();
  protected HashMap<String, Object> selectedLibraryKeepMap = new HashMap<String, Object>();

  private List<Aqr> aqrList = new ArrayList<>();

  private View rootView;
  /**
   * Fallback entry that is put into a group's map when a tap, or a refresh of the library group,
   * leaves that group with nothing selected.
   */
  private Aqr defaultAqr = new Aqr();
  private TextView resetView;
  private TextView confirmView;

  /**
   * The value 8 makes confirm require a library choice.
   */
  protected int filterType;// 筛选过滤类型
  private int colorRes = R.color.actionbarblue;

  public FilterDialog(BaseActivity activity) {
    super(activity, R.style.customDialogStyle); // 定义整个Dialog的显示样式.
    this.activity = activity;
    this.setCancelable(true); // 可取消
  }

  /**
   * A list is refilled only when it is null or empty, which is the case on first start and after
   * dismiss. Each call ends by rebuilding all three adapters from the current maps.
   */
  private void initData() {

    // 初始化目录
    if (typeItems == null || typeItems.isEmpty()) {
      typeItems = new ArrayList<Object>();
      // 加载目录列表
      typeItems.addAll(CategoryFactory.loadCategories());
    }
    // 初始化形式
    if (formItems == null || formItems.isEmpty()) {
      formItems = new ArrayList<Object>();
    }
    //初始化图书馆
    if (libraryItems == null || libraryItems.isEmpty()) {
      libraryItems = new ArrayList<Object>();
      libraryItems.addAll(aqrList);
    }


    refreshTags();
  }

  private void initViews() {

    rootView = this.findViewById(R.id.rootView);
    RelativeLayout closeContainer = (RelativeLayout) this.findViewById(R.id.closeContainer);
    LinearLayout navigationBar = (LinearLayout) this.findViewById(R.id.naviBar);

    typeFlowLayout = (TagFlowLayout) this.findViewById(R.id.type_container);//目录
    formFlowLayout = (TagFlowLayout) this.findViewById(R.id.form_container);//形式
    libraryFlowLayout = (TagFlowLayout) this.findViewById(R.id.library_container);//图书馆


    resetView = (TextView) this.findViewById(R.id.reset);//重置
    confirmView = (TextView) this.findViewById(R.id.confirm);//确定
    confirmView.setOnClickListener(this);
    resetView.setOnClickListener(this);

  }


  /**
   * Every entry is cast to Aqr, so a list holding any other type throws ClassCastException. Keys
   * are built from getAqrId().
   */
  private boolean containsAny(List<Object> datas, HashMap<String, Object> selectedMap) {
    // Scans a copy of the list and returns true if any entry's id key is in the map; an empty list
    // gives false.
    List<Object> tmp = new ArrayList<Object>();
    tmp.addAll(datas);
    boolean result = false;
    for (int i = 0; i < tmp.size(); i++) {
      Aqr data = (Aqr) tmp.get(i);
      if (isSelected("" + data.getAqrId(), selectedMap)) {
        result = true;
      }
    }
    return result;
  }

  private void deselectAll(List<Object> dropdownItem, HashMap<String, Object> selectedMap) {
    // Removes every entry of the list from the map through updateSelectedItem; each entry must be
    // an Aqr or the cast throws.
    List<Object> tmp = new ArrayList<Object>();
    tmp.addAll(dropdownItem);
    for (int i = 0; i < tmp.size(); i++) {
      // 取消选项
      this.updateSelectedItem((Aqr) tmp.get(i), false, selectedMap);

    }
  }

  private void updateSelection(Object object, List<Object> datas,
                               HashMap<String, Object> selectedMap) {
    // Selects object only when containsAny finds no selected entry in datas; an existing selection
    // is left as it is.
    boolean flag = FilterDialog.this.containsAny(datas, selectedMap);
    if (!flag) {
      FilterDialog.this
        .updateSelectedItem(object, true,
          selectedMap);
    }
  }

  private void setupTagFlow(final TagFlowLayout flowLayout, final ArrayList<Object> dropdownItem,
                            final HashMap<String, Object> selectedMap) {
    final TagAdapter adapter = new TagAdapter<Object>(dropdownItem) {

      @Override
      public View getView(FlowLayout parent, int position, Object item) {
        // A new view is inflated for every position, with no reuse. Items that are not Aqr get an
        // untitled, unselected tag.
        View convertView =
          LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_simple_tag,
            flowLayout, false);
        TextView textView = (TextView) convertView.findViewById(R.id.tvTitle);
        if (item instanceof Aqr) {
          Aqr d = (Aqr) item;
          textView.setText(d.getTitle());
          // The selected state is read from the map, so a redraw after notifyDataChanged shows any
          // change to the map.
          boolean selected = FilterDialog.this.isSelected("" + d.getAqrId(), selectedMap);
          convertView.setSelected(selected);
          textView.setSelected(selected);

        }
        return convertView;

      }

    };

    flowLayout.setAdapter(adapter);
    flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
      @Override
      public boolean onTagClick(View view, int position, FlowLayout parent) {
        // Each tap acts as a single-choice toggle: the group is cleared, the tapped tag is
        // selected unless it was already selected, and defaultAqr is added if nothing is left.
        // Example: with A selected, tapping B leaves only B; tapping B again removes it and adds
        // defaultAqr.
        Object data = dropdownItem.get(position);
        if (data instanceof Aqr) {
          Aqr aqr = (Aqr) data;
          FilterDialog.this.deselectAll(dropdownItem, selectedMap);
          FilterDialog.this.updateSelectedItem(aqr, !view.isSelected(), selectedMap);
          updateSelection(defaultAqr, dropdownItem, selectedMap);
          adapter.notifyDataChanged();
        }

        // Returning true marks the tap as handled.
        return true;
      }
    });
  }

  @Override
  public void dismiss() {
    super.dismiss();
    // Emptying the lists makes the next onStart reload them through initData.
    if (typeItems != null) {
      typeItems.clear();
    }
    if (formItems != null) {
      formItems.clear();
    }

    if (null != libraryItems) {
      libraryItems.clear();
    }

    LogUtils.info("DialogFilterRes", "dismiss: selectedTypeMap:"+selectedResourceMap.size());
    LogUtils.info("DialogFilterRes", "dismiss: selectedFormMap:"+selectedTypeMap.size());
    LogUtils.info("DialogFilterRes", "dismiss: selectedLibraryKeepMap:"+selectedLibraryKeepMap.size());

    // Confirm calls the listener before dismiss, so the maps the listener received are emptied
    // here as soon as it returns.
    if (null != selectedResourceMap) {
      selectedResourceMap.clear();
    }

    if (null != selectedTypeMap) {
      selectedTypeMap.clear();
    }

    if (null != selectedLibraryKeepMap) {
      selectedLibraryKeepMap.clear();
    }

    LogUtils.info("DialogFilterRes", "dismiss1: selectedTypeMap:"+selectedResourceMap.size());
    LogUtils.info("DialogFilterRes", "dismiss1: selectedFormMap:"+selectedTypeMap.size());
    LogUtils.info("DialogFilterRes", "dismiss1: selectedLibraryKeepMap:"+selectedLibraryKeepMap.size());

  }

  protected int getThemeColor() {
    // Turns the actionbar blue resource into a color int for the status bar tint.
    return getContext().getResources().getColor(colorRes);
  }

  /**
   * 集合中是否包含选中的布局元素
   */
  public boolean isSelected(String key, HashMap<String, Object> selectMap) {
    // A null map counts as nothing selected.
    if (selectMap != null) {
      return selectMap.containsKey(key);
    }
    return false;
  }


  public void refreshTags() {
    // The library default is applied before the adapters are built, so it already shows as
    // selected on the first draw.
    updateSelection(defaultAqr, libraryItems, selectedLibraryKeepMap);
    setupTagFlow(typeFlowLayout, typeItems, selectedResourceMap);//标签布局
    setupTagFlow(formFlowLayout, formItems, selectedTypeMap);//标签布局
    setupTagFlow(libraryFlowLayout, libraryItems, selectedLibraryKeepMap);
  }

  // 设置过滤类型：
  // 设置筛选类型的方法，接受一个整型变量作为参数，并将参数值赋给filterType成员变量。然后返回当前对象的引用。
  public FilterDialog setFilterType(int filterType) {
    this.filterType = filterType;
    return this;
  }

  public void setOnFilterConfirmListener(OnFilterConfirmListener onFilterConfirmListener) {
    this.onFilterConfirmListener = onFilterConfirmListener;
  }

  /**
   * Merges into the current maps and removes no existing keys. Call it after the last dismiss and
   * before the dialog starts, because onStart builds the tags from these maps. A null argument
   * makes putAll throw NullPointerException.
   */
  public void restoreSelections(final HashMap<String, Object> previousSelectedResMap,
                                final HashMap<String, Object> prevSelectedTypeMap,
                                final HashMap<String, Object> prevSelectMap) {
    this.selectedResourceMap.putAll(previousSelectedResMap);
    this.selectedTypeMap.putAll(prevSelectedTypeMap);
    this.selectedLibraryKeepMap.putAll(prevSelectMap);
  }

  public void updateSelectedItem(Object item, boolean isSelected, HashMap<String, Object> selectedMap) {
    if (item == null) {
      return;
    }

    Aqr aqr = null;
    Organization organization = null;
    String key = "";
    // The key comes from getId for an Organization and from getAqrId for an Aqr; any other type
    // leaves the key empty and the map is not changed.
    if (item instanceof Organization) {
      organization = (Organization) item;
      key = "" + organization.getId();
    }
    if (item instanceof Aqr) {
      aqr = (Aqr) item;
      key = "" + aqr.getAqrId();
    }

    if (StringUtils.isEmpty(key)) {
      return;
    }


    if (selectedMap != null) {

      // Putting a key that is already present replaces its value, so selecting the same item twice
      // keeps a single entry.
      if (isSelected) {
        selectedMap.put(key, item);
      } else {
        if (selectedMap.containsKey(key)) {
          selectedMap.remove(key);
        }
      }
    }
  }


  @Override
  public void onBackPressed() {
    super.onBackPressed();
    dismiss();
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    // Reset empties all three maps and then calls initData, which rebuilds the tags; the library
    // group gets defaultAqr again.
    if (id == R.id.reset) {
      selectedResourceMap.clear();
      selectedTypeMap.clear();
      selectedLibraryKeepMap.clear();
      initData();
    }
    else if (id == R.id.confirm) {


      //已选图书馆时直接确认
      if (selectedLibraryKeepMap != null && selectedLibraryKeepMap.size() > 0) {


      }
      else if (filterType == 8) {//图书馆判定
        // Reached only when no library is chosen and filterType is 8. Returning here keeps the
        // dialog open and does not call the listener.
        ToastUtil.showShortToast(getContext(), "请选择图书馆");
        return;
      }
      // Every other confirm notifies the listener and then dismisses.
      if (this.onFilterConfirmListener != null) {
        this.onFilterConfirmListener.onConfirm(selectedResourceMap, selectedTypeMap,selectedLibraryKeepMap);
      }
      dismiss();
    }

  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Window dialogWindow = getWindow();
    View view = dialogWindow.getDecorView();// 获取屏幕
    // Zero decor padding, right gravity and MATCH_PARENT height together make the window a
    // full-height panel on the right edge.
    view.setPadding(0, 0, 0, 0);
    dialogWindow.setGravity(Gravity.RIGHT);// 显示在右
    setContentView(R.layout.dialog_filter);// 加载布局
    WindowManager.LayoutParams p = dialogWindow.getAttributes();
    p.height = WindowManager.LayoutParams.MATCH_PARENT;
    dialogWindow.setAttributes(p);
    initViews();
  }

  @Override
  protected void onStart() {
    super.onStart();
    int stateHeight = ScreenUtil.getStateHeight(activity);  //获取虚拟导航高度
    int height = ScreenUtil.getStatusBarHeight(activity);//获取状态栏高度


    // onStart repeats this window setup on every show and then adds a translucent status bar
    // tinted with getThemeColor.
    Window dialogWindow = getWindow();
    View view = dialogWindow.getDecorView();// 获取屏幕
    view.setPadding(0, 0, 0, 0);
    dialogWindow.setGravity(Gravity.RIGHT);// 显示在右
    WindowManager.LayoutParams p = dialogWindow.getAttributes();
    p.height = WindowManager.LayoutParams.MATCH_PARENT;
    dialogWindow.setAttributes(p);
    dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    StatusBarCompat.setStatusBarColor(dialogWindow, getThemeColor(),true);
    // The views exist by now because onCreate has run, so the tags are rebuilt from whatever the
    // maps hold at this point.
    initData();
  }


}
