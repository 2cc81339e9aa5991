/*
 * Runs one PDF book inside a multi-window reader: it is a SamplePDFFragment that adds the top and
 * bottom menus, a left drawer of contents, thought, note and bookmark tabs, in-text search
 * navigation, a cover header and a preview-end or read-end footer, plus drawn and note-anchored
 * lines. createViewModel picks the presenter once, and nearly every handler then goes through that
 * presenter. The lifecycle order matters: onCreate registers the EventBus and search receivers,
 * onCreateView binds the layout and presenter, initView caches the views, and onViewCreated wires
 * the clicks and asks the presenter to load. When the reader reports it is ready, PdfReadPrepare
 * restores progress and starts a 15-second read-time report loop, which onDestroyView stops.
 * Drawer jumps are deferred: updatePage stores a target page, and the drawer's close callback
 * performs the jump.
 */
package com.galronor.kezhiphone.ui.bookmark;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.artifex.mupdf.fitz.Outline;
import com.artifex.mupdf.fitz.SamplePDFFragment;
import com.artifex.mupdf.fitz.adapter.BaseDataBindingAdapter;
import com.artifex.mupdf.fitz.bean.AudioBean;
import com.artifex.mupdf.fitz.bean.KeZhiContent;
import com.artifex.mupdf.fitz.bean.PdfLineDataBean;
import com.artifex.mupdf.fitz.bean.PreviewsOrReadEnd;
import com.artifex.mupdf.fitz.ui.IPdfReader;
import com.artifex.mupdf.fitz.ui.core.MuPDFRecycleAdapter;
import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;
import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.base.events.EnabledFlag;
import com.galronor.kezhiphone.base.events.NotebookState;
import com.galronor.kezhiphone.binding.ItemBinding;
import com.galronor.kezhiphone.binding.MainDrawerBinding;
import com.galronor.kezhiphone.binding.PanelBinding;
import com.galronor.kezhiphone.entity.LinkRecord;
import com.galronor.kezhiphone.entity.PdfDrawLine;
import com.galronor.kezhiphone.entity.PdfLinePoint;
import com.galronor.kezhiphone.db.manager.PdfDrawLineManager;
import com.galronor.kezhiphone.db.manager.ReadHistoryManager;
import com.galronor.kezhiphone.db.manager.ReadInnerSearchHistoryManager;
import com.galronor.kezhiphone.module.bean.ReadFlags;
import com.galronor.kezhiphone.ui.comment.CommentActivity;
import com.galronor.kezhiphone.ui.multiwindow.ContentIdProvider;
import com.galronor.kezhiphone.ui.multiwindow.FragmentCallback;
import com.galronor.kezhiphone.ui.multiwindow.MultiReadSearchActivity;
import com.galronor.kezhiphone.ui.multiwindow.ReadItem;
import com.galronor.kezhiphone.ui.multiwindow.ReadSettings;
import com.galronor.kezhiphone.ui.multiwindow.events.ZoomEvent;
import com.galronor.kezhiphone.ui.multiwindow.events.FlagEvent;
import com.galronor.kezhiphone.ui.multiwindow.events.HideMenuEvent;
import com.galronor.kezhiphone.base.events.RefreshEvent;
import com.galronor.kezhiphone.ui.product.ContentDetailActivity;
import com.galronor.kezhiphone.ui.product.purchase.RecommendDialog;
import com.galronor.kezhiphone.ui.read.chapter.SpecialPopupWindow;
import com.galronor.kezhiphone.ui.read.chapter.ToggleState;
import com.galronor.kezhiphone.ui.read.pdf.cropimage.CropImageBuilder;
import com.galronor.kezhiphone.ui.search.NormalSearchActivity;
import com.galronor.kezhiphone.ui.search.model.SearchList;
import com.galronor.kezhiphone.ui.sidebar.SidebarCallback;
import com.galronor.kezhiphone.ui.sidebar.BookmarkFragment;
import com.galronor.kezhiphone.ui.sidebar.NoteFragment;
import com.galronor.kezhiphone.ui.sidebar.TableOfContentFragment;
import com.galronor.kezhiphone.ui.sidebar.ThoughtFragment;
import com.galronor.kezhiphone.ui.dialog.AbstractDialog;
import com.galronor.kezhiphone.ui.pager.PagerFragmentAdapter;
import com.galronor.kezhiphone.ui.user.IdentificationActivity2;
import com.galronor.kezhiphone.ui.user.event.UserStateEvent;
import com.galronor.kezhiphone.ui.user.feedback.FeedbackListActivity;
import com.galronor.kezhiphone.ui.user.list.note.ChapterNoteAdapter;
import com.galronor.kezhiphone.ui.user.list.note.MyReadNoteInfoActivity;
import com.galronor.kezhiphone.ui.user.list.note.NotebookNoteAdapter;
import com.galronor.kezhiphone.ui.user.login.LoginActivity;
import com.galronor.kezhiphone.utils.ClickUtils;
import com.galronor.kezhiphone.utils.FileTypeUtils;
import com.galronor.kezhiphone.utils.FloatPoint;
import com.galronor.kezhiphone.utils.ImageUtils2;
import com.galronor.kezhiphone.utils.LineCoordinates;
import com.galronor.kezhiphone.utils.LogUtils;
import com.galronor.kezhiphone.utils.ToastUtils;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadService;
import com.lzy.okserver.networkbean.Search;

import hc.library.common.utils.DateUtils;
import hc.library.common.utils.GsonUtils;
import hc.library.common.utils.LoadingDialogUtils;
import hc.library.common.utils.PxDpUtils;
import hc.library.common.utils.ScreenUtil;
import hc.library.common.utils.ScreenUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.TextViewUtils;
import hc.library.common.utils.ToastUtil;
import hc.library.common.utils.ViewUtils;
import hc.library.common.view.drawlayout.AutoDrawerLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.model.Bookmark;
import galronor.netsdk.model.Content;
import galronor.netsdk.model.Notebook;
import galronor.netsdk.model.ReadTime;
import galronor.netsdk.model.TableOfContent;

import org.geometerplus.android.fbreader.core.search.MessageLooper;
import org.geometerplus.android.fbreader.core.search.MessageManager;
import org.geometerplus.android.fbreader.core.search.SearchInnerEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reader fragment for a single PDF content. The presenter in viewModel owns the content, table of
 * contents, notes and progress, and this class turns its state into views and page jumps.
 * ContentIdProvider lets the host ask which content is open.
 */
public class MultiPdfFragment extends SamplePDFFragment implements BookmarkView, ContentIdProvider {
    /**
     * True when the current list position is the last adapter item, which pageChangClick sets.
     * showMenu then hides the listen button, and the feedback menu reports the total page count
     * instead of the reader page.
     */
    protected boolean lastPage = false;
    /**
     * Lines anchored to notes, rebuilt from scratch on each loadNoteLines call and handed to the
     * reader as dotted-line data.
     */
    List<PdfLineDataBean> pdfLines = new ArrayList<>();
    /**
     * Lines the user drew, rebuilt on each loadDrawLines call and handed to the reader through
     * setLineData.
     */
    List<PdfLineDataBean> userLines = new ArrayList<>();
    private MainDrawerBinding binding;
    private ReadPresenter viewModel;
    /**
     * Page chosen in a drawer tab, held until the drawer finishes closing; onDrawerClosed clamps
     * it to the total page count before the jump.
     */
    private int targetPage;
    /**
     * Set by closeReader, so onDestroy does not hand the read params to the host a second time
     * when the reader was closed on purpose.
     */
    boolean closing = false;
    public boolean drawerOpen = false;
    /**
     * Read progress carried in the ReadItem score at creation; -1.0 means none, and
     * restoreProgress then falls back to the stored history.
     */
    public double readPercent;
    /**
     * 1 means a drawer item asked for a jump, so onDrawerClosed must go to targetPage; it is reset
     * to 0 after every close.
     */
    private int pendingTab = 0;
    private RecommendDialog purchaseDialog;
    /**
     * Latest preview-end and read-end data built by prepareReadEnd; FootViewHolder reads it on
     * every bind.
     */
    private PreviewsOrReadEnd readEnd;
    private AutoDrawerLayout drawer;
    /**
     * Main-thread handler and the runnable that report read time every 15 seconds; both are set by
     * startReadTimer and cleared in onDestroyView.
     */
    private Handler handler;
    private Runnable refreshRunnable;
    /**
     * Drawer pages in tab order. There is a single contents page for temporary content and four
     * pages otherwise, and the tab click handlers depend on that order.
     */
    private Fragment[] fragments;
    private PagerFragmentAdapter pagerAdapter;
    private BookmarkFragment outlineFragment;
    private TableOfContentFragment thumbnailFragment;
    private NoteFragment bookmarksFragment;
    private RecommendBookAdapter readEndAdapter;
    private ThoughtFragment notesFragment;
    private boolean menuHidden;
    private IPdfReader pdfReader;
    private SidebarCallback backHandler;
    private FragmentCallback multiWindowHost;
    private TextView titleView;
    private AbstractDialog abstractDialog;
    private MoreMenuPopup moreMenu;
    private ViewPager viewPager;
    private ImageView prevButton;
    private ImageView nextButton;
    private ScrollModePopup scrollModePopup;
    private LinearLayout toolbarLayout;
    private SeekBar progressBar;
    /**
     * In-text search state: the keyword, the index of the result now shown, and the full result
     * list from the last SearchList event. openSearchPage passes all three to the search screen.
     */
    private String searchText;
    private int searchIndex;
    private ArrayList<Search> searchResults;

    /**
     * Sends one read-time record built from the presenter's JSON key and logs when there is no
     * response or it is not successful. It runs a request in place, so it is only called from the
     * background thread started below.
     */
    private void sendReadTime() {
        BaseResponse response = ReadTime.create(this, getReadTimeKey(), null);
        if (response == null || !response.isSuccess() && response != null) {
            Log.e("crateTime", "时间记录失败！");
        }
    }

    /**
     * Starts a new thread for each report, so the network call never runs on the main thread that
     * fires the timer.
     */
    private void sendReadTimeInBackground() {
        new Thread(() -> {
            sendReadTime();
        }).start();
    }

    /**
     * Stores the ReadItem in the arguments under its simple class name; createViewModel reads it
     * back under the same key.
     */
    public static MultiPdfFragment newInstance(ReadItem item) {
        MultiPdfFragment fragment = new MultiPdfFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(ReadItem.class.getSimpleName(), item);
        fragment.setArguments(arguments);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        return fragment;
    }

    /**
     * Closes the reader through the multi-window host and saves the read params first. Setting
     * closing stops onDestroy from reporting to the host again.
     */
    private void closeReader() {
        closing = true;
        if (multiWindowHost != null) {
            multiWindowHost.onFragmentAttached(this);
        }
        if (viewModel != null) {
            viewModel.updateReadParams();
        }
    }

    /**
     * Builds the more-menu popup lazily and keeps it for the fragment's life. It is shown only
     * when the popup says it may be dismissed, so a second tap does not stack it.
     */
    private void showMoreMenu() {
        if (moreMenu == null) {
            moreMenu = new MoreMenuPopup(getContext());
        }
        if (moreMenu.isDismissAllowed()) {
            moreMenu.showBelow(binding.topBar.moreButton);
        }
    }

    /**
     * Shows the bars only when both are currently hidden. For normal content, listen is hidden on
     * page 1 or the last page, and search shows only when full-text search is on. For temporary
     * content, listen, share, search and more are all hidden. In both cases setupNavigation syncs
     * the seek bar before FlagEvent(true) is broadcast.
     */
    private void showMenu() {
        if (!viewModel.isTemporary) {
            if (binding.topBar.getRoot().getVisibility() == View.GONE && binding.bottomBar.getRoot().getVisibility() == View.GONE) {
                if (lastPage || pdfReader.getPage() == 1) {
                    binding.topBar.listenButton.setVisibility(View.GONE);
                } else {
                    binding.topBar.listenButton.setVisibility(View.VISIBLE);
                }
                if (isFullTextSearch) {
                    binding.topBar.searchButton.setVisibility(View.VISIBLE);
                } else {
                    binding.topBar.searchButton.setVisibility(View.GONE);
                }
                ViewUtils.showView(binding.topBar.getRoot(), binding.bottomBar.getRoot(), true);
                setupNavigation();
                EventBus.getDefault().post(new FlagEvent(true));
            }
        } else {
            binding.bottomBar.catalogText.setText("目录");
            if (binding.topBar.getRoot().getVisibility() == View.GONE && binding.bottomBar.getRoot().getVisibility() == View.GONE) {
                binding.topBar.listenButton.setVisibility(View.GONE);
                binding.topBar.shareButton.setVisibility(View.GONE);
                binding.topBar.searchButton.setVisibility(View.GONE);
                binding.topBar.moreButton.setVisibility(View.GONE);
                ViewUtils.showView(binding.topBar.getRoot(), binding.bottomBar.getRoot(), true);
                setupNavigation();
                EventBus.getDefault().post(new FlagEvent(true));
            }
        }
    }

    /**
     * Builds the end-of-reading data from presenter state. The preview part gets the bottom
     * message and the action label from getActionText. The action button is hidden when the label
     * is the confirm text, and otherwise shown only when the organization's recommend type is 1.
     * The read-end part copies each recommended Content into a KeZhiContent with title, issue
     * date, cover and id.
     */
    private void prepareReadEnd() {
        PreviewsOrReadEnd readEnd = new PreviewsOrReadEnd();//初始化readEnd下的内容。
        readEnd.previewsEnd = readEnd.new PreviewsEnd();
        readEnd.getPreviewsEnd().setDescribetContent(viewModel.messageForBottom);
        readEnd.getPreviewsEnd().setTextContent(getActionText());
        if ("确定".equals(getActionText())) {
            readEnd.getPreviewsEnd().setIsVisibility(View.GONE);
        } else {
            if (viewModel.organization != null && viewModel.organization.getRecommendType() == 1) {
                readEnd.getPreviewsEnd().setIsVisibility(View.VISIBLE);
            } else {
                readEnd.getPreviewsEnd().setIsVisibility(View.GONE);
            }
        }
        readEnd.readEnd = readEnd.new ReadEnd();
        ArrayList<KeZhiContent> contents = new ArrayList<>();
        for (int j = 0; j < viewModel.recommendList.size(); ++j) {
            //把推荐资源转换为KeZhiContent集合。
            Content content = viewModel.recommendList.get(j);
            KeZhiContent cont = new KeZhiContent();
            cont.setTitle(content.getTitle());
            cont.setIssueDate(content.getIssueDate());
            cont.setCoverUrl(content.getCoverUrl());
            cont.setId(content.getId());
            contents.add(cont);
        }
        readEnd.getReadEnd().setContents(contents);
        setReadEnd(readEnd);
    }

    /**
     * 裁剪页面
     * */
    private void startCrop(String path, String name) {
        // Writes the crop result to a file named "cropped" in the app cache dir. The context is
        // cast to Activity, so this needs the fragment to be attached to an activity.
        CropImageBuilder builder = CropImageBuilder.create(path, Uri.fromFile(new File(getContext().getCacheDir(), "cropped")), name);
        builder.prepare();
        builder.start((Activity) getContext());
    }

    /**
     * Resizes the abstract dialog to 550 by 300 dp for landscape, but only while it is showing; a
     * hidden dialog keeps its size until the next orientation call.
     */
    private void setDialogLandscape() {
        if (abstractDialog != null && abstractDialog.isShowing()) {
            Window window = abstractDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.height = PxDpUtils.dp2px(getContext(), 300f);
            params.width = PxDpUtils.dp2px(getContext(), 550f);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    /**
     * Mirror of the landscape sizing: 300 dp wide and 550 dp tall, centred, and applied only while
     * the dialog is showing.
     */
    private void setDialogPortrait() {
        if (abstractDialog != null && abstractDialog.isShowing()) {
            Window window = abstractDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.height = PxDpUtils.dp2px(getContext(), 550f);
            params.width = PxDpUtils.dp2px(getContext(), 300f);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    /**
     * Reads the ReadItem from the arguments, or creates a default one when it is missing. The
     * locked check comes first, so a locked item gets AuthorizedBookPresenter even if its URL is a
     * zip. A URL ending in ".zip" in any case, such as "book.ZIP", gets BookPresenter, and
     * everything else falls back to LocalBookPresenter.
     */
    private ReadPresenter createViewModel() {
        Bundle arguments = getArguments();
        ReadItem item = null;
        if (arguments != null) {
            item = (ReadItem) arguments.getSerializable(ReadItem.class.getSimpleName());
        }
        if (item == null) {
            item = ReadItem.create(2);
        }

        //保存初始进入阅读器时的阅读进度
        readPercent = item.getScore();
        if (item.isLocked()) {
            return new AuthorizedBookPresenter(item, this);
        }
        if (!TextUtils.isEmpty(item.getUrl()) && item.getUrl().toLowerCase().endsWith(".zip")) {
            return new BookPresenter(item, this);
        }
        return new LocalBookPresenter(item, this);
    }

    /**
     * Returns the page of the first top-level table-of-contents entry after the current page, or
     * -1 when none exists, which makes the caller step one page instead. Nested children are not
     * visited. With the current page at 5 and entries at pages 1, 4 and 9, it returns 9.
     */
    private int nextChapterPage() {
        if (viewModel.tocItems != null) {
            for (TableOfContent t : viewModel.tocItems) {
                if (t.getPage() > pdfReader.getPage()) {
                    return t.getPage();
                }
            }
        }
        return -1;
    }

    /**
     * Creates the recommendation adapter for the read-end footer. A click opens the book detail
     * only while the fragment still has an activity.
     */
    private void initAdapter() {
        readEndAdapter = new RecommendBookAdapter(getContext(), true, 0L);
        readEndAdapter.setListener(new RecommendBookAdapter.OnBookClickListener() {
            @Override
            public void onBookClick(long bookId) {
                if (getActivity() != null) {
                    ContentDetailActivity.launch(getActivity(), bookId);
                }
            }
        });
    }

    /**
     * Wires every view listener. It reads drawer, progressBar, prevButton, nextButton and
     * toolbarLayout, so initView must already have set them.
     */
    @SuppressLint("CheckResult")
    private void initEvent() {
        progressBar.setOnSeekBarChangeListener(new ProgressSeekListener(getContext()));
        binding.ideaMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new FlagEvent(false));
                viewModel.showNoteList();
            }
        });
        binding.bottomBar.orientationButton.setOnClickListener(new View.OnClickListener() {//横竖屏切换
            @Override
            public void onClick(View v) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // The same two orientation values are treated as landscape in
                // onConfigurationChanged. Any other value switches to landscape, and a landscape
                // value switches back to portrait, updating the icon and label each time.
                if (ScreenUtils.getRequestedOrientation(getActivity()) != 0 && ScreenUtils.getRequestedOrientation(getActivity()) != 2) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    binding.bottomBar.orientationIcon.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.horizontal_screen_icon));
                    binding.bottomBar.orientationText.setText("竖屏阅读");
                } else {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    binding.bottomBar.orientationIcon.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.vertical_screen_icon));
                    binding.bottomBar.orientationText.setText("横屏阅读");
                }
                if (viewModel != null) {
                    viewModel.onOrientationChanged();
                }
                // A visible first-use guide would cover the page after rotation, so it is
                // dismissed together with its animation.
                if (binding.guideLayout.getVisibility() == View.VISIBLE) {
                    binding.guideImage.clearAnimation();
                    binding.guideLayout.setVisibility(View.GONE);
                    menuHidden = true;
                }
                ReadFlags.markPdfLandClicked(getActivity());
            }
        });
        binding.topBar.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps within 2 seconds of the last one, so one gesture requests at most
                // one share code.
                if (viewModel == null || ClickUtils.isRapidClick(2000L)) {
                    return;
                }
                viewModel.requestShareCode();
            }
        });
        binding.topBar.searchButton.setOnClickListener(new View.OnClickListener() {//全文搜索点击事件
            @Override
            public void onClick(View v) {
                if (viewModel == null || ClickUtils.isRapidClick(2000L)) {
                    return;
                }
                FragmentActivity activity = getActivity();
                // Opens the search screen with a fresh ReadItem holding only the content and a
                // title label. No search state is passed, unlike openSearchPage.
                ReadItem readItem = ReadItem.create(2);
                readItem.setContent(viewModel.content);
                readItem.setCover(viewModel.content.getTitle() + "资源的文内搜索");
                MultiReadSearchActivity.start(activity, readItem);

            }
        });
        binding.topBar.listenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses a 3-second rapid-click window and, unlike share and search, tells the user
                // with a toast instead of ignoring the tap.
                if (ClickUtils.isRapidClick(3000L)) {
                    ToastUtils.showCustomToast(getContext(), "您的操作频率过快，请稍后再试！", R.layout.custom_toast_layout, Gravity.NO_GRAVITY, Gravity.CENTER);
                    return;
                }
                if (viewModel != null) {
                    viewModel.startListening();
                }
            }
        });
        // The three search-bar buttons go through getFilterClickEvent, so only the first tap in
        // each 500 ms window is acted on.
        getFilterClickEvent(binding.searchList, 500).subscribe(obj -> openSearchPage(obj));
        getFilterClickEvent(binding.searchNext, 500).subscribe(obj -> onSearchNext(obj));
        getFilterClickEvent(binding.searchPrevious, 500).subscribe(obj -> onSearchForward(obj));
        binding.searchClose.setOnClickListener(new View.OnClickListener() {//全文搜索--关闭
            @Override
            public void onClick(View v) {
                // Clears the keyword and turns horizontal scrolling back on before the search bar
                // closes; the search error path does the same.
                searchText = "";
                setCanScrollHorizontally(true);
                relieveShowMenuLayout();
                binding.searchJumpLayout.setVisibility(View.GONE);
                closeSearch();
            }
        });
        binding.topBar.moreButton.setOnClickListener(new View.OnClickListener() {//更多
            @Override
            public void onClick(View v) {
                showMoreMenu();
            }
        });
        binding.bottomBar.catalogButton.setOnClickListener(new View.OnClickListener() {//打开目录抽屉
            @Override
            public void onClick(View v) {
                if (drawer != null) {
                    if (!drawer.isDrawerOpen(Gravity.LEFT)) {
                        drawer.openDrawer(Gravity.LEFT);
                        // Hides the bars and guide as the drawer opens, so they do not sit above
                        // the drawer.
                        hideTransientViews();
                    } else {
                        drawer.closeDrawers();
                    }
                }
            }
        });

        // Drawer tab data is reloaded on every open, so notes and bookmarks added while reading
        // appear.
        drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                initViewPagerAdapter();
                drawerOpen = true;
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                //关闭抽屉后跳转到目录中选中的页
                if (pendingTab == 1) {
                    // Applies the jump that updatePage stored. For example, a target of 120 in a
                    // 100-page book goes to page 100. pendingTab is cleared even when no jump was
                    // pending.
                    if (targetPage > getTotalPage()) {
                        targetPage = getTotalPage();
                    }
                    gotoPage(targetPage);
                }
                pendingTab = 0;
                drawerOpen = false;
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
        // Tab indices follow the fragments array from initFragments: 0 contents, 1 thoughts, 2
        // notes, 3 bookmarks.
        binding.drawerPanel.catalogTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });
        binding.drawerPanel.noteTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(2);
            }
        });
        binding.drawerPanel.thoughtTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               viewPager.setCurrentItem(1);
            }
        });
        binding.drawerPanel.bookmarkTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               viewPager.setCurrentItem(3);
            }
        });
        // Goes to the start of the previous chapter, or one page back when the contents give no
        // earlier entry. The bottom-bar icon below does the same.
        prevButton.setOnClickListener(new View.OnClickListener() {//上一章，无目录时上一页
            @Override
            public void onClick(View v) {
                Log.e("MultiPdfFragment", "previous");
                int chapterPage = prevChapterPage();
                if (chapterPage != -1) {
                    gotoPage(chapterPage);
                } else {
                    prePage();
                }
            }
        });
        binding.bottomBar.prevChapterButton.setOnClickListener(new View.OnClickListener() {//上一章图标
            @Override
            public void onClick(View v) {
                Log.e("MultiPdfFragment", "previousChapter");
                int chapterPage = prevChapterPage();
                if (chapterPage != -1) {
                    gotoPage(chapterPage);
                } else {
                    prePage();
                }
            }
        });
        binding.bottomBar.nextChapterButton.setOnClickListener(new View.OnClickListener() {//下一章图标
            @Override
            public void onClick(View v) {
                int chapterPage = nextChapterPage();
                if (chapterPage != -1) {
                    // A chapter page at or past the total page count is clamped to the total page
                    // count.
                    if (chapterPage < getTotalPage()) {
                        gotoPage(chapterPage);
                    } else {
                        gotoPage(getTotalPage());
                    }
                } else {
                    nextPage();
                }
                Log.e("MultiPdfFragment", "next");
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {//下一章，无目录时下一页
            @Override
            public void onClick(View v) {
                int chapterPage = nextChapterPage();
                if (chapterPage != -1) {
                    if (chapterPage < getTotalPage()) {
                        gotoPage(chapterPage);
                    } else {
                        gotoPage(getTotalPage());
                    }
                } else {
                    nextPage();
                }
                Log.e("MultiPdfFragment", "next");
            }
        });
        // Hides the menus first, then opens the scroll-mode popup built on first use, anchored to
        // the bottom bar's scroll-mode layout.
        toolbarLayout.setOnClickListener(new View.OnClickListener() {//滚动与翻页方式选择
            @Override
            public void onClick(View v) {
                hideMenu();
                if (scrollModePopup == null) {
                    scrollModePopup = new ScrollModePopup(getContext());
                }
                if (scrollModePopup.isDismissAllowed()) {
                    scrollModePopup.showAt(binding.bottomBar.scrollModeLayout);
                }
            }
        });
        binding.topBar.closeButton.setOnClickListener(new View.OnClickListener() {//关闭阅读器
            @Override
            public void onClick(View v) {
                closeReader();
            }
        });
        binding.addNoteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewModel != null) {
                    // Hides the bars before the note dialog opens; a null line and empty point
                    // mean a note not tied to a drawn line.
                    hideTransientViews();
                    viewModel.openNoteDialog(null, "");
                }
            }
        });
    }

    /**
     * Fills the drawer pages from presenter state and gives them to the pager adapter. Without
     * content it does nothing. Normal content passes the content id to the thought and note pages,
     * the bookmark list to the bookmark page, and the contents with the allowed read fraction,
     * current page and real page count to the contents page. Temporary content builds its contents
     * from the document outline and allows the whole book (1.0) over all pages.
     */
    private void initViewPagerAdapter() {
        if (viewModel == null || viewModel.getContent() == null) {
            return;
        }
        if (!viewModel.isTemporary) {
            notesFragment.setNotebookId(viewModel.getContent().getId());
            bookmarksFragment.setNotebookId(viewModel.getContent().getId());
            List<Bookmark> bookmarkList = viewModel.bookmarks;
            outlineFragment.setBookmarks((ArrayList<Bookmark>) bookmarkList);
            thumbnailFragment.setTocData(viewModel.tocItems, getAllowReadPercentage(), pdfReader.getPage(), (int) getRealTotalPage());
        } else {
            viewModel.showNavigation.set(false);
            viewModel.showNavigation.set(false);
            viewModel.showNavigation.set(false);
            thumbnailFragment.setTocData(getTocFromOutlines(), 1.0, pdfReader.getPage(), getAllPageCount());
        }
        pagerAdapter.setFragments(fragments);
    }

    /**
     * Scans the contents backwards and returns the last top-level entry before the current page,
     * or -1. With the current page at 5 and entries at 1, 4 and 9, it returns 4.
     */
    private int prevChapterPage() {
        if (viewModel.tocItems != null) {
            for (int i = viewModel.tocItems.size() - 1; i >= 0; i--) {
                TableOfContent t = viewModel.tocItems.get(i);
                if (t.getPage() < pdfReader.getPage()) {
                    return t.getPage();
                }
            }
        }
        return -1;
    }

    /**
     * Empty string without a presenter; otherwise the presenter's JSON describing the reading
     * session, used as the read-time record.
     */
    private String getReadTimeKey() {
        if (viewModel == null) {
            return "";
        }
        return viewModel.buildRecordTimeJson();
    }

    /**
     * Picks the footer action label. When not logged in, it asks the user to log in. When logged
     * in with no organization, it asks for verification. With organization state 1 or 4 and a
     * numeric warning of 0 or less, it also asks for verification; a warning that is not numeric
     * throws from parseInt. Content already recommended gets the confirm label, and anything else
     * gets the recommend-to-buy label. onBuyButtonClick switches on these exact strings.
     */
    private String getActionText() {
        if (GlobalState.isRunning) {
            if (GlobalState.userInfo != null) {
                if (GlobalState.userInfo.getOrganization() == null) {
                    return "去认证";
                }

                if (GlobalState.userInfo.getOrganization().getState() == 1 || GlobalState.userInfo.getOrganization().getState() == 4) {
                    if (GlobalState.userInfo.getOrganization().getWarning() != null && Integer.parseInt(GlobalState.userInfo.getOrganization().getWarning()) <= 0) {
                        return "去认证";
                    }
                }
                Content c = viewModel.content;
                if (c != null && c.getIsRecommend()) {
                    return "确定";
                }
            }
            return "立即荐购";
        }
        return "立即登录";
    }

    /**
     * Copies the document outline depth first, giving each node its own child list, so the tree
     * shape is kept.
     */
    private void appendOutlines(ArrayList<TableOfContent> list, Outline[] outline) {
        for (Outline ol : outline) {
            TableOfContent t = new TableOfContent();
            t.setTitle(ol.title);
            t.setPage(ol.page);
            if (ol.down != null) {
                ArrayList<TableOfContent> chs = new ArrayList<TableOfContent>();
                appendOutlines(chs, ol.down);
                t.setChilds(chs);
            }
            list.add(t);
        }
    }

    /**
     * Formats the popup page text, for example progress 3 and max 10 as "3/10".
     */
    private String makeProgressText(int progress, int max) {
        return progress + "/" + max;
    }

    /**
     * Returns an empty list when the document has no outline, so the contents page still gets a
     * list that is not null.
     */
    private ArrayList<TableOfContent> getTocFromOutlines() {
        ArrayList<TableOfContent> list = new ArrayList<>();
        if (hasTableofContent() && getOutLines() != null) {
            appendOutlines(list, getOutLines());
        }
        return list;
    }


    private void openComment() {//打开评论页
        if (viewModel.content != null) {
            CommentActivity.launch(getActivity(), viewModel.content);
        }
    }

    /**
     * Shows the recommend-to-buy dialog unless the content is missing (toast) or already
     * recommended (silent return). The dialog is built once and reused, and its result callback
     * shows the message for 5 seconds. When that message reports success or a duplicate
     * recommendation, it closes the dialog and posts a ToggleState, which this fragment's own
     * ToggleState subscriber turns into a book data reload.
     */
    private void showPurchase() {//荐购
        if (viewModel.content == null) {
            ToastUtil.showShort("资源错误");
            return;
        } else if (viewModel.content.getIsRecommend()) {
            return;
        }
        if (purchaseDialog == null) {
            purchaseDialog = new RecommendDialog(getActivity(), viewModel.content, false, new Consumer<Serializable>() {
                @Override
                public void accept(Serializable serializable) throws Exception {
                    if (serializable instanceof String) {
                        ToastUtils.showToastWithDuration(getActivity(), (String) serializable, 5000, Gravity.CENTER);
                        if (((String)serializable).contains("成功") || ((String)serializable).contains("请勿重复荐购")) {
                            purchaseDialog.dismiss();
                            ToggleState state = new ToggleState(true, viewModel.content.getObjectType());
                            state.setLabel((String) serializable);
                            EventBus.getDefault().post(state);
                        }
                    }
                }
            });
            purchaseDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
        }
        if (viewModel != null) {
            purchaseDialog.setBookPurchase(viewModel.isRecommendBuy);
        }
        purchaseDialog.show();
    }

    private void onAddToShelf() {
        if (viewModel != null) {
            viewModel.addToBookshelf();
        }
    }

    //添加文内搜索监听
    private void registerInnerSearchEvent() {
        MessageManager.getInstance().registerMessageReceiver(this, SearchInnerEvent.GetSearchHistory, getSearchHistoryEventListener());
        MessageManager.getInstance().registerMessageReceiver(this, SearchInnerEvent.SearchEvent, getSearchEventListener());
        MessageManager.getInstance().registerMessageReceiver(this, SearchInnerEvent.SearchResultItemClick, getSearchResultItemClickEventListener());
    }

    //隐藏顶部、底部菜单
    private void hideTransientViews() {
        if (binding != null && binding.guideLayout != null && binding.topBar != null && binding.bottomBar != null) {
            if (binding.guideLayout.getVisibility() == View.VISIBLE) {
                binding.guideImage.clearAnimation();
                binding.guideLayout.setVisibility(View.GONE);
            }
            if (binding.topBar.getRoot().getVisibility() == View.VISIBLE && binding.bottomBar.getRoot().getVisibility() == View.VISIBLE) {
                ViewUtils.showView(binding.topBar.getRoot(), binding.bottomBar.getRoot(), false);
                if (moreMenu != null) {
                    moreMenu.dismiss();
                }
            }
        }
        EventBus.getDefault().post(new FlagEvent(false));
    }

    /**
     * The drawable is cast to AnimationDrawable, so this is only called on image views that
     * startAnimation filled with the loading animation.
     */
    public static void stopAnimation(ImageView viewById) {
        if (viewById == null) {
            return;
        }
        AnimationDrawable animalDrawable = (AnimationDrawable) viewById.getDrawable();
        if (animalDrawable == null) {
            return;
        }
        animalDrawable.stop();
    }

    /**
     * Builds the drawer pages. Temporary content gets just the contents page. Otherwise four pages
     * are built in the order the tab handlers expect. Contents and bookmark clicks go through
     * updatePage, so the jump waits for the drawer to close. A note click jumps at once to the
     * note's start page.
     */
    private void initFragments() {//初始化目录
        if (viewModel.isTemporary) {
            thumbnailFragment = new TableOfContentFragment();
            fragments = new Fragment[1];
            fragments[0] = thumbnailFragment;
            thumbnailFragment.setOnTocClickListener(new TableOfContentFragment.ItemClickListener() {
                @Override
                public void onItemClick(int extra) {
                    updatePage(extra);
                }
            });
        } else {
            outlineFragment = new BookmarkFragment();
            thumbnailFragment = new TableOfContentFragment();
            notesFragment = new ThoughtFragment();
            bookmarksFragment = new NoteFragment();
            fragments = new Fragment[4];
            fragments[0] = thumbnailFragment;
            fragments[1] = notesFragment;
            fragments[2] = bookmarksFragment;
            fragments[3] = outlineFragment;
            thumbnailFragment.setOnTocClickListener(new TableOfContentFragment.ItemClickListener() {
                @Override
                public void onItemClick(int extra) {
                    updatePage(extra);
                }
            });

            outlineFragment.setOnItemClickListener(new BookmarkFragment.ItemClickListener() {
                @Override
                public void onClick(int extra) {
                    updatePage(extra);
                }
            });
            bookmarksFragment.setOnNoteClickListener(new NoteFragment.NoteClickListener() {
                @Override
                public void onNoteClicked(ChapterNoteAdapter.ListItem item) {
                    Notebook notebook = (Notebook) item.getData();
                    gotoPage((int) notebook.getStart());
                    if (drawer != null && drawer.isShown()) {
                        drawer.closeDrawers();
                    }
                }
            });
            notesFragment.setOnThoughtClickListener(new ThoughtFragment.ThoughtClickListener() {
                @Override
                public void onThoughtClicked(NotebookNoteAdapter.ListItem item) {
                    Notebook n = (Notebook) item.getData();
                    MyReadNoteInfoActivity.start(getActivity(), n);
                    if (drawer != null && drawer.isShown()) {
                        drawer.closeDrawers();
                    }
                }
            });
        }
    }

    /**
     * Reopens the search screen with the current state: the keyword travels in the author field,
     * the result list in the search results, and the current index in the progress field.
     */
    private void openSearchPage(Object obj) {
        //把已有的搜索结果传给文内搜索页
        FragmentActivity activity = getActivity();
        ReadItem readItem = ReadItem.create(2);
        readItem.setContent(viewModel.content);
        readItem.setAuthor(searchText);
        readItem.setSearchResults(searchResults);
        readItem.setProgress(searchIndex);
        readItem.setCover(viewModel.content.getTitle() + "资源的文内搜索");
        MultiReadSearchActivity.start(activity, readItem);
    }

    /**
     * Moves to the next match. On success, it finds the first result whose URL is part of the
     * current page's split file URL and makes it current; getPage is 1-based while the URL list is
     * 0-based, hence the minus one. On failure it jumps to the page equal to the number of split
     * files.
     */
    private void onSearchNext(Object obj) {//搜索时下一页
        searchFollowing(new PDFSearchTextListener() {
            @Override
            public void onSearchSucceed() {
                String url = getSplitFileUrls().get(getPage() - 1);
                for (int i = 0; i < searchResults.size(); i++) {
                    if (url.contains(searchResults.get(i).getUrl())) {
                        searchIndex = i;
                        break;
                    }
                }
            }

            @Override
            public void onSearchError() {
                gotoPage(getSplitFileUrls().size());
            }
        });

    }

    private void onSearchForward(Object obj) {//搜索时上一页
        searchForward(new PDFSearchTextListener() {
            @Override
            public void onSearchSucceed() {
                String url = getSplitFileUrls().get(getPage() - 1);
                for (int i = 0; i < searchResults.size(); i++) {
                    if (url.contains(searchResults.get(i).getUrl())) {
                        searchIndex = i;
                        break;
                    }
                }
            }

            @Override
            public void onSearchError() {
                // Going back past the first match leaves the page as it is and only tells the
                // user.
                ToastUtils.showCustomToast(getContext(), "第一个位置啦！", R.layout.custom_toast_layout, Gravity.NO_GRAVITY, Gravity.CENTER);
            }
        });
    }

    /**
     * Requires login first, then acts on the label getActionText put on the footer button.
     * Verification opens the identity screen, recommend-to-buy loads the organization before
     * deciding, and confirm steps one page back.
     */
    public void onBuyButtonClick(View view) {
        if (!GlobalState.isRunning) {
            LoginActivity.start3(getActivity());
            return;
        }
        TextView button = (TextView) view;
        if ("去认证".equals(button.getText())) {
            IdentificationActivity2.start(getActivity());
        } else if ("立即荐购".equals(button.getText())) {
            if (viewModel != null) {
                viewModel.loadOrganization(new Consumer() {
                    @Override
                    public void accept(Object result) {
                        // For one fixed organization id and two fixed content codes, and for a
                        // third content code for everyone, only a toast is shown and no dialog
                        // opens. Otherwise an Integer result opens the dialog and a String result
                        // is shown as a toast.
                        if (viewModel.organization != null && viewModel.organization.getId() == 981465L && ("P00001-01".equals(viewModel.content.getAqrId()) || "P00109-01".equals(viewModel.content.getAqrId()))) {
                            ToastUtils.showToastWithDuration(getActivity(), "本校暂不采购电子工业出版社和机械工业出版社的电子书，故不支持读者荐购!", 3000, Gravity.CENTER);
                            return;
                        }
                        if ("P00251-01".equals(viewModel.content.getAqrId())) {
                            ToastUtils.showToastWithDuration(getActivity(), "本社暂不支持荐购采选模式", 3000, Gravity.CENTER);
                            return;
                        }
                        if (result instanceof Integer) {
                            showPurchase();
                        } else if (result instanceof String && getContext() != null) {
                            Toast.makeText(getContext(), (String) result, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        } else if ("确定".equals(button.getText())) {
            gotoPage(pdfReader.getPage() - 1);
        }
    }

    //简介被省略时弹出简介dialog
    public void onTitleClick(View view) {
        // Shows the full abstract only when the text view actually cut it off, then sizes the
        // dialog for the current orientation using the same orientation test as the rotate button.
        if (TextViewUtils.hasEllipsis((TextView) view)) {
            showAbstractDialog();
            if (ScreenUtils.getRequestedOrientation(getActivity()) != 0 && ScreenUtils.getRequestedOrientation(getActivity()) != 2) {
                setDialogPortrait();
            } else {
                setDialogLandscape();
            }
        }
    }

    public void onCommentClick(View view) {
        openComment();
    }

    public void setReadItem(ReadItem item) {
        if (item == null) {
            return;
        }
        // Without a presenter the new item is dropped. Otherwise it replaces the presenter's item
        // and the position is restored from it at once.
        if (viewModel != null) {
            viewModel.readItem = item;
            restoreProgress();
        }
    }

    /**
     * Updates the title text with the presenter's read message when there is one, then rebuilds
     * the end data; nothing happens while the fragment is detached.
     */
    public void updateReadEndInfo() {
        if (getContext() != null) {
            if (!StringUtils.isEmpty(viewModel.messageForRead)) {
                if (titleView != null) {
                    titleView.setText(viewModel.messageForRead);
                }
            }
            prepareReadEnd();
        }
    }

    /**
     * Creates the abstract dialog lazily; when it is already showing, another tap does nothing.
     */
    public void showAbstractDialog() {
        if (abstractDialog == null) {
            abstractDialog = new AbstractDialog(getActivity());
        }
        if (!abstractDialog.isShowing()) {
            if (viewModel != null && viewModel.getContent() != null) {
                abstractDialog.showAbstract(viewModel.getContent().getAbstracts());
            }
        }
    }

    /**
     * Builds a new dialog on each call. Confirm first runs restoreProgress, then jumps to the
     * server progress, which replaces restore's target. For example, 200 real pages at 0.375 is
     * page 75.
     */
    public void showProgressDialog(String message) {
        Dialog dialog = new Dialog(getContext(), R.style.customDialogStyle);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_read_progress, null, false);
        dialog.setContentView(view);
        TextView messageView = (TextView) view.findViewById(R.id.tvMessage);
        TextView cancelView = (TextView) view.findViewById(R.id.cancel);
        TextView confirmView = (TextView) view.findViewById(R.id.tvConfirm);
        messageView.setText(message);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restoreProgress();
                gotoPage((int) Math.round(getRealTotalPage() * viewModel.netProgress));
                dialog.dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //每15秒上报一次阅读时长
    public void startReadTimer() {
        handler = new Handler();
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                sendReadTimeInBackground();
                handler.postDelayed(this, 15000L);
            }
        };
        handler.postDelayed(refreshRunnable, 15000L);
    }

    /**
     * Called once the reader can show pages. It applies the saved turn style (0 vertical,
     * otherwise horizontal) and restores the position. Read-time reporting starts only for normal
     * content.
     */
    @Override
    public void PdfReadPrepare() {
        if (ReadSettings.getPdfReadTurnstyle() == 0) {
            verticalScroll();
        } else {
            horizontalScroll();
        }
        restoreProgress();
        if (viewModel != null) {
            viewModel.setFlag(Boolean.FALSE);
        }
        if (!viewModel.isTemporary) {
            startReadTimer();
        }
    }

    /**
     * First successful page render: stops and hides the loading spinner, then lets the presenter
     * decide whether to offer to resume reading.
     */
    @Override
    public void PdfRefreshPageSucceed() {
        stopAnimation(binding.loadingImage);
        binding.loadingImage.setVisibility(View.GONE);
        if (viewModel != null) {
            viewModel.checkResumeReading();
        }
    }

    /**
     * Stores the end data and fills the recommendation list with at most 3 items in landscape and
     * 6 in portrait; for example, 8 portrait items show the first 6. The base adapter is then
     * refreshed, so the footer rebinds with the new data.
     */
    public void setReadEnd(PreviewsOrReadEnd end) {
        readEnd = end;
        if (readEndAdapter != null && end != null && end.getReadEnd() != null && end.getReadEnd().getContents() != null) {
            ArrayList list = new ArrayList<>();
            int size = end.getReadEnd().getContents().size();
            //横屏最多显示3个推荐，竖屏最多6个
            if (isHorizontals()) {
                if (size > 3) {
                    for (int i = 0; i < 3; i++) {
                        list.add(end.getReadEnd().getContents().get(i));
                    }
                } else {
                    list.addAll(end.getReadEnd().getContents());
                }
            } else if (size > 6) {
                for (int i = 0; i < 6; i++) {
                    list.add(end.getReadEnd().getContents().get(i));
                }
            } else {
                list.addAll(end.getReadEnd().getContents());
            }
            readEndAdapter.updateItems(list);
        }
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    //恢复阅读进度
    public void restoreProgress() {
        prepareReadEnd();
        if (viewModel != null) {
            ReadItem item = viewModel.readItem;
            if (item != null) {
                if (item.getProgress() != -1) {
                    if (viewModel.readItem.getProgress() <= getRealTotalPage()) {
                        gotoPage(viewModel.readItem.getProgress());
                    } else {
                        gotoPage(getTotalPage());
                    }
                } else if (readPercent != -1.0) {
                    if (readPercent <= getAllowReadPercentage()) {
                        gotoPage((int) Math.round(getRealTotalPage() * readPercent));
                    } else {
                        gotoPage(getTotalPage());
                    }
                } else {
                    // History example: 300 real pages at a stored 0.2 gives page 60. For normal
                    // content the stored fraction is capped at the allowed preview fraction, and
                    // the presenter is flagged to show the resume prompt.
                    double progress = ReadHistoryManager.Instance.getProgress(GlobalState.selectedCategoryId,
                            viewModel.content.getId(), viewModel.content.getObjectType());
                    if (viewModel.isTemporary) {
                        gotoPage((int) Math.round(getAllPageCount() * progress));
                    } else {
                        viewModel.showResumePrompt = true;
                        if (progress < getAllowReadPercentage()) {
                            gotoPage((int) Math.round(getRealTotalPage() * progress));
                        } else {
                            gotoPage((int) Math.round(getRealTotalPage() * getAllowReadPercentage()));
                        }
                    }
                }
                viewModel.updateReadParams();
            }
        }
    }

    public void toggleMenu() {
        showHideMenu();
    }

    public void relogin() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            LoginActivity.start3(getActivity());
            getActivity().finish();
        }
    }

    /**
     * Drop-down under the top bar's more button with download, bookshelf and feedback actions.
     */
    private class MoreMenuPopup extends SpecialPopupWindow {
        PanelBinding moreMenuBinding;

        private MoreMenuPopup(Context context) {
            super(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            moreMenuBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.read_pdf_top_bar_more_pop, null, false);
            setContentView(moreMenuBinding.getRoot());
            setWidth(FrameLayout.LayoutParams.WRAP_CONTENT);
            setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
            setAnimationStyle(org.geometerplus.zlibrary.ui.android.R.style.popupwindow_to_bottom);
            setTouchable(true);
            setOutsideTouchable(true);
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            bindMenuClicks();
        }

        private void bindMenuClicks() {
            // Download needs a login. When not logged in, the login screen opens and the popup
            // stays open.
            moreMenuBinding.downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!GlobalState.isRunning) {
                        LoginActivity.start3(getActivity());
                        return;
                    }
                    if (viewModel != null) {
                        viewModel.toggleDownload();
                    }
                    dismiss();
                }
            });
            moreMenuBinding.shelfButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewModel != null) {
                        viewModel.addToBookshelf();
                    }
                    dismiss();
                }
            });
            moreMenuBinding.downloadIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReadPresenter presenter = viewModel;
                    dismiss();
                }
            });
            moreMenuBinding.feedbackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!GlobalState.isRunning) {
                        LoginActivity.start3(getActivity());
                    } else if (viewModel != null && viewModel.getContent() != null) {
                        FragmentActivity activity = getActivity();
                        String contentName = viewModel.getContent().getTitle();
                        String contentId = "" + viewModel.getContent().getId();
                        // The reported page is the total page count while the footer page is
                        // current, otherwise the reader page. The last argument is "1" for EPUB
                        // files and "0" otherwise.
                        String currentPage = lastPage ? (getTotalPage() + "") : (pdfReader.getPage() + "");

                        String extension = viewModel.getContent().getDefaultFileExtension();
                        String isEpub = FileTypeUtils.isEpub(extension) ? "1" : "0";
                        FeedbackListActivity.start(activity, contentName, contentId, currentPage, isEpub);
                    } else {
                        FeedbackListActivity.start(getActivity(), "", "", "", "");
                    }
                    dismiss();
                }
            });
        }

        /**
         * Reloads the download icon and label from the presenter on each show, then drops the
         * popup 30 dp below the anchor.
         */
        void showBelow(View view) {
            if (viewModel != null && moreMenuBinding != null) {
                moreMenuBinding.downloadIcon.setSelected(viewModel.downloaded.get());
                moreMenuBinding.downloadText.setText(viewModel.downloaded.get() ? "已下载" : "下载");
            }
            showAsDropDown(view, 0, PxDpUtils.dipToPx(getContext(), 30f));
        }
    }

    /**
     * Seek-bar listener that shows a small page popup above the bar while dragging and jumps when
     * the drag ends. Seek progress is 0-based, while the popup text is 1-based.
     */
    private class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
        private int currentProgress;
        private int maxProgress;
        private PopupWindow progressPopup;
        private LinearLayout progressPopupLayout;
        private TextView progressPopupText;
        private int[] seekBarLocation;

        public ProgressSeekListener(Context context) {
            progressPopup = new PopupWindow(context);
            progressPopup.setAnimationStyle(R.style.pop_inline_fade_anim);
            progressPopup.setTouchable(false);
            progressPopup.setOutsideTouchable(false);
            progressPopup.setWidth(FrameLayout.LayoutParams.WRAP_CONTENT);
            progressPopup.setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
            progressPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            View view = LayoutInflater.from(context).inflate(R.layout.dialog_seek_progress, null);
            progressPopup.setContentView(view);
            progressPopupLayout = view.findViewById(R.id.progressPopupLayout);
            progressPopupText = view.findViewById(R.id.progressPopupText);

            seekBarLocation = new int[2];
        }

        /**
         * X position of the popup centred on the thumb. For progress 50 of 100 on a 1000 px bar,
         * 500 px is scaled by 0.95 to 475, then the thumb offset, the bar's screen x and its left
         * padding are added and half the popup width is taken away.
         */
        private int calcThumbX(SeekBar seekBar, int progress) {
            float width = seekBar.getWidth();
            float max = seekBar.getMax();
            return (int) ((progress / max * width) * 0.95f + seekBar.getThumbOffset() + seekBarLocation[0] + seekBar.getPaddingLeft() - progressPopupLayout.getWidth() / 2);
        }

        /**
         * Offset from the screen bottom to just above the bottom bar. With BOTTOM gravity, a 2000
         * px screen and the bar top at 1800 gives 210, so the popup sits 10 px above the bar.
         */
        private int calcPopupY() {
            int[] location = new int[2];
            binding.bottomBar.getRoot().getLocationOnScreen(location);
            return ScreenUtils.getRealScreenHeight(getContext()) - location[1] + 10;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                currentProgress = progress + 1;
                maxProgress = seekBar.getMax() + 1;
                progressPopupText.setText(makeProgressText(currentProgress, maxProgress));
                // Moves the popup that onStartTrackingTouch showed, reusing the bar location
                // captured there.
                progressPopup.update(calcThumbX(seekBar, progress), calcPopupY(), -1, -1);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            progressPopupText.setText(makeProgressText(seekBar.getProgress() + 1, seekBar.getMax() + 1));
            // The bar's screen position is captured once per drag and reused by every calcThumbX
            // call during the drag.
            seekBar.getLocationOnScreen(seekBarLocation);
            progressPopup.showAtLocation(seekBar, Gravity.START | Gravity.BOTTOM, calcThumbX(seekBar, seekBar.getProgress()), calcPopupY());
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            progressPopup.dismiss();
            int progress = seekBar.getProgress();
            // The seek value is the target page; past the last adapter index it is set to the
            // adapter size, so an adapter of 10 with progress 12 gives 10.
            if (progress > getAdapterSize() - 1) {
                progress = getAdapterSize();
            }
            gotoPage(progress);
            hideTransientViews();
        }
    }

    /**
     * Header item of the page list: shows the cover, title, author and abstract in the layout for
     * the current orientation.
     */
    public class HeadViewHolder extends BaseDataBindingAdapter.BaseViewHolder {
        private LinearLayout headInfoLayout;
        private LinearLayout horizontalLayout;
        private LinearLayout verticalLayout;
        private ImageView horizontalCover;
        private ImageView verticalCover;
        private TextView horizontalTitle;
        private TextView horizontalAuthor;
        private TextView horizontalAbstract;
        private TextView verticalTitle;
        private TextView verticalAuthor;
        private TextView verticalAbstract;


        public HeadViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            headInfoLayout = itemView.findViewById(R.id.headInfoLayout);
            horizontalLayout = itemView.findViewById(R.id.horizontalLayout);
            verticalLayout = itemView.findViewById(R.id.verticalLayout);
            horizontalCover = itemView.findViewById(org.geometerplus.zlibrary.ui.android.R.id.resource_icon);
            verticalCover = itemView.findViewById(R.id.verticalCover);
            horizontalTitle = itemView.findViewById(R.id.horizontalTitle);
            horizontalAuthor = itemView.findViewById(R.id.horizontalAuthor);
            TextView horizontalPublisher = itemView.findViewById(R.id.horizontalPublisher);
            horizontalAbstract = itemView.findViewById(R.id.horizontalAbstract);
            verticalTitle = itemView.findViewById(R.id.verticalTitle);
            verticalAuthor = itemView.findViewById(R.id.verticalAuthor);
            TextView verticalPublisher = itemView.findViewById(R.id.verticalPublisher);
            verticalAbstract = itemView.findViewById(R.id.verticalAbstract);
        }

        @Override
        public void onBind(int i) {
            // Only one of the two layouts is visible, and the cover image for that layout is the
            // one loaded.
            headInfoLayout.setVisibility(View.VISIBLE);
            ImageView coverImg = null;
            if (isHorizontals()) {
                verticalLayout.setVisibility(View.GONE);
                horizontalLayout.setVisibility(View.VISIBLE);
                coverImg = horizontalCover;
            } else {
                horizontalLayout.setVisibility(View.GONE);
                verticalLayout.setVisibility(View.VISIBLE);
                coverImg = verticalCover;
            }

            // Tapping the header toggles the menus as a page tap would; tapping an abstract opens
            // the full text only when it is cut off.
            headInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleMenu();
                }
            });
            //简介点击弹出dialog
            horizontalAbstract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTitleClick(v);
                }
            });
            verticalAbstract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTitleClick(v);
                }
            });
            if (getCurrentBook() != null) {
                // Empty fields become empty text, or a fixed placeholder for the abstract.
                // Html.fromHtml then strips markup so plain text is shown.
                String cover = TextUtils.isEmpty(getCurrentBook().getCoverUrl())?"":getCurrentBook().getCoverUrl();
                String title = TextUtils.isEmpty(getCurrentBook().getTitle())?"":getCurrentBook().getTitle();
                String author = TextUtils.isEmpty(getCurrentBook().getAuthor())?"":getCurrentBook().getAuthor();
                String abstracts = TextUtils.isEmpty(getCurrentBook().getAbstracts())?"此书暂无简介":getCurrentBook().getAbstracts();

                horizontalTitle.setText(Html.fromHtml(title).toString());
                horizontalAuthor.setText(Html.fromHtml(author).toString());
                horizontalAbstract.setText(Html.fromHtml(abstracts).toString());
                verticalTitle.setText(Html.fromHtml(title).toString());
                verticalAuthor.setText(Html.fromHtml(author).toString());
                verticalAbstract.setText(Html.fromHtml(abstracts).toString());
                // Asks for a 500-pixel-wide resized cover and loads it only while a context
                // exists, with a default image as placeholder.
                cover = ImageUtils2.buildResizeUrl(cover, "500", ImageUtils2.quality, ImageUtils2.mode, ImageUtils2.resizePrefix + "500");
                if (getContext()!=null ) {
                    ImageUtils2.loadImage(getContext(), cover, R.mipmap.ic_default, coverImg, null, null, null, null);
                }
            }
            if (viewModel != null) {
                // Each bind adds one line-break placeholder entry to the presenter's temporary
                // audio list.
                AudioBean audio = new AudioBean();
                audio.setPosition(0);
                audio.setText("\n\r");
                viewModel.tempList.add(audio);
            }
        }
    }

    /**
     * Footer item of the page list. Below a full allowed read fraction it shows the preview-end
     * panel with the buy action; at 1 or more it shows the read-end panel with comment, shelf and
     * recommendations.
     */
    public class FootViewHolder extends BaseDataBindingAdapter.BaseViewHolder {
        private LinearLayout endActionLayout;
        private LinearLayout horizontalEndLayout;
        private LinearLayout previewEndLayout;
        private RelativeLayout horizontalBottomBar;
        private RelativeLayout previewTapArea;
        private TextView endStatusTitle;
        private TextView endHint;
        private TextView horizontalButtonOne;
        private TextView horizontalButtonTwo;
        private TextView verticalButtonOne;
        private TextView verticalButtonTwo;
        private TextView previewDescribe;
        private TextView previewActionButton;
        private RecyclerView recommendList;
        private View itemRoot;


        public FootViewHolder(View itemView) {
            super(itemView);
            itemRoot = itemView;
            initView(itemView);
        }

        /**
         * In landscape the two buttons sit in the bottom bar and the separate end layout is
         * hidden; in portrait it is the reverse.
         */
        private void updateButtonVisibility() {
            if (isHorizontals()) {
                horizontalEndLayout.setVisibility(View.GONE);
                horizontalButtonOne.setVisibility(View.VISIBLE);
                horizontalButtonTwo.setVisibility(View.VISIBLE);
            } else {
                horizontalButtonOne.setVisibility(View.GONE);
                horizontalButtonTwo.setVisibility(View.GONE);
                horizontalEndLayout.setVisibility(View.VISIBLE);
            }
        }

        public void initView(View itemView) {
            endActionLayout = itemView.findViewById(R.id.endActionLayout);
            horizontalEndLayout = itemView.findViewById(R.id.horizontalEndLayout);
            previewEndLayout = itemView.findViewById(R.id.previewEndLayout);
            RelativeLayout verticalEndLayout = itemView.findViewById(R.id.verticalEndLayout);
            horizontalBottomBar = itemView.findViewById(R.id.horizontalBottomBar);
            RelativeLayout verticalBottomBar = itemView.findViewById(R.id.verticalBottomBar);
            previewTapArea = itemView.findViewById(R.id.previewTapArea);
            endStatusTitle = itemView.findViewById(R.id.endStatusTitle);
            endHint = itemView.findViewById(R.id.endHint);
            horizontalButtonOne = itemView.findViewById(R.id.horizontalButtonOne);
            horizontalButtonTwo = itemView.findViewById(R.id.horizontalButtonTwo);
            verticalButtonOne = itemView.findViewById(R.id.verticalButtonOne);
            verticalButtonTwo = itemView.findViewById(R.id.verticalButtonTwo);
            TextView buyAClass = itemView.findViewById(R.id.buyAClass);
            TextView endSubTitle = itemView.findViewById(R.id.endSubTitle);
            previewDescribe = itemView.findViewById(R.id.previewDescribe);
            previewActionButton = itemView.findViewById(R.id.previewActionButton);
            ImageView recommendCover = itemView.findViewById(R.id.recommendCover);
            recommendList = itemView.findViewById(R.id.recommendList);
        }

        @Override
        public void onBind(int pos) {
            double readPercent = getAllowReadPercentage();
            MuPDFRecycleAdapter.Item item = getAdapter().getItem(pos);
            if(readPercent < 1){
                endActionLayout.setVisibility(View.GONE);
                previewEndLayout.setVisibility(View.VISIBLE);
                // Texts and button visibility come from the readEnd data built by prepareReadEnd;
                // before it exists the previous texts stay.
                if (readEnd != null && readEnd.getPreviewsEnd() != null) {
                    previewActionButton.setText(readEnd.getPreviewsEnd().getTextContent() != null ? readEnd.getPreviewsEnd().getTextContent() : "");
                    previewDescribe.setText(readEnd.getPreviewsEnd().getDescribetContent() != null ? readEnd.getPreviewsEnd().getDescribetContent() : "");
                    previewActionButton.setVisibility(readEnd.getPreviewsEnd().getIsVisibility());
                }
                // For one fixed organization id and two fixed content codes the action button is
                // grey; all other cases use orange. This matches the toast those cases get in
                // onBuyButtonClick.
                if (viewModel.organization != null && viewModel.organization.getId() == 981465L) {
                    //如果是一些出版社的一些书籍
                    if ("P00001-01".equals(viewModel.content.getAqrId()) || "P00109-01".equals(viewModel.getContent().getAqrId())) {
                        previewActionButton.setBackgroundResource(R.color.gray_read_writer_bottom_bg);
                    } else {
                        previewActionButton.setBackgroundResource(com.artifex.mupdf.fitz.R.color.orange_one);
                    }
                } else {
                    previewActionButton.setBackgroundResource(com.artifex.mupdf.fitz.R.color.orange_one);
                }
                previewActionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBuyButtonClick(v);
                    }
                });
                previewTapArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleMenu();
                    }
                });
                // When the content's extend data has the TryReadAll key with any value other than
                // "1", the hint, description and action button are hidden.
                if(viewModel.content.getExtendData().containsKey("TryReadAll") && !"1".equals(viewModel.content.getExtendData().get("TryReadAll"))){//设置了部分试读效果
                    horizontalButtonOne.setVisibility(View.GONE);
                    verticalButtonOne.setVisibility(View.GONE);
                    endHint.setVisibility(View.GONE);
                    previewDescribe.setVisibility(View.GONE);
                    previewActionButton.setVisibility(View.GONE);
                }
            }else if (readPercent >= 1) {
                Log.e("checkIsOrdered holder", "viewModel.isOrdered  " + viewModel.isOrdered);
                // The title tells a finished full read from a finished preview, depending on
                // whether the presenter marks the content as ordered.
                if (viewModel.isOrdered) {
                    endStatusTitle.setText("阅读结束");
                } else {
                    endStatusTitle.setText("试读结束");
                }
                previewEndLayout.setVisibility(View.GONE);
                endActionLayout.setVisibility(View.VISIBLE);
                horizontalButtonOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCommentClick(v);
                    }
                });
                verticalButtonOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCommentClick(v);
                    }
                });
                horizontalButtonTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onAddToShelf();
                    }
                });
                verticalButtonTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onAddToShelf();
                    }
                });
                endActionLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleMenu();
                    }
                });

                updateButtonVisibility();
                // The recommendation adapter is attached only on the first bind. The layout
                // manager is replaced on every bind anyway, so a rotation switches between a
                // 3-column grid and a horizontal row.
                if (recommendList.getAdapter() == null) {
                    if (isHorizontals()) {
                        recommendList.setAdapter(readEndAdapter);
                        recommendList.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    } else {
                        recommendList.setAdapter(readEndAdapter);
                        recommendList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                    }
                }
                endHint.setText("去评论区和小伙伴们分享你的阅读乐趣吧！");
                if (isHorizontals()) {
                    recommendList.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    horizontalBottomBar.setVisibility(View.VISIBLE);
                } else {
                    recommendList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                    horizontalBottomBar.setVisibility(View.GONE);
                }
            }
            Log.e("startPlaySound", "FootViewHolde:: onbind");
        }
    }

    /**
     * 裁剪指定页
     * */
   public void cropPageAt(int page) {
        // page is a 0-based index into the split file URLs. Nothing happens unless the download
        // manager has a record for that file, whose saved path is then cropped with the name from
        // getKZP.
        String szCompressed = getKZP();
        DownloadInfo downloadInfo = DownloadService.getDownloadManager().getDownloadInfoByKey(getSplitFileUrls().get(page));
        if (downloadInfo == null) {
            return;
        }
        String filePath= downloadInfo.getTargetPath();
        startCrop(filePath , szCompressed);
    }

    /**
     * Hides the base reader's menus and also this fragment's bars and guide.
     */
    @Override
    protected void hideMenu() {
        super.hideMenu();
        hideTransientViews();
    }

    /**
     * Switches to horizontal paging and saves style 1, which PdfReadPrepare and the scroll-mode
     * popup read back.
     */
    @Override
    public void horizontalScroll() {
        super.horizontalScroll();
        ReadSettings.setPdfReadTurnstyle(1);
    }

    @Override
    protected void init(IPdfReader pdfReader) {
        this.pdfReader = pdfReader;
    }

    /**
     * Caches the views that initEvent needs. The drawer is locked closed so it cannot be swiped
     * open; the catalog button opens it with openDrawer. The pager keeps all 4 pages alive for
     * normal content, or its single page for temporary content, and each page change is passed to
     * the presenter as the tab mode.
     */
    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        if (getContext() != null) {
            Glide.with(getContext()).load(R.mipmap.end_page_adver_default_bg).into(binding.endPageAd);
        }
        drawer = binding.drawerLayout;
        titleView = binding.titleText;
        drawer.setDrawerLockMode(AutoDrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.drawerPanel.noteList.setLayoutManager(linearLayoutManager);

        prevButton = binding.bottomBar.prevPageButton;
        nextButton = binding.bottomBar.nextPageButton;
        toolbarLayout = binding.bottomBar.scrollModeLayout;
        viewPager = binding.drawerPanel.viewPager;
        if (!viewModel.isTemporary) {
            viewPager.setOffscreenPageLimit(4);
        } else {
            viewPager.setOffscreenPageLimit(1);
        }
        pagerAdapter = new PagerFragmentAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                Log.e("onPageSelected", "i: " + i);
               viewModel.setTabMode(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        progressBar = binding.bottomBar.progressSeekBar;
        drawer.bindMenu(binding.bottomBar.menuLayout);
        drawer.bindIdeaMenu(binding.ideaMenu);
        drawer.bindAddNoteMenu(binding.addNoteButton);
        drawer.setJumpLayout(binding.searchJumpLayout);
        initFragments();
        initAdapter();
        // On first launch the title bar and drawer header are padded by the status bar height so
        // they do not sit under it.
        if (GlobalState.isFirstLaunch) {
            binding.topBar.titleBar.setPadding(0, ScreenUtil.getStatusBarHeight(getContext()), 0, 0);
            binding.drawerPanel.panelHeader.setPadding(0, ScreenUtil.getStatusBarHeight(getContext()), 0, 0);
        }
    }

    /**
     * Drawing is allowed only when logged in; otherwise the login screen opens and false is
     * returned.
     */
    @Override
    public boolean isCanDrawDottedLine() {
        if (!GlobalState.isRunning) {
            LoginActivity.start3(getActivity());
            return false;
        }
        return GlobalState.isRunning;
    }

    /**
     * Called by the contents and bookmark pages. It only stores the page; closing the drawer fires
     * onDrawerClosed, which does the jump. With no drawer the jump waits for a later close.
     */
    @Override
    public void updatePage(int position) {
        pendingTab = 1;
        targetPage = position;
        if (drawer != null) {
            drawer.closeDrawers();
        }
    }

    /**
     * Steps one page forward from the reader page; no upper bound is checked here.
     */
    @Override
    public void nextPage() {
        if (viewModel != null) {
            int page = pdfReader.getPage();
            Log.e("nextPage", "nextPage: " + page);
            gotoPage(page + 1);
        }
    }


    /**
     * Both onAttach overloads take the host as the multi-window callback when it implements
     * FragmentCallback, so either path sets it.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof FragmentCallback) {
            multiWindowHost = (FragmentCallback) activity;
        }
    }

    @Override
    public void onCloseClick() {
        closeReader();
    }

    /**
     * In landscape the scroll-mode button is hidden. In portrait it is shown again and vertical
     * scroll is re-applied when that is the saved style. The abstract dialog is resized either
     * way.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (toolbarLayout != null) {
            if (ScreenUtils.getRequestedOrientation(getActivity()) == 0 || ScreenUtils.getRequestedOrientation(getActivity()) == 2) {//横屏
                toolbarLayout.setVisibility(View.GONE);
                setDialogLandscape();
            } else {
                toolbarLayout.setVisibility(View.VISIBLE);
                if (ReadSettings.getPdfReadTurnstyle() == 0) {
                    verticalScroll();
                }
                setDialogPortrait();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must implement SidebarCallback, because onStart hands this
        // fragment to it.
        if (!(getActivity() instanceof SidebarCallback)) {
            throw new ClassCastException("Hosting Activity must implement SidebarCallback");
        }
        backHandler = (SidebarCallback) getActivity();
        // Registered here and removed in onDestroy. FlagEvent(false) is posted right away so
        // listeners start with the menus marked hidden.
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new FlagEvent(false));
        registerInnerSearchEvent();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
    }

    /**
     * The presenter is created only when missing, so it survives view re-creation. The binding is
     * set before super.onCreateView because templateView returns its root.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_multi_pdf_reader, container, false);
        if (viewModel == null) {
            viewModel = createViewModel();
        }
        binding.setViewModel(viewModel);
        binding.executePendingBindings();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * When the fragment is destroyed without closeReader, for example when the host removes it,
     * the current read params are handed to the host so the position is not lost.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        MessageManager.getInstance().unRegisterMessageReceiver(this);
        viewPager = null;
        super.onDestroy();
        ToastUtil.closeDialog();
        ToastUtils.cancelToast();
        if (!closing && multiWindowHost != null) {
            multiWindowHost.onItemSelected(getReadParams());
        }
    }

    /**
     * Stops the read-time loop together with the view, so no report is scheduled after the view is
     * gone.
     */
    @Override
    public void onDestroyView() {
        if (moreMenu != null) {
            moreMenu.dismiss();
        }

        ToastUtil.closeDialog();
        super.onDestroyView();
        if (handler != null && refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
        }
        handler = null;
        refreshRunnable = null;
    }

    /**
     * Reloads the book data with the loading spinner showing, and hides the spinner when the
     * presenter's callback runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EnabledFlag eventBean) {//重新加载内容
        if (eventBean != null && eventBean.enabled && viewModel != null) {
            startAnimation(binding.loadingImage);
            binding.loadingImage.setVisibility(View.VISIBLE);
            viewModel.updateBookData(new Consumer<Object>() {
                @Override
                public void accept(Object obj) throws Exception {
                    stopAnimation(binding.loadingImage);
                    binding.loadingImage.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().post(new FlagEvent(false));
    }

    /**
     * Caches the latest result list for openSearchPage and for matching URLs in next and previous;
     * a null event keeps the old list.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onReadSearchGoToEvent(SearchList searchList) {
        if (null != searchList) {
            searchResults = searchList.getSearches();
        }
    }

    /**
     * If the scroll-mode popup is still open, its selection is resynced with the saved style,
     * which may have changed while paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (scrollModePopup != null && scrollModePopup.isShowing()) {
            if (ReadSettings.getPdfReadTurnstyle() == 1) {
                scrollModePopup.scrollModeBinding.horizontalButton.setSelected(true);
                scrollModePopup.scrollModeBinding.verticalButton.setSelected(false);
            } else {
                scrollModePopup.scrollModeBinding.horizontalButton.setSelected(false);
                scrollModePopup.scrollModeBinding.verticalButton.setSelected(true);
            }
        }

        hideTransientViews();
    }

    /**
     * Registers with the host on every start; onCreate already made sure the host implements
     * SidebarCallback.
     */
    @Override
    public void onStart() {
        super.onStart();
        backHandler.setCurrentFragment(this);
    }

    @Override
    public void onTextBrowserSearch(String text) {
        if (!TextUtils.isEmpty(text)) {
            NormalSearchActivity.start(getActivity(), text);
        }
    }

    /**
     * Listeners are wired first, then the presenter resolves the item, binds the drawer note list
     * and loads everything.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEvent();
        if (viewModel != null) {
            viewModel.resolveReadItem();
            viewModel.bindNoteList(binding.drawerPanel.noteList);
            viewModel.refreshAll();
        }
    }

    /**
     * For normal content, marks the footer as current when the position is the last adapter item;
     * with 12 items, position 11 sets lastPage. The listen button follows that flag, and an open
     * scroll-mode popup is closed.
     */
    @Override
    public void pageChangClick(int pos) {//footer结束页
        if (!viewModel.isTemporary) {
            int maxSize = getAdapterSize();
            lastPage = pos >= maxSize - 1;
            if (lastPage) {
                binding.topBar.listenButton.setVisibility(View.GONE);
            } else {
                binding.topBar.listenButton.setVisibility(View.VISIBLE);
            }
            if (scrollModePopup != null) {
                scrollModePopup.dismiss();
            }
        }
    }

    /**
     * Steps one page back; when the current page is 0 the result would be negative, so a toast is
     * shown instead.
     */
    @Override
    public void prePage() {
        if (viewModel != null) {
            int page = pdfReader.getPage() - 1;
            if (page < 0) {
                ToastUtil.showShort("已经是第一页");
                return;
            }
            gotoPage(page);
        }
    }

    /**
     * Converts notes into dotted lines. Coordinates are parsed as one object, or, when that
     * throws, as a list whose first two points are the start and end. Notes with no coordinates or
     * an x1 of -1 are skipped. The note start is 1-based, so the page stored is start - 1. The
     * list goes to the reader only when the input is not null.
     */
    public void loadNoteLines(ArrayList<Notebook> userLines) {
        pdfLines.clear();
        if (userLines != null) {
            LineCoordinates coordinates;
            for (int i = 0; i < userLines.size(); i++) {
                Notebook notebook = userLines.get(i);
                coordinates = null;
                try {
                    coordinates = GsonUtils.jsonToBean(notebook.getPointCoordinates(), LineCoordinates.class);
                } catch (Exception e) {
                    //坐标为点列表格式时按起止两点解析
                    List<Object> points = GsonUtils.jsonToListBean(notebook.getPointCoordinates());
                    if (points != null) {
                        FloatPoint pointStart = (FloatPoint) points.get(0);
                        FloatPoint pointEnd = (FloatPoint) points.get(1);
                        coordinates = new LineCoordinates(pointStart.getX(), pointStart.getY(), pointEnd.getX(), pointEnd.getY());
                    }
                }
                if (coordinates != null && coordinates.x1 != -1.0F) {
                    PdfLineDataBean lineDataBean = new PdfLineDataBean();
                    lineDataBean.setContentId(viewModel.content.getContentId());
                    lineDataBean.setStartX(coordinates.getStartX());
                    lineDataBean.setStartY(coordinates.getStartY());
                    lineDataBean.setEndX(coordinates.getEndX());
                    lineDataBean.setEndY(coordinates.getEndY());
                    lineDataBean.setLineId(0L);
                    lineDataBean.setLineTge(4);
                    lineDataBean.setPdfPage((int) notebook.getStart() - 1);
                    if (GlobalState.userInfo != null) {
                        lineDataBean.setUserId(GlobalState.userInfo.getId());
                    }
                    pdfLines.add(lineDataBean);
                }//end if
            }//end for
            setDottedLineData(pdfLines, pdfReader.getPage());
        }//end if
    }

    public void closeDrawers() {
        if (null != drawer) {
            drawer.closeDrawers();
        }
    }

    /**
     * getPage is 1-based while cropPageAt takes a 0-based file index.
     */
    @Override
    public void cropBitmap() {
        cropPageAt(getPage() - 1);
    }

    public Content getCurrentBook() {
        Content content = null;
        if (viewModel != null) {
            content = viewModel.getContent();
        }
        return content;
    }

    //删除划线
    @Override
    public void deleteLine(PdfLineDataBean lineDataBean) {
        LoadingDialogUtils.showDetailLoading();
        viewModel.deleteNote(lineDataBean.getNetId());
    }

    /**
     * A tap on a dotted line marks the menus hidden and opens the note list.
     */
    @Override
    public void dottedLineClickEvent() {
        EventBus.getDefault().post(new FlagEvent(false));
        viewModel.showNoteList();
    }

    /**
     * After a dotted line is drawn, the note dialog opens with the line and its point data.
     */
    @Override
    public void drawDottedLineCompeteEvent(int page, PdfLineDataBean line, String point) {
        viewModel.openNoteDialog(line, point);
    }

    /**
     * Gathers the server ids of the lines already on the page and passes them with the new line,
     * so the presenter can save them together under a loading dialog.
     */
    @Override
    public void drawLineCompeteEvent(int page, PdfLineDataBean line, List<PdfLineDataBean> lineList) {
        ArrayList<Long> ids = new ArrayList<>();
        for (PdfLineDataBean lineDataBean : lineList) {
            ids.add(lineDataBean.getNetId());
        }
        LoadingDialogUtils.showDetailLoading();

        viewModel.saveLine(line, ids);


    }

    /**
     * Reports 0 when there is no presenter, otherwise the presenter's progress.
     */
    public double getReadPercent() {
        return viewModel == null ? 0 : viewModel.getProgress();
    }

    /**
     * Opens a local book at the given path, using the secret key from the current read params.
     */
    @Override
    public void showMessage(String data) {
        openLocalBook(data, "", getReadParams().getSecretKey());
    }

    public boolean isDownloading() {
        if (viewModel != null) {
            return viewModel.getDownloading().get();
        }
        return false;
    }

    /**
     * throttleFirst lets the first click through and drops the others for windowDuration ms, then
     * delivers on the main thread.
     */
    protected Observable<Object> getFilterClickEvent(@Nonnull View view, int windowDuration) {
        return RxView.clicks(view).throttleFirst((long) windowDuration, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public BaseDataBindingAdapter.BaseViewHolder getHeadViewHolder(View itemView) {
        return new HeadViewHolder(itemView);
    }

    @Override
    public BaseDataBindingAdapter.BaseViewHolder getHootViewHolder(View itemView) {
        return new FootViewHolder(itemView);
    }

    /**
     * Synchronized so the text cleanup and the presenter's pendingText update do not interleave
     * across callers before the base class reads the text.
     */
    @Override
    public synchronized String getPageText(AudioBean data) {
        sanitizeText(data);
        String log = "getPageText---> position = " + data.getPosition() + "  text   =   " + data.getText();
        return super.getPageText(data);
    }

    /**
     * Saves each search keyword for this content. The record holds the category id in its time
     * field, the keyword as its name, the content's external id as its URL, and the date string as
     * its icon. Empty keywords and missing content are skipped.
     */
    public MessageLooper.OnMessageListener getSearchEventListener() {
        return new MessageLooper.OnMessageListener() {
            @Override
            public void onMessage(Message message) {
                //保存文内搜索记录
                String keyword = message.getData().getString(SearchInnerEvent.SearchEvent);
                if (!StringUtils.isEmpty(keyword) && viewModel.content != null) {
                    LinkRecord history = new LinkRecord();
                    history.setTime(GlobalState.selectedCategoryId);
                    history.setName(keyword);
                    history.setUrl(viewModel.content.getExternalId());
                    history.setIcon(DateUtils.getDateTime());
                    ReadInnerSearchHistoryManager.Instance.insert(history);
                }
            }
        };
    }

    /**
     * Answers a history request by reading this category's records for the current content and
     * sending their names back as a ShowSearchHistory message. When there are no records, no reply
     * is sent.
     */
    public MessageLooper.OnMessageListener getSearchHistoryEventListener() {
        return new MessageLooper.OnMessageListener() {
            @Override
            public void onMessage(Message message) {
                ArrayList<LinkRecord> histories = (ArrayList) ReadInnerSearchHistoryManager.Instance.findByExternalId(GlobalState.selectedCategoryId,
                        viewModel.getContent().getExternalId());
                if (histories != null && !histories.isEmpty()) {
                    ArrayList<String> keywords = new ArrayList<>(histories.size());
                    Collections.reverse(keywords);
                    for (LinkRecord history : histories) {
                        if (history != null && !TextUtils.isEmpty(history.getName())) {
                            keywords.add(history.getName());
                        }
                    }
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList(SearchInnerEvent.ShowSearchHistory, keywords);
                    Message historyMessage = new Message();
                    historyMessage.setData(bundle);
                    MessageManager.getInstance().sendMessage(SearchInnerEvent.ShowSearchHistory, historyMessage);
                }
            }
        };
    }

    /**
     * A result chosen on the search screen arrives with its page, keyword, index and match
     * positions, which update the search state and start a search in the reader. On success the
     * jump bar is shown. On failure the bar is hidden, the reader goes to the page equal to the
     * split file count, the search is closed and horizontal scrolling comes back.
     */
    public MessageLooper.OnMessageListener getSearchResultItemClickEventListener() {
        return new MessageLooper.OnMessageListener() {
            @Override
            public void onMessage(Message message) {
                Bundle data = message.getData();
                String page = data.getString("page");
                searchText = data.getString("keyWord");
                searchIndex = data.getInt("currentPosition");
                ArrayList<String> positions = data.getStringArrayList("positions");
                searchText(searchText, page, positions, new PDFSearchTextListener() {
                    @Override
                    public void onSearchError() {
                        if (binding.searchJumpLayout != null) {
                            binding.searchJumpLayout.setVisibility(View.GONE);
                        }
                        gotoPage(getSplitFileUrls().size());
                        closeSearch();
                        setCanScrollHorizontally(true);
                    }

                    @Override
                    public void onSearchSucceed() {
                        if (binding.searchJumpLayout != null) {
                            binding.searchJumpLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        };
    }

    /**
     * 0 stands for no content when the presenter or its content is missing.
     */
    @Override
    public long getContentId() {
        if (viewModel != null && viewModel.getContent() != null) {
            return viewModel.getContent().getId();
        }
        return 0L;
    }

    /**
     * null without a presenter; callers such as onDestroy pass this to the host.
     */
    public ReadItem getReadParams() {
        return viewModel != null ? viewModel.readItem : null;
    }

    @Override
    public void LongClickEventCallBack() {
        hideTransientViews();
    }

    /**
     * Normalises page text before it is read out. Empty text becomes a line break, every copy of
     * one fixed marker string is removed, and the result is kept as the presenter's pending text.
     */
    public void sanitizeText(AudioBean data) {
        //空文本替换为换行
        if (StringUtils.isEmpty(data.getText())) {
            data.setText("\n\r");
        }

        if (data.getText().contains("XUtzBedi/hF3hOoqPFs52RZwNWtPTAsxvk6FgJmJnZX016")) {
            String newStr = data.getText().replace("XUtzBedi/hF3hOoqPFs52RZwNWtPTAsxvk6FgJmJnZX016", "");

            data.setText(newStr);
        }
        if(viewModel!= null){
            viewModel.pendingText = data.getText();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentCallback) {
            multiWindowHost = (FragmentCallback) context;
        }
    }

    /**
     * Converts saved notes into drawn lines. Unlike loadNoteLines, it keeps each note's line type,
     * colour and server id, so deleteLine can find the note, and it has no fallback parse. Notes
     * with no coordinates or an x1 of -1 are skipped, and the page is start - 1.
     */
    public void loadDrawLines(ArrayList<Notebook> notebooks) {
        userLines.clear();
        for (Notebook notebook : notebooks) {
            LineCoordinates coordinates = GsonUtils.jsonToBean(notebook.getPointCoordinates(), LineCoordinates.class);
            if (coordinates != null && coordinates.x1 != -1.0F) {
                PdfLineDataBean lineDataBean = new PdfLineDataBean();
                lineDataBean.setContentId(viewModel.content.getContentId());
                lineDataBean.setStartX(coordinates.getStartX());
                lineDataBean.setStartY(coordinates.getStartY());
                lineDataBean.setEndX(coordinates.getEndX());
                lineDataBean.setEndY(coordinates.getEndY());
                lineDataBean.setLineId(0L);
                lineDataBean.setLineTge(notebook.getLineType());
                lineDataBean.setColor(notebook.getLineColor());
                lineDataBean.setPdfPage((int) notebook.getStart() - 1);
                lineDataBean.setNetId(notebook.getId());
                if (GlobalState.userInfo != null) {
                    lineDataBean.setUserId(GlobalState.userInfo.getId());
                }
                userLines.add(lineDataBean);
            }
        }
        setLineData(userLines, pdfReader.getPage());
    }

    /**
     * Saves read params after each base page refresh, so the stored position follows the reader.
     */
    @Override
    public void refreshPage(ArrayList list) {
        super.refreshPage(list);
        if (viewModel != null) {
            viewModel.updateReadParams();
        }
    }

    //从本地数据库读取划线，按页分组
    @Override
    public List<List<PdfLineDataBean>> setLineData() {
        PdfDrawLine drawLine = PdfDrawLineManager.Instance.findByUserAndContent(GlobalState.selectedCategoryId, getCurrentBook().getId());
        List list = new ArrayList<>();
        for (int i = 0; i < getRealTotalPage(); i++) {
            list.add(new ArrayList());
        }
        List<PdfLinePoint> points = null;
        if (drawLine != null) {
            points = drawLine.getPoints();
        }
        if (points != null) {
            for (int i = 0; i < points.size(); i++) {
                PdfLineDataBean lineDataBean = new PdfLineDataBean();
                lineDataBean.setContentId(points.get(i).getTimestamp());
                lineDataBean.setEndX(points.get(i).getWidth());
                lineDataBean.setEndY(points.get(i).getSize());
                lineDataBean.setLineId(points.get(i).getLineId());
                lineDataBean.setLineTge(points.get(i).getY());
                lineDataBean.setPdfPage(points.get(i).getX());
                lineDataBean.setStartX(points.get(i).getPressure());
                lineDataBean.setStartY(points.get(i).getTilt());
                lineDataBean.setUserId(points.get(i).getSeq());
                ((List) list.get(points.get(i).getX())).add(lineDataBean);
            }
        }
        return list;
    }

    /**
     * Gets the reader's status. For normal content, status 1 hides the listen button and any other
     * value shows it; the change is posted to the button's queue, so it runs on the UI thread. The
     * presenter's progress is updated with the matching page count, then the seek bar is synced.
     */
    @Override
    public void setStatus(int status) {
        if (viewModel!= null) {
            if (!viewModel.isTemporary) {
                if (status == 1) {
                    binding.topBar.listenButton.post(new Runnable() {
                        @Override
                        public void run() {
                            binding.topBar.listenButton.setVisibility(View.GONE);
                        }
                    });
                } else {
                    binding.topBar.listenButton.post(new Runnable() {
                        @Override
                        public void run() {
                            binding.topBar.listenButton.setVisibility(View.VISIBLE);
                        }
                    });
                }
                viewModel.updateProgress(status, (int) getRealTotalPage());
            } else {
                viewModel.updateProgress(status, getAllPageCount());
            }
            setupNavigation();
        }
    }

    /**
     * 获取当前的页数和当前总页数，并展示在SeekBar上。
     */
    public void setupNavigation() {
        SeekBar seekBar = progressBar;
        if (viewModel != null) {
            int totalPageCount = (int) getRealTotalPage();
            if (viewModel.isTemporary) {
                totalPageCount = getAllPageCount();
            }
            int currentPage = pdfReader.getPage();
            if (seekBar.getMax() != totalPageCount || seekBar.getProgress() != currentPage) {
                seekBar.setMax(totalPageCount);
                seekBar.setProgress(currentPage);
            }
        }
    }

    /**
     * Shows the menus only when both bars and the search jump bar are hidden; otherwise it hides
     * them. While the search bar is visible, a tap therefore never opens the menus.
     */
    @Override
    public void showHideMenu() {
        if (binding != null) {
            if (binding.topBar.getRoot().getVisibility() == View.GONE && binding.bottomBar.getRoot().getVisibility() == View.GONE && binding.searchJumpLayout.getVisibility() == View.GONE) {
                showMenu();
            } else {
                hideTransientViews();
            }
        }
    }

    /**
     * Sets the loading animation before casting, so stopAnimation can later cast the same drawable
     * safely.
     */
    public void startAnimation(ImageView viewById) {
        if (viewById == null) {
            return;
        }
        viewById.setImageResource(R.drawable.loading_anim);
        AnimationDrawable progressBarAnimation = (AnimationDrawable) viewById.getDrawable();
        if (progressBarAnimation == null) {
            return;
        }
        progressBarAnimation.start();
    }

    @Override
    public View templateView() {
        return binding.getRoot();
    }

    @Override
    public void verticalScroll() {
        super.verticalScroll();
        ReadSettings.setPdfReadTurnstyle(0);
    }

    /**
     * Reloads the book data after a successful recommendation, such as the one showPurchase posts;
     * the callback needs no follow-up.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(ToggleState event) {
        if (event != null && event.enabled) {
            if (viewModel != null) {
                viewModel.updateBookData(new Consumer<Object>() {
                    @Override
                    public void accept(Object obj) {
                    }
                });
            }
        }
    }

    /**
     * Reloads the book data after a successful login-state change, so access and end labels match
     * the new user.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(UserStateEvent event) {
        if (event != null && event.success) {
            if (viewModel != null) {
                viewModel.updateBookData(new Consumer<Object>() {
                    @Override
                    public void accept(Object obj) {
                    }
                });
            }
        }
    }

    /**
     * Position 1 reloads the notes, 3 removes the given note, and other values are ignored; only
     * saved events are handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NotebookState event) {
        LogUtils.debug("onEventMainThread", "onEventMainThread: eventBean.success:" + event.saved);
        if (event != null && event.saved) {
            int type = event.position;
            if (type != 1) {
                if (type == 3) {
                    viewModel.removeNote(event.notebook);
                }
            } else {
                viewModel.refreshNotes();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZoomEvent event) {
        if (event != null) {
            // Finishes the activity when login was cancelled and the book is not authorized.
            if (viewModel != null && !viewModel.ready && getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        if (event != null) {
            viewModel.refreshNotes();
        }
    }

    /**
     * Turns a hide-menu request into FlagEvent(false) for the other listeners.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(HideMenuEvent event) {
        if (event != null) {
            EventBus.getDefault().post(new FlagEvent(false));
        }
    }

    @Override
    public MultiPdfFragment getBookViewer() {
        return this;
    }

    @Override
    public int getFootLayout() {
        return R.layout.item_read_mupdf_end;
    }

    @Override
    public int getHeadLayout() {
        return R.layout.item_read_mupdf_head;
    }

    /**
     * Returns false for every copy request.
     */
    @Override
    public boolean onTextCopy(String text) {
        return false;
    }

    @Override
    public void refreshView() {

    }

    /**
     * Bottom popup for choosing vertical or horizontal page movement and for cropping the current
     * page.
     */
    public class ScrollModePopup extends SpecialPopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener {
        private ItemBinding scrollModeBinding;

        public ScrollModePopup(Context context) {
            super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            scrollModeBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.popup_pdf_setting, null, false);
            scrollModeBinding.setHandler(this);
            setContentView(scrollModeBinding.getRoot());
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setAnimationStyle(R.style.pop_inline_fade_anim);
            setTouchable(true);
            setFocusable(false);
            setOutsideTouchable(true);
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setOnDismissListener(this);
            bindClicks();
        }

        /**
         * Space to the right of the target view, less 20 px, with a floor of 20. On a 1080 px
         * screen, a 100 px view at x 900 leaves 80, giving 60.
         */
        private int calcRightOffset(View targetView) {
            int[] location = new int[2];
            targetView.getLocationOnScreen(location);
            int w = ScreenUtils.getScreenWidth(getContext());
            int x = location[0];
            int right = w - x - targetView.getWidth();
            return right > 40 ? right - 20 : 20;
        }

        /**
         * Same offset as calcPopupY: distance from the screen bottom to 10 px above the bottom
         * bar.
         */
        private int calcBottomOffset() {
            int[] location = new int[2];
            binding.bottomBar.getRoot().getLocationOnScreen(location);
            return ScreenUtils.getRealScreenHeight(getContext()) - location[1] + 10;
        }

        private void bindClicks() {
            scrollModeBinding.cropButton.setOnClickListener(this);
            scrollModeBinding.verticalButton.setOnClickListener(this);
            scrollModeBinding.horizontalButton.setOnClickListener(this);
        }

        private void updateModeSelection(View target) {
            scrollModeBinding.verticalButton.setSelected(target.getId() == scrollModeBinding.verticalButton.getId());
            scrollModeBinding.horizontalButton.setSelected(target.getId() == scrollModeBinding.horizontalButton.getId());
        }

        public void showAt(View targetView) {
            int rightOffset = calcRightOffset(targetView);
            int bottomOffset = calcBottomOffset();
            // When the reader reports that scrolling direction can be chosen, the selection
            // follows the saved style; otherwise vertical is always marked.
            if (isDirectionSrolls()) {
                int readTurnStyle = ReadSettings.getPdfReadTurnstyle();
                if (readTurnStyle == 1) {
                    scrollModeBinding.horizontalButton.setSelected(true);
                    scrollModeBinding.verticalButton.setSelected(false);
                } else {
                    scrollModeBinding.horizontalButton.setSelected(false);
                    scrollModeBinding.verticalButton.setSelected(true);
                }
            } else {
                scrollModeBinding.horizontalButton.setSelected(false);
                scrollModeBinding.verticalButton.setSelected(true);
            }
            if (viewModel != null) {
                // Cropping is hidden for temporary content.
                if (viewModel.isTemporary) {
                    scrollModeBinding.cropDivider.setVisibility(View.GONE);
                    scrollModeBinding.cropLayout.setVisibility(View.GONE);
                } else if ((pdfReader.getPage() - 1) != 0 && (pdfReader.getPage() - 1) != getRealTotalPage()) {
                    //首页和结束页不能裁剪
                    scrollModeBinding.cropLayout.setVisibility(View.VISIBLE);
                    scrollModeBinding.cropDivider.setVisibility(View.VISIBLE);
                } else {
                    scrollModeBinding.cropLayout.setVisibility(View.GONE);
                    scrollModeBinding.cropDivider.setVisibility(View.GONE);
                }
            }
            showAtLocation(MultiPdfFragment.this.getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, -1000);
        }

        /**
         * Marks the tapped button selected and the other cleared before acting, so tapping crop
         * clears both marks. The mode buttons save their style through horizontalScroll and
         * verticalScroll.
         */
        @Override
        public void onClick(View view) {
            updateModeSelection(view);
            switch (view.getId()) {
                case R.id.crop:
                    cropBitmap();
                    break;
                case R.id.scroll_default:
                    horizontalScroll();
                    break;
                case R.id.scroll_vertical:
                    verticalScroll();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onDismiss() {
        }
    }
}//end class
