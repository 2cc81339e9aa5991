/*
 * Shows a multi-page PDF as RecyclerView pages, either from one local file opened as a single
 * MuPDFCore or from a list of per-page URLs whose downloaded files are decrypted with key into one
 * core per Item. Binding a page routes it through a fixed ring of eight CacheItem slots chosen by
 * position modulo eight. The slot's setData starts Item.init, which loads the core and page size
 * in a background task. It then asks the slot to draw the page into a reused bitmap, optionally
 * cropped, and publish it through observable fields bound to the layout. Per-page line and
 * dotted-line data, the shared zoom matrices, the search keyword and a small cache of extracted
 * page text live on the adapter and are pushed into each PhotoView on bind. Taps, long presses and
 * selection releases open a copy and draw popup whose actions go back to the owning fragment.
 */
package com.artifex.mupdf.fitz.ui.core;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.artifex.mupdf.fitz.Configuration;
import com.artifex.mupdf.fitz.Cookie;
import com.artifex.mupdf.fitz.MuPDFCore;
import com.artifex.mupdf.fitz.Outline;
import com.artifex.mupdf.fitz.Point;
import com.artifex.mupdf.fitz.R;
import com.artifex.mupdf.fitz.StructuredText;
import com.artifex.mupdf.fitz.adapter.BaseDataBindingAdapter;
import com.artifex.mupdf.fitz.bean.AudioBean;
import com.artifex.mupdf.fitz.bean.PdfLineDataBean;
import com.artifex.mupdf.fitz.databinding.ItemReadMupdfsBinding;
import com.artifex.mupdf.fitz.eventListener.OnGetPageTextListener;
import com.artifex.mupdf.fitz.photoview.MyDispatchTouchEvent;
import com.artifex.mupdf.fitz.photoview.MyOnTouchEventListener;
import com.artifex.mupdf.fitz.photoview.OnDrawDottedLineListener;
import com.artifex.mupdf.fitz.photoview.OnDrawLineListener;
import com.artifex.mupdf.fitz.photoview.OnMatrixChangedListener;
import com.artifex.mupdf.fitz.photoview.OnPopWindowDismissListener;
import com.artifex.mupdf.fitz.photoview.OnScaleChangedListener;
import com.artifex.mupdf.fitz.photoview.PdfPopwindow;
import com.artifex.mupdf.fitz.photoview.PhotoView;
import com.artifex.mupdf.fitz.popwindow.PdfCrossPopWindow;
import com.artifex.mupdf.fitz.ui.BasePdfReadFragment;
import com.artifex.mupdf.fitz.ui.PDFDownloadListener;
import com.lzy.okserver.utils.DecryptPDFUtill;
import hc.library.common.utils.FileUtils;
import hc.library.common.utils.PxDpUtils;
import hc.library.common.utils.ScreenUtil;
import com.lzy.okserver.async.NormalAsyncTask;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;
import com.lzy.okserver.download.DownloadService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Positions in items, in line and mDottedLine and in the cache slots all mean the same adapter
 * position, so lists handed in from outside must be indexed the same way.
 */
public class MuPDFRecycleAdapter extends BaseDataBindingAdapter<MuPDFRecycleAdapter.Item, ViewDataBinding> {

    /**
     * Built from urls with empty entries skipped, so an Item's position field keeps its index in
     * urls. That index can run ahead of its index in items when an empty url comes before it.
     */
    private List<Item> items;
    private ArrayList<String> urls;
    private final Context mContext;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    /**
     * Decryption key for downloaded page files; when it is empty, decret(String) returns without
     * opening a core, so remote pages never get one.
     */
    private String key = "";
    private String mKeyWord;   // 关键字
    private String searchPage;  // 搜索的页码
    private int jumpPage; // 跳转页面
    private boolean screenSwitchTag = false;
    private int defaultWidth;
    private int defaultHeight;
    private float defaultScale;  //全局初始化的缩放比例
    /**
     * True only in the local-file constructor; it selects myCore and the page index for drawing
     * instead of each Item's own core and page 0.
     */
    private boolean isLocalRead = false; //是否是本地阅读器
    /**
     * Opened once from localPath by the local constructor and shared by every page; it stays null
     * in remote mode, which makes the outline and page-count queries return empty results.
     */
    private MuPDFCore myCore;  // 本地阅读器全局的core
    private OnPhotoViewTouchEvent onPhotoViewTouchEvent;
    private OnScaleChangedListener mScaleChangeListener;
    private OnGetPageTextListener getPageTextListener;
    //当前正在查找的第几页
    private int searchSelectedIndex = 0;
    private RectF[] mSearchBoxes;
    /**
     * Latest popup made by creatPdfPopWindow; binding any page dismisses it.
     */
    private PdfPopwindow pdfCopyPopwindow;
    /**
     * Together with directionSroll this picks the page layout in onBind: only isHorizontal true
     * with directionSroll false gives fixed-height pages, and that same pair makes onScaleEnd
     * ignore zoom results.
     */
    private boolean isHorizontal = true; //是否是横屏
    private boolean directionSroll = true; //滑动反向

    /**
     * Receives every touch from page views, forwarded by myOnTouch in each bound page.
     */
    public interface OnPhotoViewTouchEvent {
        void onTouch(View v, MotionEvent event);
    }

    /**
     * 是否开启取pdf页码文字
     */
    private boolean isOpenPagetext = false;

    /**
     * Per-page line lists indexed by adapter position; setLines and the draw-complete callback
     * change the inner lists in place instead of swapping them.
     */
    private List<List<PdfLineDataBean>> line = new ArrayList<>();
    private List<List<PdfLineDataBean>> mDottedLine = new ArrayList<>();

    /**
     * A null argument is ignored, so line is never null; the list is kept by reference, so later
     * changes by the caller show up on the next bind.
     */
    public void setLine(List<List<PdfLineDataBean>> line) {
        if (line != null){
            this.line = line;
        }
    }

    public List<List<PdfLineDataBean>> getLine() {
        return line;
    }

    /**
     * Remote mode: each non-empty url becomes an Item that keeps its urls index as position. The
     * markers firstPage and endPage become head (type 0) or foot (type 2) only when the fragment
     * supplies a layout id other than 0; otherwise they are ordinary pages.
     */
    public MuPDFRecycleAdapter(Context context, ArrayList<String> urls, boolean isLocalRead, String cacheDir,
                               String key, BasePdfReadFragment mBasePdfReadFragment) {
        super(context);
        mContext = context;
        // Set before the loop below because getHeadLayout and getFootLayout read it.
        this.mBasePdfReadFragment = mBasePdfReadFragment;
        linkedList = new LinkedList<>();
        // prepareScale reads mContext, so it has to run after mContext is assigned.
        prepareScale();
        this.urls = urls;
        this.isLocalRead = isLocalRead;
        this.cacheDir = TextUtils.isEmpty(cacheDir) ? "" : cacheDir;
        // PDF_INIT_SCALE is static and shared by every adapter; it multiplies page size in
        // createSafeBitmap and line coordinates in popup placement. For example, a 595×842 page at
        // 3.0 gives a 1785×2526 bitmap.
        Configuration.PDF_INIT_SCALE = 3.0;
        // Some cacheDir names force a lower scale; matching is by substring, so any directory name
        // that contains the text matches, and a later match overrides an earlier one.
        if (this.cacheDir.contains("防疫病 三字经——新型冠状病毒公众防护指南")){
            Configuration.PDF_INIT_SCALE = 1.0;
        }
        if (this.cacheDir.contains("预防新型冠状病毒感染")){
            Configuration.PDF_INIT_SCALE = 1.0;
        }
        if (this.cacheDir.contains("强信心 暖人心")){
            Configuration.PDF_INIT_SCALE = 1.0;
        }
        if (this.cacheDir.contains("P00001-01-34813-Pdf")){
            Configuration.PDF_INIT_SCALE = 2.0;
        }
        this.key = key;
        if (this.urls == null) this.urls = new ArrayList<>();
        items = new ArrayList<>();
        int size = this.urls.size();
        for (int i = 0; i < size; i++) {
            String s = this.urls.get(i);
            // Skipping an empty entry still advances i, so position values can have gaps compared
            // with item indexes.
            if (TextUtils.isEmpty(s)) continue;
            Item item = new Item(this.urls.get(i), i);
            if (item.url.equals("firstPage") && getHeadLayout() != 0) item.type = 0;
            else if (item.url.equals("endPage") && getFootLayout() != 0) item.type = 2;
            else item.type = 1;
            items.add(item);
        }
    }

    /**
     * Local mode: opens the file at localPath once as myCore and makes one plain page Item per
     * document page with an empty url. urls stays empty, so url-based lookups such as
     * transformPage(String) find nothing.
     */
    public MuPDFRecycleAdapter(Context context, String localPath, boolean isLocalRead, String cacheDir,
                               String key, BasePdfReadFragment mBasePdfReadFragment) {
        super(context);
        mContext = context;
        this.mBasePdfReadFragment = mBasePdfReadFragment;
        linkedList = new LinkedList<>();
        prepareScale();
        this.localPath = localPath;
        myCore = new MuPDFCore(localPath);
        this.isLocalRead = isLocalRead;
        this.cacheDir = TextUtils.isEmpty(cacheDir) ? "" : cacheDir;
        Configuration.PDF_INIT_SCALE = 3.0;
        if (this.cacheDir.contains("防疫病 三字经——新型冠状病毒公众防护指南")){
            Configuration.PDF_INIT_SCALE = 1.0;
        }
        if (this.cacheDir.contains("预防新型冠状病毒感染")){
            Configuration.PDF_INIT_SCALE = 1.0;
        }
        if (this.cacheDir.contains("强信心 暖人心")){
            Configuration.PDF_INIT_SCALE = 1.0;
        }
        if (this.cacheDir.contains("P00001-01-34813-Pdf")){
            Configuration.PDF_INIT_SCALE = 2.0;
        }
        this.key = key;
        if (urls == null) urls = new ArrayList<>();
        items = new ArrayList<>();
        // Page count comes from the document itself; an empty document gives an adapter with no
        // pages.
        int size = myCore.countPages();
        for (int i = 0; i < size; i++) {
            Item item = new Item("", i);
            item.type = 1;
            items.add(item);
        }
    }

    /**
     * Prefers the base adapter's count and falls back to items.size() when that count is zero.
     */
    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        return count == 0 ? items.size() : count;
    }

    /**
     * Reads items directly, so position must be a valid index into items.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    /**
     * Head and foot layouts and holders come from the fragment; a layout id of 0 there turns the
     * firstPage or endPage marker into an ordinary page.
     */
    @Override
    public int getHeadLayout() {
        return mBasePdfReadFragment.getHeadLayout();
    }

    /***
     * 第一页Holder创建(可重写创建自己的holder)
     * @param view
     * @return
     */
    public BaseViewHolder getHeadViewHolder(View view) {
        return mBasePdfReadFragment.getHeadViewHolder(view);
    }

    @Override
    public int getFootLayout() {
        return mBasePdfReadFragment.getFootLayout();
    }

    /***
     * 最后一页Holder创建(可重写创建自己的holder)
     * @param view
     * @return
     */
    public BaseViewHolder getHootViewHolder(View view) {
        return mBasePdfReadFragment.getHootViewHolder(view);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_read_mupdfs;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: //第一页样式
                return getHeadViewHolder(inflater.inflate(getHeadLayout(), parent, false));
            case 2: //最后一页样式
                return getHootViewHolder(inflater.inflate(getFootLayout(), parent, false));
            default: //不是第一页跟最后一页
                View view = inflater.inflate(getItemLayout(), parent, false);
                return new ItemViewHolde(view);
        }
    }

    @Override
    public BindView<Item, ViewDataBinding> onBindViewHolder() {
        return new BindView<Item, ViewDataBinding>() {
            @Override
            public void onBindViewHolder(ViewDataBinding binding, final Item item, final int position) {
                if (pdfCopyPopwindow != null){
                    pdfCopyPopwindow.dismiss();
                }
            }
        };
    }

    public void refreshData() {
        updateItems(items);
    }

    /**
     * Rebuilds items with the same rules as the remote constructor and refreshes; urls must not be
     * null. Cache slots are left as they are, and the new Item objects start without cores.
     */
    public void updataUrls(ArrayList<String> urls) {
        this.urls = urls;
        if (items == null) items = new ArrayList<>();
        items.clear();
        int size = urls.size();
        for (int i = 0; i < size; i++) {
            String s = urls.get(i);
            if (TextUtils.isEmpty(s)) continue;
            Item item = new Item(urls.get(i), i);
            if (item.url.equals("firstPage") && getHeadLayout() != 0) item.type = 0;
            else if (item.url.equals("endPage") && getFootLayout() != 0) item.type = 2;
            else item.type = 1;
            items.add(item);
        }
        refreshData();
    }

    /**
     * Copies the new lines into the existing inner list at position rather than replacing it, so a
     * PhotoView already holding that list sees the change. Nothing happens when position is
     * outside line or its entry is null; an on-screen page also gets the list and a posted
     * invalidate.
     */
    public void setLines(RecyclerView recyclerView, List<PdfLineDataBean> line, int position) {
        List<PdfLineDataBean> lines = null;
        if (position >= 0 && position < this.line.size()) {
            lines = this.line.get(position);
            if (lines != null) {
                lines.clear();
                lines.addAll(line);
            }
        }
        if (lines != null && recyclerView != null) {
            RecyclerView.ViewHolder viewHolder = getViewHolder(recyclerView, position);
            if (viewHolder != null) {
                if (viewHolder instanceof ItemViewHolde) {
                    final ItemViewHolde itemViewHolde = (ItemViewHolde) viewHolder;
                    itemViewHolde.bind.ivPhoto.setLineData(position, lines);
                    itemViewHolde.bind.ivPhoto.post(new Runnable() {
                        @Override
                        public void run() {
                            itemViewHolde.bind.ivPhoto.invalidate();
                        }
                    });
                }
            }
        }
    }

    /**
     * A null argument is ignored, so mDottedLine is never null; the list is kept by reference.
     */
    public void setDottedLine(List<List<PdfLineDataBean>> dottedLine) {
        if (dottedLine != null){
            mDottedLine = dottedLine;
        }
    }

    /**
     * Same in-place update as setLines, applied to the dotted-line list and the view's dotted-line
     * data.
     */
    public void setDottedLine(RecyclerView recyclerView, List<PdfLineDataBean> dottedLine, int position) {
        List<PdfLineDataBean> lines = null;
        if (position >= 0 && position < mDottedLine.size()) {
            lines = mDottedLine.get(position);
            if (lines != null) {
                lines.clear();
                lines.addAll(dottedLine);
            }
        }
        if (lines != null && recyclerView != null) {
            RecyclerView.ViewHolder viewHolder = getViewHolder(recyclerView, position);
            if (viewHolder != null) {
                if (viewHolder instanceof ItemViewHolde) {
                    final ItemViewHolde itemViewHolde = (ItemViewHolde) viewHolder;
                    itemViewHolde.bind.ivPhoto.setDottedLineData(position, lines);
                    itemViewHolde.bind.ivPhoto.post(new Runnable() {
                        @Override
                        public void run() {
                            itemViewHolde.bind.ivPhoto.invalidate();
                        }
                    });
                }
            }
        }
    }

    /**
     * 得到viewHolder
     *
     * @param recyclerView
     * @param position
     * @return 尽量不要做耗时操作
     */
    public RecyclerView.ViewHolder getViewHolder(RecyclerView recyclerView, int position) {
        if (recyclerView == null) return null;
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder == null) return viewHolder;
        if (!(viewHolder instanceof ItemViewHolde)) return viewHolder;
        return viewHolder;
    }

    public class ItemViewHolde extends BaseViewHolder {
        public final ItemReadMupdfsBinding bind;

        public ItemViewHolde(View itemView) {
            super(itemView);
            // The cast relies on this holder being built only for item_read_mupdfs, which
            // onCreateViewHolder ensures for ordinary page types.
            bind = (ItemReadMupdfsBinding) binding;
        }

        @Override
        public void onBind(final int position) {
            final Item item = getItem(position);

            String s = "---->liucheng3 while  position = " + position;

            // This branch uses full-size pages. Fixed heights are used only when horizontal with
            // directionSroll false.
            if (directionSroll || !isHorizontal){
                ViewGroup.LayoutParams layoutParams = bind.linearParent.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                bind.linearParent.setLayoutParams(layoutParams);
            }else {
                // Fixed-height mode: the first page fills the parent, the last page is 1.6 times
                // the screen width and the others 1.4 times. With a 1080-pixel width that gives
                // 1728 and 1512 pixels.
                ViewGroup.LayoutParams layoutParams = bind.linearParent.getLayoutParams();
                if (position == 0){
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                }else if (items.size() - 1 == position){
                    layoutParams.height = (int)(defaultWidth*1.6);
                }else {
                    layoutParams.height = (int)(defaultWidth*1.4); 
                }
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                bind.linearParent.setLayoutParams(layoutParams);
            }


            bind.normalPage.setVisibility(View.VISIBLE);
            // The Item keeps the latest binding so decret(String) can hand a newly opened core to
            // this page's PhotoView.
            item.setBinding(bind);
            // Line data is pushed only for positions that have an entry; position <= size - 1 is
            // the same as position < size.
            if (position <= line.size() - 1) {
                bind.ivPhoto.setLineData(position, line.get(position));
            }
            if (position <= mDottedLine.size() - 1) {
                bind.ivPhoto.setDottedLineData(position, mDottedLine.get(position));
            }
            bind.ivPhoto.setSearchBoxes(mKeyWord);
            // decret(String) compares this url tag before attaching a newly opened core, so a view
            // recycled to another page is not given this page's core.
            bind.ivPhoto.setTag(getItem(position).url);
            bind.ivPhoto.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            //设置缩放比例
            bind.ivPhoto.setScaleLevels(1.0f, 2.0f, 6.0f);
            bind.ivPhoto.getAttacher().setHorizontal(isHorizontal);
            bind.ivPhoto.getAttacher().setDirectionSroll(directionSroll);
            bind.ivPhoto.setCurrentScope(3);
            // While screenSwitchTag is false every page takes the shared base and supplementary
            // matrices saved at the last zoom end; when it is true the view resets its
            // supplementary matrix instead.
            if (!screenSwitchTag) {
                bind.ivPhoto.setInitMatrix(mBaseMatrix, mSuppMatrix);
            } else {
                bind.ivPhoto.resetSuppMatrixCopy();
            }
            bind.ivPhoto.setCropRect(cropRect);

            bind.ivPhoto.setOnScaleChangeListener(new OnScaleChangedListener() {
                @Override
                public void onScaleChange(float scaleFactor, float focusX, float focusY) {
                    if (mScaleChangeListener != null) {
                        mScaleChangeListener.onScaleChange(scaleFactor, focusX, focusY);
                    }
                    MuPDFRecycleAdapter.this.scaleFactor = scaleFactor;
                    MuPDFRecycleAdapter.this.screenSwitchTag = false;
                }

                @Override
                public void onScaleEnd(Matrix baseMatrix, Matrix suppMatrix) {
                    if (!directionSroll && isHorizontal) return;
                    if (mScaleChangeListener != null) {
                        mScaleChangeListener.onScaleEnd(baseMatrix, suppMatrix);
                    }
                    if (!isHorizontal) return;
                    mBaseMatrix = baseMatrix;
                    mSuppMatrix = suppMatrix;
                    // new Handler() binds to the calling thread's looper, here the touch
                    // callback's thread, so the delayed rebind runs on that same thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            inScaleed = true;
                            MuPDFRecycleAdapter.this.notifyDataSetChanged();
                        }
                    }, 1000);

                    String s1 = "--->mBaseMatrix = " + mBaseMatrix + "  mSuppMatrix = " + mSuppMatrix;
                }
            });

            // Every click, touch and draw listener below is installed only when an item click
            // listener is set, so pages bound before setOnItemClickListener get none of them.
            if (itemClickListener != null) {
                bind.ivPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 判断是否是点击笔记状态
                        int drawIndes = bind.ivPhoto.getDrawCilckIndex();
                        // -1 is a plain tap and -2 a tap on a dotted line; any other value is used
                        // as an index into this page's line list.
                        if (drawIndes == -1) {
                            if (pdfCopyPopwindow != null) {
                                pdfCopyPopwindow.dismiss();
                            }
                            bind.ivPhoto.invalidate();
                            itemClickListener.onClick(position);
                        } else if (drawIndes == -2) {
                            if (pdfCopyPopwindow != null) {
                                pdfCopyPopwindow.dismiss();
                            }
                            bind.ivPhoto.invalidate();
                            itemClickListener.onDottedClick(position);
                        } else {
                            String s1 = "---->drawIndes = " + drawIndes;
                            creatPdfPopWindow(bind.ivPhoto, position);
                            pdfCopyPopwindow.setmPosition(position);
                            pdfCopyPopwindow.setLineDraw(line.get(position), drawIndes);
                            // 展示菜单
                            if (bind.ivPhoto != null && mContext != null) {
                                Matrix matrix = new Matrix();
                                bind.ivPhoto.getDisplayMatrix(matrix);
                                float[] value = new float[9];
                                matrix.getValues(value);
                                float transX = value[Matrix.MTRANS_X];
                                float transY = value[Matrix.MTRANS_Y];
                                float scaleX = value[Matrix.MSCALE_X];
                                int x = defaultWidth / 2;
                                // The line's top in page units is scaled by PDF_INIT_SCALE and by
                                // the view's zoom, then shifted by the translation and the
                                // parent's top. For example, startY 100, scale 3, scaleX 0.5,
                                // transY 40 and top 0 give (300 + 80) × 0.5 = 190.
                                int y = (int) ((line.get(position).get(drawIndes).getStartY() *
                                        Configuration.PDF_INIT_SCALE + transY / scaleX) * scaleX) + bind.linearParent.getTop();
                                pdfCopyPopwindow.setLineTag(1);
                                pdfCopyPopwindow.showAtLocations(bind.ivPhoto, Gravity.START | Gravity.TOP, x, y);
                                String s2 = "---->drawIndes1 = " + drawIndes + " showX =  " + x + " showY =  " + y;
                                itemClickListener.onClick(position);
                                // Resetting to -1 returns the view to the plain-tap case handled
                                // by the first branch.
                                bind.ivPhoto.setDrawCilckIndex(-1);
                            }
                        }
                    }
                });
                bind.ivPhoto.
                        setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                if (itemLongClickListener != null) {
                                    itemLongClickListener.onLongClick(position);
                                }
                                // Select mode makes myUpListener show the copy popup on release
                                // even when the pointer location is 3.
                                bind.ivPhoto.getAttacher().setSelect(true);
                                bind.ivPhoto.invalidate();
                                return true;
                            }
                        });
                bind.ivPhoto.setMyOnTouchEventListener(new MyOnTouchEventListener() {
                    @Override
                    public void myUpListener(float upX, float upY, int drawIndes) {
                        if (bind.ivPhoto.getPointerLocation() != 3 || bind.ivPhoto.getAttacher().isSelect()) {
                            int x = (int) upX - 79;
                            // The popup sits 79 pixels left of the release point and 100 pixels
                            // plus 60dp above it. With upX 500, upY 800 and a density of 3, that
                            // is x 421 and y 520 plus the parent's top.
                            int y = (int) (upY - 100f - PxDpUtils.dp2px(mContext, 60)) + bind.linearParent.getTop();

                            // A release at (0,0) is treated as having no position, so nothing is
                            // shown.
                            if (upX == 0 && upY == 0) {
                                return;
                            }
                            creatPdfPopWindow(bind.ivPhoto, position);
                            pdfCopyPopwindow.setLineTag(0);
                            // 展示菜单
                            if (bind.ivPhoto != null && mContext != null) {
                                pdfCopyPopwindow.showAtLocation(bind.ivPhoto, Gravity.START | Gravity.TOP, x, y);
                                // A non-negative draw index hands that line to the popup with tag
                                // 1, the same pairing the click path uses; otherwise tag 0 is
                                // kept.
                                if (drawIndes > -1) {
                                    pdfCopyPopwindow.setLineDraw(line.get(position), drawIndes);
                                    pdfCopyPopwindow.setLineTag(1);
                                } else {
                                    pdfCopyPopwindow.setLineTag(0);
                                }
                            }
                        }
                    }

                    @Override
                    public void myOnTouch(View view, MotionEvent event) {
                        if (onPhotoViewTouchEvent != null) {
                            onPhotoViewTouchEvent.onTouch(view, event);
                        }
                    }

                    @Override
                    public void myUpListener(float upX, float upY) {

                    }
                });
                bind.ivPhoto.setMyDispatchTouchEvent(new MyDispatchTouchEvent() {
                    @Override
                    public void onDispatchEvent() {
                        if (isLocalRead) {
                            if (myCore != null && bind.ivPhoto.getmCore() == null) {
                                bind.ivPhoto.setMuPDFCore(myCore);
                            }
                        } else {
                            if (item.mCore != null && bind.ivPhoto.getmCore() == null) {
                                bind.ivPhoto.setMuPDFCore(item.mCore);
                            }
                        }
                    }
                });
                bind.ivPhoto.setOnPopWindowDismiss(new OnPopWindowDismissListener() {
                    @Override
                    public void onDismiss() {
                        String s1 = "----> pdfCopyPopwindow = " + pdfCopyPopwindow;
                    }
                });
                bind.emptyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onClick(position);
                    }
                });
                bind.ivPhoto.setOnDrawLineListener(new OnDrawLineListener() {
                    @Override
                    public void onDrawLineCompeteListener(int position1, List<PdfLineDataBean> dataBeans, List<PdfLineDataBean> dataBeans1) {
                        // Stores the view's finished lines for position1 in place, then reports
                        // the last entry whose net id is 0, together with dataBeans1, to the
                        // fragment. If there is no such entry, nothing is reported.
                        List<PdfLineDataBean> dataBeansFinal = null;
                        if (position <= line.size() - 1){
                            dataBeansFinal = line.get(position1);
                        }
                        if (dataBeansFinal == null){
                            return;
                        }
                        dataBeansFinal.clear();
                        dataBeansFinal.addAll(dataBeans);

                        PdfLineDataBean dataBeanFinal = null;
                        for (PdfLineDataBean lineDataBean : dataBeansFinal) {
                            if (lineDataBean.getNetId() == 0){
                                dataBeanFinal = lineDataBean;
                            }
                        }
                        if (dataBeanFinal != null){
                            mBasePdfReadFragment.drawLineCompeteEvent(position1, dataBeanFinal, dataBeans1);
                        }
                    }
                });
                bind.ivPhoto.setOnDrawDottedLineListener(new OnDrawDottedLineListener() {
                    @Override
                    public void onDrawLineCompeteListener(int position, PdfLineDataBean pdfLineDataBean, String string) {
                        // Dotted-line completion goes straight to the fragment without updating
                        // mDottedLine here.
                        mBasePdfReadFragment.drawDottedLineCompeteEvent(position, pdfLineDataBean, string);
                    }
                });
                bind.ivPhoto.setOnMatrixChangeListener(new OnMatrixChangedListener() {
                    @Override
                    public void onMatrixChanged(RectF rect) {

                    }
                });
            }

            int page = mBasePdfReadFragment.getPage();
            // Positions that are equal modulo cacheNumber share one slot. With 8 slots, positions
            // 3, 11 and 19 all use slot 3, and binding one takes the slot over from the others.
            CacheItem cacheItem = cacheItems[position % cacheNumber];

            if (cacheItem == null) {
                cacheItem = new CacheItem();
                cacheItems[position % cacheNumber] = cacheItem;
            }

            // setData must run before setNext and setViewModel, because it recomputes isNext and
            // resets the loading state the layout shows.
            cacheItem.setData(position);

            String s1 = "---->onBindViewHolder1   position = " + position + "  cacheItems = " + cacheItems +
                    "  position % cacheNumber = " + (position % cacheNumber) + "  current = " + position;

            bind.ivPhoto.getAttacher().setNext(cacheItem.isNext);
            if (!isLocalRead && item.mCore != null) {
                bind.ivPhoto.setMuPDFCore(item.mCore);
            }
            bind.setViewModel(cacheItem);
            if (!isLocalRead) {
                // This runs only when the item is not loading. setData marks it loading unless
                // inScaleed made it return early, so page text is normally requested from
                // prepareImageView after drawing.
                if (isOpenPagetext && !item.isLoading) {
                    // 是否开启
                    getPageText(item.mCore, position);
                }
            }
        }
    }

    /**
     * Outline and contents queries work only in local mode; without myCore they return null and
     * false.
     */
    public Outline[] getOutLines() {
        Outline[] outline = null;
        if (myCore != null){
            outline = myCore.getOutlines();
        }
       return outline;
    }

    public boolean hasTableofContent(){
        if (myCore != null){
           return myCore.hasOutline();
        }
        return false;
    }

    private String localPath;

    /**
     * Returns the part of the url after its last fn=, or an empty string for an out-of-range
     * position; a url ending in ?fn=p12 gives p12. A url without fn= gives lastIndexOf -1, so the
     * result starts at index 2.
     */
    public String transformPage(int postion) {
        String key = "";
        if (postion < 0 || postion >= getItemCount()) {
            return key;
        }
        String url = this.urls.get(postion);
        key = url.substring(url.lastIndexOf("fn=") + 3);
        return key;
    }

    /**
     * 根据url匹配页面进行定位
     *
     * @param page 匹配的字符串
     * @return 获取需要跳转的页面
     */
    public int transformPage(String page) {
        int page1 = -1;
        for (int i = 0; i < urls.size(); i++) {
            String url = this.urls.get(i);
            if (!TextUtils.isEmpty(url) && url.contains("http")) {
                if (!TextUtils.isEmpty(page)) {
                    if (url.contains(page)) {
                        page1 = i;
                        break;
                    }
                }
            }
        }
        return page1;
    }

    /**
     * Per-page state. In remote mode each Item owns a core opened from its decrypted page file,
     * plus its page size and cookie. In local mode only pageSize and cookie are filled, and the
     * shared myCore draws the page.
     */
    public class Item {
        public int type;

        public String url;
        public PDFDownloadListener mDownloadListener;
        private MuPDFCore mCore;
        public boolean isLoading;
        private volatile boolean isInit = false;
        private PointF pageSize;
        private Cookie cookie;
        private String mfilePath;
        private ItemReadMupdfsBinding binding;
        private int position;


        public Item(String url, int position) {
            this.url = url;
            this.position = position;
        }

        /**
         * The first call loads the page through initPdfView; once isInit is set, later calls skip
         * loading and only ask the page's slot to redraw.
         */
        private void init() {
            if (!isInit) {
                initPdfView();
            } else {
                refreshItemView(position, binding);
            }
        }

        private void initPdfView() {
            if (isInit) return;
            // In remote mode, isInit is set only once the stored file exists, so a page whose file
            // is not there yet is tried again on a later init. It is never reset afterwards.
            if (!isLocalRead && (TextUtils.isEmpty(mfilePath) || !FileUtils.isFileExists(mfilePath))) return;
            isInit = true;
            if (isLocalRead) {
                decret(position);
            } else {
                decret(mfilePath);
            }
        }

        /**
         * Creates the progress listener at most once and only for http urls; a progress state of 4
         * with a path decrypts that file.
         */
        private void download() {
            if (TextUtils.isEmpty(url)) return;
            if (!url.startsWith("http")) return;
            if (mDownloadListener != null) return;
            mDownloadListener = new PDFDownloadListener() {
                @Override
                public void onProgress(int progress, String filePath) {
                    refreshDownload(progress, filePath);
                }

                @Override
                public void onFinish(String filePath) {
                }

                @Override
                public void onError(String err) {
                }
            };
        }

        private void refreshDownload(int progress, String filePath) {
            // 4: 下载完成
            if (progress == 4 && filePath != null) {
                decret(filePath);
            }
        }


        public MuPDFCore getmCore() {
            return mCore;
        }

        public void setmCore(MuPDFCore mCore) {
            this.mCore = mCore;
        }

        public String getFilePath() {
            return mfilePath;
        }

        public ItemReadMupdfsBinding getBinding() {
            return binding;
        }

        public void setFilePath(String filePath) {
            this.mfilePath = filePath;
        }

        public void setBinding(ItemReadMupdfsBinding binding) {
            this.binding = binding;
        }

        /**
         * A rebind while a decrypt ran may have drawn the page empty, so its slot is marked
         * undrawn and the page is drawn again.
         */
        private void redrawAfterDecrypt(int position) {
            CacheItem slot = cacheItems[position % cacheNumber];
            if (slot != null && slot.tempIndex == position) slot.currentIndex = -1;
            refreshItemView(position, binding);
        }

        //异步耗时操作框架
        public void decret(int position) {
            NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<Serializable>() {

                @Override
                public Serializable doInBackground() {
                    try {
                        if (myCore != null) {
                            if (pageSize == null) {
                                pageSize = myCore.getPageSize(position);
                            }
                            //未取到页面尺寸时使用默认值
                            if (pageSize == null) {
                                pageSize = new PointF(defaultWidth, defaultHeight);
                            }
                            if (cookie == null) {
                                cookie = new Cookie();
                            }
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    return 0;
                }

                @Override
                public void onPostExecute(Serializable result) {
                    redrawAfterDecrypt(position);
                }

            });
        }

        @SuppressLint("CheckResult")
        public void decret(final String filePath) {
            if (TextUtils.isEmpty(filePath)) {
                return;
            }
            if (!FileUtils.isFileExists(filePath)) {
                return;
            }
            NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<Serializable>() {
                @Override
                public Serializable doInBackground() {
                    String key = MuPDFRecycleAdapter.this.key;
                    if (TextUtils.isEmpty(key)) {
                        return 0;
                    }
                    try {
                        // The core is opened once per Item; later calls only refresh the path,
                        // size and cookie.
                        if (mCore == null) {
                            byte[] aesPdfData = DecryptPDFUtill.decryWithoutCache(filePath, key);
                            mCore = new MuPDFCore(aesPdfData, "");
                            if (binding.ivPhoto.getTag().toString().equals(url))
                                binding.ivPhoto.setMuPDFCore(mCore);
                        }
                        if (mCore != null) {
                            mfilePath = filePath;
                            if (pageSize == null) {
                                pageSize = mCore.getPageSize(0);
                            }
                            //未取到页面尺寸时使用默认值
                            if (pageSize == null) {
                                pageSize = new PointF(defaultWidth, defaultHeight);
                            }
                            if (cookie == null) {
                                cookie = new Cookie();
                            }
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        // The error is shown only while the slot is still bound to this page, so a
                        // reused slot is not marked failed for another page.
                        CacheItem failedItem = cacheItems[position % cacheNumber];
                        if (failedItem != null && failedItem.tempIndex == position) {
                            failedItem.errorText.set("加载失败,请稍后重试");
                        }
                    }
                    return 0;
                }

                @Override
                public void onPostExecute(Serializable result) {
                    // key here is the adapter's field; when it is empty no work was done, so no
                    // redraw is asked for.
                    if (TextUtils.isEmpty(key)) {
                        return;
                    }
                    redrawAfterDecrypt(position);
                }
            });
        }
    }

    //固定的缓存数量
    private int cacheNumber = 8;

    /**
     * Becomes null after releaseBitmap, after which any bind or redraw that indexes it would fail.
     */
    private CacheItem[] cacheItems = new CacheItem[cacheNumber];

    public void setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
    }

    public String getCacheDir() {
        return cacheDir;
    }

    private String cacheDir;
    /**
     * Crop shared by all slots, in bitmap pixels; null means the full page. prepareImageView
     * clears it in vertical mode.
     */
    private Rect cropRect;
    private boolean inCropBitmap;
    /**
     * One-shot flag set one second after a horizontal zoom ends and consumed by the next setData.
     */
    private boolean inScaleed;
    /**
     * Matrices saved by the last horizontal zoom end; they stay null until then and are applied to
     * pages on bind while screenSwitchTag is false.
     */
    private Matrix mBaseMatrix = null;
    private Matrix mSuppMatrix = null;
    float[] values = new float[9];
    float scaleFactor = 2.0f;
    /**
     * Extracted page text for at most three recent pages, filled by getPageText(MuPDFCore, int).
     */
    private LinkedList<AudioBean> linkedList;

    /**
     * View model for one slot: the layout observes isLoading, errorText and bitmaps through
     * setViewModel. The index fields let background drawing notice when the slot has been rebound
     * to another page.
     */
    public class CacheItem {
        /**
         * One working bitmap per slot, created on the first draw and reused for every later page
         * in the slot.
         */
        private Bitmap bitmap;
        private Rect cacheCropRect;
        private Bitmap cropBitmap;
        /**
         * currentIndex is the page last drawn and tempIndex the page most recently bound; they
         * differ while a draw is owed, and -1 means none.
         */
        private volatile int currentIndex = -1;
        private volatile int tempIndex = -1;
        /**
         * Reference position for isNext; setData sets it to the bound page and adjustViewLocation
         * to its target page.
         */
        private volatile int adjustIndex = -1;
        private final ObservableBoolean isLoading = new ObservableBoolean(true);
        private final ObservableField<String> errorText = new ObservableField<>("");
        private final ObservableField<Bitmap> bitmaps = new ObservableField<>();
        /**
         * 2 when the bound page lies before adjustIndex, otherwise 1; onBind passes it to the
         * view's attacher.
         */
        private int isNext = 1;

        /**
         * Clears the reused bitmap to transparent and draws into it. Remote pages draw page 0 of
         * their own core and local pages draw page position of myCore. A missing core, size or
         * cookie leaves the bitmap untouched, any error sets the error text, and loading is
         * cleared in every case.
         */
        private void drawImage(int position) {
            final Item item = getItem(position);
            if (!isLocalRead) {
                try {
                    if (item.mCore != null && item.pageSize != null && item.cookie != null) {
                        //图片尺寸处理
                        if (bitmap == null) {
                            bitmap = createSafeBitmap(item.pageSize.x, item.pageSize.y);
                        }
                        bitmap.eraseColor(Color.TRANSPARENT);
                        item.mCore.drawPage(bitmap, 0, bitmap.getWidth(), bitmap.getHeight(),
                                0, 0, bitmap.getWidth(), bitmap.getHeight(), item.cookie);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    errorText.set("加载失败,请稍后重试");
                }
            } else {
                try {
                    if (myCore != null && item.pageSize != null && item.cookie != null) {
                        //图片尺寸处理
                        if (bitmap == null) {
                            bitmap = createSafeBitmap(item.pageSize.x, item.pageSize.y);
                        }
                        bitmap.eraseColor(Color.TRANSPARENT);
                        myCore.drawPage(bitmap, position, bitmap.getWidth(), bitmap.getHeight(),
                                0, 0, bitmap.getWidth(), bitmap.getHeight(), item.cookie);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    errorText.set("加载失败,请稍后重试");
                }
            }
            isLoading.set(false);
            item.isLoading = false;
        }

        private void prepareImageView(final int position) {
            NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<Serializable>() {
                @Override
                public Serializable doInBackground() {
                    boolean sameIndex = position == currentIndex;
                    // Draws until the drawn page matches the latest bound one, so a rebind during
                    // a draw is picked up in the same task; bound to 3 and rebound to 11 mid-draw,
                    // the loop draws 11 next. In vertical mode with a crop set, one pass draws and
                    // then clears the shared crop.
                    while (tempIndex != currentIndex || tempIndex == currentIndex
                            && !isHorizontal && cropRect != null) {
                        currentIndex = tempIndex;
                        drawImage(currentIndex);
                        if (tempIndex == currentIndex
                                && !isHorizontal && cropRect != null) {
                            cropRect = null;
                        }
                    }
                    // A rebind of the page already drawn, with the same crop as before,
                    // republishes the previous cropBitmap without cropping again.
                    if (sameIndex && cacheCropRect != null && cacheCropRect.equals(cropRect)) {
                        return 0;
                    }
                    if (bitmap == null) return 0;
                    // Without a crop the full working bitmap itself is published, so bitmaps and
                    // bitmap can hold the same object.
                    cropBitmap = bitmap;
                    if (cacheCropRect == null) cacheCropRect = new Rect();
                    if (cropRect == null) {
                        cacheCropRect = null;
                        return 0;
                    }
                    cacheCropRect.set(cropRect);
                    if (cropRect != null) {
                        cropBitmap = decodeRegionCrop(cacheCropRect, cropBitmap);
                    }
                    return 0;
                }

                @Override
                public void onPostExecute(Serializable result) {
                    isLoading.set(false);
                    final Item item = getItem(position);
                    item.isLoading = false;

                    // Published on completion so observers of bitmaps see the new image once the
                    // background work is done.
                    bitmaps.set(cropBitmap);

                    if (!isLocalRead) {
                        if (isOpenPagetext) {
                            // 是否开启
                            getPageText(item.mCore, position);
                        }
                    }
                }
            });
        }

        /**
         * Recycles the working bitmap and the published one, then clears the observable so the
         * layout drops its reference.
         */
        private void release() {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
                bitmap = null;
            }
            if (bitmaps.get() != null) {
                bitmaps.get().recycle();
                bitmaps.set(null);
            }
        }

        public ObservableBoolean getIsLoading() {
            return isLoading;
        }

        public ObservableField<String> getErrorText() {
            return errorText;
        }

        /**
         * Ignores requests for a page the slot no longer shows.
         */
        public void refreshData(int position) {
            if (position != tempIndex) return;
            prepareImageView(position);
        }

        public ObservableField<Bitmap> getBitmap() {
            return bitmaps;
        }

        public void setData(int positon) {
            // Consumes the one-shot zoom flag, so this rebind keeps the slot's current image and
            // index fields instead of reloading.
            if (inScaleed) {
                inScaleed = false;
                return;
            }
            // For example, after adjustViewLocation(10), binding page 9 gives isNext 2 and binding
            // page 11 gives 1.
            isNext = positon < adjustIndex ? 2 : 1;
            String s1 = "---->isNext2  =  " + isNext + "  tempIndex = " + tempIndex + "   position = " + positon;
            // The previous page's bitmap and error are cleared before the new position is stored,
            // so a reused view never shows the old page while loading. A rebind of the same page
            // keeps its error: prepareImageView does not draw it again, it republishes the result.
            bitmaps.set(null);
            isLoading.set(true);
            if (positon != tempIndex) errorText.set("");
            tempIndex = positon;
            adjustIndex = positon;
            Item item = getItem(positon);
            if (item != null) {
                item.isLoading = true;
                if (isLocalRead) {
                    item.init();
                } else {
                    // In remote mode, a stored path to an existing file, or position 0, goes straight
                    // to init. decret(String) itself returns without work when the path is empty or
                    // the file does not exist.
                    if ((!TextUtils.isEmpty(item.getFilePath()) && FileUtils.isFileExists(item.getFilePath())) || positon == 0) {
                        item.init();
                    } else {
                        // Without a local file the slot looks up the download named
                        // cacheDir-position. State 4 with an existing target stores the path and
                        // loads it, and state 5 shows the error image and ends loading. Any other
                        // state, or no entry, leaves the slot loading.
                        DownloadManager downloadManager = DownloadService.getDownloadManager();
                        if (!TextUtils.isEmpty(item.url) && item.url.startsWith("http")) {
                            DownloadInfo downloadInfo = downloadManager.getDownloadInfoByFileName(cacheDir + "-" + positon);
                            if (downloadInfo != null) {
                                // 4: 下载完成, 5: 下载出错
                                if (downloadInfo.getState() == 4) {
                                    String finishPath = downloadInfo.getTargetPath();
                                    if (!TextUtils.isEmpty(finishPath) && FileUtils.isFileExists(finishPath)) {
                                        item.setFilePath(finishPath);
                                        item.init();
                                    }
                                } else if (downloadInfo.getState() == 5) {
                                    Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.tupianjiazaicuowu3x);
                                    bitmaps.set(bitmap);
                                    isLoading.set(false);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the crop shared by all pages and rebinds them, so each slot crops its drawn bitmap in
     * prepareImageView. The rect is in bitmap pixels and must lie inside the scaled page bitmap,
     * or decodeRegion fails.
     */
    public void setCropRect(Rect rect) {
        this.cropRect = rect;
        this.inCropBitmap = true;
        notifyDataSetChanged();
    }

    private BasePdfReadFragment mBasePdfReadFragment;

    //适应不同分辨率的屏幕
    public void prepareScale() {
        defaultWidth = ScreenUtil.getScreenWidth(mContext);
        defaultHeight = ScreenUtil.getScreenHeight(mContext);
        defaultScale = defaultWidth > defaultHeight ? (float) defaultWidth / defaultHeight : 1f;
    }

    /**
     * Sizes a page bitmap as page size times PDF_INIT_SCALE and shrinks it when it would be too
     * large to allocate.
     */
    private Bitmap createSafeBitmap(float x, float y) {
        int wC = (int) (x * Configuration.PDF_INIT_SCALE);
        int hC = (int) (y * Configuration.PDF_INIT_SCALE);
        long pixelCount = (long) wC * hC;
        // Caps are 25 million pixels and 16384 pixels per side, and the stronger reduction wins.
        // For example, 6000×9000 is 54 million pixels, so scale is min(0.680, 1.82) = 0.680 and
        // the bitmap is 4082×6123. ARGB_8888 takes four bytes per pixel, so the cap is about 100
        // MB.
        if (pixelCount > 25000000L || wC > 16384 || hC > 16384) {
            double scale1 = Math.sqrt(2.5E07 / pixelCount);
            double scale2 = Math.min(16384.0 / wC, 16384.0 / hC);
            double scale = Math.min(scale1, scale2);
            wC = Math.max(1, (int) (wC * scale));
            hC = Math.max(1, (int) (hC * scale));
            String.format("Bitmap too large (%dx%d), scaling down to (%dx%d) with scale %.2f",
                    (int)(x * Configuration.PDF_INIT_SCALE),
                    (int)(y * Configuration.PDF_INIT_SCALE),
                    wC,
                    hC,
                    scale);
        }
        return Bitmap.createBitmap(wC, hC, Bitmap.Config.ARGB_8888);
    }

    /**
     * True makes the next bind reset each view's supplementary matrix instead of applying the
     * saved ones; any scale change sets it back to false.
     */
    public void setScreenSwitchTag(boolean screenSwitchTag) {
        this.screenSwitchTag = screenSwitchTag;
    }

    public boolean isScreenSwitchTag() {
        return screenSwitchTag;
    }

    /**
     * Clears the shared crop and rebinds, so slots publish their full bitmaps again.
     */
    public void recoverBitmap() {
        cropRect = null;
        notifyDataSetChanged();
    }

    /**
     * Crops by compressing the whole bitmap to JPEG at quality 100 and decoding only rect from
     * those bytes, so the result is a new bitmap without an alpha channel. IO and out-of-memory
     * errors are logged and return null. A rect outside the image is rethrown as
     * IllegalArgumentException naming the image size.
     */
    private Bitmap decodeRegionCrop(Rect rect, Bitmap bitmap) {
        String s1 = "--->decodeRegionCrop  rect = " + rect;
        Bitmap croppedBitmap = null;
        ByteArrayOutputStream outputStream = null;
        try {
            outputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            byte[] imageBytes = outputStream.toByteArray();
            BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(imageBytes, 0, imageBytes.length, false);
            int imageWidth = decoder.getWidth();
            int imageHeight = decoder.getHeight();
            Rect finalCrop = new Rect(rect.left + 0, rect.top + 0, rect.right, rect.bottom);
            try {
                croppedBitmap = decoder.decodeRegion(finalCrop, new BitmapFactory.Options());
            } catch (IllegalArgumentException e) {
                throw new IllegalArgumentException("Rectangle " + finalCrop + " is outside of the image ("
                        + imageWidth + "," + imageHeight + "," + 1 + ")", e);
            } finally {
                // The decoder is recycled in finally, whether the region decodes or throws.
                decoder.recycle();
            }
        } catch (IOException e) {
            Log.e("Error cropping image: " + e.getMessage(), String.valueOf(e));
        } catch (OutOfMemoryError e) {
            Log.e("OOM cropping image: " + e.getMessage(), String.valueOf(e));
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                Log.e("Error cropping image: " + e.getMessage(), String.valueOf(e));
            }
        }
        return croppedBitmap;
    }

    /**
     * Extracts page position's text off the main thread and hands it to the listener. The listener
     * still gets called, with null, when the position is out of range or the page has no core yet.
     */
    public void getPageText(final int position, final OnGetPageTextListener getPageTextListener) {
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<String>() {
            @Override
            public String doInBackground() {
                if (position >= 0 && position < getItemCount()) {
                    Item item = getItem(position);
                    MuPDFCore pdfCore = item.getmCore();
                    if (pdfCore == null) {
                        return null;
                    }
                    String text = getPageTest(pdfCore);
                    return text;
                }
                return null;
            }

            @Override
            public void onPostExecute(String s) {
                if (getPageTextListener != null) {
                    getPageTextListener.onText(s);
                }
            }
        });
    }

    /**
     * Builds the page text line by line, copying the text inside each line's bounding box from the
     * core's structured text and appending the pieces with no separator; a null core gives an
     * empty string.
     */
    public String getPageTest(MuPDFCore pdfCore) {
        StringBuffer pagetext = new StringBuffer();
        if (pdfCore == null) return pagetext.toString();
        StructuredText stext = pdfCore.getStructuredText();
        StructuredText.TextBlock[] tblocks = stext.getBlocks();
        for (StructuredText.TextBlock tblock : tblocks) {
            StructuredText.TextLine[] tlines = tblock.lines;
            for (StructuredText.TextLine tline : tlines) {
                com.artifex.mupdf.fitz.Rect b = tline.bbox;
                pagetext.append(pageText(b.x0, b.y0, b.x1, b.y1, stext));
            }
        }
        return pagetext.toString();
    }

    /**
     * Copies the text between the box's top-left and bottom-right corners.
     */
    private String pageText(float x0, float y0, float x1, float y1, StructuredText stext) {
        String s = "";
        s += stext.copy(new Point(x0, y0), new Point(x1, y1));
        return s;
    }

    /**
     * @param position  获取截存页面的位置
     */
    @SuppressLint("CheckResult")
    public void getPageText(final MuPDFCore mCore, final int position) {
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<String>() {
            @Override
            public String doInBackground() {
                String pageText = "";
                if (mCore == null) {
                    return null;
                }
                pageText = getPageTest(mCore);
                return pageText;
            }

            @Override
            public void onPostExecute(String s) {
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                AudioBean bean = new AudioBean();
                bean.setPosition(position);
                bean.setText(s);
                // When three pages are held, one is dropped from the front before adding, even if
                // the new page turns out to be a duplicate. For example, a cache of 4, 5, 6 plus
                // text for 7 becomes 5, 6, 7.
                if (linkedList.size() > 0) {
                    // 可以进行移除 总页码大于移除比较复杂
                    if (linkedList.size() >= 3) {
                        linkedList.removeFirst();
                    }
                }
                // 判断是否有重复的page
                boolean isExist = false;
                for (int i = 0; i < linkedList.size(); i++) {
                    AudioBean audioBean1 = linkedList.get(i);
                    if (bean.getPosition() == audioBean1.getPosition()) {
                        isExist = true;
                    }
                }
                if (!isExist) {
                    linkedList.add(bean);
                }
                // The fragment receives the cached entry that sits at getPage() − 1, if any.
                for (int i = 0; i < linkedList.size(); i++) {
                    AudioBean audioBean1 = linkedList.get(i);
                    int page = mBasePdfReadFragment.getPage() - 1;
                    if (audioBean1.getPosition() == page) {
                        mBasePdfReadFragment.getPageText(audioBean1);
                        String s2 = "---->getPageText  page = " + page + "  audioBean1.getPosition() = " + audioBean1.getPosition();
                        break;
                    }
                }
            }
        });

    }


    public boolean isOpenPagetext() {
        return isOpenPagetext;
    }

    /**
     * Turning it on rebinds every page so visible pages request their text; turning it off only
     * stops later requests.
     */
    public void setOpenPagetext(boolean openPagetext) {
        isOpenPagetext = openPagetext;
        if (openPagetext) {
            notifyDataSetChanged();
        }
    }

    /**
     * Stores the search keyword, page and jump target; onBind passes the keyword to each
     * PhotoView, so pages pick it up on their next bind because nothing here rebinds.
     */
    public void searchTest(String mKeyWord, String searchPage, int jumpPage) {
        this.mKeyWord = mKeyWord;
        this.searchPage = searchPage;
        this.jumpPage = jumpPage;
    }


    //关闭搜索
    public void closeSearch() {
        // Empty keyword and -1 jump target mark search as closed; shown pages keep their highlight
        // until rebound.
        mKeyWord = "";
        searchPage = "";
        jumpPage = -1;
    }

    /**
     * onClick covers plain taps, line-menu taps and taps on the empty layout; onDottedClick covers
     * taps on a dotted line.
     */
    public interface OnItemClickListener {
        void onClick(int postion);

        void onDottedClick(int postion);
    }

    public interface OnItemLongClickListener {
        void onLongClick(int postion);
    }

    /***********************************************文字搜索Rect代码部分**********************************************/
    private List<RectF[]> mSearchBoxList;

    /**
     * Grows rect in place to include other and returns the same object.
     */
    private com.artifex.mupdf.fitz.Rect unionRect(com.artifex.mupdf.fitz.Rect rect, com.artifex.mupdf.fitz.Rect other) {
        rect.union(other);
        return rect;
    }

    /***********************************************文字搜索Rect代码部分**********************************************/
    public void creatPdfPopWindow(final PhotoView photoView, final int position) {
        pdfCopyPopwindow = new PdfPopwindow(mContext);
        pdfCopyPopwindow.setNeedDrawLine(mBasePdfReadFragment.isNeedDrawLine());
        pdfCopyPopwindow.setAnimationStyle(R.style.popmenu_animation);
        pdfCopyPopwindow.setMyOnClickListening(new PdfPopwindow.MyOnClickListening() {
            @Override
            public void onTextCopyClick(View view, String address) {
                String copyTest = photoView.getCopyTest().trim();

                Log.e("myUpListener", "copyTest    text = " + copyTest);
                copyTest = copyTest.replace("\n", "");

                // The fragment gets the copied text first, after trimming and removing newlines.
                // Only when it returns false does the adapter apply the 800-character limit and
                // write to the clipboard; over the limit the selection is reset but the popup
                // stays open.
                boolean result = mBasePdfReadFragment.onTextCopy(copyTest);

                if (!result) {
                    if (copyTest.length() > 800) {
                        Toast.makeText(mContext, "复制内容不能超过800字，请重新复制", Toast.LENGTH_SHORT).show();
                        photoView.post(new Runnable() {
                            @Override
                            public void run() {
                                photoView.resetState();
                            }
                        });
                        return;
                    }
                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    clipboard.setText(copyTest);
                    // 使用Toast显示复制成功的信息。
                    Toast.makeText(mContext, "复制成功！", Toast.LENGTH_SHORT).show();
                }
                photoView.post(new Runnable() {
                    @Override
                    public void run() {
                        photoView.resetState();
                    }
                });
                pdfCopyPopwindow.dismiss();
                String s = "pdfCopyPopwindow  height = " + pdfCopyPopwindow.getHeight();
            }

            @Override
            public void onTextBrowserSearch(View view) {
                // Unlike copying, browser search passes the selected text as is, untrimmed and
                // with newlines kept.
                String copyTest = photoView.getCopyTest();
                mBasePdfReadFragment.onTextBrowserSearch(copyTest);
                photoView.post(new Runnable() {
                    @Override
                    public void run() {
                        photoView.resetState();
                    }
                });
                pdfCopyPopwindow.dismiss();
            }

            @Override
            public void onDrawLine(View view) {
                PdfCrossPopWindow pdfCrossPopWindow = new PdfCrossPopWindow(mContext);
                pdfCrossPopWindow.setDrawClickListening(new PdfCrossPopWindow.DrawClickListening() {
                    @Override
                    public void onColorLine(String color) {
                        // A chosen colour draws a mode-1 line in that colour, clears the click
                        // index and closes the copy popup.
                        photoView.drawLine(1, color);
                        photoView.setDrawCilckIndex(-1);
                        pdfCopyPopwindow.dismiss();
                    }

                    @Override
                    public void onWavy() {

                    }

                    @Override
                    public void onBackground() {

                    }
                });
                // Before showing the colour chooser, the popup gets this page's line list with
                // index 0 when the page has one.
                if (position <= line.size() - 1) {
                    pdfCopyPopwindow.setLineDraw(line.get(position), 0);
                }
                pdfCrossPopWindow.show(photoView, view, view.getHeight());
                String error = "onDrawLine  b.ivPhoto   = " + photoView.hashCode();
            }

            @Override
            public void onDrawDottedLine(View view) {
                // A dotted line (mode 4) is drawn only when the fragment allows it; otherwise the
                // popup just closes.
                if (!mBasePdfReadFragment.isCanDrawDottedLine()) {
                    pdfCopyPopwindow.dismiss();
                } else {
                    photoView.drawLine(4);
                    photoView.setDrawCilckIndex(-1);
                    pdfCopyPopwindow.dismiss();
                }
            }

            @Override
            public void deleteLine(View view, PdfLineDataBean pdfLineDataBean) {
                // Deletion is left to the fragment; a null line does nothing and keeps the popup
                // open.
                if (pdfLineDataBean != null) {
                    pdfCopyPopwindow.dismiss();
                    mBasePdfReadFragment.deleteLine(pdfLineDataBean);
                }
            }
        });
        pdfCopyPopwindow.setmPosition(position);
    }

    public void setGetPageTextListener(OnGetPageTextListener getPageTextListener) {
        this.getPageTextListener = getPageTextListener;
    }

    /**
     * This setter and setOnItemLongClickListener write the same field.
     */
    public void setItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public OnItemLongClickListener getItemLongClickListener() {
        return itemLongClickListener;
    }

    public boolean isHorizontal() {
        return isHorizontal;
    }

    public void setHorizontal(boolean horizontal) {
        this.isHorizontal = horizontal;
    }

    public boolean isDirectionSroll() {
        return directionSroll;
    }

    public void setDirectionSroll(boolean directionSroll) {
        this.directionSroll = directionSroll;
    }

    /**
     * 本地阅读器总页数
     */
    public int getLocalPageCount() {
        if (myCore != null) {
            return myCore.countPages();
        }
        return 0;
    }

    public OnPhotoViewTouchEvent getOnPhotoViewTouchEvent() {
        return onPhotoViewTouchEvent;
    }

    public void setOnPhotoViewTouchEvent(OnPhotoViewTouchEvent onPhotoViewTouchEvent) {
        this.onPhotoViewTouchEvent = onPhotoViewTouchEvent;
    }

    /**
     * Teardown: recycles every slot's bitmaps, then nulls cacheItems, urls and items, so no bind,
     * redraw or position lookup may follow it.
     */
    public void releaseBitmap() {
        for (CacheItem item : cacheItems) {
            if (item != null) {
                item.release();
            }
        }
        for (int i = 0; i < cacheItems.length; i++) {
            cacheItems[i] = null;
        }
        cacheItems = null;
        if (urls != null) {
            urls.clear();
            urls = null;
        }
        if (items != null) {
            items.clear();
            items = null;
        }
    }

    public ArrayList<String> getUrls() {
        return urls;
    }

    public void setUrls(ArrayList<String> urls) {
        this.urls = urls;
    }

    /**
     * Sends a redraw request to the slot for position; the slot ignores it unless it is still
     * bound to that page.
     */
    private void refreshItemView(int position, ItemReadMupdfsBinding binding) {
        CacheItem cacheItem = cacheItems[position % cacheNumber];
        if (cacheItem != null) {
            cacheItem.refreshData(position);
        }
    }

    /**
     * Gives every slot except the target's own slot adjust as its reference position, creating
     * missing slots; the target slot takes its reference from setData. For example, adjust 10
     * gives cacheIndex 2, so slots 0, 1 and 3 to 7 get adjustIndex 10.
     */
    public void adjustViewLocation(int adjust) {
        //手动切换viewpager采用的缓存机制
        int cacheIndex = adjust % cacheNumber;

        int indexLeftNumber = cacheIndex - 1;
        int indexLeftSecondNumber = cacheIndex - 2;
        int indexLeftThirdNumber = cacheIndex - 3;
        int indexLeftforthNumber = cacheIndex - 4;
        int indexLeftfifthNumber = cacheIndex - 5;
        int indexLeftsixthNumber = cacheIndex - 6;
        int indexLeftseventhNumber = cacheIndex - 7;

        int indexRightNumber = cacheIndex + 1;
        int indexRightSecondNumber = cacheIndex + 2;
        int indexRightThirdNumber = cacheIndex + 3;
        int indexRightforthNumber = cacheIndex + 4;
        int indexRightfifthNumber = cacheIndex + 5;
        int indexRightsixthNumber = cacheIndex + 6;
        int indexRightseventhNumber = cacheIndex + 7;

        // Left offsets below zero are skipped; with cacheIndex 2 only offsets 1 and 2 apply.
        if (indexLeftNumber >= 0) {
            CacheItem cacheItem = cacheItems[indexLeftNumber];
            if (cacheItem == null) {
                cacheItem = new CacheItem();
                cacheItems[indexLeftNumber] = cacheItem;
            }
            cacheItem.adjustIndex = adjust;
        }

        if (indexLeftSecondNumber >= 0) {
            CacheItem cacheItem = cacheItems[indexLeftSecondNumber];
            if (cacheItem == null) {
                cacheItem = new CacheItem();
                cacheItems[indexLeftSecondNumber] = cacheItem;
            }
            cacheItem.adjustIndex = adjust;
        }
        if (indexLeftThirdNumber >= 0) {
            CacheItem cacheItem = cacheItems[indexLeftThirdNumber];
            if (cacheItem == null) {
                cacheItem = new CacheItem();
                cacheItems[indexLeftThirdNumber] = cacheItem;
            }
            cacheItem.adjustIndex = adjust;
        }
        if (indexLeftforthNumber >= 0) {
            CacheItem cacheItem = cacheItems[indexLeftforthNumber];
            if (cacheItem == null) {
                cacheItem = new CacheItem();
                cacheItems[indexLeftforthNumber] = cacheItem;
            }
            cacheItem.adjustIndex = adjust;
        }

        if (indexLeftfifthNumber >= 0) {
            CacheItem cacheItem = cacheItems[indexLeftfifthNumber];
            if (cacheItem == null) {
                cacheItem = new CacheItem();
                cacheItems[indexLeftfifthNumber] = cacheItem;
            }
            cacheItem.adjustIndex = adjust;
        }

        if (indexLeftsixthNumber >= 0) {
            CacheItem cacheItem = cacheItems[indexLeftsixthNumber];
            if (cacheItem == null) {
                cacheItem = new CacheItem();
                cacheItems[indexLeftsixthNumber] = cacheItem;
            }
            cacheItem.adjustIndex = adjust;
        }
        if (indexLeftseventhNumber >= 0) {
            CacheItem cacheItem = cacheItems[indexLeftseventhNumber];
            if (cacheItem == null) {
                cacheItem = new CacheItem();
                cacheItems[indexLeftseventhNumber] = cacheItem;
            }
            cacheItem.adjustIndex = adjust;
        }

        // Right offsets past the last slot are skipped; with cacheIndex 2 only offsets up to 5
        // apply.
        if (indexRightNumber <= cacheNumber - 1) {
            CacheItem cacheItem = cacheItems[indexRightNumber];
            if (cacheItem == null) {
                cacheItem = new CacheItem();
                cacheItems[indexRightNumber] = cacheItem;
            }
            cacheItem.adjustIndex = adjust;
        }
        if (indexRightSecondNumber <= cacheNumber - 1) {
            CacheItem cacheItem = cacheItems[indexRightSecondNumber];
            if (cacheItem == null) {
                cacheItem = new CacheItem();
                cacheItems[indexRightSecondNumber] = cacheItem;
            }
            cacheItem.adjustIndex = adjust;
        }
        if (indexRightThirdNumber <= cacheNumber - 1) {
            CacheItem cacheItem = cacheItems[indexRightThirdNumber];
            if (cacheItem == null) {
                cacheItem = new CacheItem();
                cacheItems[indexRightThirdNumber] = cacheItem;
            }
            cacheItem.adjustIndex = adjust;
        }
        if (indexRightforthNumber <= cacheNumber - 1) {
            CacheItem cacheItem = cacheItems[indexRightforthNumber];
            if (cacheItem == null) {
                cacheItem = new CacheItem();
                cacheItems[indexRightforthNumber] = cacheItem;
            }
            cacheItem.adjustIndex = adjust;
        }
        if (indexRightfifthNumber <= cacheNumber - 1) {
            CacheItem cacheItem = cacheItems[indexRightfifthNumber];
            if (cacheItem == null) {
                cacheItem = new CacheItem();
                cacheItems[indexRightfifthNumber] = cacheItem;
            }
            cacheItem.adjustIndex = adjust;
        }
        if (indexRightsixthNumber <= cacheNumber - 1) {
            CacheItem cacheItem = cacheItems[indexRightsixthNumber];
            if (cacheItem == null) {
                cacheItem = new CacheItem();
                cacheItems[indexRightsixthNumber] = cacheItem;
            }
            cacheItem.adjustIndex = adjust;
        }
        if (indexRightseventhNumber <= cacheNumber - 1) {
            CacheItem cacheItem = cacheItems[indexRightseventhNumber];
            if (cacheItem == null) {
                cacheItem = new CacheItem();
                cacheItems[indexRightseventhNumber] = cacheItem;
            }
            cacheItem.adjustIndex = adjust;
        }
    }


}
