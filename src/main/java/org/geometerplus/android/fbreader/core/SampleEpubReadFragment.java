/*
 * Runs a reading screen for EPUB and TXT books on top of BaseEpubReadFragment. It builds the
 * reader chrome (top and bottom bars, a left drawer with catalog and bookmark pages, a search jump
 * bar and a loading layer) and sends page turns, search, font, background and turn-style changes
 * to the IEpubReader handed in through init. A book opens in one of two ways: a local path goes
 * straight to openBookBase, with TXT files re-encoded to UTF-8 first, or the book goes through
 * EpubAuthorizeHelper, whose callbacks set the allowed read percentage and open the downloaded
 * file with a key the helper derives. Search travels as MessageManager events registered in
 * onCreate and unregistered in onDestroy, and the fields for results, keyword and current index
 * are shared by the search screen handlers and the jump bar buttons. Views are looked up in
 * onCreateView, so most methods that touch bars, the drawer or popups depend on it having run
 * first.
 */
package org.geometerplus.android.fbreader.core;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okserver.EpubAuthorizeHelper;
import com.lzy.okserver.async.NormalAsyncTask;
import com.lzy.okserver.bean.AuthorizeCert;
import com.lzy.okserver.bean.IAuthorizeRequestData;
import com.lzy.okserver.help.UnifyReadOpenHelp;
import com.lzy.okserver.listener.AuthorizeListener;
import com.lzy.okserver.listener.OpenBookBusinessCompleteListener;

import org.mozilla.universalchardet.UniversalDetector;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.geometerplus.android.fbreader.comtominterface.EPUBMenuFunction;
import org.geometerplus.android.fbreader.comtominterface.EpubCustomUi;
import org.geometerplus.android.fbreader.comtominterface.EpubReadHelper;
import org.geometerplus.android.fbreader.comtominterface.MenuOnClickListener;
import org.geometerplus.android.fbreader.core.catalog.LeftMenuViewPagerAdapapter;
import org.geometerplus.android.fbreader.core.catalog.ReadCatalogFragment;
import org.geometerplus.android.fbreader.core.mark.ReadBookMarkFragment;
import org.geometerplus.android.fbreader.core.search.MessageLooper;
import org.geometerplus.android.fbreader.core.search.MessageManager;
import org.geometerplus.android.fbreader.core.search.MultiReadSearchActivity;
import com.galronor.kezhiphone.ui.search.NormalSearchActivity;
import org.geometerplus.android.fbreader.core.search.ResourceConfig;
import org.geometerplus.android.fbreader.core.search.SearchInnerEvent;
import hc.library.common.utils.ScreenUtils;
import org.geometerplus.android.fbreader.widget.AutoDrawerLayout;
import org.geometerplus.android.fbreader.widget.NoTouchLinearlayout;
import hc.library.common.utils.PxDpUtils;
import hc.library.common.utils.StringUtils;
import org.geometerplus.fbreader.bookmodel.TOCTree;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.fbreader.util.TextSnippet;
import org.geometerplus.zlibrary.text.view.ZLTextView;
import org.geometerplus.zlibrary.ui.android.R;

public class SampleEpubReadFragment extends BaseEpubReadFragment implements
        BaseEpubReadFragment.IReadListener, View.OnClickListener, EpubCustomUi,
        MenuOnClickListener,EpubReadHelper, ISampleBusiness {

    /**
     * Chooses the axis that onScreenClicked splits into thirds. initTurnPageStyle and
     * SettingPopWindow.setTurnStyle set it to false for turn style 0 and to true for styles 1 and
     * 2.
     */
    private boolean isHorizontal = true;//翻页方式
    /**
     * Written by the catalog and bookmark fragment listeners just before they close the drawer,
     * read in onDrawerClosed and reset to 0 there, so a jump runs once per selection and only
     * after the drawer has fully closed.
     */
    private int NEXT_ACTION = 0;//记录左边菜单关闭后的下一步动作（0：正常、1：查看书签、2：查看目录）

    private LinearLayout leftMenuChild;
    private LinearLayout top_bar;
    private AutoDrawerLayout drawer_root;
    private LeftMenuViewPagerAdapapter leftMenuViewPagerAdapapter;
    private LinearLayout bottom_bar;
    private LinearLayout bottom_menu_scope;
    private LinearLayout leftMenu;
    private ViewPager leftViewPage;
    private TextView leftMenuCatalog, leftBookmark;
    private ArrayList<Fragment> fragmentArrays;
    private ReadCatalogFragment readCatalogFragment;
    private ReadBookMarkFragment readBookMarkFragment;
    private IEpubReader iEpubReader;
    private EpubAuthorizeHelper epubAuthorizeHelper;
    private View rootView;
    private SeekBar seekBar;//进度
    private LinearLayout menuTitleLayout;
    private final int ACTION_BOOKMARK = 1;
    private final int ACTION_TO_TOC=2;
    /**
     * Pending bookmark target; -1 means there is none. onDrawerClosed consumes it and always
     * resets it to -1, even when no jump happened.
     */
    private int toPosition = -1;
    /**
     * Pending catalog target, cleared to null in onDrawerClosed after use so a later close of the
     * drawer does not jump again.
     */
    private TOCTree toTocTree;
    /**
     * Image base address taken from the authorize certificate. If it is still empty when the
     * download finishes, onDownloadFinish fills it from getImageBaseUrl, which returns null in
     * this class.
     */
    private String packageBaseUrl;
    /**
     * Set by the openBook and updataAuthorize overloads that take a listener. When it is null, an
     * authorize error finishes the hosting activity instead of being reported.
     */
    private AuthorizeListener authorizeListener;
    private LinearLayout selectPopupMenuContentLL;
    private RelativeLayout relative_location;
    @SuppressLint("WrongConstant")
    private ImageView catalog, bookmark;
    private LinearLayout top_child_layout;
    private LinearLayout top_menu_scope;
    private RelativeLayout topBar_relative;
    private LinearLayout bottom_child_linear;
    /**
     * Results of the last in-book search. The list instance is never replaced: searchKeyword
     * clears and refills it, closeSearchClick empties it, and goSearchClick hands it to the search
     * screen.
     */
    ArrayList<String> searchResult = new ArrayList<>();
    private String readSearchKeyWord = "";
    /**
     * Index into the current search marks. It starts at Java's default of 0, and goForwardClick
     * and goFollowingClick treat -1 as no position.
     */
    private int currentSearchPosition;
    private String TAG = "SampleEpubReadFragment";

    private NoTouchLinearlayout jumpLayout;
    private ImageView goSearch, forward, following, closeSearch;
    private RelativeLayout ivLine2;
    /**
     * Drawer tab labels, kept in the same order as fragmentArrays so that the page index from
     * onPageSelected picks the matching tab. hideMenuView and setLeftMenuView change both lists
     * together.
     */
    private ArrayList<TextView> leftMenuTitles;

    /**
     * Plain list of underline records. updateCrossDb edits it on a new thread and makeCrossClick
     * edits it in NormalAsyncTask's background callback.
     */
    private ArrayList<CrossData> crossDataArrayList = new ArrayList<>();
    /**
     * Read only when a SelectionPanelPopWindow is built, so a change affects only popups created
     * afterwards.
     */
    private boolean isDrawLine = true;
    private RelativeLayout loading_layout;
    private ProgressBar loadingProgress;
    /**
     * Most recent selection popup. showMyCopyPopup replaces it each time, and makeCrossClick reads
     * its night flag to style the underline picker.
     */
    private SelectionPanelPopWindow popupShowPanel;
    @SuppressLint("WrongConstant")
    private ImageView search, readBack, previous, next, setting;
    private SettingPopWindow settingPopWindow;
    /**
     * Inflated once in initSelectionPanelView and reused as the content of every
     * SelectionPanelPopWindow, so views added by setSelectPopupMenu and background changes persist
     * across popups.
     */
    private View selectionPanelPopWindowView;

    public SampleEpubReadFragment() {
    }

    /**
     * Returns null if the file is missing or anything throws. Otherwise it returns the result of
     * detector.getDetectedCharset(), which may itself be null.
     */
    private String getFileIncode(File file) {
        if (!file.exists()) {
            System.err.println("getFileIncode: file not exists!");
            return null;
        }
        byte[] buf = new byte[4096];
        String fileCode;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            UniversalDetector detector = new UniversalDetector(null);
            int nread;
            // Input is read in 4KB chunks, stopping at end of file or as soon as detector.isDone()
            // returns true, so the whole file is not always read.
            while ((nread = fis.read(buf)) > 0 && !detector.isDone()) {
                detector.handleData(buf, 0, nread);
            }
            // detector.dataEnd() is called after feeding and before reading the result with
            // detector.getDetectedCharset().
            detector.dataEnd();
            fileCode = detector.getDetectedCharset();
            if (fileCode != null) {
                System.out.println("Detected encoding = " + fileCode);
            } else {
                System.out.println("No encoding detected.");
            }
            // The detector is reset after its result has been read. The stream is closed here on
            // success, while the catch path closes it through closeQuietly.
            detector.reset();
            fis.close();
            return fileCode;
        } catch (Exception e) {
            e.printStackTrace();
            closeQuietly(fis);
            return null;
        }
    }

    /**
     * Does nothing for null and prints and swallows an IOException. This lets parsePath's finally
     * block close readers and writers again after they were already closed on the normal path.
     */
    private void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Synchronized on the fragment, so overlapping background searches run one at a time. It
     * searches with the readSearchKeyWord field, which searchKeyword sets just before it starts
     * the task.
     */
    private synchronized ArrayList<String> getSearchResult(String keyword) {
        return iEpubReader.searchInText(readSearchKeyWord);
    }

    /**
     * 获取选中的文本并清除选区
     */
    private String getSelectText(ZLTextView.UnderlineRegion region) {
        // Returns null when there is no reader or no snippet. A found snippet is trimmed and has
        // every newline removed, so "  ab\ncd " becomes "abcd".
        if (iEpubReader != null) {
            TextSnippet crossSnippet;
            if (region != null) {
                crossSnippet = iEpubReader.getCrossSnippet(region);
            } else {
                crossSnippet = iEpubReader.getCrossSnippet(null);
            }
            // The selection is cleared before the null check, so it is cleared even when no
            // snippet comes back.
            iEpubReader.clearSelection();
            if (crossSnippet == null) {
                return null;
            }
            String content = crossSnippet.getText().trim().replace("\n", "");
            return content;
        } else {
            return null;
        }
    }

    /**
     * For each hook that returns a view, the built-in child is hidden, the custom view is added in
     * its place and it is bound to the drawer layout. In this class every hook returns null, so
     * the built-in layouts stay unless a subclass overrides them.
     */
    private void initCustomUi() {

        if (getTopLayout() != null) {
            top_child_layout.setVisibility(View.GONE);
            top_bar.addView(getTopLayout());
            drawer_root.bindClickView(getTopLayout());
        }

        if (getBottomLayout() != null) {
            bottom_child_linear.setVisibility(View.GONE);
            bottom_bar.addView(getBottomLayout());
            drawer_root.bindClickView(getBottomLayout());
        }
        if (getLeftLayout() != null) {
            leftMenuChild.setVisibility(View.GONE);
            leftMenu.addView(getLeftLayout());
            drawer_root.bindClickView(getLeftLayout());
        }
        if (getSearchNavigationMenu() != null) {
            relative_location.addView(getSearchNavigationMenu());
        }

        if (getLoadingView() != null) {
            loadingProgress.setVisibility(View.GONE);
            loading_layout.addView(getLoadingView());
        }

        // The root layout is hidden only when bindChildView returns a different view, compared by
        // hashCode. Here it returns rootView, so nothing is hidden unless that method is
        // overridden.
        if (bindChildView() != null && bindChildView().hashCode() != rootView.hashCode()) {
            rootView.setVisibility(View.GONE);
        }

    }


    private void initFragement() {
        // The catalog goes in first and the bookmark list second. Tab index 0 and 1, the
        // leftBookmark click and hideMenuView's removal of index 1 all depend on this order.
        readCatalogFragment = new ReadCatalogFragment(getContext());
        fragmentArrays = new ArrayList<>();

        //点击目录，跳转
        readCatalogFragment.setOnClickedCatalogListener(new ReadCatalogFragment.OnClickedCatalogListener() {

            @Override
            public void onClicked(TOCTree tocTree, int action) {
                // Only the target and action are stored here. The reader moves in onDrawerClosed,
                // once the drawer is out of the way.
                toTocTree = tocTree;
                NEXT_ACTION = action;

                if (drawer_root != null && drawer_root.isShown()) {
                    drawer_root.closeDrawers();
                }

            }
        });

        readBookMarkFragment = new ReadBookMarkFragment();

        //点击书签，跳转
        readBookMarkFragment.setOnClickedBookMarkListener(new ReadBookMarkFragment.OnClickedBookMarkListener() {
            @Override
            public void onClicked(int position, int action) {

                toPosition = position;
                NEXT_ACTION = action;
                if (drawer_root != null && drawer_root.isShown()) {
                    drawer_root.closeDrawers();
                }
            }
        });


        fragmentArrays.add(readCatalogFragment);
        fragmentArrays.add(readBookMarkFragment);

    }

    private void initReader() {
        epubAuthorizeHelper = new EpubAuthorizeHelper() {
            @Override
            public void onAuthorizeSucceed(AuthorizeCert authorizeCert) {
                // With a null certificate or strategy nothing happens: the read percentage stays
                // unchanged and the listener is not told of success.
                if (authorizeCert != null && authorizeCert.getStrategy() != null) {

                    // This fraction also decides showEndView's message: anything below 1 counts as
                    // a trial read.
                    double allowReadPercentage = authorizeCert.getStrategy().getAllowReadPercentage();
                    SampleEpubReadFragment.this.packageBaseUrl = authorizeCert.getPackageBaseUrl();


                    if (SampleEpubReadFragment.this.iEpubReader != null) {
                        SampleEpubReadFragment.this.iEpubReader.setReadPercentage(allowReadPercentage);
                    }

                    if (SampleEpubReadFragment.this.authorizeListener != null) {
                        SampleEpubReadFragment.this.authorizeListener.authorSuccess();
                    }
                    // refreshAuthorSuccess is empty in this class, so on success only the read
                    // limit, the base address and the listener are updated.
                    SampleEpubReadFragment.this.refreshAuthorSuccess();
                }
            }

            @Override
            public void onAuthorizeError(int error, String e) {
                // When a listener is present the error goes to it and the activity stays open.
                // Otherwise the reading activity is finished.
                super.onAuthorizeError(error, e);
                if (SampleEpubReadFragment.this.authorizeListener != null) {
                    SampleEpubReadFragment.this.authorizeListener.authorError(error, e);
                } else {
                    if (SampleEpubReadFragment.this.getActivity() != null) {
                        SampleEpubReadFragment.this.getActivity().finish();
                    }
                }
            }

            @Override
            public void onDownloadProgress(float progress) {

            }

            @Override
            public void onDownloadFinish(String epubFilePath) {

                // The download is ignored when no reader has been set yet. The image base address
                // must be in place before openBookBase is called.
                if (SampleEpubReadFragment.this.iEpubReader != null) {
                    if (StringUtils.isEmpty(SampleEpubReadFragment.this.packageBaseUrl)) {
                        SampleEpubReadFragment.this.packageBaseUrl = SampleEpubReadFragment.this.getImageBaseUrl();
                    }
                    SampleEpubReadFragment.this.iEpubReader.setImageDownLoadBaseUrl(SampleEpubReadFragment.this.packageBaseUrl);
                    // The decryption key is computed by the helper from its own secret. The local
                    // openBook path passes an empty key instead.
                    SampleEpubReadFragment.this.iEpubReader.openBookBase(epubFilePath,
                            SampleEpubReadFragment.this.epubAuthorizeHelper.getKey(SampleEpubReadFragment.this.epubAuthorizeHelper.getScrect()));
                }
            }
        };
    }

    /**
     * Every view field is looked up here, so methods that use these fields need onCreateView to
     * have run first.
     */
    private void initRootView() {

        leftMenu = rootView.findViewById(R.id.leftMenu);

        bottom_bar = rootView.findViewById(R.id.bottom_bar);

        top_bar = rootView.findViewById(R.id.topBar);

        search = (ImageView) rootView.findViewById(R.id.search);
        readBack = (ImageView) rootView.findViewById(R.id.readBack);
        catalog = (ImageView) rootView.findViewById(R.id.catalog);
        previous = (ImageView) rootView.findViewById(R.id.previous);
        next = (ImageView) rootView.findViewById(R.id.next);
        bookmark = (ImageView) rootView.findViewById(R.id.bookmark);
        setting = (ImageView) rootView.findViewById(R.id.setting);
        seekBar = (SeekBar) rootView.findViewById(R.id.seekBar);
        // The pager, the bookmark tab and the divider are looked up inside leftMenu, and the other
        // views from rootView.
        leftViewPage = leftMenu.findViewById(R.id.viewPager);
        leftBookmark = leftMenu.findViewById(R.id.leftMenuBookmark);

        drawer_root = rootView.findViewById(R.id.drawer_root);
        loading_layout = rootView.findViewById(R.id.loading_layout);
        loadingProgress = rootView.findViewById(R.id.loadingProgress);
        leftMenuCatalog = rootView.findViewById(R.id.leftMenuCatalog);
        // The catalog tab starts out selected to match pager page 0.
        leftMenuCatalog.setSelected(true);
        menuTitleLayout = rootView.findViewById(R.id.menuTitleLayout);

        jumpLayout = rootView.findViewById(R.id.jumpLayout);
        goSearch = rootView.findViewById(R.id.goSearch);
        forward = rootView.findViewById(R.id.forward);
        following = rootView.findViewById(R.id.following);
        closeSearch = rootView.findViewById(R.id.closeSearch);

        relative_location = rootView.findViewById(R.id.relative_location);
        ivLine2 = leftMenu.findViewById(R.id.ivLine2);
        bottom_child_linear = rootView.findViewById(R.id.bottom_child_linear);
        bottom_menu_scope = rootView.findViewById(R.id.bottom_menu_scope);
        top_child_layout = rootView.findViewById(R.id.top_child_layout);
        top_menu_scope = rootView.findViewById(R.id.top_menu_scope);    // 顶部栏
        topBar_relative = rootView.findViewById(R.id.topBar_relative);
        leftMenuChild = rootView.findViewById(R.id.leftMenuChild);


        // Keeps up to three pages on each side alive. setLeftMenuView caps the list at three
        // fragments, so every drawer page keeps its state while the user switches tabs.
        leftViewPage.setOffscreenPageLimit(3);
        leftMenuViewPagerAdapapter = new LeftMenuViewPagerAdapapter(getChildFragmentManager());
        leftViewPage.setAdapter(leftMenuViewPagerAdapapter);


        // The listener is created with the current context. It shows a page indicator while
        // dragging and jumps pages on release.
        seekBar.setOnSeekBarChangeListener(new ReadProgressListener(getContext()));

        //左边抽屉状态监听
        drawer_root.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // The catalog, bookmarks and fragment list are reloaded every time the drawer
                // opens, so the catalog shows the position read at that moment.
                initViewPagerAdapter();

            }

            @Override
            public void onDrawerClosed(View drawerView) {


                // Only actions 1 and 2 do anything. Any other value just falls through to the
                // reset below.
                switch (NEXT_ACTION) {

                    case ACTION_BOOKMARK:

                        // A -1 position skips the jump. The field is reset either way.
                        if (toPosition != -1) {
                            iEpubReader.setProgress(toPosition);
                        }
                        toPosition = -1;
                        break;

                    case ACTION_TO_TOC:
                        if (toTocTree != null && iEpubReader != null) {
                            // The scroll orientation is set to 0 before the catalog jump, as the
                            // seek bar release handler does before gotoPage.
                            iEpubReader.setScrollOrientation(0);
                            iEpubReader.gotoTocTree(toTocTree);
                        }

                        toTocTree = null;
                        break;


                }
                // Resetting here means the next drawer close without a new selection does not
                // repeat the jump.
                NEXT_ACTION = 0;

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        drawer_root.bindClickView(leftMenu);
        drawer_root.bindClickView(bottom_bar);
        drawer_root.bindClickView(top_bar);
        drawer_root.bindClickView(jumpLayout);
        // The jump bar is also set as the drawer's intercept view.
        drawer_root.setInterceptView(jumpLayout);


        // Every toolbar and jump-bar button goes through onClick, which dispatches on the view id.
        search.setOnClickListener(this);
        bookmark.setOnClickListener(this);
        catalog.setOnClickListener(this);
        readBack.setOnClickListener(this);
        previous.setOnClickListener(this);
        next.setOnClickListener(this);
        setting.setOnClickListener(this);
        goSearch.setOnClickListener(this);
        forward.setOnClickListener(this);
        following.setOnClickListener(this);
        closeSearch.setOnClickListener(this);


        leftMenuCatalog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftViewPage != null) {
                    leftViewPage.setCurrentItem(0);
                }
            }
        });

        leftBookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftViewPage != null) {
                    leftViewPage.setCurrentItem(1);
                }
            }
        });

        //return ViewPager index,and set TextView selected status
        leftViewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Selecting a page marks the tab at the same index. This needs leftMenuTitles to
                // have at least as many entries as the adapter has pages.
                leftCatalogClick(leftMenuTitles.get(i));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        // The tab list is filled after the page listener is set. The listener only reads the list
        // when a page changes at run time.
        leftMenuTitles = new ArrayList<>();
        leftMenuTitles.add(leftMenuCatalog);
        leftMenuTitles.add(leftBookmark);
        initSelectionPanelView();
    }

    /**
     * 设置选中文本弹窗
     */
    private void initSelectionPanelView() {
        // Inflated without a parent, so it can later be used as a popup's content view.
        selectionPanelPopWindowView = LayoutInflater.from(getContext()).inflate(R.layout.own_popup_read_selection_panel, null);
        selectPopupMenuContentLL = selectionPanelPopWindowView.findViewById(R.id.select_popup_menuContentLL);
    }


    //设置翻页方式
    private void initTurnPageStyle(int position) {

        // The style is handed to the reader first. Then scroll orientation 1 is switched to 2 for
        // the vertical style 0, and 2 is switched to 1 for the horizontal styles 1 and 2. Any
        // other orientation value is left alone.
        iEpubReader.setTurningOptions(position);

        if (position == 0) {//上下
            isHorizontal = false;
            if (getScrollViewOrientation() == 1) {
                setScrollOrientation(2);
            }
        } else if (position == 1) {//左右
            isHorizontal = true;
            if (getScrollViewOrientation() == 2) {
                setScrollOrientation(1);
            }

        } else if (position == 2) {//仿真
            isHorizontal = true;
            if (getScrollViewOrientation() == 2) {
                setScrollOrientation(1);
            }
        }
    }

    private void initViewPagerAdapter() {
        // No null check on the reader, so this must only run after init has supplied one. The
        // bookmark page gets whatever getBookMarks returns, which is null in this class.
        readCatalogFragment.setTocTree(iEpubReader.getTocTree(), iEpubReader.getCurrentTOCElement(), iEpubReader.getCanReadParagraphIndex());
        readBookMarkFragment.setData(this.getBookMarks());
        // The adapter takes the current fragmentArrays on every drawer open, so tabs added by
        // setLeftMenuView show up the next time the drawer opens.
        leftMenuViewPagerAdapapter.setFragmentArrays(fragmentArrays);
    }


    /**
     * Case-insensitive suffix test: "Book.TXT" is true, while null or "" is false.
     */
    private boolean isTxt(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        path = path.toLowerCase();
        return path.endsWith(".txt");
    }

    private void leftCatalogClick(View view) {

        // Leaves exactly one tab selected when the view is in the list, and none selected
        // otherwise.
        for (TextView textView : leftMenuTitles) {
            if (view.equals(textView)) {
                textView.setSelected(true);
            } else {
                textView.setSelected(false);
            }
        }

    }

    private String makeProgressText(int page, int total) {

        // Page 12 of 300 gives "12/300".
        return page + "/" + total;
    }

    /**
     * Puts the arguments under the keys "path", "key" and "ImgDownUrl". Nothing in this class
     * reads them back, so any reader of these arguments must use the same key strings.
     */
    public static SampleEpubReadFragment newInstance(String path, String key, String imageDownbaseUrl) {
        SampleEpubReadFragment epubReadFragment = new SampleEpubReadFragment();
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        bundle.putString("key", key);
        bundle.putString("ImgDownUrl", imageDownbaseUrl);
        epubReadFragment.setArguments(bundle);
        return epubReadFragment;

    }


    private String parsePath(String bookCachePath) {
        // Only TXT files are converted. Other paths come back unchanged.
        if (isTxt(bookCachePath)) {
            String incode = getFileIncode(new File(bookCachePath));
            // Conversion runs only when detection returned a charset other than exactly "UTF-8". A
            // null or empty result keeps the original file.
            if (!StringUtils.isEmpty(incode) && !"UTF-8".equals(incode)) {
                String srcPath = bookCachePath;
                BufferedReader bufReader = null;
                BufferedWriter bufferedWriter = null;
                try {
                    bufReader = new BufferedReader(new InputStreamReader(new FileInputStream(bookCachePath), incode));
                    // The copy's path is the parent directory followed by ".Cache" and the file
                    // name, with no separator in between: "/sdcard/books/a.txt" becomes
                    // "/sdcard/books.Cachea.txt".
                    bookCachePath = new File(bookCachePath).getParent() + ".Cache" + bookCachePath.substring(bookCachePath.lastIndexOf("/") + 1, bookCachePath.length());
                    bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(bookCachePath), "UTF-8"));
                    String line;
                    while ((line = bufReader.readLine()) != null) {
                        // Each line is written with "\r\n", so every line ending in the copy
                        // becomes CRLF and the last line gains one even if the source had none.
                        bufferedWriter.write(line + "\r\n");
                    }
                    bufferedWriter.close();
                    bufReader.close();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    // On any read or write failure the original path is returned, so the book
                    // opens from its unconverted file.
                    bookCachePath = srcPath;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    bookCachePath = srcPath;
                } catch (IOException e) {
                    e.printStackTrace();
                    bookCachePath = srcPath;
                } finally {
                    // Runs after the explicit closes on success as well. closeQuietly only prints
                    // an IOException.
                    closeQuietly(bufferedWriter);
                    closeQuietly(bufReader);
                }
            }
        }
        return bookCachePath;
    }

    private void registerInnerSearchEvent() {
        // All four receivers are registered under this fragment as owner, which lets onDestroy
        // remove them with a single unregister call.
        MessageManager.getInstance().registerMessageReceiver(this, SearchInnerEvent.SearchEvent, getSearchEventListener());
        MessageManager.getInstance().registerMessageReceiver(this, SearchInnerEvent.SearchResultItemClick, getSearchResultItemClickEventListener());
        MessageManager.getInstance().registerMessageReceiver(this, SearchInnerEvent.GetSearchHistory, getSearchHistoryEventListener());
        MessageManager.getInstance().registerMessageReceiver(this, SearchInnerEvent.CloseSearch, getSearchCloseEventListener());
    }

    /**
     * 设置最近一次的背景
     */
    private void setTopBottomBackgroundColor() {
        // Nothing changes when there is no reader yet. The stored mode is written back through
        // ReaderHelper, then the bars, the reader background and the seek bar thumb are restyled
        // to match.
        if (iEpubReader != null) {

            int backGroundColor = iEpubReader.getBackGroundColor();

            ReaderHelper.setReadMode(getContext(), backGroundColor);

            // The light color is the default, so a mode value that matches no case gets the day
            // look.
            int bg = getResources().getColor(R.color.color_F5F5F6);

            int epub_reader_seekbar_thumb = R.drawable.read_seekbar_thumb;

            switch (backGroundColor) {

                case EpubHelper.MODE_DAY:
                    bg = getResources().getColor(R.color.color_F5F5F6);
                    break;

                case EpubHelper.MODE_BG_1:
                    bg = getResources().getColor(R.color.read_bg1);
                    break;

                case EpubHelper.MODE_BG_2:
                    bg = getResources().getColor(R.color.read_bg2);
                    break;

                case EpubHelper.MODE_BG_3:
                    bg = getResources().getColor(R.color.read_bg3);
                    break;

                case EpubHelper.MODE_NIGHT:
                    bg = getResources().getColor(R.color.color_121212);
                    // Only night mode swaps the seek bar thumb drawable. Every other mode keeps
                    // the normal thumb.
                    epub_reader_seekbar_thumb = R.drawable.read_seekbar_thumb_night;
                    break;

            }
            topBar_relative.setBackgroundColor(bg);             // 顶部通栏的背景设置
            bottom_menu_scope.setBackgroundColor(bg);           //ChildLinear 和 Bottom 在一起 背景设置
            iEpubReader.setBackGroundColor(bg);                  // 跟设置的一样

            seekBar.setThumb(getResources().getDrawable(epub_reader_seekbar_thumb));

        }
    }

    private void showMyCopyPopup( final ZLTextView.UnderlineRegion region) {
        // Night is taken from the mode stored through EpubHelper, not from the reader. A new popup
        // is built on each call, over the shared panel view.
        boolean isNight = false;
        int readMode = EpubHelper.getReadMode(getContext());
        isNight = readMode == EpubHelper.MODE_NIGHT;
        popupShowPanel = new SelectionPanelPopWindow(getContext(), isNight, region);
        popupShowPanel.show(rootView);
    }

    private void toggleMenu() {
        // The top bar's visibility decides the state for both bars, and the bottom bar just
        // follows it.
        if (top_bar != null) {
            if (top_bar.isShown()) {
                hideTopBottomBar();
            } else {
                showTopBottomBar();
            }
        }

    }

    @Override
    protected View bindChildView() {
        return rootView;
    }

    @Override
    public void canRead(boolean herfCanRead, boolean inAuthTime) {

        if (!herfCanRead) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getContext(), "超出试读比例", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void catalogClick() {
        // The left drawer opens only while the drawer layout is on screen, and the bars are hidden
        // so they don't cover it.
        if (drawer_root != null) {
            if (!drawer_root.isShown()) {
                drawer_root.closeDrawers();
            } else {
                drawer_root.openDrawer(Gravity.LEFT);
                hideTopBottomBar();
            }
        }
    }

    @Override
    public void closeReadClick() {
        if (getActivity() != null) {
            getActivity().finish();
        }

    }

    @Override
    public void closeSearchClick() {
        searchResult.clear();
        readSearchKeyWord = "";
        if (iEpubReader != null) {
            iEpubReader.clearFindResults();
        }
        hideJump();
    }

    @Override
    public void copyTextClick(ZLTextView.UnderlineRegion region) {
        if (iEpubReader != null && getActivity() != null) {
            TextSnippet crossSnippet;
            if (region != null) {
                crossSnippet = iEpubReader.getCrossSnippet(region);
            } else {
                crossSnippet = iEpubReader.getCrossSnippet(null);
            }
            iEpubReader.clearSelection();
            if (crossSnippet == null) {
                return;
            }
            String content = crossSnippet.getText().trim().replace("\n", "");
            // Text longer than 200 characters after trimming is refused with a toast, and the
            // selection popup stays open. Only a successful copy dismisses it.
            if (content.length() > 200) {
                Toast.makeText(getContext(), "不能超过200字，请重试!", Toast.LENGTH_SHORT).show();
                return;
            }
            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(content);
            Toast.makeText(getActivity(), "复制成功", Toast.LENGTH_SHORT).show();
            if (popupShowPanel != null && popupShowPanel.isShowing()) {
                popupShowPanel.dismiss();
            }
        }
    }

    /**
     * These getters return the built-in toolbar buttons, which are null before onCreateView.
     */
    public ImageView getBookmarkView() {
        return bookmark;
    }

    public ImageView getCatalogView() {
        return catalog;
    }

    public ImageView getNextView() {
        return next;
    }

    public ImageView getPreviousView() {
        return previous;
    }

    public ImageView getReadBackView() {
        return readBack;
    }

    @Override
    public MessageLooper.OnMessageListener getSearchCloseEventListener() {
        return new MessageLooper.OnMessageListener() {
            @Override
            public void onMessage(Message msg) {
                // The close event only clears the reader's find results. The stored keyword,
                // results and jump bar are left as they are.
                clearFindResults();
            }
        };
    }

    @Override
    public MessageLooper.OnMessageListener getSearchEventListener() {
        return new MessageLooper.OnMessageListener() {
            @Override
            public void onMessage(Message msg) {
                Bundle data = msg.getData();
                // The keyword is read under the same key the event is named with, and an empty
                // keyword starts no search.
                String keyWord = data.getString(SearchInnerEvent.SearchEvent);
                if (!StringUtils.isEmpty(keyWord)) {
                    searchKeyword(keyWord);
                }
            }
        };
    }

    @Override
    public MessageLooper.OnMessageListener getSearchHistoryEventListener() {
        return new MessageLooper.OnMessageListener() {
            @Override
            public void onMessage(Message msg) {
                ArrayList searchHistory = getSearchHistory();
                // A reply is sent only when the history has entries. It goes back as a separate
                // ShowSearchHistory event carrying a string list.
                if (searchHistory != null && !searchHistory.isEmpty()) {
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList(SearchInnerEvent.ShowSearchHistory, searchHistory);
                    Message message = new Message();
                    message.setData(bundle);
                    MessageManager.getInstance().sendMessage(SearchInnerEvent.ShowSearchHistory, message);
                }
            }
        };
    }

    @Override
    public MessageLooper.OnMessageListener getSearchResultItemClickEventListener() {
        return new MessageLooper.OnMessageListener() {
            @Override
            public void onMessage(Message msg) {
                showJump();
                hideTopBottomBar();
                Bundle data = msg.getData();
                // The old index is saved before the clicked index is applied. If the reader
                // reports the target as not readable, the index is put back and the search is
                // closed.
                final int tempSearchPosition = currentSearchPosition;
                currentSearchPosition = data.getInt(SearchInnerEvent.SearchResultItemClick);
                if (iEpubReader != null) {
                    iEpubReader.setBySearchResultPosition(currentSearchPosition, new FBReaderApp.FBReaderCanRead() {
                        @Override
                        public void canReadEvent(boolean herfCanRead, boolean inAuthTime) {
                            if (!herfCanRead) {
                                currentSearchPosition = tempSearchPosition;
                                closeSearchClick();
                            }
                        }

                        @Override
                        public void showEndView() {

                        }
                    });

                }

            }
        };
    }

    public ImageView getSetting() {
        return setting;
    }

    @Override
    public void goFollowingClick() {
        if (iEpubReader != null) {
            // Moves forward only while the index is below the last mark: with 5 marks, index 3
            // moves to 4, and at 4 the "last position" toast shows instead.
            if (currentSearchPosition != -1 && currentSearchPosition < iEpubReader.getMarkCount() - 1) {
                currentSearchPosition++;
                goSearchPosition(currentSearchPosition, new FBReaderApp.FBReaderCanRead() {
                    @Override
                    public void canReadEvent(boolean herfCanRead, boolean inAuthTime) {
                        // When the reader refuses the new position, the increment is undone so the
                        // index still points at the last reachable mark.
                        if (!herfCanRead) {
                            currentSearchPosition--;
                        }
                    }

                    @Override
                    public void showEndView() {

                    }
                });
            } else {
                Toast.makeText(getContext(), "最后一个位置啦！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void goForwardClick() {
        if (iEpubReader != null) {
            // Moves back only from a positive index. At 0 the "first position" toast shows
            // instead.
            if (currentSearchPosition != -1 && currentSearchPosition != 0) {
                currentSearchPosition--;
                goSearchPosition(currentSearchPosition, new FBReaderApp.FBReaderCanRead() {
                    @Override
                    public void canReadEvent(boolean herfCanRead, boolean inAuthTime) {
                        if (!herfCanRead) {
                            currentSearchPosition++;
                        }
                    }

                    @Override
                    public void showEndView() {

                    }
                });
            } else {
                Toast.makeText(getContext(), "第一个位置啦！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void goSearchClick() {
        // Opens the search screen with the current results, index and keyword, so the user comes
        // back to the same result list.
        hideTopBottomBar();
        ResourceConfig config = new ResourceConfig();
        config.setSearchResult(searchResult);
        config.setPosition(currentSearchPosition);
        config.setKeyWord(readSearchKeyWord);
        MultiReadSearchActivity.start(getActivity(), config);
    }

    protected void goSearchPosition(int currentSearchPosition, FBReaderApp.FBReaderCanRead fbReaderCanRead) {
        // Both jump-bar buttons come through here, with a callback that undoes their index change
        // when the target cannot be read.
        if (iEpubReader != null) {
            iEpubReader.setBySearchResultPosition(currentSearchPosition, fbReaderCanRead);
        }
    }

    @Override
    public void hideBar() {
        // Only top_bar is checked for null, because both bars are found together in initRootView.
        if (top_bar != null) {
            top_bar.setVisibility(View.GONE);
            bottom_bar.setVisibility(View.GONE);
        }

    }

    /**
     * 隐藏结束view
     */
    @Override
    public void hideEndLayout() {
        // Logs the current scroll orientation before delegating to the base hideEndView.
        Log.e("epubReader", "hideEndLayout : " + getScrollViewOrientation());
        hideEndView();
    }

    /**
     * 隐藏首页view
     */
    @Override
    public void hideFirstLayout() {
        hideFirstView();
    }

    protected void hideJump() {
        if (jumpLayout != null) {
            jumpLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void hideLoading() {
        if (loading_layout != null) {
            loading_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides one built-in control per menu value. A null value is ignored.
     */
    @Override
    public void hideMenuView(EPUBMenuFunction readMenu) {
        if (readMenu == null) return;
        switch (readMenu) {
            case Search:
                if (search != null) {
                    search.setVisibility(View.GONE);
                }
                break;
            case TOPBookMark:
                bookmark.setVisibility(View.GONE);
                break;
            case BACK:
                if (readBack != null) {
                    readBack.setVisibility(View.GONE);
                }
                break;
            case LEFTMENU:
                if (catalog != null) {
                    catalog.setVisibility(View.GONE);
                }
                break;
            case LeftBookMark:
                // Removing the bookmark tab drops index 1 from both the fragment list and the
                // title list so page indices stay aligned. A second call removes whatever is at
                // index 1 at that time.
                if (fragmentArrays != null && ivLine2 != null && leftBookmark != null && leftMenuTitles != null) {
                    if (fragmentArrays.size() > 1) {
                        fragmentArrays.remove(1);
                    }

                    ivLine2.setVisibility(View.GONE);

                    leftBookmark.setVisibility(View.GONE);


                    if (leftMenuTitles.size() > 1) {
                        leftMenuTitles.remove(1);
                    }

                }
                break;
            case DrawLine:
                // Only selection popups built later hide the underline entry, since the popup
                // reads this flag in its constructor.
                isDrawLine =false;
                break;
            case PREVIOUS:
                if (previous!=null){
                    previous.setVisibility(View.GONE);
                }
                break;
            case NEXT:
                if (next!=null){
                    next.setVisibility(View.GONE);
                }
                break;
            case SETTING:
                if (setting!=null){
                    setting.setVisibility(View.GONE);
                }
                break;

        }
    }

    @Override
    public void hideTopBottomBar() {
        // Has no null checks, so this must not run before onCreateView has found the bars.
        top_bar.setVisibility(View.GONE);
        bottom_bar.setVisibility(View.GONE);
    }

    @Override
    protected void init(IEpubReader iEpubReader) {
        // Almost every reader call in this class checks this field for null first, so actions
        // taken before init are mostly ignored.
        this.iEpubReader = iEpubReader;
    }

    @Override
    public boolean isOnlineRead() {
        return super.isOnlineRead();
    }

    @Override
    public void makeCrossClick(ZLTextView.UnderlineRegion region, View anchor, int height) {
        // With no region, the style picker opens next to the popup's underline button. With a
        // region, that underline is removed instead.
        if (region == null) {
            CrossSettingPopWindow crossSettingPopWindow = new CrossSettingPopWindow(getContext());
            if (popupShowPanel != null) {
                // The picker takes its night styling from the current selection popup when there
                // is one.
                crossSettingPopWindow.setNight(popupShowPanel.isNight);
            }
            crossSettingPopWindow.show(rootView, anchor, height);
        } else {
            // The reader drops the underline at once. The matching record is removed from
            // crossDataArrayList in the background, matched on start and end, and only the first
            // match goes.
            removeCrossByRegion(region);
            NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<Serializable>() {

                @Override
                public Serializable doInBackground() {
                    Iterator<CrossData> iterator = crossDataArrayList.iterator();
                    while (iterator.hasNext()) {
                        CrossData crossData = iterator.next();
                        if (crossData.start == region.start && crossData.end == region.end) {
                            crossDataArrayList.remove(crossData);
                            break;
                        }
                    }
                    return 0;
                }

                @Override
                public void onPostExecute(Serializable serializable) {
                }
            });

            if (popupShowPanel != null) {
                popupShowPanel.dismiss();
            }
        }
    }

    @Override
    public void nextPage() {
        if (iEpubReader != null) {
            // The on-screen button turns a page with the second flag true, while taps in
            // onScreenClicked pass false.
            iEpubReader.runPageForward(true, true);
        }
    }

    @Override
    public void onClick(View v) {
        // Ids not listed below are ignored.
        int i = v.getId();
        if (i == R.id.catalog) {
            catalogClick();

        } else if (i == R.id.search) {
            searchInnerClick();

        } else if (i == R.id.readBack) {
            closeReadClick();

        } else if (i == R.id.previous) {
            prePage();

        } else if (i == R.id.next) {
            nextPage();

        } else if (i == R.id.setting) {
            setMenuClick();

        } else if (i == R.id.goSearch) {
            goSearchClick();

        } else if (i == R.id.forward) {
            goForwardClick();

        } else if (i == R.id.following) {
            goFollowingClick();

        } else if (i == R.id.closeSearch) {
            closeSearchClick();

        } else if (i == R.id.bookmark) {
            this.onBookmarkClick();

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration happens before any view exists. The receivers only touch views once
        // messages arrive.
        registerInnerSearchEvent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent. The views are looked up first, then the drawer
        // fragments and then the authorize helper are built. The base class's view is returned,
        // and this layout is handed over only through bindChildView.
        rootView = inflater.inflate(R.layout.read_epub_view, null, false);

        initRootView();
        initFragement();
        initReader();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every search receiver that registerInnerSearchEvent added under this fragment.
        MessageManager.getInstance().unRegisterMessageReceiver(this);
    }

    @Override
    public void onImageClicked(String url, String path, Bitmap bitmap) {
        // Only the path is used. An empty one is ignored.
        if (TextUtils.isEmpty(path)) {
            // The image opens in a dialog built on the activity.
            return;
        }
        ShowInnerImageDialog imageDialog = new ShowInnerImageDialog(getActivity());
        imageDialog.show(path);
    }

    @Override
    public void onLoadFailure(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @SuppressLint({"CheckResult", "WrongConstant"})
    @Override
    public void onLoadSuccess(final String bookCachePath) {

        // Loading is hidden first. Font size and the stored turn style are applied only when a
        // reader exists, while the path argument is not used.
        hideLoading();

        //加载自定义视图
        setChildView();

        if (iEpubReader != null) {

            iEpubReader.setFontSize(getContext());
            initTurnPageStyle(iEpubReader.getTurnStyle());
        }


    }

    @Override
    public void onPageChanged(boolean isLoadedPage) {
        if (isLoadedPage) {
            // Only loaded pages trigger historyCreate, which is empty in this class.
            historyCreate();
        }
    }

    /**
     * 点击屏幕的坐标
     */
    @Override
    public void onScreenClicked(int x, int y) {
        // The measured root size is split into thirds. With width 1080 each third is 360, so x
        // below 360 turns back, x above 720 turns forward, and 360 to 720, limits included,
        // toggles the bars. The vertical mode does the same with y and the height.
        if (iEpubReader != null) {
            int rootViewWidth = rootView.getMeasuredWidth();
            int rootViewHeight = rootView.getMeasuredHeight();
            int rootViewWidth3 = rootViewWidth / 3;
            int rootViewHeight3 = rootViewHeight / 3;

            if (isHorizontal) {
                if (x < rootViewWidth3) {//左
                    iEpubReader.runPageForward(false, false);
                } else if (x > rootViewWidth3 * 2) {//右
                    iEpubReader.runPageForward(true, false);
                } else {
                    toggleMenu();
                }
            } else {
                if (y < rootViewHeight3) {//上
                    iEpubReader.runPageForward(false, false);
                } else if (y > rootViewHeight3 * 2) {//下
                    iEpubReader.runPageForward(true, false);
                } else {
                    toggleMenu();
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 设置最近一次的背景
        setTopBottomBackgroundColor();
        initCustomUi();


    }

    @Override
    public void openBook(IAuthorizeRequestData authorizeRequestData) {
        // Nothing happens unless the request carries an authorize bean. The stored authorize
        // listener is not changed.
        if (authorizeRequestData != null && authorizeRequestData.getAuthorzieBean() != null && epubAuthorizeHelper != null) {
            epubAuthorizeHelper.toAuthorizeEpub(authorizeRequestData);
        }
    }

    @Override
    public void prePage() {
        if (iEpubReader != null) {
            // Goes back one page with the same flags as the on-screen next button, but with the
            // direction reversed.
            iEpubReader.runPageForward(false, true);
        }
    }

    /**
     * 记录搜索记录
     */
    @Override
    public void reCordSearchHistory(String keyword) {
        // Keywords are kept in insertion order and a repeated keyword is skipped. The list is a
        // static one on AppGlobal, so it is shared beyond this fragment.
        if (!AppGlobal.searchDataList.contains(keyword)) {
            AppGlobal.searchDataList.add(keyword);
        }
    }

    @Override
    public void referClick(ZLTextView.UnderlineRegion region) {
        // Reading the selected text also clears the selection. Any non-empty text opens the search
        // screen, and otherwise a toast asks the user to select text.
        String selectText = getSelectText(region);
        if (!TextUtils.isEmpty(selectText)) {
            NormalSearchActivity.start(getActivity(), selectText);

        } else {
            Toast.makeText(getContext(), "请选中文字", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void searchInnerClick() {
        // Opens the search screen with an empty config, while goSearchClick passes in the current
        // results.
        hideTopBottomBar();
        ResourceConfig config = new ResourceConfig();
        MultiReadSearchActivity.start(getActivity(), config);
    }

    @SuppressLint("CheckResult")
    public void searchKeyword(final String keyWord) {
        // The keyword is stored before the task starts, because getSearchResult reads this field
        // rather than its argument.
        readSearchKeyWord = keyWord;
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<Serializable>() {
            @Override
            public Serializable doInBackground() {
                return getSearchResult(keyWord);
            }

            @Override
            public void onPostExecute(Serializable result) {
                // Results are replaced on the UI side. A null or non-ArrayList result leaves the
                // list empty, yet the keyword is still recorded and the empty list is still sent
                // back.
                searchResult.clear();
                if (result != null && result instanceof ArrayList) {
                    searchResult.addAll((ArrayList) result);
                }
                reCordSearchHistory(readSearchKeyWord);
                //准备数据返回搜索页面
                Bundle bundle = new Bundle();
                bundle.putStringArrayList(SearchInnerEvent.SearchBackDataEvent, searchResult);
                Message message = new Message();
                message.setData(bundle);
                MessageManager.getInstance().sendMessage(SearchInnerEvent.SearchBackDataEvent, message);
            }
        });
    }

    @Override
    public void setCustomView(View view) {
        // Binds the view to the drawer layout only. The view is not added to any layout here.
        if (drawer_root != null && view != null) {
            drawer_root.bindClickView(view);
        }
    }

    @Override
    public void setFirstPageBackgroundColor(View view) {
        // These defaults are the day look. Background modes 1 to 3 change only the background and
        // first-page drawable, while night mode also swaps the title and author text colors.
        int bgColor = R.color.color_F5F5F6;
        int titleTextColor = R.color.color_333333;
        int abstractTextColor = R.color.txt_color_666666;
        int pdfFirstPageBg = R.drawable.pdf_first_page_bg;
        int readMode = EpubHelper.getReadMode(getContext());
        switch (readMode) {
            case EpubHelper.MODE_BG_1:
                bgColor = R.color.read_bg1;
                pdfFirstPageBg = R.drawable.pdf_first_page_bg1;
                break;

            case EpubHelper.MODE_BG_2:
                bgColor = R.color.read_bg2;
                pdfFirstPageBg = R.drawable.pdf_first_page_bg2;
                break;

            case EpubHelper.MODE_BG_3:
                bgColor = R.color.read_bg3;
                pdfFirstPageBg = R.drawable.pdf_first_page_bg3;
                break;

            case EpubHelper.MODE_NIGHT:
                bgColor = R.color.color_121212;
                titleTextColor = R.color.color_D6D6D6;
                abstractTextColor = R.color.color_888888;
                pdfFirstPageBg = R.drawable.first_page_night_bg;
                break;

        }
        // 摘要正文：夜间模式用次要文字色，其余模式与标题同色
        int abstractContentColor = readMode == EpubHelper.MODE_NIGHT ? abstractTextColor : titleTextColor;
        //更换正文中背景色
        if (iEpubReader != null) {
            // The reader background is changed along with the first page, so both match the stored
            // mode.
            iEpubReader.setBackGroundColor(bgColor);
        }

        view.setBackgroundResource(bgColor);
        // The view must contain the first-page, title, author, abstract title and abstract text
        // ids, because each lookup is used without a null check.
        View verticalFirstPage = view.findViewById(R.id.vertical_first_page);
        verticalFirstPage.setBackgroundResource(pdfFirstPageBg);
        TextView title = view.findViewById(R.id.title);
        title.setTextColor(getResources().getColorStateList(titleTextColor));
        TextView author = view.findViewById(R.id.author_text);
        author.setTextColor(getResources().getColorStateList(abstractTextColor));
        TextView writer = view.findViewById(R.id.abstractT);
        writer.setTextColor(getResources().getColorStateList(titleTextColor));
        TextView writer_text = view.findViewById(R.id.abstract_text);
        writer_text.setTextColor(getResources().getColorStateList(abstractContentColor));
    }

    protected void setFirstViewWidgetEvent(CustomFirstViewWidget firstViewWidget) {
        // Ignored until a reader has been set.
        if (iEpubReader != null) {
            iEpubReader.setFirstViewEvent(firstViewWidget);
        }
    }

    @Override
    public void setHerfCanRead(boolean canRead) {

    }

    protected void setImageBaseUrl(String url) {
        // Goes straight to the reader without touching packageBaseUrl, so a later download can
        // still replace it.
        if (iEpubReader != null) {
            iEpubReader.setImageDownLoadBaseUrl(url);
        }
    }

    @Override
    public void setIsLoadDefaultImage(boolean isLoad) {
        if (iEpubReader != null) {
            iEpubReader.setHasLoadDefaultImage(isLoad);
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void setLeftMenuView(Fragment leftMenu, String menuName) {
        // An empty name or a null fragment is refused with a toast.
        if (StringUtils.isEmpty(menuName)) {
            Toast.makeText(getContext(), "menuName is null", Toast.LENGTH_SHORT).show();
            return;
        }

        if (leftMenu == null) {
            Toast.makeText(getContext(), "fragment is null", Toast.LENGTH_SHORT).show();
            return;
        }

        // At most three drawer pages: with catalog and bookmarks present this allows one custom
        // page, and after hideMenuView removes bookmarks it allows two.
        if (fragmentArrays.size() < 3) {
            fragmentArrays.add(leftMenu);

            View viewSpit = LayoutInflater.from(getContext()).inflate(R.layout.left_menu_spit, menuTitleLayout, false);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(PxDpUtils.dipToPx(getContext(), 1), LinearLayout.LayoutParams.MATCH_PARENT);
            if (menuTitleLayout != null) {
                // A 1dp divider goes in before each added tab.
                menuTitleLayout.addView(viewSpit, params);
            }


            TextView textView = new TextView(getContext());
            LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
            textView.setGravity(Gravity.CENTER);
            textView.setText(menuName);
            textView.setTextColor(getResources().getColorStateList(R.color.kc_selector_40474f_white_color));
            textView.setBackground(getResources().getDrawable(R.drawable.kc_selector_read_side_tab_left));
            textView.setTextSize(15);
            textView.setLayoutParams(textViewParams);
            // The click looks up the fragment's current index when it runs, so it still finds the
            // right page after index 1 has been removed.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (leftViewPage != null) {
                        leftViewPage.setCurrentItem(fragmentArrays.indexOf(leftMenu));
                    }
                }
            });
            menuTitleLayout.addView(textView);
            // The new tab is appended to the title list in the same position as its fragment,
            // which keeps onPageSelected matching tab to page.
            leftMenuTitles.add(textView);

        }


    }


    @Override
    public void setMenuClick() {
        // The window is built once, taking the reader's turn style at that time, and is reused
        // afterwards. Without a reader nothing opens.
        if ( null == settingPopWindow) {
            if (iEpubReader == null) return;
            settingPopWindow = new SettingPopWindow(getContext(), iEpubReader.getTurnStyle());
        }
        if (settingPopWindow.isHide()){
            settingPopWindow.show(setting);
        }
    }

    @Override
    protected void setPopupShowPanelRegion(ZLTextView.UnderlineRegion region) {
        // Changes the region, and the matching button label, of the popup already on screen.
        if (popupShowPanel != null) {
            popupShowPanel.setRegion(region);
        }
    }

    /**
     * 设置自定义弹出选项
     *
     * @param view
     */
    @Override
    public void setSelectPopupMenu(View view) {
        // Only a view without a parent is accepted. It is added while at most 6 children are
        // visible, so a row with 6 visible entries still grows to 7. The view stays on the shared
        // panel for every later selection popup.
        if (view != null && view.getParent() == null) {
            if (selectionPanelPopWindowView != null) {
                int count = 0;
                int childCount = selectPopupMenuContentLL.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = selectPopupMenuContentLL.getChildAt(i);
                    if (childAt.getVisibility() == View.VISIBLE) {
                        count += 1;
                    }
                }
                if (count <= 6) {
                    selectPopupMenuContentLL.addView(view);
                }
            }
        }
    }

    @Override
    public void setTopMenu(View view) {
        // The new view goes in at index 1. If 6 or more children are already visible, the child at
        // index 5 is hidden first, which keeps the bar near six visible items.
        if (view != null && view.getParent() == null) {

            int count = 0;
            int childCount = top_menu_scope.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = top_menu_scope.getChildAt(i);
                if (childAt.getVisibility() == View.VISIBLE) {
                    count += 1;
                }

            }
            if (count >= 6) {
                View childAt = top_menu_scope.getChildAt(5);
                childAt.setVisibility(View.GONE);
            }

            top_menu_scope.addView(view, 1);
        }
    }

    public void setupNavigation() {

        if (iEpubReader != null) {
            // The seek bar is touched only when its max or progress differs from the reader's page
            // position.
            ZLTextView.PagePosition pagePosition = iEpubReader.getPagePosition();
            if (pagePosition != null) {
                if (seekBar.getMax() != pagePosition.Total || seekBar.getProgress() != pagePosition.Current) {
                    seekBar.setMax(pagePosition.Total);
                    seekBar.setProgress(pagePosition.Current);
                }
            }
        }
    }

    @Override
    public void showEndView() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A read percentage below 1, as set by authorization, shows the trial-ended
                    // toast. The local openBook sets 1.0, which gives the reading-finished toast.
                    if (iEpubReader.getReadPercentage() < 1) {
                        Toast.makeText(getContext(), "试读结束", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), "阅读结束", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    protected void showJump() {
        if (jumpLayout != null) {
            jumpLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showLoading() {
        if (loading_layout != null) {
            loading_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMenuView(EPUBMenuFunction readMenu) {
        // Mirrors hideMenuView, but TOPBookMark has no case and LeftBookMark does nothing, so
        // those stay as hideMenuView left them.
        if (readMenu == null) return;
        switch (readMenu) {
            case Search:
                if (search != null) {
                    search.setVisibility(View.VISIBLE);
                }
                break;
            case BACK:
                if (readBack != null) {
                    readBack.setVisibility(View.VISIBLE);
                }
                break;
            case LEFTMENU:
                if (catalog != null) {
                    catalog.setVisibility(View.VISIBLE);
                }
                break;
            case LeftBookMark:
                break;
            case DrawLine:
                isDrawLine =true;
                break;
            case PREVIOUS:
                if (previous!=null){
                    previous.setVisibility(View.VISIBLE);
                }
                break;
            case NEXT:
                if (next!=null){
                    next.setVisibility(View.VISIBLE);
                }
                break;
            case SETTING:
                if (setting!=null){
                    setting.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 隐藏自带弹出框
     * 展示选中弹窗
     *
     * @param objects 默认参数
     */
    @Override
    public boolean showOwnCopyPopup(Object... objects) {

        // The first argument must be an underline region or null, and an empty array throws.
        // Returning true reports that this class showed the popup itself.
        showMyCopyPopup((ZLTextView.UnderlineRegion) objects[0]);
        return true;
    }

    @Override
    public void showTopBottomBar() {

        top_bar.setVisibility(View.VISIBLE);
        bottom_bar.setVisibility(View.VISIBLE);
        // The seek bar is refreshed each time the bars appear, so it shows the current page.
        setupNavigation();
    }

    @Override
    public void updataAuthorize(IAuthorizeRequestData authorizeRequestData) {
        // Keeps the current authorize listener.
        if (epubAuthorizeHelper != null) {
            epubAuthorizeHelper.toAuthorizeEpub(authorizeRequestData);
        }

    }

    @Override
    public void updataAuthorize(IAuthorizeRequestData authorizeRequestData, AuthorizeListener authorizeListener) {
        // The listener is replaced before the request, so its callbacks go to this listener.
        this.authorizeListener = authorizeListener;
        if (epubAuthorizeHelper != null) {
            epubAuthorizeHelper.toAuthorizeEpub(authorizeRequestData);
        }
    }


    @Override
    protected void updateCrossDb(final ZLTextView.UnderlineRegion region, final ArrayList<ZLTextView.UnderlineRegion> cacheCrossList) {
        // Runs on a new thread that works on crossDataArrayList directly. With a region, only the
        // style of the first record with the same start and end changes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //单个划线 更新样式
                if (region != null) {
                    for (CrossData crossData : crossDataArrayList) {
                        if (crossData.start == region.start && crossData.end == region.end) {
                            crossData.style = region.style;
                            break;
                        }
                    }

                } else {
                    // Without a region the list is rebuilt from the cached regions, copying start,
                    // end, style and paragraph and word indices. A null or empty cache leaves it
                    // empty.
                    crossDataArrayList.clear();
                    if (cacheCrossList != null && !cacheCrossList.isEmpty()) {
                        for (ZLTextView.UnderlineRegion region : cacheCrossList) {
                            CrossData crossData = new CrossData();
                            crossData.setStart(region.start);
                            crossData.setEnd(region.end);
                            crossData.setStyle(region.style);
                            crossData.setStartParagraphIndex(region.startParagraphIndex);
                            crossData.setEndParagraphIndex(region.endParagraphIndex);
                            crossData.setStartWordIndex(region.startWordIndex);
                            crossData.setEndWordIndex(region.endWordIndex);
                            crossDataArrayList.add(crossData);
                        }
                    }
                }
            }
        }).start();

    }

    @Override
    public List getBookMarks() {
        // No bookmarks are supplied here, so the bookmark page receives null.
        return null;
    }

    @Override
    public void updataAuthorize(String skuExternalId, String orderId) {
        // These overloads fill in defaults step by step ("" for the user order id, 0 for the type,
        // "" for the subtype) and end in the five-argument version.
        updataAuthorize(skuExternalId, orderId, "");
    }

    @Override
    public ArrayList getSearchHistory() {
        // Returns the shared static list itself, so whoever gets it sees later additions.
        return AppGlobal.searchDataList;
    }

    @Override
    public void onBookmarkClick() {

    }

    @Override
    public void updataAuthorize(String skuExternalId, String orderId, String userOrderId) {
        updataAuthorize(skuExternalId, orderId, userOrderId, 0);
    }

    @Override
    public void getBookHistory() {

    }

    @Override
    public void openBook(IAuthorizeRequestData authorizeRequestData, AuthorizeListener authorizeListener) {
        // The listener is replaced only when the request is usable. Otherwise the call does
        // nothing.
        if (authorizeRequestData != null && authorizeRequestData.getAuthorzieBean() != null) {
            this.authorizeListener = authorizeListener;
            if (epubAuthorizeHelper != null) {
                epubAuthorizeHelper.toAuthorizeEpub(authorizeRequestData);
            }
        }

    }

    @Override
    public void updataAuthorize(String skuExternalId, String orderId, String userOrderId, long skuType) {
        updataAuthorize(skuExternalId, orderId, userOrderId, skuType, "");
    }

    @Override
    public void openBook(IAuthorizeRequestData authorizeRequestData, String skuExternalId, AuthorizeListener authorizeListener) {
        // Same as the two-argument form, but also passes the external id to the helper.
        if (authorizeRequestData != null && authorizeRequestData.getAuthorzieBean() != null) {
            this.authorizeListener = authorizeListener;
            if (epubAuthorizeHelper != null) {
                epubAuthorizeHelper.toAuthorizeEpub(authorizeRequestData, skuExternalId);
            }
        }

    }

    @Override
    public void updataAuthorize(String skuExternalId, String orderId, String userOrderId, long skuType, String bookSubType) {
        if (epubAuthorizeHelper != null) {
            epubAuthorizeHelper.toAuthorize(skuExternalId, orderId, userOrderId, skuType, bookSubType);
        }
    }

    @Override
    public void openBook(IAuthorizeRequestData authorizeRequestData, String bookCachePath) {
        // Passes the request and path to the helper without checking the request.
        if (epubAuthorizeHelper != null) {
            epubAuthorizeHelper.toAuthorizeEpub(authorizeRequestData, bookCachePath);
        }
    }

    @Override
    public void openBook(String bookCachePath) {
        if (iEpubReader != null) {
            // Local books get the full read percentage and the local flag. TXT paths may be
            // redirected to a UTF-8 copy, and the key is empty.
            iEpubReader.setReadPercentage(1.0);
            setIsLocal(true);
            iEpubReader.openBookBase(parsePath(bookCachePath), "");
        }
    }

    @Override
    public void openBook(String skuExternalId, String joinType) {
        // Fills in the defaults "", 0 and "" step by step until the five-argument form.
        openBook(skuExternalId, joinType, "");
    }

    @Override
    public void openBook(String skuExternalId, String joinType, String dataFileId) {
        openBook(skuExternalId, joinType, dataFileId, 0);
    }

    @Override
    public void openBook(String skuExternalId, String joinType, String dataFileId, long orderId) {
        openBook(skuExternalId, joinType, dataFileId, orderId, "");
    }

    @Override
    public void openBook(final String skuExternalId, final String joinType, final String dataFileId, final long orderId, final String cachePath) {
        // Login runs first, and authorization starts only from its completion callback.
        UnifyReadOpenHelp.toLogin(new OpenBookBusinessCompleteListener() {
            @Override
            public void onComplete(Serializable s) {
                if (epubAuthorizeHelper != null) {
                    epubAuthorizeHelper.toAuthorize(skuExternalId, joinType, dataFileId, orderId, cachePath);
                }
            }
        });
    }

    @Override
    public Bitmap getInnerImageBitmap(String imgUrl) {
        // These hooks return null in this class. initCustomUi and onDownloadFinish treat null as
        // "use the built-in behavior".
        return null;
    }

    @Override
    public View getTopLayout() {
        return null;
    }

    @Override
    public View getBottomLayout() {
        return null;
    }

    @Override
    public View getLeftLayout() {
        return null;
    }

    @Override
    public View getSearchNavigationMenu() {
        return null;
    }

    @Override
    public View getLoadingView() {
        return null;
    }

    @Override
    public void dcdlogin() {

    }

    @Override
    public View getCustomFirstView() {
        return null;
    }

    @Override
    protected View initEndView() {
        return null;
    }

    @Override
    protected View initFirstView() {
        return null;
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    public void refreshFirstView() {

    }

    @SuppressLint("CheckResult")
    private void setChildView() {

    }

    @Override
    protected void updateCrossNet(ZLTextView.UnderlineRegion region, int start, int end, int style) {

    }

    @Override
    public void historyCreate() {

    }

    @Override
    public void showNotes(int start, int end) {

    }

    @Override
    public void refreshAuthorSuccess() {

    }

    @Override
    public void setBottomMenu(View view) {

    }

    @Override
    public String getImageBaseUrl() {
        // With null here, onDownloadFinish passes a null image base address to the reader whenever
        // the certificate gave none.
        return null;
    }

    /**
     * Shows a floating page label that follows the seek bar thumb while the user drags, and turns
     * to the chosen page on release.
     */
    private class ReadProgressListener implements SeekBar.OnSeekBarChangeListener {

        private int page, pagesNumber;
        private TextView textProgress;
        private LinearLayout linearLayout;
        private PopupWindow popIndicator;
        private int[] seekBarLoc;

        public ReadProgressListener(Context context) {

            // The indicator ignores touches and has a transparent background, so it never blocks
            // the seek bar under it.
            popIndicator = new PopupWindow(context);
            popIndicator.setAnimationStyle(R.style.popupwindow_to_top);
            popIndicator.setTouchable(false);
            popIndicator.setOutsideTouchable(false);
            popIndicator.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popIndicator.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popIndicator.setBackgroundDrawable(new ColorDrawable(0));

            View contentView = LayoutInflater.from(context).inflate(R.layout.popup_read_page, null);
            popIndicator.setContentView(contentView);
            linearLayout = (LinearLayout) contentView.findViewById(R.id.linearLayout);
            textProgress = (TextView) contentView.findViewById(R.id.textProgress);

            seekBarLoc = new int[2];

        }

        private int getPositionX(SeekBar seekBar, int progress) {
            // Places the label centered over the thumb. For progress 50 of 100, width 1000, thumb
            // offset 20, screen x 40, left padding 30 and label width 100: 475 + 20 + 40 + 30 - 50
            // = 515. seekBarLoc stays zero until onStartTrackingTouch fills it.
            int positionX = (int) ((float) progress / seekBar.getMax() * seekBar.getWidth() * 0.95f + seekBar.getThumbOffset() + seekBarLoc[0] + seekBar.getPaddingLeft() - linearLayout.getWidth() / 2);

            return positionX;
        }

        private int getPositionY() {
            int[] location = new int[2];
            bottom_bar.getLocationOnScreen(location);

            // The offset is measured from the screen bottom to the bottom bar's top, plus 10, to
            // match the BOTTOM gravity used when showing. With screen height 2340 and the bar at
            // 2000, it is 350.
            return ScreenUtils.getRealScreenHeight(getContext()) - location[1] + 10;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            // Only user drags move the label. Page 0 is shown as 1, so progress 0 of 300 reads
            // "1/300".
            if (fromUser) {
                page = progress;
                pagesNumber = seekBar.getMax();

                textProgress.setText(makeProgressText(page == 0 ? 1 : page, pagesNumber));

                int x = getPositionX(seekBar, progress);
                int y = getPositionY();

                // Passing -1 for width and height keeps the popup's current size and only moves
                // it.
                popIndicator.update(x, y, -1, -1);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

            int page = seekBar.getProgress();

            int pageNumber = seekBar.getMax();

            textProgress.setText(makeProgressText(page == 0 ? 1 : page, pageNumber));

            // The seek bar's screen position is captured here, before getPositionX needs it.
            seekBar.getLocationOnScreen(seekBarLoc);

            int x = getPositionX(seekBar, seekBar.getProgress());
            int y = getPositionY();

            popIndicator.showAtLocation(seekBar, Gravity.START | Gravity.BOTTOM, x, y);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

            Log.e("MultiReadFragment", "onStopTrackingTouch");

            popIndicator.dismiss();

            // The target comes from the last user-driven progress change, and the bars are hidden
            // once the jump starts.
            setScrollOrientation(0);

            iEpubReader.gotoPage(page);

            if (top_bar.isShown()) {
                hideTopBottomBar();
            }
        }
    }

    /**
     * Settings panel for brightness, font size, turn style and background mode.
     */
    public class SettingPopWindow extends SpecialPopupWindow  {

        /**
         * -1 means the brightness bar has not moved since the window was built, and show() then
         * reloads the stored level.
         */
        private int currentBrightness = -1;//当前亮度（默认-1）
        private TextView sizeMinus, sizePlus,sizeDefault, upDown, curl, defaultTurn;//字号
        private LinearLayout settingParent;

        private ImageView bgWhite, bg1, bg2, bg3, bgNight;//背景
        private SeekBar seekBar;
        ColorStateList csl;
        /**
         * The initial turn button follows the given style: 0 selects up-down, 2 selects curl, and
         * anything else selects the default button.
         */
        public SettingPopWindow(Context context, final int selectTurnOptions) {
            super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.read_setting_popup, null);
            this.setContentView(view);
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setAnimationStyle(R.style.popupwindow_to_top);
            this.setTouchable(true);
            this.setOutsideTouchable(true);
            this.setBackgroundDrawable(new ColorDrawable(0));

            seekBar = (SeekBar) view.findViewById(R.id.seekBar);
            sizeMinus = (TextView) view.findViewById(R.id.sample_size_minus);
            sizePlus = (TextView) view.findViewById(R.id.sample_size_plus);
            sizeDefault = (TextView) view.findViewById(R.id.sample_size_default);

            upDown = (TextView) view.findViewById(R.id.upDown);
            curl = (TextView) view.findViewById(R.id.curl);
            defaultTurn = (TextView) view.findViewById(R.id.defaultTurn);

            bgWhite = (ImageView) view.findViewById(R.id.bg_white);
            bg1 = (ImageView) view.findViewById(R.id.bg_1);
            bg3 = (ImageView) view.findViewById(R.id.bg_3);
            bg2 = (ImageView) view.findViewById(R.id.bg_2);
            bgNight = (ImageView) view.findViewById(R.id.bg_night);
            settingParent = (LinearLayout) view.findViewById(R.id.setting_parent);

            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only a user drag turns off following the system brightness. The value is
                    // applied through ScreenUtils either way.
                    if (fromUser) {
                        AppConstant.followSystem = false;//用户手动拖动SeekBar屏幕亮度后就不跟随系统了
                    }
                    currentBrightness = progress;
                    Log.e("currentBrightness","currentBrightness: "+currentBrightness);
                    ScreenUtils.changeCurrentBrightness(getActivity(),progress,AppConstant.followSystem);
                }
            });

            // Setting the initial progress also runs the listener with fromUser false, which fills
            // currentBrightness and applies the stored level.
            seekBar.setProgress(ReaderHelper.getReadLight(getContext()));

            // The buttons map to turn styles: up-down is 0, default is 1 and curl is 2, matching
            // initTurnPageStyle.
            upDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTurnStyle(0);
                }
            });

            curl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTurnStyle(2);
                }
            });

            defaultTurn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTurnStyle(1);
                }
            });

            sizePlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSizeSettingClick(v);
                }
            });
            sizeDefault.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSizeSettingClick(v);
                }
            });

            sizeMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSizeSettingClick(v);
                }
            });

            bg1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onColorClick(v);
                }
            });
            bg2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onColorClick(v);
                }
            });

            bg3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onColorClick(v);
                }
            });

            bgWhite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onColorClick(v);
                }
            });

            bgNight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onColorClick(v);
                }
            });

            switch (selectTurnOptions) {
                case 0:
                    upDown.setSelected(true);
                    break;
                case 2:
                    curl.setSelected(true);
                    break;
                default:
                    defaultTurn.setSelected(true);
                    break;
            }

        }


        /**
         * 计算弹窗的X坐标
         *
         * @return
         */
        private int getPositionX(View v) {
            // Measures the gap from the view's right edge to the screen edge and takes 20 off it,
            // with a floor of 20: on a 1080 screen, a view at 900 with width 100 leaves 80 and
            // gives 60, while a gap of 40 or less gives 20.
            int[] viewLoc = new int[2];
            v.getLocationOnScreen(viewLoc);

            int positionX = ScreenUtils.getScreenWidth(getContext()) - viewLoc[0] - v.getWidth();

            if (positionX > 40) {
                positionX = positionX - 20;
            } else {
                positionX = 20;
            }

            return positionX;
        }


        /**
         * 计算弹窗的Y坐标
         * @return
         */
        private int getPositionY() {
            int[] location = new int[2];
            // Returns the distance from the bottom bar's top to the screen bottom, with no extra
            // margin as the page label uses.
            bottom_bar.getLocationOnScreen(location);

            return ScreenUtils.getRealScreenHeight(getContext()) - location[1];
        }


        @SuppressLint("ResourceAsColor")
        private void setColor(int mode) {

            // The default branch covers MODE_DAY and any unknown mode. Each mode styles the three
            // font buttons and the three turn buttons together.
            switch (mode) {
                default:
                    sizeMinus.setTextColor(getResources().getColor(R.color.color_80333333));
                    sizeMinus.setBackgroundResource(R.drawable.epub_wite_font_bg);

                    sizePlus.setTextColor(getResources().getColor(R.color.color_333333));
                    sizePlus.setBackgroundResource(R.drawable.epub_wite_font_bg);
                    sizeDefault.setTextColor(getResources().getColor(R.color.color_333333));
                    sizeDefault.setBackgroundResource(R.drawable.epub_wite_font_bg);

                    upDown.setTextColor(getResources().getColor(R.color.color_333333));
                    upDown.setBackgroundResource(R.drawable.bg_turn_change);
                    defaultTurn.setTextColor(getResources().getColor(R.color.color_333333));
                    defaultTurn.setBackgroundResource(R.drawable.bg_turn_change);
                    curl.setTextColor(getResources().getColor(R.color.color_333333));
                    curl.setBackgroundResource(R.drawable.bg_turn_change);
                    break;

                case EpubHelper.MODE_BG_1:

                    sizeMinus.setTextColor(getResources().getColor(R.color.color_80333333));
                    sizeMinus.setBackgroundResource(R.drawable.epub_oher_font_bg);

                    sizePlus.setTextColor(getResources().getColor(R.color.color_796545));
                    sizePlus.setBackgroundResource(R.drawable.epub_oher_font_bg);
                    sizeDefault.setTextColor(getResources().getColor(R.color.color_796545));
                    sizeDefault.setBackgroundResource(R.drawable.epub_oher_font_bg);

                    csl=getResources().getColorStateList(R.color.epub_turn_khaki_font);

                    upDown.setTextColor(csl);
                    upDown.setBackgroundResource(R.drawable.epub_turn_khaki_bg);
                    defaultTurn.setTextColor(csl);
                    defaultTurn.setBackgroundResource(R.drawable.epub_turn_khaki_bg);
                    curl.setTextColor(csl);
                    curl.setBackgroundResource(R.drawable.epub_turn_khaki_bg);
                    break;

                case EpubHelper.MODE_BG_2:

                    sizeMinus.setTextColor(getResources().getColor(R.color.color_805B855B));
                    sizeMinus.setBackgroundResource(R.drawable.epub_oher_font_bg);

                    sizePlus.setTextColor(getResources().getColor(R.color.color_5B855B));
                    sizePlus.setBackgroundResource(R.drawable.epub_oher_font_bg);
                    sizeDefault.setTextColor(getResources().getColor(R.color.color_5B855B));
                    sizeDefault.setBackgroundResource(R.drawable.epub_oher_font_bg);

                    csl=getResources().getColorStateList(R.color.epub_turn_celeste_font);

                    upDown.setTextColor(csl);
                    upDown.setBackgroundResource(R.drawable.epub_turn_celeste_bg);
                    defaultTurn.setTextColor(csl);
                    defaultTurn.setBackgroundResource(R.drawable.epub_turn_celeste_bg);
                    curl.setTextColor(csl);
                    curl.setBackgroundResource(R.drawable.epub_turn_celeste_bg);
                    break;

                case EpubHelper.MODE_BG_3:

                    sizeMinus.setTextColor(getResources().getColor(R.color.color_80333333));
                    sizeMinus.setBackgroundResource(R.drawable.epub_oher_font_bg);

                    sizePlus.setTextColor(getResources().getColor(R.color.color_776537));
                    sizePlus.setBackgroundResource(R.drawable.epub_oher_font_bg);
                    sizeDefault.setTextColor(getResources().getColor(R.color.color_776537));
                    sizeDefault.setBackgroundResource(R.drawable.epub_oher_font_bg);

                    csl=getResources().getColorStateList(R.color.epub_turn_canary_font);
                    upDown.setTextColor(csl);
                    upDown.setBackgroundResource(R.drawable.epub_turn_canary_bg);
                    defaultTurn.setTextColor(csl);
                    defaultTurn.setBackgroundResource(R.drawable.epub_turn_canary_bg);
                    curl.setTextColor(csl);
                    curl.setBackgroundResource(R.drawable.epub_turn_canary_bg);
                    break;

                case EpubHelper.MODE_NIGHT:
                    sizeMinus.setTextColor(getResources().getColor(R.color.color_80666666));
                    sizeMinus.setBackgroundResource(R.drawable.epub_night_font_bg);

                    sizePlus.setTextColor(getResources().getColor(R.color.text_666666));
                    sizePlus.setBackgroundResource(R.drawable.epub_night_font_bg);
                    sizeDefault.setTextColor(getResources().getColor(R.color.text_666666));
                    sizeDefault.setBackgroundResource(R.drawable.epub_night_font_bg);

                    csl=getResources().getColorStateList(R.color.epub_night_turn_font);
                    upDown.setTextColor(csl);
                    upDown.setBackgroundResource(R.drawable.epub_night_turn_bg);
                    defaultTurn.setTextColor(csl);
                    defaultTurn.setBackgroundResource(R.drawable.epub_night_turn_bg);
                    curl.setTextColor(csl);
                    curl.setBackgroundResource(R.drawable.epub_night_turn_bg);
                    break;

            }

        }

        public void onColorClick(View v) {
            int id = v.getId();

            // An id that matches none of the five buttons leaves 0 here.
            int clickColor = 0;// 点击的背景色

            if (id == bgWhite.getId()) {
                clickColor = EpubHelper.MODE_DAY;
            } else if (id == bg1.getId()) {
                clickColor = EpubHelper.MODE_BG_1;
            } else if (id == bg2.getId()) {
                clickColor = EpubHelper.MODE_BG_2;
            } else if (id == bg3.getId()) {
                clickColor = EpubHelper.MODE_BG_3;
            } else if (id == bgNight.getId()) {
                clickColor = EpubHelper.MODE_NIGHT;
            }

            // The panel's selection and colors update right away. The reader changes its
            // background, and its callback then restyles the bars whatever the success flag says.
            updateColorSelection(clickColor);

            //改变阅读页背景
            if (iEpubReader != null)
                iEpubReader.setReaderBackgroundColor(clickColor, new IEpubReader.IEpubBackgroundListener() {
                    @Override
                    public void onBackgroundChanged(boolean success) {
                        setTopBottomBackgroundColor();
                    }
                });

        }


        public void onSizeSettingClick(View v) {
            final int id = v.getId();

            // Each button maps to a reader call, and nothing happens without a reader.
            if (id == sizeMinus.getId()) {
                if (iEpubReader != null) {
                    iEpubReader.setFontDecrease(null);
                }

            } else if (id == sizePlus.getId()) {
                if (iEpubReader != null) {
                    iEpubReader.setFontIncrease(null);
                }

            }else if (id==sizeDefault.getId()){
                if (iEpubReader !=null){
                    iEpubReader.setFontSizeDefault();
                }
            }

        }


        public void setTurnStyle(int position) {
            // Reselecting the current style changes nothing in the reader. saveTurnStyle still
            // runs for any position, including an unknown one.
            if (position == 0) {
                if (!upDown.isSelected()) {
                    upDown.setSelected(true);
                    curl.setSelected(false);
                    defaultTurn.setSelected(false);

                    if (iEpubReader != null) {
                        iEpubReader.setTurningOptions(position);
                        // The same orientation swap as initTurnPageStyle, but done directly on the
                        // reader, with isHorizontal kept in step for tap handling.
                        isHorizontal = false;
                        if (iEpubReader.getScrollViewOrientation() == 1) {
                            iEpubReader.setScrollOrientation(2);
                        }
                    }
                }
            } else if (position == 1) {
                if (!defaultTurn.isSelected()) {
                    upDown.setSelected(false);
                    curl.setSelected(false);
                    defaultTurn.setSelected(true);

                    if (iEpubReader != null) {
                        iEpubReader.setTurningOptions(position);
                        isHorizontal = true;
                        if (iEpubReader.getScrollViewOrientation() == 2) {
                            iEpubReader.setScrollOrientation(1);
                        }
                    }
                }
            } else if (position == 2) {
                if (!curl.isSelected()) {
                    upDown.setSelected(false);
                    defaultTurn.setSelected(false);
                    curl.setSelected(true);

                    if (iEpubReader != null) {
                        iEpubReader.setTurningOptions(position);
                        isHorizontal = true;
                        if (iEpubReader.getScrollViewOrientation() == 2) {
                            iEpubReader.setScrollOrientation(1);
                        }
                    }
                }
            }
            if (iEpubReader != null) {
                iEpubReader.saveTurnStyle(getContext(), position);
            }
        }

        public void show(View anchor) {
            if (iEpubReader != null)            {
                // The background buttons are synced to the reader's current mode each time the
                // window opens.
                updateColorSelection(iEpubReader.getBackGroundColor());
            }
            if (currentBrightness == -1){
                seekBar.setProgress(ReaderHelper.getReadLight(getContext()));
            }else
                seekBar.setProgress(currentBrightness);
            int x = getPositionX(anchor);
            int y = getPositionY();
            // Opens at the bottom of the activity window, raised by the bar's top padding plus
            // 5dp.
            showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, x, y - (bottom_bar.getPaddingTop() + PxDpUtils.dp2px(getActivity(),5)));
        }

        public void updateColorSelection(int mode) {
            // Clears every background button, then selects one. Unknown modes fall to white, and
            // setColor and the panel background follow the same mode.
            bgWhite.setSelected(false);
            bg1.setSelected(false);
            bg2.setSelected(false);
            bg3.setSelected(false);
            bgNight.setSelected(false);
            int drawable = R.color.color_F5F5F6;
            switch (mode) {
                default:
                    drawable = R.color.color_F5F5F6;
                    bgWhite.setSelected(true);
                    break;
                case EpubHelper.MODE_BG_1:
                    drawable = R.color.read_bg1;
                    bg1.setSelected(true);
                    break;
                case EpubHelper.MODE_BG_2:
                    drawable = R.color.read_bg2;
                    bg2.setSelected(true);
                    break;
                case EpubHelper.MODE_BG_3:
                    drawable = R.color.read_bg3;
                    bg3.setSelected(true);
                    break;
                case EpubHelper.MODE_NIGHT:
                    drawable = R.color.color_121212;
                    bgNight.setSelected(true);
                    break;
            }
            setColor(mode);
            settingParent.setBackgroundResource(drawable);

        }

    }

    /**
     * Picker for the underline style of a new selection. Each option applies its style through
     * makeCross.
     */
    private class CrossSettingPopWindow extends SpecialPopupWindow implements View.OnClickListener {

        private ImageView ivLineSelected, ivBackGroundSelected, ivWavySelected;
        private RelativeLayout line_selected, background_selected, wavy_selected;
        private int height;

        private boolean isNight = false;
        private View crossRootView;

        public CrossSettingPopWindow(Context context) {
            super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            crossRootView = LayoutInflater.from(context).inflate(R.layout.popup_read_cross, null);
            background_selected = (RelativeLayout) crossRootView.findViewById(R.id.background_selected);
            wavy_selected = (RelativeLayout) crossRootView.findViewById(R.id.wavy_selected);
            line_selected = (RelativeLayout) crossRootView.findViewById(R.id.line_selected);

            ivLineSelected = (ImageView) crossRootView.findViewById(R.id.ivLineSelected);
            ivBackGroundSelected = (ImageView) crossRootView.findViewById(R.id.ivBackGroundSelected);
            ivWavySelected = (ImageView) crossRootView.findViewById(R.id.ivWavySelected);

            line_selected.setOnClickListener(this);
            wavy_selected.setOnClickListener(this);
            background_selected.setOnClickListener(this);

            // Measured once so the window size comes from the content and show() can use the
            // height.
            crossRootView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setContentView(crossRootView);
            this.setHeight(crossRootView.getMeasuredHeight());
            this.setWidth(crossRootView.getMeasuredWidth());
            this.setAnimationStyle(R.style.popupwindow_to_top);
            this.setTouchable(true);
            this.setOutsideTouchable(true);
            this.setBackgroundDrawable(new ColorDrawable(0));
        }

        private void setSelected(View v) {
            // Exactly one indicator ends up selected, or none if the view is not one of the three
            // options.
            ivLineSelected.setSelected(v.getId() == line_selected.getId());
            ivBackGroundSelected.setSelected(v.getId() == background_selected.getId());
            ivWavySelected.setSelected(v.getId() == wavy_selected.getId());
        }

        private void show(View parent, View anchor, int height) {
            int[] pointLoc = new int[2];
            anchor.getLocationOnScreen(pointLoc);
            int pointY = pointLoc[1];
            this.height = crossRootView.getMeasuredHeight();

            int width_point = this.crossRootView.getMeasuredWidth();

            // The picker goes above the anchor with a 20dp gap when that stays on screen, and
            // otherwise below it by the given height. Anchor y 500 with popup height 150 and a
            // 60px gap gives 290, while anchor y 100 goes below.
            int positionY = (pointY - (this.height + PxDpUtils.dp2px(getContext(), 20))) > 0 ? (pointY - (this.height + PxDpUtils.dp2px(getContext(), 20))) : (pointY + height);
            showAtLocation(parent, Gravity.NO_GRAVITY, pointLoc[0] - width_point / 2 + anchor.getMeasuredWidth() / 2, positionY);
            // The background option is clicked at once, so opening the picker applies style 2
            // before the user picks anything.
            background_selected.performClick();
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // A style is applied only when its option is not already selected: line is 1,
            // background is 2 and wavy is 3.
            if (id == line_selected.getId()) {
                if (!ivLineSelected.isSelected()) {
                    makeCross(1);
                }
            } else if (id == background_selected.getId()) {
                if (!ivBackGroundSelected.isSelected()) {
                    makeCross(2);
                }
            } else if (id == wavy_selected.getId()) {
                if (!ivWavySelected.isSelected()) {
                    makeCross(3);
                }

            }
            setSelected(v);
        }

        public void setNight(boolean isNight) {
            this.isNight = isNight;
            // Night gives the three options a gray oval, and any other mode a black one.
            if (crossRootView != null) {
                if (isNight) {
                    background_selected.setBackgroundResource(R.drawable.shape_oval_gray);
                    line_selected.setBackgroundResource(R.drawable.shape_oval_gray);
                    wavy_selected.setBackgroundResource(R.drawable.shape_oval_gray);
                } else {
                    background_selected.setBackgroundResource(R.drawable.shape_oval_black);
                    line_selected.setBackgroundResource(R.drawable.shape_oval_black);
                    wavy_selected.setBackgroundResource(R.drawable.shape_oval_black);
                }
            }
        }
    }

    /**
     * Popup over a text selection offering copy, search and underline or clear underline.
     */
    public class SelectionPanelPopWindow extends SpecialPopupWindow implements View.OnClickListener {

        private LinearLayout text_copy, refer, makeCross;
        private ImageView image_up, image_down;
        private View popRootView;
        private int width, height;
        private boolean isNight = false;
        private ImageView ivReadCross;
        private TextView tvReadCrossText;
        public ZLTextView.UnderlineRegion region;

        public SelectionPanelPopWindow(Context context, boolean isNight, ZLTextView.UnderlineRegion region ) {
            super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.isNight = isNight;

            // The shared panel view is reused, so this constructor restyles it every time. Its
            // underline entry follows isDrawLine at construction.
            popRootView = selectionPanelPopWindowView;
            text_copy = (LinearLayout) popRootView.findViewById(R.id.copy);
            tvReadCrossText = (TextView) popRootView.findViewById(R.id.tvReadCrossText);
            ivReadCross = (ImageView) popRootView.findViewById(R.id.ivReadCross);
            refer = (LinearLayout) popRootView.findViewById(R.id.refer);
            image_up = (ImageView) popRootView.findViewById(R.id.image_up);
            image_down = (ImageView) popRootView.findViewById(R.id.image_down);
            makeCross = (LinearLayout) popRootView.findViewById(R.id.makeCross);

            if (!isDrawLine){
                makeCross.setVisibility(View.GONE);
            }else {
                makeCross.setVisibility(View.VISIBLE);
            }

            text_copy.setOnClickListener(this);
            refer.setOnClickListener(this);
            makeCross.setOnClickListener(this);
            this.region = region;

            // An existing underline region turns the button into clear-underline, and a null
            // region keeps it as draw-underline. setRegion repeats this rule.
            if (region != null) {
                ivReadCross.setImageResource(R.mipmap.delete_selected);
                tvReadCrossText.setText("清除划线");
            } else {
                ivReadCross.setImageResource(R.mipmap.ic_read_cross);
                tvReadCrossText.setText("划线");
            }

            if (isNight) {
                image_down.setImageResource(R.drawable.triangle_menu_bg_down_gray);
                selectPopupMenuContentLL.setBackgroundResource(R.drawable.shap_corners_gray);
            } else {
                image_down.setBackgroundResource(R.drawable.triangle_menu_bg_down);
                selectPopupMenuContentLL.setBackgroundResource(R.drawable.shape_corners_black);
            }

            // Measured so the window can be sized, and so show() can work out half the width and
            // the height.
            popRootView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            this.setContentView(popRootView);
            this.setHeight(popRootView.getMeasuredHeight());
            this.setWidth(popRootView.getMeasuredWidth());
            this.setAnimationStyle(R.style.popupwindow_to_top);

            this.setTouchable(true);

            this.setOutsideTouchable(true);

            this.setBackgroundDrawable(new ColorDrawable(0));
        }

        @Override
        public void dismiss() {
            super.dismiss();
        }

        public boolean isNight() {
            return isNight;
        }

        @SuppressLint("CheckResult")
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Copy leaves the popup open and copyTextClick dismisses it only on success. Search
            // and underline always dismiss it.
            if (id == R.id.copy) {
                copyTextClick(region);

            } else if (id == R.id.refer) {
                referClick(region);
                dismiss();
            } else if (id == R.id.makeCross) {
                makeCrossClick(region, v, height);
                dismiss();
            }

        }

        public void setNight(boolean isNight) {
            this.isNight = isNight;
        }

        public void setRegion(ZLTextView.UnderlineRegion region) {
            // Updates the region and the button label in the same way as the constructor.
            this.region = region;
            if (region != null) {
                ivReadCross.setImageResource(R.mipmap.delete_selected);
                tvReadCrossText.setText("清除划线");
            } else {
                ivReadCross.setImageResource(R.mipmap.ic_read_cross);
                tvReadCrossText.setText("划线");
            }
        }

        public void show(View parent) {
            // setLocation fills the selection's points. Without exactly four entries every
            // coordinate stays 0.
            List<Integer> point = new ArrayList<>();
            if (region != null) {
                setLocation(point, region);
            } else {
                setLocation(point);
            }

            int pointX = 0, pointY = 0, pointY_0 = 0, pointY_1 = 0;
            if (point.size() == 4) {
                pointX = point.get(0);
                pointY_0 = point.get(1);
                pointY_1 = point.get(2);

            }
            int height_parent = parent.getHeight();

            // Half the width and the full height are computed once, on the first show.
            // makeCrossClick also receives this height.
            if (width == 0) {
                if (popRootView != null) {
                    width = popRootView.getMeasuredWidth() / 2;
                    height = this.popRootView.getMeasuredHeight();
                }
            }
            // Above the selection when there is room: pointY_0 300 with height 200 gives 100.
            // Otherwise it goes below at pointY_1, or to the middle of the parent if going below
            // would overflow it.
            pointY = (pointY_0 - height) > 0 ? (pointY_0 - height) : ((pointY_1 + height) > height_parent ? height_parent / 2 : pointY_1);

            if (image_up != null) {
                // The up arrow shows only when placed below and the down arrow only when placed
                // above. A centered popup shows neither.
                image_up.setVisibility((pointY_0 - height) > 0 || (pointY_1 + height) > height_parent ? View.GONE : View.VISIBLE);
                image_down.setVisibility((pointY_0 - height) > 0 ? View.VISIBLE : View.GONE);
            }
            this.showAtLocation(parent, Gravity.NO_GRAVITY, pointX - width, pointY);

        }
    }
}
