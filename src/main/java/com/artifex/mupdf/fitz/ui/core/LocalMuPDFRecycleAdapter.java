/*
 * Shows a PDF as a RecyclerView where each list entry is a separately stored PDF file. Each file
 * is decrypted with the adapter's key into its own MuPDFCore and rendered to a bitmap off the main
 * thread. Item holds per-entry document state (core, file path, page size, cookie). Eight
 * CacheItem slots, picked by position modulo eight, own the render bitmaps and the observable
 * loading, error and bitmap fields that the row layout binds to. Binding a page row calls
 * CacheItem.setData, which finds the entry's file and calls Item.init; when decryption ends,
 * refreshItemView renders the newest position requested for that slot and may crop it. The adapter
 * also passes touch, click, copy and line-drawing events from each PhotoView to the hosting
 * fragment, and extracts page text in the background for it.
 */
package com.artifex.mupdf.fitz.ui.core;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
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
import com.artifex.mupdf.fitz.Point;
import com.artifex.mupdf.fitz.R;
import com.artifex.mupdf.fitz.StructuredText;
import com.artifex.mupdf.fitz.adapter.BaseDataBindingAdapter;
import com.artifex.mupdf.fitz.bean.AudioBean;
import com.artifex.mupdf.fitz.bean.PdfLineDataBean;
import com.artifex.mupdf.fitz.databinding.LocalItemReadMupdfBinding;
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
 * Rows use view type 0 for a header and 2 for a footer, with layouts supplied by the fragment, and
 * type 1 for PDF page rows bound through ItemViewHolde.
 */
public class LocalMuPDFRecycleAdapter extends BaseDataBindingAdapter<LocalMuPDFRecycleAdapter.Item, ViewDataBinding> {

    /**
     * Per-entry state, one per non-empty url, built in the constructor or in updataUrls. position
     * is the entry's index in urls, so it differs from its index in items once an empty url has
     * been skipped.
     */
    public class Item {
        private MuPDFCore mCore;
        private String mfilePath;
        private LocalItemReadMupdfBinding binding;
        public String url;
        private PointF pageSize;
        private Cookie cookie;
        /**
         * Set when initPdfView starts, so decryption is started at most once per Item; later init
         * calls only ask the cache slot to render again.
         */
        private volatile boolean isInit = false;
        private int position;
        /**
         * True from setData until rendering ends; onBind extracts page text only for rows whose
         * item is no longer loading.
         */
        public boolean isLoading;

        /**
         * 0 for a "firstPage" header when a head layout exists, 2 for an "endPage" footer when a
         * foot layout exists, otherwise 1; getItemViewType returns it.
         */
        public int type;

        public Item(String url, int position) {
            this.url = url;
            this.position = position;
        }

        /**
         * The first call decrypts and loads the document. Later calls, such as when the row is
         * bound again, only render again through this position's cache slot.
         */
        private void init() {
            if (!isInit) {
                initPdfView();
            } else {
                refreshItemView(position, binding);
            }

        }

        public PDFDownloadListener mDownloadListener;

        /**
         * Only http urls get a listener, created once and kept in mDownloadListener; its progress
         * callback forwards the status and target path to refreshDownload.
         */
        private void download() {
            if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                if (mDownloadListener == null) {
                    mDownloadListener = new PDFDownloadListener() {
                        @Override
                        public void onProgress(int status, String targetPath) {
                            refreshDownload(status, targetPath);
                        }

                        @Override
                        public void onError(String com) {

                        }

                        @Override
                        public void onFinish(String data) {

                        }
                    };
                }

            }
        }

        /**
         * Local reading treats the url itself as the file path; otherwise the path stored by
         * setData from a finished download is used.
         */
        private void initPdfView() {
            if (!isInit) {
                isInit = true;
                if (isLocalRead) {
                    decret(url);
                } else {
                    decret(mfilePath);
                }
            }
        }

        /**
         * Only a finished download with a known target path starts decryption; every other status
         * is ignored.
         */
        private void refreshDownload(int status, String targetPath) {
            if (status == DownloadManager.FINISH && targetPath != null) {
                decret(targetPath);
            }
        }

        /**
         * Decrypts the file at data with the adapter key on a background thread and builds this
         * Item's core. An empty path or a missing file returns at once, with no render and no
         * callback.
         */
        @SuppressLint("CheckResult")
        public void decret(String data) {
            if (TextUtils.isEmpty(data)) {
                return;
            }

            if (!FileUtils.isFileExists(data)) {
                return;
            }
            NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<Serializable>() {
                @Override
                public Serializable doInBackground() {
                    // The key is read when the task runs. If it is empty nothing is loaded and
                    // onPostExecute returns too, so the slot stays in its loading state.
                    String mKey = key;
                    if (!TextUtils.isEmpty(mKey)) {
                        try {
                            // Only the first successful call builds the core; a later call on the
                            // same Item reuses it and only refreshes the path, page size and
                            // cookie.
                            if (getmCore() == null) {
                                byte[] bytes = DecryptPDFUtill.decryWithoutCache(data, mKey);
                                setmCore(new MuPDFCore(bytes, ""));
                                // onBind sets the PhotoView tag to the bound item's url, so the
                                // core goes to the view only while the view still shows this
                                // entry. A recycled view showing another page keeps its own core.
                                if (binding.ivPhoto.getTag().toString().equals(url)) {
                                    binding.ivPhoto.setMuPDFCore(getmCore());
                                }
                            }
                            if (getmCore() != null) {
                                setFilePath(data);
                                // The page size comes from page 0 of this entry's document. When
                                // MuPDF gives none, the screen size from prepareScale is used
                                // instead; drawImage renders nothing while the size is null.
                                if (pageSize == null) {
                                    pageSize = getmCore().getPageSize(0);
                                }
                                if (pageSize == null) {
                                    pageSize = new PointF(defaultWidth, defaultHeight);
                                }
                                // drawImage needs the cookie as well as the core and page size
                                // before it draws anything.
                                if (cookie == null) {
                                    cookie = new Cookie();
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    // The value is ignored; onPostExecute only needs the signal that the work has
                    // finished.
                    return 0;
                }

                @Override
                public void onPostExecute(Serializable result) {

                    if (TextUtils.isEmpty(key)) {
                        return;
                    }
                    // Starts rendering through this position's slot. refreshData drops the request
                    // if the slot has since been moved to another position.
                    refreshItemView(position, binding);
                }
            });


        }

        public LocalItemReadMupdfBinding getBinding() {
            return binding;
        }


        public void setBinding(LocalItemReadMupdfBinding binding) {
            this.binding = binding;
        }


        public void setmCore(MuPDFCore mCore) {
            this.mCore = mCore;
        }

        public MuPDFCore getmCore() {
            return mCore;
        }


        public void setFilePath(String filePath) {
            this.mfilePath = filePath;
        }

        public String getFilePath() {
            return mfilePath;
        }
    }

    /**
     * Render slot shared by every position with the same value modulo cacheNumber. It holds one
     * reusable page bitmap and the observables that the row layout reads, so binding a new
     * position to the slot replaces what earlier positions showed.
     */
    public class CacheItem {
        private final ObservableBoolean isLoading;
        private final ObservableField<String> errorText;
        private final ObservableField<Bitmap> bitmaps;
        private Bitmap bitmap;
        private Bitmap cropBitmap;
        /**
         * Position whose page the bitmap holds now; -1 forces the render loop to draw again.
         */
        private volatile int currentIndex;
        /**
         * Latest position asked for by setData. The render loop follows this value, so the page of
         * the newest request is the one drawn last.
         */
        private volatile int tempIndex;
        /**
         * Reference position for the scroll direction, written by setData and adjustViewLocation
         * and compared by setData to pick isNext.
         */
        private volatile int adjustIndex;
        /**
         * Copy of the crop last applied to this slot's bitmap; it is dropped whenever no crop is
         * set.
         */
        private Rect cacheCropRect;
        /**
         * 2 when the newly bound position is below adjustIndex, otherwise 1; onBind passes it to
         * the PhotoView attacher through setNext.
         */
        private int isNext = 1;

        /**
         * All indices start at -1 so the first request always draws; the slot starts out loading,
         * with an empty error text and no bitmap.
         */
        public CacheItem() {
            currentIndex = -1;
            tempIndex = -1;
            adjustIndex = -1;

            isLoading = new ObservableBoolean(true);
            errorText = new ObservableField<>("");
            bitmaps = new ObservableField<>();
        }

        /**
         * Renders in the background until currentIndex catches up with tempIndex. If setData moves
         * the slot while a page is drawing, the loop draws again for the newer position instead of
         * publishing the stale page, then applies any adapter-wide crop in horizontal mode.
         */
        private void prepareImageView(final int position) {
            NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<Serializable>() {
                @Override
                public Serializable doInBackground() {
                    boolean isCurrentJob = position == currentIndex;
                    // Example: the slot is drawing position 3 and the user scrolls to 11, which is
                    // also slot 3 since 11 % 8 = 3. setData sets tempIndex to 11, so after 3 is
                    // drawn the test 11 != 3 holds and the loop draws 11.
                    while (tempIndex != currentIndex ||
                            (tempIndex == currentIndex && isHorizontal == false && cropRect != null)) {
                        currentIndex = tempIndex;
                        drawImage(currentIndex);
                        // In vertical mode a pending crop causes one more draw and then clears the
                        // shared cropRect, which ends the loop; the full page is then published
                        // without cropping.
                        if (tempIndex == currentIndex && isHorizontal == false && cropRect != null) {
                            cropRect = null;
                        }
                    }
                    if (isCurrentJob && cacheCropRect != null && cacheCropRect.equals(cropRect)) {
                        return 0;
                    }
                    // No bitmap means drawImage had no core, size or cookie yet, so nothing is
                    // cropped.
                    if (bitmap == null) {
                        return 0;
                    }
                    // Without a crop the page bitmap itself is published, so the slot and the
                    // observable share one Bitmap object.
                    cropBitmap = bitmap;
                    if (cacheCropRect == null) {
                        cacheCropRect = new Rect();
                    }
                    // A null crop also drops cacheCropRect, so the next crop is always decoded
                    // afresh.
                    if (cropRect == null) {
                        cacheCropRect = null;
                        return 0;
                    }
                    cacheCropRect.set(cropRect);
                    if (cropRect != null) {
                        // decodeRegionCrop returns a new Bitmap for the region, or null after an
                        // I/O or memory failure, in which case no image is published.
                        cropBitmap = decodeRegionCrop(cacheCropRect, cropBitmap);
                    }
                    return 0;
                }

                // Publishes the drawn or cropped bitmap to the bound layout, ends loading on the
                // item, and starts text extraction for this position when page text is enabled.
                @Override
                public void onPostExecute(Serializable result) {
                    isLoading.set(false);
                    Item item = getItem(position);
                    item.isLoading = false;
                    bitmaps.set(cropBitmap);
                    if (isOpenPagetext) {
                        getPageText(item.mCore, position);
                    }
                }
            });
        }

        /**
         * Draws this position's page into the slot's bitmap. The bitmap is created on first use
         * from this item's page size times PDF_INIT_SCALE and reused for later positions of the
         * slot, so those pages are drawn at the first page's bitmap size.
         */
        private void drawImage(final int position) {
            Item item = getItem(position);
            try {
                if (item.mCore != null
                        && item.pageSize != null && item.cookie != null) {
                    if (bitmap == null) {
                        bitmap = createSafeBitmap(item.pageSize.x, item.pageSize.y);
                    }
                    // Wipes the pixels of the page drawn earlier in this reused bitmap to fully
                    // transparent before drawing over it.
                    bitmap.eraseColor(0);
                    // Page index 0 of the entry's document is drawn over the whole bitmap, from
                    // origin (0,0) at the bitmap's full width and height.
                    item.mCore.drawPage(bitmap, 0, bitmap.getWidth(), bitmap.getHeight(),
                            0, 0, bitmap.getWidth(), bitmap.getHeight(), item.cookie);
                }
            } catch (Exception e) {
                // A render failure shows a fixed error message that asks the user to retry later;
                // loading still ends below.
                e.printStackTrace();
                errorText.set("加载失败,请稍后重试");
            }

            // Loading ends even when nothing was drawn because the core, size or cookie was not
            // ready.
            isLoading.set(false);
            item.isLoading = false;

        }

        /**
         * Recycles the render bitmap and the published bitmap and clears both references, so the
         * next drawImage allocates a new bitmap.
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

        public ObservableField<Bitmap> getBitmap() {
            return bitmaps;
        }


        /**
         * Ignores results for a position this slot no longer shows. Otherwise it sets currentIndex
         * to -1, so the loop in prepareImageView draws at least once for tempIndex.
         */
        public void refreshData(int position) {
            if (position != tempIndex) {
                return;
            }
            currentIndex = -1;
            prepareImageView(position);

        }

        /**
         * Called from onBind for every page row. It resets the slot to loading, records the new
         * position and starts loading the entry's document once its file is available.
         */
        public void setData(int position) {
            // Set by the delayed rebind after a horizontal scale end. Only the first slot bound
            // afterwards returns here and keeps its current bitmap; the flag is used up on that
            // call.
            if (inScaleed) {
                inScaleed = false;
                return;
            }
            // Example: adjustIndex is 5 from an earlier bind or from adjustViewLocation; binding
            // position 4 gives isNext 2, while position 6 gives 1.
            isNext = position < adjustIndex ? 2 : 1;
            String data = "---->isNext2  =  " + isNext + "  tempIndex = " + tempIndex + "   position = " + position;
            bitmaps.set(null);
            isLoading.set(true);
            errorText.set("");
            // A running render loop checks tempIndex, so updating it here sends an in-flight
            // render of this slot to the new position.
            tempIndex = position;
            adjustIndex = position;
            // With no Item for this position the slot stays in its loading state.
            Item item = getItem(position);
            if (item != null) {
                item.isLoading = true;
            } else {
                return;
            }
            // Online reading with no stored path looks up the earlier download for this position
            // under the name cacheDir-position. A finished download whose file exists supplies the
            // path and starts init.
            if (!isLocalRead && TextUtils.isEmpty(item.getFilePath()) && !FileUtils.isFileExists(item.getFilePath())) {
                DownloadManager downloadManager = DownloadService.getDownloadManager();
                if (!TextUtils.isEmpty(item.url) && item.url.startsWith("http")) {
                    final DownloadInfo downloadInfo = downloadManager.getDownloadInfoByFileName(cacheDir + "-" + position);
                    if (downloadInfo != null && downloadInfo.getState() == DownloadManager.FINISH) {
                        final String savePath = downloadInfo.getTargetPath();
                        if (!TextUtils.isEmpty(savePath) && FileUtils.isFileExists(savePath)) {
                            item.setFilePath(savePath);
                            item.init();
                        }
                    } else if (downloadInfo != null && downloadInfo.getState() == DownloadManager.ERROR) {
                        Resources res = mContext.getResources();
                        Bitmap decodeResource = BitmapFactory.decodeResource(res, R.mipmap.tupianjiazaicuowu3x, null); // 读取图片
                        bitmaps.set(decodeResource);
                        isLoading.set(false);
                    }
                }
            } else {
                // Local reading, or an item that already has a path, goes straight to init.
                item.init();
            }

        }
    }

    private final Context mContext;
    private ArrayList<String> urls;
    /**
     * Decryption key for every entry; decret loads nothing when it is empty.
     */
    private String key = "";
    /**
     * True when the urls are file paths read directly; false when files come from DownloadManager
     * downloads.
     */
    private boolean isLocalRead;
    /**
     * When true, onBind resets each PhotoView's copied support matrix instead of applying the
     * shared matrices; any scale change sets it back to false.
     */
    private boolean screenSwitchTag = false;
    /**
     * Enables background text extraction after each page renders and when a rendered row is bound.
     */
    private boolean isOpenPagetext = false;
    private List<RectF[]> mSearchBoxList;
    private List<Item> items;
    private int searchSelectedIndex = 0;
    /**
     * Read at bind time, by scale callbacks and by render tasks. In vertical mode (false) a
     * pending crop is cleared by the render loop instead of being applied.
     */
    private boolean isHorizontal = true;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    private OnPhotoViewTouchEvent onPhotoViewTouchEvent;
    /**
     * Drawn-line lists per adapter position. setLines and the draw-complete callback change the
     * inner lists in place, so views that hold them see the new contents.
     */
    private List<List<PdfLineDataBean>> line = new ArrayList<>();
    /**
     * Dotted-line lists per adapter position, handled like line.
     */
    private List<List<PdfLineDataBean>> mDottedLine = new ArrayList<>();
    private OnScaleChangedListener mScaleChangeListener;

    public void setOnPhotoViewTouchEvent(OnPhotoViewTouchEvent onPhotoViewTouchEvent) {
        this.onPhotoViewTouchEvent = onPhotoViewTouchEvent;
    }

    public OnPhotoViewTouchEvent getOnPhotoViewTouchEvent() {
        return onPhotoViewTouchEvent;
    }

    /**
     * cacheDir also forms the download names that setData looks up, so changing it changes which
     * finished downloads are found.
     */
    public void setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
    }

    public String getCacheDir() {
        return cacheDir;
    }

    private String cacheDir;
    private BasePdfReadFragment mBasePdfReadFragment;

    /**
     * Only enabling triggers a full rebind, so rows that are already rendered get their text
     * extracted in onBind; disabling only stops later extraction.
     */
    public void setOpenPagetext(boolean closePagetext) {
        isOpenPagetext = closePagetext;
        if (closePagetext) notifyDataSetChanged();
    }

    public boolean isOpenPagetext() {
        return isOpenPagetext;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public void setItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public OnItemLongClickListener getItemLongClickListener() {
        return itemLongClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setUrls(ArrayList<String> urls) {
        this.urls = urls;
    }

    /**
     * Rebuilds items from a new url list by the same rules as the constructor, then hands them to
     * the base adapter. The list is kept by reference, not copied.
     */
    public void updataUrls(ArrayList<String> urls) {
        this.urls = urls;
        if (items == null)
            items = new ArrayList<>();
        items.clear();
        for (int i = 0, length = urls.size(); i < length; i++) {
            if (!TextUtils.isEmpty(urls.get(i))) {
                Item item = new Item(urls.get(i), i);

                // A "firstPage" or "endPage" marker becomes a header or footer only when the
                // fragment supplies that layout; otherwise it is a normal page row.
                if (item.url.equals("firstPage") && getHeadLayout() != 0) {
                    item.type = 0;
                } else if (item.url.equals("endPage") && getFootLayout() != 0) {
                    item.type = 2;
                } else {
                    item.type = 1;
                }
                items.add(item);
            }
        }
        refreshData();
    }

    /**
     * Hands items to the base adapter's updateItems; getItemCount then prefers the base adapter's
     * size.
     */
    public void refreshData() {

        this.updateItems(items);
    }

    /**
     * Only stores the search state; the keyword reaches each PhotoView through setSearchBoxes when
     * its row is next bound.
     */
    public void searchTest(String keyWord, String searchPage, int jumpPage) {
        mKeyWord = keyWord;
        this.searchPage = searchPage;
        this.jumpPage = jumpPage;
    }

    /**
     * A jumpPage of -1 means there is no jump target.
     */
    public void closeSearch() {
        mKeyWord = "";
        searchPage = "";
        jumpPage = -1;
    }

    private String mKeyWord;
    private RectF[] mSearchBoxes;
    private String searchPage;
    private int jumpPage;

    /**
     * Returns the index in urls, not items, of the first http url that contains filePath, or -1
     * when none matches or filePath is empty.
     */
    public int transformPage(String filePath) {
        int index = -1;
        for (int i = 0; i < urls.size(); i++) {
            String url = urls.get(i);
            if (!TextUtils.isEmpty(url) && url.contains("http")) {
                if (!TextUtils.isEmpty(filePath) && url.contains(filePath)) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Returns what follows the last "fn=" in the url at that position; for example, a url ending
     * in fn=p3.pdf gives p3.pdf. A position outside the item count gives an empty string.
     */
    public String transformPage(int position) {
        String filePath = "";
        if (position >= 0 && position < getItemCount()) {
            filePath = urls.get(position);
            filePath = filePath.substring(filePath.lastIndexOf("fn=") + 3);
        }
        return filePath;
    }

    /**
     * Screen metrics are read first because the fallback page size, row heights and popup offset
     * depend on them. The constructor also resets the static Configuration.PDF_INIT_SCALE, which
     * every later render and line offset in the process uses.
     */
    public LocalMuPDFRecycleAdapter(Context context, ArrayList<String> urls, boolean isLocal, String cacheDir, String key, BasePdfReadFragment basePdfReadFragment) {
        super(context);
        mContext = context;
        mBasePdfReadFragment = basePdfReadFragment;
        linkedList = new LinkedList<>();
        prepareScale();
        this.urls = urls;
        this.isLocalRead = isLocal;
        if (TextUtils.isEmpty(cacheDir)) {
            cacheDir = "";
        }
        this.cacheDir = cacheDir;
        // The scale is 3 by default. It drops to 1 for cache directories whose name contains
        // certain fixed titles, and to 2 for one fixed identifier. It multiplies the page size in
        // createSafeBitmap and the line y coordinate in the click handler.
        Configuration.PDF_INIT_SCALE = 3.0;
        if (this.cacheDir.contains("防疫病 三字经——新型冠状病毒公众防护指南")) {
            Configuration.PDF_INIT_SCALE = 1;
        }
        if (this.cacheDir.contains("预防新型冠状病毒感染")) {
            Configuration.PDF_INIT_SCALE = 1;
        }
        if (this.cacheDir.contains("强信心 暖人心")) {
            Configuration.PDF_INIT_SCALE = 1;
        }
        if (this.cacheDir.contains("P00001-01-34813-Pdf")) {
            Configuration.PDF_INIT_SCALE = 2;
        }
        this.key = key;
        // A null list becomes empty, so building items and the getItemCount fallback still work.
        if (this.urls == null) {
            this.urls = new ArrayList<>();
        }
        items = new ArrayList<>();
        // Same rules as updataUrls, except that the items are not handed to the base adapter here.
        for (int i = 0, length = this.urls.size(); i < length; i++) {
            if (!TextUtils.isEmpty(this.urls.get(i))) {
                Item item = new Item(this.urls.get(i), i);
                if (item.url.equals("firstPage") && getHeadLayout() != 0) {
                    item.type = 0;
                } else if (item.url.equals("endPage") && getFootLayout() != 0) {
                    item.type = 2;
                } else {
                    item.type = 1;
                }
                items.add(item);
            }
        }


    }

    /**
     * Number of render slots. Positions with the same value modulo 8 share one CacheItem and its
     * bitmap, so at most eight page bitmaps are held.
     */
    private int cacheNumber = 8;

    private CacheItem[] cacheItems = new CacheItem[cacheNumber];

    public BaseDataBindingAdapter.BaseViewHolder getHeadViewHolder(View view) {
        return mBasePdfReadFragment.getHeadViewHolder(view);
    }

    public BaseDataBindingAdapter.BaseViewHolder getHootViewHolder(View view) {
        return mBasePdfReadFragment.getHootViewHolder(view);
    }

    @Override
    public int getFootLayout() {
        return mBasePdfReadFragment.getFootLayout();
    }

    @Override
    public int getHeadLayout() {
        return mBasePdfReadFragment.getHeadLayout();
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_read_mupdfs;
    }

    /**
     * View types 0 and 2 use the fragment's header and footer holders; every other type inflates a
     * page row.
     */
    @Override
    public BaseDataBindingAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return getHeadViewHolder(inflater.inflate(getHeadLayout(), parent, false));
        } else if (viewType == 2) {
            return getHootViewHolder(inflater.inflate(getFootLayout(), parent, false));
        } else {
            View view = inflater.inflate(getItemLayout(), parent, false);
            return new ItemViewHolde(view);
        }
    }

    /**
     * The base adapter's bind hook only closes an open copy popup; page rows are bound in
     * ItemViewHolde.onBind.
     */
    @Override
    public BindView<Item, ViewDataBinding> onBindViewHolder() {
        return new BindView<Item, ViewDataBinding>() {
            @Override
            public void onBindViewHolder(ViewDataBinding binding, Item item, int position) {
                if (pdfCopyPopwindow != null)
                    pdfCopyPopwindow.dismiss();
            }
        };
    }

    public class ItemViewHolde extends BaseViewHolder {

        public final LocalItemReadMupdfBinding bind;

        public ItemViewHolde(View itemView) {
            super(itemView);
            // The base holder's binding comes from the page row layout, so it is cast to that
            // layout's generated binding class.
            bind = (LocalItemReadMupdfBinding) binding;
        }

        @Override
        public void onBind(final int position) {
            Item item = getItem(position);
            String data = "---->liucheng3 while  position = " + position;
            // Horizontal mode without directionSroll gives fixed row heights: the first row fills
            // the parent, the last row is 1.6 times the screen width and the others 1.4 times. For
            // a width of 1080 those are 1728 and 1512. Every other mode fills the parent.
            if (directionSroll == false && isHorizontal) {
                ViewGroup.LayoutParams layoutParams = bind.linearParent.getLayoutParams();
                if (position == 0) {
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                } else if (items.size() - 1 == position) {
                    layoutParams.height = (int) (defaultWidth * 1.6);
                } else {
                    layoutParams.height = (int) (defaultWidth * 1.4);
                }
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                bind.linearParent.setLayoutParams(layoutParams);
            } else {
                ViewGroup.LayoutParams layoutParams = bind.linearParent.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                bind.linearParent.setLayoutParams(layoutParams);
            }

            bind.normalPage.setVisibility(View.VISIBLE);
            // Stores this row's binding on the Item so that decret and later refreshes reach the
            // current view.
            item.setBinding(bind);

            // Line lists are indexed by adapter position; positions past the end of the list get
            // no lines.
            if (position <= line.size() - 1) {
                bind.ivPhoto.setLineData(position, line.get(position));
            }
            if (position <= mDottedLine.size() - 1) {
                bind.ivPhoto.setDottedLineData(position, mDottedLine.get(position));
            }
            bind.ivPhoto.setSearchBoxes(mKeyWord);
            // The url in the tag lets decret check whether this view still shows the entry before
            // giving it a core.
            bind.ivPhoto.setTag(getItem(position).url);
            bind.ivPhoto.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            bind.ivPhoto.setScaleLevels(1f, 2f, 6f);
            bind.ivPhoto.getAttacher().setHorizontal(isHorizontal);
            bind.ivPhoto.getAttacher().setDirectionSroll(directionSroll);
            bind.ivPhoto.setCurrentScope(3);

            // Applies the matrices saved at the last horizontal scale end so every page keeps the
            // same zoom; after a screen switch the view's copied support matrix is reset instead.
            if (screenSwitchTag == false) {
                bind.ivPhoto.setInitMatrix(mBaseMatrix, mSuppMatrix);
            } else {
                bind.ivPhoto.resetSuppMatrixCopy();
            }
            // Every page row gets the same adapter-wide crop.
            bind.ivPhoto.setCropRect(cropRect);
            bind.ivPhoto.setOnScaleChangeListener(new OnScaleChangedListener() {
                @Override
                public void onScaleChange(float scaleFactor, float focusX, float focusY) {
                    if (mScaleChangeListener != null)
                        mScaleChangeListener.onScaleChange(scaleFactor, focusX, focusY);
                    // Keeps the last factor from any page's gesture, and clears screenSwitchTag so
                    // the saved matrices apply again on later binds.
                    LocalMuPDFRecycleAdapter.this.scaleFactor = scaleFactor;
                    screenSwitchTag = false;
                }

                @Override
                public void onScaleEnd(Matrix baseMatrix, Matrix supportMatrix) {
                    // Matrices are saved only in horizontal mode with directionSroll on; vertical
                    // mode only informs the outside listener. One second after a save, a full
                    // rebind applies them to every page, with inScaleed set so the first slot
                    // bound keeps its bitmap.
                    if (directionSroll == false && isHorizontal) {
                        return;
                    }
                    if (mScaleChangeListener != null)
                        mScaleChangeListener.onScaleEnd(baseMatrix, supportMatrix);
                    if (isHorizontal == false) {
                        return;
                    }
                    mBaseMatrix = baseMatrix;
                    mSuppMatrix = supportMatrix;
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            inScaleed = true;
                            notifyDataSetChanged();
                        }
                    }, 1000);
                    String data = "--->mBaseMatrix = " + mBaseMatrix + "  mSuppMatrix = " + mSuppMatrix;
                }
            });
            // Every click, touch and drawing listener below is attached only when an item click
            // listener exists; without one the view gets none of them.
            if (itemClickListener != null) {
                bind.ivPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // -1 is a plain tap, -2 a tap on a dotted line, and any other value is the
                        // index of a drawn line in this page's line list.
                        int drawIndes = bind.ivPhoto.getDrawCilckIndex();
                        if (drawIndes == -1) {
                            if (pdfCopyPopwindow != null)
                                pdfCopyPopwindow.dismiss();
                            bind.ivPhoto.invalidate();
                            itemClickListener.onClick(position);
                        } else if (drawIndes == -2) {
                            if (pdfCopyPopwindow != null)
                                pdfCopyPopwindow.dismiss();
                            bind.ivPhoto.invalidate();
                            itemClickListener.onDottedClick(position);
                        } else {
                            String drawIndes1 = "---->drawIndes = " + drawIndes;
                            // A fresh popup is built for each tap on a line and shown level with
                            // that line.
                            creatPdfPopWindow(bind.ivPhoto, position);
                            pdfCopyPopwindow.setmPosition(position);
                            pdfCopyPopwindow.setLineDraw(line.get(position), drawIndes);
                            if (bind.ivPhoto != null && mContext != null) {
                                Matrix matrix = new Matrix();
                                bind.ivPhoto.getDisplayMatrix(matrix);
                                float[] matrixValues = new float[9];
                                matrix.getValues(matrixValues);
                                float translateX = matrixValues[Matrix.MTRANS_X];
                                float translateY = matrixValues[Matrix.MTRANS_Y];
                                float scale = matrixValues[Matrix.MSCALE_X];
                                // The popup x is half the screen width. The y offset maps the
                                // line's start y to the screen by scaling with PDF_INIT_SCALE and
                                // then the display matrix, and adds the row top. Example: startY
                                // 100, scale 3, translateY 60 and matrix scale 2 give (300 + 30) *
                                // 2 = 660, plus the row top.
                                int xOffset = defaultWidth / 2;
                                int yOffset = (int) ((line.get(position).get(drawIndes).getStartY() * Configuration.PDF_INIT_SCALE + translateY / scale) * scale) + bind.linearParent.getTop();
                                pdfCopyPopwindow.setLineTag(1);
                                pdfCopyPopwindow.showAtLocations(bind.ivPhoto, Gravity.TOP | Gravity.START, xOffset , yOffset);

                                String drawIndes11 = "---->drawIndes1 = " + drawIndes + " showX =  " + xOffset + " showY =  " + yOffset;
                                itemClickListener.onClick(position);
                                // Setting the index back to -1 makes the next tap count as a plain
                                // tap.
                                bind.ivPhoto.setDrawCilckIndex(-1);
                            }

                        }

                    }
                });

                bind.ivPhoto.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (itemLongClickListener != null) itemLongClickListener.onLongClick(position);

                        // Puts the attacher in selection mode, which lets myUpListener show the
                        // copy popup even when getPointerLocation reports 3.
                        bind.ivPhoto.getAttacher().setSelect(true);
                        bind.ivPhoto.invalidate();
                        return true;
                    }
                });
                bind.ivPhoto.setMyOnTouchEventListener(new MyOnTouchEventListener() {
                    @Override
                    public void myOnTouch(View v, MotionEvent event) {
                        if (onPhotoViewTouchEvent != null)
                            onPhotoViewTouchEvent.onTouch(v, event);

                    }

                    @Override
                    public void myUpListener(float pointX, float pointY, int indexDraw) {
                        if ((bind.ivPhoto.getPointerLocation() == 3) && !bind.ivPhoto.getAttacher().isSelect()) {
                            return;
                        }
                        if (pointX == 0 && pointY == 0) {
                            return;
                        }
                        // The popup is raised a fixed 100 pixels plus 60 dp above the finger, and
                        // placed 79 pixels to the left of it below.
                        pointY = pointY - 100;
                        pointY = pointY - PxDpUtils.dp2px(mContext, 60);

                        creatPdfPopWindow(bind.ivPhoto, position);
                        pdfCopyPopwindow.setLineTag(0);
                        if (bind.ivPhoto != null && mContext != null) {
                            int x = (int) pointX - 79;
                            int y = (int) pointY;
                            pdfCopyPopwindow.showAtLocation(bind.ivPhoto, Gravity.TOP | Gravity.START, x,
                                    y + bind.linearParent
                                            .getTop());
                            // A non-negative indexDraw means the selection touched a drawn line,
                            // so the popup gets that page's line list and line tag 1; otherwise
                            // tag 0.
                            if (indexDraw > -1) {
                                pdfCopyPopwindow.setLineDraw(line.get(position), indexDraw);
                                pdfCopyPopwindow.setLineTag(1);
                            } else {
                                pdfCopyPopwindow.setLineTag(0);
                            }
                        }
                    }

                    @Override
                    public void myUpListener(float pointX, float pointY) {

                    }
                });
                bind.ivPhoto.setMyDispatchTouchEvent(new MyDispatchTouchEvent() {
                    @Override
                    public void onDispatchEvent() {
                        // Gives the view the entry's core before touches are handled if the core
                        // was created after this row was bound.
                        if (item.mCore != null && bind.ivPhoto.getmCore() == null)
                            bind.ivPhoto.setMuPDFCore(item.mCore);
                    }
                });
                bind.ivPhoto.setOnPopWindowDismiss(new OnPopWindowDismissListener() {
                    @Override
                    public void onDismiss() {
                        String data = "----> pdfCopyPopwindow = " + pdfCopyPopwindow;
                    }
                });
                bind.emptyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on the empty or error layout is reported like a plain tap on the
                        // page.
                        itemClickListener.onClick(position);

                    }
                });
                bind.ivPhoto.setOnDrawLineListener(new OnDrawLineListener() {

                    // Replaces the stored list for indexDraw in place with the view's full list,
                    // then reports the new line and the deleted lines to the fragment.
                    @Override
                    public void onDrawLineCompeteListener(int indexDraw, List<PdfLineDataBean> allLineDataList,
                                                          List<PdfLineDataBean> deletelist) {
                        List<PdfLineDataBean> pdfLineDataBeanList = null;
                        if (position <= line.size() - 1) {
                            pdfLineDataBeanList = line.get(indexDraw);
                        }

                        if (pdfLineDataBeanList == null)
                            return;
                        pdfLineDataBeanList.clear();
                        pdfLineDataBeanList.addAll(allLineDataList);
                        //新增的加服务器id
                        PdfLineDataBean newPdfLineDataBean = null;
                        // The last entry whose net id is 0 is taken as the new line; with no such
                        // entry nothing is reported.
                        for (PdfLineDataBean pdfLineDataBean : pdfLineDataBeanList) {
                            if (pdfLineDataBean.getNetId() == 0) {
                                newPdfLineDataBean = pdfLineDataBean;
                            }
                        }
                        if (newPdfLineDataBean != null)
                            mBasePdfReadFragment.drawLineCompeteEvent(indexDraw, newPdfLineDataBean, deletelist);
                    }
                });

                bind.ivPhoto.setOnDrawDottedLineListener(new OnDrawDottedLineListener() {
                    @Override
                    public void onDrawLineCompeteListener(int indexDraw, PdfLineDataBean pdfLineDataBean, String msg) {
                        // Dotted-line results go straight to the fragment; this adapter does not
                        // store them.
                        mBasePdfReadFragment.drawDottedLineCompeteEvent(indexDraw, pdfLineDataBean, msg);
                    }
                });

                bind.ivPhoto.setOnMatrixChangeListener(new OnMatrixChangedListener() {
                    @Override
                    public void onMatrixChanged(RectF rect) {
                    }
                });
            }
            mBasePdfReadFragment.getPage();
            // Picks the slot for this position. With 8 slots, positions 2, 10 and 18 share slot 2,
            // and binding one of them replaces the page the others showed.
            CacheItem cacheItem = cacheItems[position % cacheNumber];
            if (cacheItem == null) {
                cacheItem = new CacheItem();
                cacheItems[position % cacheNumber] = cacheItem;
            }
            // setData runs before isNext is read, so the attacher receives this bind's direction.
            cacheItem.setData(position);
            String current = "---->onBindViewHolder1   position = " + position + "  cacheItems = " + cacheItems + "  " +
                    "position % cacheNumber = " + position % cacheNumber + "  current = " + position;
            bind.ivPhoto.getAttacher().setNext(cacheItem.isNext);

            // A row whose core already exists gets it at once; otherwise decret hands it over when
            // loading ends.
            if (item.mCore != null)
                bind.ivPhoto.setMuPDFCore(item.mCore);
            // Binds the slot's observables to the layout, so bitmap and loading changes from the
            // render task appear without another bind.
            bind.setViewModel(cacheItem);
            // Rows still loading get their text when prepareImageView finishes instead.
            if (isOpenPagetext && !item.isLoading) {//加载过的才加载文本
                getPageText(item.mCore, position);
            }
        }
    }

    /**
     * Raw touch events from each page's PhotoView are forwarded here.
     */
    public interface OnPhotoViewTouchEvent {
        void onTouch(View v, MotionEvent event);
    }

    /** 刷新指定条目 */
    private void refreshItemView(int position, LocalItemReadMupdfBinding binding) {
        // The slot is found by position modulo cacheNumber alone; if that slot was never created,
        // nothing is rendered.
        CacheItem cacheItem = cacheItems[position % cacheNumber];
        if (cacheItem != null) {
            cacheItem.refreshData(position);
        }
    }


    /**
     * Screen width and height in pixels from prepareScale, used as the fallback page size, for row
     * heights and for the popup x offset.
     */
    private int defaultWidth;
    private int defaultHeight;
    private float defaultScale;

    /**
     * defaultScale is width over height in landscape and 1 otherwise; for example, 2340x1080 gives
     * about 2.17.
     */
    public void prepareScale() {
        defaultWidth = ScreenUtil.getScreenWidth(mContext);
        defaultHeight = ScreenUtil.getScreenHeight(mContext);
        defaultScale = defaultWidth > defaultHeight ? (float) defaultWidth / defaultHeight : 1f;
    }

    /**
     * Adapter-wide crop in bitmap pixels, shared by all slots and read and cleared by background
     * render tasks.
     */
    private android.graphics.Rect cropRect;

    private boolean inCropBitmap;

    /**
     * Drops the crop and rebinds every row; each slot is already initialised, so it renders the
     * full page again.
     */
    public void recoverBitmap() {
        cropRect = null;
        notifyDataSetChanged();
    }

    /**
     * Stores the crop and rebinds every row, so each slot renders and crops again.
     */
    public void setCropRect(android.graphics.Rect cropRect) {
        this.cropRect = cropRect;
        inCropBitmap = true;
        notifyDataSetChanged();
    }

    /**
     * Crops by compressing the whole bitmap to JPEG at quality 100 and decoding only the requested
     * region from those bytes. The result is a new bitmap without transparency, and the source
     * bitmap is not changed.
     */
    private Bitmap decodeRegionCrop(Rect rect, Bitmap bitmap) {
        String data = "--->decodeRegionCrop  rect = " + rect;

        Bitmap imageBitmap;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            byte[] muByteData = byteArrayOutputStream.toByteArray();
            BitmapRegionDecoder bitmapRegionDecoder = BitmapRegionDecoder.newInstance(muByteData, 0, muByteData.length, false);

            final int imageWidth = bitmapRegionDecoder.getWidth();
            final int imageHeight = bitmapRegionDecoder.getHeight();

            //调整图片
            final int fixTop = 0;
            final int fixLeft = 0;

            // fixLeft and fixTop are zero, so the decoded region is exactly rect.
            final Rect temp = new Rect(rect.left + fixLeft, rect.top + fixTop, rect.right, rect.bottom);
            try {
                // A region outside the image raises IllegalArgumentException giving the image
                // size; it is not caught here and reaches the render task.
                imageBitmap = bitmapRegionDecoder.decodeRegion(temp, new BitmapFactory.Options());
            } catch (IllegalArgumentException e) {
                throw new IllegalArgumentException("Rectangle " + temp + " is outside of the image ("
                        + imageWidth + "," + imageHeight + "," + 1 + ")", e);
            } finally {
                // The decoder is recycled whether decoding succeeds or fails.
                bitmapRegionDecoder.recycle();
            }


        } catch (IOException e) {
            // I/O and out-of-memory failures return null, so the caller publishes no image.
            imageBitmap = null;
            Log.e("Error cropping image: " + e.getMessage(), String.valueOf(e));
        } catch (OutOfMemoryError oome) {
            imageBitmap = null;
            Log.e("OOM cropping image: " + oome.getMessage(), String.valueOf(oome));
        } finally {
            try {
                if (byteArrayOutputStream != null)
                    byteArrayOutputStream.close();
            } catch (IOException e) {
                Log.e("Error cropping image: " + e.getMessage(), String.valueOf(e));
            }
        }
        return imageBitmap;
    }

    /**
     * Set by the delayed rebind after a scale end; the next setData uses it up and skips
     * reloading.
     */
    private boolean inScaleed;

    /**
     * Sizes the render bitmap as page size times PDF_INIT_SCALE and shrinks it evenly when its
     * area passes 25,000,000 pixels or either side passes 16384. Example: 595x842 at scale 3 gives
     * 1785x2526, about 4.5 million pixels, kept as is. A 3000x4000 page gives 9000x12000; the area
     * scale is sqrt(25e6 / 108e6) ≈ 0.481, below the side scales 1.82 and 1.37, giving 4330x5773.
     */
    private Bitmap createSafeBitmap(float x, float y) {
        // 调用此方法进行安全的Bitmap创建
        long MAX_BITMAP_SIZE = 25000000;
        final int MAX_DIMENSION = 16384;

        int bitmapWidth = (int) (x * Configuration.PDF_INIT_SCALE);
        int bitmapHeight = (int) (y * Configuration.PDF_INIT_SCALE);

        // 检查尺寸
        if ((long) bitmapWidth * bitmapHeight > MAX_BITMAP_SIZE ||
                bitmapWidth > MAX_DIMENSION ||
                bitmapHeight > MAX_DIMENSION) {

            // 计算各边需要缩小的比例
            double scaleByArea = Math.sqrt((double) MAX_BITMAP_SIZE / ((long) bitmapWidth * bitmapHeight));
            double scaleByWidth = (double) MAX_DIMENSION / bitmapWidth;
            double scaleByHeight = (double) MAX_DIMENSION / bitmapHeight;
            double overallScale = Math.min(scaleByArea, Math.min(scaleByWidth, scaleByHeight));

            // 调整尺寸
            bitmapWidth = (int) (bitmapWidth * overallScale);
            bitmapHeight = (int) (bitmapHeight * overallScale);

            // 确保尺寸不小于1
            bitmapWidth = Math.max(1, bitmapWidth);
            bitmapHeight = Math.max(1, bitmapHeight);

            String data = String.format("Bitmap too large (%dx%d), scaling down to (%dx%d) with scale %.2f",
                    (int) (x * Configuration.PDF_INIT_SCALE),
                    (int) (y * Configuration.PDF_INIT_SCALE),
                    bitmapWidth,
                    bitmapHeight,
                    overallScale);
        }

        // ARGB_8888 uses four bytes per pixel, so the area limit caps one bitmap at about 100 MB.
        return Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
    }

    public void setScreenSwitchTag(boolean screenSwitchTag) {
        this.screenSwitchTag = screenSwitchTag;
    }

    float[] values = new float[9];
    /**
     * Last scale factor from any page's scale gesture; it starts at 2.
     */
    float scaleFactor = 2f;
    /**
     * Together with isHorizontal, decides row heights at bind time and whether scale-end matrices
     * are saved.
     */
    private boolean directionSroll = true;

    public void setDirectionSroll(boolean directionSroll) {
        this.directionSroll = directionSroll;
    }

    public boolean isDirectionSroll() {
        return directionSroll;
    }

    /**
     * Matrices saved at the last horizontal scale end and applied to every page in onBind; null
     * until the first one.
     */
    private Matrix mBaseMatrix = null;
    private Matrix mSuppMatrix = null;

    public boolean isScreenSwitchTag() {
        return screenSwitchTag;
    }

    public List<List<PdfLineDataBean>> getLine() {
        return line;
    }

    /**
     * A null argument is ignored, so line is never null; the given list is kept by reference.
     */
    public void setLine(List<List<PdfLineDataBean>> line) {
        if (line != null)
            this.line = line;
    }

    public void setDottedLine(List<List<PdfLineDataBean>> mDottedLine) {
        if (mDottedLine != null) {
            this.mDottedLine = mDottedLine;
        }
    }

    /**
     * Replaces the contents of the stored list at index in place, keeping the list object that
     * views hold. If that row is on screen, it gets the list and is redrawn. An out-of-range index
     * leaves everything unchanged, and no new position is appended.
     */
    public void setLines(final RecyclerView mRecyclerView, List<PdfLineDataBean> pdfLineDataBeans, final int index)

    {

        List<PdfLineDataBean> listLine = null;
        if (index >= 0 && index < line.size()) {
            listLine = line.get(index);
        }

        if (listLine != null) {
            listLine.clear();
            listLine.addAll(pdfLineDataBeans);
            // After this the view receives the stored list, not the caller's list.
            pdfLineDataBeans = listLine;
        }
        if (listLine == null || mRecyclerView == null) {
            return;
        }


        // findViewHolderForAdapterPosition returns null for rows not laid out; those rows get the
        // data when next bound.
        final RecyclerView.ViewHolder viewHolder = getViewHolder(mRecyclerView, index);
        if (viewHolder != null && viewHolder instanceof ItemViewHolde) {
            ItemViewHolde itemViewHolde = (ItemViewHolde) viewHolder;
            itemViewHolde.bind.ivPhoto.setLineData(index, pdfLineDataBeans);
            itemViewHolde.bind.ivPhoto.post(new Runnable() {
                @Override
                public void run() {
                    ((ItemViewHolde) viewHolder).bind.ivPhoto.invalidate();

                }
            });

        }
    }


    /**
     * Same as setLines, for dotted lines.
     */
    public void setDottedLine(final RecyclerView mRecyclerView, List<PdfLineDataBean> pdfLineDataBeans, final int index)

    {

        List<PdfLineDataBean> listLine = null;
        if (index >= 0 && index < mDottedLine.size()) {
            listLine = mDottedLine.get(index);
        }

        if (listLine != null) {
            listLine.clear();
            listLine.addAll(pdfLineDataBeans);
            pdfLineDataBeans = listLine;
        }
        if (listLine == null || mRecyclerView == null) {
            return;
        }

        final RecyclerView.ViewHolder viewHolder = getViewHolder(mRecyclerView, index);
        if (viewHolder != null && viewHolder instanceof ItemViewHolde) {
            ItemViewHolde itemViewHolde = (ItemViewHolde) viewHolder;
            itemViewHolde.bind.ivPhoto.setDottedLineData(index, pdfLineDataBeans);
            itemViewHolde.bind.ivPhoto.post(new Runnable() {
                @Override
                public void run() {
                    ((ItemViewHolde) viewHolder).bind.ivPhoto.invalidate();

                }
            });

        }
    }

    private PdfPopwindow pdfCopyPopwindow;

    /**
     * Builds a new copy and draw popup into the shared pdfCopyPopwindow field, replacing any
     * earlier one, and wires its actions to the given view and position.
     */
    public void creatPdfPopWindow(PhotoView pdfReadView, final int position) {

        pdfCopyPopwindow = new PdfPopwindow(mContext);
        pdfCopyPopwindow.setNeedDrawLine(mBasePdfReadFragment.isNeedDrawLine());
        pdfCopyPopwindow.setAnimationStyle(R.style.popmenu_animation);
        pdfCopyPopwindow.setMyOnClickListening(new PdfPopwindow.MyOnClickListening() {
            @Override
            public void onTextCopyClick(View v, String msg) {
                // The copied text is trimmed and its line breaks are removed. When the fragment
                // does not take it, more than 200 characters is refused with a toast and the
                // selection is reset; otherwise it goes to the system clipboard.
                String copyTest = pdfReadView.getCopyTest().trim();
                String after = "copyTest    text = " + copyTest;
                Log.e("myUpListener", after);
                String replace = copyTest.replace("\n", "");
                if (!mBasePdfReadFragment.onTextCopy(replace)) {
                    if (replace.length() > 200) {
                        Toast.makeText(mContext, "复制内容不能超过200字，请重新复制", Toast.LENGTH_SHORT).show();
                        pdfReadView.post(new Runnable() {
                            @Override
                            public void run() {
                                pdfReadView.resetState();
                            }
                        });
                        return;
                    }
                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(replace);
                    Toast.makeText(mContext, "复制成功！", Toast.LENGTH_SHORT).show();
                }

                // The selection is reset and the popup closed whether the fragment or the
                // clipboard took the text.
                pdfReadView.post(new Runnable() {
                    @Override
                    public void run() {
                        pdfReadView.resetState();
                    }
                });

                pdfCopyPopwindow.dismiss();
                String tag = "pdfCopyPopwindow  height = " + pdfCopyPopwindow.getHeight();
            }

            @Override
            public void onTextBrowserSearch(View v) {
                // Passes the selected text untrimmed to the fragment's browser search, then clears
                // the selection.
                String copyTest = pdfReadView.getCopyTest();
                mBasePdfReadFragment.onTextBrowserSearch(copyTest);
                pdfReadView.post(new Runnable() {
                    @Override
                    public void run() {
                        pdfReadView.resetState();
                    }
                });
                pdfCopyPopwindow.dismiss();
            }

            @Override
            public void onDrawLine(View view) {

                // Opens a colour picker; choosing a colour draws a line of type 1 in that colour
                // on the view, resets the click index and closes the copy popup.
                final PdfCrossPopWindow pdfCrossPopWindow = new PdfCrossPopWindow(mContext);
                pdfCrossPopWindow.setDrawClickListening(new PdfCrossPopWindow.DrawClickListening() {
                    @Override
                    public void onColorLine(String hexColor) {
                        pdfReadView.drawLine(1, hexColor);
                        //复位
                        pdfReadView.setDrawCilckIndex(-1);
                        pdfCopyPopwindow.dismiss();
                    }

                    @Override
                    public void onBackground() {

                    }

                    @Override
                    public void onWavy() {

                    }

                });
                // When this page has a line list, the copy popup is given that list with index 0.
                if (position <= line.size() - 1) {
                    pdfCopyPopwindow.setLineDraw(line.get(position), 0);
                }
                pdfCrossPopWindow.show(pdfReadView, view, view.getHeight());

                String data = "onDrawLine  b.ivPhoto   = " + pdfReadView.hashCode();
            }

            @Override
            public void deleteLine(View view, PdfLineDataBean pdfLineDataBean) {
                // Deletion goes through the fragment; a null line leaves the popup open.
                if (pdfLineDataBean != null) {
                    pdfCopyPopwindow.dismiss();
                    mBasePdfReadFragment.deleteLine(pdfLineDataBean);
                }
            }

            @Override
            public void onDrawDottedLine(View view) {
                // Dotted lines (type 4) are drawn only when the fragment allows it; otherwise the
                // popup just closes.
                if (!mBasePdfReadFragment.isCanDrawDottedLine()) {
                    pdfCopyPopwindow.dismiss();
                    return;
                }
                pdfReadView.drawLine(4);
                //复位
                pdfReadView.setDrawCilckIndex(-1);
                pdfCopyPopwindow.dismiss();
            }
        });
        pdfCopyPopwindow.setmPosition(position);
    }

    /**
     * Frees all slot bitmaps, then drops the slot array, urls and items. onBind, getItemViewType
     * and getItemCount need them, so call this only when the adapter is finished. urls is cleared
     * in place, which also empties the list the caller passed in.
     */
    public void releaseBitmap() {
        for (CacheItem cacheItem : cacheItems) {
            if (cacheItem != null) {
                cacheItem.release();
            }
        }

        for (int cacheitemIndex = 0; cacheitemIndex < cacheItems.length; cacheitemIndex++) {
            cacheItems[cacheitemIndex] = null;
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

    /**
     * Extracts text off the main thread, then keeps up to three recent results in linkedList, one
     * per position. It forwards to the fragment the result whose position is the fragment's
     * current page minus one.
     */
    @SuppressLint("CheckResult")
    public void getPageText(final MuPDFCore mCore, final int position) {
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<String>() {
            @Override
            public String doInBackground() {
                return getPageTest(mCore);
            }

            @Override
            public void onPostExecute(String s) {
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                final AudioBean audioBean = new AudioBean();
                audioBean.setPosition(position);
                audioBean.setText(s);
                // Example: with positions 4, 5 and 6 queued, text for 7 removes 4 and adds 7; if
                // getPage returns 8, the entry for 7 is delivered. The oldest entry is removed
                // before the duplicate check, so a repeated position still evicts one.
                if (linkedList.size() > 0 && linkedList.size() >= 3) {
                    linkedList.removeFirst();
                }
                boolean contains = false;
                for (int j = 0; j < linkedList.size(); j++) {
                    AudioBean audioBean1 = linkedList.get(j);
                    if (audioBean.getPosition() == audioBean1.getPosition()) {
                        contains = true;
                    }
                }
                if (!contains) {
                    linkedList.add(audioBean);
                }

                for (int i = 0; i < linkedList.size(); i++) {
                    AudioBean audioBean1 = linkedList.get(i);

                    // Queued entries are checked only when a new result arrives, and at most one
                    // is delivered per call.
                    int page = mBasePdfReadFragment.getPage();

                    int pageIndex = page - 1;
                    if (audioBean1.getPosition() == pageIndex) {

                        mBasePdfReadFragment.getPageText(audioBean1);
                        String data = "---->getPageText  page = " + pageIndex + "  audioBean1.getPosition() = " + audioBean1.getPosition();
                        return;
                    }
                }
            }
        });
    }

    /**
     * Joins the text line by line: for each line of each block it copies the text inside the
     * line's bounding box, with no separator between lines. A null core gives an empty string.
     */
    public String getPageTest(MuPDFCore mCore) {
        StringBuffer sb = new StringBuffer();
        if (mCore == null) {
            return sb.toString();
        }
        StructuredText stext = mCore.getStructuredText();
        StructuredText.TextBlock[] blocks = stext.getBlocks();
        for (StructuredText.TextBlock b_ : blocks) {
            for (StructuredText.TextLine l_ : b_.lines) {
                com.artifex.mupdf.fitz.Rect selectRect = l_.bbox;
                sb.append(pageText(selectRect.x0, selectRect.y0, selectRect.x1, selectRect.y1, stext));
            }
        }
        return sb.toString();
    }

    /**
     * The listener gets null for an index outside the item count or an entry without a core, and
     * the page text otherwise.
     */
    public void getPageText(int pager, final OnGetPageTextListener textListener) {
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<String>() {
            @Override
            public String doInBackground() {
                String ts = null;
                if (pager >= 0 && pager < getItemCount()) {
                    // The index goes through getItem, so it counts rows of the base adapter's item
                    // list.
                    MuPDFCore mCore = getItem(pager).getmCore();
                    if (mCore == null) {
                        return ts;
                    }
                    ts = getPageTest(mCore);

                }
                return ts;
            }

            @Override
            public void onPostExecute(String s) {
                if (textListener != null)
                    textListener.onText(s);
            }
        });
    }


    /**
     * Copies the page text between the two corner points of a box through StructuredText.copy.
     */
    private String pageText(float x0, float y0, float x1, float y1, StructuredText mText) {
        Point o_ = new Point(x0, y0);
        Point e_ = new Point(x1, y1);
        return "" + mText.copy(o_, e_);
    }

    /**
     * Grows rect in place to cover other and returns that same object.
     */
    private com.artifex.mupdf.fitz.Rect unionRect(com.artifex.mupdf.fitz.Rect rect, com.artifex.mupdf.fitz.Rect other) {
        rect.union(other);
        return rect;
    }

    /**
     * Up to three recent page-text results, oldest first, filled by getPageText.
     */
    private LinkedList<AudioBean> linkedList;

    private OnGetPageTextListener getPageTextListener;

    /**
     * Stores current as adjustIndex in every slot except the one for current itself, creating
     * missing slots, so the next setData on each of them picks isNext against it. Example: current
     * 10 maps to slot 2; the lower offsets reach slots 1 and 0, and the upper ones reach 3 to 7.
     */
    public void adjustViewLocation(int current) {
        int firstIndex = current % cacheNumber;
        int firstIndex1 = firstIndex - 1;
        int firstIndex2 = firstIndex - 2;
        int firstIndex3 = firstIndex - 3;
        int firstIndex4 = firstIndex - 4;
        int firstIndex5 = firstIndex - 5;
        int firstIndex6 = firstIndex - 6;
        int firstIndex7 = firstIndex - 7;

        int lastIndex = firstIndex + 1;
        int lastIndex2 = firstIndex + 2;
        int lastIndex3 = firstIndex + 3;
        int lastIndex4 = firstIndex + 4;
        int lastIndex5 = firstIndex + 5;
        int lastIndex6 = firstIndex + 6;
        int lastIndex7 = firstIndex + 7;


        // Offsets below zero are skipped, so only slots under current's slot are touched here.
        if (firstIndex1 >= 0) {
            CacheItem cacheItem = cacheItems[firstIndex1];
            if (cacheItem == null) {
                cacheItem = new CacheItem();
                cacheItems[firstIndex1] = cacheItem;
            }
            cacheItem.adjustIndex = current;
        }
        if (firstIndex2 >= 0) {
            CacheItem cacheItem = cacheItems[firstIndex2];

            if (cacheItem == null) {
                cacheItem = new CacheItem();
                cacheItems[firstIndex2] = cacheItem;
            }
            cacheItem.adjustIndex = current;
        }
        if (firstIndex3 >= 0) {
            CacheItem cacheItem = cacheItems[firstIndex3];

            if (cacheItem == null) {
                cacheItem = new CacheItem();
                cacheItems[firstIndex3] = cacheItem;
            }
            cacheItem.adjustIndex = current;
        }
        if (firstIndex4 >= 0) {
            CacheItem cacheItem = cacheItems[firstIndex4];

            if (cacheItem == null) {
                cacheItem = new CacheItem();
                cacheItems[firstIndex4] = cacheItem;
            }
            cacheItem.adjustIndex = current;
        }
        if (firstIndex5 >= 0) {
            CacheItem cacheItem = cacheItems[firstIndex5];

            if (cacheItem == null) {
                cacheItem = new CacheItem();
                cacheItems[firstIndex5] = cacheItem;
            }
            cacheItem.adjustIndex = current;
        }
        if (firstIndex6 >= 0) {
            CacheItem cacheItem = cacheItems[firstIndex6];

            if (cacheItem == null) {
                cacheItem = new CacheItem();
                cacheItems[firstIndex6] = cacheItem;
            }
            cacheItem.adjustIndex = current;
        }
        if (firstIndex7 >= 0) {
            CacheItem cacheItem = cacheItems[firstIndex7];

            if (cacheItem == null) {
                cacheItem = new CacheItem();
                cacheItems[firstIndex7] = cacheItem;
            }
            cacheItem.adjustIndex = current;
        }


        // Offsets above cacheNumber - 1 are skipped, so only slots above current's slot are
        // touched here.
        if (lastIndex <= cacheNumber - 1) {
            CacheItem cacheItem = cacheItems[lastIndex];

            if (cacheItem == null) {
                cacheItem = new CacheItem();
                cacheItems[lastIndex] = cacheItem;
            }
            cacheItem.adjustIndex = current;
        }
        if (lastIndex2 <= cacheNumber - 1) {
            CacheItem cacheItem = cacheItems[lastIndex2];

            if (cacheItem == null) {
                cacheItem = new CacheItem();
                cacheItems[lastIndex2] = cacheItem;
            }
            cacheItem.adjustIndex = current;
        }
        if (lastIndex3 <= cacheNumber - 1) {
            CacheItem cacheItem = cacheItems[lastIndex3];

            if (cacheItem == null) {
                cacheItem = new CacheItem();
                cacheItems[lastIndex3] = cacheItem;
            }
            cacheItem.adjustIndex = current;
        }
        if (lastIndex4 <= cacheNumber - 1) {
            CacheItem cacheItem = cacheItems[lastIndex4];

            if (cacheItem == null) {
                cacheItem = new CacheItem();
                cacheItems[lastIndex4] = cacheItem;
            }
            cacheItem.adjustIndex = current;
        }
        if (lastIndex5 <= cacheNumber - 1) {
            CacheItem cacheItem = cacheItems[lastIndex5];

            if (cacheItem == null) {
                cacheItem = new CacheItem();
                cacheItems[lastIndex5] = cacheItem;
            }
            cacheItem.adjustIndex = current;
        }
        if (lastIndex6 <= cacheNumber - 1) {
            CacheItem cacheItem = cacheItems[lastIndex6];

            if (cacheItem == null) {
                cacheItem = new CacheItem();
                cacheItems[lastIndex6] = cacheItem;
            }
            cacheItem.adjustIndex = current;
        }
        if (lastIndex7 <= cacheNumber - 1) {
            CacheItem cacheItem = cacheItems[lastIndex7];

            if (cacheItem == null) {
                cacheItem = new CacheItem();
                cacheItems[lastIndex7] = cacheItem;
            }
            cacheItem.adjustIndex = current;
        }

    }

    public void setGetPageTextListener(OnGetPageTextListener getPageTextListener) {
        this.getPageTextListener = getPageTextListener;
    }

    /**
     * onClick gets plain taps and taps on the empty layout; onDottedClick gets taps on a dotted
     * line.
     */
    public interface OnItemClickListener {
        void onClick(int position);

        void onDottedClick(int position);
    }

    public interface OnItemLongClickListener {
        void onLongClick(int position);
    }

    /**
     * Read at bind time and by render tasks; rows already shown pick up the new mode only when
     * bound again.
     */
    public void setHorizontal(boolean horizontal) {
        isHorizontal = horizontal;
    }

    public boolean isHorizontal() {
        return isHorizontal;
    }

    @Override
    public int getItemViewType(int position) {
        // Indexes items, which leaves out empty urls, by adapter position.
        return items.get(position).type;
    }

    @Override
    public int getItemCount() {
        // Falls back to the local items list until refreshData has handed items to the base
        // adapter.
        int size = super.getItemCount();
        if (size == 0) {
            size = items.size();
        }
        return size;
    }

    public ArrayList<String> getUrls() {
        return urls;
    }

    /**
     * Returns null when there is no RecyclerView or the row at i is not laid out.
     */
    public RecyclerView.ViewHolder getViewHolder(RecyclerView mRecyclerView, int i) {
        if (mRecyclerView == null)
            return null;
        return mRecyclerView.findViewHolderForAdapterPosition(i);
    }
}
