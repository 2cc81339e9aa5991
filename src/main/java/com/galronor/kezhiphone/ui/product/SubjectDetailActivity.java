/*
 * Shows one subject: a header with its title, abstract and cover, an optional row of category
 * tabs, sort buttons, a keyword box and a paged content list. On start the subject id from the
 * intent is sent to `loadDetail`, and `bindContent` fills the header and calls `onRefresh` for the
 * first page. Every later query comes from refresh, load-more, the keyword search, a sort button,
 * a category tab or a filter panel. Each one rebuilds a `SubjectQueryParameter` from mutable
 * fields, sends it as JSON to `search`, and handles the reply in `createResultConsumer`. There,
 * `isRefresh` decides whether results replace or extend the list. Filter panels are fragments
 * swapped into `fragment_container`, which is hidden again when they close.
 */
package com.galronor.kezhiphone.ui.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.ui.FreeSearchActivity;
import com.galronor.kezhiphone.ui.product.adapter.ContentListAdapter2;
import com.galronor.kezhiphone.ui.user.list.library.CategoryTreeAdapter;
import com.galronor.kezhiphone.ui.user.list.library.HierarchyFragment;
import com.galronor.kezhiphone.ui.user.list.library.LibraryBaseFragment;
import com.galronor.kezhiphone.ui.user.list.library.LibraryFilterFragment;
import com.galronor.kezhiphone.utils.ClickUtils;
import com.galronor.kezhiphone.utils.ImageUtils2;
import com.galronor.kezhiphone.utils.ShareUtils;

import hc.library.common.base.BaseActivity;
import hc.library.common.utils.ActivityUtils;
import hc.library.common.utils.GsonUtils;
import hc.library.common.utils.KeyboardUtil;
import hc.library.common.utils.PxDpUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;
import hc.library.common.view.recyclerview.PullLoadMoreRecyclerView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import galronor.netsdk.localbean.AggregationQuerys;
import galronor.netsdk.localbean.SubjectQueryParameter;
import galronor.netsdk.model.Aggregations;
import galronor.netsdk.model.Aqr;
import galronor.netsdk.model.Category;
import galronor.netsdk.model.Content;

public class SubjectDetailActivity extends BaseActivity implements View.OnClickListener, PullLoadMoreRecyclerView.PullLoadMoreListener{
    private SubjectDataSource dataSource;
    private ContentListAdapter2 contentAdapter;
    /**
     * Every branch of `setFilterView` sets this to "desc", so it stays "desc".
     */
    private String sortType = "desc";
    /**
     * Starts as "IssueDate", matching the date sort button that `loadSubjectDetail` marks
     * selected.
     */
    private String sortFieldName = "IssueDate";
    /**
     * One-based page number: reset to 1 by each refresh or search and raised by load-more.
     */
    private int pageIndex = 1;
    /**
     * An empty or null value means no category filter in `buildQueryParameter`; it is set from a
     * category tab or the hierarchy panel's code.
     */
    private String categoryId;
    /**
     * Updated only by `search()`, so refreshes from sorting or filters reuse the last searched
     * keyword.
     */
    private String keyword = "";
    private TextView defaultSortView, issueDateView, readCountView,titleView,abstractView;
    private ImageView coverImage;
    private PullLoadMoreRecyclerView contentList;
    private RelativeLayout emptyView, loadingView, fragmentContainer;
    private EditText searchInput;
    /**
     * True means the next result replaces the list; false means it is appended.
     */
    private boolean isRefresh;
    private HierarchyFragment filterFragment;
    private LibraryFilterFragment categoryFragment;
    /**
     * `filterItems` and `filterMap` are handed back to each new `HierarchyFragment` so it shows
     * the previous choice when reopened.
     */
    private List<CategoryTreeAdapter.TreeNode> filterItems;
    private String selectedCode;
    /**
     * Replaced by the subject's own list in `bindContent`, which may prepend an "all" entry; the
     * tab adapter and holders read it directly.
     */
    private ArrayList<Category> categories = new ArrayList<>();
    private HashMap<String, Object> filterMap = new HashMap<>();
    private HashMap<String, Object> fieldFilters = new HashMap<>();
    private HashMap<String, Object> typeFilters = new HashMap<>();
    /**
     * Selected publisher filter entries keyed by id; the key "0" stands for "all" and is skipped
     * when building `publisherKeyword`.
     */
    private HashMap<String, Object> aqrFilters = new HashMap<>();
    private RelativeLayout categoryContainer;
    private LinearLayout categoryLayout;
    private RecyclerView categoryRecycler;
    private CategoryAdapter categoryAdapter;
    private TextView freeSearchView;
    private ImageView searchButton,backButton,shareButton,filterButton;
    private long subjectId;
    private String categoryIdsText = "";
    /**
     * Public because `SubjectDataSource` fills it from the first search response while it is
     * empty; the publisher filter panel reads it.
     */
    public ArrayList<Aggregations> aggregations = new ArrayList<>();
    private String publisherKeyword = "";
    private Content subject;
    /**
     * Index into `categories` of the highlighted tab; 0 is the prepended "all" entry when one
     * exists.
     */
    private int selectedCategoryIndex = 0;
    private TextView shareView;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_detail);
        dataSource = new SubjectDataSource(this);
        initViews();
        loadSubjectDetail();
    }
    /**
     * Marks the date sort button before the detail arrives, to match the default `sortFieldName`.
     */
    private void loadSubjectDetail(){
        if(dataSource!=null) dataSource.loadDetail(subjectId);
        issueDateView.setSelected(true);
    }
    private void initViews(){
        Intent intent = getIntent();
        if(intent!=null){
            // Defaults to 0 if the extra is missing, in which case the data source makes no
            // request and nothing gets bound.
            subjectId = intent.getLongExtra(INTENT_SUBJECT_ID,0);
        }
        filterButton = findViewById(R.id.btn_filter);
        shareButton = findViewById(R.id.btn_share);
        categoryContainer = findViewById(R.id.btn_drop);
        categoryLayout = findViewById(R.id.layout_category);
        shareView = findViewById(R.id.tv_share);
        titleView = findViewById(R.id.tv_subject_title);
        freeSearchView = findViewById(R.id.btn_change);
        categoryRecycler = findViewById(R.id.recycler_category);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        categoryRecycler.setLayoutManager(linearLayoutManager);
        // Tab spacing: 15dp before the first tab, 30dp before each other tab, and 15dp after the
        // last. For example, three tabs get left offsets of 15, 30 and 30dp, and the third also
        // gets 15dp on the right.
        categoryRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, int position, @NonNull RecyclerView parent) {
                super.getItemOffsets(outRect, position, parent);
                if(position ==0) {
                    outRect.left = PxDpUtils.dp2px(SubjectDetailActivity.this, 15f);
                }else{
                    outRect.left = PxDpUtils.dp2px(SubjectDetailActivity.this, 30f);
                }
                if(categoryAdapter!=null &&  position == categoryAdapter.getItemCount() - 1) {
                    outRect.right = PxDpUtils.dp2px(SubjectDetailActivity.this, 15f);
                }
            }
        });
        fragmentContainer = findViewById(R.id.fragment_container);
        abstractView = findViewById(R.id.tv_abstracts);
        defaultSortView = findViewById(R.id.radio_default);
        issueDateView = findViewById(R.id.radio_time);
        readCountView = findViewById(R.id.radio_count);
        coverImage = findViewById(R.id.image_subject);
        searchButton = findViewById(R.id.search);
        backButton = findViewById(R.id.btn_back);
        searchInput = findViewById(R.id.keyword);
        contentList = findViewById(R.id.firstListView);
        emptyView = findViewById(R.id.empty_view);
        loadingView = findViewById(R.id.error_view);
        // Shown until the first search result arrives, when `hideLoading` hides it.
        loadingView.setVisibility(View.VISIBLE);
        if (contentAdapter == null) {
            contentAdapter = new ContentListAdapter2(this);
        }
        contentList.setOnPullLoadMoreListener(this);
        contentList.setItemAnimator(new DefaultItemAnimator());
        contentList.setLinearLayout();
        contentList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 20-pixel gap (raw pixels, not dp) above every item except the first.
                if(parent.getChildPosition(view)!=0) {
                    outRect.top =20;
                }
            }
        });
        contentList.setAdapter(contentAdapter);
        searchInput.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Enter on key-up runs the same search as the search button; returning false still
                // lets the key reach the text field.
                if (keyCode ==KeyEvent.KEYCODE_ENTER && keyEvent.getAction() ==KeyEvent.ACTION_UP){
                    searchButton.performClick();
                }
                return false;
            }
        });

        filterButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        freeSearchView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        defaultSortView.setOnClickListener(this);
        issueDateView.setOnClickListener(this);
        readCountView.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }
    @Override
    public void onRefresh() {
        // Restarts from page 1 in replace mode. Pull-to-refresh, `bindContent`, sort changes, tab
        // changes and filter panels all call this.
        pageIndex = 1;
        isRefresh = true;
        if(dataSource!=null) dataSource.search(pageIndex, GsonUtils.beanToJSONString(buildQueryParameter()),createResultConsumer());
    }
    @Override
    public void onLoadMore() {
        // The next page number is raised before the request, and the consumer appends whatever
        // comes back.
        pageIndex++;
        isRefresh = false;
        if(dataSource!=null) dataSource.search(pageIndex, GsonUtils.beanToJSONString(buildQueryParameter()),createResultConsumer());
    }
    /**
     * Called on the main thread by the data source once the detail loads. The first search is
     * started from here because the query needs the subject's hierarchy id.
     */
    public void bindContent(Content subject){
        this.subject = subject;
        if(subject!=null){
            // The subject's list replaces the field, and the "all" entry below is inserted into
            // that same list.
            categories = subject.getCategoryList();
            // Tabs are shown only for more than two categories. For example, 3 categories become 4
            // tabs with "全部" (id 0) at index 0, which is where `selectedCategoryIndex` starts.
            if(categories.size()>2){
                Category all = new Category();
                all.setTitle("全部");
                all.setId(0L);
                categories.add(0,all);
                categoryLayout.setVisibility(View.VISIBLE);
                if(categoryAdapter == null){
                    categoryAdapter = new CategoryAdapter();
                }
                categoryRecycler.setAdapter(categoryAdapter);
                categoryAdapter.notifyDataSetChanged();
                categoryContainer.setVisibility(View.VISIBLE);
            }
            titleView.setText(subject.getTitle());
            abstractView.setText(StringUtils.disposeAbstracts(subject.getAbstracts()));
            // The cover is requested at 300dp converted to pixels, with that width also placed in
            // the resize prefix.
            int desiredWidth = PxDpUtils.dipToPx(this,300);
            String src = ImageUtils2.buildResizeUrl(subject.getCoverUrl(),desiredWidth+"",ImageUtils2.quality,ImageUtils2.mode,ImageUtils2.resizePrefix+desiredWidth);
            ImageUtils2.loadImage(this,src,R.mipmap.banner,coverImage,null,null,null,null);
            onRefresh();
        }

    }
    /**
     * Does nothing until the detail has loaded; the link uses `subjectId`, and the share result
     * callback does nothing.
     */
    private void shareSubject(){
        if(subject==null) return;
        String url = "https://m.ebook-app.example/projectDetail?id="+subjectId;
        ShareUtils.showShareDialog(this, subject.getTitle(),subject.getAbstracts(), url, subject.getCoverUrl(), null, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean s) throws Exception {
            }
        });
    }

    /**
     * Reads the outer `categories` and `selectedCategoryIndex` when binding, so redrawing all tabs
     * moves the highlight.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder{
        TextView titleView;
        ImageView checkView;
        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            checkView = itemView.findViewById(R.id.btn_drop);
        }
        public void bindCategory(int position){
            // Skips binding if the position is beyond the current list.
            if(position<categories.size()) {
                final Category category = categories.get(position);
                titleView.setText(category.getTitle());
                // The selected tab gets the highlight color, 16sp text and a visible check icon;
                // the others get 14sp text in the plain color with the icon hidden.
                if(position == selectedCategoryIndex){
                    if(SubjectDetailActivity.this!=null) {
                        titleView.setTextColor(getResources().getColor(R.color.color_ed5b0b));
                    }
                    titleView.setTextSize(16);
                    checkView.setVisibility(View.VISIBLE);
                }else{
                    if(SubjectDetailActivity.this!=null) {
                        titleView.setTextColor(getResources().getColor(R.color.color_333333));
                    }
                    titleView.setTextSize(14);
                    checkView.setVisibility(View.GONE);
                }
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab highlights it and switches the category, with id 0 meaning
                        // no category filter. It also clears the aggregations, the publisher
                        // keyword and the publisher selections, because those belong to the
                        // previous category. The next search then refills the aggregations list.
                        selectedCategoryIndex = position;
                        if(categoryAdapter!=null) categoryAdapter.notifyDataSetChanged();
                        categoryId = category.getId()==0L ?"" : ""+category.getId();
                        aggregations.clear();
                        publisherKeyword = "";
                        aqrFilters.clear();
                        onRefresh();
                    }
                });
            }
        }
    }
    /**
     * The item count reads `categories` on each call, so `notifyDataSetChanged` after
     * `bindContent` picks up the new list.
     */
    class CategoryAdapter extends RecyclerView.Adapter<CategoryViewHolder>{

        @Override
        public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
            holder.bindCategory(position);
        }

        @NonNull
        @Override
        public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(SubjectDetailActivity.this).inflate(R.layout.widget_category_select_item,parent,false);
            return new CategoryViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }
    }

    /**
     * Opens the screen for one subject; the id travels in the `INTENT_SUBJECT_ID` extra that
     * `initViews` reads.
     */
    public static void start(Activity activity, long subjectId){
        Intent intent = new Intent(activity, SubjectDetailActivity.class);
        intent.putExtra(INTENT_SUBJECT_ID,subjectId);
        ActivityUtils.start(activity,intent);
    }
    /**
     * Opens the publisher filter panel with the current aggregations and selections, ignoring
     * rapid repeat taps. If nothing is selected, an "all" entry with key "0" is added first so the
     * panel shows "all" as chosen. Submit copies the chosen entries, rebuilds `publisherKeyword`
     * and refreshes only when confirmed. Reset clears both and refreshes. Both close the panel by
     * swapping in an empty base fragment and hiding the container.
     */
    private void showAqrFilter() {
        if (!ClickUtils.isDoubleClick()) {
            categoryFragment = new LibraryFilterFragment();
            categoryFragment.setAggregations(aggregations);
            categoryFragment.setPageType(104);
            if(aqrFilters.isEmpty()){
                Aqr aqr = new Aqr();
                aqr.setTitle("全部");
                aqr.setAqrId("0");
                aqrFilters.put("0",aqr);
            }
            categoryFragment.setSelections(fieldFilters,typeFilters,aqrFilters);
            categoryFragment.setSubmitListener(new LibraryFilterFragment.SubmitListener() {
                @Override
                public void onSubmit(boolean confirm, HashMap<String, Object> aggregations, HashMap<String, Object> types, HashMap<String, Object> aqrs) {
                    if (confirm) {
                        updateAqrFilters(aqrs);
                        setPublisherKeywords(aqrs);
                        onRefresh();
                    }
                    switchFragment(new LibraryBaseFragment(), R.id.fragment_container);
                    fragmentContainer.setVisibility(View.GONE);
                }
            });
            categoryFragment.setResetListener(new LibraryFilterFragment.ResetListener() {
                @Override
                public void onReset() {
                    aqrFilters.clear();
                    publisherKeyword = "";
                    onRefresh();
                    switchFragment(new LibraryBaseFragment(), R.id.fragment_container);
                    fragmentContainer.setVisibility(View.GONE);
                }
            });
            switchFragment(categoryFragment, R.id.fragment_container);
            fragmentContainer.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Opens the category hierarchy panel and seeds it with the previous tree data and selection
     * map. On confirm, the panel's code becomes `categoryId` and a refresh runs; the panel closes
     * either way.
     */
    private void showCategoryFilter() {
        filterFragment = new HierarchyFragment();
        filterFragment.onSearchText("专题分类");
        filterFragment.setCategories(categories);
        filterFragment.setData(filterItems);
        filterFragment.setSelectedMap(filterMap);
        filterFragment.setCode(selectedCode);
        filterFragment.setShowAll(true);
        filterFragment.setSelectListener(new HierarchyFragment.OnSelectListener() {
            @Override
            public void onSelected(boolean confirm, long id, String code, List<CategoryTreeAdapter.TreeNode> data, HashMap<String, Object> selectedMap) {
                if (confirm) {
                    filterItems = data;
                    filterMap = selectedMap;
                    categoryId = code;
                    onRefresh();
                }
                switchFragment(new LibraryBaseFragment(), R.id.fragment_container);
                fragmentContainer.setVisibility(View.GONE);
            }
        });
        switchFragment(filterFragment, R.id.fragment_container);
        fragmentContainer.setVisibility(View.VISIBLE);
    }
    /**
     * Handles each search result by its runtime type: an `ArrayList` of items, a `String` failure
     * description, or the Integer 0 for no usable response. `hideLoading` runs first for every
     * outcome, so the spinner and the pull indicator always stop.
     */
    private Consumer createResultConsumer() {
        return new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                hideLoading();
                if(o instanceof ArrayList) {
                   if (isRefresh) {
                        ArrayList<Content> data = (ArrayList<Content>) o;
                        // An empty first page hides the list and shows the empty view.
                        if (data.isEmpty()) {
                            contentList.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            if (contentAdapter != null) {
                                contentAdapter.setNoData(false);
                                contentAdapter.refreshData(data);
                            }
                            emptyView.setVisibility(View.GONE);
                            contentList.setVisibility(View.VISIBLE);
                        }
                    } else {
                        emptyView.setVisibility(View.GONE);
                        contentList.setVisibility(View.VISIBLE);
                        if (contentAdapter != null) {
                            ArrayList<Content> data = (ArrayList<Content>) o;
                            // An empty later page tells the adapter there is no more data; the
                            // empty list is still passed to `appendData`.
                            if (data.isEmpty()) {
                                contentAdapter.setNoData(true);
                            }
                            contentAdapter.appendData(data);
                        }
                    }
                }else if(o instanceof String){
                    ToastUtil.showShort((CharSequence)o);
                    // A failed refresh shows the empty view; a failed load-more keeps the items
                    // already shown.
                    if (isRefresh) {
                        emptyView.setVisibility(View.VISIBLE);
                        contentList.setVisibility(View.GONE);
                    }
                }else if(o instanceof Integer){
                    // Reached when the data source returned 0, meaning there was no response or no
                    // item list.
                    ToastUtil.showShort("服务器罢工，休息一下，喝杯茶吧！");
                }
            }
        };
    }
    /**
     * Builds a new query from the current fields on each call. The category list is empty unless
     * `categoryId` is set, and the hierarchy id is added only after the subject has loaded. One
     * "publisher" aggregation of size 100 is always requested.
     */
    private SubjectQueryParameter buildQueryParameter(){
        SubjectQueryParameter queryParameter = new SubjectQueryParameter();
        ArrayList<String> ids = new ArrayList<>();
        String[] idsText = categoryIdsText.split(",");
        if(idsText!=null&&idsText.length>0){
            for(int i=0;i<idsText.length;i++){
                String id = idsText[i];
                if(StringUtils.isEmpty(id)) continue;
                ids.add(id);
            }
        }
        ArrayList<String> categories = new ArrayList<>();
        if(!StringUtils.isEmpty(this.categoryId)) categories.add(this.categoryId);
        ArrayList<String> hierarchyIds = new ArrayList<>();
        if(subject!=null){
            hierarchyIds.add(subject.getHierarchyId()+"");
        }
        ArrayList<String> types = new ArrayList<>();
        types.add("104");
        types.add("156");
        types.add("107");
        AggregationQuerys aggregationQuerys = new AggregationQuerys();
        aggregationQuerys.setSize(100);
        aggregationQuerys.setAggregationName("publisher");
        ArrayList<AggregationQuerys> aggregationQuerysList = new ArrayList<>();
        aggregationQuerysList.add(aggregationQuerys);
        // Always holds exactly one entry, which is an empty string when no publisher is selected.
        ArrayList<String> publisherKeywords = new ArrayList<>();
        publisherKeywords.add(publisherKeyword);
        queryParameter.setHighlight(true);
        queryParameter.setVirtualProduct(true);
        queryParameter.setObjectTypes(types);
        queryParameter.setPublisherKeyword(publisherKeywords);
        queryParameter.setAggregationQuerys(aggregationQuerysList);
        queryParameter.setSortFieldName(sortFieldName);
        queryParameter.setSortType(sortType);
        queryParameter.setOnShelf(true);
        queryParameter.setCategoryIds(categories);
        queryParameter.setHierarchyIds(hierarchyIds);
        // The keyword is set only when non-empty, so a cleared search box drops the keyword from
        // the query.
        if(!StringUtils.isEmpty(keyword)) queryParameter.setKeyword(keyword);
        return queryParameter;
    }
    /**
     * Takes the keyword from the box at this moment, restarts from page 1, then closes the
     * keyboard and clears focus.
     */
    private void search(){
        pageIndex = 1;
        isRefresh = true;
        keyword = searchInput.getText().toString();
        dataSource.search(pageIndex, GsonUtils.beanToJSONString(buildQueryParameter()),createResultConsumer());
        KeyboardUtil.btnCloseKeyboard(searchInput,this);
        searchInput.clearFocus();
    }
    /**
     * Whatever the nested branches set first, `clearSortSelection` and the lines after it decide
     * the final state. Only the tapped button stays selected, and `sortFieldName` becomes "",
     * "IssueDate" or "ReadCount". Tapping the already-selected button keeps it selected.
     */
    public void setFilterView(View v){
        int id = v.getId();
        switch (id){
            case R.id.radio_default:
                if(defaultSortView.isSelected()){
                    if(defaultSortView.isSelected()){
                        defaultSortView.setSelected(false);
                        sortType = "desc";
                    }else{
                        defaultSortView.setSelected(true);
                        sortType = "desc";
                    }
                }else{
                    defaultSortView.setSelected(false);
                    sortType = "desc";
                }
                clearSortSelection();
                defaultSortView.setSelected(true);
                issueDateView.setSelected(false);
                readCountView.setSelected(false);
                // The default order sends an empty sort field name.
                sortFieldName = "";
                break;
            case R.id.radio_time:
                if(issueDateView.isSelected()){
                    if(issueDateView.isSelected()){
                        issueDateView.setSelected(false);
                        sortType = "desc";
                    }else{
                        issueDateView.setSelected(true);
                        sortType = "desc";
                    }
                }else{
                    issueDateView.setSelected(false);
                    sortType = "desc";
                }
                clearSortSelection();
                issueDateView.setSelected(true);
                defaultSortView.setSelected(false);
                readCountView.setSelected(false);
                sortFieldName = "IssueDate";
                break;
            case R.id.radio_count:
                if(readCountView.isSelected()){
                    if(readCountView.isSelected()){
                        readCountView.setSelected(false);
                        sortType = "desc";
                    }else{
                        readCountView.setSelected(true);
                        sortType = "desc";
                    }
                }else{
                    readCountView.setSelected(false);
                    sortType = "desc";
                }
                clearSortSelection();
                readCountView.setSelected(true);
                defaultSortView.setSelected(false);
                issueDateView.setSelected(false);
                sortFieldName = "ReadCount";
                break;
            default:
                break;
        }
    }
    /**
     * Copies the entries into the activity's own map, so the panel's map is not kept.
     */
    public void updateAqrFilters(HashMap<String, Object> aqrs) {
        aqrFilters.clear();
        aqrFilters.putAll(aqrs);
    }
    public void clearSortSelection(){
        defaultSortView.setSelected(false);
        issueDateView.setSelected(false);
        readCountView.setSelected(false);
    }
    /**
     * Joins the selected keys, except "0", with no separator, in hash-set order. For example,
     * {"0"} gives "", and {"0","12"} gives "12".
     */
    public void setPublisherKeywords(HashMap<String, Object> aqrs){
        publisherKeyword = "";
        Set<String> keys = new HashSet<>();
        StringBuilder idString = new StringBuilder("");
        if(aqrs!=null&&!aqrs.isEmpty()){
            keys.addAll(aqrs.keySet());
        }
        for(String key:keys){
            if("0".equals(key)) continue;
            idString.append(key);
        }
        publisherKeyword = idString.toString();
    }
    public void hideLoading(){
        loadingView.setVisibility(View.GONE);
        if(contentList!=null) contentList.setPullLoadMoreCompleted();
    }
    /**
     * Compares the touch point with the view's window rectangle. The inequalities are strict, so a
     * touch exactly on an edge counts as outside. A null or non-`EditText` view returns false, so
     * the keyboard is left alone.
     */
    public boolean isOutsideEditText(View editText, MotionEvent e) {
        if (editText != null && editText instanceof EditText) {
            int[] location = {0, 0};
            editText.getLocationInWindow(location);
            int left = location[0], top = location[1], bottom = top + editText.getHeight(), right = left + editText.getWidth();
            return !(e.getX() > left && e.getX() < right && e.getY() > top && e.getY() < bottom);
        }
        return false;
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each press, the keyboard is hidden if the touch falls outside the focused text field,
        // and the event then goes through normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // hide the soft keyboard when touching outside the focused input
            if (isOutsideEditText(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // `v` is non-null here because `isOutsideEditText` returns true only for an
                    // `EditText`.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    searchInput.clearFocus();
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window first and fall back to `onTouchEvent`.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_filter:
                showCategoryFilter();
                break;
            case R.id.tv_share:
                // The `tv_share` view opens the publisher filter panel, while `btn_share` below
                // does the sharing.
                showAqrFilter();
                break;
            case R.id.btn_share:
                shareSubject();
                break;
            case R.id.btn_change:
                FreeSearchActivity.start(SubjectDetailActivity.this,0);
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.search:
                search();
                break;
            case R.id.radio_default:
                // Each sort button ignores rapid repeat taps, updates the sort fields, then
                // reloads from page 1.
                if(!ClickUtils.isDoubleClick()){
                    setFilterView(v);
                    onRefresh();
                }
                break;
            case R.id.radio_time:
                if(!ClickUtils.isDoubleClick()){
                    setFilterView(v);
                    onRefresh();
                }
                break;
            case R.id.radio_count:
                if(!ClickUtils.isDoubleClick()){
                    setFilterView(v);
                    onRefresh();
                }
                break;
            default:
                break;
        }
    }
    /**
     * The extra key shared by `start` and `initViews`.
     */
    public static final String INTENT_SUBJECT_ID = "subjectId";
}
