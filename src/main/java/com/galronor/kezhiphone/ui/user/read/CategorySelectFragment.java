/*
 * Lets the user browse a category tree one level at a time as tags, and save new preference
 * categories for one category type. onViewCreated binds the views and sets the root type and
 * starting state. loadLevel then reuses or fetches a level's children, and showTags renders them
 * without the categories already saved in GlobalState. Tag clicks go through toggleSelection,
 * which also sets the up and down button states; up and down change the level and reload. Confirm
 * sends the selected ids plus the saved ids to the server and, on success, appends the selection
 * to GlobalState. setCategoryType must be called before the view is created, because a switch on a
 * null String throws.
 */
package com.galronor.kezhiphone.ui.user.read;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.utils.LogUtils;

import hc.library.common.async.NormalAsyncTask;
import hc.library.common.base.LoadStatusFragment;
import hc.library.common.utils.LoadingDialogUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;
import hc.library.common.view.flowlayout.FlowLayout;
import hc.library.common.view.flowlayout.TagAdapter;
import hc.library.common.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.R;
import galronor.netsdk.model.Category;
import galronor.netsdk.model.CategoryObject;

public class CategorySelectFragment extends LoadStatusFragment implements View.OnClickListener {

    private ImageView closeView;
    private ImageView moreView;
    private TextView titleView;
    private TagFlowLayout tagLayout;
    private TextView upButton;
    private TextView downButton;
    private TextView confirmButton;


    /**
     * One of the five type keys matched by every switch here. Any other value leaves levelName and
     * rootType unset, and makes getGlobalCategories return an empty list.
     */
    private String categoryType;

    /**
     * Optional starting point; when set, initState starts browsing at its level and under its
     * parent.
     */
    private Category category;


    /**
     * Current depth, with 1 as the root. updateTitle handles only 1 to 7, so other values leave
     * the title and buttons unchanged.
     */
    protected int level = 1;
    /**
     * True after a down step and false after an up step. loadLevel uses it to pick the parent key
     * and to decide whether an empty result rolls the level back.
     */
    protected boolean showingChildren = false;

    /**
     * Numeric parent for the next fetch: the type root at level 1, otherwise the id of the single
     * selected category, which toggleSelection writes.
     */
    protected long parentId = 0;
    /**
     * Parent key used when going up to a level above 1; the up handler refreshes it from the shown
     * items' pid.
     */
    protected String parentPid = "";

    protected String rootType = "";

    /**
     * Sent to getChildList as text. It is set only for an up step that stays above level 1, and
     * reset when the fetch finishes.
     */
    protected boolean loadingUp = false;
    /**
     * The list last passed to showTags, kept so that restoreLevel and saveSelection can restore or
     * redraw it.
     */
    protected List<Object> displayList = new ArrayList<>();
    /**
     * Items of the level being loaded; the up handler reads pids from it.
     */
    protected ArrayList<Object> fetchedList = new ArrayList<>();
    /**
     * Selected categories keyed by their id as text, so tapping the same category again replaces
     * the entry instead of adding a duplicate.
     */
    protected HashMap<String,Object> selectedItems = new HashMap<>();
    /**
     * Fetched lists per level. Going up drops the entry for the level being left, so that level is
     * fetched again later.
     */
    protected HashMap<Integer,ArrayList<Object>> levelCache = new HashMap<>();

    private String levelName = "";

    /**
     * Applies the optional starting category and picks the level word shown in the title. Both
     * caches are cleared so that nothing from an earlier start carries over.
     */
    private void initState(){

        if(null != category){

            byte level = category.getLevel();
            long pId = category.getParentId();
            String pPid = "" + category.getPid();

            levelCache.clear();
            selectedItems.clear();

            this.level = level;
            parentId = pId;
            parentPid = pPid;
            showingChildren = false;
        }


        switch (categoryType) {
            case "InterestClass":
                levelName = "兴趣";
                break;
            case "AcademicClass":
                levelName = "学术";
                break;
            case "OccupationClass":
                levelName = "职业";
                break;
            case "CAT0102":
            case "CAT0103":
                levelName = "学科";
                break;
        }

    }

    /**
     * Binds the header, the tag layout and the buttons, and routes their clicks to onClick; close
     * and more start hidden.
     */
    private void initView(View container){


        closeView = container.findViewById(R.id.close);
        moreView = container.findViewById(R.id.more);
        titleView = container.findViewById(com.lzy.okserver.R.id.title);
        tagLayout = container.findViewById(R.id.tagLayout);
        upButton = container.findViewById(R.id.up);
        downButton = container.findViewById(R.id.down);
        confirmButton = container.findViewById(R.id.confirm);

        closeView.setVisibility(View.GONE);
        moreView.setVisibility(View.GONE);
        titleView.setText("一级学科分类");

        closeView.setOnClickListener(this);
        upButton.setOnClickListener(this);
        downButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);


    }



    @Override
    protected int setContentViewId() {
        return R.layout.category_select_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        showSuccess();

        // setRootType runs before initState so that a starting category's parentId replaces the
        // type root. updateTitle needs levelName, which initState sets.
        initView(view);
        setRootType();
        initState();
        updateTitle();
        loadLevel();

    }

    /**
     * Shows the children for the current level, either from levelCache or from a background call
     * to Category.getChildList. While showingChildren is set, a cached list is reused only if
     * something remains after saved categories are excluded; otherwise it is fetched again.
     */
    public void loadLevel() {


        ArrayList<Object> levelList = levelCache.get(level);

        // Reset on both paths so that the up handler reads pids from the current level only.
        fetchedList = new ArrayList<>();

        // Use the cached items of this level when there are any left to show
        if (null != levelList && !levelList.isEmpty()) {
            if (!showingChildren) {
                selectedItems.clear();
                updateTitle();

                fetchedList.addAll(levelList);
                showTags(tagLayout,levelList);

                return;
            }

            List<Object> categories = excludeSelected(levelList);
            if (null != categories && !categories.isEmpty()){
                selectedItems.clear();
                updateTitle();

                fetchedList.addAll(levelList);
                showTags(tagLayout,levelList);
                return;
            }
        }

        // Copied into a final local for the anonymous task. level, parentId and showingChildren
        // are still read live when the task runs.
        final String finalType = rootType;

        LoadingDialogUtils.showDetailLoading();

        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<ArrayList<Object>>() {
            @Override
            public ArrayList<Object> doInBackground() {
                String parentPid;

                // At level 1 the key is always parentId. Going up above level 1 uses parentPid,
                // and going down uses the selected item's id. Example: after selecting id 42 and
                // pressing down, parentId is 42 and the request asks for the children of "42".
                if (level == 1) {
                    parentPid = parentId + "";
                } else {
                    if (!showingChildren) {
                        parentPid = CategorySelectFragment.this.parentPid;
                    } else {
                        parentPid = parentId + "";
                    }
                }


                BaseResponse response = Category.getChildList(null, parentPid, finalType, loadingUp + "", null);

                // Reassigned on the worker thread, replacing the list created in loadLevel.
                fetchedList  =  new ArrayList<>();


                if(null != response){

                    if(response.isSuccess()){

                        ArrayList list = (ArrayList) response.getData();

                        if(null != list ){
                            fetchedList.addAll(list);
                        }

                    }else{
                        // A failed response still returns the empty list, so onPostExecute treats
                        // it as an empty level rather than a request error.
                        ToastUtil.showShortToastSafe(getCurrentActivity(),response.Description);
                    }

                    return fetchedList;

                }

                // Only a null response yields null, which onPostExecute reports as a request
                // error.
                return null;
            }

            @Override
            public void onPostExecute(ArrayList<Object> result) {

                LoadingDialogUtils.cancel();

                // Cleared here so the flag never carries over to the next fetch.
                loadingUp = false;

                if(null == result){

                    ToastUtil.showRequestError();

                    if(showingChildren){
                        // A failed down step undoes the level increment made in onClick.
                        restoreLevel();
                    }

                }else{

                   if(showingChildren){

                       // An empty child list, or one left empty after saved categories are
                       // excluded, means there is nothing to descend into. The level is rolled
                       // back, and the previous tags stay on screen because showTags is not
                       // called.
                       if(result.isEmpty()){

                           restoreLevel();
                           ToastUtil.showShortToast(getCurrentActivityNotEmpt(),"该选项下，没有下级分类");

                       }else{

                           List<Object> filtered = excludeSelected(result);

                           if(null == filtered || filtered.isEmpty()){
                               restoreLevel();
                               ToastUtil.showShortToast(getCurrentActivityNotEmpt(),"该选项下，没有下级分类");
                           }else{

                               selectedItems.clear();
                               updateTitle();
                               // Only non-empty results are cached when descending, so a
                               // rolled-back level never leaves an empty cache entry.
                               levelCache.put(level,result);

                               showTags(tagLayout,result);
                           }
                       }
                   }else{
                       selectedItems.clear();
                       updateTitle();
                       // Going up or loading the root caches and shows the result even when it is
                       // empty.
                       levelCache.put(level,result);


                       showTags(tagLayout,result);

                       if(result.isEmpty()){
                           ToastUtil.showShortToast(getCurrentActivityNotEmpt(),"该选项下，没有上级分类");
                       }
                   }

                }


            }
        });


    }


    /**
     * Sets the title for levels 1 to 7 and the default button states: up is enabled only above
     * level 1, and down starts disabled until a selection with children enables it. Level 1 also
     * resets rootType and parentId to the type root through setRootType.
     */
    protected void updateTitle() {
        switch (level) {
            case 1: {
                titleView.setText("一级" + levelName + "分类");
                upButton.setSelected(false);
                downButton.setSelected(false);
                setRootType();
            }
            break;
            case 2: {
                titleView.setText("二级" + levelName + "分类");
                upButton.setSelected(true);
                downButton.setSelected(false);
            }
            break;
            case 3: {
                titleView.setText("三级" + levelName + "分类");
                upButton.setSelected(true);
                downButton.setSelected(false);
            }
            break;
            case 4: {
                titleView.setText("四级" + levelName + "分类");
                upButton.setSelected(true);
                downButton.setSelected(false);
            }
            break;
            case 5: {
                titleView.setText("五级" + levelName + "分类");
                upButton.setSelected(true);
                downButton.setSelected(false);
            }
            break;
            case 6: {
                titleView.setText("六级" + levelName + "分类");
                upButton.setSelected(true);
                downButton.setSelected(false);
            }
            break;
            case 7: {
                titleView.setText("七级" + levelName + "分类");
                upButton.setSelected(true);
                downButton.setSelected(false);
            }
            break;
        }
    }

    /**
     * Undoes a down step that found nothing. It lowers the level, makes fetchedList match the tags
     * still on screen, and reapplies each current selection so the button states are computed
     * again. The values are copied first because toggleSelection writes to selectedItems while the
     * loop runs.
     */
    private void restoreLevel() {
        level --;
        fetchedList = new ArrayList<>(displayList);
        updateTitle();
        for (Object item : new ArrayList<>(selectedItems.values())) {
            toggleSelection(item, true);
        }
    }

    /**
     * Maps the type key to the server type name and its root parent id from CategoryTypes; an
     * unknown key leaves both unchanged.
     */
    public void setRootType() {
        switch (categoryType) {
            case "InterestClass":
                rootType = "InterestClass";
                parentId = CategoryTypes.interest;
                break;
            case "AcademicClass":
                rootType = "AcademicClass";
                parentId = CategoryTypes.academic;
                break;
            case "OccupationClass":
                rootType = "OccupationClass";
                parentId = CategoryTypes.occupation;
                break;
            case "CAT0102":
                rootType = "CAT0102";
                parentId = CategoryTypes.cat0102;
                break;
            case "CAT0103":
                rootType = "CAT0103";
                parentId = CategoryTypes.cat0103;
                break;
        }
    }

    /**
     * Returns the saved GlobalState list for the type. When none exists it returns a new empty
     * list that is not stored anywhere, so adding to it changes nothing global.
     */
    public ArrayList<Category> getGlobalCategories(){
        ArrayList<Category>  categories = null;
        switch (categoryType) {
            case "InterestClass":
                categories = GlobalState.subCategories;
                break;
            case "AcademicClass":
                categories = GlobalState.categories;
                break;
            case "OccupationClass":
                categories = GlobalState.bookCategories;
                break;
            case "CAT0102":
                categories = GlobalState.videoCategories;
                break;
            case "CAT0103":
                categories = GlobalState.voiceCategories;
                break;
        }

        if(null == categories){
            categories = new ArrayList<>();
        }

        return categories;
    }

    /**
     * Writes the list into the matching GlobalState field; an unknown type does nothing.
     */
    public void setGlobalCategories(ArrayList<Category> categories){
        switch (categoryType) {
            case "InterestClass":
                GlobalState.subCategories = categories;
                break;
            case "AcademicClass":
                GlobalState.categories = categories;
                break;
            case "OccupationClass":
                GlobalState.bookCategories = categories;
                break;
            case "CAT0102":
                GlobalState.videoCategories = categories;
                break;
            case "CAT0103":
                GlobalState.voiceCategories = categories;
                break;
        }
    }

    /**
     * Adds or removes a category by id, then recomputes the up and down button states.
     * Non-Category objects get an empty key and are never stored, but they still trigger the
     * button update.
     */
    public void toggleSelection(Object object, boolean selected) {


        if (null == object) {
            return;
        }

        String key = "";
        if (object instanceof Category) {
            key = "" + ((Category) object).getId();
        }

        if (!StringUtils.isEmpty(key)) {
            if (null != selectedItems) {
                if (selected) {
                    selectedItems.put(key, object);
                } else {
                    if (selectedItems.containsKey(key)) {
                        selectedItems.remove(key);
                    }
                }
            }
        }
        // With exactly one selection, "down" is enabled only if it has children
        if (selectedItems.size() == 1) {

            // With size 1 the loop runs once and leaves the only selected category here.
            Category category = null;

            Set<String> keys = getSelectedKeys();
            for (String k : keys) {
                category = (Category) selectedItems.get(k);
            }


            if (null != category) {

                // The single selection becomes the parent for a following down step.
                parentId = category.getId();
                if (category.getIsHasChild()) {
                    if (level == 1) {
                        upButton.setSelected(false);
                        downButton.setSelected(true);
                    } else {
                        upButton.setSelected(true);
                        downButton.setSelected(true);
                    }
                } else {
                    if (level == 1) {
                        upButton.setSelected(false);
                        downButton.setSelected(false);
                    } else {
                        upButton.setSelected(true);
                        downButton.setSelected(false);
                    }
                }
            }


        } else {
            // With no selection or several, down stays disabled, because descending needs exactly
            // one parent.
            if (level == 1) {
                upButton.setSelected(false);
                downButton.setSelected(false);
            } else {
                upButton.setSelected(true);
                downButton.setSelected(false);
            }
        }


    }

    /**
     * Renders the items as tags without the categories already saved for this type, and keeps the
     * items in displayList for later redraws. Each tag's selected look comes from selectedItems,
     * so notifyDataChanged after a click redraws the tick marks.
     */
    protected void showTags(TagFlowLayout tagLayout, List<Object> items) {

        displayList = items;

      final   List<Object> available = excludeSelected(items);


        tagLayout.removeAllViews();


        final TagAdapter<Object> adapter = new TagAdapter<Object>(available) {


            @Override
            public View getView(FlowLayout parent, int position, Object s) {


                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_tag_item_layout, tagLayout, false);

                Category category = (Category) s;

                LinearLayout layout = view.findViewById(R.id.tag_man_item_layout);
                TextView textView = view.findViewById(R.id.tag_man_item_text);
                ImageView imageView = view.findViewById(R.id.tag_man_item_choose);

                textView.setText(category.getTitle());

                boolean selected = CategorySelectFragment.this.isSelected("" + category.getId());

                view.setSelected(selected);
                layout.setSelected(selected);
                textView.setSelected(selected);

                imageView.setVisibility(selected ? View.VISIBLE : View.GONE);


                return view;
            }
        };


        tagLayout.setAdapter(adapter);

        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {


                // Positions index the filtered list the adapter was built from, not items.
                Category item = (Category) available.get(position);

                // The tag view's current selected state decides whether the click selects or
                // deselects.
                toggleSelection(item, !view.isSelected());



                adapter.notifyDataChanged();

                return true;
            }
        });


    }

    // Returns a copy of the list without the categories already saved for this type
    private List<Object> excludeSelected(List<Object> list) {

        // Matching is by id, and saved categories with an id of 0 or below are ignored. Every
        // element is cast to Category, so the list must hold only categories.
        List<Object> result = new ArrayList<Object>();

        result.addAll(list);

        ArrayList<Category> myList = getGlobalCategories();


        for (int i = 0; i < myList.size(); i++) {
            Category category = myList.get(i);
            long categoryId = category.getId();

            if (categoryId > 0) {

                for (int j = 0; j < result.size(); j++) {

                    Category item = (Category) result.get(j);

                    if (categoryId == item.getId()) {
                        result.remove(item);
                    }
                }


            }

        }
        return result;
    }

    /**
     * Returns the live key view of selectedItems, so clearing the map empties it as well.
     */
    public Set<String> getSelectedKeys() {
        if (null != selectedItems) {
            return selectedItems.keySet();
        }

        return null;
    }


    /**
     * Keys are category ids as text, the same form toggleSelection stores.
     */
    public boolean isSelected(String key) {

        if (null != selectedItems) {
            return selectedItems.containsKey(key);
        }

        return false;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    /**
     * Must be called before onViewCreated, because setRootType and initState switch on this value.
     */
    public void setCategoryType(String type) {
        this.categoryType = type;
    }

    @Override
    public void onClick(View view) {
        // For up and down, the button's selected state serves as its enabled flag.
        switch (view.getId()) {
            case R.id.close:
                new ReadSetAddActivity().onBackPressed();
                break;
            case R.id.up: {

                if (!view.isSelected()) {
                    LogUtils.info("ReadSetAddFragment", "onClick: 当前不可以获取上级");
                    return;
                }

                if (level == 1) {
                    return;
                }


                showingChildren = false;

                selectedItems.clear();


                // Drops the cache of the level being left, so going down again later fetches it
                // anew.
                levelCache.remove(level);
                level--;

                updateTitle();

                // Leaves parentPid set to the pid of the last shown item. loadLevel uses it as the
                // parent key when the new level is above 1.
                if (null != fetchedList && !fetchedList.isEmpty()) {
                    for(int i =0 ; i < fetchedList.size() ;i++){

                        Category category = (Category) fetchedList.get(i);

                        parentPid = "" + category.getPid();

                    }
                }
                // At level 1, updateTitle has just reset parentId to the type root and loadLevel
                // uses that, so loadingUp is sent only above level 1.
                if (level != 1) {
                    loadingUp = true;
                }

                loadLevel();

            }
            break;
            case R.id.down: {

                if (!view.isSelected()) {
                    LogUtils.info("ReadSetAddFragment", "onClick: 当前不可以获取下级");
                    return;
                }


                showingChildren = true;

                if (null == selectedItems || selectedItems.isEmpty()) {
                    ToastUtil.showShortToast(getCurrentActivityNotEmpt(), "请选择");
                    return;
                }

                // Exactly one selection is required, because its id becomes the parent of the next
                // level.
                if (showingChildren && selectedItems.size() != 1) {
                    ToastUtil.showShortToast(getCurrentActivityNotEmpt(), "查看下级分类，只能选择一项");
                    return;
                }

                // The level is raised before the fetch; if no children come back, loadLevel's
                // callback lowers it again through restoreLevel.
                level++;

                updateTitle();

                loadingUp = false;
                loadLevel();

            }

            break;
            case R.id.confirm: {

                if (null == selectedItems || selectedItems.isEmpty()) {
                    ToastUtil.showShortToast(getCurrentActivityNotEmpt(), "请选择");
                    return;
                }

                Set<String>  keys = getSelectedKeys();

                // Builds one comma-separated string with a trailing comma, new keys first in
                // HashMap order. Example: selections 7 and 9 with saved id 3 give "7,9,3,".
                StringBuilder builder = new StringBuilder();

                for(String key : keys){
                   builder.append(key).append(",");
                }

                ArrayList<Category> categories = getGlobalCategories();

                for(int i = 0 ; i < categories.size() ;i++){
                    builder.append(categories.get(i).getId()).append(",");
                }

                savePreference(builder.toString(),categoryType);

            }
            break;
        }
    }


    /**
     * Posts the id string in the background, and only on success merges the local selection into
     * GlobalState through saveSelection. The loading dialog is cancelled in every outcome.
     */
    public void savePreference(final String categoryIds,final String categoryType){

        LoadingDialogUtils.showDetailLoading();


        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<BaseResponse<String>>() {
            @Override
            public BaseResponse<String> doInBackground() {
                return CategoryObject.preference(getCurrentActivity(),categoryIds, categoryType,0,0,null);
            }

            @Override
            public void onPostExecute(BaseResponse<String> result) {

                if(null == result){

                    ToastUtil.showRequestError();

                }else{

                    if(result.isSuccess()){

                        saveSelection(categoryIds,categoryType);
                       ToastUtil.showShortToastSafe(getCurrentActivity(),"修改成功");
                    }else{

                        ToastUtil.showShortToastSafe(getCurrentActivity(),result.Description);
                    }
                }

                LoadingDialogUtils.cancel();

            }
        });


    }

    /**
     * Copies each selected category into a new Category holding only its id and title, and appends
     * the copies to the type's GlobalState list, creating the list if it is absent. It then clears
     * the selection and redraws displayList so the saved items drop out of the tags. Nothing
     * happens when the selection is empty.
     */
    private void saveSelection(String categoryIds, String categoryType) {

        ArrayList<Category>  categories = new ArrayList<>();
        Set<String>  keys = getSelectedKeys();
        if(null != keys && !keys.isEmpty()){
            for(String key : keys){
                Category temp =  (Category)(selectedItems.get(key));
                Category c = new Category();
                c.setId(temp.getId());
                c.setTitle(temp.getTitle());
                categories.add(c);
            }

            // Cleared only after the copies are built, because keys is a live view of this map.
            selectedItems.clear();

            switch (categoryType) {
                case "InterestClass":
                {
                    if(null == GlobalState.subCategories){
                        GlobalState.subCategories = new ArrayList<>();
                    }
                    GlobalState.subCategories.addAll(categories);
                }
                break;
                case "AcademicClass":
                {
                    if(null == GlobalState.categories){
                        GlobalState.categories = new ArrayList<>();
                    }
                    GlobalState.categories.addAll(categories);
                }
                break;
                case "OccupationClass":
                {
                    if(null == GlobalState.bookCategories){
                        GlobalState.bookCategories = new ArrayList<>();
                    }
                    GlobalState.bookCategories.addAll(categories);
                }
                break;
                case "CAT0102":
                {
                    if(null == GlobalState.videoCategories){
                        GlobalState.videoCategories = new ArrayList<>();
                    }
                    GlobalState.videoCategories.addAll(categories);
                }
                break;
                case "CAT0103":
                {
                    if(null == GlobalState.voiceCategories){
                        GlobalState.voiceCategories = new ArrayList<>();
                    }
                    GlobalState.voiceCategories.addAll(categories);
                }
                break;
            }

            ArrayList<Category>  realCategories = getGlobalCategories();

            setGlobalCategories(realCategories);
            // Redraws the same level; excludeSelected now removes the newly saved ids.
            showTags(tagLayout, displayList);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only logs after the base teardown; selection and cache fields are not reset here.
        LogUtils.info("ReadSetAddFragment", "onDestroyView: ");
    }
}
