/*
 * Shows a PDF as a RecyclerView of pages backed by MuPDFRecycleAdapter, downloading page files on
 * demand and supporting paging, search jumps and line drawing. A subclass supplies init and the
 * empty hook methods, then calls openBook or openLocalBook, which build the adapter once, attach
 * it through testRecycle and call PdfReadPrepare. Page numbers in the public API are 1-based and
 * adapter positions are 0-based, so most methods add or subtract one where they cross that
 * boundary. Every move goes through gotoPage or the idle scroll listener: both record the page in
 * the view model, fire the page hooks and fetch page files near the new position. searchText fills
 * the search state (jumpPage, pageIndexInt), and searchForward and searchFollowing then step
 * through it.
 */
package com.artifex.mupdf.fitz.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.artifex.mupdf.fitz.Outline;
import com.artifex.mupdf.fitz.R;
import com.artifex.mupdf.fitz.adapter.BaseDataBindingAdapter;
import com.artifex.mupdf.fitz.bean.AudioBean;
import com.artifex.mupdf.fitz.bean.PdfLineDataBean;
import com.artifex.mupdf.fitz.customui.ZoomRecyclerView;
import com.artifex.mupdf.fitz.databinding.ItemReadMupdfsBinding;
import com.artifex.mupdf.fitz.eventListener.OnGetPageTextListener;
import com.artifex.mupdf.fitz.ui.core.MuPDFRecycleAdapter;
import hc.library.common.utils.ScreenUtils;
import com.lzy.okserver.IDownLoadCallBack;
import com.lzy.okserver.PdfReader;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;
import com.lzy.okserver.download.DownloadService;
import com.lzy.okserver.listener.DownloadListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Abstract base for reader fragments. The view model, layout manager and snap helper are created
 * in onCreate, the views are bound in onViewCreated, and the adapter only exists after openBook or
 * openLocalBook. Most adapter calls check recycleAdapter for null for that reason and because
 * onDestroy clears it.
 */
public abstract class BasePdfReadFragment extends Fragment implements IPdfReader, PDFPageListener {

    /**
     * Reader interaction mode; within this class it only changes through onActivityResult and
     * closeSearch.
     */
    private enum Mode {Viewing, Selecting, Drawing, Searching}

    /**
     * Set to Searching by result code 20 in onActivityResult and back to Viewing by closeSearch;
     * getmMode exposes it.
     */
    private Mode mMode = Mode.Viewing;

    protected ZoomRecyclerView mRecyclerView;
    /**
     * Second list that prepareOrientation and verticalScroll attach the snap helper to when
     * vertical scrolling should not snap page by page on mRecyclerView.
     */
    private RecyclerView recyclerView1;
    /**
     * Shared by the page list and by orientation changes; its overrides read canScrollHorizontally
     * and canScrollVertically on every call, so toggling those fields takes effect at once.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * Written by onScrolled: true when the last scroll delta along the paging axis was zero or
     * positive.
     */
    boolean isSlidingToLast = true;

    private boolean isHorizontal = true;

    /**
     * A single instance that is moved between mRecyclerView and recyclerView1;
     * attachToRecyclerView detaches it from the list it was on before.
     */
    private PagerSnapHelper pagerSnapHelper;

    /**
     * Adapter position (0-based) of the current search hit, or -1 when none has been found;
     * searchForward and searchFollowing step it through pageIndexInt.
     */
    private int jumpPage = -1;

    private String mKeyWord;

    private String searchPage;

    private ArrayList<String> pageIndexStr;

    /**
     * Adapter positions whose url contains one of the page strings given to searchText, in adapter
     * order. One position can appear several times if its url matches several strings.
     */
    private ArrayList<Integer> pageIndexInt;

    private RelativeLayout templateParentLayout;

    /**
     * Runs from onViewCreated, before initRxBinding, so mRecyclerView exists only from then on.
     * The view returned by templateView is added to templateParentLayout.
     */
    protected void initView(View view) {
        mRecyclerView = view.findViewById(R.id.recycler_view);
        recyclerView1 = view.findViewById(R.id.recycler_view1);
        templateParentLayout = view.findViewById(R.id.templateParentLayout);
        templateParentLayout.addView(templateView());
    }

    protected void hideMenu(){
    }

    private BasePdfReadFragmentViewModel viewModel;

    private MuPDFRecycleAdapter recycleAdapter;

    /**
     * Read by the custom LinearLayoutManager built in onCreate, which lets the interface lock
     * scrolling along either axis.
     */
    private boolean canScrollHorizontally = true;
    private boolean canScrollVertically = true;


    private DownloadInfo findTask(String key) {
        return PdfReader.getDownloadInfoByFileName(key);
    }

    @SuppressLint("CheckResult")
    protected void initRxBinding() {
    }

    /**
     * 屏幕点击事件
     */
    @Override
    public void screenClickEvent(){

    }

    /**
     * Default response to a tap on a dotted-line area, reached through the adapter's onDottedClick
     * callback; subclasses override it.
     */
    @Override
    public void dottedLineClickEvent(){
        Toast.makeText(getContext(), "点击虚线区域", Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getPageText(AudioBean audioBean){
        return null;
    }

    /**
     * Returns null until an adapter exists, so callers such as searchForward need openBook or
     * openLocalBook to have run first.
     */
    @Override
    public ArrayList<String> getSplitFileUrls() {
        if(recycleAdapter != null){
            return recycleAdapter.getUrls();
        }
        return null;
    }

    @Override
    public void LongClickEventCallBack(){

    }

    /**
     * Replaces the adapter's url list. The prefetch around the current page and
     * PdfRefreshPageSucceed are posted, so they run after the list has processed the new data
     * rather than against the old layout. Does nothing if either the adapter or urls is null.
     */
    @Override
    public void refreshPage(ArrayList urls) {
        if(recycleAdapter != null && urls != null) {
            recycleAdapter.updataUrls(urls);
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    repareDownloadPDF(getPage() - 1);
                    PdfRefreshPageSucceed();
                }
            });
        }
    }

    @Override
    public void PdfRefreshPageSucceed(){

    }

    /**
     * Chooses the paging axis from the activity's requested orientation: values 0 and 2 mean
     * vertical paging with the snap helper moved off mRecyclerView, anything else means horizontal
     * paging that snaps on mRecyclerView. The null checks let this run from onCreate, before
     * initView has assigned the views in onViewCreated. Afterwards the adapter rescales and
     * redraws all items, and hideMenu is called.
     */
    @SuppressLint("RestrictedApi")
    private void prepareOrientation() {
        if (ScreenUtils.getRequestedOrientation(getActivity()) == 0 ||
                ScreenUtils.getRequestedOrientation(getActivity()) == 2) {//纵向滑动
            isHorizontal = false;
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            if(recycleAdapter != null) {
                recycleAdapter.setHorizontal(isHorizontal);
                recycleAdapter.setDirectionSroll(false);
            }
            if(mRecyclerView != null){
                mRecyclerView.setEnableScale(false);
                pagerSnapHelper.attachToRecyclerView(recyclerView1);
            }
        } else {//横向滑动
            isHorizontal = true;
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            if(recycleAdapter != null) {
                recycleAdapter.setHorizontal(true);
                recycleAdapter.setDirectionSroll(true);
            }
            if(mRecyclerView != null){
                mRecyclerView.setEnableScale(false);
                pagerSnapHelper.attachToRecyclerView(mRecyclerView);
            }
        }
        if(recycleAdapter != null){
            recycleAdapter.prepareScale();
            recycleAdapter.notifyDataSetChanged();
        }
        hideMenu();
    }

    @Override
    public boolean onTextCopy(String text){
        return false;
    }
    /**
     * The view-model index is a 1-based page, so at page 1 the check 1 - 1 <= 0 shows the
     * first-page toast instead of moving.
     */
    @Override
    public void prePage() {
        if (viewModel == null) return;
        int value = viewModel.getIndex().get();
        if (value - 1 <= 0) {
            Toast.makeText(getActivity(), "已经是第一页", Toast.LENGTH_SHORT).show();
        } else {
            gotoPage(value - 1);
        }
    }

    /**
     * With 10 adapter items, page 10 gives 10 >= 10 and shows the last-page toast; page 9 moves to
     * 10. This assumes openBook has created the adapter.
     */
    @Override
    public void nextPage() {
        if (viewModel == null) return;
        int value = viewModel.getIndex().get();
        if (value >= recycleAdapter.getItemCount()) {
            Toast.makeText(getActivity(), "已经是最后一页", Toast.LENGTH_SHORT).show();
        } else {
            gotoPage(value + 1);
        }
    }

    @Override
    public void setCanScrollHorizontally(boolean isScroll) {
        canScrollHorizontally = isScroll;
    }

    @Override
    public boolean isCanScrollHorizontally() {
        return canScrollHorizontally;
    }

    /**
     * With no adapter, the direction defaults to true, which matches the horizontal default of
     * isHorizontal.
     */
    @Override
    public boolean isDirectionSrolls() {
        if(recycleAdapter != null){
            return recycleAdapter.isDirectionSroll();
        }
        return true;
    }

    /**
     * If the requested orientation is one of the vertical-paging values 0 or 2, this marks the
     * adapter horizontal and forces portrait. In every case it then lays the list out horizontally
     * with page snapping on mRecyclerView. The snap helper is only attached once an adapter
     * exists.
     */
    @Override
    public void horizontalScroll() {
        if (ScreenUtils.getRequestedOrientation(getActivity()) == 0 ||
                ScreenUtils.getRequestedOrientation(getActivity()) == 2) {
            isHorizontal = true;
            if(recycleAdapter != null) {
                recycleAdapter.setHorizontal(true);
            }
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        if(recycleAdapter != null){
            pagerSnapHelper.attachToRecyclerView(mRecyclerView);
            recycleAdapter.setDirectionSroll(true);
        }
        if(recycleAdapter != null){
            recycleAdapter.prepareScale();
            recycleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean isHorizontals() {
        if(recycleAdapter != null){
            return recycleAdapter.isHorizontal();
        }
        return true;
    }

    @Override
    public void setCanScrollVertically(boolean isScroll) {
        canScrollVertically = isScroll;
    }

    /**
     * Turns zooming on and lays pages out vertically. After clearing the adapter's direction flag,
     * it re-attaches the snap helper to mRecyclerView only if the adapter still reports a
     * directional, non-horizontal state; otherwise it attaches to recyclerView1, which removes
     * page snapping from mRecyclerView. Needs initView to have run, because mRecyclerView is used
     * without a null check.
     */
    @Override
    public void verticalScroll() {
        mRecyclerView.setEnableScale(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if(recycleAdapter != null){
            recycleAdapter.setDirectionSroll(false);
            if(recycleAdapter.isDirectionSroll() && !recycleAdapter.isHorizontal()){
                pagerSnapHelper.attachToRecyclerView(mRecyclerView);
            }else {
                pagerSnapHelper.attachToRecyclerView(recyclerView1);
            }
        }
        if(recycleAdapter != null){
            recycleAdapter.prepareScale();
            recycleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCloseClick() {
        getActivity().finish();
    }

    @Override
    public boolean isCanContinueRead(int gotoPage) {
        return true;
    }

    /**
     * Called at the end of openBook and openLocalBook so that subclasses get setStatus for the
     * page currently held in the view model.
     */
    @Override
    public void PdfReadPrepare(){
        setStatus(getPage());
    }

    /**
     * Both accessors assume the adapter has been created; they have no null guard.
     */
    protected Outline[] getOutLines(){
        return recycleAdapter.getOutLines();
    }

    protected boolean hasTableofContent(){
        return recycleAdapter.hasTableofContent();
    }

    /**
     * 有额外操作就重写
     */
    public void setStatus(int position){

    }

    /**
     * 根据pdf也码返回在adapter里面的下标
     * @param location
     * @return
     */
    @Override
    public int transformPage(String location){
        // -1 means that no adapter exists yet or that the label could not be mapped;
        // gotoPage(String) stops on -1.
        if(recycleAdapter == null){
            return -1;
        }
        return recycleAdapter.transformPage(location);
    }

    public MuPDFRecycleAdapter getAdapter(){
        return recycleAdapter;
    }

    /**
     * Hands the 0-based position to the adapter before a move or configuration change; the adapter
     * must exist.
     */
    public void adjustViewLocation(int position){
        recycleAdapter.adjustViewLocation(position);
    }

    /**
     * 跳到PDF文档pageName页
     * @param pageName
     */
    @Override
    public void gotoPage(String pageName) {
        // Maps a printed page label to a 0-based position and then moves to position + 1; for
        // example, a label at position 4 opens page 5.
        int transformPage = recycleAdapter.transformPage(pageName);
        if(transformPage == -1) return;
        gotoPage(transformPage + 1);
    }

    /**
     * Converts the 1-based page to a position before asking the adapter for its label, so page 1
     * queries position 0.
     */
    @Override
    public String transformPage(int position){
        return recycleAdapter.transformPage(position - 1);
    }

    /**
     * 拖动pdf后获取当前pdf正在显示
     * @return
     */
    @Override
    public int getPage() {
        // Current 1-based page as held in the view model's index; callers subtract one to get the
        // adapter position.
        return viewModel.getIndex().get();
    }



    /**
     * 绘制线条完成回调
     */
    @Override
    public void drawLineCompeteEvent(int position, PdfLineDataBean pdfLineDataBean,
                                     List<PdfLineDataBean> pdfLineDataBeans) {
    }

    /**
     * 绘制点线完成回调
     */
    @Override
    public void drawDottedLineCompeteEvent(int position, PdfLineDataBean pdfLineDataBeans,
                                     String  jsonStr) {
        String log = "---->DottedLineCompete   position = " + position +
                "  pdfLineDataBean =  " + pdfLineDataBeans + "   text = " + jsonStr;
    }

    @Override
    public void onTextBrowserSearch(String text) {
        String log = "---->onTextBrowserSearch    onTextBrowserSearch = " + text;
    }

    /**
     * The current position is passed to adjustViewLocation before the superclass handles the
     * change. The adapter is then flagged as switching screens, and prepareOrientation re-reads
     * the orientation to pick the paging axis.
     */
    @Override
    @SuppressLint("RestrictedApi")
    public void onConfigurationChanged(Configuration newConfig){
        if (recycleAdapter != null) {
            adjustViewLocation(getPage() - 1);
        }
        super.onConfigurationChanged(newConfig);
        if (recycleAdapter != null) {
            recycleAdapter.setScreenSwitchTag(true);
        }
        prepareOrientation();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_pdf_reads, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initRxBinding();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Branches on resultCode, not requestCode. For 21, an empty "recover" extra applies the
     * returned crop rectangle and any other value restores the bitmap. For 20, the mode switches
     * to Searching. Other codes, and a null intent, are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data == null) return;
        switch (resultCode){
            case 21://截取bitmap
                Rect rect = data.getParcelableExtra("croprect");
                String recover = data.getStringExtra("recover");
                if(TextUtils.isEmpty(recover)) {
                    recycleAdapter.setCropRect(rect);
                }else {
                    recycleAdapter.recoverBitmap();
                }
                String log = "----->  rect = " + rect;
                break;
            case 20://打开搜索界面
                mMode = Mode.Searching;
                break;
        }
    }

    /**
     * 绘制点线数据
     */
    public void setDottedLineData(List<PdfLineDataBean> lineDataBeans, int pageNumer){
        // Takes a 1-based page number and passes position pageNumer - 1 to the adapter, together
        // with the list view.
        if(lineDataBeans != null && recycleAdapter != null) {
            recycleAdapter.setDottedLine(mRecyclerView, lineDataBeans, pageNumer - 1);
        }
    }

    @Override
    public void setDrawLineData(List<List<PdfLineDataBean>> lineSet){
    }

    /**
     * Builds one empty list per adapter item, matching the per-page layout the adapter expects for
     * line data.
     */
    private List<List<PdfLineDataBean>> setDottedLine() {
        List<List<PdfLineDataBean>> lineDataBeanList = new ArrayList<>();
        for (int i = 0; i < getAdapterSize(); i++) {
            lineDataBeanList.add(new ArrayList<PdfLineDataBean>());
        }
        return lineDataBeanList;
    }

    /**
     * 绘制点线界限
     * @return
     */
    private List<List<PdfLineDataBean>> setDottedLineData() {
        // Builds getRealTotalPage() - 1 empty lists. With the default getRealTotalPage of 0 the
        // loop condition is 0 < -1, so the result is an empty list until a subclass overrides the
        // total.
        List<List<PdfLineDataBean>> lineDataBeanList = new ArrayList<>();
        for (int i = 0; i < getRealTotalPage() - 1; i++) {
            lineDataBeanList.add(new ArrayList<PdfLineDataBean>());
        }
        return lineDataBeanList;
    }
    @Override
    public boolean isNeedDrawLine(){
        return true;
    }

    @Override
    public boolean isCanDrawDottedLine(){
        return true;
    }

    @Override
    public long getRealTotalPage(){return 0;}

    @Override
    public int getFootLayout() {
        return 0;
    }

    @Override
    public int getHeadLayout() {
        return 0;
    }

    @Override
    public BaseDataBindingAdapter.BaseViewHolder getHeadViewHolder(View view) {
        return null;
    }

    @Override
    public BaseDataBindingAdapter.BaseViewHolder getHootViewHolder(View view) {
        return null;
    }

    /**
     * Supplies the view that initView adds to templateParentLayout; subclasses override it.
     */
    @Override
    public View templateView() {
        return null;
    }

    /**
     * Hook called by savePageState with the 1-based page after every recorded page change.
     */
    @Override
    public void updataProgress(int position){

    }

    /**
     * @param item 删除划线
     */
    @Override
    public void deleteLine(PdfLineDataBean item){

    }

    /**
     * 设置划线数据
     */
    public void setLineData(List<PdfLineDataBean> lineDataBeans, int pageNumer){
        // Takes a 1-based page number and passes position pageNumer - 1 to the adapter.
        if(lineDataBeans != null && recycleAdapter != null) {
            recycleAdapter.setLines(mRecyclerView, lineDataBeans, pageNumer - 1);
        }
    }

    /**
     * Sized by the adapter's item count, so it returns an empty list before openBook or
     * openLocalBook has created the adapter.
     */
    public List<List<PdfLineDataBean>> setLineData() {
        List<List<PdfLineDataBean>> lineDataBeanList = new ArrayList<>();
        for (int i = 0; i < getAdapterSize(); i++) {
            lineDataBeanList.add(new ArrayList<PdfLineDataBean>());
        }
        return lineDataBeanList;
    }

    /**
     * The order matters: init lets the subclass run first, and the layout manager and snap helper
     * must exist before prepareOrientation uses them. The view model is created last and only
     * once, so getPage and the page methods that dereference it need onCreate to have completed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(this);
        linearLayoutManager = new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollHorizontally() {
                return canScrollHorizontally;
            }
            @Override
            public boolean canScrollVertically() {
                return canScrollVertically;
            }
        };
        if(pagerSnapHelper == null){
            pagerSnapHelper = new PagerSnapHelper();
        }

        prepareOrientation();
        if (viewModel == null) {
            viewModel = new BasePdfReadFragmentViewModel();
        }
    }

    /**
     * Receives this fragment as the reader interface during onCreate, before any views exist.
     */
    protected abstract void init(IPdfReader pdfReader);

    @Override
    public void getPageText(int number, OnGetPageTextListener pageTextListener) {
        // Takes a 1-based page and queries the adapter at page - 1; the result is delivered
        // through the listener.
        recycleAdapter.getPageText(number - 1, pageTextListener);
    }

    protected int getAllPageCount(){
        return recycleAdapter.getLocalPageCount();
    }

    /**
     * getAdapterSize and getTotalPage both return the adapter's item count, or 0 before the
     * adapter exists; gotoPage uses the latter as its upper bound.
     */
    public int getAdapterSize(){
        if(recycleAdapter != null){
            return recycleAdapter.getItemCount();
        }
        return 0;
    }

    /**
     * 总页数
     * @return
     */
    @Override
    public int getTotalPage(){
        if(recycleAdapter != null){
            return recycleAdapter.getItemCount();
        }
        return 0;
    }

    public List<List<PdfLineDataBean>> getLineData(){
        if(recycleAdapter != null){
            return recycleAdapter.getLine();
        }
        return null;
    }

    /**
     * Releases the adapter's bitmaps and drops the adapter. After this, methods that check
     * recycleAdapter for null do nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(recycleAdapter != null){
            recycleAdapter.releaseBitmap();
        }
        recycleAdapter = null;
        System.gc();
        System.gc();
    }

    /**
     * The mode changes at once, while clearing search state and redrawing in the adapter is posted
     * to the list's message queue, so it runs after any pending layout.
     */
    public void closeSearch(){
        mMode = Mode.Viewing;
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                recycleAdapter.closeSearch();
                recycleAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void searchForward(PDFSearchTextListener searchTextListener) {
        // Starts from the first occurrence of jumpPage, so duplicate entries are skipped
        // backwards. On the last page the index is raised by one. Example: pageIndexInt [2,5,9]
        // and jumpPage 5 give index 1 and previous 0, so the reader opens page 3 and jumpPage
        // becomes 2. An index of 0, or -1 when jumpPage is absent, reports an error through the
        // listener, or through a toast if there is none.
        if(pageIndexInt == null) return;
        int index = pageIndexInt.indexOf(jumpPage);
        if(getPage() == getSplitFileUrls().size()){
            index += 1;
        }

        int previous = index - 1;
        if (index <= 0) {//没有上一页
            if(searchTextListener != null){
                searchTextListener.onSearchError();
            }else {
                Toast.makeText(getContext(), "暂无上一页", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if(previous < 0) return;
        Integer integer = pageIndexInt.get(previous);
        gotoPage(integer + 1);
        jumpPage = integer;
        if(searchTextListener != null){
            searchTextListener.onSearchSucceed();
        }
    }

    @Override
    public void searchFollowing(PDFSearchTextListener searchTextListener) {
        // Starts from the last occurrence of jumpPage, so duplicate entries are skipped forwards.
        // Example: with [2,5,9] and jumpPage 5, next is 2, so the reader opens page 10 and
        // jumpPage becomes 9. From jumpPage 9, next would be 3, which is past the last index, so
        // it reports an error. A jumpPage that is not in the list also reports an error.
        if(pageIndexInt == null) return;
        int index = pageIndexInt.lastIndexOf(jumpPage);
        int next = index + 1;
        if (index == -1 || next > (pageIndexInt.size() - 1)) {
            if(searchTextListener != null){
                searchTextListener.onSearchError();
            }else {
                Toast.makeText(getContext(), "暂无下一页", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        Integer integer = pageIndexInt.get(next);
        gotoPage(integer + 1);
        jumpPage = integer;
        if(searchTextListener != null){
            searchTextListener.onSearchSucceed();
        }
    }

    /**
     * Callback for search navigation: onSearchError when no target exists in the requested
     * direction, onSearchSucceed after a jump has been issued.
     */
    public interface PDFSearchTextListener{
        void onSearchError();
        void onSearchSucceed();

    }

    /**
     * 跳到PDF文档pageNumber页
     * @param pageNumber
     */
    @Override
    public void gotoPage(int pageNumber){
        // Page 0 is treated as page 1; anything else outside 1..getTotalPage() is ignored. For
        // example, with 10 items, gotoPage(11) returns and gotoPage(3) scrolls to position 2.
        // pageChangClick, savePageState and the scroll always run for an accepted page, and
        // isCanContinueRead only decides whether setStatus follows.
        if(pageNumber == 0){
            pageNumber = 1;
        }
        if(pageNumber > getTotalPage() || pageNumber < 1) return;

        int position = pageNumber - 1;
        adjustViewLocation(position);

        pageChangClick(pageNumber);
        savePageState(pageNumber);
        smoothMoveToPosition(position);
        if(!isCanContinueRead(pageNumber)) return;
        setStatus(pageNumber);
    }


    /**
     * Skips the move unless the list, its adapter and a valid position all exist.
     * scrollToPositionWithOffset with offset 0 aligns the page with the start of the list. The
     * nearby downloads are posted so they run after that layout pass.
     */
    private void smoothMoveToPosition(final int position) {
        if (mRecyclerView == null) {
            return;
        }

        if (mRecyclerView.getAdapter() == null) {
            return;
        }

        if (position < 0 || position >= mRecyclerView.getAdapter().getItemCount()) {
            return;
        }

        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // 让mRecyclerView滚动到指定位置
        linearLayoutManager.scrollToPositionWithOffset(position, 0);
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                repareDownloadPDF(position);
            }
        });
    }

    private void downloadPDF(String url, int position, PDFDownloadListener downloadListener){
    }

    private void downloadPDF(String url, PDFDownloadListener downloadListener){
    }

    /**
     * Download listener tied to one adapter position; onProgress forwards a single refresh when
     * the state first reaches 4.
     */
    private class MyDownloadListener extends DownloadListener {

        /**
         * Guards onProgress so the completed state triggers refreshDownload only once per
         * listener, even if more progress events arrive.
         */
        private boolean isdiyici = true;

        private int position;

        public MyDownloadListener(int position) {
            this.position = position;
        }

        private PDFDownloadListener pdfDownloadListener;
        public MyDownloadListener(int position, PDFDownloadListener pdfDownloadListener) {
            this.position = position;
            this.pdfDownloadListener = pdfDownloadListener;
        }

        @Override
        public void onError(DownloadInfo info, String errorMsg, Exception e) {

        }

        @Override
        public void onFinish(DownloadInfo info) {
            String log = "---->onFinish position = " + position;
        }

        @Override
        public void onProgress(DownloadInfo info) {
            // 仅在第一次完成时刷新
            if(info.getState() == 4 && isdiyici){
                isdiyici = false;
                refreshDownload(info.getState(), info.getTargetPath(), position);
            }
        }
    }

    /**
     * State 5 redraws the item at that position. State 4 with a non-null path stores the file path
     * on the item and then redraws it. Other states, or a cleared adapter, change nothing.
     */
    private void refreshDownload(int status, String targetPath, int position){
        switch (status) {
            case 5:
                //下载错误 刷新界面
                if(recycleAdapter != null){
                    MuPDFRecycleAdapter.Item item = recycleAdapter.getItem(position);
                    recycleAdapter.notifyItemChanged(position);
                }
                break;
            case 4:
                //下载完成 刷新界面
                if(targetPath != null) {
                    File file = new File(targetPath);
                    String log = "---->refreshDownload position = " + position + " file = " + file.exists();
                    if (recycleAdapter != null) {
                        recycleAdapter.getItem(position).setFilePath(targetPath);
                        recycleAdapter.notifyItemChanged(position);
                    }
                }
                break;
        }
    }

    /**
     * Every caller in this class goes through this overload, so the forced branch always runs.
     */
    private void repareDownloadPDF(int position){
        repareDownloadPDF(position, true);

    }

    /**
     * With force, the page and up to three pages on each side are queued, as long as they fall
     * within 0..itemCount-1. Example: position 1 with 10 items queues 1, 2, 0, 3, 4. Without
     * force, a position more than three pages from the current one is handled the same way; near
     * the current page, pages whose url already has a DownloadManager record are skipped.
     */
    private void repareDownloadPDF(int position, boolean force){
        if(force){
            //并自动下载前面和后面的3条
            toDownloadPDF(position);
            for (int i = 0; i < 3; i++) {
                if(position + (i+1) < recycleAdapter.getItemCount()){
                    toDownloadPDF(position + (i+1));
                }
                if(position - (i+1) >= 0){
                    toDownloadPDF(position - (i+1));
                }
            }
            return;
        }

        DownloadManager downloadManager = DownloadService.getDownloadManager();

        //超出当前页前后3页范围时直接下载该页及前后3页
        if(position < (getPage() - 1 - 3) || position > (getPage() - 1 + 3)){
            toDownloadPDF(position);
            for (int i = 0; i < 3; i++) {
                if(position + (i+1) < recycleAdapter.getItemCount()){
                    toDownloadPDF(position + (i+1));
                }
                if(position - (i+1) >= 0){
                    toDownloadPDF(position - (i+1));
                }
            }
            return;
        }

        String url = recycleAdapter.getItem(position).url;

        DownloadInfo downloadInfo = null;
        if(!TextUtils.isEmpty(url)){
            downloadInfo = downloadManager.getDownloadInfoByKey(url);
        }
        if(downloadInfo == null){
            toDownloadPDF(position);
        }

        // 只下载前后3页中尚无下载记录的页
        for (int i = 0; i < 3; i++) {
            downloadInfo = null;
            if(position + (i+1) < recycleAdapter.getItemCount()){
                url = null;
                if(position + (i+1) < recycleAdapter.getItemCount()){
                    url = recycleAdapter.getItem(position + (i+1)).url;
                }
                if(!TextUtils.isEmpty(url)){
                    downloadInfo = downloadManager.getDownloadInfoByKey(url);
                }
                if(downloadInfo == null){
                    toDownloadPDF(position + (i+1));
                }
            }
            if(position - (i+1) >= 0){
                url = null;
                url = recycleAdapter.getItem(position - (i+1)).url;
                if(!TextUtils.isEmpty(url)){
                    downloadInfo = downloadManager.getDownloadInfoByKey(url);
                }
                if(downloadInfo == null){
                    toDownloadPDF(position - (i+1));
                }
            }
        }

    }

    /**
     * Only urls starting with "http" are fetched. The target is the adapter's cache dir plus "-"
     * and the position, the same key searchText later passes to findTask. The position travels as
     * the callback's flag, so errors and finished downloads refresh the right item.
     */
    private void toDownloadPDF(int position){
        String url = recycleAdapter.getItem(position).url;
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            PdfReader.PDFDownload(url, recycleAdapter.getCacheDir() + "-" + position , new IDownLoadCallBack(position){
                @Override
                public void onProgress(DownloadInfo info) {}

                @Override
                public void onError(DownloadInfo info, String errorMsg, Exception e, int flag) {
                    refreshDownload(info.getState(), info.getTargetPath(), flag);
                    String log = "---->onError errorMsg = " + errorMsg + "  position = " + flag;
                }

                @Override
                public void onFinish(DownloadInfo info, boolean isFinish) {

                }

                @Override
                public void onFinish(DownloadInfo info, int flag, boolean isFinish) {
                    // Only a download reported as finished refreshes the item; onError always
                    // refreshes with whatever state the info carries.
                    if(isFinish)
                    refreshDownload(info.getState(), info.getTargetPath(), flag);
                }
            });
        }
    }

    @SuppressLint("RestrictedApi")
    private void testRecycle(final MuPDFRecycleAdapter muPDFRecycleAdapter){
        if(muPDFRecycleAdapter == null) return;

        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(muPDFRecycleAdapter);
        pagerSnapHelper.attachToRecyclerView(mRecyclerView);
        muPDFRecycleAdapter.refreshData();
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                repareDownloadPDF(0);
            }
        });

        muPDFRecycleAdapter.setOnItemClickListener(new MuPDFRecycleAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                screenClickEvent();
            }

            @Override
            public void onDottedClick(int position) {
                dottedLineClickEvent();
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                int position = -1;
                int firstItemPosition = -1;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if( layoutManager instanceof LinearLayoutManager){
                    LinearLayoutManager linearLayoutManager = ((LinearLayoutManager)layoutManager);

                    position = linearLayoutManager.findLastVisibleItemPosition();
                    firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();

                    // Only when scrolling stops is the page committed. The last visible item is
                    // taken as the current page, so with two pages partly showing the later one
                    // wins. It drives the fetch, the view-model state and the page hooks with its
                    // 1-based number, in that order, and then calls pageTurningCallBack.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                        int firstItemPosition1 = linearLayoutManager.findFirstVisibleItemPosition();
                        repareDownloadPDF(lastItemPosition);
                        savePageState(lastItemPosition + 1);
                        setStatus(lastItemPosition + 1);
                        pageChangClick(lastItemPosition + 1);

                        pageTurningCallBack();

                        String log = "---->onBindViewHolder5   position = " + position +
                                " firstItemPosition =   " + firstItemPosition;
                    }
                    String log = "---->onBindViewHolder4   position = " + position +
                            " firstItemPosition =   " + firstItemPosition;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Under the vertical-paging orientations 0 or 2 the sign of dx sets the direction;
                // otherwise the sign of dy does.
                if (ScreenUtils.getRequestedOrientation(getActivity()) != 0 &&
                        ScreenUtils.getRequestedOrientation(getActivity()) != 2) {
                    if(dy >= 0){
                        isSlidingToLast = true;
                    }else {
                        isSlidingToLast = false;
                    }
                } else {
                    if(dx >= 0){
                        isSlidingToLast = true;
                    }else {
                        isSlidingToLast = false;
                    }
                }

                String log = "____>onScrolled dx =  " + dx + "  dy = " + dy;
            }
        });
    }

    @Override
    public void pageTurningCallBack(){

    }

    @Override
    public void pageChangClick(int page){

    }

    /**
     * Writes the 1-based page to beGoingIndex, passes it to checkCurrentPage, then calls
     * updataProgress; getPage reads the view model's index, not beGoingIndex.
     */
    private void savePageState(int page){
        viewModel.getBeGoingIndex().set(page);
        viewModel.checkCurrentPage(page);
        updataProgress(page);
    }

    /**
     * Sets jumpPage to the last http url that contains searchPage without first resetting it to
     * -1, so a miss keeps the previous target. If that page is already showing, the search runs in
     * place; otherwise the reader moves there and the search is posted to run after the move.
     */
    private void searchText(final String searchKey, final String searchPage, int position) {
        mKeyWord = searchKey;
        this.searchPage = searchPage;
        List<MuPDFRecycleAdapter.Item> dataList = recycleAdapter.getData();
        for (int i = 0; i < dataList.size(); i++) {
            String url = dataList.get(i).url;
            if(TextUtils.isEmpty(url)) continue;
            if (url.contains("http") && url.contains(this.searchPage)) {
                jumpPage = i;
            }
        }

        final DownloadInfo task = findTask(this.searchPage);
        if(getPage() - 1 == jumpPage){
            recycleAdapter.searchTest(searchKey, searchPage, jumpPage);
            if(task != null && task.getState() == 4){//下载完成
                recycleAdapter.notifyDataSetChanged();
            }
            return;
        }
        gotoPage(jumpPage + 1);
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                recycleAdapter.searchTest(searchKey, searchPage, getPage() - 1);
                if(task != null && task.getState() == 4){//下载完成
                    recycleAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void openBook(final ArrayList<String> urls, String cachePdfDir, String title) {
        if(recycleAdapter == null && viewModel != null && getContext() != null){
            recycleAdapter = new MuPDFRecycleAdapter(getContext(), urls, isOnlineRead(), cachePdfDir, title, this);
            recycleAdapter.setHorizontal(isHorizontal);
        }
        if(recycleAdapter != null){
            recycleAdapter.setLine(setLineData());
            recycleAdapter.setDottedLine(setDottedLineData());
            testRecycle(recycleAdapter);
        }
        PdfReadPrepare();
    }

    /**
     * Same flow as openBook for a single local document; the adapter is created with the online
     * flag fixed to true and an empty title.
     */
    public void openLocalBook(String document, String cacheDir, String fileName){
        if(recycleAdapter == null && viewModel != null && getContext() != null){
            recycleAdapter = new MuPDFRecycleAdapter(getContext(), document, true, cacheDir, "", this);
            recycleAdapter.setHorizontal(isHorizontal);
        }
        if(recycleAdapter != null){
            recycleAdapter.setLine(setLineData());
            recycleAdapter.setDottedLine(setDottedLineData());
            testRecycle(recycleAdapter);
        }
        PdfReadPrepare();
    }

    public void cropBitmap(){

    }

    @Override
    public void searchText(final String searchKey, final String searchPage, final ArrayList<String> pageIndexStr, PDFSearchTextListener searchTextListener) {
        jumpPage = -1;
        mKeyWord = searchKey;
        this.searchPage = searchPage;
        this.pageIndexStr = pageIndexStr;
        pageIndexInt = new ArrayList<>();
        List<MuPDFRecycleAdapter.Item> dataList = recycleAdapter.getData();
        for (int i = 0; i < dataList.size(); i++) {
            String url = dataList.get(i).url;

            for (int j = 0; j < pageIndexStr.size(); j++) {
                if (url.contains(pageIndexStr.get(j))) {
                    pageIndexInt.add(i);
                }
            }
        }

        for (int i = 0; i < pageIndexInt.size(); i++) {
            String log = "----> pageIndexInt = " + i + "   " + pageIndexInt.get(i);
        }

        for (int i = 0; i < dataList.size(); i++) {
            String url = dataList.get(i).url;
            //记录最后一次searchPage与searchKey命中的页码，比较searchPage、searchKey
            if(TextUtils.isEmpty(url)) continue;
            if (url.contains("http") && url.contains(this.searchPage)) {
                jumpPage = i;
            }
        }

        DownloadInfo task = findTask(recycleAdapter.getCacheDir() + "-" + this.jumpPage);
        if(getPage() - 1 == jumpPage){
            recycleAdapter.searchTest(searchKey, searchPage, jumpPage);
            if(task != null && task.getState() == 4){//下载完成
                recycleAdapter.notifyDataSetChanged();
            }
            if(searchTextListener != null){
                searchTextListener.onSearchSucceed();
            }
        }else {
            //如果大于总页数或者小于1则返回
            if(jumpPage + 1 > getTotalPage() || ((jumpPage + 1) < 1)) {
                if(searchTextListener != null){
                    searchTextListener.onSearchError();
                }
                return;
            }
            // After the move, a posted task searches the now-current page and, if a view holder
            // for jumpPage is laid out, highlights mKeyWord on its page image. onSearchSucceed
            // fires right after the post, before that highlight has run.
            gotoPage(jumpPage + 1);
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    recycleAdapter.searchTest(searchKey, searchPage, getPage() - 1);

                    RecyclerView recyclerView = mRecyclerView;
                    RecyclerView.ViewHolder viewHolders = getViewHolder(recyclerView, jumpPage);
                    if (viewHolders instanceof MuPDFRecycleAdapter.ItemViewHolde) {
                        ItemReadMupdfsBinding bind = ((MuPDFRecycleAdapter.ItemViewHolde) viewHolders).bind;
                        if(bind != null){
                            bind.ivPhoto.setSearchBoxes(mKeyWord);
                        }

                    }
                }
            });
            if(searchTextListener != null){
                searchTextListener.onSearchSucceed();
            }
        }
    }

    /**
     * Works like the four-argument version, but without a listener. With no matching url it
     * does not move.
     */
    @Override
    public void searchText(final String searchKey, final String searchPage, final ArrayList<String> pageIndexStr) {
        // Same steps as the four-argument version; a jumpPage of -1 returns here without any
        // report.
        jumpPage = -1;
        mKeyWord = searchKey;
        this.searchPage = searchPage;
        this.pageIndexStr = pageIndexStr;
        pageIndexInt = new ArrayList<>();
        List<MuPDFRecycleAdapter.Item> dataList = recycleAdapter.getData();
        for (int i = 0; i < dataList.size(); i++) {
            String url = dataList.get(i).url;

            for (int j = 0; j < pageIndexStr.size(); j++) {
                if (url.contains(pageIndexStr.get(j))) {
                    pageIndexInt.add(i);
                }
            }
        }

        for (int i = 0; i < pageIndexInt.size(); i++) {
            String log = "----> pageIndexInt = " + i + "   " + pageIndexInt.get(i);
        }

        for (int i = 0; i < dataList.size(); i++) {
            String url = dataList.get(i).url;
            //记录最后一次searchPage与searchKey命中的页码，比较searchPage、searchKey
            if(TextUtils.isEmpty(url)) continue;
            if (url.contains("http") && url.contains(this.searchPage)) {
                jumpPage = i;
            }
        }

        DownloadInfo task = findTask(recycleAdapter.getCacheDir() + "-" + this.jumpPage);
        if(getPage() - 1 == jumpPage){
            recycleAdapter.searchTest(searchKey, searchPage, jumpPage);
            if(task != null && task.getState() == 4){//下载完成
                recycleAdapter.notifyDataSetChanged();
            }
        }else {
            if(jumpPage < 0) return;
            gotoPage(jumpPage + 1);
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    recycleAdapter.searchTest(searchKey, searchPage, getPage() - 1);

                    RecyclerView recyclerView = mRecyclerView;
                    RecyclerView.ViewHolder viewHolders = getViewHolder(recyclerView, jumpPage);
                    if (viewHolders instanceof MuPDFRecycleAdapter.ItemViewHolde) {
                        ItemReadMupdfsBinding bind = ((MuPDFRecycleAdapter.ItemViewHolde) viewHolders).bind;
                        if(bind != null){
                            bind.ivPhoto.setSearchBoxes(mKeyWord);
                        }

                    }
                }
            });
        }
    }

    /**
     * Returns null when no holder is laid out for that position, for example a page far off
     * screen, which is why callers check the type before using the binding.
     */
    public RecyclerView.ViewHolder getViewHolder(RecyclerView recyclerView, int position) {
        if(recyclerView == null) return null;
        RecyclerView.ViewHolder viewHolders = recyclerView.findViewHolderForAdapterPosition(position);
        if(viewHolders instanceof MuPDFRecycleAdapter.ItemViewHolde){
            MuPDFRecycleAdapter.ItemViewHolde itemViewHolde = (MuPDFRecycleAdapter.ItemViewHolde) viewHolders;
            viewHolders = itemViewHolde;
        }
        return viewHolders;
    }

    /**
     * 设置是否开启文字选择
     * @param isPageText
     */
    @Override
    public void setOpenPagetext(boolean isPageText) {
        // Ignored until an adapter exists.
        if(recycleAdapter == null) return;
        recycleAdapter.setOpenPagetext(isPageText);

    }

    @Override
    public BasePdfReadFragment getBasePdfReadFragment() {
        return this;
    }

    public Mode getmMode() {
        return mMode;
    }

    /**
     * 是否为在线浏览
     * @return
     */
    @Override
    public boolean isOnlineRead(){
        // Default false; openBook passes it to the adapter constructor, while openLocalBook always
        // passes true.
        return false;
    }
}
