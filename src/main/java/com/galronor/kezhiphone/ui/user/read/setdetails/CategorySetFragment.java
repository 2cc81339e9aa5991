/*
 * Lets the user choose categories of one type from a list of top-level categories and a selectable
 * list of their children, then submits the chosen ids to the server and stores them in
 * GlobalState. The host must call setType, and may call setParentCategory, before the view is
 * created. onViewCreated binds the views, resolveTypeKey maps the type to a request key and root
 * parentId, setupLists builds both adapters, and loadChildren(level) fetches the first list.
 * Tapping a title makes that category the parent and loads its children, caching each non-empty
 * result by parentId in cachedChildren. Confirm joins the selected keys into a comma-separated
 * string and calls submitSelection, which on success copies the selection into GlobalState and
 * finishes the activity with result 2.
 */
package com.galronor.kezhiphone.ui.user.read.setdetails;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.ui.user.read.CategoryTypes;
import com.galronor.kezhiphone.utils.LogUtils;

import hc.library.common.async.NormalAsyncTask;
import hc.library.common.base.LoadStatusFragment;
import hc.library.common.utils.LoadingDialogUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.R;
import galronor.netsdk.model.Category;
import galronor.netsdk.model.CategoryObject;

public class CategorySetFragment extends LoadStatusFragment implements  View.OnClickListener
{

    /**
     * Starts at 1 for the root list. It becomes 2 when a title is tapped and drops by one when a
     * load returns no children; loadChildren reads it to pick which id to send.
     */
    protected int depth = 1;//当前属于第几层
    /**
     * Only matters when depth is above 1: true sends parentId as the parent in the request, false
     * sends parentPid.
     */
    protected boolean browsingChildren = false;//true 是查看下级分类
    //recycleView 标题
    private CategoryTitleAdapter categoryAdapter;
    //recycleView 选择项
    private CategoryFilterAdapter selectedAdapter;

    /**
     * Replaced by every loadChildren call; the moreUp handler reads the parent ids back from it.
     */
    protected ArrayList<Object> currentItems;//当前层级的数据
    // 选中的标签模型  key:id
    protected HashMap<String, Object> selectedItems;
    /**
     * Key into cachedChildren and the id sent for root and child loads; resolveTypeKey sets it
     * from CategoryTypes, and tapping a title sets it to that category's id.
     */
    protected long parentId = 0;//上一级id
    protected String parentPid = "";//上一级pid
    protected String typeKey = "";//请求使用的分类类型

    //cachedChildren (key = 下级的上级parentId,list = 下级list)
    protected HashMap<Long, ArrayList<Object>> cachedChildren;
    /**
     * Sent as the text "true" or "false" in the child-list request and reset to false after every
     * network load.
     */
    protected boolean needsReload = false; //查看上级后，为true

    private ImageView backButton;
    private TextView titleView;
    private ImageView moreButton;
    private RecyclerView categoryList, selectedList;

    private TextView resetButton, confirmButton;

    private RelativeLayout interestPanel;

    /**
     * Every switch in this class keys on this string, and switching on a null string throws
     * NullPointerException, so setType must run before onViewCreated; a value outside the five
     * handled cases leaves typeKey empty and GlobalState untouched.
     */
    private String type;
    private String typeLabel;
    /**
     * Chooses which adapter the first load fills: 1 fills the title list and 2 fills the selection
     * list.
     */
    private int level;

    /**
     * Optional; when set, setupLists seeds depth, parentId and parentPid from it and drops cached
     * and selected data.
     */
    private Category parentCategory;
    /**
     * The last tapped title, handed to the selection adapter together with its children.
     */
    private Category selectedCategory = null;

    ArrayList<Category> lastChildren = new ArrayList<>();
    /**
     * The collections are created here rather than in onViewCreated, so getSelectedKeys and the
     * maps are usable before the view exists.
     */
    public CategorySetFragment() {

        currentItems = new ArrayList<>();
        selectedItems = new HashMap<>();
        cachedChildren = new HashMap<>();
        typeLabel = "";
        level = 1;

    }

    @Override
    protected int setContentViewId() {
        return R.layout.read_setting_category;
    }

    /**
     * Uses the views bound by initView; because it runs after resolveTypeKey, a parentCategory
     * here overrides the root parentId chosen there.
     */
    private void setupLists() {

        if (parentCategory != null) {

            // getLevel returns a byte, which is widened into the int depth field.
            byte pDepth = parentCategory.getLevel();
            long parentId = parentCategory.getParentId();
            // Concatenating with an empty string turns the pid into the String form that the
            // request expects.
            String parentPid = parentCategory.getPid() + "";
            cachedChildren.clear();
            selectedItems.clear();
            this.depth = pDepth;
            this.parentId = parentId;
            this.parentPid = parentPid;

            browsingChildren = false;

        }

        // Reset on each call so that only InterestClass raises it to 2, which sends the first load
        // straight into the selection list.
        level = 1;

        categoryList.setVisibility(View.VISIBLE);
        selectedList.setBackgroundColor(0xFFF8F8F8);
        interestPanel.setVisibility(View.GONE);

        // The lines above apply the default look; InterestClass overrides the background and shows
        // interestPanel, and CAT0102 and CAT0103 share the same label.
        switch (this.type) {
            case "InterestClass":
                selectedList.setBackgroundColor(0xffffffff);
                interestPanel.setVisibility(View.VISIBLE);
                level = 2;
                typeLabel = "兴趣";
                break;
            case "OccupationClass":
                typeLabel = "职业";
                break;
            case "AcademicClass":
                typeLabel = "学术";
                break;
            case "CAT0102":
                typeLabel = "学科";
                break;
            case "CAT0103":
                typeLabel = "学科";
                break;
        }

        // The header is a prefix plus the label, e.g. "设置职业" for OccupationClass.
        titleView.setText("设置" + typeLabel);
        categoryAdapter = new CategoryTitleAdapter(getCurrentActivity());

        LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(getCurrentActivity());
        //设置灰色列表的布局管理器
        categoryLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        categoryList.setLayoutManager(categoryLayoutManager);
        categoryList.setAdapter(categoryAdapter);
        selectedAdapter = new CategoryFilterAdapter(getCurrentActivity());

        LinearLayoutManager selectedLayoutManager = new LinearLayoutManager(getCurrentActivity());
        selectedLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        selectedList.setLayoutManager(selectedLayoutManager);
        selectedList.setAdapter(selectedAdapter);

        // A tap always switches to depth 2 in child-browsing mode, so the load sends the tapped
        // id; e.g. tapping category 15 loads its children into the selection list, or reuses
        // cachedChildren entry 15 if present.
        categoryAdapter.setListener(new CategoryTitleAdapter.TitleClickListener() {
            @Override
            public void onCategorySelected(Category category) {

                depth = 2;
                browsingChildren = true;
                selectedCategory = category;
                parentId = category.getId();
                loadChildren(2);

            }
        });

    }

    /**
     * Only back, confirm and reset are attached to this listener here; the other ids handled in
     * onClick receive no listener in this method.
     */
    private void initView(View view) {

        backButton = view.findViewById(R.id.back);
        moreButton = view.findViewById(R.id.more);
        titleView = view.findViewById(com.lzy.okserver.R.id.title);
        categoryList = view.findViewById(R.id.categoryList);
        selectedList = view.findViewById(R.id.selectedList);
        resetButton = view.findViewById(R.id.resetButton);
        confirmButton = view.findViewById(R.id.confirmButton);
        interestPanel = view.findViewById(R.id.interestPanel);
        backButton.setVisibility(View.VISIBLE);
        moreButton.setVisibility(View.GONE);

        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);

    }


    protected void refreshData() {

    }

    /**
     * 储存到GlobalState中
     *
     * @param categoryIds 分类的id字符串
     * @param type        选择的类型
     */
    private void saveSelection(String categoryIds, String type) {

        ArrayList<Category> selectedCategoryList = new ArrayList<>();

        selectedItems = selectedAdapter.getSelectedCategories();
        Set<String> keys = selectedAdapter.getKeys(selectedItems);

        if (keys == null || keys.isEmpty()) {
            return;
        }

        for (String key : keys) {

            // The cast requires every value in the adapter's map to be a Category.
            Category category = (Category) selectedItems.get(key);
            Category item = new Category();
            item.setId(category.getId());
            item.setTitle(category.getTitle());
            selectedCategoryList.add(item);

        }

        // Cleared after copying, so the selection checks in onClick see nothing selected
        // afterwards.
        selectedItems.clear();

        // Each case assigns a fresh list, so the stored list does not share its instance or its
        // Category objects with the adapter.
        switch (type) {
            case "AcademicClass":
                GlobalState.categories = new ArrayList<>();
                GlobalState.categories.addAll(selectedCategoryList);
                break;
            case "CAT0102":
                GlobalState.videoCategories = new ArrayList<>();
                GlobalState.videoCategories.addAll(selectedCategoryList);
                break;
            case "CAT0103":
                GlobalState.voiceCategories = new ArrayList<>();
                GlobalState.voiceCategories.addAll(selectedCategoryList);
                break;
            case "OccupationClass":
                GlobalState.bookCategories = new ArrayList<>();
                GlobalState.bookCategories.addAll(selectedCategoryList);
                break;
            case "InterestClass":
                GlobalState.subCategories = new ArrayList<>();
                GlobalState.subCategories.addAll(selectedCategoryList);
                break;
        }

        //最后保存到全局
        setCategoriesForType(getCategoriesForType());

    }

    /**
     * 获取下级列表(带缓冲)
     *
     * @param levels 1 填充标题列表，2 填充选择列表
     */
    public void loadChildren(int levels) {

        //取缓存数据（第一次进入为空）
        //cachedChildren (key = 下级的上级,list = 下级list)
        ArrayList<Object> pArray = cachedChildren.get(parentId);
        // Reset before both paths; the cache path refills it from pArray and the network path
        // fills it in the background.
        currentItems = new ArrayList<>();

        // Only a non-empty cached list counts as a hit, and onPostExecute caches only non-empty
        // results, so a parent with no children is requested again each time; a hit with levels
        // other than 1 or 2 falls through to the network.
        if (pArray != null && !pArray.isEmpty()) {

            // 数据来源缓存数据
            selectedItems.clear();
            currentItems.addAll(pArray);

            if (levels == 1) {
                categoryAdapter.setData(pArray, 1, type);
                return;
            }
            if (levels == 2) {
                selectedAdapter.setData(pArray, 2, type, selectedCategory);
                return;
            }

        }

        // Copied into a final local for the callback, while depth, browsingChildren, parentId and
        // parentPid are read from the fields when the background work runs.
        final String typeKeyValue = this.typeKey;
        LoadingDialogUtils.showDetailLoading();

        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<ArrayList<Object>>() {
            @Override
            public ArrayList<Object> doInBackground() {

                //获取子列表
                String pBookId;

                //获取基础分类（级别=1）
                if (depth == 1) {

                    pBookId = parentId + "";

                } else {

                    // 查看下级标签
                    if (browsingChildren) {

                        pBookId = parentId + "" ;

                    } else { //查看上级

                        // Moving up sends the stored pid, e.g. "7" left by a moreUp pass, instead
                        // of parentId.
                        pBookId = parentPid;

                    }
                }

                BaseResponse<ArrayList<Category>> response = Category.getChildList(null, pBookId, typeKeyValue, "" + needsReload, null);
                // The field is reassigned on the background thread and the same list is returned
                // to onPostExecute.
                currentItems = new ArrayList<>();

                if (response != null) {
                    if (response.isSuccess()) {
                        ArrayList<Category> sArray = response.getData();
                        if (sArray != null) {
                            currentItems.addAll(sArray);
                        }
                    } else {
                        // A failed response still returns the empty currentItems list, so
                        // onPostExecute handles it as having no children rather than as a request
                        // error.
                        ToastUtil.showShortToastSafe(getCurrentActivity(), response.Description);
                    }
                    return currentItems;
                }
                // Null only when there is no response at all, which onPostExecute reports as a
                // request error.
                return null;
            }

            @Override
            public void onPostExecute(ArrayList<Object> objs) {

                // Cleared whatever the result, so only the load right after a moreUp sends "true".
                needsReload = false;

                if (objs == null) {
                    LoadingDialogUtils.cancel();
                    if (type.equals("InterestClass")) {
                        categoryList.setVisibility(View.GONE);
                    }
                    ToastUtil.showRequestError();
                    return;
                }

                if (objs.isEmpty()) {
                    // No children: depth steps back by one (e.g. 2 to 1 after tapping a leaf
                    // title) and both adapters keep their previous data.
                    depth--;
                    ToastUtil.showShortToast(getCurrentActivityNotEmpt(), "该选项下，没有下级分类");
                } else {
                    selectedItems.clear();
                    // Cached under the parentId held when the load finishes, which a later
                    // loadChildren call uses for its lookup.
                    cachedChildren.put(parentId, objs);

                    if (levels == 1) {
                        categoryAdapter.setData(objs, 1, type);
                    }
                    if (levels == 2) {
                        selectedAdapter.setData(objs, 2, type, selectedCategory);
                    }
                }

                // For InterestClass the loading dialog is dismissed only after a 1000 ms delay
                // that also hides the panel and the title list; other types dismiss it at once.
                if (type.equals("InterestClass")) {
                    if (interestPanel != null) {
                        interestPanel.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LoadingDialogUtils.cancel();
                                interestPanel.setVisibility(View.GONE);
                                categoryList.setVisibility(View.GONE);
                            }
                        }, 1000);
                    }

                } else {
                    LoadingDialogUtils.cancel();
                }

            }
        });
    }


    /**
     * The request key equals the type string, and the root parentId comes from CategoryTypes; an
     * unmatched type leaves typeKey as "" and parentId unchanged.
     */
    public void resolveTypeKey() {

        switch (type) {
            case "CAT0102":
                typeKey = "CAT0102";
                parentId = CategoryTypes.cat0102;
                break;
            case "CAT0103":
                typeKey = "CAT0103";
                parentId = CategoryTypes.cat0103;
                break;
            case "AcademicClass":
                typeKey = "AcademicClass";
                parentId = CategoryTypes.academic;
                break;
            case "InterestClass":
                typeKey = "InterestClass";
                parentId = CategoryTypes.interest;
                break;
            case "OccupationClass":
                typeKey = "OccupationClass";
                parentId = CategoryTypes.occupation;
                break;

        }

    }

    /**
     * Never returns null: when the GlobalState list for the type is null, or the type matches no
     * case, it returns a new empty list that is not stored anywhere.
     */
    public ArrayList<Category> getCategoriesForType() {

        ArrayList<Category> list = null;

        switch (type) {
            case "AcademicClass":
                list = GlobalState.categories;
                break;
            case "CAT0102":
                list = GlobalState.videoCategories;
                break;
            case "CAT0103":
                list = GlobalState.voiceCategories;
                break;
            case "OccupationClass":
                list = GlobalState.bookCategories;
                break;
            case "InterestClass":
                list = GlobalState.subCategories;
                break;
        }

        if (list == null) {
            list = new ArrayList<>();
        }

        return list;

    }


    /**
     * Returns the live key set of selectedItems, so a later clear() also empties the set the
     * caller holds.
     */
    public Set<String> getSelectedKeys() {
        if (selectedItems != null) {
            return selectedItems.keySet();
        }
        return null;
    }

    public void setParentCategory(Category category) {
        this.parentCategory = category;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Stores the given reference directly in GlobalState without copying it.
     */
    public void setCategoriesForType(ArrayList<Category> list) {

        switch (type) {
            case "CAT0102":
                GlobalState.videoCategories = list;
                break;
            case "CAT0103":
                GlobalState.voiceCategories = list;
                break;
            case "AcademicClass":
                GlobalState.categories = list;
                break;
            case "InterestClass":
                GlobalState.subCategories = list;
                break;
            case "OccupationClass":
                GlobalState.bookCategories = list;
                break;
        }

    }


    /**
     * 提交后台，保存选择
     */
    public void submitSelection(final String ids, final String type) {

        if (StringUtils.isEmpty(ids)) {
            ToastUtil.showShortToastSafe(getCurrentActivityNotEmpt(), "请选择后点击确定");
            return;
        }

        LoadingDialogUtils.showDetailLoading();
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<BaseResponse<String>>() {
            @Override
            public BaseResponse<String> doInBackground() {

                return CategoryObject.preference(getCurrentActivity(), ids, type, 0, 0, null);

            }

            @Override
            public void onPostExecute(BaseResponse<String> result) {

                // RESULT_CANCELED is set first so every failure path leaves that result; success
                // replaces it with 2 and finishes.
                if (getCurrentActivity() != null) {
                    getCurrentActivity().setResult(Activity.RESULT_CANCELED);
                }

                if (result != null) {

                    if (result.isSuccess()) {
                        // saveSelection reads the adapter's current selection, not ids, and must
                        // run before finish.
                        saveSelection(ids, type);
                        ToastUtil.showShortToastSafe(getCurrentActivity(), "修改成功");
                        if (getCurrentActivity() != null) {
                            getCurrentActivity().setResult(2);
                            getCurrentActivity().finish();
                        }
                    } else {
                        ToastUtil.showShortToastSafe(getCurrentActivity(), result.Description);
                    }

                } else {
                    ToastUtil.showRequestError();
                }

                // Runs on every path, so the dialog never stays open after a reply.
                LoadingDialogUtils.cancel();

            }

        });

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.back:
                getCurrentActivityNotEmpt().onBackPressed();
                break;
            // Acts only while the arrow view is in its selected state and exactly one item is
            // selected; it then moves depth down by one.
            case R.id.moreDown:

                if (!view.isSelected()) {
                    LogUtils.info("ReadSetAddListFragment", "onClick: " + "当前不可以获取下级");
                    return;
                }

                browsingChildren = true;

                if (selectedItems == null || selectedItems.isEmpty()) {
                    ToastUtil.showShortToast(getCurrentActivityNotEmpt(), "请选择");
                    return;
                }

                // browsingChildren was set to true just above, so this check rejects any count
                // other than one.
                if (browsingChildren && selectedItems.size() != 1) {
                    ToastUtil.showShortToast(getCurrentActivityNotEmpt(), "查看下级分类，只能选择一项");
                    return;
                }

                depth++;//下移1
                refreshData();
                needsReload = false;

                break;
            // Does nothing at the root; otherwise it leaves child-browsing mode and steps depth up
            // by one.
            case R.id.moreUp:

                if (!view.isSelected()) {
                    LogUtils.info("ReadSetAddListFragment", "onClick: " + "当前不可以获取上级");
                    return;
                }

                if (depth == 1) {
                    return;
                }

                browsingChildren = false;
                selectedItems.clear();
                cachedChildren.remove(depth);
                depth--; //上移1
                refreshData();

                //从当前层级的数据取回上级id
                if (currentItems != null && !currentItems.isEmpty()) {
                    // Each pass overwrites both fields, so the last item's parentId and pid are
                    // the ones kept for the next load.
                    for (int i = 0; i < currentItems.size(); i++) {
                        Category stats = (Category) currentItems.get(i);
                        parentId = stats.getParentId();
                        parentPid = stats.getPid() + "";
                    }
                }

                // Only a move that stays below the root flags the next request to send "true".
                if (depth != 1) {
                    needsReload = true;
                }
                break;
            case R.id.resetButton://重置按钮
                if (this.selectedAdapter != null) {
                    //清空
                    this.selectedAdapter.clearSelections();
                }
                break;
            case R.id.confirmButton://确定按钮

                if (this.selectedAdapter != null) {

                    HashMap<String, Object> map = this.selectedAdapter.getSelectedCategories();
                    Set<String> keys = this.selectedAdapter.getKeys(map);
                    StringBuilder builder = new StringBuilder();
                    if (keys != null) {
                        for (String key : keys) {
                            builder.append(key + ",");
                            LogUtils.info("ReadSetAddListFragment", "onClick: str:" + key);
                        }
                    }

                    // Drops the trailing comma: keys 12 and 15 build "12,15," and the substring
                    // gives "12,15"; an empty builder sends "", which triggers the prompt in
                    // submitSelection.
                    submitSelection(StringUtils.isEmpty(builder)
                            ? "" : builder.substring(0, builder.toString().trim().length() - 1), type);
                }
                break;
            // Joins the keys of selectedItems followed by the ids already stored for the type,
            // each with a trailing comma; e.g. key 3 and a stored id 5 give "3,5,".
            case R.id.confirmButton2://确定按钮

                if (this.selectedItems == null || this.selectedItems.isEmpty()) {
                    ToastUtil.showShortToast(getCurrentActivityNotEmpt(), "请选择");
                    return;
                }

                Set<String> selectKeys = getSelectedKeys();
                StringBuilder builder = new StringBuilder();
                for (String key : selectKeys) {
                    builder.append(key).append(",");
                }

                // 对已选择的拼接
                ArrayList<Category> selectList = getCategoriesForType();

                for (int i = 0; i < selectList.size(); i++) {

                    Category category = selectList.get(i);
                    builder.append(category.getId()).append(",");

                }

                submitSelection(builder.toString(), this.type);

                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.info("ReadSetAddListFragment", "onDestroyView: ");

    }

    ArrayList<Category> selectedList2 = new ArrayList<>();

    /**
     * The order matters: initView binds the views that setupLists uses, resolveTypeKey runs before
     * setupLists so a parentCategory can override the root id, and the adapters exist before
     * loadChildren fills one of them.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showSuccess();
        initView(view);
        resolveTypeKey();
        setupLists();
        refreshData();

        loadChildren(level);

    }
}
