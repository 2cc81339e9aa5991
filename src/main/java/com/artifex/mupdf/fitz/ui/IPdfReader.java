package com.artifex.mupdf.fitz.ui;

import android.view.View;

import com.artifex.mupdf.fitz.adapter.BaseDataBindingAdapter;
import com.artifex.mupdf.fitz.bean.AudioBean;
import com.artifex.mupdf.fitz.bean.PdfLineDataBean;
import com.artifex.mupdf.fitz.eventListener.OnGetPageTextListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract between the reading fragment and the reader implementation.
 * BasePdfReadFragmentViewModel keeps one and returns it from getiPdfReader.
 */
public interface IPdfReader {


    /**
     * 设置画线数据
     *
     * @param dataBeans
     */
    void setDrawLineData(List<List<PdfLineDataBean>> dataBeans);

    /**
     * 是否可以画线
     *
     * @return
     */
    boolean isCanDrawDottedLine();

    /**
     * 完成画线
     */
    void drawLineCompeteEvent(int pageIndex, PdfLineDataBean dataBean, List<PdfLineDataBean> drawDatabeans);

    /**
     * 删除画线内容
     *
     * @param dataBean
     */
    void deleteLine(PdfLineDataBean dataBean);

    /**
     * 打开书籍
     *
     * @param path
     * @param url
     * @param name
     */
    void openBook(ArrayList<String> path, String url, String name);


    int getTotalPage();

    /**
     * Returns a long while getTotalPage returns an int. Nothing here ties the two counts together.
     */
    long getRealTotalPage();

    /**
     * The view model keeps its own allowReadPercentage, which starts at 0.00 and is set on its
     * own. Keep the two in step by hand.
     */
    double getAllowReadPercentage();

    /**
     * @param fileTxt
     * @return 点击打开的页码
     */
    int transformPage(String fileTxt);

    ArrayList<String> getSplitFileUrls();

    /**
     * 搜索
     *
     * @param searchText
     * @param s
     * @param tem
     * @param pdfSearchTextListener
     */
    void searchText( String searchText, String s, ArrayList<String> tem, BasePdfReadFragment.PDFSearchTextListener pdfSearchTextListener);

    /**
     * 搜索
     *
     * @param s
     * @param tem
     */
    void searchText( String searchText, String s, ArrayList<String> tem);

    /**
     * 上一个
     *
     * @param pdfSearchTextListener
     */
    void searchForward(BasePdfReadFragment.PDFSearchTextListener pdfSearchTextListener);

    /**
     * 下一个
     *
     * @param pdfSearchTextListener
     */
    void searchFollowing(BasePdfReadFragment.PDFSearchTextListener pdfSearchTextListener);

    /**
     * 横向滚动
     */
    void horizontalScroll();

    /**
     * 竖向滚动
     */
    void verticalScroll();

    /**
     * @return 是否是横向
     */
    boolean isHorizontals();

    /**
     * Returns the text directly. getPageText(int, OnGetPageTextListener) instead delivers it
     * through a callback.
     */
    String getPageText(AudioBean audioBean);


    /**
     * Opposite direction to transformPage(String): takes a page number and returns text.
     */
    String transformPage(int getPage);

    /**
     * 獲取頭佈局
     *
     * @return
     */
    int getHeadLayout();

    /**
     * 獲取尾佈局
     *
     * @return
     */
    int getFootLayout();

    /**
     * @return 是否是横向滚动
     */
    boolean isDirectionSrolls();

    /**
     * 是否需要画线
     *
     * @return
     */
    boolean isNeedDrawLine();

    /**
     * @return 是否允许逆推语音
     */
    boolean isCanContinueRead(int page);

    /**
     * 上一级
     */
    void prePage();

    /**
     * 下一级
     */
    void nextPage();

    int getPage();

    /**
     * 修改进度
     *
     * @param currentNum
     */
    void updataProgress(int currentNum);

    /**
     * 页面切换之后
     */
    void pageChangClick(int currentNum);

    /**
     * @return 是否为线上
     */
    boolean isOnlineRead();

    /**
     * @return 内部PDF_View
     */
    View templateView();

    /**
     * 刷新view
     *
     * @param mabiList
     */
    void refreshPage(ArrayList mabiList);

    /**
     * 翻页回调
     */
    void pageTurningCallBack();

    /**
     * Only the horizontal flag has a matching getter in this contract.
     */
    void setCanScrollHorizontally(boolean canScrollHorizontally);

    void setCanScrollVertically(boolean canScrollVertically);

    /**
     * 是否可以循环滚动
     *
     * @return
     */
    boolean isCanScrollHorizontally();

    /**
     * 点击事件
     */
    void screenClickEvent();

    /**
     * 关闭
     */
    void onCloseClick();

    /**
     * 長按事件
     */
    void LongClickEventCallBack();

    /**
     * 跳转到指定页面
     *
     * @param page
     */
    void gotoPage( int page);


    /**
     * Same as gotoPage(int), but the page is given as text.
     */
    void gotoPage(String page);

    /***
     * 添加头尾布局
     */
    void setOpenPagetext(boolean hasPagetext);

    /**
     * Build the holders for the layouts from getHeadLayout and getFootLayout.
     */
    BaseDataBindingAdapter.BaseViewHolder getHeadViewHolder(View inflate);

    BaseDataBindingAdapter.BaseViewHolder getHootViewHolder(View inflate);

    /**
     * 点击查询
     *
     * @param keyWord
     */
    void onTextBrowserSearch(String keyWord);

    boolean onTextCopy(String selectText);

    BasePdfReadFragment getBasePdfReadFragment();

    /**
     * 获取指定页面文字
     *
     * @param page
     * @param onGetPageTextListener
     */
    void getPageText( int page, OnGetPageTextListener onGetPageTextListener);

    /**
     * 点击划线的内容回调
     */
    void dottedLineClickEvent();

    /**
     * 画线内容点击回调
     */
    void drawDottedLineCompeteEvent(int pageIndex, PdfLineDataBean item, String lineDatasStr);


    /**
     * 刷新页面成功
     */
    void PdfRefreshPageSucceed();

    /**
     * PDF加载结束，分页也完成了
     */
    void PdfReadPrepare();


}
