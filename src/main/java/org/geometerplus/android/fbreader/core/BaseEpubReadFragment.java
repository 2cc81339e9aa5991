/*
 * Hosts an EPUB reading view inside a support Fragment. It builds an FBReaderApp engine, connects
 * the engine's callbacks to an IReadListener taken from the subclass's getFragment(), and exposes
 * navigation, search, underline, font, colour and scroll controls by delegating to FBReaderApp,
 * its text view and EpubHelper. onViewCreated sets up the views, the engine, the widget events,
 * the subclass hook and the first and end pages, in that order. Opening a book goes through
 * openBookBase, which binds the book collection service before open() resolves the file. Inline
 * images are fetched in the background through the listener and saved to a local cache; releaseAll
 * closes the book and nulls the engine, and later async callbacks check for that null.
 */
package org.geometerplus.android.fbreader.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okserver.async.NormalAsyncTask;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.geometerplus.android.fbreader.libraryService.BookCollectionShadow;
import org.geometerplus.android.util.ScreenUtil;
import org.geometerplus.android.util.UIUtil;
import org.geometerplus.fbreader.Paths;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.bookmodel.TOCTree;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.fbreader.util.FirstViewShowController;
import org.geometerplus.fbreader.util.TextSnippet;
import org.geometerplus.zlibrary.core.application.ZLApplication;
import org.geometerplus.zlibrary.core.application.ZLApplicationWindow;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.core.image.ZLFileImage;
import org.geometerplus.zlibrary.core.image.ZLImageManager;
import org.geometerplus.zlibrary.core.tree.ZLTree;
import org.geometerplus.zlibrary.core.view.ZLViewWidget;
import org.geometerplus.zlibrary.text.model.ZLTextMark;
import org.geometerplus.zlibrary.text.view.ZLTextView;
import org.geometerplus.zlibrary.ui.android.R;
import org.geometerplus.zlibrary.ui.android.image.ZLAndroidImageData;
import org.geometerplus.zlibrary.ui.android.image.ZLCacheImageFileEvent;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public abstract class BaseEpubReadFragment extends Fragment implements IEpubReader, ZLApplicationWindow, IReaderCallback,
        ZLCacheImageFileEvent {

    /**
     * The drawing surface found in initView; initEvent and open() cast it to ZLAndroidWidget, so
     * the layout must supply that widget type under main_view.
     */
    private ZLViewWidget zlViewWidget;

    /**
     * Created once per view in initFBReaderApp and set to null by releaseAll; most public methods
     * check it for null, so calls made after release fall through to their default result.
     */
    private FBReaderApp fBReaderApp;
    private LinearLayout epubLayout;
    /**
     * How many images on each side of a clicked inline image downloadInnerImage also caches;
     * starts at 5 and can be changed through setCacheImageNumbers.
     */
    private int cacheImageNumber;
    /**
     * Set by open() only after a Book is resolved; the image download callbacks skip the refresh
     * while it is still empty.
     */
    private String path;
    /**
     * Start and end positions of the current page as last reported by the bookmark check callback;
     * both stay -1 until the first report.
     */
    private int startPosition;
    private int endPosition;
    /**
     * Cached page total, filled lazily by getMax and overwritten by each getProgress call.
     */
    private int max;
    private int currentCrossStart, currentCrossEnd;  //保存划线的总起点和终点
    private SelectionPanelPop popupShowPanel;
    /**
     * Marks from the most recent searchInText; setBySearchResultPosition indexes into this list,
     * so it stays null until a search has run.
     */
    private List<ZLTextMark> marks;

    private double allowReadPercentage;

    private RelativeLayout firstLayout;
    private RelativeLayout endLayout;

    private HVScrollView scrollView;
    private TextView tvLoad;
    private FrameLayout readLayout;

    /**
     * Directory part of the cache path, cut before ".epub:" in downloadInnerImage and joined with
     * each neighbour image name.
     */
    private String cachePath;

    private View firstView = null;

    /**
     * Base that is put in front of relative image names before they are handed to
     * getInnerImageBitmap; isOnlineRead only returns true when it starts with "http".
     */
    private String imgDownLoadBaseUrl;

    private List<String> downImageList; //正在加载和已经加载的列表，不重复去加载的
    /**
     * Whole-book progress from the last bookmark check whose start position changed;
     * getProgressPercentage returns it.
     */
    private double progressPercentage;

    /**
     * Taken from getFragment() in initView, and only when that fragment implements the interface;
     * many call paths check it for null, so a host that does not implement it receives no
     * callbacks on those paths.
     */
    private IReadListener iReadListener;


    /**
     * Returns the local progress value stored by the bookmark check callback at the same moment as
     * progressPercentage.
     */
    @Override
    public double getlocalShowProgressPercentage() {
        return localShowProgressPercentage;
    }

    private double localShowProgressPercentage;

    /**
     * Callbacks from the reader to its host fragment. The image methods are called from background
     * tasks, and the page change and end view notices are posted onto view queues.
     */
    public interface IReadListener {

        /**
         * True when the page's start position differs from the last stored one; false when a check
         * finds the same start position.
         */
        void onPageChanged(boolean pageChanged);

        void onScreenClicked(int x, int y);

        void showEndView();

        void onLoadSuccess(String path);

        void onLoadFailure(String message);

        void showNotes(int start, int end);

        void setHerfCanRead(boolean canRead);

        void hideEndLayout();

        boolean showOwnCopyPopup(Object... params);

        void onImageClicked(String url, String path, Bitmap res);

        /**
         * Called from a background task with either an absolute http URL or imgDownLoadBaseUrl
         * plus a slash-led name; a null result marks the image as failed in FBReaderApp.
         */
        Bitmap getInnerImageBitmap(String url);

        void hideBar();

        /**
         * Forwarded from FBReaderApp's can-read event with its two flags unchanged.
         */
        void canRead(boolean canClick, boolean last);

        void hideFirstLayout();
    }

    /**
     * The fragment returned here becomes iReadListener, but only if it implements IReadListener;
     * it is read once during initView.
     */
    protected abstract Fragment getFragment();

    public BaseEpubReadFragment() {
        // Positions start at -1, so any real start position reported by the first bookmark check
        // counts as a page change.
        marks = null;
        startPosition = -1;
        endPosition = -1;
        cacheImageNumber = 5; //缓存5张图片
        // Synchronized because cacheInnerImage adds to this list both from the calling thread and
        // from the background loop in downloadInnerImage.
        downImageList = Collections.synchronizedList(new ArrayList<String>());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_read_base, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The order below matters: views must exist before the engine posts to them, the engine
        // must exist before initEvent hands it to the widget, and init(this) gives the subclass a
        // reader that is already wired.
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initFBReaderApp();
        initEvent();
        init(this);
        addFirstView();
        addEndView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the engine and service binding when the fragment is destroyed, not when its
        // view is destroyed.
        releaseAll();
    }


    private void initView(View view) {
        zlViewWidget = view.findViewById(R.id.main_view);
        endLayout = view.findViewById(R.id.endLayout);
        firstLayout = view.findViewById(R.id.firstLayout);
        epubLayout = view.findViewById(R.id.epubLayout);
        scrollView = view.findViewById(R.id.scrollView);
        readLayout = view.findViewById(R.id.readLayout);
        // The tag marks that the subclass's child view has already been added, so it is not added
        // a second time to the same readLayout.
        if (readLayout != null && readLayout.getTag() == null) {
            if (bindChildView() != null) {
                readLayout.addView(bindChildView());
                readLayout.setTag(1);
            }
        }
        Fragment fragment = getFragment();
        if (fragment != null && fragment instanceof IReadListener) {
            iReadListener = (IReadListener) fragment;
        }
        // 1: horizontal scrolling, 2: vertical scrolling
        scrollView.setOnScrollChangeListener((view1, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            Log.e("epubReader", "scrollX: " + scrollX + "oldScrollX: " + oldScrollX + " scrollY: " + scrollY + " oldScrollY: " + oldScrollY);
            // Moving back toward the origin hides the bar, and within 50 of the origin it hides
            // the end layout unless the first page is showing. Moving forward hides the bar, and
            // past half a screen it hides the first layout.
            if (scrollView.getScrollOrientation() == 1) {
                if (scrollX < oldScrollX) {
                    iReadListener.hideBar();
                    if (scrollX < 50 && !isShowFirst()) {
                        iReadListener.hideEndLayout();

                    }
                }
                if (scrollX > oldScrollX) {
                    iReadListener.hideBar();
                    if (scrollX > ScreenUtil.getScreenWidth(getContext()) / 2) {
                        iReadListener.hideFirstLayout();
                    }
                }
            } else if (scrollView.getScrollOrientation() == 2) {
                if (scrollY < oldScrollY) {
                    iReadListener.hideBar();
                    if (scrollY < 50 && !isShowFirst()) {
                        iReadListener.hideEndLayout();
                    }
                }
                if (scrollY > oldScrollY) {
                    iReadListener.hideBar();
                    Log.e("epubReader", "scrollY > oldScrollY scrollY: " + scrollY + " oldScrollY: " + oldScrollY);
                    // Vertical mode compares against the full real screen height, while horizontal
                    // mode uses the screen width.
                    if (scrollY > ScreenUtil.getRealScreenHeight(getContext()) / 2) {
                        iReadListener.hideFirstLayout();
                    }
                }
            }
        });
    }

    /**
     * Optional extra view placed in readLayout; a null return adds nothing.
     */
    protected abstract View bindChildView();


    /**
     * Subclass hook called after the engine and widget events are set up, receiving this fragment
     * as the reader.
     */
    protected abstract void init(IEpubReader iEpubReader);

    private void initFBReaderApp() {
        // Registers the named actions that the engine's runAction can trigger; setWindow must come
        // before initWindow so the engine has this fragment as its window.
        fBReaderApp = new FBReaderApp(Paths.systemInfo(getActivity()), new BookCollectionShadow());
        fBReaderApp.addAction("processHyperlink", new KcProcessHyperlinkAction(getActivity(), this, fBReaderApp));
        fBReaderApp.addAction("video", new KcOpenVideo(this, fBReaderApp));
        fBReaderApp.addAction("selectionShowPanel", new KcShowSelectionPanel(fBReaderApp, this));
        fBReaderApp.addAction("selectionHidePanel", new KcHideSelectionPanel(fBReaderApp, this));
        fBReaderApp.setWindow(BaseEpubReadFragment.this);
        fBReaderApp.initWindow();
        fBReaderApp.setCacheEvent(this);
        fBReaderApp.setFBReaderCanRead(new FBReaderApp.FBReaderCanRead() {

            @Override
            public void canReadEvent(boolean canRead, boolean last) {
                // Engine callbacks can fire before a listener exists, so each of these checks
                // iReadListener first.
                if (iReadListener != null) {
                    iReadListener.canRead(canRead, last);
                }
            }

            @Override
            public void showEndView() {
                if (iReadListener != null) {
                    // Posted onto the scroll view's queue so the host's end view logic runs on the
                    // UI thread after the current frame.
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            iReadListener.showEndView();
                        }
                    });
                }
            }
        });
        fBReaderApp.setFirstViewShowController(new FirstViewShowController() {
            @Override
            public void showFirst() {
                // The first page request is posted to firstLayout and runs showFirstLayout, which
                // is empty here and is meant to be overridden.
                firstLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        showFirstLayout();
                    }
                });
            }

            @Override
            public void hideFirst() {
            }
        });
        // Stored colour mode and font size are applied with the NotRefresh variants, because no
        // book is open yet to redraw.
        String colorProfile = EpubHelper.getColorMode(getContext());
        if (!TextUtils.isEmpty(colorProfile)) {
            fBReaderApp.setColorProfileNotRefresh(colorProfile);
        }
        int defaultSize = EpubHelper.getFontSize(getContext());
        // A stored size of zero or less is read as no saved choice, so the engine's default size
        // is used instead.
        if (defaultSize <= 0) {
            fBReaderApp.setDefaultFontSize();
        } else {
            fBReaderApp.setFontSizeNotRefresh(defaultSize);
        }
        fBReaderApp.setFbReaderAppEvent(new FBReaderApp.FBReaderAppEvent() {
            @Override
            public void onTagKctag(String kcTag, int kcTagLevel, int currentLevel) {
                BaseEpubReadFragment.this.onTagWord(kcTag, kcTagLevel, currentLevel);
            }
        });
        // Sets the tag level to 0 before any book is opened, again without a redraw.
        fBReaderApp.adjustKcTagLevelNotRefresh(0);
        fBReaderApp.setFbReaderAppMenuOrTurn(new FBReaderApp.FBReaderAppMenuOrTurn() {
            @Override
            public void onMenuOrTurn(int x, int y) {
                if (iReadListener != null) {
                    iReadListener.onScreenClicked(x, y);
                }
            }
        });
        // Gives the text view a back-reference to the engine when the view already exists at this
        // point.
        if (fBReaderApp.getTextView() != null) {
            fBReaderApp.getTextView().setFBReaderApp(fBReaderApp);
        }
        fBReaderApp.setFbReaderCheckBookMark(new FBReaderApp.FBReaderCheckBoomMark() {

            @Override
            public void checkbookMark(double progressPercentage, int startKc,
                                      int endKc, double localProgressPercentage) {
                // Only a new start position updates the stored page state. Example: stored start
                // -1 and a report of 120 stores 120, its end and both percentages, then posts
                // onPageChanged(true); a second report of 120 changes nothing and posts
                // onPageChanged(false).
                if (startPosition != startKc) {
                    BaseEpubReadFragment.this.progressPercentage = progressPercentage;
                    startPosition = startKc;
                    endPosition = endKc;
                    localShowProgressPercentage = localProgressPercentage;
                    if (iReadListener != null) {
                        readLayout.post(new Runnable() {

                            @Override
                            public void run() {
                                iReadListener.onPageChanged(true);
                            }
                        });
                    }
                } else {
                    if (iReadListener != null) {
                        readLayout.post(new Runnable() {

                            @Override
                            public void run() {
                                iReadListener.onPageChanged(false);
                            }
                        });
                    }
                }
            }
        });
        // When AppGlobal.hasDiscutout is set, the status bar height is taken off the real screen
        // height, so the engine lays out pages in the area below it.
        fBReaderApp.setScreenSize(ScreenUtil.getScreenWidth(getContext()), AppGlobal.hasDiscutout ?
                ScreenUtil.getRealScreenHeight(getContext()) - ScreenUtil.getStatusBarHeight(getContext())
                : ScreenUtil.getRealScreenHeight(getContext()));
        // Note, link and underline events from the engine go straight to the listener.
        fBReaderApp.setCheckNoteAction((startIndex, endIndex) ->
                iReadListener.showNotes(startIndex, endIndex)
        );
        fBReaderApp.setHrefCanReadLister(canRead -> iReadListener.setHerfCanRead(canRead));
        fBReaderApp.setCheckCrossAction(region -> iReadListener.showOwnCopyPopup(region));
    }

    @Override
    public TextSnippet getCrossSnippet(ZLTextView.UnderlineRegion region) {
        // Builds the text snippet for an underline region from the engine's current text.
        return EpubHelper.getCrossSnippet(fBReaderApp, region);
    }

    @Override
    public boolean isSelectionEmpty() {
        // Returns false when there is no text view, which means an empty selection is only
        // reported for a loaded view.
        return fBReaderApp.getTextView() != null && fBReaderApp.getTextView().isSelectionEmpty();
    }

    private void initEvent() {
        ((ZLAndroidWidget) zlViewWidget).setZlApplication(fBReaderApp);
        ((ZLAndroidWidget) zlViewWidget).setCallBackScrollListener(getCallBackScrollListener());
        ((ZLAndroidWidget) zlViewWidget).setCanReadListener(() -> {
            if (iReadListener != null) {
                iReadListener.hideEndLayout();
            }
        });
        ((ZLAndroidWidget) zlViewWidget).setPageChangeScrollListener(() -> {
            if (iReadListener != null) {
                iReadListener.hideBar();
            }
        });
        ((ZLAndroidWidget) zlViewWidget).DOUBLE_TAP_TIME_OUT = 1;
        ((ZLAndroidWidget) zlViewWidget).ONCE_TAP_TIME_OUT = 1;
    }

    @Override
    public void scrollTo(int screenX, int screenY) {
        // Scrolls the outer HVScrollView that holds the first page, the reading area and the end
        // page, not the text itself.
        scrollView.scrollTo(screenX, screenY);
    }

    @Override
    public ZLAndroidWidget.CallBackScrollListener getCallBackScrollListener() {
        return new ZLAndroidWidget.CallBackScrollListener() {

            @Override
            public void onScrollCallBack(boolean up) {
                // Scrolling up past the start shows a first-page toast; scrolling the other way
                // asks the host to show the end view.
                if (up) {
                    Toast.makeText(getContext(), R.string.read_page_first, Toast.LENGTH_SHORT).show();
                } else {
                    iReadListener.showEndView();
                }
            }
        };
    }


    @Override
    public void close() {

    }

    /**
     * The collection service is bound first, and open() runs in the Runnable handed to
     * bindToService, so open() can ask the collection for a Book. Binding errors are only printed.
     */
    protected void openBookBase(final String path, final String screct, final String deviceKey) {
        try {
            getCollection().bindToService(getActivity(), new Runnable() {

                @Override
                public void run() {
                    open(path, screct, deviceKey);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the three-argument form with no device key.
     */
    @Override
    public void openBookBase(final String path, final String secret) {
        try {
            getCollection().bindToService(getActivity(), new Runnable() {

                @Override
                public void run() {
                    open(path, secret, null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures are reported in this order: empty path, missing file, no ZLFile, then no Book, each
     * with its own message. An exception after that point is reported as no Book is.
     */
    private void open(String path, String secret, String deviceKey) {
        if (TextUtils.isEmpty(path)) {
            if (iReadListener != null) {
                iReadListener.onLoadFailure(getString(R.string.read_path_empty));
            }
            return;
        }
        // Checks the plain filesystem path before ZLFile, so a path that does not exist gets its
        // own failure message.
        if (!new File(path).exists()) {
            if (iReadListener != null) {
                iReadListener.onLoadFailure("资源文件不存在");
            }
            return;
        }

        ZLFile file = ZLFile.createFileByPath(path);
        if (file == null) {
            if (iReadListener != null) {
                iReadListener.onLoadFailure(getString(R.string.read_error_file));
            }
            return;
        }

        try {
            final Book book = createBookForFile(file);
            if (book == null) {
                if (iReadListener != null) {
                    iReadListener.onLoadFailure(getString(R.string.read_error_open));
                }
                return;
            }
            // An empty secret leaves the Book's key unset.
            if (!TextUtils.isEmpty(secret)) {
                book.setKey(secret);
            }
            // Stored before openBook so the image callbacks see that a book has been opened.
            this.path = path;

            // The success Runnable makes the widget visible and reports the path; it is skipped if
            // the listener or the widget is gone.
            fBReaderApp.openBook(book, null, new Runnable() {
                @Override
                public void run() {
                    if (iReadListener != null && zlViewWidget != null) {
                        ((ZLAndroidWidget) zlViewWidget).setVisibility(View.VISIBLE);
                        iReadListener.onLoadSuccess(path);
                    }
                }
            }, null);
        } catch (Exception e) {
            e.printStackTrace();
            if (iReadListener != null) {
                iReadListener.onLoadFailure(getString(R.string.read_error_open));
            }
        }
    }

    private Book createBookForFile(ZLFile file) {
        if (file == null) {
            return null;
        }
        // Looks the file up in the book collection by its path; this relies on the service bound
        // in openBookBase.
        return fBReaderApp.Collection.getBookByFile(file.getPath());
    }

    private BookCollectionShadow getCollection() {
        // The cast holds because initFBReaderApp always builds the engine with a
        // BookCollectionShadow.
        return (BookCollectionShadow) fBReaderApp.Collection;
    }

    @Override
    public String getBookSrc() {
        return null;
    }

    @Override
    public ZLApplication.SynchronousExecutor createExecutor(String key) {
        // Executors come from UIUtil and are tied to the current Activity and the given key.
        return UIUtil.createExecutor(getActivity(), key);
    }

    @Override
    public void showErrorMessage(String key) {

    }

    @Override
    public void showErrorMessage(String key, String parameter) {

    }

    @Override
    public void onTagWord(String word, int start, int end) {

    }

    @Override
    public int getEndPosition() {
        return endPosition;
    }

    @Override
    public int getStartPosition() {
        return startPosition;
    }


    @Override
    public void refresh() {

    }


    @Override
    public void openVideo(Map<String, String> params, int startKcTag, int endKcTag) {

    }

    @Override
    public void setWindowTitle(String title) {

    }

    @Override
    public TOCTree getCurrentTOCElement() {
        // Each TOC lookup needs a loaded Model and returns null when no book is open.
        if (fBReaderApp != null && fBReaderApp.Model != null) {
            return fBReaderApp.getCurrentTOCElement();
        } else {
            return null;
        }
    }

    public TOCTree getNextTOCEElement() {
        if (fBReaderApp != null && fBReaderApp.Model != null) {
            return fBReaderApp.getNextTOCElement();
        } else {
            return null;
        }
    }

    public TOCTree getProTOCElement() {
        if (fBReaderApp != null && fBReaderApp.Model != null) {
            return fBReaderApp.getProTOCElement();
        } else {
            return null;
        }
    }

    @Override
    public void processException(Exception e) {

    }

    @Override
    public String getCurrentTocTitle() {
        // Returns an empty string rather than null after release.
        return fBReaderApp != null ? fBReaderApp.getCurrentTocTitle() : "";
    }

    @Override
    public void setCacheImageNumbers(int number) {
        this.cacheImageNumber = number;
    }


    @Override
    public void onImage(final String longName, final String path, int startKC, int endKC) {

        if (iReadListener == null || TextUtils.isEmpty(path) || !path.startsWith("imagefile://")) {
            return;
        }
        final String url = path.substring(12);
        ZLFileImage fileImage = ZLFileImage.byUrlPath(url);
        if (fileImage == null) {
            return;
        }
        Bitmap bitmap = null;
        // Online reading uses the cached local copy when it exists and otherwise downloads it.
        // Local reading decodes the full-size bitmap from the book and still reports the click,
        // with a null bitmap if decoding failed.
        if (isOnlineRead()) {  //只有在网络才去处理缓存逻辑
            String imagepath = fileImage.getCacheImagePath();//获取真正的本地图片地址
            if (new File(imagepath).exists()) {
                iReadListener.onImageClicked(longName, imagepath, null);
            } else {
                ownCacheImage(longName, imagepath);
            }
        } else {
            try {
                bitmap = ((ZLAndroidImageData) ZLImageManager.Instance().getImageData(fileImage)).getFullSizeBitmap();
            } catch (Exception e) {
                e.printStackTrace();
            }
            iReadListener.onImageClicked(longName, path, bitmap);
        }

    }


    /**
     * 自己进行图片的下载缓存功能
     *
     * @param longName  图片的名字
     * @param cachePath 图片的缓存地址
     */
    private void ownCacheImage(final String longName, final String cachePath) {
        final String imgUrl;
        // Relative names are given a leading slash before the base URL is put in front:
        // "img/a.png" becomes "/img/a.png", then imgDownLoadBaseUrl + "/img/a.png"; names starting
        // with "http" are used as they are.
        if (!longName.startsWith("http")) {
            if (longName.indexOf("/") != 0) {
                imgUrl = "/" + longName;
            } else {
                imgUrl = longName;
            }
        } else {
            imgUrl = longName;
        }
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<Serializable>() {
            @Override
            public Serializable doInBackground() {
                Bitmap bitmap = null;
                if (imgUrl.startsWith("http")) {
                    if (iReadListener != null) {
                        bitmap = iReadListener.getInnerImageBitmap(imgUrl);
                    }
                } else {
                    if (iReadListener != null) {
                        bitmap = iReadListener.getInnerImageBitmap(imgDownLoadBaseUrl + imgUrl);
                    }
                }
                // The engine's error-image list is kept in step with each attempt: a failed fetch
                // adds the name and a success removes it.
                if (fBReaderApp != null) {
                    if (bitmap == null) {
                        fBReaderApp.addErrorImageUrl(longName);
                    } else {
                        fBReaderApp.deleteErrorImageUrl(longName);
                    }
                }

                // An empty string signals that nothing was saved; otherwise the result of
                // EpubHelper.saveBitmap is returned.
                return bitmap == null ? "" : EpubHelper.saveBitmap(bitmap, cachePath);
            }

            @Override
            public void onPostExecute(Serializable object) {
                // This checks the fragment's book path field, not the cache path, and skips the
                // redraw after release or before a book was opened.
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                if (fBReaderApp == null) {
                    return;
                }
                fBReaderApp.refreshByImage(longName);
            }
        });
    }

    private void hasDisplayCutout() {
        // Only on API level M and above is the notch check run and its result stored in
        // AppGlobal.hasDiscutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AppGlobal.hasDiscutout = ScreenUtil.hasNotchInScreen(getActivity());
        }
    }

    @Override
    public String getCurrentContent() {
        return EpubHelper.getCurrentContentDes(fBReaderApp);
    }

    @Override
    public int getCanReadParagraphIndex() {
        // Returns 0 when no text view exists.
        if (fBReaderApp != null && fBReaderApp.getTextView() != null) {
            return fBReaderApp.getTextView().getCanReadParagraphIndex();
        }
        return 0;
    }


    @Override
    public void addIdeaUnderlineRegion(int startIndex, int endIndex) {
        EpubHelper.addIdeaUnderlineRegion(fBReaderApp, startIndex, endIndex);
    }

    @Override
    public void removeIdeaUnderlineRegion(int startIndex, int endIndex) {
        EpubHelper.removeIdeaUnderlineRegion(fBReaderApp, startIndex, endIndex);
    }

    @Override
    public void refreshBookView() {
        EpubHelper.refreshBookView(fBReaderApp);
    }

    @Override
    public void clearFindResults() {
        Log.e("BaseEpubReadFragment", "clearFindResults");
        // Skipped after release, because EpubHelper would otherwise receive a null engine.
        if (fBReaderApp != null)
            EpubHelper.clearFindResults(fBReaderApp);
    }

    @Override
    public void clearSelection() {
        EpubHelper.clearSelection(fBReaderApp);
    }

    @Override
    public void setBySearchResultPosition(int position) {

        // Only positions up to marks.size() - 1 move the view; after a search with 3 marks,
        // position 3 does nothing.
        if (marks != null && marks.size() > 0 && position <= marks.size() - 1) {

            ZLTextMark zlTextMark = marks.get(position);
            if (zlTextMark != null) {
                EpubHelper.gotoMark(fBReaderApp, zlTextMark);
            }
        }
    }

    @Override
    public void setBySearchResultPosition(int position, FBReaderApp.FBReaderCanRead canRead) {
        // Same lookup as above, with a can-read callback passed on to the jump.
        if (marks != null && marks.size() > 0 && position <= marks.size() - 1) {

            ZLTextMark zlTextMark = marks.get(position);
            if (zlTextMark != null) {
                EpubHelper.gotoMark(fBReaderApp, zlTextMark, canRead);
            }
        }
    }

    @Override
    public void gotoPage(int index) {
        if (fBReaderApp != null) {
            fBReaderApp.gotoPage(index);
        }
    }

    @Override
    public int getMax() {
        // The total is read once and then cached while it stays positive; getProgress refreshes it
        // on every call.
        if (max <= 0) {
            if (fBReaderApp != null && fBReaderApp.getTextView() != null) {
                max = fBReaderApp.getTextView().pagePosition().Total;
            }
        }
        return max;
    }

    @Override
    public int getProgress() {
        if (fBReaderApp != null && fBReaderApp.getTextView() != null) {
            // Reads Current and Total from one page position, so the cached max matches the
            // returned page.
            ZLTextView.PagePosition pagePosition = fBReaderApp.getTextView().pagePosition();
            max = pagePosition.Total;
            return pagePosition.Current;
        } else {
            return 0;
        }
    }


    /**
     * Appends four values in this order: selection middle X less the left margin, selection start
     * Y, selection end Y, and the bottom margin. Nothing is added without a text view, so callers
     * should check the list size.
     */
    protected void setLocation(List<Integer> res) {
        if (fBReaderApp != null && fBReaderApp.getTextView() != null) {
            res.add(fBReaderApp.getTextView().getSelectionMiddleX() - fBReaderApp.getTextView().getLeftMargin());
            res.add(fBReaderApp.getTextView().getSelectionStartY());
            res.add(fBReaderApp.getTextView().getSelectionEndY());
            res.add(fBReaderApp.getTextView().getBottomMargin());
        }
    }

    protected void setLocation(List<Integer> res, ZLTextView.UnderlineRegion find) {
        if (fBReaderApp != null && fBReaderApp.getTextView() != null) {
            // Both ends of the region must map to a cross region; when either is missing nothing
            // is appended, otherwise the same four values are added in the same order as above.
            if (fBReaderApp.getTextView().findCrossRegin(find.start) != null
                    && fBReaderApp.getTextView().findCrossRegin(find.end) != null) {
                res.add(fBReaderApp.getTextView().findCrossRegin(find.start).XStart -
                        fBReaderApp.getTextView().getLeftMargin());
                res.add(fBReaderApp.getTextView().findCrossRegin(find.start).YStart);
                res.add(fBReaderApp.getTextView().findCrossRegin(find.end).YEnd);
                res.add(fBReaderApp.getTextView().getBottomMargin());
            }
        }
    }


    @Override
    @SuppressLint("CheckResult")
    public ArrayList<String> searchInText(String pattern) {
        // An empty pattern returns null and leaves the earlier results and marks as they were.
        if (!TextUtils.isEmpty(pattern)) {
            clearFindResults();
            ArrayList<String> find = getSearchResult(fBReaderApp, pattern);
            return find;
        }
        return null;
    }

    /**
     * Synchronized so that the search and the replacement of marks happen as one step. The search
     * marks matches in the model, and the mark list and the paragraph data are then read from the
     * same model.
     */
    private synchronized ArrayList<String> getSearchResult(FBReaderApp fbReader, String pattern) {
        if (!TextUtils.isEmpty(pattern) && fbReader != null
                && fbReader.getTextView() != null) {
            fbReader.getTextView().readSearchFragment(pattern, true, false, false, false);
            if (fbReader.getTextView().getModel() != null) {
                marks = fbReader.getTextView().getModel().getMarks();
                return fbReader.getTextView().getModel().getMarksParagraphsData();
            }
        }
        return null;
    }

    @Override
    public int getMarkCount() {
        return marks != null ? marks.size() : 0;
    }


    @Override
    public void selectionShowPanel(Object... params) {
        showCopyPopup(params);
    }

    @Override
    public void selectionHidePanel() {
        hideCopyPopup();
    }

    @Override
    public void showCopyPopup(Object... params) {
        // The popup is left entirely to the host; whatever it returns, nothing else is done here.
        if (iReadListener.showOwnCopyPopup(params)) {
            return;
        }
    }

    protected abstract void setPopupShowPanelRegion(ZLTextView.UnderlineRegion region);

    /**
     * Receives either the changed region (with a null list) or the full region list (with a null
     * region), depending on which branch of makeCross ran.
     */
    protected abstract void updateCrossDb(ZLTextView.UnderlineRegion region, ArrayList<ZLTextView.UnderlineRegion> underlineRegions);

    protected abstract void updateCrossNet(ZLTextView.UnderlineRegion region, int start, int end, int crossType);

    @Override
    public void hideCopyPopup() {
        if (popupShowPanel != null) {
            // popupShowPanel is never assigned in this class, so dismissal only happens when a
            // subclass sets it.
            popupShowPanel.dismiss();
        }

    }

    protected void makeCross(int crossType) {
        if (fBReaderApp != null) {
            // With no active selection (start index -1) and a stored non-empty range, the stored
            // range is underlined again with the new type. Otherwise the current selection becomes
            // the stored range. Example: selection 40 to 55 stores 40 and 55, and a later call
            // with no selection reuses 40 to 55.
            if (fBReaderApp.getTextView().getSelectedStartIndex() == -1 && !(currentCrossStart == currentCrossEnd)) {
                fBReaderApp.getTextView().addUnderLineRegion(currentCrossStart, currentCrossEnd, crossType);
                updateCrossDb(fBReaderApp.getTextView().hasChangeunderlineRegion, null);
            } else {
                currentCrossStart = fBReaderApp.getTextView().getSelectedStartIndex();
                currentCrossEnd = fBReaderApp.getTextView().getSelectedEndIndex();
                fBReaderApp.getTextView().addUnderLineRegion(currentCrossStart, currentCrossEnd, crossType);
                setPopupShowPanelRegion(fBReaderApp.getTextView().crrentUnderlineRegion);
                // The full region list is cast to ArrayList, so the text view's list must be an
                // ArrayList.
                updateCrossDb(null, (ArrayList<ZLTextView.UnderlineRegion>) fBReaderApp.getTextView().underLineRegions);
            }
            // Redraws once after either branch, so the new underline shows at once.
            rePaint();
        }
    }

    protected void makeCrossLine(int crossType, int index, int ID) {
        if (fBReaderApp != null) {
            // Adds a cross region for the given index and ID with no redraw; callers call rePaint
            // when they need one.
            fBReaderApp.getTextView().addCrossRegion(crossType, index, ID);
        }
    }

    protected void makeCrossLineColor(int crossType, int index, int ID, String color) {
        if (fBReaderApp != null) {
            fBReaderApp.getTextView().addCrossRegionColor(crossType, index, ID, color);
        }
    }

    protected void rePaint() {
        if (fBReaderApp != null && fBReaderApp.getTextView() != null) {
            fBReaderApp.getTextView().repaint();
        }
    }

    protected void addUnderLineRegion(int id, int leftMargin, int startY, int endY,
                                      int bottomMargin, int crossType, int parentId) {
        // Passes stored geometry straight to the text view; unlike most methods here it has no
        // null check on the engine.
        fBReaderApp.getTextView().addUnderLineRegion(id, leftMargin, startY,
                endY, bottomMargin, crossType, parentId);

    }

    protected void removeCrossByRegion(ZLTextView.UnderlineRegion region) {
        if (fBReaderApp != null && fBReaderApp.getTextView() != null) {
            fBReaderApp.getTextView().removeUnderLineRegion(region);
        }
        // Repaints even when no region was removed, which is harmless because rePaint checks the
        // engine itself.
        rePaint();
    }

    @Override
    public void clearUnderlineRegion() {
        if (fBReaderApp != null && fBReaderApp.getTextView() != null) {
            fBReaderApp.getTextView().clearUnderlineRegion();
            // Clears all underline regions and then refreshes the whole book view.
            fBReaderApp.refreshBookView();
        }
    }

    @Override
    public void runPageForward(boolean down, boolean hasAction) {
        // With hasAction the page turn is run with fixed coordinates near the right edge for next
        // and near the left edge for previous; otherwise the plain named action is run.
        if (hasAction) {
            if (down) {

                if (fBReaderApp != null) {
                    fBReaderApp.runAction("nextPage", ScreenUtil.getScreenWidth(getActivity()) - 20, 1000);
                }
            } else {
                if (fBReaderApp != null) {
                    fBReaderApp.runAction("previousPage", 20, 1000);
                }
            }

        } else {
            runPageForward(down);
        }
    }

    private void runPageForward(boolean down) {
        if (down) {
            if (fBReaderApp != null) {
                fBReaderApp.runAction("nextPage");
            }
        } else {
            if (fBReaderApp != null) {
                fBReaderApp.runAction("previousPage");
            }
        }
    }

    @Override
    public boolean isCanRead(double percentage) {

        // Whether a given percentage lies inside the readable part is decided by EpubHelper
        // against the engine.
        return EpubHelper.isCanRead(fBReaderApp, percentage);
    }


    @Override
    public void setFontIncrease(EpubHelper.FontChangeSize fontChangeSize) {
        // The font helpers receive the Context so the chosen size can be saved as well as applied.
        EpubHelper.setFontIncrease(getContext(), fBReaderApp, fontChangeSize);

    }

    @Override
    public void setFontDecrease(EpubHelper.FontChangeSize fontChangeSize) {
        EpubHelper.setFontDecrease(getContext(), fBReaderApp, fontChangeSize);
    }

    @Override
    public void setFontSizeDefault() {

        EpubHelper.setFontSizeDefault(getContext(), fBReaderApp);
    }

    @Override
    public void setFontSize(Context context) {

        EpubHelper.setFontSize(fBReaderApp, context);
    }


    @Override
    public int getReadLight(Context context) {

        return EpubHelper.getReadLight(context);
    }


    @Override
    public void setReadLight(Activity activityContext, int read) {
        EpubHelper.setReadLight(activityContext, read);

    }

    @Override
    public TOCTree getTocTree() {
        if (fBReaderApp != null && fBReaderApp.Model != null) {
            // Returns the model's whole TOC tree, or null before a book is loaded.
            return fBReaderApp.Model.TOCTree;
        } else {
            return null;
        }
    }

    @Override
    public void gotoTocTree(ZLTree<?> zlTree) {
        EpubHelper.gotoTocTree(fBReaderApp, zlTree);
    }

    public boolean isShowEnd() {

        return endLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setProgress(int index) {

        if (fBReaderApp != null) {

            // -1.0 tells checkGotoIndex to use the index; the percentage overload passes -1 as the
            // index instead.
            EpubHelper.checkGotoIndex(fBReaderApp, index, -1.0);

        }
    }

    @Override
    public void setProgress(String hrefValue, boolean fromTabClick) {

        if (fBReaderApp != null) {


            // Jumps to the target of an href; fromTabClick is passed on unchanged, and the
            // one-argument overload passes false.
            fBReaderApp.gotoPositionByHref(hrefValue, fromTabClick);


        }
    }

    @Override
    public void setProgress(double percentage) {

        if (fBReaderApp != null) {
            EpubHelper.checkGotoIndex(fBReaderApp, -1, percentage);
        }
    }

    @Override
    public void setProgress(String hrefValue) {

        if (fBReaderApp != null) {

            fBReaderApp.gotoPositionByHref(hrefValue, false);


        }
    }

    @Override
    public ZLTextView.PagePosition getPagePosition() {
        if (fBReaderApp != null && fBReaderApp.getTextView() != null) {
            return fBReaderApp.getTextView().pagePosition();
        }
        return null;
    }


    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    public FBReaderApp.CurrentBookmark getCurrentBookmark() {
        // Returns null after release; otherwise the engine builds the bookmark from the two fixed
        // arguments.
        return fBReaderApp != null ? fBReaderApp.getCurrentBookmark(50, true) : null;
    }

    @Override
    public ZLViewWidget getViewWidget() {
        return zlViewWidget;
    }

    @Override
    public int getSelectedEndIndex() {
        return EpubHelper.getSelectedEndIndex(fBReaderApp);
    }

    @Override
    public int getSelectedStartIndex() {
        return EpubHelper.getSelectedStartIndex(fBReaderApp);
    }

    @Override
    public int getScrollX() {
        return scrollView.getScrollX();
    }

    @Override
    public int getScrollY() {
        return scrollView.getScrollY();
    }


    @Override
    public boolean isFollowSystem() {
        // Reads a static flag in EpubHelper, so the setting is shared by all reader instances.
        return EpubHelper.followSystem;
    }

    @Override
    public void setFollowSystem(boolean followSystem) {
        EpubHelper.followSystem = followSystem;
    }

    @Override
    public int getTurnStyle() {
        return EpubHelper.getTurnStyle(getContext());
    }

    @Override
    public void saveTurnStyle(Context context, int style) {
        EpubHelper.saveTurnStyle(context, style);
    }

    @Override
    public void setTurningOptions(int position) {
        // Applies the page turn style to the engine; saveTurnStyle is the call that stores it.
        EpubHelper.setTurnStyle(fBReaderApp, position);
    }


    public void scroll(int screenY) {
        // The orientation is read now, so a change in the next 200 ms does not affect which axis
        // this scroll uses.
        int orientationStyle = scrollView.getScrollOrientation();
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The posted runnable runs 200 ms later, then it scrolls.
                if (orientationStyle == 1) {
                    scrollView.scrollTo(screenY, 0);
                    Log.e("epubReader", "scrollToEnd :scrllTo x" + screenY);
                } else {
                    scrollView.scrollTo(0, screenY);
                    Log.e("epubReader", "scrollToEnd :scrllTo(0,ScreenY)");
                }
            }
        }, 200);
    }

    public void scrollToStart() {
        int orientationStyle = scrollView.getScrollOrientation();
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Negative screen-sized offsets move the scroll to its starting edge: one screen
                // width left, or one real screen height up.
                if (orientationStyle == 1) {
                    scrollView.scrollTo(-ScreenUtil.getScreenWidth(getContext()), 0);
                    Log.e("epubReader", "scrollToFirst :scrllTo(screenX,0)");
                } else {
                    int screenY = -ScreenUtil.getRealScreenHeight(getContext());
                    scrollView.scrollTo(0, screenY);
                    Log.e("epubReader", "scrollToFirst :scrllTo(0" + "," + screenY + ")");
                }
            }
        }, 200);
    }

    @Override
    public void scrollToEnd(boolean doSearch) {
        int orientationStyle = scrollView.getScrollOrientation();
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (orientationStyle == 1) {
                    // doSearch uses searchScroll instead of scrollTo; the offset is a full screen
                    // width or a full real screen height, toward the end page.
                    if (doSearch) {
                        scrollView.searchScroll(ScreenUtil.getScreenWidth(getContext()), 0);
                    } else {
                        scrollView.scrollTo(ScreenUtil.getScreenWidth(getContext()), 0);
                    }
                    Log.e("epubReader", "scrollToEnd :scrllTo(screenX,0)");
                } else {
                    if (doSearch) {
                        scrollView.searchScroll(0, ScreenUtil.getRealScreenHeight(getContext()));
                    } else {
                        scrollView.scrollTo(0, ScreenUtil.getRealScreenHeight(getContext()));
                    }
                    Log.e("epubReader", "scrollToEnd :scrllTo(0,ScreenY)");
                }
            }
        }, 200);
    }

    @Override
    public void scrollToZero() {
        if (scrollView != null) {
            scrollView.scrollTo(0, 0);
        }
    }

    /**
     * Empty hook that setScrollOrientation calls after it changes the layout direction; subclasses
     * can override it.
     */
    protected void rest() {
    }


    @Override
    public double getReadPercentage() {
        return fBReaderApp != null ? fBReaderApp.getAllowReadPercentage() : 0.0;
    }

    @Override
    public void setReadPercentage(double readPercentage) {
        // Zero and negative values are ignored, so the allowed share can only be replaced by a
        // positive one.
        if (fBReaderApp != null && readPercentage > 0) {
            this.allowReadPercentage = readPercentage;
            fBReaderApp.setAllowReadPercentage(readPercentage);
        }
    }

    @Override
    public int getBackGroundColor() {

        return EpubHelper.getReadMode(getContext());
    }

    @Override
    public void setBackGroundColor(int color) {
        // Colours only the outer layout; the page colour itself comes from
        // setReaderBackgroundColor.
        if (epubLayout != null) {
            epubLayout.setBackgroundColor(color);
        }
    }

    @Override
    public boolean canReadByPage(int page) {
        if (fBReaderApp.getTextView() != null) {
            return fBReaderApp.canReadByPage(page);
        }
        return false;
    }

    @Override
    public boolean setReaderBackgroundColor(@EpubHelper.EpubBackgroundColor int epubColor, final IEpubBackgroundListener epubLister) {

        // An enum value with no mapped profile gives an empty string, which makes this return
        // false without changing anything.
        String colorProfile = EpubHelper.getColorValue(epubColor);

        if (fBReaderApp != null && !TextUtils.isEmpty(colorProfile)) {
            fBReaderApp.setColorProfile(colorProfile);
            // The mode is saved after the profile is applied, so initFBReaderApp picks it up on
            // the next view creation.
            EpubHelper.setReadMode(getContext(), epubColor);
            if (epubLister != null) {
                epubLister.onBackgroundChanged(true);
            }
            return true;
        } else {

            return false;
        }
    }

    @Override
    public int getBatteryLevel() {

        return 0;
    }

    @Override
    public int getScrollViewOrientation() {

        return scrollView.getScrollOrientation();
    }

    @Override
    public void setScrollOrientation(int scrollOrientation) {
        scrollView.setScrollOrientation(scrollOrientation);
        Log.e("epubReader", "scrollOrientation : " + scrollOrientation);
        // Orientation 2 stacks the first page, the reading area and the end page vertically; every
        // other value lines them up horizontally.
        if (scrollOrientation == 2) {
            epubLayout.setOrientation(LinearLayout.VERTICAL);
        } else {
            epubLayout.setOrientation(LinearLayout.HORIZONTAL);
        }
        scrollView.setScrollOrientation(scrollOrientation);
        rest();
    }


    @Override
    public void setImageDownLoadBaseUrl(String url) {

        this.imgDownLoadBaseUrl = url;
    }

    protected void setIsLocal(boolean isLocal) {
        if (fBReaderApp != null) {
            fBReaderApp.isLocal = isLocal;
        }
    }

    @Override
    public void downloadInnerImage(final String longName, String cachePath, final String imgName) {
        if (!TextUtils.isEmpty(cachePath) && isOnlineRead()) {
            // The clicked image is cached first with refresh set; the ".epub:" marker is removed
            // from its path, so "/c/book.epub:img/a.png" becomes "/c/bookimg/a.png".
            cacheInnerImage(longName, cachePath.replace(".epub:", ""),
                    imgName, true, null);
            if (fBReaderApp == null || fBReaderApp.Model == null) {
                return;
            }
            final List<String> innerImages = fBReaderApp.Model.getInnerImage();
            if (innerImages == null || innerImages.isEmpty()) {
                return;
            }
            NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<Serializable>() {
                @Override
                public Serializable doInBackground() {
                    if (getActivity() == null) {
                        return 0;
                    }
                    if (cachePath.contains(".epub:")) {
                        // The neighbour paths use the part before the last ".epub:", so "/c/book"
                        // + "img/b.png" gives the same layout as the clicked image. Without the
                        // marker, the field keeps the value it already had.
                        BaseEpubReadFragment.this.cachePath = cachePath.substring(0, cachePath.lastIndexOf(".epub:"));
                    }
                    // cache the images around the current one
                    int size = innerImages.size();
                    // Example with cacheImageNumber 5 and 20 images: index 7 gives subList(2, 12),
                    // indexes 2 to 11; index 17 gives a right index of 22, which is clamped to 20,
                    // so subList(12, 20). A name not in the list gives index -1, so subList(0, 4).
                    int index = innerImages.indexOf(imgName);
                    int leftIndex = index - cacheImageNumber;
                    int rightIndex = index + cacheImageNumber;
                    if (leftIndex < 0) {
                        leftIndex = 0;
                    }
                    if (rightIndex > size - 1) {
                        rightIndex = size;
                    }
                    List<String> tempList = innerImages.subList(leftIndex, rightIndex);
                    Log.e("downloadInnerImage", "remove");
                    Log.e("downloadInnerImage", "remove...");
                    for (String imgName : tempList) {
                        // Each neighbour goes through the same checks as the clicked image, so
                        // images already downloaded, images already on disk and calls made while
                        // offline are skipped.
                        cacheInnerImage(longName, BaseEpubReadFragment.this.cachePath + imgName, imgName, false, null);
                        Log.e("downloadInnerImage", "for...");
                    }

                    return 0;
                }

                @Override
                public void onPostExecute(Serializable object) {

                }
            });
        }
    }

    /**
     * 是否是网络阅读URL
     */
    @Override
    public boolean isOnlineRead() {

        // An empty base URL or a base without "http" means local reading, which decodes images
        // from the book itself.
        return !TextUtils.isEmpty(imgDownLoadBaseUrl) && imgDownLoadBaseUrl.startsWith("http");
    }

    /**
     * 异步缓存图片
     *
     * @param longName 图片的标识
     * @param path     图片的本地存储地址
     * @param imgName  图片的文件名
     */
    @SuppressLint("CheckResult")
    private void cacheInnerImage(final String longName, final String path, final String imgName, final boolean refresh, final ArrayList<String> innerImages) {
        // Returns early when the fragment is detached.
        if (getActivity() == null) {
            //主要防止通知和返回的时候，不需要进行内置图片的缓存了。
            return;
        }
        final String imgUrl;
        if (!imgName.startsWith("http")) {
            if (imgName.indexOf("/") != 0) {
                imgUrl = "/" + imgName;
            } else {
                imgUrl = imgName;
            }
        } else {
            imgUrl = imgName;
        }
        // A local copy is taken because releaseAll may set downImageList to null while background
        // loops are still running.
        final List<String> downImages = downImageList;
        if (downImages == null) {
            return;
        }
        // A URL stays in the list after the first try, whether it succeeded or failed, so it is
        // not requested again until releaseAll clears the list.
        if (downImages.contains(imgUrl)) {
            return;
        }
        if (new File(path).exists()) {
            //如果已经存在了，则不需要去下载。
            return;
        }
        Context context = getContext();
        if (!EpubHelper.isConnected(context)) {
            return;
        }
        // The URL is recorded before the task starts, so a second call for the same image made
        // before the download ends returns early.
        downImages.add(imgUrl);
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<Serializable>() {
            Bitmap res;

            @Override
            public Serializable doInBackground() {
                if (imgUrl.startsWith("http")) {
                    if (iReadListener != null) {
                        res = iReadListener.getInnerImageBitmap(imgUrl);
                    }
                } else {
                    if (iReadListener != null) {
                        res = iReadListener.getInnerImageBitmap(imgDownLoadBaseUrl + imgUrl);
                    }
                }
                // A local copy of the engine is used because releaseAll may set the field to null
                // while this task runs.
                final FBReaderApp app = fBReaderApp;
                if (app != null) {
                    if (this.res == null) {
                        app.addErrorImageUrl(longName);
                    } else {
                        app.deleteErrorImageUrl(longName);
                    }
                }
                return this.res == null ? "" : EpubHelper.saveBitmap(res, path);
            }

            @Override
            public void onPostExecute(Serializable object) {
                // Redraws only the image with this name, and only when a book was opened and the
                // engine has not been released.
                if (TextUtils.isEmpty(BaseEpubReadFragment.this.path)) {
                    return;
                }
                if (fBReaderApp == null) {
                    return;
                }
                fBReaderApp.refreshByImage(longName);
            }
        });
    }

    @Override
    public void showEndViewVisibility(boolean b) {

        Log.e("epubReader", "showEndViewVisibility :" + endLayout.getVisibility());
        // Only shows the end layout; the scroll to it is done by the scroll methods.
        if (endLayout != null && endLayout.getVisibility() != View.VISIBLE) {

            endLayout.setVisibility(View.VISIBLE);
        }

    }

    public void showFirstViewVisibility() {
        Log.e("epubReader", "showFirstViewVisibility :" + firstLayout.getVisibility());
        if (firstLayout != null && firstLayout.getVisibility() != View.VISIBLE) {

            firstLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void hideEndView() {
        Log.e("epubReader", "hideEndView  scrollOrientation : 0");
        endLayout.setVisibility(View.GONE);
        // Hiding the end page also sets the scroll view's orientation to 0, which is neither
        // horizontal (1) nor vertical (2).
        scrollView.setScrollOrientation(0);
    }

    public void hideFirstView() {
        if (firstLayout != null) {
            firstLayout.setVisibility(View.GONE);

        }
    }


    private void addFirstView() {
        // The subclass's first page fills firstLayout; a null view leaves the layout empty.
        firstView = initFirstView();
        if (firstView != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup
                    .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            //添加首页
            firstLayout.addView(firstView, params);
        }
    }

    /**
     * Empty here; the engine's first-page request posts to this method, so subclasses override it
     * to show their first page.
     */
    public void showFirstLayout() {
    }

    protected abstract View initFirstView();


    private void addEndView() {
        // The subclass's end page fills endLayout in the same way; a null view adds nothing.
        View endView = initEndView();
        if (endView != null) {
            //设置layout
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup
                    .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            //添加尾页
            endLayout.addView(endView, params);
        }
    }

    protected abstract View initEndView();

    @Override
    public void setFirstViewEvent(CustomFirstViewWidget firstViewEvent) {
        if (fBReaderApp != null) {
            // Ignored after release, since no engine is left to hold the widget.
            fBReaderApp.setFirstViewWidget(firstViewEvent);
        }

    }

    @Override
    public void setHasLoadDefaultImage(boolean has) {
        if (zlViewWidget != null) {
            zlViewWidget.setHasLoadDefaultImage(has);
        }
    }

    @Override
    public double getProgressPercentage() {
        return progressPercentage;
    }

    public void releaseAll() {
        try {
            // The collection service is unbound first; any exception in the steps below is printed
            // and stops the steps that come after it.
            getCollection().unbind();
            if (fBReaderApp != null) {
                // Text caches are cleared before the book is closed, and the engine is then set to
                // null so that the async callbacks stop.
                fBReaderApp.clearTextCaches();
                fBReaderApp.closeBook();
                fBReaderApp = null;
            }
            zlViewWidget = null;
            marks = null;
            // Cleared and set to null, so later cacheInnerImage calls return early at their null
            // check.
            if (downImageList != null) {
                downImageList.clear();
                downImageList = null;
            }
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isShowFirst() {

        return firstLayout.getVisibility() == View.VISIBLE;

    }

}
