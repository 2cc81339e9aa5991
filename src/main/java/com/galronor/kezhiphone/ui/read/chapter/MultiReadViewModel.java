/*
 * Backs a book reading screen by sitting between a MultiReadFragment, held through a weak
 * reference, an IEpubReader and the remote API client. Most actions follow one pattern: an RxJava
 * chain or a NormalAsyncTask does network and database work on a background thread and stores
 * results in fields such as content, notebooks, notebookList, process and progress. It then
 * updates observable fields or calls back into the fragment on the main thread. The reading
 * position moves from the reader into startPosition, endPosition and progress in
 * saveProgressAndCheckPublic, and those fields drive bookmark lookups, note loading and progress
 * saving. Bookmarks live in a local table that syncBookmarksFunction reconciles with the server,
 * while notes and underlines are fetched again after every change; after release() the view
 * reference and read arguments are null.
 */
package com.galronor.kezhiphone.ui.read.chapter;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.support.annotation.StringRes;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvent;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.galronor.kezhiphone.AppConfig2;
import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.app.StoragePaths;
import com.galronor.kezhiphone.base.text.ObservableFlagHolder;
import com.galronor.kezhiphone.avatar.UserLoginManager;
import com.galronor.kezhiphone.db.manager.ReadBookmarkManager;
import com.galronor.kezhiphone.db.manager.ReadHistoryManager;
import com.galronor.kezhiphone.db.manager.ReadInnerSearchHistoryManager;
import com.galronor.kezhiphone.db.manager.ShareStrategyManager;
import com.galronor.kezhiphone.entity.LinkRecord;
import com.galronor.kezhiphone.entity.MediaRecord;
import com.galronor.kezhiphone.entity.ScheduleRecord;
import com.galronor.kezhiphone.module.bean.ReadFlags;
import com.galronor.kezhiphone.ui.localbook.FileBeanManager;
import com.galronor.kezhiphone.ui.multiwindow.ReadItem;
import com.galronor.kezhiphone.ui.speed.SpeedPreference;
import com.galronor.kezhiphone.ui.user.list.note.NoteCreateDialog;
import com.galronor.kezhiphone.ui.user.list.note.NoteListDialog;
import com.galronor.kezhiphone.ui.user.login.LoginActivity;
import com.galronor.kezhiphone.utils.HistoryRecorder;
import com.galronor.kezhiphone.utils.LogUtils;
import com.galronor.kezhiphone.utils.ShareUrlExtractor;
import com.galronor.kezhiphone.utils.ShareUtils;
import com.galronor.kezhiphone.utils.ToastUtils;
import com.lzy.okserver.bean.AuthorzieParametersBean;
import com.lzy.okserver.bean.IAuthorizeRequestData;
import com.lzy.okserver.bean.LicenseRequest;
import com.lzy.okserver.bean.PublicResponseData;
import com.lzy.okserver.listener.AuthorizeListener;

import hc.library.common.async.NormalAsyncTask;
import hc.library.common.base.BaseActivity;
import hc.library.common.utils.DateUtils;
import hc.library.common.utils.GsonUtils;
import hc.library.common.utils.LoadingDialogUtils;
import hc.library.common.utils.SPUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import galronor.netsdk.ApiClient;
import galronor.netsdk.BaseResponse;
import galronor.netsdk.DataList;
import galronor.netsdk.localbean.RecordTime;
import galronor.netsdk.model.Bookmark;
import galronor.netsdk.model.Bookshelf;
import galronor.netsdk.model.Content;
import galronor.netsdk.model.History;
import galronor.netsdk.model.Notebook;
import galronor.netsdk.model.OrgRecommendSet;
import galronor.netsdk.model.Organization;
import galronor.netsdk.model.Recommend;
import galronor.netsdk.model.RecommendSet;
import galronor.netsdk.model.ThirdInfoCla;
import galronor.netsdk.model.UserShareRecord;

import org.geometerplus.android.fbreader.core.IEpubReader;
import org.geometerplus.android.fbreader.core.search.MessageManager;
import org.geometerplus.android.fbreader.core.search.SearchInnerEvent;
import org.geometerplus.android.util.UIUtil;
import org.geometerplus.fbreader.bookmodel.TOCTree;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.fbreader.util.TextSnippet;
import org.geometerplus.zlibrary.core.application.ZLApplication;
import org.geometerplus.zlibrary.core.application.ZLApplicationWindow;
import org.geometerplus.zlibrary.core.tree.ZLTree;
import org.geometerplus.zlibrary.core.view.ZLViewWidget;
import org.geometerplus.zlibrary.text.view.ZLTextView;
import org.geometerplus.zlibrary.ui.android.image.ZLCacheImageFileEvent;

/**
 * Also acts as the FBReader window and image-cache callback. Most of those callbacks further down
 * are empty or return fixed values; only getPageTitle and createExecutor do real work.
 */
public class MultiReadViewModel extends ObservableFlagHolder implements ZLApplicationWindow, ZLCacheImageFileEvent {

    /**
     * Starts with a placeholder text; this class only exposes it through getTocTitle and never
     * changes it.
     */
    public final ObservableField<String> tocTitle = new ObservableField<>("暂无目录");
    /**
     * Filled by createNotebookObserver with the note count of the current page, for example 3
     * notes give "3个想法"; it is not cleared when the count drops to zero.
     */
    public final ObservableField<String> noteCount = new ObservableField<>("");
    /**
     * Kept so the countdown observer can dispose its own subscription when it completes or fails.
     */
    Disposable countdownDisposable;
    /**
     * Set by search() before its chain starts and read by searchText, so a search always uses the
     * most recent keyword; clearSearch resets it to empty.
     */
    String searchKeyword = "";
    /**
     * One list that is reused: it is cleared and refilled on every result and then handed to the
     * search screen inside a Bundle.
     */
    ArrayList<String> searchResults = new ArrayList<>();
    //段落顺序 标识
    public boolean ordered = false;

    /**
     * Only exposed through getChapterTitle; nothing in this class assigns it.
     */
    private final ObservableField<String> chapterTitle = new ObservableField<>();
    /**
     * True when the local bookmark table has a record inside the current
     * startPosition..endPosition range; set on the main thread by loadBookmarkState.
     */
    private final ObservableBoolean bookmarked = new ObservableBoolean(false);
    private final ObservableBoolean isLoading = new ObservableBoolean(false);
    /**
     * Set true by shelfStateFunction or a successful addToShelf, and consulted by addToShelf to
     * reject duplicates.
     */
    private final ObservableBoolean onShelf = new ObservableBoolean(false);
    private final ObservableBoolean recommendVisible = new ObservableBoolean(false);
    /**
     * Reset to false at the start of every note reload and set true only by the observer when the
     * current page still has notes.
     */
    private final ObservableBoolean hasNotes = new ObservableBoolean(false);

    /**
     * Injected through setSynthesizer and dropped by release(); startSpeaking shows a toast when
     * it is missing.
     */
    private SpeechSynthesizer speechSynthesizer;
    /**
     * A weak reference so the view model does not keep the fragment alive. Most methods check both
     * the reference and its referent before using it, because release() sets the reference to
     * null.
     */
    private WeakReference<MultiReadFragment> viewRef = null;
    private IEpubReader reader;
    /**
     * Public and replaced on a background thread by refreshContentFunction, so readers on other
     * threads may still see the earlier instance for a moment.
     */
    public Content content;
    /**
     * Null when the constructor got no ReadItem, and cleared again by release().
     */
    private ReadItem readArguments;
    /**
     * Subscription of the newest note-loading chain. loadNotesAt, removeNotebook and
     * replaceNotebookInList dispose it before they start, so only the last chain delivers its
     * result.
     */
    private Disposable notebookDisposable;
    //在线
    public boolean isOnline = true;
    //是否在下载书籍状态
    public boolean isDownloading = false;
    public boolean isReadable = true;
    public boolean isRecommendBuy = false;
    private boolean isAddingToShelf = false;//是否正在添加到书架
    /**
     * Progress reported by the server, loaded in loadProcessFunction and compared with the local
     * progress in promptResumeReading.
     */
    public double process;//进度
    /**
     * Progress fraction of the reader, refreshed in saveProgressAndCheckPublic and overwritten
     * from local history in loadProcessFunction.
     */
    private double progress;//比例
    public Organization organization;
    /**
     * Set false only by the authorization error path in openBook that sends the user to login, and
     * set true on success.
     */
    public boolean authorized = true;//授权

    /**
     * Second progress value from the reader; only local, non-downloaded books store it, through
     * FileBeanManager.
     */
    private double localProgress;//书本默认计算进度
    /**
     * startPosition and endPosition are paragraph indices of the visible page, copied from the
     * reader in saveProgressAndCheckPublic; they bound bookmark and note queries.
     */
    private int startPosition;
    private int endPosition;
    private int lastStartPosition;//上次阅读开始段落位置
    private int lastEndPosition;//上次阅读结束段落位置
    /**
     * Notes of the current page range, used for the note count and the note dialogs.
     */
    private ArrayList<Notebook> notebooks = new ArrayList<>();
    /**
     * Notes of the whole book, replaced by loadNotebooks; findNotebook and applyLineStyle search
     * it.
     */
    public ArrayList<Notebook> notebookList = new ArrayList<>();

    //默认播放音色
    private String voiceName = "xiaoyan";


    /**
     * The view and reader are stored before the null check, so a model built without a ReadItem
     * can still reach the reader, but content stays null and most content-based methods return
     * early.
     */
    public MultiReadViewModel(MultiReadFragment view, ReadItem readItem, IEpubReader reader) {
        super();
        viewRef = new WeakReference<>(view);
        this.reader = reader;
        if (null == readItem) {
            return;
        }
        readArguments = readItem;
        content = readArguments.getContent();
        parseOrderedFlag(content);

        isOnline = readArguments.isLocked();
        // isDownloading becomes true only when the book is not online and its secret key equals
        // "down"; saveReadProgress then writes history instead of updating the local file.
        if (!isOnline && !StringUtils.isEmpty(readArguments.getSecretKey())) {
            String downloadState = readArguments.getSecretKey();
            if (!StringUtils.isEmpty(downloadState)) {
                if ("down".equals(downloadState)) {
                    isDownloading = true;
                }
            }
        }
        // Raises the holder's flag only after every field above has been set.
        setFlag(Boolean.TRUE);
    }

    public double getProgress() {
        return progress;
    }

    public ObservableField<String> getTocTitle() {
        return tocTitle;
    }

    /**
     * Returns null when no reader is attached.
     */
    public TOCTree getCurrentTocElement() {
        if (null != reader) {
            return reader.getCurrentTOCElement();
        }
        return null;
    }

    public ObservableBoolean getHasNotes() {
        return hasNotes;
    }

    public ObservableBoolean getBookmarked() {
        return bookmarked;
    }

    /**
     * Runs organizationInfoFunction on the io thread and hands its constant result 1 to onSuccess
     * on the main thread.
     */
    public void refreshOrganization(Consumer onSuccess) {
        Observable.just(0)
                .map(organizationInfoFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess);
    }

    /**
     * Asks the server for a share code. On failure it returns its input unchanged (0 from
     * requestShare), and shareBook takes that Integer as "no code" and leaves shareCode out of the
     * link.
     */
    private Function<Serializable, Serializable> fetchShareCodeFunction() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable input) throws Exception {
                BaseResponse response = UserShareRecord.getCode(viewRef.get(), null);
                if (response != null && response.isSuccess()) {
                    return (Serializable) response.getData();
                }
                return input;
            }
        };
    }

    public ObservableBoolean getLoading() {
        return isLoading;
    }

    public ObservableBoolean getRecommendVisible() {
        return recommendVisible;
    }

    /**
     * Redraws the book pages; does nothing before a reader is set.
     */
    public void refreshBookView() {
        if (null != reader) {
            reader.refreshBookView();
        }
    }

    @SuppressLint("CheckResult")
    public void loadBookDetail(Consumer onSuccess) {
        // Refreshes content, marks the recommendation state and reads the shelf state in that
        // order on the io thread, then asks for authorization on the main thread before onSuccess
        // runs. The shelf step also starts the note and notebook loads.
        Observable.just(0L)
                .map(refreshContentFunction())
                .map(markRecommendedFunction())
                .map(shelfStateFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> authorizeThenRun(onSuccess, result));
    }

    /**
     * Stops when content is missing or the fragment is gone. Otherwise it builds an authorization
     * request and lets the fragment check it; onSuccess runs with 0 on the main thread only after
     * authorSuccess, and errors only show a long toast.
     */
    private void authorizeThenRun(Consumer callback, Serializable data) {
        if (null == content) {
            return;
        }
        if (null == viewRef || null == viewRef.get()) {
            return;
        }
        IAuthorizeRequestData request = buildAuthorizeRequest();
        viewRef.get().updataAuthorize(request, new AuthorizeListener() {
            @Override
            public void authorError(int errorCode, String errorMessage) {
                ToastUtil.showLong(errorMessage);
            }

            @Override
            public void authorSuccess() {
                Observable.just(0)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(callback);
            }
        });
    }

    /**
     * Fetches the organization for the current share key and login message; it keeps the previous
     * organization when the request fails. Its reason type is then copied into the logged-in
     * user's organization, and the function returns 1 whatever happens.
     */
    public Function<Serializable, Serializable> organizationInfoFunction() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable o) {
                BaseResponse<Organization> response = Organization.getOrganization2(AppContext.instance, ShareStrategyManager.getValidShareKey(), "true", StringUtils.isEmpty(UserLoginManager.loginMessage) ? null : UserLoginManager.loginMessage, null);
                if (response != null && response.getData() != null && response.isSuccess()) {
                    organization = response.getData().getOrganizationInfo();
                }
                if (organization != null && GlobalState.userInfo != null && GlobalState.userInfo.getOrganization() != null) {
                    GlobalState.userInfo.getOrganization().setReasonType(organization.getReasonType());
                }
                return 1;
            }
        };
    }

    /**
     * Clears hasNotes and the page list at once, cancels any earlier load, then queries the server
     * in the background for notes between the page's start and end paragraphs. The input
     * startPosition goes down the chain so the observer can spot a result that belongs to a page
     * the reader has already left.
     */
    protected void loadNotesAt(final Notebook notebook) {
        hasNotes.set(false);
        notebooks.clear();
        if (notebookDisposable != null && !notebookDisposable.isDisposed()) {
            notebookDisposable.dispose();
        }
        if (viewRef != null && viewRef.get() != null) {

            Observable.just(startPosition)
                    .map(new Function<Integer, Object>() {
                        @Override
                        public Object apply(Integer input) throws Exception {
                            int start = startPosition;
                            int end = endPosition;
                            if (null != content) {
                                if (null != notebook) {
                                    //获取数据时，由于上次有位置保留，需要将上次位置下的书签筛选出
                                    if (notebook.getEnd() < startPosition) {
                                        if (notebook.getStart() >= lastStartPosition && notebook.getEnd() <= lastEndPosition) {
                                            start = lastStartPosition;
                                        }
                                    }
                                    Log.e("MultiReadFragmentViewMo", "notebook.start: " + notebook.getStart() + "notebook.end: " + notebook.getEnd() + "startPosition: " + startPosition + "endPosition: " + endPosition + " lastStartPosition: " + lastStartPosition + " lastEndPosition: " + lastEndPosition);
                                }
                                LogUtils.error("MultiReadFragmentViewMo", "getNoteBook======1  checkStart:  " + start + " checkEnd :" + end);
                                if (viewRef != null && viewRef.get() != null) {
                                    // Nothing is queried while endPosition is 0, the value it
                                    // holds before the reader has reported a position.
                                    if (end > 0) {
                                        LogUtils.error("MultiReadFragmentViewMo", "getNoteBook======2");
                                        // Fetches only the first page of up to 100 notes for the
                                        // range.
                                        BaseResponse<DataList<Notebook>> response = Notebook.list(viewRef.get(), "", content.getId(), content.getObjectType(), "", "", 1, 100, "false", 0, start, end, "true", 0, null);
                                        if (response != null) {
                                            if (response.isSuccess() && response.getData() != null && response.getData().getItemList() != null) {
                                                notebooks = response.getData().getItemList();
                                            } else {
                                                // A failed response returns its description, which
                                                // the observer shows as a toast; notebooks stays
                                                // empty.
                                                return response.getDescription();
                                            }
                                        }
                                        LogUtils.error("MultiReadFragmentViewMo", "getNoteBook======3   " + notebooks.size());
                                    }
                                }
                            }
                            // Clears any text selection and adds one underline region per note, so
                            // every note on the page is highlighted before the observer redraws
                            // the view.
                            if (notebooks != null && notebooks.size() > 0) {
                                if (reader != null) {
                                    reader.clearSelection();
                                    //高亮
                                    for (Notebook nb : notebooks) {
                                        if (nb != null) {
                                            reader.addIdeaUnderlineRegion((int) nb.getStart(), (int) nb.getEnd());
                                        }
                                    }
                                }
                            }
                            // Passes the startPosition snapshot on to the observer as its
                            // staleness token.
                            return input;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(createNotebookObserver());

        }
    }

    /**
     * Shared observer for the note chains. An Integer equal to the current startPosition updates
     * the count, hasNotes and the view; an Integer from an earlier page is dropped; a String is
     * shown as a toast. Errors end the chain without any UI change.
     */
    private Observer<Object> createNotebookObserver() {
        return new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                notebookDisposable = d;
            }

            @Override
            public void onNext(Object result) {
                if (result instanceof Integer) {
                    int temp = (int) result;
                    if (temp == startPosition) {
                        if (notebooks != null && notebooks.size() > 0) {
                            int number = notebooks.size();
                            noteCount.set(number + "个想法");
                            hasNotes.set(true);
                            if (viewRef != null && viewRef.get() != null) {
                                // The idea guide hook fires only for online books whose guide
                                // ReadFlags reports as not yet shown.
                                if (isOnline && !ReadFlags.isEpubIdeaGuideShown(viewRef.get().getActivity())) {
                                    viewRef.get().onEmptyHook();
                                }
                            }
                            if (null != reader) {
                                reader.refreshBookView();
                            }
                        }
                    }
                } else if (result instanceof String) {
                    ToastUtils.showCustomToast(viewRef.get().getContext()
                            , (String) result
                            , galronor.netsdk.R.layout.custom_toast_layout
                            , Toast.LENGTH_SHORT, Gravity.CENTER);
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Requires a logged-in session and content. The local bookmark lookup runs on the io thread
     * and the result goes into bookmarked on the main thread.
     */
    @SuppressLint("CheckResult")
    public void loadBookmarkState() {
        if (!GlobalState.isRunning) {
            return;
        }
        if (null == content) {
            return;
        }
        if (viewRef != null && viewRef.get() != null) {
            Observable.just(0)
                    .map(integer -> checkBookmarked(integer))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> setBookmarked(result));
        }
    }

    /**
     * Returns the first note in the whole-book list whose start and end match the region exactly,
     * or null. Overlapping but unequal regions do not match.
     */
    public Notebook findNotebook(ZLTextView.UnderlineRegion region) {
        for (Notebook notebook : notebookList) {
            if (notebook.getStart() == region.start && notebook.getEnd() == region.end) {
                return notebook;
            }
        }

        return null;
    }

    /**
     * Takes the reader's positions first so the progress save and the later bookmark and note
     * queries all work on the page now shown. Offline books only save progress.
     */
    public void saveProgressAndCheckPublic() {
        //本地的已阅读段落索引和结束段落索引
        if (reader != null) {
            startPosition = reader.getStartPosition();
            endPosition = reader.getEndPosition();
            progress = reader.getProgressPercentage();
            localProgress = reader.getlocalShowProgressPercentage();
        }

        saveReadProgress();
        if (isOnline) {
            loadBookmarkState();
            LogUtils.error("MultiReadFragmentViewMo", "checkbookMark");
            loadNotesAt(null);
        }
    }

    public ObservableField<String> getNoteCount() {
        return noteCount;
    }

    /**
     * Fire-and-forget: there is no main-thread step and no result is used.
     */
    public void loadOrganization() {
        Observable.just(0)
                .map(loadOrganizationFunction())
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * Fire-and-forget refresh of organization and GlobalState.recommendSet. A parse failure of
     * RequiredField ends in the catch and leaves GlobalState.recommendSet unchanged; an empty
     * RequiredField leaves the new set without fields.
     */
    private Function<Serializable, Serializable> loadOrganizationFunction() {
        // Runs on the io thread; every result is stored in fields or in GlobalState rather than
        // returned.
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable o) {
                BaseResponse<Organization> response = Organization.getOrganization2(AppContext.instance, ShareStrategyManager.getValidShareKey(), "true", StringUtils.isEmpty(UserLoginManager.loginMessage) ? null : UserLoginManager.loginMessage, null);
                if (response != null && response.getData() != null && response.isSuccess()) {
                    organization = response.getData().getOrganizationInfo();
                }
                // The recommendation settings are fetched only when the logged-in user has an
                // organization with a non-zero id.
                if (GlobalState.userInfo != null && GlobalState.userInfo.getOrganization() != null && GlobalState.userInfo.getOrganization().getId() != 0L) {
                    BaseResponse<OrgRecommendSet> orgRecommendSetBaseResponse = Recommend.getOrganizationSet(AppContext.instance, GlobalState.userInfo.getOrganization().getId(), null);
                    if (orgRecommendSetBaseResponse != null && orgRecommendSetBaseResponse.isSuccess() && orgRecommendSetBaseResponse.getData() != null) {
                        OrgRecommendSet orgRecommendSet = orgRecommendSetBaseResponse.getData();
                        try {
                            Gson gson = new Gson();
                            Type type1 = new TypeToken<List<OrgRecommendSet.Fileld>>() {
                            }.getType();
                            // RequiredField holds a JSON array that is parsed into a list of
                            // OrgRecommendSet.Fileld entries.
                            ArrayList<OrgRecommendSet.Fileld> setArrayList = gson.fromJson(orgRecommendSet.RequiredField, type1);
                            RecommendSet recommendSet = new RecommendSet();
                            // An empty or missing parsed list leaves the new RecommendSet with its
                            // default set.
                            if (orgRecommendSet != null && setArrayList != null && setArrayList.size() > 0) {
                                recommendSet.set = setArrayList;
                            }

                            recommendSet.setRequiredSource(orgRecommendSet.RequiredSource);
                            recommendSet.setRecommendReminder(orgRecommendSet.RecommendReminder);
                            recommendSet.setIsRequired(orgRecommendSet.IsRequired);
                            GlobalState.recommendSet = recommendSet;
                            // Only a required source of 2 triggers the extra third-party info
                            // request, which uses the constant 5L.
                            if (recommendSet.getRequiredSource() == 2) {
                                BaseResponse<ThirdInfoCla> thirdInfoClaBaseResponse = Recommend.getThirdInfo(AppContext.instance, 5L, null);
                                if (thirdInfoClaBaseResponse != null && thirdInfoClaBaseResponse.isSuccess()) {
                                    ThirdInfoCla thirdInfoCla = thirdInfoClaBaseResponse.getData();
                                    if (thirdInfoCla != null) {
                                        GlobalState.recommendSet.setThirdInfo(thirdInfoCla.ThirdInfo);
                                    }
                                }
                            }

                        } catch (Exception e) {
                            Log.e("getOrganizationSet", e.getMessage());
                        }
                    }

                }
                return 0;
            }
        };
    }

    /**
     * Saves progress first, while viewRef is still set, because saveReadProgress uses the context
     * of the view; then it drops the view, synthesizer and arguments. Exceptions are only printed.
     */
    public void release() {
        try {
            saveReadProgress();
            viewRef = null;
            speechSynthesizer = null;
            readArguments = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the matching note from the page list and its underline from the reader, then reuses
     * the shared observer so the count is computed again. Example: 2 notes on the page, one
     * removed, gives "1个想法" if the page has not changed.
     */
    protected void removeNotebook(final Notebook notebook) {
        if (notebooks == null) {
            return;
        }

        if (notebook == null) {
            return;
        }

        hasNotes.set(false);

        if (notebookDisposable != null && !notebookDisposable.isDisposed()) {
            notebookDisposable.dispose();
        }

        Observable.just(startPosition)
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(Integer input) {
                        for (int i = 0; i < notebooks.size(); i++) {
                            Notebook note = notebooks.get(i);
                            if (note != null && notebook != null && notebook.getId() == note.getId()) {
                                notebooks.remove(i);
                            }
                        }
                        int start = (int) notebook.getStart();
                        int end = (int) notebook.getEnd();
                        // This step dereferences the reader without a null check, so it needs a
                        // reader to be attached.
                        reader.removeIdeaUnderlineRegion(start, end);
                        refreshBookView();
                        return input;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createNotebookObserver());
    }

    /**
     * Replaces the note in the page list that has the same id as the edited one, then lets the
     * shared observer show the count again.
     */
    protected void replaceNotebookInList(final Notebook notebook) {
        if (notebooks == null) {
            return;
        }

        hasNotes.set(false);

        if (notebookDisposable != null && !notebookDisposable.isDisposed()) {
            notebookDisposable.dispose();
        }

        Observable.just(startPosition)
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(Integer input) {
                        for (int i = 0; i < notebooks.size(); i++) {
                            Notebook note = notebooks.get(i);
                            if (note != null && notebook != null && notebook.getId() == note.getId()) {
                                notebooks.set(i, notebook);
                            }
                        }
                        return input;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createNotebookObserver());
    }

    /**
     * Chains the deletion of the overlapped notes, the creation of the merged underline and
     * onNotebookCreated. Creation is skipped when the deletion step returns -1.
     */
    private void replaceNotebook(ArrayList<Long> deleteIds, int start, int end, int lineType, String lineColor) {
        Observable.just((Serializable) readArguments)
                .map(deleteNotebooksFunction(deleteIds))
                .map(createNotebookFunction(start, end, lineType, lineColor))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Serializable result) -> onNotebookCreated(result));
    }

    /**
     * Shows the loading dialog, which every path must cancel, directly or through loadNotebooks.
     * The selected range comes from the fragment and is compared with notebookList, the whole-book
     * list.
     */
    public void applyLineStyle(int lineType, String lineColor) {
        LoadingDialogUtils.showDetailLoading();
        int start = viewRef.get().getSelectedStartIndex();
        int end = viewRef.get().getSelectedEndIndex();
        Notebook existing = null;
        for (Notebook notebook : notebookList) {
            if (start == notebook.getStart() && end == notebook.getEnd()) {
                existing = notebook;
                break;
            }
        }
        //同一区域已有划线时只更新样式
        if (existing != null) {
            // Only the line type is compared and updated here; when it is unchanged, the loading
            // dialog is simply closed.
            if (existing.getLineType() != lineType) {
                existing.setLineType(lineType);
                updateNotebook(existing);
            } else {
                LoadingDialogUtils.cancel();
            }
            return;
        }
        //与选中区域重叠的划线合并后重新创建
        ArrayList<Notebook> overlapping = new ArrayList<>();
        ArrayList<Notebook> others = new ArrayList<>();
        // A note counts as overlapping when the selection start or end falls inside it, the
        // selection lies inside it, or the note lies strictly inside the selection. Example:
        // selection 10..20 with notes 5..12, 15..30 and 12..18 puts all three in overlapping; a
        // note at 40..50 does not.
        for (Notebook notebook : notebookList) {
            long selectionStart = start;
            long selectionEnd = end;
            boolean startInside = selectionStart >= notebook.getStart() && selectionStart <= notebook.getEnd();
            boolean selectionInside = selectionStart >= notebook.getStart() && selectionEnd <= notebook.getEnd();
            boolean endInside = selectionEnd >= notebook.getStart() && selectionEnd <= notebook.getEnd();
            boolean noteInside = notebook.getEnd() < selectionEnd && notebook.getStart() > selectionStart;
            if (startInside || selectionInside || endInside || noteInside) {
                overlapping.add(notebook);
            } else {
                others.add(notebook);
            }
        }
        ArrayList<Long> deleteIds = new ArrayList<>();
        // Grows the range to cover every overlapping note and collects their ids for deletion. In
        // the example above the merged underline becomes 5..30 and three ids are deleted.
        for (Notebook notebook : overlapping) {
            if (notebook.getStart() < start) {
                start = (int) notebook.getStart();
            }
            if (notebook.getEnd() > end) {
                end = (int) notebook.getEnd();
            }
            deleteIds.add(notebook.getId());
        }
        replaceNotebook(deleteIds, start, end, lineType, lineColor);
    }

    /**
     * Sends every field of the note back with its new line type. "成功" means success and reloads
     * the whole-book list, which also closes the loading dialog; any other result only closes the
     * dialog.
     */
    public void updateNotebook(Notebook notebook) {
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<String>() {
            @Override
            public String doInBackground() {
                BaseResponse response = Notebook.update(this, notebook.getId(), "", "false", notebook.getTitle(),
                        notebook.getContents(), notebook.getAbstracts(), (int) notebook.getStart(), (int) notebook.getEnd(),
                        notebook.getObjectContent(), StringUtils.valueOfInteger("" + notebook.getChapterId()),
                        notebook.getChapterTitle(), 0, null, notebook.getLineType(), null);
                if (response != null && response.isSuccess()) {
                    return "成功";
                } else if (response != null && !StringUtils.isEmpty(response.getDescription())) {
                    return response.getDescription();
                }
                return null;
            }

            @Override
            public void onPostExecute(String result) {
                if ("成功".equals(result)) {
                    loadNotebooks();
                } else {
                    LoadingDialogUtils.cancel();
                }
            }
        });
    }

    /**
     * notebookList is replaced with an empty list before the request starts, so findNotebook and
     * applyLineStyle see no notes until the response arrives. The request uses a zero position
     * range and fetches the first 100 notes.
     */
    private void loadNotebooks() {
        notebookList = new ArrayList<>();
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<ArrayList<Notebook>>() {
            @Override
            public ArrayList<Notebook> doInBackground() {
                BaseResponse response = Notebook.list(viewRef.get(), "", content.getId(), content.getObjectType(), "", "", 1, 100, "false", 0, 0L, 0L, "false", 1, null);
                if (response != null) {
                    if (response.isSuccess()) {
                        if (response.getData() != null) {
                            notebookList.clear();
                            DataList data = (DataList) response.getData();
                            if (data != null) {
                                notebookList = data.getItemList();
                            }
                            return notebookList;
                        }
                    } else {
                        ToastUtil.showShortToastSafe(viewRef.get().getActivity(), response.Description);
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(ArrayList<Notebook> result) {
                if (viewRef != null && viewRef.get() != null) {
                    // Hands the field notebookList to the fragment rather than result; after a
                    // failed request that is the empty list set above.
                    viewRef.get().showNotebookLines(notebookList);
                }
                LoadingDialogUtils.cancel();
            }
        });
    }

    /**
     * Only an ArrayList result reaches the view; a description String from a failed request is
     * ignored.
     */
    private void showRecommendList(Serializable result) {
        //推荐的更新
        ArrayList<Content> contents;
        if (result instanceof ArrayList<?>) {
            contents = (ArrayList<Content>) result;
            if (viewRef != null && viewRef.get() != null) {
                viewRef.get().updateRecommend(contents);
            }
        }

    }

    /**
     * Needs content, because the request uses its id; 9 recommendations are asked for.
     */
    @SuppressLint("CheckResult")
    public void loadRecommendations() {
        if (content == null) {
            return;
        }
        Observable.just(0)
                .map(loadRecommendListFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Serializable result) -> showRecommendList(result));
    }

    /**
     * Never returns null, which RxJava 2 does not allow from map: it returns the data, the failure
     * description, or an empty string when there is no response at all.
     */
    private Function<Serializable, Serializable> loadRecommendListFunction() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable o) {
                BaseResponse response = Content.recommandlist(viewRef.get(), content.getId(), "", "", "", 9, "", null);
                if (response != null && response.Success && response.getData() != null) {
                    return (Serializable) response.getData();
                }
                return response != null ? response.getDescription() : "";
            }
        };
    }

    /**
     * Deletes all ids in one call as a comma-joined list, for example [7, 9] becomes "7,9". It
     * returns the number deleted, -1 on failure, or 0 when there was nothing to delete; the next
     * step treats 0 and positive values alike.
     */
    private Function<Serializable, Serializable> deleteNotebooksFunction(ArrayList<Long> deleteIds) {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable o) {
                int size = deleteIds.size();
                if (size > 0) {
                    StringJoiner joiner = new StringJoiner(",");
                    for (Long id : deleteIds) {
                        joiner.add(String.valueOf(id));
                    }
                    String Ids = joiner.toString();
                    BaseResponse response = Notebook.delete(viewRef.get(), Ids, "1", null);
                    if (response != null) {
                        if (response.isSuccess()) {
                            return deleteIds.size();
                        } else {
                            return -1;
                        }
                    }
                    return -1;
                }
                return 0;
            }
        };
    }

    /**
     * Creates the merged underline only when the deletion did not fail and a reader exists,
     * otherwise it returns a failure text. The chapter index is the position of the current
     * chapter title among the top-level TOC entries, and it stays 0 when no entry matches.
     */
    private Function<Serializable, Serializable> createNotebookFunction(int start, int end, int lineType, String lineColor) {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable o) {
                if (null != reader) {
                    if ((int) o >= 0) {
                        ZLTree<?> treeByParagraphNamber = reader.getTocTree();
                        if (treeByParagraphNamber == null) {
                            return "未获取到目录";
                        }

                        // 获取当前的章节位置
                        String chapterTitle = reader.getCurrentTocTitle();
                        int trees = 0;
                        if (reader.getCurrentTOCElement() != null) {
                            for (int ix = 0, tree = treeByParagraphNamber.subtrees().size(); ix < tree; ++ix) {
                                final TOCTree treeItem = (TOCTree) treeByParagraphNamber.subtrees().get(ix);
                                if (treeItem != null && !TextUtils.isEmpty(treeItem.getText())) {
                                    //说明找到同等的对象
                                    String curTOCText = treeItem.getText();
                                    if (curTOCText == chapterTitle) {
                                        trees = ix;
                                        break;
                                    }

                                }
                            }
                        }

                        // Reads the reader's current selection, which also clears it.
                        String contents = getSelectedText(null);

                        BaseResponse<Long> response = Notebook.createColor(this, content.getTitle(),
                                contents, content.getId(), content.getAbstracts(), start, end, contents, trees, chapterTitle,
                                "false", 2, 1, lineType, "", lineColor, null);
                        if (response != null && response.isSuccess()) {
                            return "成功";
                        } else if (response != null && !StringUtils.isEmpty(response.getDescription())) {
                            return response.getDescription();
                        }
                    }
                }
                return "创建划线失败";
            }
        };
    }

    /**
     * The String result shadows the content field here. "成功" reloads the notes and lets
     * loadNotebooks close the loading dialog; any other text closes it and is shown as a toast.
     */
    private void onNotebookCreated(Serializable data) {
        String content = (String) data;
        if ("成功".equals(content)) {
            loadNotebooks();
        } else {
            LoadingDialogUtils.cancel();
            ToastUtil.showShortToastSafe(viewRef.get().getActivity(), (String) content);
        }
    }

    private ArrayList<String> searchInBook(String keyword) {
        return searchText(keyword);
    }

    public void scrollToPosition(int start, int end) {
        if (null != reader) {
            reader.scrollTo(start, end);
        }
    }

    /**
     * Synchronized so that overlapping searches reach the reader one at a time. It queries with
     * the searchKeyword field that search() stores before the chain starts.
     */
    public synchronized ArrayList<String> searchText(String keyword) {
        return reader.searchInText(searchKeyword);
    }

    /**
     * Stores the keyword, runs the search on the io thread and sends the results to the search
     * screen on the main thread.
     */
    @SuppressLint("CheckResult")
    public void search(String keyword) {
        searchKeyword = keyword;
        Observable.just(keyword)
                .map(new CallbackStringFunction(this))
                .map(text -> searchInBook(text))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> sendSearchResults(result));
    }

    /**
     * A null result still sends a message, with an empty list, so the search screen always gets an
     * answer.
     */
    private void sendSearchResults(ArrayList<String> results) {
        searchResults.clear();
        if (null != results) {
            searchResults.addAll(results);
        }

        //传递给搜索结果界面
        Bundle data = new Bundle();
        data.putStringArrayList(SearchInnerEvent.SearchBackDataEvent, searchResults);
        Message msg = new Message();
        msg.setData(data);
        MessageManager.getInstance().sendMessage(SearchInnerEvent.SearchBackDataEvent, msg);
    }

    //默认 不指定参数, 主要照顾划线
    public String getSelectedText(ZLTextView.UnderlineRegion region) {
        String contents;
        if (reader == null) {
            return null;
        }
        TextSnippet snippet;
        if (null != region) {
            snippet = reader.getCrossSnippet(region);
        } else {
            snippet = reader.getCrossSnippet(null);
        }

        reader.clearSelection();
        if (snippet == null) {
            return null;
        }
        contents = snippet.getText().trim();
        contents = contents.replace("\n", "");
        return contents;
    }


    private String getCurrentContent() {
        if (null != reader) {
            return reader.getCurrentContent();
        }
        return null;
    }

    public ObservableField<String> getChapterTitle() {
        return chapterTitle;
    }

    /**
     * Changes the reader's scroll orientation; does nothing before a reader is set.
     */
    public void setOrientation(int orientation) {
        if (null != reader) {
            reader.setScrollOrientation(orientation);
        }
    }

    public TOCTree getTocTree() {
        if (null != reader) {
            return reader.getTocTree();
        }
        return null;
    }

    /**
     * Returns 0 when no reader is attached.
     */
    public int getCanReadIndex() {
        if (reader != null) {
            return reader.getCanReadParagraphIndex();
        }
        return 0;
    }

    public void setReader(IEpubReader reader) {
        this.reader = reader;
    }

    public void gotoPage(int index) {
        if (reader != null) {
            reader.gotoPage(index);
        }
    }

    public void setSynthesizer(SpeechSynthesizer synthesizer) {
        this.speechSynthesizer = synthesizer;
    }

    /**
     * interval emits 0 to 4 one second apart, so the toasts count 4, 3, 2, 1, 0, and the activity
     * finishes on the fifth tick if the fragment is still attached.
     */
    public void startExitCountdown(String contents) {
        //5秒后退出阅读界面
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(5)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        countdownDisposable = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        // Remaining seconds: 5 minus (tick + 1), for example tick 0 gives 4 and
                        // tick 4 gives 0.
                        long times = 5 - ((long) o + 1);
                        ToastUtil.showLong(contents + "，" + times + "秒后退出阅读");
                        if (times <= 0) {
                            if (viewRef != null && viewRef.get() != null && viewRef.get().getActivity() != null) {
                                viewRef.get().getActivity().finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != countdownDisposable) {
                            countdownDisposable.dispose();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (null != countdownDisposable) {
                            countdownDisposable.dispose();
                        }
                    }
                });
    }

    /**
     * Online books with content load the organization and open through license authorization;
     * every other case opens the local file at the argument path.
     */
    public void openBook() {
        if (isOnline && null != content) {
            loadOrganization();
            if (viewRef != null && viewRef.get() != null) {
                viewRef.get().openBook(buildAuthorizeRequest(), StoragePaths.hiddenCacheDir, new AuthorizeListener() {
                    @Override
                    public void authorError(int errorCode, String errorMessage) {
                        // Error codes 34 and -1 mark the book unauthorized and send the user to
                        // login; any other error shows the message and starts the exit countdown.
                        if (errorCode == 34 || errorCode == -1) {
                            authorized = false;
                            viewRef.get().openLoginAndFinish();
                        } else {
                            startExitCountdown(errorMessage);
                        }
                    }

                    @Override
                    public void authorSuccess() {
                        authorized = true;
                    }
                });
            }

        } else {
            if (viewRef != null && viewRef.get() != null) {
                viewRef.get().openBook(readArguments.getPath());
            }
        }

    }

    /**
     * Needs content to be set, because it reads the authorize URL, the external id and the id. The
     * license URL is the transfer base URL plus "/Licence/GetLicence", and the access token is the
     * current value of ApiClient.ACToken.
     */
    public IAuthorizeRequestData buildAuthorizeRequest() {
        IAuthorizeRequestData requestData = new IAuthorizeRequestData();
        AuthorzieParametersBean authorzieBean = new AuthorzieParametersBean();
        LicenseRequest licenseRequest = new LicenseRequest();
        PublicResponseData publicResponseData = new PublicResponseData();

        authorzieBean.setAuthorzieUrl(content.getAuthorizeUrl());
        authorzieBean.setContentexternalid(content.getExternalId());

        publicResponseData.setAccessToken(ApiClient.ACToken);

        licenseRequest.setLicenseUrl(AppConfig2.transferUrl + "/Licence/GetLicence");
        licenseRequest.setDataFileExternalId("");
        licenseRequest.setResourceId(content.getId());

        requestData.setAuthorzieBean(authorzieBean);
        requestData.setLicenseRequest(licenseRequest);
        requestData.setPublicResponseData(publicResponseData);

        return requestData;
    }


    /**
     * Fetches a share code in the background, then builds the link and shows the share dialog on
     * the main thread.
     */
    @SuppressLint("CheckResult")
    public void requestShare() {
        if (content == null) {
            return;
        }
        Observable.just(0)
                .map(fetchShareCodeFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(input -> shareBook(input));
    }

    /**
     * Appends the organization key to the server share URL and, when a code String arrived, the
     * code as well. A logged-in user also adds their external id, giving for example
     * "...&OrganizationExternalId=K&fromUserExternalId=U&shareCode=C".
     */
    private void shareBook(Serializable code) {
        //服务器端SUrl
        String url = ShareUrlExtractor.getShareUrl(content.getExtendData());
        String shareUrl = url + "&OrganizationExternalId=" + ShareStrategyManager.getValidShareKey();
        if (!(code instanceof Integer) && code instanceof String) {
            if (GlobalState.isRunning && GlobalState.userInfo != null) {
                shareUrl += "&fromUserExternalId=" + GlobalState.userInfo.getExternalId() + "&shareCode=" + code;

            } else {
                shareUrl += "&shareCode=" + code;
            }
        }

        // The dialog's callback records the share in history whatever Boolean it receives.
        ShareUtils.showShareDialog(viewRef.get().getActivity(), content.getTitle(), content.getAbstracts(), shareUrl, content.getCoverUrl(), null, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean result) {

                openShareDialog();
            }
        });
    }

    /**
     * Records a history entry with action code 4 for the current content; the result callback does
     * nothing.
     */
    public void openShareDialog() {
        //记录历史分享
        HistoryRecorder.recordHistory(viewRef.get().getContext(), content.getId(), content.getObjectType(), 4, content.getTitle(), "", 0L, 0.0, "", "", "", 0L, new Consumer() {
            @Override
            public void accept(Object result) {
            }
        });
    }

    /**
     * Only switches to the main thread and asks the fragment to show its end-of-book view.
     */
    @SuppressLint("CheckResult")
    public void notifyChapterChange() {
        Observable.just(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> notifyViewReady(value));
    }

    private void notifyViewReady(Integer value) {
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().showEndOfBook();
        }
    }

    /**
     * Opens the note list for the whole current page and does nothing when the page has no notes.
     * The selection is cleared first so the dialog does not open over a highlighted selection.
     */
    public void showNoteDialog() {
        if (null == reader) {
            return;
        }

        if (!reader.isSelectionEmpty()) {
            reader.clearSelection();
        }

        if (notebooks.size() > 0) {
            if (null == content) {
                return;
            }
            List<Object> toShow = new ArrayList<>();
            toShow.addAll(notebooks);
            ZLTree<?> treeByParagraphNamber = getTocTree();
            if (treeByParagraphNamber == null || treeByParagraphNamber.subtrees().size() < 0) {
                return;
            }

            String chapterTitle1 = getCurrentContent();

            // 获取当前的章节位置
            String chapterTitle = reader.getCurrentTocTitle();
            int trees = 0;
            if (reader.getCurrentTOCElement() != null) {
                // Finds the index of the current chapter among the top-level TOC entries; it stays
                // 0 when no entry matches or no current element exists.
                for (int ix = 0, tree = treeByParagraphNamber.subtrees().size(); ix < tree; ++ix) {
                    final TOCTree treeItem = (TOCTree) treeByParagraphNamber.subtrees().get(ix);
                    if (treeItem != null && !TextUtils.isEmpty(treeItem.getText())) {
                        //说明找到同等的对象
                        String curTOCText = treeItem.getText();
                        if (curTOCText == chapterTitle) {
                            trees = ix;
                            break;
                        }
                    }
                }
            }

            //标题处理
            String contentTitle = "";
            if (!StringUtils.isEmpty(chapterTitle1)) {
                contentTitle = Html.fromHtml(StringUtils.trimHtmlTag(chapterTitle1)).toString().trim();
            }
            // The pattern removes all whitespace, so a title made only of tags and spaces becomes
            // empty.
            Pattern pat = Pattern.compile("\\s*|\t|\r|\n");
            Matcher mat = pat.matcher(contentTitle);
            contentTitle = mat.replaceAll("");
            //按进度
            if (StringUtils.isEmpty(contentTitle)) {
                contentTitle = "想法记录在进度" + ((int) Math.ceil(StringUtils.valueOfFloat(progress + "").floatValue() * 100)) + "%";
            } else {
                contentTitle = chapterTitle1;
            }

            NoteListDialog notesDialog = new NoteListDialog(viewRef.get().getActivity(), toShow, content.getTitle(), content.getId(), content.getAbstracts(), startPosition, endPosition, contentTitle, trees, chapterTitle);
            notesDialog.show();
        }

    }


    /**
     * Same as showNoteDialog but lists only the notes whose range equals start..end exactly, and
     * passes that range instead of the page range.
     */
    public void showNoteDialogAt(int start, int end) {
        if (null == reader) {
            return;
        }

        if (!reader.isSelectionEmpty()) {
            reader.clearSelection();
        }

        if (notebooks.size() > 0) {
            if (null == content) {
                return;
            }
            List<Object> toShow = new ArrayList<>();
            for (Notebook notebook : notebooks) {
                if (start == notebook.getStart() && end == notebook.getEnd()) {
                    toShow.add(notebook);
                }
            }
            ZLTree<?> treeByParagraphNamber = getTocTree();
            if (treeByParagraphNamber == null || treeByParagraphNamber.subtrees().size() < 0) {
                return;
            }

            String chapterTitle1 = getCurrentContent();

            // 获取当前的章节位置
            String chapterTitle = reader.getCurrentTocTitle();
            int trees = 0;
            if (reader.getCurrentTOCElement() != null) {
                for (int ix = 0, tree = treeByParagraphNamber.subtrees().size(); ix < tree; ++ix) {
                    final TOCTree treeItem = (TOCTree) treeByParagraphNamber.subtrees().get(ix);
                    if (treeItem != null && !TextUtils.isEmpty(treeItem.getText())) {
                        //说明找到同等的对象
                        String curTOCText = treeItem.getText();
                        if (curTOCText == chapterTitle) {
                            trees = ix;
                            break;
                        }
                    }
                }
            }

            //标题处理
            String contentTitle = Html.fromHtml(StringUtils.trimHtmlTag(chapterTitle1)).toString().trim();
            Pattern pat = Pattern.compile("\\s*|\t|\r|\n");
            Matcher mat = pat.matcher(contentTitle);
            contentTitle = mat.replaceAll("");
            //按进度
            if (StringUtils.isEmpty(contentTitle)) {
                contentTitle = "想法记录在进度" + ((int) Math.ceil(StringUtils.valueOfFloat(progress + "").floatValue() * 100)) + "%";
            } else {
                contentTitle = chapterTitle1;
            }

            NoteListDialog notesDialog = new NoteListDialog(viewRef.get().getActivity(), toShow, content.getTitle(), content.getId(), content.getAbstracts(), start, end, contentTitle, trees, chapterTitle);
            notesDialog.show();
        }
    }

    /**
     * subscribeOn places the tips request on the io thread, and the first observeOn moves the
     * display step to the main thread.
     */
    public void promptResumeReadingPublic() {
        if (null != content) {
            Observable.just(content.getId())
                    .map(loadRecommendTipsFunction())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(showRecommendFunction())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        }
    }

    /**
     * An id of 0 skips the request. Free items ask for tips with type 2 and the argument source,
     * other items with type 1. The returned id, not a Recommend, tells the display step to do
     * nothing.
     */
    private Function<Long, Serializable> loadRecommendTipsFunction() {
        return new Function<Long, Serializable>() {
            @Override
            public Serializable apply(Long id) {
                if (id != 0) {
                    if (readArguments != null && readArguments.isFree()) {
                        BaseResponse<Recommend> response = Recommend.tips(viewRef.get(), id, 2, readArguments.getSource(), null);
                        if (response != null && response.isSuccess() && response.getData() != null) {
                            isRecommendBuy = response.getData().getIsRecommendBuy();
                            return response.getData();
                        }
                    } else {
                        BaseResponse<Recommend> response = Recommend.tips(viewRef.get(), id, 1, null, null);
                        if (response != null && response.isSuccess() && response.getData() != null) {
                            isRecommendBuy = response.getData().getIsRecommendBuy();
                            return response.getData();
                        }
                    }
                }
                return id;
            }
        };
    }

    /**
     * Runs on the main thread. It offers a jump only when the server progress differs from the
     * local one, the reader allows reading there and the arguments name no explicit position.
     * Example: process 0.4567 is shown as "45.67%".
     */
    private Function<Serializable, Serializable> promptResumeReading() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable data) {
                if (process != progress) {//同步进度
                    if (reader.isCanRead(process)) {
                        if (readArguments.getProgress() == -1 && readArguments.getScore() == -1.0 && StringUtils.isEmpty(readArguments.getName())) {
                            String desp = String.format("%.2f%%", process * 100);
                            viewRef.get().showJumpDialog("发现您上一次阅读到" + desp + "，是否继续阅读?");
                        }
                    }
                }
                return data;
            }
        };
    }


    /**
     * Replaces content with the server copy and parses its ordered flag again. It returns the new
     * id, or the original 0L when content is missing or the request fails.
     */
    private Function<Long, Serializable> refreshContentFunction() {
        return new Function<Long, Serializable>() {
            @Override
            public Serializable apply(Long input) {
                if (null != content) {
                    BaseResponse<Content> response = Content.detail(viewRef.get(), content.getId(), 0L, "", null);
                    if (response != null && response.isSuccess() && response.getData() != null) {
                        //更新内容
                        content = response.getData();
                        //段落顺序状态
                        parseOrderedFlag(content);
                        return content.getId();
                    }
                }
                return input;
            }
        };
    }

    /**
     * Shows the message only for a Recommend input and passes every input on unchanged.
     */
    private Function<Serializable, Serializable> showRecommendFunction() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable input) {
                Recommend recommend;
                if (input instanceof Recommend && viewRef != null && viewRef.get() != null) {
                    recommend = (Recommend) input;
                    viewRef.get().showRecommendMessage(recommend);
                }

                return input;
            }
        };
    }

    /**
     * Any response with data marks the content as recommended; nothing here sets the flag back to
     * false.
     */
    private Function<Serializable, Serializable> markRecommendedFunction() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable input) {
                String organizationExternalId = null;
                if (GlobalState.userInfo != null && GlobalState.userInfo.getOrganization() != null) {
                    organizationExternalId = GlobalState.userInfo.getOrganization().getExternalId();
                }
                if (null != viewRef && null != viewRef.get()) {
                    BaseResponse<Recommend> response = Recommend.recommended(viewRef.get(), content.getId(), organizationExternalId, null);
                    if (response != null && response.getData() != null) {
                        if (content != null) {
                            content.setIsRecommend("true");
                        }
                    }
                }
                return input;
            }
        };
    }

    /**
     * Starts the page note load and the whole-book note load from the background thread, then asks
     * the server whether the book is on the shelf. onShelf is only ever set true here.
     */
    private Function<Serializable, Serializable> shelfStateFunction() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable input) {
                if (GlobalState.isRunning && null != content) {
                    loadNotesAt(null);
                    loadNotebooks();
                    if (null != viewRef && null != viewRef.get()) {
                        BaseResponse<History> response = History.bookshelf(viewRef.get(), content.getId(), null);
                        if (response != null && response.isSuccess() && response.getData() != null) {
                            onShelf.set(response.getData() != null);
                        }
                    }
                }
                return input;
            }
        };
    }

    @Override
    public void close() {

    }

    private void setBookmarked(Boolean state) {
        bookmarked.set(state);
    }

    /**
     * When the positions are inverted, endPosition is widened to one past the start, for example
     * start 30 and end 12 become 30..31. The field itself is changed, so toggleBookmarkAt later
     * uses the same range.
     */
    private Boolean checkBookmarked(Integer value) {
        if (startPosition > endPosition) {
            endPosition = startPosition + 1;
        }
        List<MediaRecord> records = ReadBookmarkManager.Instance.findInPositionRange(GlobalState.selectedCategoryId, content.getId(), content.getObjectType(), startPosition, endPosition, false);
        MediaRecord record = null;
        if (records != null && records.size() > 0) {
            record = records.get(0);
        }

        return record != null;
    }

    /**
     * A logged-out user is sent to login instead of toggling anything.
     */
    @SuppressLint("CheckResult")
    public void toggleBookmark() {
        if (!GlobalState.isRunning) {
            if (viewRef != null) {
                LoginActivity.start3((BaseActivity) viewRef.get().getActivity());
            }
            return;
        }
        if (content != null && viewRef != null) {
            Observable.just(0)
                    .map(integer -> toggleBookmarkAt(integer))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(message -> onBookmarkToggled(message));
        }
    }

    /**
     * Handles three cases: a record marked deleted is restored, a live record is deleted, and when
     * no record exists a new one is created. Only the creation path returns a message, so restore
     * and delete show no toast.
     */
    private String toggleBookmarkAt(Integer value) {
        ReadBookmarkManager manager = ReadBookmarkManager.Instance;
        List<MediaRecord> records = manager.findInPositionRange(GlobalState.selectedCategoryId, content.getId(), content.getObjectType(), startPosition, endPosition, false);
        MediaRecord record;
        if (records != null && records.size() > 0) {
            record = records.get(0);
        } else {
            record = null;
        }
        if (record != null) {
            // A restored record without a server id (duration 0) is uploaded again, and the
            // returned id is stored in duration.
            if (record.isDownloaded()) {
                //恢复本地已标记删除的书签
                record.setDownloaded(false);
                manager.update(record);
                if (record.getDuration() == 0L) {
                    if (viewRef != null) {
                        BaseResponse response = Bookmark.create(viewRef.get(), record.getSize(), (byte) record.getStatus(), record.getSummary(), GlobalState.selectedCategoryId, record.getType(), record.getRating(), record.getTitle(), "", null);
                        if (response != null && response.isSuccess() && response.getData() != null) {
                            // The id arrives as a Double and is rounded, so 1234.0 becomes 1234.
                            long id = Math.round(((Double) response.getData()).doubleValue());
                            record.setFavorite(false);
                            record.setDuration(id);
                            manager.update(record);
                        }
                    }
                }
            } else {
                //删除已有书签
                record.setDownloaded(true);
                record.setFavorite(false);
                if (record.getDuration() != 0L) {
                    if (viewRef != null) {
                        BaseResponse response = Bookmark.delete(viewRef.get(), "" + record.getDuration(), 1, null, null);
                        if (response != null && response.isSuccess()) {
                            manager.delete(record);
                        } else {
                            manager.update(record);
                        }
                    }
                } else {
                    manager.delete(record);
                }
            }
        } else if (viewRef != null && viewRef.get() != null) {
            //新建书签
            FBReaderApp.CurrentBookmark bookmark = viewRef.get().getCurrentBookmark();
            String paragraphText = viewRef.get().getCurrentContent();
            // MediaRecord fields are reused for bookmark data: type holds the paragraph position,
            // rating the progress, size the content id, status the object type and author the
            // creation time.
            MediaRecord newRecord = new MediaRecord();
            newRecord.setAuthor(DateUtils.getDateTime());
            newRecord.setSummary(content.getTitle());
            // The page text is used as the title when present, otherwise the paragraph text, and
            // the bookmark text last.
            String pageText = viewRef.get().getCurrentPageContent().replace("\n", "");
            if (!TextUtils.isEmpty(pageText)) {
                newRecord.setTitle(pageText);
            } else {
                newRecord.setTitle(TextUtils.isEmpty(paragraphText) ? bookmark.getText() : paragraphText);
            }
            newRecord.setType(startPosition);
            newRecord.setRating(progress);
            newRecord.setFavorite(true);
            newRecord.setDownloaded(false);
            newRecord.setPosition(GlobalState.selectedCategoryId);
            newRecord.setSize(content.getId());
            newRecord.setStatus(content.getObjectType());
            newRecord.setUpdateTime(content.getDefaultFileId());
            newRecord.setUrl(content.getExternalId());
            newRecord.setCover(content.getCoverUrl());
            // The record is stored locally before the upload, so a failed upload still leaves the
            // bookmark with favorite true and duration 0, ready for syncBookmarksFunction to pick
            // up.
            manager.insert(newRecord);
            BaseResponse response = Bookmark.create(viewRef.get(), newRecord.getSize(), (byte) newRecord.getStatus(), newRecord.getSummary(), GlobalState.selectedCategoryId, newRecord.getType(), newRecord.getRating(), newRecord.getTitle(), "", null);
            if (response != null && response.isSuccess() && response.getData() != null) {
                long id = StringUtils.valueOfInteger("" + response.getData());
                newRecord.setFavorite(false);
                newRecord.setDuration(id);
                manager.update(newRecord);
                return "添加书签成功";
            }
            return "添加书签失败";
        }
        return "";
    }

    /**
     * Shows any non-empty message, then queries the bookmark state again so the icon matches the
     * table.
     */
    private void onBookmarkToggled(String message) {
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.showCustomToast(viewRef.get().getActivity(), message
                    , galronor.netsdk.R.layout.custom_toast_layout
                    , Toast.LENGTH_SHORT, Gravity.CENTER);
        }
        loadBookmarkState();
    }

    public Content getContent() {
        return content;
    }

    /**
     * Returns the cover value of the read arguments, or an empty string once they are cleared.
     */
    @Override
    public String getPageTitle() {
        if (null != readArguments) {
            return readArguments.getCover();
        }
        return "";
    }

    @Override
    public void showErrorMessage(String message) {
    }

    @Override
    public void showErrorMessage(String message, String className) {
    }

    @Override
    public void processException(Exception exception) {
    }

    /**
     * Empty hook, called from saveProgressAndCheck before progress is saved.
     */
    public void onReadFinished() {
    }

    /**
     * Applies the position stored in the read arguments to the reader; any exception is swallowed.
     */
    public void saveCurrentProgress() {
        try {
            if (null != readArguments) {
                restoreProgress(readArguments.getProgress(), readArguments.getScore(), readArguments.getName());
            }
        } catch (Exception e) {
        }
    }

    /**
     * A chapter name wins over a paragraph index, which wins over a score; -1 and -1.0 mean "not
     * given". Afterwards the reader moves to the last readable index when the progress saved in
     * local history is not readable.
     */
    public void restoreProgress(int progress, double score, String name) {
        if (null != reader) {
            if (!StringUtils.isEmpty(name)) {
                reader.setProgress(name, readArguments.isFree());
                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().navigating = true;//导航中
                }
            } else if (progress != -1) {
                reader.setProgress(progress);
            } else if (score != -1.0) {
                // Example: the reader at 0.2 with score 0.5 stays at 0.2 while the fragment is
                // alive and jumps to 0.5 without it; a reader at 0.6 is set to 0.5.
                double process = reader.getReadPercentage();
                if (process < score) {
                    if (viewRef != null && viewRef.get() != null) {
                        reader.setProgress(reader.getReadPercentage());
                    } else {
                        reader.setProgress(score);
                    }
                } else {
                    reader.setProgress(score);
                }
            }
            double process;
            if (content != null) {
                // The history lookup uses the constant 104L as object type.
                process = ReadHistoryManager.Instance.getProgress(GlobalState.selectedCategoryId, content.getId(), 104L);
            } else {
                process = ReadHistoryManager.Instance.getProgress(GlobalState.selectedCategoryId, readArguments.getLocalId(), 104L);
            }
            if (!reader.isCanRead(process)) {
                reader.gotoPage(getCanReadIndex());
            }
        }
    }

    /**
     * Needs a TOC tree; without one it returns before any work. The chapter index and the region
     * text are collected in the background, the underline is created on the server, and the result
     * is shown on the main thread.
     */
    public void createUnderline(ZLTextView.UnderlineRegion region) {
        final TOCTree tree = getTocTree();
        if (null == tree) {
            return;
        }
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<String>() {

                                    @Override
                                    public String doInBackground() {
                                        String contents;
                                        // 获取当前的章节位置
                                        String chapterTitle = "";
                                        int trees = 0;
                                        if (reader != null) {
                                            chapterTitle = reader.getCurrentTocTitle();

                                            if (reader.getCurrentTOCElement() != null) {
                                                for (int ix = 0, treetes = tree.subtrees().size(); ix < treetes; ++ix) {
                                                    final TOCTree treeItem = (TOCTree) tree.subtrees().get(ix);
                                                    if (treeItem != null && !TextUtils.isEmpty(treeItem.getText())) {
                                                        //说明找到同等的对象
                                                        String curTOCText = treeItem.getText();
                                                        if (curTOCText == chapterTitle) {
                                                            trees = ix;
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // Reading the region text also clears the selection.
                                        contents = getSelectedText(region);

                                        BaseResponse<Long> response = Notebook.create(this, content.getTitle(),
                                                contents, content.getId(), content.getAbstracts(), region.start, region.end,
                                                contents, trees, chapterTitle, "false", 2, 1, region.style, "", null);
                                        if (response != null && response.isSuccess()) {
                                            return "成功";
                                        } else if (response != null && !StringUtils.isEmpty(response.getDescription())) {
                                            return response.getDescription();
                                        }
                                        return "";
                                    }

                                    @Override
                                    public void onPostExecute(String result) {
                                        // The loading dialog closes first. Success shows a toast
                                        // and reloads the whole-book notes; a blank result shows a
                                        // generic failure text, and any other result shows the
                                        // server description.
                                        LoadingDialogUtils.cancel();
                                        if ("成功".equals(result)) {
                                            ToastUtils.showCustomToast(viewRef.get().getActivity(), "划线创建成功"
                                                    , galronor.netsdk.R.layout.custom_toast_layout
                                                    , Toast.LENGTH_SHORT, Gravity.CENTER);
                                            loadNotebooks();
                                        } else {
                                            if (StringUtils.isEmpty(result)) {
                                                ToastUtils.showCustomToast(viewRef.get().getActivity(), "划线创建失败"
                                                        , galronor.netsdk.R.layout.custom_toast_layout
                                                        , Toast.LENGTH_SHORT, Gravity.CENTER);
                                            } else {
                                                ToastUtils.showCustomToast(viewRef.get().getActivity(), result
                                                        , galronor.netsdk.R.layout.custom_toast_layout
                                                        , Toast.LENGTH_SHORT, Gravity.CENTER);
                                            }
                                        }
                                    }
                                }

        );
    }


    /**
     * Logged-out users are sent to login. New notes use the region's range, or the reader's
     * selection when region is null, together with the selected text; other notes use the page
     * range and the chapter-based title.
     */
    public void showNoteEditor(boolean isNew, ZLTextView.UnderlineRegion region) {
        if (!GlobalState.isRunning) {
            LoginActivity.start3(viewRef.get().getActivity());
            return;
        }
        if (!GlobalState.isRunning || null == content) {
            return;
        }
        ZLTree<?> treeByParagraphNamber = getTocTree();
        if (treeByParagraphNamber == null) {
            return;
        }

        String chapterTitle1 = getCurrentContent();
        if (null == reader) {
            return;
        }
        // 获取当前的章节位置
        String chapterTitle = null;
        int trees = 0;
        if (null != reader) {
            chapterTitle = reader.getCurrentTocTitle();

            if (reader.getCurrentTOCElement() != null) {
                for (int ix = 0, treetes = treeByParagraphNamber.subtrees().size(); ix < treetes; ++ix) {
                    final TOCTree treeItem = (TOCTree) treeByParagraphNamber.subtrees().get(ix);
                    if (treeItem != null && !TextUtils.isEmpty(treeItem.getText())) {
                        //说明找到同等的对象
                        String curTOCText = treeItem.getText();
                        if (curTOCText == chapterTitle) {
                            trees = ix;
                            break;
                        }
                    }
                }
            }

        }

        //标题处理
        String contentTitle = "";
        if (!StringUtils.isEmpty(chapterTitle1)) {
            contentTitle = Html.fromHtml(StringUtils.trimHtmlTag(chapterTitle1)).toString().trim();
        }
        Pattern pat = Pattern.compile("\\s*|\t|\r|\n");
        Matcher mat = pat.matcher(contentTitle);
        contentTitle = mat.replaceAll("");
        //按进度
        if (StringUtils.isEmpty(contentTitle)) {
            // The fallback title reads the progress from the reader directly, for example 0.05
            // gives "想法记录在进度5%".
            contentTitle = "想法记录在进度" + ((int) Math.ceil(StringUtils.valueOfFloat(reader.getProgressPercentage() + "").floatValue() * 100)) + "%";
        } else {
            contentTitle = chapterTitle1;
        }

        if (viewRef.get() != null && viewRef.get().getActivity() != null) {
            NoteCreateDialog createDialog = new NoteCreateDialog(viewRef.get().getActivity());
            if (isNew) {
                //传递当前选中段落开始结束位置
                createDialog.initNotebookWithType(viewRef.get().getActivity(), content.getTitle(), content.getId(), content.getAbstracts(), region != null ? region.start : reader.getSelectedStartIndex(), region != null ? region.end : reader.getSelectedEndIndex(), getSelectedText(region), trees, chapterTitle, content.getAuthor(), 2);
            } else {
                //传递当前来自段落位置
                createDialog.initNotebook(viewRef.get().getActivity(), content.getTitle(), content.getId(), content.getAbstracts(), startPosition, endPosition, contentTitle, trees, chapterTitle, content.getAuthor());
            }
            createDialog.show();
        }
    }

    /**
     * Resets the search state here and in the reader's find highlights.
     */
    public void clearSearch() {
        searchResults.clear();
        searchKeyword = "";
        if (null != reader) {
            reader.clearFindResults();
        }
    }

    /**
     * Copies the region or the current selection with line breaks removed. Text longer than 800
     * characters is refused with a string-resource toast, and the selection is cleared in every
     * case that gets a snippet.
     */
    public void copySelection(ZLTextView.UnderlineRegion region) {
        if (null == reader) {
            return;
        }

        if (viewRef == null) {
            return;
        }

        TextSnippet snippet;
        if (null != region) {
             snippet = reader.getCrossSnippet(region);
        } else {
             snippet = reader.getCrossSnippet(null);
        }


        reader.clearSelection();
        if (snippet == null) {
            return;
        }
        String contents = snippet.getText().trim();
        contents = contents.replace("\n", "");
        if (contents.length() > 800) {
            showToastResource(R.string.single_page_copy_desp);
            return;
        }

        ClipboardManager manager = (ClipboardManager) viewRef.get().getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setText(contents);

        showToastResource(R.string.single_page_copy_desp1);
    }

    /**
     * Quietly does nothing once the fragment is gone.
     */
    private void showToastResource(@StringRes int resId) {
        if (viewRef != null && viewRef.get() != null) {
            ToastUtil.showShort(viewRef.get().getResources().getString(resId));
        }
    }

    /**
     * Saves the text as search history and returns it unchanged, so it can be used inside a chain.
     */
    public String recordReadContent(String content) {
        recordReadAction(content);
        return content;
    }

    /**
     * Stores the category id as time, the query as name, the book's external id as url and the
     * current date-time as icon; nothing is saved without content.
     */
    private String recordReadAction(String content) {
        if (null != this.content) {
            LinkRecord record = new LinkRecord();
            record.setTime(GlobalState.selectedCategoryId);
            record.setName(content);
            record.setUrl(this.content.getExternalId());
            record.setIcon(DateUtils.getDateTime());
            ReadInnerSearchHistoryManager.Instance.save(record);
        }

        return content;
    }

    @Override
    public void setWindowTitle(String txt) {

    }

    /**
     * Fixed value; this window does not report a battery level.
     */
    @Override
    public int getBatteryLevel() {
        return 0;
    }

    @Override
    public ZLViewWidget getViewWidget() {
        return null;
    }

    @Override
    public void refresh() {
    }

    @Override
    public String getBookSrc() {
        return "";
    }

    /**
     * Returns null after release(), when viewRef has been cleared.
     */
    @Override
    public ZLApplication.SynchronousExecutor createExecutor(String key) {
        if (viewRef != null) {
            return UIUtil.createExecutor(viewRef.get().getActivity(), key);
        }
        return null;
    }

    public void onPause() {
    }

    @Override
    public void downloadInnerImage(String url, String path, String key) {
    }

    /**
     * Three paths: online books save local history and send a history action, downloading books
     * save history with the constant status 104, and local files update their stored location.
     */
    public void saveReadProgress() {
        //处理在线信息
        if (isOnline) {
            if (null != readArguments) {
                ScheduleRecord scheduleRecord = new ScheduleRecord();
                scheduleRecord.setStartTime(GlobalState.selectedCategoryId);
                scheduleRecord.setEndTime(readArguments.getLocalId());
                scheduleRecord.setStatus(readArguments.getResourceType());
                scheduleRecord.setRating(progress);
                ReadHistoryManager.Instance.save(scheduleRecord);
            }

            if (null != content) {
                // The value sent is the lower of the stored history progress and the reader's read
                // percentage, for example stored 0.7 and reader 0.5 send 0.5. This step needs a
                // reader whenever viewRef is set.
                double process = ReadHistoryManager.Instance.getProgress(GlobalState.selectedCategoryId, content.getId(), content.getObjectType());
                if (null != viewRef) {
                    if (process > reader.getReadPercentage()) {
                        process = reader.getReadPercentage();
                    }
                    long organizationId = 0;
                    if (GlobalState.userInfo != null && GlobalState.userInfo.getOrganization() != null) {
                        organizationId = GlobalState.userInfo.getOrganization().getId();
                    }
                    HistoryRecorder.recordAction(viewRef.get().getContext(), 3, content.getTitle(), content.getId(), content.getObjectType(), organizationId, "", process, 0L);
                }
            }
        } else {
            if (isDownloading) {

                if (null != readArguments) {
                    ScheduleRecord scheduleRecord = new ScheduleRecord();
                    scheduleRecord.setStartTime(GlobalState.selectedCategoryId);
                    scheduleRecord.setEndTime(readArguments.getLocalId());
                    scheduleRecord.setStatus(104);
                    scheduleRecord.setRating(progress);
                    ReadHistoryManager.Instance.save(scheduleRecord);
                }


            } else {
                //本地书籍只更新本地进度
                if (null != readArguments) {
                    // Local files store both the reader progress and the locally computed progress
                    // under their path.
                    FileBeanManager.create().updateLocation(readArguments.getPath(), progress, localProgress);
                }
            }
        }


    }

    //解析段落顺序标识
    private void parseOrderedFlag(Content content) {
        if (null != content) {
            String ordered = (String) content.getExtendData().get("IsOrdered");
            if (!TextUtils.isEmpty(ordered)) {
                this.ordered = Boolean.valueOf(ordered);
            }
        }
    }

    /**
     * Integer 1 means added; any other Integer means failure; a String is the server description.
     * isAddingToShelf is reset last so the button works again.
     */
    private void onAddToShelfResult(Serializable result) {
        if (result instanceof Integer) {
            int temp = (int) result;
            if (temp == 1) {
                onShelf.set(true);
                ToastUtils.showCustomToast(viewRef.get().getActivity(), "该书成功加入书架"
                        , galronor.netsdk.R.layout.custom_toast_layout
                        , Toast.LENGTH_SHORT, Gravity.CENTER);
            } else {
                onShelf.set(false);
                ToastUtils.showCustomToast(viewRef.get().getActivity(), "加入书架失败,请重试！"
                        , galronor.netsdk.R.layout.custom_toast_layout
                        , Toast.LENGTH_SHORT, Gravity.CENTER);
                onShelf.set(false);
            }
        } else if (result instanceof String) {
            onShelf.set(false);

            ToastUtil.showShort((CharSequence) result);
        }

        isAddingToShelf = false;
    }

    /**
     * isAddingToShelf blocks a second request while one is running, and onShelf blocks books
     * already on the shelf.
     */
    @SuppressLint("CheckResult")
    public void addToShelf() {
        if (!GlobalState.isRunning) {
            LoginActivity.start3(viewRef.get().getActivity());
            return;
        }
        if (onShelf.get()) {
            if (null != viewRef && null != viewRef.get()) {
                ToastUtils.showCustomToast(viewRef.get().getActivity(), "该书已经加入书架了"
                        , galronor.netsdk.R.layout.custom_toast_layout
                        , Toast.LENGTH_SHORT, Gravity.CENTER);
            }
            return;
        }
        if (!isAddingToShelf) {
            isAddingToShelf = true;
            Observable.just(0)
                    .map(addToShelfFunction())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(input -> onAddToShelfResult(input));
        }
    }

    /**
     * Success needs both isSuccess and a Code of 200; a missing response gives -1. When the book
     * is already on the shelf, the input is returned unchanged.
     */
    private Function<Serializable, Serializable> addToShelfFunction() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable data) {
                if (null != content && !onShelf.get()) {//联网同步
                    BaseResponse response = Bookshelf.create(viewRef.get(), content.getId(), content.getTitle(), content.getObjectType(), progress, 0L, null);
                    if (response != null) {
                        if (response.isSuccess() && response.Code == 200) {
                            return 1;
                        } else {
                            return response.getDescription();
                        }
                    } else {
                        return -1;
                    }
                }
                return data;
            }
        };
    }

    /**
     * Runs only when the arguments name no explicit position. It loads the server progress into
     * process and replaces progress with the local history value under the constant 104L.
     */
    private Function<Serializable, Serializable> loadProcessFunction() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable data) {
                if (viewRef != null && viewRef.get() != null && readArguments.getProgress() == -1 && readArguments.getScore() == -1.0 && StringUtils.isEmpty(readArguments.getName())) {
                    BaseResponse<History> response = History.process(viewRef.get(), content.getId(), null);
                    if (response != null && response.getData() != null) {
                        process = response.getData().getProcess();
                        Log.e("netProcess ", process + "");
                        if (content != null) {
                            progress = ReadHistoryManager.Instance.getProgress(GlobalState.selectedCategoryId, content.getId(), 104L);
                        } else {
                            progress = ReadHistoryManager.Instance.getProgress(GlobalState.selectedCategoryId, readArguments.getLocalId(), 104L);
                        }
                        Log.e("netProcess--", progress + "");
                    }
                }
                return data;
            }
        };
    }

    /**
     * The chain value is ignored; it only ends the sync by saving progress and refreshing the
     * bookmark state.
     */
    private void saveProgressAndCheck(Serializable loading) {
        onReadFinished();
        saveReadProgress();
        loadBookmarkState();
    }

    /**
     * Runs only for locked read arguments. Steps: server progress on the io thread, the resume
     * prompt on the main thread, then shelf state, recommendation mark and bookmark sync back on
     * the io thread, and finally progress save on the main thread.
     */
    @SuppressLint("CheckResult")
    public void syncProgress() {
        if (null != readArguments && (null == readArguments || readArguments.isLocked())) {
            Observable.just(readArguments)
                    .map(loadProcessFunction())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(promptResumeReading())
                    .observeOn(Schedulers.io())
                    .map(shelfStateFunction())
                    .map(markRecommendedFunction())
                    .map(syncBookmarksFunction())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(loading -> saveProgressAndCheck(loading));
        }
    }

    //播放配置
    private void configureSpeech() {
        // 清空参数
        speechSynthesizer.setParameter(SpeechConstant.PARAMS, null);
        // 根据合成引擎设置相应参数
        speechSynthesizer.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
        // Setting "1" makes the engine raise buffer events, which onEvent logs. The speed, pitch
        // and volume below come from preferences and default to "50".
        speechSynthesizer.setParameter(SpeechConstant.TTS_DATA_NOTIFY, "1");
        // 设置在线合成发音人
        speechSynthesizer.setParameter(SpeechConstant.VOICE_NAME, voiceName);
        // 设置合成语速
        speechSynthesizer.setParameter(SpeechConstant.SPEED, SPUtils.getString(AppContext.getInstance(), SpeedPreference.speedPreferenceKey, "50"));
        // 设置合成音调
        speechSynthesizer.setParameter(SpeechConstant.PITCH, SPUtils.getString(AppContext.getInstance(), "pitch_preference", "50"));
        // 设置合成音量
        speechSynthesizer.setParameter(SpeechConstant.VOLUME, SPUtils.getString(AppContext.getInstance(), "volume_preference", "50"));
        // 设置播放器音频流类型
        speechSynthesizer.setParameter(SpeechConstant.STREAM_TYPE, "3");
        // The synthesizer is told not to request audio focus.
        speechSynthesizer.setParameter("request_audio_focus", "false");
        // 设置音频保存路径，保存音频格式为pcm
        speechSynthesizer.setParameter(SpeechConstant.AUDIO_FORMAT, "pcm");
        // Synthesized audio is also written as PCM to a fixed path on external storage.
        speechSynthesizer.setParameter(SpeechConstant.TTS_AUDIO_PATH,
                Environment.getExternalStorageDirectory() + "/msc/tts.pcm");
    }

    /**
     * Speaks the reader's current content, setting the parameters again on every call; a
     * non-success return code is shown in a toast.
     */
    public void startSpeaking() {
        if (null != reader) {
            String currentText = reader.getCurrentContent();
            Log.e("startPlaySound", "currentText: " + currentText);
            if (!StringUtils.isEmpty(currentText)) {
                if (null != speechSynthesizer) {
                    //播放配置
                    configureSpeech();
                    int ret = speechSynthesizer.startSpeaking(currentText, synthesizerListener);
                    if (ret != ErrorCode.SUCCESS) {
                        ToastUtil.showLong("语音合成失败,错误码: " + ret);
                    }
                } else {
                    ToastUtil.showLong("创建对象失败");
                }
            }

        }
    }

    /**
     * 合成回调监听。
     */
    private SynthesizerListener synthesizerListener = new SynthesizerListener() {
        // Speech start toggles the font panel on the fragment.
        @Override
        public void onSpeakBegin() {
            if (null != viewRef && null != viewRef.get()) {
                viewRef.get().toggleFontPanel();
            }
        }

        @Override
        public void onSpeakPaused() {
        }

        @Override
        public void onSpeakResumed() {
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {
            // 合成进度
            Log.e("MscBufferLog_", "percent =" + percent);
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            // 播放进度
            Log.e("MscSpeechLog_", "percent =" + percent);
        }

        // Turns the page when speech ends, whether or not an error is set; this listener does not
        // start speaking the next page itself.
        @Override
        public void onCompleted(SpeechError error) {
            if (null != viewRef && null != viewRef.get()) {
                viewRef.get().nextPage();
            }
        }

        // Only the buffer event is logged, and only when TTS_DATA_NOTIFY is set.
        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            // 获取与云端的会话id
            if (SpeechEvent.EVENT_SESSION_ID == eventType) {
                String sessionInfo = "session id =" + obj.getString(SpeechEvent.KEY_EVENT_SESSION_ID);
            }

            //当设置SpeechConstant.TTS_DATA_NOTIFY为1时，抛出buf数据
            if (SpeechEvent.EVENT_TTS_BUFFER == eventType) {
                byte[] buf = obj.getByteArray(SpeechEvent.KEY_EVENT_TTS_BUFFER);
                Log.e("MscSpeechLog_", "bufis =" + buf.length);
            }
        }
    };

    /**
     * Pushes local deletions first, then pulls server bookmarks, then uploads local additions.
     * Pulling before uploading lets a local record that matches a server bookmark by position get
     * its id, so the upload step skips it instead of creating a duplicate.
     */
    private Function<Serializable, Serializable> syncBookmarksFunction() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable data) {
                if (null != content && GlobalState.isRunning) {
                    if (null != viewRef && null != viewRef.get()) {
                        //先同步本地已删除的书签
                        List<MediaRecord> deletes = ReadBookmarkManager.Instance.findByDeleteFromInternet(GlobalState.selectedCategoryId, content.getId(), content.getObjectType(), true);
                        if (null != deletes && !deletes.isEmpty()) {
                            // A record with a server id is removed locally only after the server
                            // deletes it; one without an id is removed at once.
                            for (MediaRecord mediaRecord : deletes) {
                                if (null != mediaRecord) {
                                    //服务端
                                    if (mediaRecord.getDuration() != 0) {
                                        BaseResponse delete = Bookmark.delete(viewRef.get(), mediaRecord.getDuration() + "", 1, null, null);
                                        if (null != delete && delete.isSuccess()) {
                                            //删除客户端
                                            ReadBookmarkManager.Instance.delete(mediaRecord);
                                        }
                                    } else {
                                        ReadBookmarkManager.Instance.delete(mediaRecord);
                                    }
                                }
                            }
                        }

                        //拉取服务器端书签
                        if (null != content) {
                            // Only the first 200 server bookmarks are pulled.
                            BaseResponse<DataList<Bookmark>> response = Bookmark.list(viewRef.get(), content.getId(), "", "", "", 1, 200, "", 0, null);
                            if (null != response && response.isSuccess() && response.getData() != null && response.getData().getItemList() != null) {
                                ArrayList<Bookmark> bookmarks = response.getData().getItemList();
                                if (null != bookmarks && !bookmarks.isEmpty()) {
                                    int size = bookmarks.size();
                                    for (int i = 0; i < size; i++) {
                                        Bookmark bookmark = bookmarks.get(i);
                                        if (null != bookmark) {
                                            MediaRecord localRecord = ReadBookmarkManager.Instance.findByPosition(GlobalState.selectedCategoryId, content.getId(), content.getObjectType(), bookmark.getPosition());
                                            //客户端无记录
                                            if (null == localRecord) {
                                                MediaRecord mediaRecord = new MediaRecord();
                                                //分类
                                                mediaRecord.setPosition(GlobalState.selectedCategoryId);
                                                //服务器数据
                                                mediaRecord.setDuration(bookmark.getId());//delete时候必须用到
                                                mediaRecord.setTitle(bookmark.getAbstracts());
                                                mediaRecord.setAuthor(bookmark.getCreateTime());
                                                //附件
                                                mediaRecord.setUpdateTime(bookmark.getFileId());
                                                //扩展
                                                mediaRecord.setSize(bookmark.getObjectId());
                                                mediaRecord.setStatus(bookmark.getObjectType());
                                                mediaRecord.setType(bookmark.getPosition());
                                                double rating = 0;
                                                // Progress above 1 is divided by 100, and values up
                                                // to 1 are stored as they are.
                                                if (bookmark.getProgress() > 1) {
                                                    rating = bookmark.getProgress() / 100;
                                                } else {
                                                    rating = bookmark.getProgress();
                                                }
                                                mediaRecord.setRating(rating);
                                                mediaRecord.setCover(bookmark.getCoverUrl());
                                                mediaRecord.setSummary(bookmark.getTitle());
                                                mediaRecord.setFavorite(false);
                                                mediaRecord.setDownloaded(false);
                                                // Stores the content's on-shelf flag as text, or
                                                // "true" when the bookmark has no content.
                                                mediaRecord.setRemark(bookmark.getContent() != null ? bookmark.getContent().getIsOnShelf() + "" : "true");
                                                ReadBookmarkManager.Instance.insert(mediaRecord);
                                            } else if (localRecord != null) {
                                                //补充本地记录的服务器端id
                                                if (localRecord.getDuration() == 0) {
                                                    localRecord.setDuration(bookmark.getId());
                                                    localRecord.setFavorite(false);
                                                    localRecord.setRemark(bookmark.getContent() != null ? bookmark.getContent().getIsOnShelf() + "" : "true");
                                                    ReadBookmarkManager.Instance.update(localRecord);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        //上传本地新增且尚未同步的书签
                        List<MediaRecord> adds = ReadBookmarkManager.Instance.findByAddToInternet(GlobalState.selectedCategoryId, content.getId(), content.getObjectType(), true);

                        // Uploads the pending local additions; each success stores the new id and
                        // clears favorite.
                        if (null != adds && !adds.isEmpty()) {
                            for (MediaRecord record : adds) {
                                if (null != record) {
                                    // Records that already have a server id, including those
                                    // linked while pulling, are skipped.
                                    if (record.getDuration() != 0) {
                                        continue;
                                    }
                                    BaseResponse<Long> response = Bookmark.create(viewRef.get(), record.getSize(), (byte) record.getStatus(), record.getSummary(), GlobalState.selectedCategoryId, record.getType(), record.getRating(), record.getTitle(), "", null);
                                    if (null != response && response.isSuccess() && response.getData() != null) {
                                        long duration = response.getData();
                                        //更新记录
                                        record.setFavorite(false);
                                        record.setDuration(duration);
                                        ReadBookmarkManager.Instance.update(record);
                                    }
                                }
                            }
                        }

                    }
                }
                return data;
            }
        };
    }

    /**
     * Needs content and a reader. The group id falls back to the content id when it is 0, the
     * object type is the constant 104, and the process is the reader's current percentage.
     */
    public String buildRecordTimeJson() {
        RecordTime record = new RecordTime();
        record.GroupId = content.getGroupId() == 0 ? content.getId() : content.getGroupId();
        record.ObjectType = 104;
        record.Process = reader.getProgressPercentage();
        return GsonUtils.beanToJSONString(record);
    }

    /**
     * Returns null when logged out or without content; otherwise it runs the same lookup the sync
     * uses for deletions, here with false as the last argument.
     */
    public List<MediaRecord> getBookmarks() {
        List<MediaRecord> bookmarks = null;
        if (GlobalState.isRunning && null != content) {
            bookmarks = ReadBookmarkManager.Instance.findByDeleteFromInternet(GlobalState.selectedCategoryId, content.getId(), content.getObjectType(), false);
        }
        return bookmarks;
    }

    public ObservableBoolean getOnShelf() {
        return onShelf;
    }

}
