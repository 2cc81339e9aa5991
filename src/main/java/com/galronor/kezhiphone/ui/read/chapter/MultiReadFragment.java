package com.galronor.kezhiphone.ui.read.chapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechSynthesizer;
import com.jakewharton.rxbinding2.view.RxView;
import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.app.AppState;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.base.events.EnabledFlag;
import com.galronor.kezhiphone.base.events.NotebookState;
import com.galronor.kezhiphone.binding.ReadActionMenuBinding;
import com.galronor.kezhiphone.binding.ReadDrawerBinding;
import com.galronor.kezhiphone.binding.ReadSettingsBindingBase;
import com.galronor.kezhiphone.db.crossdata.CrossDataManager;
import com.galronor.kezhiphone.db.manager.ReadInnerSearchHistoryManager;
import com.galronor.kezhiphone.entity.MediaRecord;
import com.galronor.kezhiphone.entity.ScoreRecord;
import com.galronor.kezhiphone.entity.LinkRecord;
import com.galronor.kezhiphone.ui.comment.CommentActivity;
import com.galronor.kezhiphone.ui.imageviewer.PhotoViewDialog;
import com.galronor.kezhiphone.ui.multiwindow.ContentIdProvider;
import com.galronor.kezhiphone.ui.multiwindow.MultiReadSearchActivity;
import com.galronor.kezhiphone.ui.multiwindow.FragmentCallback;
import com.galronor.kezhiphone.ui.multiwindow.ReadItem;
import com.galronor.kezhiphone.ui.multiwindow.ReadSettings;
import com.galronor.kezhiphone.ui.multiwindow.events.BrightnessEvent;
import com.galronor.kezhiphone.ui.multiwindow.events.FlagEvent;
import com.galronor.kezhiphone.ui.multiwindow.events.ToggleEvent;
import com.galronor.kezhiphone.ui.multiwindow.events.ZoomEvent;
import com.galronor.kezhiphone.ui.product.adapter.ContentListAdapter;
import com.galronor.kezhiphone.ui.product.purchase.RecommendDialog;
import com.galronor.kezhiphone.ui.search.NormalSearchActivity;
import com.galronor.kezhiphone.ui.search.model.SearchItem;
import com.galronor.kezhiphone.ui.search.model.SearchPosition;
import com.galronor.kezhiphone.ui.search.model.SearchSuggestions;
import com.galronor.kezhiphone.ui.sidebar.SidebarCallback;
import com.galronor.kezhiphone.ui.sidebar.NoteFragment;
import com.galronor.kezhiphone.ui.sidebar.ThoughtFragment;
import com.galronor.kezhiphone.ui.sidebar.TocTreeFragment;
import com.galronor.kezhiphone.ui.sidebar.WordListFragment;
import com.galronor.kezhiphone.ui.dialog.AbstractDialog;
import com.galronor.kezhiphone.ui.dialog.ShareDialog;
import com.galronor.kezhiphone.ui.pager.PagerFragmentAdapter;
import com.galronor.kezhiphone.ui.speed.SpeedPreference;
import com.galronor.kezhiphone.ui.user.IdentificationActivity2;
import com.galronor.kezhiphone.ui.user.event.UserStateEvent;
import com.galronor.kezhiphone.ui.user.feedback.FeedbackListActivity;
import com.galronor.kezhiphone.ui.user.list.note.ChapterNoteAdapter;
import com.galronor.kezhiphone.ui.user.list.note.MyReadNoteInfoActivity;
import com.galronor.kezhiphone.ui.user.list.note.NotebookNoteAdapter;
import com.galronor.kezhiphone.ui.user.login.LoginActivity;
import com.galronor.kezhiphone.utils.ClickUtils;
import com.galronor.kezhiphone.utils.FileTypeUtils;
import com.galronor.kezhiphone.utils.ImageUtils2;
import com.galronor.kezhiphone.utils.LogUtils;
import com.galronor.kezhiphone.utils.ToastUtils;
import com.galronor.kezhiphone.view.AutoDrawerLayout;
import com.galronor.kezhiphone.view.MyFirstOnMesureLinearLayout;
import com.galronor.kezhiphone.view.MyFirstOnMesureRelativeLayout;
import com.galronor.kezhiphone.view.MyOnMesureRelativeLayout;

import hc.library.common.async.NormalAsyncTask;
import hc.library.common.utils.LoadingDialogUtils;
import hc.library.common.utils.PxDpUtils;
import hc.library.common.utils.SPUtils;
import hc.library.common.utils.ScreenUtil;
import hc.library.common.utils.ScreenUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.model.Content;
import galronor.netsdk.model.Notebook;
import galronor.netsdk.model.Organization;
import galronor.netsdk.model.ReadTime;
import galronor.netsdk.model.Recommend;
import galronor.netsdk.model.UserInfo;
import galronor.netsdk.model.UserShareRecord;

import lib.permission.request.PermissionCallback;
import lib.permission.request.PermissionRequester;

import org.geometerplus.android.fbreader.comtominterface.FirstViewCustomListener;
import org.geometerplus.android.fbreader.core.AppGlobal;
import org.geometerplus.android.fbreader.core.CustomFirstViewWidget;
import org.geometerplus.android.fbreader.core.EpubHelper;
import org.geometerplus.android.fbreader.core.IEpubReader;
import org.geometerplus.android.fbreader.core.SampleEpubReadFragment;
import org.geometerplus.android.fbreader.core.search.MessageLooper;
import org.geometerplus.android.fbreader.core.search.MessageManager;
import org.geometerplus.android.fbreader.core.search.SearchInnerEvent;
import org.geometerplus.fbreader.bookmodel.TOCTree;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.text.view.ZLTextView;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MultiReadFragment extends
        SampleEpubReadFragment implements View.OnClickListener, ContentIdProvider {
    /**
     * The four bar animations are loaded together by loadMenuAnimations on the first show or hide,
     * which is why onDestroy checks only menuShowAnim before cancelling all four.
     */
    private Animation menuShowAnim;
    private Animation menuHideAnim;
    private Animation bottomShowAnim;
    private Animation bottomHideAnim;
    /**
     * Built on the first tap of the more button and reused afterwards; its content binds to
     * presenter when it is constructed.
     */
    private ActionMenuPopup actionMenu;
    /**
     * Null until init runs; most handlers that use it check for null first.
     */
    private IEpubReader epubReader;
    /**
     * Created on the first settings tap with the reader's turn style at that moment, then reused;
     * later turn mode changes go through its selectMode.
     */
    private BrightnessPopup brightnessPopup;

    /**
     * Replaced by showMyCopyPopup on every selection; public so HighlightColorPopup and
     * setPopupShowPanelRegion can reach the current instance.
     */
    public UnderlineMenuPopup underlinePopup;
    /**
     * Drawer page 3; it lists the presenter's bookmarks and reports a click as a pending progress
     * jump.
     */
    private WordListFragment progressFragment;
    /**
     * Drawer page 1; a click opens the notebook detail screen directly instead of waiting for
     * onDrawerClosed.
     */
    private ThoughtFragment noteFragment;
    /**
     * Drawer page 2; a click jumps straight to the note's start offset.
     */
    private NoteFragment digestFragment;
    private TocTreeFragment tocFragment;
    /**
     * Pager order is fixed by index: 0 table of contents, 1 noteFragment, 2 digestFragment, 3
     * progressFragment. While the book is downloading only the table of contents is present.
     */
    private Fragment[] fragments;

    /**
     * Set in onAttach only when the activity implements FragmentCallback; otherwise it stays null.
     */
    private FragmentCallback host;
    private String logTag = "EpubReadFragment";

    /**
     * Created in onViewCreated, released and nulled in onDestroy; callbacks that can outlive the
     * view test it for null.
     */
    private MultiReadViewModel presenter;

    /**
     * Inflated in onViewCreated before the superclass call, because bindChildView returns its
     * root.
     */
    private ReadDrawerBinding binding;
    private View topBar;
    private View voiceView;
    private View addNoteView;
    private View bottomBar;

    /**
     * Stays null while the book is downloading, since initFirstView skips inflating it then; rest
     * and initFirstPageView test for that.
     */
    private View firstView;

    /**
     * Written by showEndOfBook as read percentage >= 1.0; showEndView reads it right afterwards to
     * decide whether to load recommendations.
     */
    private boolean atEnd;
    /**
     * Last scrollToEnd value reported through canRead, replayed when the end page is shown.
     */
    private boolean scrollToEndFlag = false;
    /**
     * Set true by hideTurnHint; from then on showMenuBar restores the bookmark and search buttons
     * only when the scroll view sits at its start.
     */
    private boolean scrollHintHidden = false;

    /**
     * End-page widgets, all looked up in initEndView; updateEndViewState, updateRecommend and
     * onClick rely on that having run.
     */
    private MyOnMesureRelativeLayout endLayoutStart;
    private MyOnMesureRelativeLayout endLayoutEnd;
    private TextView recommendTopText;
    private TextView actionButton;
    private TextView secondActionText;
    private TextView endMessage;
    private TextView bottomMessage;
    /**
     * Arguments from newInstance; initSpeechAndParams substitutes ReadItem.create(1) when they are
     * missing, so it is set once onCreate has run.
     */
    private ReadItem readParams;
    private RecyclerView recommendList;
    private ContentListAdapter recommendAdapter;
    private RelativeLayout emptyRecommendLayout;
    private DrawerLayout drawerLayout;
    private SeekBar progressBar;
    private PagerFragmentAdapter pagerAdapter;
    private ViewPager viewPager;
    /**
     * Written by selectMode: false for turn mode 0, true for modes 1 and 2.
     */
    private boolean verticalTurn;

    /**
     * Set before programmatic jumps such as chapter buttons, search steps, side taps and seek bar
     * release. showEndOfBook scrolls to the end and clears it only when it is set, and
     * hideFirstLayout and hideEndLayout clear it as well.
     */
    public boolean navigating = false;

    /**
     * Built once on the first buy action, then reused with its purchase flag refreshed before each
     * show.
     */
    private RecommendDialog purchaseDialog;

    private int drawerTabIndex = 0; // 0 none, 1 progress, 2 table of contents, 3 end page
    /**
     * -1 means no pending jump; the bookmark list sets it and onDrawerClosed consumes and resets
     * it.
     */
    private int pendingProgress = -1;
    /**
     * TOC node picked in the drawer, jumped to after the drawer closes, then cleared.
     */
    private TOCTree pendingToc;
    public boolean drawerOpen = false;
    /**
     * Index into the reader's search marks; both -1 and 0 stop onPrevResultClick from stepping
     * back.
     */
    private int searchPosition;
    private PhotoViewDialog imageDialog;
    private AbstractDialog abstractDialog;
    /**
     * The host cast done in onCreate; onStart uses it to register this fragment as the current
     * one.
     */
    private SidebarCallback hostCallback;
    /**
     * Both are created by startReadTimer and cleared in onDestroyView; the runnable stops
     * rescheduling once timerHandler is null.
     */
    private Handler timerHandler;
    private Runnable timerTask;
    private SpeechSynthesizer speechSynthesizer;
    /**
     * Init code 0 counts as success; any other code shows a long toast saying initialization
     * failed, followed by the code.
     */
    private InitListener initListener = new InitListener() {
        @Override
        public void onInit(int i) {
            if (i != 0) {
                ToastUtil.showLong("初始化失败,错误码：" + i);
            }
        }
    };

    /**
     * Stores the item under ReadItem's simple class name, the same key initSpeechAndParams reads
     * back.
     */
    public static MultiReadFragment newInstance(ReadItem item) {
        MultiReadFragment fragment = new MultiReadFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ReadItem.class.getSimpleName(), item);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Images without a summary are ignored. The viewer dialog is created on first use and reused
     * for later images.
     */
    @Override
    public void onImageClicked(String imageName, String summary, Bitmap image) {
        if (TextUtils.isEmpty(summary)) {
            return;
        }
        if (imageDialog == null && getActivity() != null) {
            imageDialog = new PhotoViewDialog(getActivity());
        }
        imageDialog.showImage(imageName, summary);
    }

    /**
     * Mirrors the reader's page position in the bottom seek bar. It writes only when max or
     * current differ, and sets max before progress because SeekBar clamps progress to the current
     * max: going from max 50 to Total 120 with Current 80, setting progress first would leave 50.
     */
    @Override
    public void setupNavigation() {
        SeekBar progress = progressBar;
        if (presenter != null) {
            ZLTextView.PagePosition position = getPagePosition();
            if (position != null) {
                if (progress.getMax() != position.Total
                        || progress.getProgress() != position.Current) {
                    progress.setMax(position.Total);
                    progress.setProgress(position.Current);
                }
            }
        }
    }

    /**
     * Every control goes through getFilterClickEvent, which keeps the first click and drops
     * repeats inside the window given in milliseconds, 2000 when omitted. Some control names
     * differ from their handlers: the bookmark tab opens pager page 3, and the four speed buttons
     * call the onTheme*Click methods that store a speech speed.
     */
    @SuppressLint("CheckResult")
    public void initRxBinding() {
        getFilterClickEvent(binding.drawerMenu.bookmarkTab, 500)
                .subscribe(view -> onProgressTabClick(view));
        getFilterClickEvent(binding.drawerMenu.catalogTab, 500).subscribe(view -> onTabCatalogClick(view));
        getFilterClickEvent(binding.drawerMenu.thoughtTab, 500).subscribe(view -> onNotesTabClick(view));
        getFilterClickEvent(binding.drawerMenu.noteTab, 500)
                .subscribe(view -> onKeyTabClick(view));
        (binding.topMenu.topActions.bookmarkButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap within 3000 ms shows a toast asking the user to slow down and does
                // not toggle the bookmark; this button uses ClickUtils rather than the Rx window.
                if (ClickUtils.isRapidClick(3000L)) {
                    ToastUtils.showCustomToast(getContext(), "您的操作频率过快，请稍后再试！"
                            , galronor.netsdk.R.layout.custom_toast_layout, Toast.LENGTH_SHORT, Gravity.CENTER);
                } else {
                    if (presenter != null) {
                        Log.e("epubReadFragment", "ddaddadgfadfadfdsdafdfd");
                        presenter.toggleBookmark();
                    }
                }
            }
        });
        // Listen starts speech after a permission check; each speed button saves a speed and
        // restarts speaking, and speedButton opens or closes the speed panel.
        getFilterClickEvent(binding.bottomMenu.listenButton).subscribe(view -> onStartSpeakClick(view));
        getFilterClickEvent(binding.voiceMenu.speed40Button).subscribe(view -> onThemeWhiteClick(view));
        getFilterClickEvent(binding.voiceMenu.speed50Button).subscribe(view -> onThemeSepiaClick(view));
        getFilterClickEvent(binding.voiceMenu.speed75Button).subscribe(view -> onThemeDarkClick(view));
        getFilterClickEvent(binding.voiceMenu.speed100Button).subscribe(view -> onThemeGreenClick(view));
        getFilterClickEvent(binding.voiceMenu.stopButton).subscribe(view -> onStopSpeakClick(view));

        getFilterClickEvent(binding.voiceMenu.speedButton, 200).subscribe(view -> onFontPanelClick(view));
        getFilterClickEvent(binding.topMenu.topActions.searchButton).subscribe(view -> onResourceSearchClick(view));
        getFilterClickEvent(binding.topMenu.closeButton).subscribe(view -> onCloseBtnClick(view));
        getFilterClickEvent(binding.bottomMenu.catalogButton).subscribe(view -> toggleDrawer(view));
        getFilterClickEvent(binding.topMenu.moreButton).subscribe(view -> onShowActionMenuClick(view));

        // Both previous controls run the same jump to the previous chapter and both next controls
        // the same jump forward; the 200 ms window means a double tap inside it moves only once.
        getFilterClickEvent(binding.bottomMenu.prevChapterButton, 200).subscribe(view -> onPrevChapterClick(view));
        getFilterClickEvent(binding.bottomMenu.prevChapterText, 200).subscribe(view -> onChapterResetClick(view));
        getFilterClickEvent(binding.bottomMenu.nextChapterButton, 200).subscribe(view -> onNextChapterClick(view));
        getFilterClickEvent(binding.bottomMenu.nextChapterText, 200).subscribe(view -> onNextPageClick(view));
        getFilterClickEvent(binding.bottomMenu.settingsButton).subscribe(view -> showTurnStylePopup(view));
        // ideaMenu opens the presenter's note dialog and addNoteMenu opens an empty note editor.
        getFilterClickEvent(binding.ideaMenu).subscribe(view -> onRefreshClick(view));
        getFilterClickEvent(binding.addNoteMenu).subscribe(view -> onUnderlineClick(view));

        getFilterClickEvent(binding.topMenu.topActions.shareButton).subscribe(view -> onShareClick(view));
        getFilterClickEvent(binding.searchInBookButton, 200)
                .subscribe(view -> onSearchInBookClick(view));

        // A 200 ms window, so taps spaced just over 200 ms apart each move one hit.
        getFilterClickEvent(binding.prevResultButton, 200).subscribe(view -> onPrevResultClick(view));
        getFilterClickEvent(binding.nextResultButton, 200).subscribe(view -> onNextResultClick(view));
        getFilterClickEvent(binding.closeSearchButton).subscribe(view -> onHideSearchClick(view));
        getFilterClickEvent(binding.bottomMenu.nightModeButton, 500).subscribe(view -> onBackgroundToggleClick(view));
    }

    /**
     * Returns to scroll offset 0 first. On the cover page nothing more happens; otherwise it jumps
     * to the previous TOC element, or pages back one page when there is none.
     */
    private void onPrevChapterClick(Object view) {
        scrollToZero();
        if (!isShowFirst()) {
            if (getProTOCElement() != null) {
                gotoTocTree(getProTOCElement());
            } else {
                runPageForward(false, true);
            }
        }
    }

    /**
     * Same steps as onPrevChapterClick; the previous-chapter text label is wired here.
     */
    private void onChapterResetClick(Object view) {
        scrollToZero();
        if (!isShowFirst()) {
            if (getProTOCElement() != null) {
                gotoTocTree(getProTOCElement());
            } else {
                runPageForward(false, true);
            }
        }
    }

    /**
     * Marks the move as navigating so a landing on the end page scrolls into place. On the cover
     * it first scrolls one screen width, hides the cover and returns to orientation 0, then goes
     * to the next TOC element or, without one, pages forward.
     */
    private void onNextChapterClick(Object view) {
        navigating = true;
        if (isShowFirst()) {
            if (getActivity() != null) {
                scroll(ScreenUtil.getScreenWidth(getActivity()));
            }
            hideFirstView();
            setScrollOrientation(0);
        }
        if (getNextTOCEElement() != null) {
            gotoTocTree(getNextTOCEElement());
        } else {
            runPageForward(true, true);
        }
    }

    /**
     * Opens the note editor with false and no region, for a note not tied to a selection.
     */
    private void onUnderlineClick(Object view) {
        if (presenter != null) {
            presenter.showNoteEditor(false, null);
        }
    }

    /**
     * A 2000 ms ClickUtils check stacks on top of the 2000 ms Rx window.
     */
    private void onShareClick(Object view) {
        if (presenter != null) {
            if (!ClickUtils.isRapidClick(2000L)) {
                presenter.requestShare();
            }
        }
    }

    /**
     * Packs the search state into a ReadItem for the search screen: cover carries the title plus a
     * suffix meaning in-text search of the resource, tags the current results, progress the
     * current hit index, and author the keyword, empty when presenter is gone.
     */
    private void onSearchInBookClick(Object view) {
        FragmentActivity activity = getActivity();
        ReadItem item = ReadItem.create(1);
        item.setContent(readParams.getContent());
        item.setCover(readParams.getCover() + "资源的文内搜索");
        item.setTags(presenter.searchResults);
        item.setProgress(searchPosition);
        item.setAuthor(presenter != null ? presenter.searchKeyword : "");
        MultiReadSearchActivity.start(activity, item);
    }

    /**
     * Moves back one hit only when searchPosition is neither -1 nor 0, for example from 3 to 2. If
     * a non-zero scroll orientation is active, as set on the cover or end page, the first tap only
     * restores orientation 0 and a second tap moves.
     */
    private void onPrevResultClick(Object view) {
        if (epubReader != null) {
            int pos = searchPosition;
            if (pos != -1 && pos != 0) {
                if (getScrollViewOrientation() != 0) {
                    setScrollOrientation(0);
                } else {
                    int position = --searchPosition;
                    epubReader.setBySearchResultPosition(position);
                }
            } else {
                // Reached at the first hit or with no hit selected; the toast says this is the
                // first position.
                ToastUtils.showCustomToast(getContext(), "第一个位置啦！", galronor.netsdk.R.layout.custom_toast_layout, Toast.LENGTH_SHORT, Gravity.CENTER);
            }
        }
    }

    /**
     * Reuses one dialog, fills it only when it is not already showing, then sizes it;
     * adjustDialogSize changes nothing unless the dialog is visible.
     */
    public void showAbstractDialog() {
        if (abstractDialog == null) {
            abstractDialog = new AbstractDialog(getActivity());
        }

        if (!abstractDialog.isShowing()) {
            if (presenter != null && presenter.getContent() != null) {
                abstractDialog.showAbstract(presenter.getContent().getAbstracts());
            }
        }
        adjustDialogSize();
    }

    /**
     * Fixes the showing dialog window at 300 dp wide and 550 dp high, centered.
     */
    private void adjustDialogSize() {
        Dialog mDialog = abstractDialog;
        if (mDialog != null && mDialog.isShowing()) {
            Window dialogWindow = abstractDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.height = PxDpUtils.dp2px(getContext(), 550.0F);
            lp.width = PxDpUtils.dp2px(getContext(), 300.0F);
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
        }
    }

    /**
     * Moves forward only while searchPosition is set and below the last mark index: with 5 marks
     * the positions run 0 to 4, so from 4 it shows the last-position toast. The index is raised
     * before the jump and lowered again in canReadEvent when the target cannot be read, so it
     * stays on the last hit actually shown.
     */
    private void onNextResultClick(Object view) {
        IEpubReader reader = epubReader;
        if (reader != null) {
            int pos = searchPosition;
            if (pos != -1 && pos < reader.getMarkCount() - 1) {
                int position = ++searchPosition;
                navigating = true;
                epubReader.setBySearchResultPosition(position,
                        new FBReaderApp.FBReaderCanRead() {
                            @Override
                            public void canReadEvent(boolean canRead,
                                                     boolean scrollToEnd) {
                                if (!canRead) {
                                    searchPosition--;
                                }
                            }

                            @Override
                            public void showEndView() {
                            }
                        });
            } else {
                ToastUtils.showCustomToast(getContext(), "最后一个位置啦！", galronor.netsdk.R.layout.custom_toast_layout, Toast.LENGTH_SHORT, Gravity.CENTER);
            }
        }
    }

    /**
     * Clears the presenter's search before hiding the bar; getSearchCloseEventListener clears find
     * results only once the bar is gone.
     */
    private void onHideSearchClick(Object view) {
        if (presenter != null) {
            presenter.clearSearch();
        }
        binding.searchJumpLayout.setVisibility(View.GONE);
    }

    /**
     * Runs in onCreate before any view exists. The first-launch flag becomes
     * AppGlobal.hasDiscutout, which initViews uses to pad the top bar and drawer header by the
     * status bar height.
     */
    private void initSpeechAndParams() {
        AppGlobal.hasDiscutout = GlobalState.isFirstLaunch;
        AppGlobal.statusBarHeight = ScreenUtil.getStatusBarHeight(getContext());
        speechSynthesizer = SpeechSynthesizer.createSynthesizer(getActivity(),
                initListener);
        // Reads the ReadItem under the key newInstance wrote; without arguments a fresh
        // ReadItem.create(1) takes its place.
        Bundle args = getArguments();
        if (args != null) {
            readParams = (ReadItem)
                    args.getSerializable(ReadItem.class.getSimpleName());
        }
        if (readParams == null) {
            readParams = ReadItem.create(1);
        }
    }

    /**
     * Opens the book through the presenter built in onViewCreated and hands over the synthesizer
     * created in onCreate.
     */
    private void initSpeechAndParams2() {
        if (presenter != null) {
            presenter.openBook();
            presenter.setSynthesizer(speechSynthesizer);
        }
    }

    /**
     * Restores saved underlines from the local store on a background task. Records are found by
     * the item's local id and the user id, 0 when nobody is logged in, and each is passed back
     * through the mapping updateCrossDb writes: score and bonus hold the start and end offsets,
     * level the style, hits and misses the paragraph indices, streak and rank the word indices.
     */
    private void loadUnderlines() {
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<Object>() {
            @Override
            public Object doInBackground() {
                if (readParams != null) {
                    CrossDataManager manager = CrossDataManager.newInstance();
                    long localId = readParams.getLocalId();
                    UserInfo user = GlobalState.userInfo;
                    List<ScoreRecord> scores = manager.findByContentAndUser(localId, user == null ? 0L : user.getId());
                    if (scores != null) {
                        for (ScoreRecord record : scores) {
                            addUnderLineRegion(record.score, record.rank, record.level, record.hits, record.misses, record.streak, record.bonus);
                        }
                    }
                }
                // Nothing is returned and onPostExecute is empty; the work is the underlines added
                // to the reader.
                return null;
            }

            @Override
            public void onPostExecute(Object result) {
            }
        });
    }

    /**
     * Each tab handler selects the pager page first, then restyles the tabs; pages are 0 catalog,
     * 1 thoughts, 2 notes, 3 bookmarks.
     */
    private void onNotesTabClick(Object view) {
        viewPager.setCurrentItem(1);
        leftCatalogClick(binding.drawerMenu.thoughtTab);
    }

    private void onKeyTabClick(Object view) {
        viewPager.setCurrentItem(2);
        leftCatalogClick(binding.drawerMenu.noteTab);
    }

    private void onProgressTabClick(Object view) {
        viewPager.setCurrentItem(3);
        leftCatalogClick(binding.drawerMenu.bookmarkTab);
    }

    private void onTabCatalogClick(Object view) {
        viewPager.setCurrentItem(0);
        leftCatalogClick(binding.drawerMenu.catalogTab);
    }

    /**
     * Needs presenter and binding from onViewCreated, since it reads presenter.isOnline and
     * presenter.isDownloading.
     */
    private void initViews() {
        Glide.with(this)
                .load(2131558730)
                .into(binding.menuBackground);
        addNoteView = binding.addNoteMenu;
        topBar = binding.topMenu.getRoot();
        voiceView = binding.voiceMenu.getRoot();
        bottomBar = binding.bottomMenu.getRoot();

        // Offline reading relabels the catalog button as table of contents.
        if (!presenter.isOnline) {
            binding.bottomMenu.catalogText.setText("目录");
        }
        progressBar = binding.bottomMenu.progressSeekBar;
        bottomMessage = binding.bottomMessageText;
        // The seek bar listener shows a page popup while dragging and jumps to the page on
        // release.
        progressBar.setOnSeekBarChangeListener(new ProgressPopupListener(
                getContext()));
        // Hands the drawer layout the bottom bar, menus, search jump bar and voice panel it works
        // with.
        AutoDrawerLayout autoDrawer = binding.autoDrawerLayout;
        drawerLayout = autoDrawer;
        autoDrawer.bindClickView(binding.bottomMenu.bottomBarLayout);
        binding.autoDrawerLayout.bindIdeaMenu(binding.ideaMenu);
        binding.autoDrawerLayout.bindAddNoteMenu(addNoteView);
        binding.autoDrawerLayout.setJumpLayout(binding.searchJumpLayout);
        binding.autoDrawerLayout.setVoiceSetLayout(voiceView);
        viewPager = binding.drawerMenu.drawerPager;
        // While downloading only the table of contents page exists, so one offscreen page is
        // enough; otherwise 4 keeps every drawer page alive.
        if (presenter.isDownloading) {
            viewPager.setOffscreenPageLimit(1);
        } else {
            viewPager.setOffscreenPageLimit(4);
        }

        pagerAdapter =
                new PagerFragmentAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Swiping to a page restyles the matching tab, the same as tapping it.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageSelected(int index) {
                if (index == 0) {
                    leftCatalogClick(binding.drawerMenu.catalogTab);
                } else if (index == 1) {
                    leftCatalogClick(binding.drawerMenu.thoughtTab);
                } else if (index == 2) {
                    leftCatalogClick(binding.drawerMenu.noteTab);
                } else if (index == 3) {
                    leftCatalogClick(binding.drawerMenu.bookmarkTab);
                }
            }
        });
        // The catalog tab starts selected, matching pager page 0.
        leftCatalogClick(binding.drawerMenu.catalogTab);
        initFragement();

        // Opening refreshes every drawer list; closing carries out the jump recorded by a list
        // click, since those handlers only store the target and close the drawer.
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerStateChanged(int arg0) {
            }

            @Override
            public void onDrawerSlide(View arg0, float arg1) {
            }

            @Override
            public void onDrawerOpened(View arg0) {
                initViewPagerAdapter();
                drawerOpen = true;
            }

            @Override
            public void onDrawerClosed(View arg0) {
                // drawerTabIndex comes from the clicked list: 1 jumps to pendingProgress, 2 to
                // pendingToc, 3 shows the end page. Both jump cases leave the cover page first,
                // scrolling one screen width and returning to orientation 0.
                switch (drawerTabIndex) {
                    case 1:
                        if (pendingProgress != -1) {
                            if (isShowFirst()) {
                                if (getActivity() != null) {
                                    scroll(ScreenUtil.getScreenWidth(getActivity()));
                                }
                                hideFirstView();
                                setScrollOrientation(0);
                            }
                            setProgress(pendingProgress);
                        }
                        pendingProgress = -1;
                        break;
                    case 2:
                        if (pendingToc != null) {
                            if (isShowFirst()) {
                                if (getActivity() != null) {
                                    scroll(ScreenUtil.getScreenWidth(getActivity()));
                                }
                                hideFirstView();
                                setScrollOrientation(0);
                            }
                            gotoTocTree(pendingToc);
                        }
                        pendingToc = null;
                        break;
                    case 3:
                        showEndOfBook();
                        break;
                    default:
                        break;
                }
                // Reset so a later close without a selection performs no jump.
                drawerTabIndex = 0;
                drawerOpen = false;
            }
        });
        // When the flag from initSpeechAndParams is set, the top bar and drawer header are pushed
        // below the status bar.
        if (AppGlobal.hasDiscutout) {
            binding.topMenu.topBarLayout.setPadding(0, ScreenUtil.getStatusBarHeight(getContext()), 0, 0);
            binding.drawerMenu.drawerHeader.setPadding(0, ScreenUtil.getStatusBarHeight(getContext()), 0, 0);
        }
    }

    /**
     * Fills the cover page from the presenter's content; without content only the tag and click
     * wiring are set up.
     */
    private void initFirstPageView() {
        if (firstView != null) {
            TextView titleTx = (TextView) firstView.findViewById(com.lzy.okserver.R.id.title);
            TextView authorTx =
                    (TextView) firstView.findViewById(2131230946);
            TextView abTx =
                    (TextView) firstView.findViewById(2131230752);
            ImageView covervCustomImageView =
                    (ImageView) firstView.findViewById(org.geometerplus.zlibrary.ui.android.R.id.resource_icon);
            MyFirstOnMesureRelativeLayout firstPage =
                    (MyFirstOnMesureRelativeLayout) firstView.findViewById(org.geometerplus.zlibrary.ui.android.R.id.firstPage);

            if (presenter != null && presenter.getContent() != null) {
                // Cover at size 500 with square corners, radius 0, and the default image as
                // placeholder.
                loadCoverImage(covervCustomImageView,
                        getCurrentBook().getCoverUrl(), 0, 500,
                        galronor.netsdk.R.mipmap.ic_default);
                titleTx.setText(presenter.getContent().getTitle());
                authorTx.setText(presenter.getContent().getAuthor());
                abTx.setText(presenter.getContent().getAbstracts());
                // Overrides the previous line: an empty abstract shows a note that the book has no
                // introduction yet, one containing "<p>" is cleaned by disposeAbstracts, and
                // anything else is shown as is.
                abTx.setText(StringUtils.isEmpty(presenter.getContent().getAbstracts()) ? "此书暂无简介"
                        : presenter.getContent().getAbstracts().contains("<p>")
                        ? StringUtils.disposeAbstracts(presenter.getContent().getAbstracts())
                        : presenter.getContent().getAbstracts());
            }
            // The "abs" tag is handed to CustomFirstViewWidget, so taps the reader reports for
            // that tag also open the abstract dialog.
            abTx.setTag("abs");
            CustomFirstViewWidget customFirstViewWidget = new CustomFirstViewWidget();
            customFirstViewWidget.setFirstViewCustomListener(new FirstViewCustomListener() {
                @Override
                public void onClickListener() {
                    showAbstractDialog();
                }
            });
            customFirstViewWidget.setViewTag((String) abTx.getTag());
            setFirstViewWidgetEvent(customFirstViewWidget);

            abTx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAbstractDialog();
                }
            });

            // Tapping the end area of the cover page toggles the menu bars.
            firstPage.setOnEndClicked(new MyOnMesureRelativeLayout.OnEndClickedListener() {
                @Override
                public void onEndClicked() {
                    if (topBar.isShown()) {
                        hideMenuBar();
                    } else {
                        showMenuBar();
                    }
                }
            });
        }
    }

    /**
     * The table of contents fragment is always created; the other three and their tabs exist only
     * when the book is not downloading.
     */
    private void initFragement() {
        tocFragment = new TocTreeFragment(getContext());
        if (!presenter.isDownloading) {
            progressFragment = new WordListFragment();
            noteFragment = new ThoughtFragment();
            digestFragment = new NoteFragment();
            noteFragment.setSelectionMode(true);

            // Selecting a thought closes the drawer, leaves the cover page and opens the notebook
            // detail screen right away.
            noteFragment
                    .setOnThoughtClickListener(new ThoughtFragment.ThoughtClickListener() {
                        @Override
                        public void onThoughtClicked(
                                NotebookNoteAdapter.ListItem item) {
                            if (drawerLayout != null && drawerLayout.isShown()) {
                                drawerLayout.closeDrawers();
                            }
                            if (isShowFirst()) {
                                if (getActivity() != null) {
                                    scroll(ScreenUtil
                                            .getScreenWidth(getActivity()));
                                }
                                hideFirstView();
                                setScrollOrientation(0);
                            }
                            Notebook notebook = (Notebook) item.getData();
                            MyReadNoteInfoActivity.start(getActivity(), notebook);
                        }
                    });
            // Selecting a note closes the drawer and jumps to its start offset at once, with score
            // -1.0 and no name.
            digestFragment
                    .setOnNoteClickListener(new NoteFragment.NoteClickListener() {
                        @Override
                        public void onNoteClicked(
                                ChapterNoteAdapter.ListItem item) {
                            if (drawerLayout != null && drawerLayout.isShown()) {
                                drawerLayout.closeDrawers();
                            }
                            if (isShowFirst()) {
                                if (getActivity() != null) {
                                    scroll(ScreenUtil
                                            .getScreenWidth(getActivity()));
                                }
                                hideFirstView();
                                setScrollOrientation(0);
                            }
                            Notebook notebook = (Notebook)
                                    item.getData();
                            presenter.restoreProgress((int) notebook.getStart(), -1.0, null);
                        }
                    });
            fragments = new Fragment[4];
            fragments[0] = tocFragment;
            fragments[1] = noteFragment;
            fragments[2] = digestFragment;
            fragments[3] = progressFragment;
            // A bookmark click records its index, and the reported type becomes drawerTabIndex,
            // which picks the branch onDrawerClosed runs.
            progressFragment
                    .setOnItemClickListener(new WordListFragment.ClickListener() {

                        @Override
                        public void onClicked(int index, int type) {
                            pendingProgress = index;
                            drawerTabIndex = type;
                            if (drawerLayout != null && drawerLayout.isShown()) {
                                drawerLayout.closeDrawers();
                            }
                        }
                    });
        } else {
            // Only the table of contents page; the other three tabs are hidden to match.
            fragments = new Fragment[1];
            fragments[0] = tocFragment;
            binding.drawerMenu.thoughtTab.setVisibility(View.GONE);
            binding.drawerMenu.noteTab.setVisibility(View.GONE);
            binding.drawerMenu.bookmarkTab.setVisibility(View.GONE);
        }
        // Same deferral for TOC nodes: stored in pendingToc with its type and jumped to after the
        // drawer closes.
        tocFragment.setOnTocSelectedListener(new TocTreeFragment.OnTocSelectedListener() {
            @Override
            public void onClicked(TOCTree tree, int type) {
                pendingToc = tree;
                drawerTabIndex = type;
                if (drawerLayout != null && drawerLayout.isShown()) {
                    drawerLayout.closeDrawers();
                }
            }
        });
    }

    /**
     * Called on every drawer open so the lists show current data: the TOC gets the tree, the
     * current element and the readable paragraph index, the notebook fragments get the content id
     * or 0, and the bookmark list gets the presenter's bookmarks. setFragments runs last, after
     * every fragment is filled.
     */
    private void initViewPagerAdapter() {
        tocFragment
                .setTocTree(presenter.getTocTree(), getCurrentTOCElement(),
                        getCanReadParagraphIndex());
        if (!presenter.isDownloading) {
            noteFragment.setNotebookId(presenter.getContent() == null ? 0L :
                    presenter.getContent().getId());
            digestFragment.setNotebookId(presenter.getContent() != null ?
                    presenter.getContent().getId() : 0L);

            if (presenter != null) {
                List<MediaRecord> bookmarks =
                        presenter.getBookmarks();
                // getBookmarks must return an ArrayList for this cast to succeed.
                progressFragment.setItems((ArrayList<MediaRecord>) bookmarks);
            }
        }

        pagerAdapter.setFragments(fragments);
    }

    /**
     * Unlike onSearchInBookClick, this passes no results, position or keyword, so the search
     * screen starts empty.
     */
    private void onResourceSearchClick(Object view) {
        FragmentActivity activity = getActivity();
        ReadItem item = ReadItem.create(1);
        item.setContent(readParams.getContent());
        item.setCover(readParams.getCover() + "资源的文内搜索");
        MultiReadSearchActivity.start(activity, item);
    }

    /**
     * Opening the drawer also hides the menu bars; a second tap closes it.
     */
    private void toggleDrawer(Object view) {
        if (drawerLayout != null) {
            if (!drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                drawerLayout.openDrawer(Gravity.LEFT);
                hideMenuBar();
            } else {
                drawerLayout.closeDrawers();
            }
        }
    }

    private void onCloseBtnClick(Object view) {
        onCloseClick();
    }

    private void onShowActionMenuClick(Object view) {
        showActionMenu();
    }

    /**
     * Only locked items report reading time. Each call starts a new thread, so the request does
     * not run on the main-thread handler that schedules it.
     */
    private void uploadReadTimeIfNeeded() {
        if (readParams.isLocked()) {
            new Thread(() -> {
                uploadReadTime();
            }).start();
        }
    }

    /**
     * A null or unsuccessful response is only logged; nothing retries until the next timer tick.
     */
    private void uploadReadTime() {
        BaseResponse result =
                ReadTime.create(this, getReadPosition(), null);
        if (result == null
                || (result != null && !result.isSuccess())) {
            Log.e("crateTime", "时间记录失败！");
        }
    }

    /**
     * JSON from the presenter, or an empty string once the presenter is gone.
     */
    private String getReadPosition() {
        if (presenter != null) {
            return presenter.buildRecordTimeJson();
        }
        return "";
    }

    /**
     * Called when the reader reports unreadable content: refreshes chapter state and saves
     * progress.
     */
    private void refreshReadState() {
        if (presenter != null) {
            presenter.notifyChapterChange();
            presenter.saveReadProgress();
        }
    }

    /**
     * Despite the name, this opens the presenter's note dialog from ideaMenu.
     */
    private void onRefreshClick(Object view) {
        if (presenter != null) {
            presenter.showNoteDialog();
        }
    }

    /**
     * Clears all four tabs and both indicators, then marks the clicked one. Indicators per tab:
     * catalog shows the end indicator, thoughts none, notes the start one, bookmarks both. A view
     * that is none of the four leaves everything cleared.
     */
    public void leftCatalogClick(View view) {
        binding.drawerMenu.tabIndicatorStart.setVisibility(View.INVISIBLE);
        binding.drawerMenu.tabIndicatorEnd.setVisibility(View.INVISIBLE);
        binding.drawerMenu.catalogTab.setSelected(false);
        binding.drawerMenu.thoughtTab.setSelected(false);
        binding.drawerMenu.bookmarkTab.setSelected(false);
        binding.drawerMenu.noteTab.setSelected(false);
        if (view.equals(binding.drawerMenu.catalogTab)) {
            binding.drawerMenu.tabIndicatorEnd.setVisibility(View.VISIBLE);
            binding.drawerMenu.catalogTab.setSelected(true);
        }
        if (view.equals(binding.drawerMenu.thoughtTab)) {
            binding.drawerMenu.thoughtTab.setSelected(true);
        }
        if (view.equals(binding.drawerMenu.noteTab)) {
            binding.drawerMenu.tabIndicatorStart.setVisibility(View.VISIBLE);
            binding.drawerMenu.noteTab.setSelected(
                    true);
        }
        if (view.equals(binding.drawerMenu.bookmarkTab)) {
            binding.drawerMenu.tabIndicatorStart.setVisibility(View.VISIBLE);
            binding.drawerMenu.tabIndicatorEnd.setVisibility(View.VISIBLE);
            binding.drawerMenu.bookmarkTab.setSelected(true);
        }
    }

    /**
     * Draws each notebook's range with its line type and colour, then repaints once; an empty list
     * draws and repaints nothing.
     */
    public void showNotebookLines(ArrayList<Notebook> notebooks) {
        if (notebooks.size() > 0) {
            for (Notebook notebook : notebooks) {
                makeCrossLineColor((int) notebook.getStart(), (int) notebook.getEnd(), notebook.getLineType(),
                        notebook.getLineColor());
            }
            rePaint();
        }
    }

    /**
     * Applies the turn style, then adjusts orientation only if one is active: style 0 turns
     * orientation 1 into 2, styles 1 and 2 turn 2 into 1, and orientation 0 stays. showFirstLayout
     * and showEndOfBook use the same style mapping when they set an orientation.
     */
    public void initTurnPageStyle(final int turnStyle) {
        epubReader.setTurningOptions(turnStyle);
        if (turnStyle == 0) {
            if (getScrollViewOrientation() == 1) {
                setScrollOrientation(2);
            }
        } else if (turnStyle == 1) {
            if (getScrollViewOrientation() == 2) {
                setScrollOrientation(1);
            }
        } else if (turnStyle == 2) {
            if (getScrollViewOrientation() == 2) {
                setScrollOrientation(1);
            }
        }
    }

    /**
     * Sizes the inner cover layout to firstView's content box: a 1080 by 2000 view with 40 px
     * padding on every side gives 1000 by 1920. rest posts this call so firstView already has its
     * laid-out size.
     */
    private void adjustFirstViewSize() {
        LinearLayout readFirstLayout =
                (MyFirstOnMesureLinearLayout) firstView.findViewById
                        (2131231431);
        int layoutHeitht = firstView.getHeight()
                -
                firstView.getPaddingBottom() -
                firstView.getPaddingTop();
        int layoutWidth = firstView.getWidth()
                -
                firstView.getPaddingStart() -
                firstView.getPaddingEnd();
        readFirstLayout.getLayoutParams().height =
                layoutHeitht;
        readFirstLayout.getLayoutParams().width = layoutWidth;
        readFirstLayout.requestLayout();
    }

    /**
     * Code 1 is the night background: from 1 it switches to 0, from anything else to 1. The bars
     * are recoloured in applyBackgroundTheme only after the reader reports the change.
     */
    private void onBackgroundToggleClick(Object view) {
        if (1 == (epubReader.getBackGroundColor())) {
            EventBus.getDefault().post(new ToggleEvent(com.artifex.mupdf.fitz.R.color.color_F5F5F6, false));
            if (epubReader != null) {
                epubReader.setReaderBackgroundColor(0, new IEpubReader.IEpubBackgroundListener() {
                    @Override
                    public void onBackgroundChanged(boolean chage) {
                        applyBackgroundTheme();
                    }
                });
            }
        } else {
            EventBus.getDefault().post(new ToggleEvent(2131034196, false));
            if (epubReader != null) {
                epubReader.setReaderBackgroundColor(1, new IEpubReader.IEpubBackgroundListener() {
                    @Override
                    public void onBackgroundChanged(boolean chage) {
                        applyBackgroundTheme();
                    }
                });
            }
        }
    }

    /**
     * Opening the speed panel first marks the saved speed, speed50 when none is stored.
     */
    public void toggleFontPanel() {
        if (binding.voiceMenu.speedLayout.getVisibility() == View.GONE) {
            updateThemeSelection(SPUtils.getString(AppContext.getInstance(),
                    SpeedPreference.speedPreferenceKey, SpeedPreference.speed50));
            binding.voiceMenu.speedLayout.setVisibility(View.VISIBLE);
        } else {
            binding.voiceMenu.speedLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isOnlineRead() {
        return super.isOnlineRead();
    }

    /**
     * Recolours the bars to match the reader background code and records the code in
     * MultiWindowHelper, where ActionMenuPopup reads it. Codes 0 to 4 each pick their own colour;
     * any other code leaves the bars white.
     */
    private void applyBackgroundTheme() {
        int bg = epubReader.getBackGroundColor();

        MultiWindowHelper.setWindowMode(bg);
        int color = getResources().getColor(galronor.netsdk.R.color.white);
        int normalBg = 0;
        int threadId = com.artifex.mupdf.fitz.R.drawable.read_seekbar_thumb;
        int nightId = com.artifex.mupdf.fitz.R.color.color_F5F5F6;
        switch (bg) {
            case 0:
                color = getResources().getColor(com.artifex.mupdf.fitz.R.color.color_F5F5F6);
                normalBg = 0;
                break;
            case 1:
                nightId = 2131034196;
                color = getResources().getColor(2131034196);
                normalBg = 1;
                threadId = 2131165733;
                break;
            case 2:
                nightId = 2131034458;
                color = getResources().getColor(2131034458);
                break;
            case 3:
                nightId = 2131034459;
                color = getResources().getColor(2131034459);
                break;
            case 4:
                nightId = 2131034460;
                color = getResources().getColor(2131034460);
                break;
        }
        binding.topMenu.topBarLayout.
                setBackgroundColor(color);
        binding.bottomMenu.bottomBarLayout.setBackgroundColor(color);
        binding.bottomMenu.progressSeekBar.setThumb(getResources().getDrawable(threadId));
        // Only code 1 counts as night here: the button then offers day mode and the ToggleEvent
        // carries false; every other code offers night mode and carries true.
        if (normalBg != 0) {
            binding.bottomMenu.nightModeText.setText("日间");
            EventBus.getDefault().post(new ToggleEvent(nightId, false));
        } else {
            binding.bottomMenu.nightModeText.setText("夜间");
            EventBus.getDefault().post(new ToggleEvent(nightId, true));
        }
    }

    /**
     * Selects exactly the matching speed button; an unknown code leaves the selection as it was.
     */
    private void updateThemeSelection(String thmeCode) {
        if (SpeedPreference.speed40.equals(thmeCode)) {
            binding.voiceMenu.speed40Button.setSelected(true);
            binding.voiceMenu.speed50Button.setSelected(false);
            binding.voiceMenu.speed75Button.setSelected(false);
            binding.voiceMenu.speed100Button.setSelected(false);
        } else if (SpeedPreference.speed50.equals(thmeCode)) {
            binding.voiceMenu.speed40Button.setSelected(false);
            binding.voiceMenu.speed50Button.setSelected(true);
            binding.voiceMenu.speed75Button.setSelected(false);
            binding.voiceMenu.speed100Button.setSelected(false);
        } else if (SpeedPreference.speed75.equals(thmeCode)) {
            binding.voiceMenu.speed40Button.setSelected(false);
            binding.voiceMenu.speed50Button.setSelected(false);
            binding.voiceMenu.speed75Button.setSelected(true);
            binding.voiceMenu.speed100Button.setSelected(false);
        } else if (SpeedPreference.speed100.equals(thmeCode)) {
            binding.voiceMenu.speed40Button.setSelected(false);
            binding.voiceMenu.speed50Button.setSelected(false);
            binding.voiceMenu.speed75Button.setSelected(false);
            binding.voiceMenu.speed100Button.setSelected(true);
        }
    }

    /**
     * Each speed handler saves its speed, restarts speaking through the presenter and marks its
     * button; onThemeWhiteClick is the speed40 handler.
     */
    private void onThemeWhiteClick(Object view) {
        SPUtils.putString(AppContext.getInstance(), SpeedPreference.speedPreferenceKey,
                SpeedPreference.speed40);
        if (presenter != null) {
            presenter.startSpeaking();
        }
        updateThemeSelection(SpeedPreference.speed40);
    }

    private void onThemeSepiaClick(Object view) {
        SPUtils.putString(AppContext.getInstance(), SpeedPreference.speedPreferenceKey,
                SpeedPreference.speed50);
        if (presenter != null) {
            presenter.startSpeaking();
        }
        updateThemeSelection(SpeedPreference.speed50);
    }

    private void onThemeDarkClick(Object view) {
        SPUtils.putString(AppContext.getInstance(), SpeedPreference.speedPreferenceKey,
                SpeedPreference.speed75);
        if (presenter != null) {
            presenter.startSpeaking();
        }
        updateThemeSelection(SpeedPreference.speed75);
    }

    private void onThemeGreenClick(Object view) {
        SPUtils.putString(AppContext.getInstance(), SpeedPreference.speedPreferenceKey,
                SpeedPreference.speed100);
        if (presenter != null) {
            presenter.startSpeaking();
        }
        updateThemeSelection(SpeedPreference.speed100);
    }

    /**
     * Stops speech and hides the voice panel.
     */
    private void onStopSpeakClick(Object view) {
        speechSynthesizer.stopSpeaking();
        voiceView.setVisibility(View.GONE);
    }

    /**
     * The end page refuses with a toast that listening is not supported there. Otherwise it leaves
     * the cover, asks for storage and internet permissions, and starts speaking with the voice
     * panel shown only when all are granted; permanently denied ones open the app settings.
     * hideBar runs once the request is issued, whatever its result.
     */
    private void onStartSpeakClick(Object view) {
        if (presenter != null) {
            if (isShowEnd()) {
                ToastUtils.showCustomToast(getContext(), "结束页不支持听书！", galronor.netsdk.R.layout.custom_toast_layout, Toast.LENGTH_SHORT, Gravity.CENTER);
                return;
            }

            if (isShowFirst()) {
                hideFirstLayout();
            }
            PermissionRequester permission = PermissionRequester.with(getActivity());
            permission.permission("android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.INTERNET",
                    "android.permission.MANAGE_EXTERNAL_STORAGE");
            permission.request(new PermissionCallback() {
                @Override
                public void onDenied(List<String> permissions, boolean hasForever) {
                    if (hasForever) {
                        Log.e(logTag, "onDenied:被永久拒绝授权，请手动授予权限");
                        PermissionRequester.openSettings(getActivity(), permissions);
                    } else {
                        Log.e(logTag, "onDenied:权限获取失败");
                    }
                }

                @Override
                public void onGranted(List<String> permissions, boolean allRight) {
                    String message = "SDK获取系统权限成功:" + allRight;
                    for (int i = 0; i < permissions.size(); i++) {
                        String item = "获取到的权限有：" + permissions.get(i);
                    }
                    if (allRight) {
                        presenter.startSpeaking();
                        voiceView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        hideBar();
    }

    /**
     * Created on first use with the reader's current turn style and shown only while its
     * isDismissAllowed check passes.
     */
    private void showTurnStylePopup(Object view) {
        if (brightnessPopup == null && epubReader != null) {
            brightnessPopup = new BrightnessPopup(getContext(), epubReader.getTurnStyle());
        }
        if (brightnessPopup.isDismissAllowed()) {
            brightnessPopup.show(binding.bottomMenu.settingsButton);
        }
    }

    /**
     * Same steps as onNextChapterClick; it backs the next-chapter text label.
     */
    private void onNextPageClick(Object view) {
        navigating = true;
        if (isShowFirst()) {
            if (getActivity() != null) {
                scroll(ScreenUtil.getScreenWidth(getActivity()));
            }
            hideFirstView();
            setScrollOrientation(0);
        }
        if (getNextTOCEElement() != null) {
            gotoTocTree(getNextTOCEElement());
        } else {
            runPageForward(true, true);
        }
    }

    /**
     * One reused popup, anchored under the more button.
     */
    private void showActionMenu() {
        if (actionMenu == null) {
            actionMenu = new ActionMenuPopup(getContext());
        }
        if (actionMenu.isDismissAllowed()) {
            actionMenu.show(binding.topMenu.moreButton);
        }
    }

    /**
     * Sets the end page texts and buttons. atEnd means the whole book was read; false means the
     * readable part ended. onClick chooses its action by comparing actionButton's text, so the
     * labels set here decide what a tap does.
     */
    private void updateEndViewState(boolean atEnd) {
        if (atEnd) {
            if (presenter.ordered) {
                endMessage.setText(getResources().getString(com.artifex.mupdf.fitz.R.string.prodation_over_text1));
            } else {
                endMessage.setText(getResources().getString(com.artifex.mupdf.fitz.R.string.prodation_over_text));
            }
            if (readParams != null) {
                // Unlocked items hide the start layout and both action controls; locked ones show
                // them with the comment prompt.
                if (!readParams.isLocked()) {
                    endLayoutStart.setVisibility(View.GONE);
                    recommendTopText.setVisibility(View.GONE);
                    actionButton.setVisibility(View.GONE);
                    secondActionText.setVisibility(View.GONE);
                } else {
                    endLayoutStart.setVisibility(View.VISIBLE);
                    recommendTopText.setText(getResources().getString(2131689949));
                    actionButton.setText(getResources().getString(com.artifex.mupdf.fitz.R.string.go_comment));
                    secondActionText.setVisibility(View.VISIBLE);
                }
            }
        } else {
            endMessage.setText(getResources().getString(com.artifex.mupdf.fitz.R.string.prodation_over_text));
            endLayoutStart.setVisibility(View.GONE);
            secondActionText.setVisibility(View.GONE);
            // GlobalState.isRunning is the same test used elsewhere to send users to login; when
            // false, the button just gets a fixed label.
            if (GlobalState.isRunning) {
                UserInfo user = GlobalState.userInfo;
                if (user != null) {
                    // A user without an organization, or with organization state 1 or 4 and a
                    // warning of 0 or less, gets the verify label and the method ends. The warning
                    // must be an integer string, since parseInt throws otherwise.
                    if (user.getOrganization() == null) {
                        actionButton.setText("去认证");
                        return;
                    }
                    if ((GlobalState.userInfo.getOrganization().getState() == 1
                            || GlobalState.userInfo.getOrganization().getState() == 4)
                            && GlobalState.userInfo.getOrganization().getWarning() != null
                            && Integer.parseInt(GlobalState.userInfo.getOrganization().getWarning()) <= 0) {
                        actionButton.setText("去认证");
                        return;
                    }
                }
                if (presenter.getContent() != null) {
                    // A TryReadAll entry other than "1" hides the prompt and the button.
                    if (presenter.getContent().getExtendData().containsKey("TryReadAll")
                            && !"1".equals(presenter.getContent().getExtendData().get("TryReadAll"))) {
                        recommendTopText.setVisibility(View.GONE);
                        actionButton.setVisibility(View.GONE);
                    } else {
                        if (!presenter.getContent().getIsRecommend()) {
                            Organization organization = presenter.organization;
                            if (organization == null || organization.getRecommendType() != 0) {
                                Organization organization1 = presenter.organization;
                                // && binds tighter than ||, so the third code selects the
                                // alternate background on its own, while the first two also need
                                // the organization id to match.
                                if (organization1 != null && organization1.getId() == 981465L
                                        && ("P00001-01".equals(presenter.content.getAqrId())
                                        || "P00109-01".equals(presenter.getContent().getAqrId()))
                                        || "P00251-01".equals(presenter.getContent().getAqrId())) {
                                    actionButton.setBackgroundResource(2131034242);
                                } else {
                                    actionButton.setBackgroundResource(com.artifex.mupdf.fitz.R.color.orange_one);
                                }
                                actionButton.setText(getResources().getString(2131689933));
                                return;
                            }
                        }
                        // Reached for recommended content or an organization with recommend type
                        // 0: the label is set but the button is hidden.
                        actionButton.setText(getResources().getString(2131689956));
                        actionButton.setVisibility(View.GONE);
                    }
                }
            } else {
                actionButton.setText(getResources().getString(2131689843));
            }
        }
    }

    /**
     * Progress 37 of max 120 gives "37/120".
     */
    private String makeProgressText(int progress, int max) {
        return progress + "/" + max;
    }

    private void onFontPanelClick(Object view) {
        toggleFontPanel();
    }

    /**
     * The two ids are the ones initEndView looks up for actionButton and secondActionText; the
     * second only shares.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != 2131232149) {
            if (id == 2131232374) {
                if (presenter != null) {
                    presenter.requestShare();
                }
            }
        } else {
            // Logged-out users go to login first. Otherwise the action follows the label: go
            // verify opens identification, recommend for purchase refreshes the organization, go
            // comment opens comments, and confirm pauses the presenter.
            if (!GlobalState.isRunning) {
                LoginActivity.start3(getActivity());
                return;
            }
            if ("去认证".equals(actionButton.getText())) {
                IdentificationActivity2.start(getActivity());
            } else if ("立即荐购".equals(actionButton.getText())) {
                if (presenter != null) {
                    presenter.refreshOrganization(new Consumer() {
                        @Override
                        public void accept(Object obj) {
                            // After the refresh, blocked organization and code pairs get a
                            // three-second toast and stop; an Integer result opens the buy dialog
                            // and a String result is toasted.
                            if (presenter.organization != null && presenter.organization.getId() == 981465L
                                    && ("P00001-01".equals(presenter.content.getAqrId())
                                    || "P00109-01".equals(presenter.content.getAqrId()))) {
                                ToastUtils.showToastWithDuration(getActivity(), "本校暂不采购电子工业出版社和机械工业出版社的电子书，故不支持读者荐购!", 3000, Gravity.CENTER);
                                return;
                            }
                            if ("P00251-01".equals(presenter.content.getAqrId())) {
                                ToastUtils.showToastWithDuration(getActivity(), "本社暂不支持荐购采选模式", 3000, Gravity.CENTER);
                                return;
                            }
                            if (obj instanceof Integer) {
                                onBuyClick();
                            } else if (obj instanceof String && getContext() != null) {
                                Toast.makeText(getContext(), (String) obj, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            } else if ("去评论".equals(actionButton.getText())) {
                openCommentPage();
            } else if ("确定".equals(actionButton.getText())) {
                presenter.onPause();
            }
        }
    }

    private void openCommentPage() {
        if (presenter.getContent() != null) {
            CommentActivity.launch(getActivity(), presenter.getContent());
        }
    }

    /**
     * Missing content shows a resource error toast; content already recommended does nothing.
     */
    private void onBuyClick() {
        if (presenter.getContent() == null) {
            ToastUtil.showShort("资源错误");
            return;
        }
        if (presenter.getContent().getIsRecommend()) {
            return;
        }
        if (purchaseDialog == null) {
            purchaseDialog = new RecommendDialog(getActivity(),
                    presenter.getContent(), false,
                    new Consumer<Serializable>() {
                        @Override
                        public void accept(Serializable obj) {
                            FragmentActivity activity = getActivity();
                            String message = (String) obj;
                            ToastUtils.showToastWithDuration(activity, message, 5000, Gravity.CENTER);
                            // Success is read from the message text, which must contain the words
                            // for success or for an already sent recommendation. Then the new
                            // state is broadcast, book details reload, and the dialog closes.
                            if (obj instanceof String && (message.contains("成功") || message.contains("请勿重复荐购"))) {
                                EventBus bus = EventBus.getDefault();
                                ToggleState state = new ToggleState(true, presenter.getContent().getObjectType());
                                state.setLabel(message);
                                bus.post(state);
                                if (presenter != null) {
                                    presenter.loadBookDetail(new Consumer<Object>() {
                                        @Override
                                        public void accept(Object o) {
                                            presenter.notifyChapterChange();
                                            // After the reload, a fully read book saves progress
                                            // for free items the reader marked unreadable and
                                            // returns to orientation 0; otherwise the end page is
                                            // shown again.
                                            if (getReadPercentage() >= 1.0) {
                                                if (readParams != null && readParams.isFree() && !presenter.isReadable) {
                                                    presenter.saveCurrentProgress();
                                                }
                                                presenter.setOrientation(0);
                                            } else {
                                                showEndOfBook();
                                            }
                                        }
                                    });
                                }
                                purchaseDialog.dismiss();
                            }
                        }
                    });
            purchaseDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
        }
        if (presenter != null) {
            // The purchase flag is refreshed before each show, because the dialog is built only
            // once.
            purchaseDialog.setBookPurchase(presenter.isRecommendBuy);
        }
        purchaseDialog.show();
    }

    /**
     * Superclass first, then the reader is stored and forwarded; presenter must already exist, as
     * setReader is called on it without a check.
     */
    @Override
    protected void init(IEpubReader reader) {
        super.init(reader);
        epubReader = reader;
        presenter.setReader(reader);
    }

    /**
     * Remembers scrollToEnd for the end page; when content is not readable, chapter state is
     * refreshed and progress saved.
     */
    @Override
    public void canRead(boolean canRead, boolean scrollToEnd) {
        scrollToEndFlag = scrollToEnd;
        if (!canRead) {
            refreshReadState();
            getClass().getSimpleName();
        }
    }

    public void closeDrawers() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawers();
        }
    }

    /**
     * Clears navigating and, if the cover is shown, hides it and goes back to orientation 0.
     */
    @Override
    public void hideFirstLayout() {
        navigating = false;
        if (isShowFirst()) {
            hideFirstView();
            setScrollOrientation(0);
        }
    }

    @Override
    public void hideEndLayout() {
        navigating = false;
        hideEndView();
    }

    /**
     * Shows the cover page with orientation 2 for turn style 0 and 1 for styles 1 and 2, hides
     * bookmark and search, and scrolls to the start.
     */
    @Override
    public void showFirstLayout() {
        Log.e("showFirstLayout", "showFirstLayout");
        showFirstViewVisibility();
        int turnMode = getTurnStyle();
        if (turnMode == 0) {
            setScrollOrientation(2);
        } else if (turnMode == 1 || turnMode == 2) {
            setScrollOrientation(1);
        }
        hideTurnHint();
        scrollToStart();
    }

    /**
     * Hides bookmark and search and sets scrollHintHidden, which changes how showMenuBar brings
     * them back.
     */
    private void hideTurnHint() {
        scrollHintHidden = true;
        binding.topMenu.topActions.bookmarkButton.setVisibility(View.GONE);
        binding.topMenu.topActions.searchButton.setVisibility(View.GONE);
    }

    /**
     * This and the getters below return null, an empty string or 0 when the reader or presenter is
     * missing.
     */
    public FBReaderApp.CurrentBookmark getCurrentBookmark2() {
        if (epubReader != null) {
            return epubReader.getCurrentBookmark();
        }
        return null;
    }

    public String getCurrentPageContent() {
        return epubReader != null ? epubReader.getCurrentContent() : "";
    }

    public String getCurrentChapterTitle() {
        if (epubReader != null) {
            return epubReader.getCurrentTocTitle();
        }
        return "";
    }

    public Content getCurrentBook() {
        if (presenter != null) {
            return presenter.getContent();
        }
        return null;
    }

    @Override
    public long getContentId() {
        if (presenter != null && presenter.getContent() != null) {
            return presenter.getContent().getId();
        }
        return 0L;
    }

    /**
     * Skipped while downloading. The end page is built first so atEnd is current before
     * recommendations are requested, and logged-out users are then sent to login.
     */
    @Override
    public void showEndView() {
        if (!presenter.isDownloading) {
            showEndOfBook();
            scrollToEnd(scrollToEndFlag);
            if (presenter != null) {
                if (atEnd) {
                    presenter.loadRecommendations();
                }
            }
            if (!GlobalState.isRunning) {
                LoginActivity.start3(getActivity());
            }
        }
    }

    /**
     * Stops speech and hides the voice panel, computes atEnd, sets the orientation for the turn
     * style, and shows the end view both here and in the reader. The scroll to the end runs only
     * for a navigating jump, which is then cleared.
     */
    public void showEndOfBook() {
        if (speechSynthesizer != null) {
            speechSynthesizer.stopSpeaking();
            voiceView.setVisibility(View.GONE);
        }
        hideTurnHint();
        if (epubReader != null) {
            atEnd = epubReader.getReadPercentage() >= 1.0;
            Log.e("MyHorizontalScrollView", "showEnd");
            endLayoutStart.setEnd(atEnd);
            endLayoutEnd.setEnd(atEnd);
            int turnMode = getTurnStyle();
            if (turnMode == 0) {
                setScrollOrientation(2);
            } else if (turnMode == 1 || turnMode == 2) {
                setScrollOrientation(1);
            }
            showEndViewVisibility(true);
            updateEndViewState(atEnd);
            IEpubReader reader = epubReader;
            if (reader != null) {
                reader.showEndViewVisibility(true);
            }
            if (navigating) {
                scrollToEnd(scrollToEndFlag);
                navigating = false;
            }
        }
    }

    /**
     * Opens the presenter's note dialog for the given text range.
     */
    @Override
    public void showNotes(int start, int end) {
        if (presenter != null) {
            presenter.showNoteDialogAt(start, end);
        }
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    /**
     * Hosts that are not a FragmentCallback leave host null, and onCloseClick then does nothing.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof FragmentCallback) {
            host = (FragmentCallback) activity;
        }
    }

    /**
     * Reports this fragment through the host's onFragmentAttached; without a host nothing happens.
     */
    public void onCloseClick() {
        if (host != null) {
            host.onFragmentAttached(this);
        }
    }

    /**
     * The host activity must implement SidebarCallback, otherwise creation fails with
     * ClassCastException. EventBus registration and the speech and argument setup happen here,
     * before any view exists.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!(getActivity() instanceof SidebarCallback)) {
            throw new ClassCastException(
                    "Hosting Activity must implement SidebarCallback");
        }
        hostCallback = (SidebarCallback) getActivity();
        EventBus.getDefault().register(this);
        initSpeechAndParams();
    }

    /**
     * Order matters: the presenter comes first so the binding can take it as view model, and the
     * binding exists before super.onViewCreated, since bindChildView returns its root. initViews
     * then reads both, and initSpeechAndParams2 opens the book after the views are in place.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        presenter = new MultiReadViewModel(this, readParams, epubReader);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), 2131427848, null, false);
        binding.setViewModel(presenter);
        binding.executePendingBindings();
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initSpeechAndParams2();
        initRxBinding();
        loadUnderlines();
        applyBackgroundTheme();
        setIsLoadDefaultImage(false);
    }

    /**
     * Menus start hidden on each resume and chapter state is refreshed.
     */
    @Override
    public void onResume() {
        super.onResume();
        hideMenuBar();
        presenter.notifyChapterChange();
        Log.e("idea", "onResume");
    }

    @Override
    protected View bindChildView() {
        return binding.getRoot();
    }

    /**
     * Ignored when there is no activity or it is already finishing.
     */
    public void openLoginAndFinish() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            LoginActivity.start3(getActivity());
            getActivity().finish();
        }
    }

    /**
     * Spacing for the end-page recommendation grid: the first item gets no left gap, later items
     * get the spacing on both sides, and the last item loses its right gap. With three items and
     * spacing 10: item 0 left 0, item 1 left and right 10, item 2 left 10 and right 0.
     */
    public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public ItemSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildPosition(view) == 0) {
                outRect.left = 0;
            } else {
                outRect.left = outRect.right = spacing;
            }
            if (parent.getChildPosition(view) == recommendAdapter.getItemCount() - 1) {
                LogUtils.debug("getItemOffsets", recommendAdapter.getItemCount() - 1);
                outRect.right = 0;
            }
        }
    }

    /**
     * Syncs progress, resets the presenter flag, applies font size and turn style, and saves
     * progress. Locked items then start the reading-time timer; others are marked local.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onLoadSuccess(String fileName) {
        if (presenter != null) {
            presenter.syncProgress();
        }

        if (epubReader != null) {
            if (presenter != null) {
                presenter.setFlag(Boolean.FALSE);
            }
            epubReader.setFontSize(getContext());
            initTurnPageStyle(epubReader.getTurnStyle());
            presenter.saveCurrentProgress();
        }
        if (readParams.isLocked()) {
            startReadTimer();
        } else {
            setIsLocal(true);
        }
    }

    @Override
    public void onLoadFailure(String fileName) {
        super.onLoadFailure(fileName);
    }

    /**
     * Any brightness event hides the menu bars.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BrightnessEvent eventBean) {
        if (eventBean != null) {
            hideMenuBar();
        }
    }

    // Reports the reading time every 15 seconds.
    public void startReadTimer() {
        timerHandler = new Handler();
        timerTask = new Runnable() {
            @Override
            public void run() {
                // The first run comes 15 s after start; each run reschedules itself only while
                // timerHandler is set, so onDestroyView ends the loop by nulling it.
                uploadReadTimeIfNeeded();
                if (timerHandler != null) {
                    timerHandler.postDelayed(this, 15000L);
                }
            }
        };
        timerHandler.postDelayed(timerTask, 15000L);
    }

    /**
     * Only saved states act: position 1 loads notes for the notebook, 2 replaces it in the list, 3
     * removes it; other positions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NotebookState success) {
        LogUtils.info("onEventMainThread", "onEventMainThread: eventBean" +
                ".success:" + success.saved);
        if (success != null && success.saved) {
            int position = success.position;
            switch (position) {
                case 1:
                    presenter.loadNotesAt(success.notebook);
                    break;
                case 2:
                    presenter.replaceNotebookInList(success.notebook);
                    break;
                case 3:
                    presenter.removeNotebook(success.notebook);
                    break;
            }
        }
    }

    /**
     * Stops and destroys the synthesizer, releases the presenter, cancels the bar animations and
     * unregisters from EventBus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ToastUtil.closeDialog();
        if (speechSynthesizer != null) {
            speechSynthesizer.stopSpeaking();
            speechSynthesizer.destroy();
        }

        if (presenter != null) {
            presenter.release();
            presenter = null;
        }
        presenter = null;

        // The four animations are loaded together, so one check covers all of them.
        if (menuShowAnim != null) {
            menuShowAnim.cancel();
            menuHideAnim.cancel();
            bottomShowAnim.cancel();
            bottomHideAnim.cancel();
        }
        ToastUtils.cancelToast();
        EventBus.getDefault().unregister(this);
        Log.e("idea", "onDestroy--MultiReadFragment");
    }

    /**
     * Removing the pending runnable and nulling the handler stops the timer, because the runnable
     * reschedules only while the handler is set.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (timerHandler != null) {
            if (timerTask != null) {
                timerHandler.removeCallbacks(timerTask);
            }
        }
        timerHandler = null;
        timerTask = null;
    }

    /**
     * Toggles by the top bar's current visibility; does nothing before initViews has found the
     * bars.
     */
    private void toggleMenu() {
        if (topBar != null) {
            if (topBar.isShown()) {
                hideMenuBar();
            } else {
                showMenuBar();
            }
        }
    }

    private void loadMenuAnimations() {
        if (menuShowAnim == null) {
            menuShowAnim = AnimationUtils.loadAnimation(getContext(), com.galronor.kezhiphone.R.anim.top_bar_show);
            menuHideAnim = AnimationUtils.loadAnimation(getContext(), com.galronor.kezhiphone.R.anim.top_bar_hide);
            bottomShowAnim = AnimationUtils.loadAnimation(getContext(), com.galronor.kezhiphone.R.anim.bottom_bar_show);
            bottomHideAnim = AnimationUtils.loadAnimation(getContext(), com.galronor.kezhiphone.R.anim.bottom_bar_hide);
        }
    }

    /**
     * Each bar animates out and is set GONE at once; FlagEvent(false) tells subscribers the menu
     * is hidden, and the action menu closes with it.
     */
    private void hideMenuBar() {
        Log.e("MultiReadFragment", "hideMenuBar");
        loadMenuAnimations();
        topBar.startAnimation(menuHideAnim);
        topBar.setVisibility(View.GONE);
        bottomBar.startAnimation(bottomHideAnim);
        bottomBar.setVisibility(View.GONE);
        EventBus.getDefault().post(new FlagEvent(false));
        if (actionMenu != null) {
            actionMenu.dismiss();
        }
    }

    /**
     * Offline reading hides the tool buttons and the more button. With a scroll orientation active
     * and scrollHintHidden set, bookmark and search return only at the scroll start, checking
     * scrollX for orientation 1 and scrollY for 2, and never on the cover page; otherwise they are
     * shown.
     */
    void showMenuBar() {
        Log.e("MultiReadFragment", "showMenuBar");
        loadMenuAnimations();
        if (presenter != null && !presenter.isOnline) {
            binding.topMenu.topActions.toolsLayout.setVisibility(View.GONE);
            binding.topMenu.moreButton.setVisibility(View.GONE);
        }
        if (getScrollViewOrientation() != 0 && scrollHintHidden) {
            if (getScrollViewOrientation() == 1) {
                if (getScrollX() == 0 && !isShowFirst()) {
                    binding.topMenu.topActions.bookmarkButton.setVisibility(View.VISIBLE);
                    binding.topMenu.topActions.searchButton.setVisibility(View.VISIBLE);
                } else {
                    binding.topMenu.topActions.bookmarkButton.setVisibility(View.GONE);
                    binding.topMenu.topActions.searchButton.setVisibility(View.GONE);
                }
            } else if (getScrollViewOrientation() == 2) {
                if (getScrollY() == 0 && !isShowFirst()) {
                    binding.topMenu.topActions.bookmarkButton.setVisibility(View.VISIBLE);
                    binding.topMenu.topActions.searchButton.setVisibility(View.VISIBLE);
                } else {
                    binding.topMenu.topActions.bookmarkButton.setVisibility(View.GONE);
                    binding.topMenu.topActions.searchButton.setVisibility(View.GONE);
                }
            }
        } else {
            binding.topMenu.topActions.bookmarkButton.setVisibility(View.VISIBLE);
            binding.topMenu.topActions.searchButton.setVisibility(View.VISIBLE);
        }
        topBar.startAnimation(menuShowAnim);
        topBar.setVisibility(View.VISIBLE);
        bottomBar.startAnimation(bottomShowAnim);
        bottomBar.setVisibility(View.VISIBLE);
        // Refreshes the seek bar as the bar appears, then announces FlagEvent(true).
        setupNavigation();
        EventBus.getDefault().post(new FlagEvent(true));
    }

    /**
     * The image must hold an AnimationDrawable; a null image or drawable is ignored.
     */
    public static void stopAnimation(ImageView img) {
        if (img == null) {
            return;
        }
        AnimationDrawable animationDrawable =
                (AnimationDrawable) img.getDrawable();
        if (animationDrawable == null) {
            return;
        }
        animationDrawable.stop();
    }

    /**
     * Loads the loading animation into the image and starts it.
     */
    public void startAnimation(ImageView img) {
        if (img == null) {
            return;
        }
        img.setImageResource(galronor.netsdk.R.drawable.loading_anim);
        AnimationDrawable animationDrawable =
                (AnimationDrawable) img.getDrawable();
        if (animationDrawable == null) {
            return;
        }
        animationDrawable.start();
    }

    /**
     * Registers as the host's current fragment each time it starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        hostCallback.setCurrentFragment(this);
    }

    void onEmptyHook() {
    }

    // Left third pages back, right third pages forward, the middle toggles the menu.
    @Override
    public void onScreenClicked(int x, int y) {
        if (epubReader != null) {
            // Thirds of the measured root width: at 1080 px, x below 360 pages back, above 720
            // pages forward, and 360 to 720 toggles the menu. With turn style 0, side taps do not
            // page.
            int mile = binding.getRoot().getMeasuredWidth() / 3;
            if (x < mile) {
                if (epubReader.getTurnStyle() != 0) {
                    navigating = true;
                    epubReader.runPageForward(false, false);
                }
            } else if (x > mile * 2) {
                if (epubReader.getTurnStyle() != 0) {
                    navigating = true;
                    epubReader.runPageForward(true, false);
                }
            } else {
                toggleMenu();
            }
        }
    }

    /**
     * Forward page changes save progress; an open voice panel restarts speech for the new page;
     * the seek bar is synced either way.
     */
    @Override
    public void onPageChanged(boolean forward) {
        if (presenter != null) {
            if (forward) {
                presenter.saveProgressAndCheckPublic();
            }
            if (voiceView.getVisibility() == View.VISIBLE) {
                presenter.startSpeaking();
            }
        }
        setupNavigation();
    }

    /**
     * Shows a page/total popup above the seek bar thumb while dragging and jumps to that page on
     * release.
     */
    private class ProgressPopupListener implements SeekBar.OnSeekBarChangeListener {
        private int progressValue;
        private int maxValue;
        private PopupWindow popup;
        private LinearLayout popupContainer;
        private TextView progressText;
        private int[] location;

        /**
         * The popup takes no touches and only labels the drag.
         */
        public ProgressPopupListener(Context context) {
            popup = new PopupWindow(context);
            popup.setAnimationStyle(2131755576);
            popup.setTouchable(false);
            popup.setOutsideTouchable(false);
            popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            View content = LayoutInflater.from(context)
                    .inflate(2131427775, null);
            popup.setContentView(content);
            popupContainer = (LinearLayout) content
                    .findViewById(2131231760);
            progressText = (TextView) content
                    .findViewById(2131232488);
            // Filled with the seek bar's screen position in onStartTrackingTouch and read by
            // calcThumbX.
            location = new int[2];
        }

        /**
         * Popup x centred over the thumb: progress 50 of 100 on a 1000 px bar gives 0.5 × 1000 ×
         * 0.95 = 475, plus thumb offset, the bar's screen x and left padding, minus half the popup
         * width.
         */
        private int calcThumbX(SeekBar bar, int progress) {
            return (int) ((float) progress / bar.getMax() * bar.getWidth() * 0.95F + bar.getThumbOffset()
                    + location[0] + bar.getPaddingLeft() - popupContainer.getWidth() / 2);
        }

        /**
         * Offset from the screen bottom to 10 px above the bottom bar's top, for a popup placed
         * with Gravity.BOTTOM: screen height 2340 with the bar top at 2100 gives 250.
         */
        private int calcPopupY() {
            int[] viewLocation = new int[2];
            bottomBar.getLocationOnScreen(viewLocation);
            return ScreenUtils.getRealScreenHeight(getContext()) - viewLocation[1] + 10;
        }

        /**
         * Only user drags update the popup; progress 0 is shown as 1, and update with -1 sizes
         * keeps the current size.
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            if (fromUser) {
                progressValue = progress;
                maxValue = seekBar.getMax();
                progressText.setText(makeProgressText(progressValue == 0 ? 1
                        : progressValue, maxValue));
                int x = calcThumbX(seekBar, progress);
                int y = calcPopupY();
                popup.update(x, y, -1, -1);
            }
        }

        /**
         * Captures the bar position before calcThumbX uses it, then shows the popup.
         */
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            int progress = seekBar.getProgress();
            int max = seekBar.getMax();
            progressText.setText(makeProgressText(
                    progress == 0 ? 1 : progress, max));
            seekBar.getLocationOnScreen(location);
            int x = calcThumbX(seekBar, seekBar.getProgress());
            int y = calcPopupY();
            popup.showAtLocation(seekBar, Gravity.START | Gravity.BOTTOM, x,
                    y);
        }

        /**
         * Closes the popup, returns to orientation 0 and jumps to the last value onProgressChanged
         * recorded, then hides the bars if they are showing.
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            popup.dismiss();
            setScrollOrientation(0);
            navigating = true;
            presenter.gotoPage(progressValue);
            if (topBar.isShown()) {
                Log.e("MultiReadFragment", "onStopTrackingTouch");
                hideMenuBar();
            }
        }
    }

    /**
     * params[0] must be an UnderlineRegion or null; the selection popup is handled here, so true
     * is returned.
     */
    @Override
    public boolean showOwnCopyPopup(Object... params) {
        showMyCopyPopup((ZLTextView.UnderlineRegion) params[0]);
        return true;
    }

    /**
     * Refreshes the open selection popup for a changed region.
     */
    @Override
    protected void setPopupShowPanelRegion(ZLTextView.UnderlineRegion region) {
        if (underlinePopup != null) {
            underlinePopup.updateRegion(region);
        }
    }

    /**
     * A new popup is built for every selection. The night read mode selects the dark look.
     */
    private void showMyCopyPopup(ZLTextView.UnderlineRegion region) {
        boolean darkMode = EpubHelper.getReadMode(getContext()) == EpubHelper.MODE_NIGHT;
        underlinePopup = new UnderlineMenuPopup(
                getContext(), darkMode, region
        );
        underlinePopup.show(binding.getRoot());
    }

    /**
     * More-button menu with comment, share and feedback items; its colours follow the window mode.
     */
    private class ActionMenuPopup extends SpecialPopupWindow {
        ReadActionMenuBinding binding;

        public ActionMenuPopup(Context context) {
            super(-2, -2);
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), 2131427793, null, false);
            binding.setViewModel(presenter);
            setContentView(binding.getRoot());
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            setAnimationStyle(org.geometerplus.zlibrary.ui.android.R.style.popupwindow_to_bottom);
            setTouchable(true);
            setOutsideTouchable(true);
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            bindClicks();
            applyTheme();
        }

        @SuppressLint("CheckResult")
        private void bindClicks() {
            getFilterClickEvent(binding.commentItem).subscribe(event -> onCommentClick(event));
            getFilterClickEvent(binding.shareItem).subscribe(event -> onShareClick(event));
            getFilterClickEvent(binding.feedbackItem).subscribe(event -> onFeedbackClick(event));
        }

        /**
         * Logged-out users go to login and the menu stays open.
         */
        private void onCommentClick(Object view) {
            if (!GlobalState.isRunning) {
                LoginActivity.start3(getActivity());
                return;
            }
            if (readParams.getContent() != null) {
                CommentActivity.launch(getActivity(), readParams.getContent());
            }
            dismiss();
        }

        private void onShareClick(Object view) {
            if (presenter != null && presenter.getContent() != null) {
                presenter.requestShare();
            }
            dismiss();
        }

        /**
         * Sends title, id, a position string and an EPUB flag. With a scroll orientation active
         * the position is the read percentage plus 0.0018, so 0.5 gives "0.5018"; otherwise it is
         * the presenter's progress. Without content all four are empty.
         */
        private void onFeedbackClick(Object view) {
            if (!GlobalState.isRunning) {
                LoginActivity.start3(getActivity());
            } else if (presenter != null && presenter.getContent() != null) {
                FragmentActivity activity = getActivity();
                String title = presenter.getContent().getTitle();
                String id = "" + presenter.getContent().getId();
                String name = getScrollViewOrientation() != 0 ?
                        (epubReader.getReadPercentage() + 0.0018) + "" : presenter.getProgress() + "";
                String isEpub = FileTypeUtils.isEpub(presenter.getContent().getDefaultFileExtension())
                        ? "1" : "0";
                FeedbackListActivity.start(activity, title, id,
                        name, isEpub);
            } else {
                FeedbackListActivity.start(getActivity(), "", "", "", "");
            }
            dismiss();
        }

        /**
         * Modes 1 to 4 each pick their background, arrow and text colours; mode 0 and any other
         * keep the light background and arrow.
         */
        private void applyTheme() {
            if (binding == null) {
                return;
            }
            int night = MultiWindowHelper.getWindowMode();
            int bgRes = com.artifex.mupdf.fitz.R.color.color_F5F5F6;
            int triangleRes = com.artifex.mupdf.fitz.R.drawable.triangle_up_f5f5f5;
            switch (night) {
                case 1:
                    bgRes = 2131034198;
                    triangleRes = 2131165830;
                    binding.primaryText.setTextColor(getResources().getColor(2131034220));
                    binding.secondaryText.setTextColor(getResources().getColor(2131034220));
                    break;
                case 2:
                    bgRes = 2131034458;
                    triangleRes = 2131165831;
                    binding.primaryText.setTextColor(getResources().getColor(com.artifex.mupdf.fitz.R.color.color_40474F));
                    binding.secondaryText.setTextColor(getResources().getColor(com.artifex.mupdf.fitz.R.color.color_40474F));
                    break;
                case 3:
                    bgRes = 2131034459;
                    triangleRes = 2131165832;
                    binding.primaryText.setTextColor(getResources().getColor(com.artifex.mupdf.fitz.R.color.color_40474F));
                    binding.secondaryText.setTextColor(getResources().getColor(com.artifex.mupdf.fitz.R.color.color_40474F));
                    break;
                case 4:
                    bgRes = 2131034460;
                    triangleRes = 2131165833;
                    binding.primaryText.setTextColor(getResources().getColor(com.artifex.mupdf.fitz.R.color.color_40474F));
                    binding.secondaryText.setTextColor(getResources().getColor(com.artifex.mupdf.fitz.R.color.color_40474F));
                    break;
                default:
                    break;
            }
            binding.backgroundLayout.setBackgroundResource(bgRes);
            binding.triangleIcon.setImageResource(triangleRes);
        }

        /**
         * Reapplies the theme on each show because the window mode can change after the popup is
         * built, then drops it 30 dp below the anchor.
         */
        void show(View parent) {
            applyTheme();
            showAsDropDown(parent, 0, PxDpUtils.dipToPx(getContext(), 30.0F));
        }
    }

    /**
     * Five-colour picker: each choice applies line style 1 in its colour and closes both this
     * popup and the selection popup.
     */
    private class HighlightColorPopup extends SpecialPopupWindow implements View.OnClickListener {
        private int measuredHeight;
        private View contentView;
        private RelativeLayout greenItem;
        private RelativeLayout orangeItem;
        private RelativeLayout redItem;
        private RelativeLayout blueItem;
        private RelativeLayout purpleItem;

        public HighlightColorPopup(Context context,
                                   UnderlineMenuPopup popup,
                                   boolean darkMode) {
            super(-2, -2);
            contentView = LayoutInflater.from(context).inflate(2131427773, null);
            greenItem = (RelativeLayout) contentView.findViewById(2131230956);
            orangeItem = (RelativeLayout) contentView.findViewById(2131231980);
            redItem = (RelativeLayout) contentView.findViewById(2131232163);
            blueItem = (RelativeLayout) contentView.findViewById(2131230976);
            purpleItem = (RelativeLayout) contentView.findViewById(2131232775);
            greenItem.setOnClickListener(this);
            orangeItem.setOnClickListener(this);
            redItem.setOnClickListener(this);
            blueItem.setOnClickListener(this);
            purpleItem.setOnClickListener(this);
            // Measured here so the popup's size is known before showNearView positions it.
            contentView.measure(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            setContentView(contentView);
            setHeight(contentView.getMeasuredHeight());
            setWidth(contentView.getMeasuredWidth());
            setAnimationStyle(2131755576);
            setTouchable(true);
            setOutsideTouchable(true);
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        /**
         * Places the picker above the anchor by its height plus 50 dp when that stays positive,
         * else at anchor y plus half the given height; x centres it on the anchor. With anchor y
         * 800, popup height 120 and 50 dp as 150 px, y is 530; with anchor y 200 the difference is
         * negative, so 200 plus half the height is used.
         */
        private void showNearView(View parent, View view, int height) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int startY = location[1];
            measuredHeight = contentView.getMeasuredHeight();
            int measuredWidth = contentView.getMeasuredWidth();
            int y = startY - (measuredHeight + PxDpUtils.dp2px(getContext(), 50.0F)) > 0
                    ? startY - (measuredHeight + PxDpUtils.dp2px(getContext(), 50.0F)) : startY + height
                    / 2;
            int x = location[0] - measuredWidth / 2 + view.getMeasuredWidth() / 2;
            showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
        }

        @Override
        public void onClick(View view) {
            // Ids are the five looked up in the constructor: green #68C46B, blue #41A1D0, orange
            // #F3A000, red #D74D1E, purple #7B589E.
            switch (view.getId()) {
                case 2131230956:
                    presenter.applyLineStyle(1, "#68C46B");
                    break;
                case 2131230976:
                    presenter.applyLineStyle(1, "#41A1D0");
                    break;
                case 2131231980:
                    presenter.applyLineStyle(1, "#F3A000");
                    break;
                case 2131232163:
                    presenter.applyLineStyle(1, "#D74D1E");
                    break;
                case 2131232775:
                    presenter.applyLineStyle(1, "#7B589E");
                    break;
                default:
                    break;
            }
            if (underlinePopup != null) {
                underlinePopup.dismiss();
            }
            dismiss();
        }
    }

    /**
     * Selection menu. A null region means a fresh selection, offering underline; a region means an
     * existing underline, and the same item then offers clearing it.
     */
    public class UnderlineMenuPopup extends SpecialPopupWindow implements View
            .OnClickListener {

        private int halfWidth;
        private int menuHeight;
        private boolean darkMode;
        private View rootView;
        private LinearLayout copyItem;
        private TextView highlightText;
        private ImageView highlightIcon;
        private LinearLayout menuBackground;
        private LinearLayout searchItem;
        private ImageView arrowDownIcon;
        private ImageView arrowUpIcon;
        private LinearLayout editNoteItem;
        private LinearLayout shareItem;
        private LinearLayout colorOrDeleteItem;
        public ZLTextView.UnderlineRegion region;

        public UnderlineMenuPopup(Context context, boolean darkMode, ZLTextView.UnderlineRegion region) {
            super(-2, -2);
            this.darkMode = darkMode;
            rootView = LayoutInflater.from(context).inflate(2131427777, null);
            copyItem = (LinearLayout) rootView.findViewById(2131231199);
            highlightText = (TextView) rootView.findViewById(2131232631);
            highlightIcon = (ImageView) rootView.findViewById(2131231669);
            menuBackground = (LinearLayout) rootView.findViewById(2131231851);
            searchItem = (LinearLayout) rootView.findViewById(galronor.netsdk.R.id.search);
            arrowDownIcon = (ImageView) rootView.findViewById(com.artifex.mupdf.fitz.R.id.image_down);
            arrowUpIcon = (ImageView) rootView.findViewById(com.artifex.mupdf.fitz.R.id.image_up);
            editNoteItem = (LinearLayout) rootView.findViewById(2131231839);
            shareItem = (LinearLayout) rootView.findViewById(2131231840);
            colorOrDeleteItem = (LinearLayout) rootView.findViewById(2131231837);
            copyItem.setOnClickListener(this);
            searchItem.setOnClickListener(this);
            editNoteItem.setOnClickListener(this);
            shareItem.setOnClickListener(this);
            colorOrDeleteItem.setOnClickListener(this);
            this.region = region;
            if (region != null) {
                highlightIcon.setImageResource(2131558433);
                highlightText.setText("清除划线");
            } else {
                highlightIcon.setImageResource(2131558579);
                highlightText.setText("划线");
            }
            // Dark mode sets its own arrow image and menu background; light mode uses the light
            // drawables.
            if (darkMode) {
                arrowDownIcon.setImageResource(2131165828);
                menuBackground.setBackgroundResource(2131165778);
            } else {
                arrowDownIcon.setBackgroundResource(com.artifex.mupdf.fitz.R.drawable.triangle_menu_bg_down);
                menuBackground.setBackgroundResource(com.artifex.mupdf.fitz.R.drawable.shape_corners_black);
            }
            // Measured now so show can use the size for centring and placement.
            rootView.measure(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            setContentView(rootView);
            setHeight(rootView.getMeasuredHeight());
            setWidth(rootView.getMeasuredWidth());
            setAnimationStyle(2131755576);
            setTouchable(true);
            setOutsideTouchable(true);
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        /**
         * Runs on the io scheduler: a successful share-code request replaces the input with its
         * data; otherwise the input, Integer 0, passes through.
         */
        private Function<Serializable, Serializable> shareFunction() {
            return new Function<Serializable, Serializable>() {
                @Override
                public Serializable apply(Serializable o) {
                    BaseResponse result = UserShareRecord.getCode(this, null);
                    return result != null && result.isSuccess() ? (Serializable) result.getData() : o;
                }
            };
        }

        /**
         * An Integer or any non-String result means no share code, giving an empty URL.
         */
        private void showShareDialog(String content, Serializable o) {
            String shareUrl = o instanceof Integer || !(o instanceof String) ? ""
                    : (String) o;
            ShareDialog dialog = new ShareDialog(getActivity());
            dialog.setShareData(presenter.getSelectedText(region),
                    presenter.getContent().getTitle(),
                    presenter.getContent().getId(),
                    presenter.getContent().getAuthor(),
                    content, shareUrl);
            dialog.show();
        }

        /**
         * Same label switch as the constructor, applied to the new region.
         */
        public void updateRegion(ZLTextView.UnderlineRegion region) {
            this.region = region;
            if (region != null) {
                highlightIcon.setImageResource(2131558433);
                highlightText.setText("清除划线");
            } else {
                highlightIcon.setImageResource(2131558579);
                highlightText.setText("划线");
            }
        }

        /**
         * setLocation fills the list with the selection's screen coordinates; only a four-entry
         * list is used, read as start x, top y and bottom y, and anything else leaves all three at
         * 0. The menu's half width and height are cached on the first show.
         */
        public void show(View parent) {
            int[] pos = new int[2];
            int x = pos[0];
            int y = pos[1];
            List<Integer> location = new ArrayList<>();
            if (region != null) {
                setLocation(location, region);
            } else {
                setLocation(location);
            }
            int bottomY = 0;
            int topY = 0;
            int startX = 0;
            if (location.size() == 4) {
                startX = location.get(0);
                topY = location.get(1);
                bottomY = location.get(2);
            }
            int parentH = parent.getHeight();
            if (halfWidth == 0 && rootView != null) {
                halfWidth = rootView.getMeasuredWidth() / 2;
                menuHeight = rootView.getMeasuredHeight();
            }
            // Above the selection if there is room, otherwise below it or in the middle.
            int menuTop;
            if ((topY - menuHeight) > 0) {
                menuTop = topY - menuHeight;
            } else if ((bottomY + menuHeight) > parentH) {
                menuTop = parentH / 2;
            } else {
                menuTop = bottomY;
            }
            // The down arrow shows only when the menu sits above the selection and the up arrow
            // only when it sits below; a centred menu shows neither. With menu height 150 in a
            // 2000 px parent: top 600 gives 450 with the down arrow, top 100 and bottom 300 give
            // 300 with the up arrow, top 100 and bottom 1900 give 1000 with no arrow.
            if (arrowUpIcon != null) {
                arrowUpIcon.setVisibility(
                        (topY - menuHeight) > 0 || (menuHeight + bottomY) > parentH ?
                                View.GONE : View.VISIBLE);
                arrowDownIcon.setVisibility((topY - menuHeight) > 0 ? View.VISIBLE : View.GONE);
            }
            // Centred horizontally on the selection's start x.
            showAtLocation(parent, Gravity.NO_GRAVITY, startX - halfWidth,
                    menuTop);
        }

        /**
         * Copy, edit note, share and search act on the current region; the colour or delete item
         * splits on whether a region exists.
         */
        @SuppressLint("CheckResult")
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case 2131231199:
                    if (presenter != null) {
                        presenter.copySelection(region);
                    }
                    break;
                case 2131231837:
                    // No region yet: the colour picker opens and this menu stays open until the
                    // picker closes it after a choice.
                    if (region == null) {
                        new HighlightColorPopup(
                                getContext(),
                                this,
                                darkMode
                        ).showNearView(binding.getRoot(), view, menuHeight);
                        break;
                    }
                    // With a region, the matching notebook is deleted on the server in the
                    // background; on success the underline and the list entry are removed, on
                    // failure the server message is toasted. The loading dialog closes after the
                    // task, or at once when no notebook matches.
                    LoadingDialogUtils.showDetailLoading();
                    Notebook notebook = presenter.findNotebook(region);
                    if (notebook != null) {
                        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<ArrayList<Notebook>>() {
                            @Override
                            public ArrayList<Notebook> doInBackground() {
                                BaseResponse result = Notebook.delete(getActivity(),
                                        "" + notebook.getId(), "1"
                                        , null);
                                if (result != null) {
                                    if (result.isSuccess()) {
                                        MultiReadFragment.this.removeCrossByRegion(region);
                                        presenter.notebookList.remove(notebook);
                                    } else {
                                        ToastUtil.showShortToastSafe(getActivity(), result.Description);
                                    }
                                }
                                return null;
                            }

                            @Override
                            public void onPostExecute(ArrayList<Notebook> list) {
                                LoadingDialogUtils.cancel();
                            }
                        });
                    } else {
                        LoadingDialogUtils.cancel();
                    }
                    dismiss();
                    break;
                case 2131231839:
                    if (presenter != null) {
                        presenter.showNoteEditor(true, region);
                    }
                    break;
                case 2131231840:
                    if (presenter != null) {
                        // Share text is the current TOC element's text, empty without one; the
                        // share code is fetched on the io scheduler and the dialog opens on the
                        // main thread.
                        String content = presenter.getCurrentTocElement() != null
                                ? presenter.getCurrentTocElement().getText() : "";
                        if (presenter.getContent() != null) {
                            String finalContent = content;
                            Observable.just(Integer.valueOf(0)).map(shareFunction())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(res -> showShareDialog(finalContent, res));
                        }
                    }
                    break;
                case galronor.netsdk.R.id.search:
                    if (presenter != null) {
                        // An empty selection starts no search.
                        String keyword = presenter.getSelectedText(region);
                        if (!TextUtils.isEmpty(keyword)) {
                            NormalSearchActivity.start(getActivity(), keyword);
                        }
                    }
                    break;
                default:
                    break;
            }
            // Every item but colour or delete closes the menu here; that item closes it itself
            // when deleting, or leaves it to the picker.
            if (view.getId() != 2131231837) {
                dismiss();
            }
        }
    }

    /**
     * Full-width settings popup: brightness, turn mode with marginText as mode 0, brightnessText 1
     * and fontSizeText 2, background mode icons and font size controls.
     */
    public class BrightnessPopup extends SpecialPopupWindow {
        ColorStateList textColorList;
        /**
         * -1 until the bar changes; show then restores this value rather than the saved setting.
         */
        private int lastBrightness = -1;
        private ReadSettingsBindingBase binding;
        private SeekBar brightnessBar;

        public BrightnessPopup(Context context,
                               int turnStyle) {
            super(-1, -2);
            binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    2131427778, null,
                    false);
            binding.setSettings(this);
            brightnessBar = binding.brightnessSeekBar;
            setContentView(binding.getRoot());
            setWidth(-1);
            setHeight(-2);
            setAnimationStyle(2131755576);
            setTouchable(true);
            setOutsideTouchable(true);
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            brightnessBar
                    .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onProgressChanged(SeekBar seekBar,
                                                      int progress, boolean fromUser) {
                            // A user drag clears AppState.pendingFlag before the brightness
                            // change; every change, including setProgress calls that change the
                            // value, applies brightness and is remembered.
                            if (fromUser) {
                                AppState.pendingFlag = false;
                            }
                            lastBrightness = progress;
                            Log.e("currentBrightness", "currentBrightness: " + lastBrightness);
                            ScreenUtils.changeCurrentBrightness(getActivity(),
                                    progress, AppState.pendingFlag);
                        }
                    }
                    );
            // Starting value from the saved read light setting.
            brightnessBar.setProgress(ReadSettings
                    .getReadLight());
            binding.marginText.setOnClickListener(new View
                    .OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectMode(0);
                }
            });
            binding.fontSizeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectMode(2);
                }
            });
            binding.brightnessText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectMode(1);
                }
            });

            // Initial turn mode selection: 0 marks marginText, 2 fontSizeText, any other value
            // brightnessText.
            if (turnStyle == 0) {
                binding.marginText.setSelected(true);
            } else if (turnStyle == 2) {
                binding.fontSizeText.setSelected(true);
            } else {
                binding.brightnessText.setSelected(true);
            }
        }

        /**
         * Space right of the anchor less 20 px when over 40, else 20: screen 1080, anchor x 900
         * and width 100 leave 80, giving 60.
         */
        private int calcX(View parent) {
            int[] viewLocation = new int[2];
            parent.getLocationOnScreen(viewLocation);
            int rightSpace = ScreenUtils.getScreenWidth(getContext()) -
                    (viewLocation[0]) -
                    parent.getWidth();
            return rightSpace > 40 ? rightSpace - 20 : 20;
        }

        private int calcY() {
            int[] viewLocation = new int[2];
            return ScreenUtils.getRealScreenHeight(getContext()) - (viewLocation[1]) + 10;
        }

        /**
         * Colours per background mode 1 to 4 and a default; in modes 1 to 4 the three selectable
         * rows get a colour state list, so their selected state shows in the text colour.
         */
        @SuppressLint("ResourceAsColor")
        private void applyTextColors(int color) {
            switch (color) {
                case 1:
                    binding.pageModeText.setTextColor(getResources().getColor(2131034494));
                    binding.pageModeText.setBackgroundResource(2131165495);
                    binding.spacingText.setTextColor(getResources().getColor(2131034494));
                    binding.spacingText.setBackgroundResource(2131165495);
                    binding.themeText.setTextColor(getResources().getColor(2131034494));
                    binding.themeText.setBackgroundResource(2131165495);
                    textColorList = getResources().getColorStateList(2131034359);
                    binding.marginText.setTextColor(textColorList);
                    binding.marginText.setBackgroundResource(2131165496);
                    binding.brightnessText.setTextColor(textColorList);
                    binding.brightnessText.setBackgroundResource(2131165496);
                    binding.fontSizeText.setTextColor(textColorList);
                    binding.fontSizeText.setBackgroundResource(2131165496);
                    break;
                case 2:
                    binding.pageModeText.setTextColor(getResources().getColor(2131034227));
                    binding.pageModeText.setBackgroundResource(2131165497);
                    binding.spacingText.setTextColor(getResources().getColor(2131034227));
                    binding.spacingText.setBackgroundResource(2131165497);
                    binding.themeText.setTextColor(getResources().getColor(2131034227));
                    binding.themeText.setBackgroundResource(2131165497);
                    textColorList = getResources().getColorStateList(2131034362);
                    binding.marginText.setTextColor(textColorList);
                    binding.marginText.setBackgroundResource(2131165504);
                    binding.brightnessText.setTextColor(textColorList);
                    binding.brightnessText.setBackgroundResource(2131165504);
                    binding.fontSizeText.setTextColor(textColorList);
                    binding.fontSizeText.setBackgroundResource(2131165504);
                    break;
                case 3:
                    binding.pageModeText.setTextColor(getResources().getColor(2131034219));
                    binding.pageModeText.setBackgroundResource(2131165497);
                    binding.spacingText.setTextColor(getResources().getColor(2131034219));
                    binding.spacingText.setBackgroundResource(2131165497);
                    binding.themeText.setTextColor(getResources().getColor(2131034219));
                    binding.themeText.setBackgroundResource(2131165497);
                    textColorList = getResources().getColorStateList(2131034361);
                    binding.marginText.setTextColor(textColorList);
                    binding.marginText.setBackgroundResource(2131165501);
                    binding.brightnessText.setTextColor(textColorList);
                    binding.brightnessText.setBackgroundResource(2131165501);
                    binding.fontSizeText.setTextColor(textColorList);
                    binding.fontSizeText.setBackgroundResource(2131165501);
                    break;
                case 4:
                    binding.pageModeText.setTextColor(getResources().getColor(2131034226));
                    binding.pageModeText.setBackgroundResource(2131165497);
                    binding.spacingText.setTextColor(getResources().getColor(2131034226));
                    binding.spacingText.setBackgroundResource(2131165497);
                    binding.themeText.setTextColor(getResources().getColor(2131034226));
                    binding.themeText.setBackgroundResource(2131165497);
                    textColorList = getResources().getColorStateList(2131034360);
                    binding.marginText.setTextColor(textColorList);
                    binding.marginText.setBackgroundResource(2131165498);
                    binding.brightnessText.setTextColor(textColorList);
                    binding.brightnessText.setBackgroundResource(2131165498);
                    binding.fontSizeText.setTextColor(textColorList);
                    binding.fontSizeText.setBackgroundResource(2131165498);
                    break;
                default:
                    binding.pageModeText.setTextColor(getResources().getColor(galronor.netsdk.R.color.color_333333));
                    binding.pageModeText.setBackgroundResource(2131165509);
                    binding.spacingText.setTextColor(getResources().getColor(galronor.netsdk.R.color.color_333333));
                    binding.spacingText.setBackgroundResource(2131165509);
                    binding.themeText.setTextColor(getResources().getColor(galronor.netsdk.R.color.color_333333));
                    binding.themeText.setBackgroundResource(2131165509);
                    binding.marginText.setTextColor(getResources().getColor(galronor.netsdk.R.color.color_333333));
                    binding.marginText.setBackgroundResource(2131165443);
                    binding.brightnessText.setTextColor(getResources().getColor(galronor.netsdk.R.color.color_333333));
                    binding.brightnessText.setBackgroundResource(2131165443);
                    binding.fontSizeText.setTextColor(getResources().getColor(galronor.netsdk.R.color.color_333333));
                    binding.fontSizeText.setBackgroundResource(2131165443);
                    break;
            }
        }

        /**
         * Maps the tapped icon to a background mode: nextIcon 0, fontDecreaseIcon 2,
         * fontIncreaseIcon 3, previousIcon 4, anything else 0. Mode 1 cannot be chosen here; the
         * bottom bar's night toggle sets it. Icons update at once, bar colours after the reader
         * reports the change.
         */
        public void showFontSettingsTarget(View view) {
            int id = view.getId();
            int mode = 0;
            if (id != binding.nextIcon.getId()) {
                if (id == binding.fontDecreaseIcon.getId()) {
                    mode = 2;
                } else if (id == binding.fontIncreaseIcon.getId()) {
                    mode = 3;
                } else if (id == binding.previousIcon.getId()) {
                    mode = 4;
                }
            }
            updateSelectedMode(mode);
            if (epubReader != null) {
                epubReader.setReaderBackgroundColor(mode,
                        new IEpubReader.IEpubBackgroundListener() {
                            @Override
                            public void onBackgroundChanged(boolean chage) {
                                applyBackgroundTheme();
                            }
                        });
            }
        }

        /**
         * pageModeText makes the text smaller and spacingText larger, each toasting the new size;
         * themeText resets to the default size.
         */
        public void changeFontSize(View view) {
            int id = view.getId();
            if (id == binding.pageModeText.getId()) {
                if (epubReader != null) {
                    epubReader.setFontDecrease(new EpubHelper.FontChangeSize() {
                        @Override
                        public void fontSizeChange(String fontSize) {
                            Log.e("epubFragment", "show---");
                            ToastUtils.showCustomToast(getContext(), fontSize, galronor.netsdk.R.layout.custom_toast_layout, Toast.LENGTH_LONG, Gravity.CENTER);
                        }
                    });
                }
            } else if (id == binding.spacingText.getId()) {
                if (epubReader != null) {
                    epubReader.setFontIncrease(new EpubHelper.FontChangeSize() {
                        @Override
                        public void fontSizeChange(String fontSize) {
                            Log.e("epubFragment", "show+++");
                            ToastUtils.showCustomToast(getContext(), fontSize, galronor.netsdk.R.layout.custom_toast_layout, Toast.LENGTH_LONG, Gravity.CENTER);
                        }
                    });
                }
            } else if (id == binding.themeText.getId() && epubReader != null) {
                epubReader.setFontSizeDefault();
            }
        }

        /**
         * An already selected row changes nothing but is saved again; otherwise it is selected and
         * the reader switches. Mode 0 turns orientation 1 into 2, modes 1 and 2 turn 2 into 1, as
         * in initTurnPageStyle. The mode is saved on every call.
         */
        public void selectMode(int idx) {
            if (idx == 0) {
                if (!binding.marginText.isSelected()) {
                    binding.marginText.setSelected(true);
                    binding.fontSizeText.setSelected(false);
                    binding.brightnessText.setSelected(false);
                    if (epubReader != null) {
                        epubReader.setTurningOptions(idx);
                        verticalTurn = false;
                        if (epubReader.getScrollViewOrientation() == 1) {
                            epubReader.setScrollOrientation(2);
                        }
                    }
                }
            } else if (idx == 1) {
                if (!binding.brightnessText.isSelected()) {
                    binding.marginText.setSelected(false);
                    binding.fontSizeText.setSelected(false);
                    binding.brightnessText.setSelected(true);
                    if (epubReader != null) {
                        epubReader.setTurningOptions(idx);
                        verticalTurn = true;
                        if (epubReader.getScrollViewOrientation() == 2) {
                            epubReader.setScrollOrientation(1);
                        }
                    }
                }
            } else if (idx == 2) {
                if (!binding.fontSizeText.isSelected()) {
                    binding.marginText.setSelected(false);
                    binding.brightnessText.setSelected(false);
                    binding.fontSizeText.setSelected(true);
                    if (epubReader != null) {
                        epubReader.setTurningOptions(idx);
                        verticalTurn = true;
                        if (epubReader.getScrollViewOrientation() == 2) {
                            epubReader.setScrollOrientation(1);
                        }
                    }
                }
            }

            if (epubReader != null) {
                epubReader.saveTurnStyle(getContext(), idx);
            }
        }

        /**
         * Syncs the background icons with the reader, restores brightness from the last change or
         * the saved setting, and shows at the bottom of the window.
         */
        public void show(View parent) {
            if (epubReader != null) {
                updateSelectedMode(epubReader.getBackGroundColor());
            }
            if (lastBrightness == -1) {
                brightnessBar.setProgress(ReadSettings.getReadLight());
            } else {
                brightnessBar.setProgress(lastBrightness);
            }
            calcX(parent);
            calcY();
            showAtLocation(getActivity().getWindow().getDecorView(),
                    Gravity.BOTTOM, 0, 0);
        }

        /**
         * Clears the four background icons and selects the one for the mode; mode 1 selects none
         * and is the only mode posting ToggleEvent with false. Unknown modes select nextIcon.
         */
        public void updateSelectedMode(int color) {
            if (binding == null) {
                return;
            }
            binding.nextIcon.setSelected(false);
            binding.fontDecreaseIcon.setSelected(false);
            binding.fontIncreaseIcon.setSelected(false);
            binding.previousIcon.setSelected(false);
            int bg = com.artifex.mupdf.fitz.R.color.color_F5F5F6;
            boolean nightMode = false;
            switch (color) {
                case 1:
                    bg = 2131034196;
                    nightMode = true;
                    break;
                case 2:
                    binding.fontDecreaseIcon.setSelected(true);
                    bg = 2131034458;
                    break;
                case 3:
                    binding.fontIncreaseIcon.setSelected(true);
                    bg = 2131034459;
                    break;
                case 4:
                    binding.previousIcon.setSelected(true);
                    bg = 2131034460;
                    break;
                default:
                    binding.nextIcon.setSelected(true);
                    break;
            }
            applyTextColors(color);
            if (nightMode) {
                EventBus.getDefault().post(new ToggleEvent(bg, false));
            } else {
                EventBus.getDefault().post(new ToggleEvent(bg, true));
            }
            binding.optionsLayout.
                    setBackgroundResource(bg);
        }
    }

    /**
     * Jumps to the item's progress, score and name; a null item is ignored.
     */
    public void jumpToPosition(ReadItem item) {
        if (item == null) {
            return;
        }
        if (presenter != null) {
            presenter.restoreProgress(item.getProgress()
                    , item.getScore(), item.getName());
        }
    }

    /**
     * Builds a resized URL for the given size and loads it with corners of the given radius;
     * skipped without a context or view.
     */
    public void loadCoverImage(ImageView view, String url, int radius, int size, int placeholder) {
        if (getContext() != null && view != null) {
            ImageUtils2.loadImage(getContext(), ImageUtils2.buildResizeUrl(url, "" + size, ImageUtils2.quality,
                    ImageUtils2.mode, ImageUtils2.resizePrefix + size), placeholder, view,
                    new RoundedCornersTransformation(radius, 0), null, null, null);
        }
    }

    /**
     * Each call builds a new dialog; confirm restores the presenter's process value with index -1
     * and an empty name.
     */
    public void showJumpDialog(String message) {
        Dialog dialog = new Dialog(getContext(), galronor.netsdk.R.style.customDialogStyle);
        View view = LayoutInflater.from(getContext()).inflate(2131427535, null, false);
        dialog.setContentView(view);
        TextView messageText = (TextView) view.findViewById(2131232543);
        TextView cancelText = (TextView) view.findViewById(galronor.netsdk.R.id.cancel);
        TextView confirmText = (TextView) view.findViewById(2131232450);
        messageText.setText(message);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.restoreProgress(-1, presenter.process, "");
                dialog.dismiss();
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Marks the move as navigating so reaching the end page scrolls it into view.
     */
    public void nextPage() {
        navigating = true;
        runPageForward(true, true);
    }

    /**
     * throttleFirst passes a click and drops later ones until the window ends: with 200 ms, clicks
     * at 0, 150 and 250 ms let 0 and 250 through. Results are observed on the main thread.
     */
    protected Observable<Object> getFilterClickEvent(@Nonnull View view, int throttle) {
        return RxView.clicks(view).throttleFirst(throttle, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread());
    }

    protected Observable<Object> getFilterClickEvent(
            @Nonnull View view) {
        return RxView.clicks(view).throttleFirst(2000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Loads a 500 px version of the image with a Referer header. Glide's get() blocks until the
     * bitmap is ready and must not run on the main thread; Integer.MIN_VALUE asks Glide for the
     * original size. Any failure, or no context, falls back to the superclass.
     */
    @Override
    public Bitmap getInnerImageBitmap(String imageName) {
        String url = ImageUtils2.buildResizeUrl(imageName, "500", ImageUtils2.quality, ImageUtils2.mode,
                ImageUtils2.resizePrefix + "500");
        LazyHeaders.Builder builder = new LazyHeaders.Builder();
        builder.addHeader("Referer", "https://www.reader.example/");
        LazyHeaders headers = builder.build();
        GlideUrl glideUrl = new GlideUrl(url, headers);
        try {
            if (getContext() != null) {
                return Glide.with(getContext()).asBitmap().load(glideUrl)
                        .into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
            }
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return super.getInnerImageBitmap(imageName);
    }

    @Override
    public MessageLooper.OnMessageListener getSearchCloseEventListener() {
        return new MessageLooper.OnMessageListener() {
            @Override
            public void onMessage(Message message) {
                // The close message clears find results only once the jump bar is hidden.
                if (binding.searchJumpLayout != null && binding.searchJumpLayout.getVisibility() == View.GONE) {
                    clearFindResults();
                }
            }
        };
    }

    @Override
    public MessageLooper.OnMessageListener getSearchEventListener() {
        return new MessageLooper.OnMessageListener() {
            @Override
            public void onMessage(Message message) {
                Bundle data = message.getData();
                Log.e("SearchEvent", "SearchEvent");
                String keyword = data.getString(SearchInnerEvent.SearchEvent);
                // Searches the message's keyword only when it is not empty.
                if (!StringUtils.isEmpty(keyword) && presenter != null) {
                    presenter.search(keyword);
                }
            }
        };
    }

    @Override
    public MessageLooper.OnMessageListener getSearchHistoryEventListener() {
        return new MessageLooper.OnMessageListener() {
            @Override
            public void onMessage(Message message) {
                // Loads this item's search history for the selected category, drops empty names,
                // reverses the list and sends it on as ShowSearchHistory; nothing is sent when
                // there is no history.
                ArrayList<LinkRecord> histories = (ArrayList<LinkRecord>) ReadInnerSearchHistoryManager.Instance
                        .findByExternalId(GlobalState.selectedCategoryId, readParams.getExternalId());
                if (histories != null && !histories.isEmpty()) {
                    ArrayList<String> keywords = new ArrayList<>(histories.size());
                    for (LinkRecord record : histories) {
                        if (record != null && !TextUtils.isEmpty(record.getName())) {
                            keywords.add(record.getName());
                        }
                    }
                    Collections.reverse(keywords);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList(SearchInnerEvent.ShowSearchHistory, keywords);
                    Message historyMessage = new Message();
                    historyMessage.setData(bundle);
                    MessageManager.getInstance().sendMessage(SearchInnerEvent.ShowSearchHistory, historyMessage);
                }
            }
        };
    }

    @Override
    public MessageLooper.OnMessageListener getSearchResultItemClickEventListener() {
        return new MessageLooper.OnMessageListener() {
            @Override
            public void onMessage(Message message) {
                // Shows the jump bar, hides the menus and jumps to the tapped hit; if the reader
                // cannot show it, the bar is hidden and the search cleared.
                if (binding.searchJumpLayout != null) {
                    binding.searchJumpLayout.setVisibility(View.VISIBLE);
                }
                hideMenuBar();
                Bundle data = message.getData();
                searchPosition = data.getInt(SearchInnerEvent.SearchResultItemClick);
                navigating = true;
                if (epubReader != null) {
                    epubReader.setBySearchResultPosition(searchPosition, new FBReaderApp.FBReaderCanRead() {
                        @Override
                        public void canReadEvent(boolean canRead, boolean scrollToEnd) {
                            if (!canRead) {
                                if (binding.searchJumpLayout != null) {
                                    binding.searchJumpLayout.setVisibility(View.GONE);
                                }
                                if (presenter != null) {
                                    presenter.clearSearch();
                                }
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

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onReadSearchEvent(SearchItem item) {
        // Runs on the posting thread. Only events for a window of type 7 with this item's path are
        // handled; any other is answered with SearchSuggestions carrying no suggestions. enabled
        // true clears the search, false runs it with the keyword.
        if (item.window == null || item.window.getType() != 7 || !Objects.equals(item.window.getPath(),
                readParams.getPath())) {
            EventBus.getDefault().post(new SearchSuggestions(readParams, null));
            return;
        }
        if (item.enabled) {
            if (presenter != null) {
                presenter.clearSearch();
            }
        } else {
            if (presenter != null) {
                presenter.search(item.keyword);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onReadSearchGoToEvent(SearchPosition item) {
        // Same window check, ignoring others. It runs on the posting thread and touches views, so
        // it must be posted from the main thread.
        if (item.window == null || item.window.getType() != 7 || !Objects.equals(item.window.getPath(),
                readParams.getPath())) {
            return;
        }
        searchPosition = item.index;
        binding.searchJumpLayout.setVisibility(View.VISIBLE);
        int position = searchPosition = item.index;
        navigating = true;
        epubReader.setBySearchResultPosition(position);
    }

    @Override
    public ZLAndroidWidget.CallBackScrollListener getCallBackScrollListener() {
        return new ZLAndroidWidget.CallBackScrollListener() {
            @Override
            public void onScrollCallBack(boolean position) {
                // true means the reader scrolled past the first page: the cover shows with an
                // already-first-page toast; false shows the end page.
                if (position) {
                    showFirstLayout();
                    ToastUtils.showCustomToast(getContext(), "已经是第一页了", galronor.netsdk.R.layout.custom_toast_layout, Toast.LENGTH_SHORT, Gravity.CENTER);
                } else {
                    showEndView();
                }
            }
        };
    }

    /**
     * Builds the end page: a three-column recommendation grid with spacing 10, a tap area that
     * toggles the menus, and both action texts routed to onClick.
     */
    @Override
    protected View initEndView() {
        View endView = LayoutInflater.from(getContext()).inflate(2131427388, null);
        endLayoutStart = (MyOnMesureRelativeLayout) endView.findViewById(2131232147);
        endLayoutEnd =
                (MyOnMesureRelativeLayout) endView.findViewById(2131232139);
        recommendTopText = (TextView) endView.findViewById(2131232004);
        secondActionText =
                (TextView) endView.findViewById(2131232374);
        actionButton =
                (TextView) endView.findViewById(2131232149);
        recommendList =
                (RecyclerView) endView.findViewById(2131232008);
        endMessage =
                (TextView) endView.findViewById(2131232006);
        emptyRecommendLayout = (RelativeLayout) endView.findViewById(2131231171);
        recommendList.addItemDecoration(new ItemSpacingDecoration(10));
        recommendAdapter = new ContentListAdapter(getContext(), true, 0L);
        recommendList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recommendList.setAdapter(recommendAdapter);

        endLayoutEnd.setOnEndClicked(new MyOnMesureRelativeLayout.OnEndClickedListener() {
            @Override
            public void onEndClicked() {
                if (topBar.isShown()) {
                    hideMenuBar();
                } else {
                    showMenuBar();
                }
            }
        });
        actionButton.setOnClickListener(this);
        secondActionText.setOnClickListener(this);
        return endView;
    }

    @Override
    protected View initFirstView() {
        // Returns null while downloading, leaving no cover page.
        if (!presenter.isDownloading) {
            firstView = LayoutInflater.from(getContext()).inflate(org.geometerplus.zlibrary.ui.android.R.layout
                    .readfirstlayout, null);
            initFirstPageView();
        }
        return firstView;
    }

    /**
     * Shows at most three recommendations, so five items keep the first three. A null or empty
     * list hides the grid and shows the empty layout.
     */
    public void updateRecommend(ArrayList<Content> list) {
        if (list != null && list.size() > 0) {
            ArrayList<Content> filtered = new ArrayList<>();
            if (list.size() > 3) {
                for (int x = 0; x < 3; x++) {
                    filtered.add(list.get(x));
                }
                list = filtered;
            }
            recommendAdapter.updateItems(list);
        } else {
            recommendList.setVisibility(View.GONE);
            emptyRecommendLayout.setVisibility(View.VISIBLE);
        }
    }

    public void showRecommendMessage(Recommend
                                             recommend) {
        if (recommendTopText != null) {
            recommendTopText.setText(recommend.getMessageForRead());
        }
        // The bottom message changes only when the recommend has a non-empty one.
        if (bottomMessage != null && !StringUtils.isEmpty(recommend.getMessageForBottom())) {
            bottomMessage.setText(recommend.getMessageForBottom());
        }
    }

    @Override
    public void hideBar() {
        // Hides the bars only when the top bar is showing.
        if (topBar.isShown()) {
            hideMenuBar();
        }
    }

    @Override
    public void rest() {
        if (firstView != null) {
            // Posting defers the resize until firstView has been laid out.
            firstView.post(() -> adjustFirstViewSize());
        }
    }

    @Override
    public void setHerfCanRead(boolean canRead) {
        // Stores the reader's readability flag on the presenter, which the reload handlers check.
        presenter.isReadable = canRead;
    }

    /**
     * With a region, only the stored record for that exact start and end gets the new style.
     * Without one, the records found for this item's local id and the user are deleted, then every given
     * region is inserted for this item.
     */
    @Override
    protected void updateCrossDb(ZLTextView.UnderlineRegion region, ArrayList<ZLTextView.UnderlineRegion> regions) {
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<Object>() {
            @Override
            public Object doInBackground() {
                if (readParams != null) {
                    if (region != null) {
                        CrossDataManager manager = CrossDataManager.newInstance();
                        long localId = readParams.getLocalId();
                        UserInfo user = GlobalState.userInfo;
                        long userId = user != null ? user.getId() : 0L;
                        // Only the level of the record with this exact start and end is updated;
                        // with no match nothing changes.
                        ScoreRecord record = manager.findOne(localId, userId, region.start, region.end);
                        if (record != null) {
                            record.setLevel(region.style);
                            CrossDataManager.newInstance().update(record);
                        }
                    } else {
                        CrossDataManager manager = CrossDataManager.newInstance();
                        UserInfo user = GlobalState.userInfo;
                        List<ScoreRecord> records = manager.findByContentAndUser(readParams.getLocalId(), user == null ? 0L : user.getId());
                        if (records != null) {
                            // All of the item's records are deleted first, so the given list
                            // replaces them; an empty or null list leaves none.
                            CrossDataManager.newInstance().deleteAll(records);
                        }
                        if (regions != null && !regions.isEmpty()) {
                            for (ZLTextView.UnderlineRegion item : regions) {
                                ScoreRecord record = new ScoreRecord();
                                record.setExtraId(readParams.getLocalId());
                                UserInfo owner = GlobalState.userInfo;
                                if (owner != null) {
                                    record.setParentId(owner.getId());
                                } else {
                                    record.setParentId(0L);
                                }
                                // Field mapping loadUnderlines reads back: score start, bonus end,
                                // level style, hits and misses paragraph indices, streak and rank
                                // word indices.
                                record.setScore(item.start);
                                record.setBonus(item.end);
                                record.setLevel(item.style);
                                record.setHits(item.startParagraphIndex);
                                record.setMisses(item.endParagraphIndex);
                                record.setStreak(item.startWordIndex);
                                record.setRank(item.endWordIndex);
                                CrossDataManager.newInstance().insert(record);
                            }
                        }
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Object result) {
            }
        });
    }

    @Override
    protected void updateCrossNet(ZLTextView.UnderlineRegion region, int startIndex, int endIndex, int style) {
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<Object>() {
            @Override
            public Object doInBackground() {
                // Runs on a background task; region must not be null, since its fields are read in
                // the loop.
                if (readParams != null) {
                    // A saved notebook on the same range whose line style changed.
                    Notebook found = null;
                    if (presenter.notebookList != null && presenter.notebookList.size() > 0) {
                        for (Notebook notebook : presenter.notebookList) {
                            if (notebook.getStart() == region.start && notebook.getEnd() == region.end
                                    && notebook.getLineType() != region.style) {
                                found = notebook;
                                break;
                            }
                        }
                    }
                    // A notebook with the same range but a different line type is updated;
                    // anything else, including the same range and style, creates a new underline.
                    if (found != null) {
                        presenter.updateNotebook(found);
                    } else {
                        presenter.createUnderline(region);
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Object result) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(UserStateEvent event) {
        // Runs on the posting thread. After a successful login the details reload: a fully read
        // book saves progress for free unreadable items, returns to orientation 0 and scrolls to
        // 0,0; otherwise the end page is shown.
        if (event != null && event.success) {
            if (presenter != null) {
                presenter.loadBookDetail(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        presenter.notifyChapterChange();
                        if (presenter != null) {
                            if (getReadPercentage() >= 1.0) {
                                if (readParams != null && readParams.isFree() && !presenter.isReadable) {
                                    presenter.saveCurrentProgress();
                                }
                                presenter.setOrientation(0);
                                presenter.scrollToPosition(0, 0);
                            } else {
                                showEndOfBook();
                            }
                        }
                    }
                });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EnabledFlag eventBean) {
        // Shows a loading animation, scrolls one screen width and reloads details. A fully read
        // book then saves progress for free unreadable items and leaves the end page; otherwise
        // the action button is recomputed as in updateEndViewState, except that recommended
        // content keeps its label visible here.
        if (eventBean != null && eventBean.enabled && presenter != null) {
            startAnimation(binding.loadingImage);
            binding.loadingImage.setVisibility(View.VISIBLE);
            presenter.scrollToPosition(ScreenUtil.getScreenWidth(getContext()), 0);
            presenter.loadBookDetail(new Consumer<Object>() {
                @Override
                public void accept(Object o) {
                    stopAnimation(binding.loadingImage);
                    binding.loadingImage.setVisibility(View.GONE);
                    presenter.notifyChapterChange();
                    if (presenter != null) {
                        if (getReadPercentage() >= 1.0) {
                            if (readParams != null && readParams.isFree() && !presenter.isReadable) {
                                presenter.saveCurrentProgress();
                            }
                            if (isShowEnd()) {
                                hideEndLayout();
                            }
                        } else {
                            UserInfo user = GlobalState.userInfo;
                            if (user != null) {
                                if (user.getOrganization() == null) {
                                    actionButton.setText("去认证");
                                    return;
                                }
                                if ((GlobalState.userInfo.getOrganization().getState() == 1
                                        || GlobalState.userInfo.getOrganization().getState() == 4)
                                        && GlobalState.userInfo.getOrganization().getWarning() != null
                                        && Integer.parseInt(GlobalState.userInfo.getOrganization().getWarning()) <= 0) {
                                    actionButton.setText("去认证");
                                    return;
                                }
                            }
                            if (presenter.getContent() != null) {
                                if (presenter.getContent().getIsRecommend()) {
                                    actionButton.setText(getResources().getString(2131689956));
                                } else if (presenter.content.getExtendData().containsKey("TryReadAll")
                                        && !"1".equals(presenter.content.getExtendData().get("TryReadAll"))) {
                                    recommendTopText.setVisibility(View.GONE);
                                    actionButton.setVisibility(View.GONE);
                                } else {
                                    // As in updateEndViewState, the third code matches without the
                                    // organization check because && binds tighter than ||.
                                    if (presenter.organization != null && presenter.organization.getId() == 981465L
                                            && ("P00001-01".equals(presenter.content.getAqrId())
                                            || "P00109-01".equals(presenter.getContent().getAqrId()))
                                            || "P00251-01".equals(presenter.getContent().getAqrId())) {
                                        actionButton.setBackgroundResource(2131034242);
                                    } else {
                                        actionButton.setBackgroundResource(com.artifex.mupdf.fitz.R.color.orange_one);
                                    }
                                    actionButton.setText(getResources().getString(2131689933));
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZoomEvent eventBean) {
        // An unauthorized presenter closes the activity on any zoom event.
        if (eventBean != null) {
            if (presenter != null && !presenter.authorized && getActivity() != null) {
                getActivity().finish();
            }
        }
    }
}
