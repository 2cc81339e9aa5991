/*
 * Holds the state behind a PDF reading screen and does its server work: book details, table of
 * contents, bookmarks, notes and drawn lines, bookshelf, sharing, recommendations, read-aloud and
 * offline download. Android data-binding observables are exposed through getters, and the
 * presenter flips them as results arrive. Network calls run either in RxJava map steps on the io
 * scheduler, with results handled on the main thread, or in NormalAsyncTask background callbacks.
 * The one fragment given to the constructor serves as bookmark view, PDF reader and weakly held
 * view, and subclasses supply loadContent, resetView and createReadItem. resolveReadItem gets
 * content ready and calls loadContent, after which updateProgress drives history, the bookmark
 * flag and per-page notes on each page change.
 */
package com.galronor.kezhiphone.ui.bookmark;

import android.annotation.SuppressLint;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.artifex.mupdf.fitz.bean.PdfLineDataBean;
import com.artifex.mupdf.fitz.eventListener.OnGetPageTextListener;
import com.artifex.mupdf.fitz.ui.IPdfReader;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galronor.kezhiphone.AppConfig2;
import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.base.text.ObservableFlagHolder;
import com.galronor.kezhiphone.avatar.UserLoginManager;
import com.galronor.kezhiphone.db.manager.ReadBookmarkManager;
import com.galronor.kezhiphone.db.manager.ReadHistoryManager;
import com.galronor.kezhiphone.db.manager.ShareStrategyManager;
import com.galronor.kezhiphone.entity.MediaRecord;
import com.galronor.kezhiphone.entity.ScheduleRecord;
import com.galronor.kezhiphone.ui.comment.CommentActivity;
import com.galronor.kezhiphone.ui.multiwindow.ReadItem;
import com.galronor.kezhiphone.ui.user.list.note.MyReadNoteInfoActivity;
import com.galronor.kezhiphone.ui.user.list.note.NoteCreateDialog;
import com.galronor.kezhiphone.ui.user.list.note.NoteListDialog;
import com.galronor.kezhiphone.ui.user.list.note.NotebookNoteAdapter;
import com.galronor.kezhiphone.ui.user.login.LoginActivity;
import com.galronor.kezhiphone.utils.HistoryRecorder;
import com.galronor.kezhiphone.utils.LineCoordinates;
import com.galronor.kezhiphone.utils.ContentReader;
import com.galronor.kezhiphone.utils.ShareUrlExtractor;
import com.galronor.kezhiphone.utils.ShareUtils;
import com.galronor.kezhiphone.utils.ToastUtils;
import com.galronor.kezhiphone.app.StoragePaths;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.lzy.okserver.FileDownManager;
import com.lzy.okserver.IDownLoadCallBack;
import com.lzy.okserver.bean.AuthorzieParametersBean;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.bean.IAuthorizeRequestData;
import com.lzy.okserver.bean.LicenseRequest;
import com.lzy.okserver.bean.PublicResponseData;
import com.lzy.okserver.listener.AuthorizeListener;

import hc.library.common.async.NormalAsyncTask;
import hc.library.common.utils.DateUtils;
import hc.library.common.utils.GsonUtils;
import hc.library.common.utils.LoadingDialogUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.StringJoiner;
import java.util.concurrent.TimeUnit;

import galronor.netsdk.ApiClient;
import galronor.netsdk.BaseResponse;
import galronor.netsdk.DataList;
import galronor.netsdk.localbean.RecordTime;
import galronor.netsdk.model.Aqr;
import galronor.netsdk.model.Bookmark;
import galronor.netsdk.model.Bookshelf;
import galronor.netsdk.model.Content;
import galronor.netsdk.model.History;
import galronor.netsdk.model.Notebook;
import galronor.netsdk.model.OrgRecommendSet;
import galronor.netsdk.model.Organization;
import galronor.netsdk.model.Recommend;
import galronor.netsdk.model.RecommendSet;
import galronor.netsdk.model.TableOfContent;
import galronor.netsdk.model.ThirdInfoCla;
import galronor.netsdk.model.UserShareRecord;

/**
 * 阅读工作区
 */
@SuppressWarnings("rawtypes")
public abstract class ReadPresenter extends ObservableFlagHolder {

    /**
     * Set by createOrgUpdateFunction and createOrgAndTocFunction from a successful organization
     * response; a failed call keeps the previous value, which is null at first.
     */
    public Organization organization;
    /**
     * Only read here by setupTocAdapter, which hands it to the TOC adapter; the view reaches it
     * through getProgressLevel.
     */
    protected final ObservableInt progressLevel = new ObservableInt(0);
    //是否在书架
    protected final ObservableBoolean inBookshelf = new ObservableBoolean(false);
    //有书签
    protected final ObservableBoolean hasBookmark = new ObservableBoolean(false);
    //有笔记
    protected final ObservableBoolean hasNote = new ObservableBoolean(false);

    //笔记个数
    protected final ObservableField<String> noteCountText = new ObservableField<>("");

    /**
     * Doubles as the download-in-progress flag: toggleDownload sets it before asking for the URL
     * and clears it on a missing URL, a finished download or a download error; getDownloading
     * exposes it.
     */
    protected final ObservableBoolean isLoading = new ObservableBoolean(false);

    /**
     * outlineTab, thumbnailTab, bookmarkTabFlag and noteTab work as one selection, since
     * setTabMode clears all four before setting one.
     */
    protected final ObservableBoolean outlineTab = new ObservableBoolean(true);
    protected final ObservableBoolean thumbnailTab = new ObservableBoolean(false);
    protected final ObservableBoolean showNavigation = new ObservableBoolean(true);

    //笔记tab选中
    protected final ObservableBoolean noteTab = new ObservableBoolean(false);
    /**
     * showBookmarkHint and showTocHint start true and are only reached through their getters here.
     */
    protected final ObservableBoolean showBookmarkHint = new ObservableBoolean(true);
    protected final ObservableBoolean bookmarkTabFlag = new ObservableBoolean(false);
    protected final ObservableBoolean showTocHint = new ObservableBoolean(true);

    //目录为空页面显示提示文字
    protected final ObservableField<String> emptyTocText = new ObservableField<>("暂无目录");
    protected final ObservableBoolean tocLoading = new ObservableBoolean(false);
    protected final ObservableInt emptyTocIcon = new ObservableInt(com.artifex.mupdf.fitz.R.mipmap.ic_read_no_catalog);
    /**
     * True when resolveReadItem builds a local Content for an unlocked item. Then updateProgress
     * skips the bookmark and note refreshes, updateReadParams records no history action, the TOC
     * request passes false as its authorize flag, and toggleDownload does nothing.
     */
    protected boolean isTemporary = false;
    /**
     * Weak handle to the fragment that bookmarkView and pdfReader also hold; some callbacks test
     * viewRef.get() for null before they touch the view.
     */
    protected WeakReference<MultiPdfFragment> viewRef;
    public BookmarkView bookmarkView;
    public IPdfReader pdfReader;
    public ReadItem readItem;
    /**
     * Current book. It is null until the constructor gets an item with content or resolveReadItem
     * builds one, and createReloadContentFunction replaces it as a whole. Most server steps check
     * it for null first.
     */
    protected Content content;
    public boolean ready = true;
    public String pendingText;
    /**
     * Page over total pages, as set by updateProgress; it goes into the local schedule record, the
     * item's score and the uploaded history action.
     */
    public double readProgress;
    /**
     * -1 means no server progress is known. createNetProgressFunction overwrites it only when the
     * server returns a history record with a non-zero id, and checkResumeReading shows its prompt
     * only when the value differs from -1.
     */
    public double netProgress = -1;//服务器上传的进度
    public boolean showResumePrompt;
    /**
     * Guards addToBookshelf so that only one add request runs at a time; handleBookshelfResult
     * clears it.
     */
    private boolean bookshelfPending = false;
    public ArrayList tempList = new ArrayList<>();
    /**
     * Bookmarks of the current content. Each one's position is compared with pdfReader.getPage()
     * to find the bookmark of a page. createBookmarkListFunction fills the list and toggleBookmark
     * edits it.
     */
    public List<Bookmark> bookmarks = new ArrayList<>();
    /**
     * Top-level table of contents, replaced by createOrgAndTocFunction and handed to the TOC
     * adapter by setupTocAdapter.
     */
    public ArrayList<TableOfContent> tocItems = new ArrayList<>();
    /**
     * Every TOC entry at every depth, rebuilt by buildTocIndex and sorted by page from highest to
     * lowest.
     */
    public ArrayList<TableOfContent> flatToc = new ArrayList<>();
    public ArrayList<Content> recommendList = new ArrayList<>();
    private final ObservableField<Integer> selectedIndex = new ObservableField<>(1);
    private TocAdapter tocAdapter;
    private BookmarkAdapter bookmarkAdapter;
    private NotebookNoteAdapter noteAdapter;
    /**
     * The last title and page read from the TOC adapter. getTitleText and getTitlePage return them
     * unchanged while the adapter is null, so before the adapter exists they are null and 0.
     */
    private String cachedTitleText;
    private int cachedTitlePage;
    /**
     * Notes attached to the current page, loaded by resetNotes and edited by removeNote. A
     * successful load replaces the list object itself rather than refilling it.
     */
    public List<Notebook> notes = new ArrayList<>();
    /**
     * Line notes from refreshNotes, drawn through loadDrawLines. Like notes, the reference is
     * swapped for the server's list.
     */
    public List<Notebook> userNotes = new ArrayList<>();
    /**
     * Holds the last subscription from either note observer, so removeNote can dispose a
     * still-running refreshNotes or removeNote stream before it starts its own.
     */
    private Disposable noteDisposable;
    /**
     * messageForRead, messageForBottom and isRecommendBuy are filled by
     * createRecommendTipsFunction; isOrdered is set by checkIsOrdered.
     */
    public String messageForRead;
    public String messageForBottom;
    public boolean isRecommendBuy = false;
    public boolean isOrdered = false;

    /**
     * Asks the server for the saved reading progress of content on the io thread. Back on the main
     * thread, it offers to resume only when showResumePrompt is set, the fragment is still alive
     * and a progress was found. Example: a netProgress of 0.4567 is shown as 45.67%. content must
     * be non-null, since its id is read at once.
     */
    public void checkResumeReading() {
        Observable.just(content.getId())
                .map(createNetProgressFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Serializable>() {
                    @Override
                    public void accept(@NonNull Serializable o) {
                        if (showResumePrompt) {
                            if (viewRef != null && viewRef.get() != null && netProgress != -1) {
                                String format = String.format("%.2f%%", netProgress * 100);
                                viewRef.get().showProgressDialog("发现您上一次阅读到" + format + "，是否继续阅读?");
                            }
                        }
                    }
                });
    }

    /**
     * checkIsOrdered runs before the null check on readItem. A null item therefore leaves content
     * null and isOrdered false, and readItem is then replaced by ReadItem.create(2) while content
     * stays null.
     */
    public ReadPresenter(ReadItem item, MultiPdfFragment pdfFragment) {
        readItem = item;
        content = item != null ? item.getContent() : null;

        checkIsOrdered(content);
        bookmarkView = pdfFragment;
        pdfReader = pdfFragment;
        viewRef = new WeakReference<>(pdfFragment);

        if (readItem == null) {
            readItem = ReadItem.create(2);
        }
    }

    /**
     * Refreshes organization on the io thread, then calls consumer on the main thread with the
     * value 1 returned by createOrgUpdateFunction.
     */
    public void loadOrganization(Consumer consumer) {
        Observable.just(0)
                .map(createOrgUpdateFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    /**
     * Fetches the organization for the current share key and passes the login message only when it
     * is non-empty. The result is kept only when the response succeeds and has data. The
     * organization's reason type is then copied into the signed-in user's organization when both
     * exist. Returns 1 whether or not the fetch succeeded.
     */
    public Function<Serializable, Serializable> createOrgUpdateFunction() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable o) {
                BaseResponse<Organization> organizationBaseResponse =
                        Organization.getOrganization2(AppContext.instance, ShareStrategyManager.getValidShareKey(),
                                "true", StringUtils.isEmpty(UserLoginManager.loginMessage) ? null : UserLoginManager.loginMessage, null);
                if (organizationBaseResponse != null && organizationBaseResponse.getData() != null && organizationBaseResponse.isSuccess()) {
                    organization = organizationBaseResponse.getData().getOrganizationInfo();
                }
                if (organization != null && GlobalState.userInfo != null && GlobalState.userInfo.getOrganization() != null) {
                    GlobalState.userInfo.getOrganization().setReasonType(organization.getReasonType());
                }
                return 1;
            }
        };
    }

    abstract ReadItem createReadItem();

    /**
     * Packs what the reader's authorization needs: the content's authorize URL and external id,
     * the API access token, and a licence request to the transfer host's /Licence/GetLicence path
     * for this content id with an empty data-file external id. content must be non-null.
     * updateBookData is the caller.
     */
    public IAuthorizeRequestData buildAuthorizeRequest() {
        IAuthorizeRequestData iAuthorizeRequestData = new IAuthorizeRequestData();
        AuthorzieParametersBean mAuthorzieParameters = new AuthorzieParametersBean();
        LicenseRequest licenseRequest = new LicenseRequest();
        PublicResponseData responseData = new PublicResponseData();
        mAuthorzieParameters.setAuthorzieUrl(content.getAuthorizeUrl());
        mAuthorzieParameters.setContentexternalid(content.getExternalId());
        responseData.setAccessToken(ApiClient.ACToken);
        String licenseUrl = AppConfig2.transferUrl + "/Licence/GetLicence";
        licenseRequest.setLicenseUrl(licenseUrl);
        licenseRequest.setDataFileExternalId("");
        licenseRequest.setResourceId(content.getId());
        iAuthorizeRequestData.setAuthorzieBean(mAuthorzieParameters);
        iAuthorizeRequestData.setLicenseRequest(licenseRequest);
        iAuthorizeRequestData.setPublicResponseData(responseData);
        return iAuthorizeRequestData;
    }

    @SuppressLint("CheckResult")
    public void requestShareCode() {
        if (content == null) {
            return;
        }
        Observable.just(0).map(createShareCodeFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(serializable -> shareContent(serializable));
    }

    /**
     * Current page over the real total page count, or 0 when the total is 0 so there is no
     * division by zero. Example: page 30 of 120 gives 0.25.
     */
    private double computeReadPercent() {
        double pdfReadPercent = 0;
        if (pdfReader.getRealTotalPage() != 0) {
            pdfReadPercent = (double) pdfReader.getPage() / (double) pdfReader.getRealTotalPage();
        }
        return pdfReadPercent;
    }

    /**
     * Serializes a reading-time record as JSON. The group id falls back to the content id when the
     * group id is 0, the object type is fixed at 104, and Process comes from computeReadPercent.
     * Example: group id 0, id 55 and page 10 of 40 give GroupId 55 and Process 0.25.
     */
    public String buildRecordTimeJson() {
        RecordTime recordTime = new RecordTime();
        recordTime.GroupId = content.getGroupId() == 0 ? content.getId() : content.getGroupId();
        recordTime.ObjectType = 104;
        recordTime.Process = computeReadPercent();
        return GsonUtils.beanToJSONString(recordTime);
    }

    /**
     * Deletes one note by id in the background. It returns the literal success marker, the
     * server's description, or a generic failure text. On the main thread the marker triggers
     * refreshNotes and any other text is shown as a toast.
     */
    public void deleteNote(long id) {
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<String>() {
            @Override
            public String doInBackground() {
                BaseResponse bookNoteDeleteResponse = Notebook.delete(viewRef.get(), id + "", "1", null);
                if (bookNoteDeleteResponse != null) {
                    if (bookNoteDeleteResponse.isSuccess()) {
                        return "成功";
                    } else {
                        return bookNoteDeleteResponse.Description;
                    }
                } else {
                    return "删除失败";
                }
            }

            @Override
            public void onPostExecute(String o) {
                if ("成功".equals(o)) {
                    refreshNotes();
                } else {
                    ToastUtil.showShortToastSafe(viewRef.get().getActivity(), o);
                }
            }
        });
    }

    /**
     * Sends signed-out users to the login screen. Otherwise, when no title is given, it builds one
     * from the read percent rounded up, so 0.123 becomes 13%. It then opens the note dialog with
     * the current page as both start and end page, plus the current TOC title and page. Nothing
     * opens when content is null or the viewer has no activity.
     */
    protected void openNoteDialog(PdfLineDataBean pdfLineDataBean, String title) {
        if (!GlobalState.isRunning) {
            LoginActivity.start3(bookmarkView.getBookViewer().getActivity());
            return;
        }
        if (GlobalState.isRunning && content != null) {
            if (StringUtils.isEmpty(title)) {
                double readPercent = computeReadPercent();
                title = "想法记录在进度" + (int) Math.ceil(StringUtils.valueOfFloat(readPercent + "") * 100) + "%";
            }
            if (bookmarkView.getBookViewer().getActivity() != null) {
                NoteCreateDialog createDialog = new NoteCreateDialog(bookmarkView.getBookViewer().getActivity());
                createDialog.initNotebookFromSelection(bookmarkView.getBookViewer().getActivity(),
                        content.getTitle(), content.getId(), content.getAbstracts(), pdfReader.getPage(), pdfReader.getPage(),
                        title, getTitlePage(), getTitleText(), content.getAuthor(), pdfLineDataBean);
                createDialog.show();
            }
        }
    }

    /**
     * Opens the comment screen for the content, and does nothing before content is set.
     */
    protected void openComment() {
        if (content == null) {
            return;
        }
        CommentActivity.launch(bookmarkView.getBookViewer().getActivity(), content);
    }

    /**
     * Runs on each progress change. On the io thread it saves a local schedule record: the
     * selected category id as start time, the item's local id as end time, the object type as
     * status and readProgress as rating. On the main thread it then records a history action
     * carrying the same progress. The history step is skipped for temporary content or when the
     * view has no context, and the organization id sent is 0 when the user has no organization.
     */
    public void updateReadParams() {
        if (content == null || bookmarkView == null || content == null) {
            return;
        }
        Observable.just(0).map(new Function<Integer, Object>() {
            @Override
            public Object apply(Integer o) {
                if (readItem != null) {
                    ScheduleRecord scheduleRecord = new ScheduleRecord();
                    scheduleRecord.setStartTime(GlobalState.selectedCategoryId);
                    scheduleRecord.setEndTime(readItem.getLocalId());
                    scheduleRecord.setStatus(content.getObjectType());
                    scheduleRecord.setRating(readProgress);
                    ReadHistoryManager.Instance.save(scheduleRecord);
                }
                return readProgress;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (bookmarkView.getContext() != null && !isTemporary) {
                            long orgId = 0;
                            //进度更改上传了历史记录
                            if (GlobalState.userInfo != null && GlobalState.userInfo.getOrganization() != null) {
                                orgId = GlobalState.userInfo.getOrganization().getId();
                            }
                            HistoryRecorder.recordAction(viewRef.get().getContext(),
                                    3, content.getTitle(), content.getId(), content.getObjectType(),
                                    orgId, "", (Double) o, 0);
                        }
                    }
                });
    }

    /**
     * Reads the current chapter's page from the TOC adapter and caches it, so the last known value
     * is still returned once the adapter is missing.
     */
    public int getTitlePage() {
        if (tocAdapter == null) {
            return cachedTitlePage;
        }
        cachedTitlePage = tocAdapter.getCurrentTitlePage();
        return cachedTitlePage;
    }

    /**
     * Same caching as getTitlePage, for the current chapter title used by notes and bookmarks.
     */
    public String getTitleText() {
        if (tocAdapter == null) {
            return cachedTitleText;
        }
        cachedTitleText = tocAdapter.getCurrentTitle();
        return cachedTitleText;
    }

    public ObservableField<Integer> getSelectedIndex() {
        return selectedIndex;
    }

    public ObservableBoolean getHasBookmark() {
        return hasBookmark;
    }

    public ObservableBoolean getHasNote() {
        return hasNote;
    }

    public ObservableBoolean getShowNavigation() {
        return showNavigation;
    }

    public ObservableField<String> getNoteCountText() {
        return noteCountText;
    }

    public ObservableInt getEmptyTocIcon() {
        return emptyTocIcon;
    }

    public ObservableField<String> getEmptyTocText() {
        return emptyTocText;
    }

    public ObservableBoolean getShowBookmarkHint() {
        return showBookmarkHint;
    }

    public ObservableBoolean getShowTocHint() {
        return showTocHint;
    }

    public ObservableBoolean getOutlineTab() {
        return outlineTab;
    }

    public ObservableBoolean getTocLoading() {
        return tocLoading;
    }

    /**
     * All four tab flags are cleared first, then mode 0 selects the outline, 1 the bookmarks, 2
     * the notes and 3 the thumbnails. Any other mode leaves every tab unselected.
     */
    public void setTabMode(int mode) {
        outlineTab.set(false);
        thumbnailTab.set(false);
        bookmarkTabFlag.set(false);
        noteTab.set(false);
        switch (mode) {
            case 0:
                outlineTab.set(true);
                break;
            case 1:
                bookmarkTabFlag.set(true);
                break;
            case 2:
                noteTab.set(true);
                break;
            case 3:
                thumbnailTab.set(true);
                break;
        }
    }

    /**
     * Decides how content is obtained. A locked item counts as online: the organization's
     * recommend settings are fetched first, and loadContent runs only if content is set. An
     * unlocked item gets a fresh Content with its local id and object type 104, is marked
     * temporary and loads at once. A null item only shows an error toast.
     */
    public void resolveReadItem() {
        if (readItem == null) {
            ToastUtil.showShort("参数传递错误：multiWindowParam = null");
            return;
        }
        if (readItem.isLocked()) {
            isTemporary = false;
            //在线资源
            Observable.just(readItem)
                    .map(createOrgRecommendFunction())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Serializable>() {
                        @Override
                        public void accept(Serializable r) {
                            if (content != null) {
                                loadContent();
                            }
                        }
                    });
        } else {
            content = new Content();
            content.setId(readItem.getLocalId());
            content.setObjectType(104);
            isTemporary = true;
            loadContent();
        }
    }

    @SuppressLint("CheckResult")
    public void addToBookshelf() {
        if (!GlobalState.isRunning) {
            LoginActivity.start3(bookmarkView.getBookViewer().getActivity());
            return;
        }
        //已经在书架中
        if (inBookshelf.get()) {
            if (bookmarkView.getBookViewer() != null && bookmarkView.getBookViewer().getContext() != null) {
                ToastUtils.showCustomToast(viewRef.get().getContext(),
                        "该书已经加入书架了",
                        galronor.netsdk.R.layout.custom_toast_layout,
                        Toast.LENGTH_SHORT,
                        Gravity.CENTER);
            }
            return;
        }
        if (!bookshelfPending) {
            bookshelfPending = true;
            Observable.just(0)
                    .map(createBookshelfAddFunction())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(res -> handleBookshelfResult(res));
        }
    }

    /**
     * Drops the note with the same id from notes, then redraws the note lines and count through
     * createNoteObserver. hasNote is cleared first and set again only if notes remain. Any earlier
     * note subscription is disposed before the new one starts. Both subscribe and observe run on
     * the main thread, so the list is edited on the UI thread.
     */
    protected void removeNote(Notebook notebook) {
        if (notes == null) {
            return;
        }
        hasNote.set(false);
        if (noteDisposable != null && !noteDisposable.isDisposed()) {
            noteDisposable.dispose();
        }
        Observable.just(0)
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(Integer o) {
                        for (int i = 0; i < notes.size(); i++) {
                            Notebook note = notes.get(i);
                            if (note != null) {
                                if (notebook != null) {
                                    if (notebook.getId() == note.getId()) {
                                        notes.remove(i);
                                    }
                                }
                            }
                        }
                        return o;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createNoteObserver());
    }

    /**
     * Opens the note list dialog only when the current page has notes. The dialog gets the current
     * page as start and the next page as end, the TOC page from the adapter (0 without one), and a
     * default title from the read percent rounded up.
     */
    public void showNoteList() {
        if (notes.size() > 0 && content != null) {
            ArrayList<Object> lists = new ArrayList<>();
            lists.addAll(notes);
            int titlePage = 0;
            if (tocAdapter != null) {
                titlePage = tocAdapter.getCurrentTitlePage();
            }
            double readPercent = computeReadPercent();
            String title = "想法记录在进度" + (int) Math.ceil(StringUtils.valueOfFloat(readPercent + "") * 100) + "%";
            NoteListDialog noteListDialog = new NoteListDialog(bookmarkView.getBookViewer().getActivity(), lists,
                    content.getTitle(), content.getId(), content.getAbstracts(),
                    pdfReader.getPage(), pdfReader.getPage() + 1, title, titlePage, cachedTitleText);
            noteListDialog.show();
        }
    }

    /**
     * Picks the bookmark text: the current TOC title when there is one, else the first 50
     * characters of the page text, else the book title when the page has no text. Example: a
     * 120-character page gives its first 50 characters.
     */
    public void addBookmarkWithText() {
        String titleText = getTitleText();
        if (StringUtils.isEmpty(titleText)) {
            viewRef.get().getPageText(pdfReader.getPage(), new OnGetPageTextListener() {
                @Override
                public void onText(String text) {
                    if (!StringUtils.isEmpty(text)) {
                        if (text.length() > 50) {
                            addBookmark(text.substring(0, 50));
                        } else {
                            addBookmark(text);
                        }
                    } else {
                        addBookmark(content.getTitle());
                    }
                }
            });
        } else {
            addBookmark(titleText);
        }
    }

    @SuppressLint("CheckResult")
    protected void addBookmark(String objectContent) {
        if (content == null || viewRef == null || viewRef.get() == null) {
            return;
        }
        if (!GlobalState.isRunning) {
            if (bookmarkView != null) {
                LoginActivity.start3(bookmarkView.getBookViewer().getActivity());
            }
            return;
        }
        Observable.just(0)
                .map(integer -> toggleBookmark(objectContent, integer))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String toastStr) {
                        if (bookmarkView.getBookViewer() != null) {
                            if (bookmarkView.getBookViewer().getContext() != null) {
                                if (toastStr != null) {
                                    ToastUtils.showCustomToast(viewRef.get().getContext(), toastStr, galronor.netsdk.R.layout.custom_toast_layout, Toast.LENGTH_SHORT, Gravity.CENTER);
                                    if (toastStr.contains("添加书签成功")) {
                                        hasBookmark.set(true);
                                    } else if (toastStr.contains("添加书签失败")) {
                                        //没变化
                                        hasBookmark.set(hasBookmark.get());
                                    } else if (toastStr.contains("删除成功")) {
                                        hasBookmark.set(false);
                                    } else if (toastStr.contains("删除失败")) {
                                        hasBookmark.set(hasBookmark.get());
                                    } else {
                                        hasBookmark.set(hasBookmark.get());
                                    }
                                } else {
                                    hasBookmark.set(hasBookmark.get());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Attaches the TOC adapter and gives it the top-level entries, the allowed read percentage,
     * the current page and the progress level. Does nothing until initAdapters has created the
     * adapter.
     */
    public void setupTocAdapter(RecyclerView recyclerView) {
        if (tocAdapter == null) {
            return;
        }
        recyclerView.setAdapter(tocAdapter);
        tocAdapter.setTocData(tocItems, pdfReader.getAllowReadPercentage(), pdfReader.getPage(), progressLevel.get());
    }

    /**
     * Called on page changes. Page 0 counts as page 1, so page 0 of 200 gives a progress of 0.005.
     * The item's score is 0 for a negative page or a total of zero or less, and readProgress
     * otherwise. After updateReadParams saves the progress, content that is not temporary also
     * refreshes the bookmark flag and the page's notes.
     */
    public void updateProgress(int page, int totalPage) {
        if (page == 0) {
            page = 1;
        }
        readProgress = (double) page / (double) totalPage;
        if (tocAdapter != null) {
            tocAdapter.setCurrentPage(tocItems, page);
        }
        if (readItem != null) {
            readItem.setScore(page < 0 || totalPage <= 0 ? 0 : readProgress);
        }
        updateReadParams();
        if (!isTemporary) {
            updateBookmarkState(page);
            resetNotes();
        }
    }

    /**
     * Depth-first walk that adds each entry before its children. getChilds must not return null.
     */
    private void collectToc(ArrayList<TableOfContent> tocList) {
        for (TableOfContent item : tocList) {
            flatToc.add(item);
            if (item.getChilds().size() > 0) {
                collectToc(item.getChilds());
            }
        }
    }

    /**
     * Rebuilds flatToc from scratch and sorts it by page, highest first. Equal pages compare as 0,
     * and because Collections.sort is stable they keep their walk order. Example: pages 3, 10 and
     * 7 end up as 10, 7 and 3.
     */
    private void buildTocIndex(ArrayList<TableOfContent> tocItems) {
        flatToc.clear();
        collectToc(tocItems);
        Collections.sort(flatToc, new Comparator<TableOfContent>() {
            @Override
            public int compare(TableOfContent a, TableOfContent b) {
                if (a.getPage() == b.getPage()) {
                    return 0;
                }
                return a.getPage() > b.getPage() ? -1 : 1;
            }
        });
    }

    /**
     * Runs six server steps in a row on the io thread: organization and table of contents,
     * bookmark list, bookshelf check, recommended list, recommend marker and recommend tips. The
     * final value is ignored. On the main thread, if content and the viewer's context exist, the
     * end-of-reading info and the bookmark flag of the current page are refreshed.
     */
    public void refreshAll() {
        Observable.just(0l).map(createOrgAndTocFunction())
                .map(createBookmarkListFunction())
                .map(createBookshelfCheckFunction())
                .map(createRecommendListFunction(true))
                .map(createRecommendedFunction())
                .map(createRecommendTipsFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Serializable>() {
                    @Override
                    public void accept(Serializable o) {
                        if (content != null && bookmarkView.getBookViewer() != null && bookmarkView.getBookViewer().getContext() != null) {
                            bookmarkView.getBookViewer().updateReadEndInfo();
                            updateBookmarkState(pdfReader.getPage());
                        }
                    }
                });
    }

    /**
     * Looks in bookmarks for one whose position equals the given page and sets hasBookmark to
     * match. When signed out or without content, the flag is cleared. Both the scan and the flag
     * write happen on the io thread, and nothing is handled on the main thread.
     */
    public void updateBookmarkState(int current) {
        Observable.just(0).map(new Function<Integer, Integer>() {
            @Override
            public Integer apply(Integer integer) {
                if (GlobalState.isRunning && content != null) {
                    for (int i = 0; i < bookmarks.size(); i++) {
                        if (bookmarks.get(i).getPosition() == current) {
                            hasBookmark.set(true);
                            return integer;
                        }
                    }
                }
                hasBookmark.set(false);
                return integer;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    /**
     * Same page match as updateBookmarkState, but returns the answer directly. When no bookmark
     * matches, it also saves a local schedule record with the item's resource type and
     * readProgress. toggleBookmark calls it on the io thread, so that database write runs there.
     */
    public boolean hasBookmarkOnPage(int current) {
        if (GlobalState.isRunning && content != null) {
            for (int i = 0; i < bookmarks.size(); i++) {
                if (bookmarks.get(i).getPosition() == current) {
                    return true;
                }
            }
        }
        if (readItem != null) {
            ScheduleRecord scheduleRecord = new ScheduleRecord();
            scheduleRecord.setStartTime(GlobalState.selectedCategoryId);
            scheduleRecord.setEndTime(readItem.getLocalId());
            scheduleRecord.setStatus(readItem.getResourceType());
            scheduleRecord.setRating(readProgress);
            ReadHistoryManager.Instance.save(scheduleRecord);
        }
        return false;
    }

    /**
     * Returns the id of the first bookmark whose position equals the page, or 0 when none does.
     */
    public long getBookmarkId(int currentPage) {
        for (int i = 0; i < bookmarks.size(); i++) {
            if (bookmarks.get(i).getPosition() == currentPage) {
                return bookmarks.get(i).getId();
            }
        }
        return 0;
    }

    /**
     * Loads up to 200 bookmarks for signed-in readers. A successful response with a non-empty list
     * replaces the local cache for this category, content and type, and refills bookmarks. A
     * failed response rebuilds the list from the local cache instead. A successful but empty list
     * leaves both the cache and bookmarks as they were.
     */
    private Function<Integer, Integer> createBookmarkListFunction() {
        return new Function<Integer, Integer>() {
            @Override
            public Integer apply(Integer integer) {
                if (content != null && GlobalState.isRunning) {
                    BaseResponse<DataList<Bookmark>> res =
                            Bookmark.list(bookmarkView, content.getId(), "",
                                    "", "", 1, 200, "", 0, null);
                    if (res != null && res.isSuccess() && res.getData() != null) {
                        ArrayList<Bookmark> itemList = res.getData().getItemList();
                        if (itemList != null && !itemList.isEmpty()) {
                            //书签缓存到本地
                            ReadBookmarkManager readBookmarkManager = ReadBookmarkManager.Instance;
                            // Cached rows are deleted before the insert, so the cache matches the
                            // server list without duplicates.
                            readBookmarkManager.deleteAll(readBookmarkManager.findByObjectAndType(
                                    GlobalState.selectedCategoryId, content.getId(),
                                    content.getObjectType()));
                            List<MediaRecord> list = new ArrayList<>();
                            for (int i = 0; i < itemList.size(); i++) {
                                Bookmark bookmark = itemList.get(i);
                                MediaRecord bookmarkRecord = new MediaRecord();
                                // MediaRecord fields serve as storage: category id in position,
                                // bookmark id in duration, abstracts in title, create time in
                                // author, file id in update time, object id in size, object type
                                // in status, page in type, progress in rating and title in
                                // summary. The cache reader below maps them back the same way.
                                bookmarkRecord.setPosition(GlobalState.selectedCategoryId);
                                bookmarkRecord.setDuration(bookmark.getId());
                                bookmarkRecord.setTitle(bookmark.getAbstracts());
                                String createTime = StringUtils.valueOfString(bookmark.getCreateTime());
                                // Cuts the create time at its last dot, so a time ending in
                                // ':05.123' keeps ':05'.
                                if (!TextUtils.isEmpty(createTime) && createTime.contains(".")) {
                                    createTime = createTime.substring(0, createTime.lastIndexOf("."));
                                }
                                bookmarkRecord.setAuthor(createTime);
                                bookmarkRecord.setUpdateTime(bookmark.getFileId());
                                bookmarkRecord.setSize(bookmark.getObjectId());
                                bookmarkRecord.setStatus(bookmark.getObjectType());
                                bookmarkRecord.setType(bookmark.getPosition());
                                double progress = bookmark.getProgress();
                                // A progress above 1 is taken as a percent and scaled down, so 45
                                // becomes 0.45; values up to 1 are kept.
                                if (bookmark.getProgress() > 1) {
                                    progress = bookmark.getProgress() / 100;
                                }
                                bookmarkRecord.setRating(progress);
                                bookmarkRecord.setCover(bookmark.getCoverUrl());
                                bookmarkRecord.setAuthor(createTime);
                                bookmarkRecord.setSummary(bookmark.getTitle());
                                // Stores 'true' when the bookmark has no content attached, and its
                                // on-shelf flag as text otherwise.
                                bookmarkRecord.setRemark(bookmark.getContent() != null ? bookmark.getContent().getIsOnShelf() + "" : "true");
                                list.add(bookmarkRecord);
                            }
                            readBookmarkManager.insertAll(list);
                            bookmarks.clear();
                            bookmarks.addAll(itemList);
                        }
                    } else {
                        //读取本地缓存
                        List<MediaRecord> tempListRecord = ReadBookmarkManager.Instance.findByObjectAndType(GlobalState.selectedCategoryId,
                                content.getId(), content.getObjectType());
                        // Cached rows become bookmarks again through the same field mapping and
                        // percent scaling; the remark is not read back.
                        if (tempListRecord != null) {
                            bookmarks.clear();
                            for (int i = 0; i < tempListRecord.size(); i++) {
                                MediaRecord record = tempListRecord.get(i);
                                Bookmark bookmark = new Bookmark();
                                bookmark.setId(record.getDuration());
                                bookmark.setAbstracts(record.getTitle());
                                bookmark.setCreateTime(record.getAuthor());
                                bookmark.setFileId(record.getUpdateTime());
                                bookmark.setObjectId(record.getSize());
                                bookmark.setObjectType(record.getStatus());
                                bookmark.setPosition(record.getType());
                                double rating = record.getRating();
                                if (rating > 1) {
                                    rating = rating / 100;
                                }
                                bookmark.setProgress(rating);
                                bookmark.setCoverUrl(record.getCover());
                                bookmark.setTitle(record.getSummary());
                                bookmark.setCreateTime(record.getAuthor());
                                bookmarks.add(bookmark);
                            }
                        }
                    }
                }
                return integer;
            }
        };
    }

    /**
     * For signed-in readers, asks whether the content is on the bookshelf. A successful answer
     * sets inBookshelf to whether data came back, and a failed answer leaves the flag unchanged.
     */
    private Function<Integer, Integer> createBookshelfCheckFunction() {
        return new Function<Integer, Integer>() {
            @Override
            public Integer apply(Integer integer) {
                if (GlobalState.isRunning) {
                    if (content == null || bookmarkView == null) {
                        return integer;
                    }
                    BaseResponse<History> count =
                            History.bookshelf(bookmarkView, content.getId(), null);
                    if (count != null && count.isSuccess()) {
                        inBookshelf.set(count.getData() != null);
                    }
                }
                return integer;
            }
        };
    }

    /**
     * A history record with id 0 counts as no saved progress. The input value is passed through
     * unchanged on every path.
     */
    private Function<Serializable, Serializable> createNetProgressFunction() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable integer) {
                BaseResponse<History> count =
                        History.process(viewRef.get(), content.getId(), null);
                if (count != null && count.getData() != null) {
                    History data = count.getData();
                    if (data.getId() == 0) {
                        return integer;
                    }
                    netProgress = data.getProcess();
                    Log.e("pdf_netProcess ", "" + netProgress);
                }
                return integer;
            }
        };
    }

    /**
     * Reloads the user's line notes for the current page. userNotes is cleared at once on the
     * calling thread, up to 100 entries are fetched on the io thread, and createUserLineObserver
     * draws them on the main thread and closes any loading dialog. A failed fetch leaves userNotes
     * empty.
     */
    protected void refreshNotes() {
        userNotes.clear();
        Observable.just(0)
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(Integer integer) {
                        if (GlobalState.isRunning && content != null && bookmarkView.getBookViewer() != null) {
                            BaseResponse<DataList<Notebook>> res = Notebook.list(bookmarkView.getBookViewer(), content.getTitle(), content.getId(),
                                    content.getObjectType(), "", "", 1, 100,
                                    "false", 0, pdfReader.getPage(), pdfReader.getPage(),
                                    "false", 1, null);
                            if (res != null && res.isSuccess() && res.getData() != null) {
                                if (res.getData().getItemList() != null) {
                                    userNotes = res.getData().getItemList();
                                }
                            }
                        }
                        return integer;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createUserLineObserver());
    }

    /**
     * Reloads the notes of the current page and runs on every page change of non-temporary
     * content. hasNote and notes are cleared first so the notes of the previous page do not
     * linger. A response that is not successful returns its description, which is shown as a toast
     * without a redraw. Otherwise the lines are redrawn, and when notes exist the count text and
     * flag are set and the drawers closed. The request differs from the one in refreshNotes only
     * in its last arguments: null and 0 instead of "false" and 1.
     */
    protected void resetNotes() {
        hasNote.set(false);
        notes.clear();
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<String>() {
            @Override
            public String doInBackground() {
                if (content != null && bookmarkView.getBookViewer() != null) {
                    if (GlobalState.isRunning) {
                        BaseResponse<DataList<Notebook>> res = Notebook.list(bookmarkView.getBookViewer(), content.getTitle(), content.getId(),
                                content.getObjectType(), "", "", 1, 100,
                                "false", 0, pdfReader.getPage(), pdfReader.getPage(),
                                null, 0, null);
                        if (res != null) {
                            if (res.isSuccess() && res.getData() != null && res.getData().getItemList() != null) {
                                notes = res.getData().getItemList();
                            } else {
                                return res.getDescription();
                            }
                        }
                    }
                }
                return "";
            }

            @Override
            public void onPostExecute(String o) {
                if (o instanceof String) {
                    if (!"".equals(o)) {
                        ToastUtils.showCustomToast(viewRef.get().getContext(), o,
                                galronor.netsdk.R.layout.custom_toast_layout,
                                Toast.LENGTH_SHORT,
                                Gravity.CENTER);
                        return;
                    }
                }
                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().loadNoteLines((ArrayList<Notebook>) notes);
                }

                if (notes.size() > 0) {
                    int noteCount = notes.size();
                    // Three notes, for example, give the text '3个想法'.
                    noteCountText.set(noteCount + "个想法");
                    hasNote.set(true);
                    if (bookmarkView.getBookViewer() != null) {
                        bookmarkView.closeDrawers();
                    }
                }
            }
        });
    }

    /**
     * Used by removeNote. It stores its subscription so a later removeNote can dispose it, redraws
     * the note lines, and sets the count, the flag and the drawers as resetNotes does. Errors are
     * ignored.
     */
    private Observer<Integer> createNoteObserver() {
        return new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                noteDisposable = d;
            }

            @Override
            public void onNext(Integer integer) {
                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().loadNoteLines((ArrayList<Notebook>) notes);
                }

                if (notes.size() > 0) {
                    int noteCount = notes.size();
                    noteCountText.set(noteCount + "个想法");
                    hasNote.set(true);
                    if (bookmarkView.getBookViewer() != null) {
                        bookmarkView.closeDrawers();
                    }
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
     * Used by refreshNotes. It also stores its subscription in noteDisposable, draws userNotes and
     * cancels the loading dialog. Its onError is empty, so on an error this observer does not
     * cancel the dialog.
     */
    private Observer<Integer> createUserLineObserver() {
        return new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                noteDisposable = d;
            }

            @Override
            public void onNext(Integer integer) {
                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().loadDrawLines((ArrayList<Notebook>) userNotes);
                }
                LoadingDialogUtils.cancel();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
    }

    public ObservableBoolean getThumbnailTab() {
        return thumbnailTab;
    }

    public ObservableBoolean getInBookshelf() {
        return inBookshelf;
    }

    public ObservableBoolean getNoteTab() {
        return noteTab;
    }

    public ObservableInt getProgressLevel() {
        return progressLevel;
    }

    public double getProgress() {
        return readProgress;
    }

    /**
     * Creates the TOC, bookmark and note adapters, each only once; later calls keep the ones
     * already made. TOC and bookmark clicks move the view to the chosen page. A note click
     * re-applies the current page and opens the note's detail screen. getTitlePage and
     * getTitleText fall back to cached values, and setupTocAdapter does nothing, until this has
     * run.
     */
    public void initAdapters() {
        if (bookmarkView == null) {
            return;
        }
        if (tocAdapter == null) {
            tocAdapter = new TocAdapter(bookmarkView.getBookViewer());
            tocAdapter.setClickListener(new TocAdapter.ClickListener() {
                @Override
                public void onClick(int index) {
                    if (bookmarkView != null) {
                        bookmarkView.updatePage(index);
                    }
                }
            });
        }

        if (bookmarkAdapter == null) {
            bookmarkAdapter = new BookmarkAdapter(bookmarkView.getBookViewer());
            bookmarkAdapter.setListener(new BookmarkAdapter.OnItemClickListener() {
                @Override
                public void onClick(int page) {
                    if (bookmarkView != null) {
                        bookmarkView.updatePage(page);
                    }
                }
            });
        }

        if (noteAdapter == null) {
            noteAdapter = new NotebookNoteAdapter(bookmarkView.getContext());
            noteAdapter.setOnItemClickListener(new NotebookNoteAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(NotebookNoteAdapter.ListItem item, LinearLayout itemRoot) {
                    final Notebook note = (Notebook) item.getData();
                    if (bookmarkView != null) {
                        bookmarkView.updatePage(pdfReader.getPage());
                        MyReadNoteInfoActivity.start(bookmarkView.getBookViewer().getActivity(), note);
                    }
                }
            });
        }
    }

    /**
     * Sends signed-out users to login. Otherwise it deletes the replaced lines and then creates
     * the new line note, both on the io thread, and reports the outcome through handleLineResult.
     * The delete step's result feeds the create step, which creates nothing when the delete
     * returned -1.
     */
    protected void saveLine(PdfLineDataBean pdfLineDataBean, ArrayList<Long> deleteLines) {
        if (!GlobalState.isRunning) {
            LoginActivity.start3(bookmarkView.getBookViewer().getActivity());
            return;
        }
        Observable.just(0)
                .map(createDeleteNotesFunction(deleteLines))
                .map(createLineNoteFunction(pdfLineDataBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(serializable -> {
                    handleLineResult(serializable);
                });
    }

    /**
     * Joins the ids with commas into one delete request, so 4, 9 and 12 become '4,9,12'. Returns
     * the count deleted, -1 on failure, or 0 for an empty list. deleteLines must not be null.
     */
    private Function<Serializable, Serializable> createDeleteNotesFunction(ArrayList<Long> deleteLines) {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable o) {
                if (deleteLines.size() > 0) {
                    StringJoiner sj = new StringJoiner(",");
                    for (Long deleteLine : deleteLines) {
                        sj.add(String.valueOf(deleteLine));
                    }
                    String result = sj.toString();
                    BaseResponse bookNoteDeleteResponse = Notebook.delete(viewRef.get(), result, "1", null);
                    if (bookNoteDeleteResponse != null) {
                        if (bookNoteDeleteResponse.isSuccess()) {
                            return deleteLines.size();
                        } else {
                            return -1;
                        }
                    } else {
                        return -1;
                    }
                }
                return 0;
            }
        };
    }

    /**
     * Creates a coloured line note unless content or the line data is missing or the earlier
     * delete returned -1. The line's text is the note, with the read-percent default when empty,
     * and its start and end points are stored as JSON. Returns the success marker, the server's
     * description, or an empty string in every other case, which handleLineResult reports as a
     * failure.
     */
    private Function<Serializable, Serializable> createLineNoteFunction(PdfLineDataBean pdfLineDataBean) {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable o) {
                if (content != null) {
                    if (pdfLineDataBean != null && ((Integer) o) != -1) {
                        String note = pdfLineDataBean.getText();
                        if (StringUtils.isEmpty(note)) {
                            double readPercent = computeReadPercent();
                            note = "想法记录在进度" + (int) Math.ceil(StringUtils.valueOfFloat(readPercent + "") * 100) +
                                    "%";
                        }
                        LineCoordinates lineCoordinates = pdfLineDataBean != null ? new LineCoordinates(pdfLineDataBean.StartX, pdfLineDataBean.StartY, pdfLineDataBean.EndX, pdfLineDataBean.EndY) : new LineCoordinates(-1, -1, -1, -1);
                        BaseResponse<Long> response = Notebook.createColor(this,
                                content.getTitle(),
                                note,
                                content.getId(),
                                content.getAbstracts(),
                                pdfReader.getPage(),
                                pdfReader.getPage(),
                                note,
                                getTitlePage(),
                                getTitleText(),
                                "false",
                                2,
                                1,
                                pdfLineDataBean.LineTge,
                                GsonUtils.beanToJSONString(lineCoordinates),
                                pdfLineDataBean.Color,
                                null);
                        if (response != null && response.isSuccess()) {
                            return "成功";
                        } else {
                            if (response != null && (!StringUtils.isEmpty(response.getDescription()))) {
                                return response.getDescription();
                            }
                        }
                    }
                }
                return "";
            }
        };
    }

    /**
     * Builds the share link from the content's extend data plus the share key. The share code is
     * added only when it is a String, with the sharer's external id in front of it when signed in.
     * Example suffix: '&OrganizationExternalId=K&fromUserExternalId=U&shareCode=C'. A confirmed
     * share is then recorded through recordShare.
     */
    private void shareContent(Serializable code) {
        String shareUrl = ShareUrlExtractor.getShareUrl(content.getExtendData());
        shareUrl += "&OrganizationExternalId=" + ShareStrategyManager.getValidShareKey();
        if (!(code instanceof Integer) && code instanceof String) {
            if (GlobalState.isRunning && GlobalState.userInfo != null) {
                shareUrl += "&fromUserExternalId=" + GlobalState.userInfo.getExternalId() + "&shareCode=" + code;
            } else {
                shareUrl += "&shareCode=" + code;
            }
        }
        ShareUtils.showShareDialog(viewRef.get().getActivity(),
                content.getTitle(),
                content.getAbstracts(),
                shareUrl,
                content.getCoverUrl(),
                null,
                new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        recordShare();
                    }
                });
    }

    /**
     * Turns the result of the create step into a toast: empty means failure, the success marker
     * means success, and any other text is the server's message. Notes are refreshed in every case
     * so the drawn lines match the server.
     */
    private void handleLineResult(Serializable serializable) {
        String o = (String) serializable;
        if (StringUtils.isEmpty(o)) {
            ToastUtils.showCustomToast(viewRef.get().getContext(), "划线创建失败", galronor.netsdk.R.layout.custom_toast_layout, Toast.LENGTH_SHORT, Gravity.CENTER);
        } else {
            if ("成功".equals(o)) {
                ToastUtils.showCustomToast(viewRef.get().getContext(), "划线创建成功", galronor.netsdk.R.layout.custom_toast_layout, Toast.LENGTH_SHORT, Gravity.CENTER);
            } else {
                ToastUtils.showCustomToast(viewRef.get().getContext(), o, galronor.netsdk.R.layout.custom_toast_layout, Toast.LENGTH_SHORT, Gravity.CENTER);
            }
        }
        refreshNotes();
    }

    /**
     * Fetches the full content detail. On success with data it replaces content and reads the
     * ordered flag again; on failure the current content stays. Returns 0.
     */
    private Function<Serializable, Serializable> createReloadContentFunction() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable o) {
                if (content != null && bookmarkView != null) {
                    BaseResponse<Content> response =
                            Content.detail(bookmarkView.getContext(), content.getId(),
                                    GlobalState.selectedCategoryId, ShareStrategyManager.getValidShareKey(), null);
                    if (response != null && response.isSuccess() && response.getData() != null) {
                        content = response.getData();
                        checkIsOrdered(content);
                    }
                }
                return 0;
            }
        };
    }

    /**
     * First step of refreshAll. It refreshes organization as createOrgUpdateFunction does, but
     * without copying the reason type. It then loads the table of contents, building the authorize
     * JSON from the AuthorizeToken value in the extend data, the external id and the non-temporary
     * flag. Returns 0, which the bookmark step receives.
     */
    private Function<Serializable, Integer> createOrgAndTocFunction() {
        return new Function<Serializable, Integer>() {
            @Override
            public Integer apply(Serializable o) {
                BaseResponse<Organization> organizationBaseResponse =
                        Organization.getOrganization2(AppContext.instance, ShareStrategyManager.getValidShareKey(),
                                "true", StringUtils.isEmpty(UserLoginManager.loginMessage) ? null : UserLoginManager.loginMessage, null);
                if (organizationBaseResponse != null && organizationBaseResponse.getData() != null && organizationBaseResponse.isSuccess()) {
                    organization = organizationBaseResponse.getData().getOrganizationInfo();
                }
                if (content != null) {
                    String jsonString = StringUtils.getStringValue(content.getExtendData(), "AuthorizeToken");
                    BaseResponse<DataList<TableOfContent>> res =
                            TableOfContent.list(bookmarkView, content.getId(),
                                    ContentReader.buildAuthorizeJson(jsonString, content.getExternalId(), !isTemporary),
                                    0, true + "", true + "", null);
                    if (res != null && res.isSuccess() && res.getData() != null) {
                        if (res.getData().getItemList() != null) {
                            // tocItems is replaced only when the server returns a list, and
                            // buildTocIndex then rebuilds flatToc from it.
                            tocItems = res.getData().getItemList();
                            if (tocItems != null) {
                                buildTocIndex(tocItems);
                            }
                        }
                    }
                }
                return 0;
            }
        };
    }

    /**
     * Returns the server's share code on success, and otherwise passes the input on, which
     * requestShareCode sets to 0.
     */
    private Function<Serializable, Serializable> createShareCodeFunction() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable o) {
                BaseResponse shareCodeResponse = UserShareRecord.getCode(viewRef.get(), null);
                if (shareCodeResponse != null && shareCodeResponse.isSuccess()) {
                    return (Serializable) shareCodeResponse.getData();
                }
                return o;
            }
        };
    }

    /**
     * Runs only for a user with a non-zero organization id. It reads the organization's recommend
     * settings, parses the required-field list from its JSON text with Gson, and stores the result
     * in GlobalState.recommendSet. When the required source is 2 it also fetches third-party info
     * and attaches it. Exceptions inside the try are logged, and any thrown before the assignment
     * leave the global setting as it was. Returns 0.
     */
    private Function<Serializable, Serializable> createOrgRecommendFunction() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable o) {
                if (GlobalState.userInfo != null && GlobalState.userInfo.getOrganization() != null && GlobalState.userInfo.getOrganization().getId() != 0) {
                    BaseResponse<OrgRecommendSet> response = Recommend.getOrganizationSet(AppContext.instance, GlobalState.userInfo.getOrganization().getId(), null);
                    if (response != null && response.isSuccess() && response.getData() != null) {
                        OrgRecommendSet data = response.getData();
                        try {
                            // 字符串转集合,使用Gson
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<OrgRecommendSet.Fileld>>() {
                            }.getType();
                            ArrayList<OrgRecommendSet.Fileld> Fileld = gson.fromJson(data.RequiredField, type);
                            RecommendSet recommendSet = new RecommendSet();
                            // An empty or null field list leaves recommendSet.set at its default.
                            if (data != null && Fileld != null && Fileld.size() > 0) {
                                recommendSet.set = Fileld;
                            }
                            recommendSet.setRequiredSource(data.RequiredSource);
                            recommendSet.setRecommendReminder(data.RecommendReminder);
                            recommendSet.setIsRequired(data.IsRequired);
                            GlobalState.recommendSet = recommendSet;
                            if (recommendSet.getRequiredSource() == 2) {
                                BaseResponse<ThirdInfoCla> response1 = Recommend.getThirdInfo(AppContext.instance, 5, null);
                                if (response1 != null && response1.isSuccess()) {
                                    ThirdInfoCla data1 = response1.getData();
                                    if (data1 != null) {
                                        GlobalState.recommendSet.setThirdInfo(data1.ThirdInfo);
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

    public ObservableBoolean getBookmarkTabFlag() {
        return bookmarkTabFlag;
    }

    /**
     * Only when the whole book may be read, meaning an allowed percentage of at least 1, does it
     * fetch up to 9 recommended items. The list is then stored in recommendList and returned;
     * otherwise the server description or a retry message is returned. In all other cases the
     * input passes through.
     */
    private Function<Serializable, Serializable> createRecommendListFunction(boolean updateRecommendUi) {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable o) {
                if (pdfReader.getAllowReadPercentage() >= 1) {
                    if (content == null) {
                        return o;
                    }
                    BaseResponse response = Content.recommandlist(viewRef.get(), content.getId(), "", "", "", 9, "", null);
                    if (response != null) {
                        if (response.Success && response.getData() != null) {
                            recommendList = (ArrayList) response.getData();
                            return (Serializable) response.getData();
                        } else {
                            return response.getDescription();
                        }
                    } else {
                        return "数据获取失败，请重试！";
                    }
                }
                return o;
            }
        };
    }

    /**
     * Asks whether the content has been recommended, sending the organization's external id when
     * the user has one, and marks content as recommended when data comes back. The input passes
     * through. content must be non-null, since its id is read first.
     */
    private Function<Serializable, Serializable> createRecommendedFunction() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable o) {
                String externalId = null;
                if (GlobalState.userInfo != null && GlobalState.userInfo.getOrganization() != null) {
                    externalId = GlobalState.userInfo.getOrganization().getExternalId();
                }
                BaseResponse<Recommend> response = Recommend.recommended(viewRef.get(), content.getId(), externalId, null);
                if (response != null && response.getData() != null) {
                    if (content != null) {
                        content.setIsRecommend("true");
                    }
                }
                return o;
            }
        };
    }

    /**
     * Loads recommend tips and keeps the read message, the bottom message and the buy flag for the
     * view. Returns the read message on success and the input otherwise.
     */
    private Function<Serializable, Serializable> createRecommendTipsFunction() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable o) {
                if (content == null) {
                    return o;
                }
                BaseResponse<Recommend> res =
                        Recommend.tips(viewRef.get(), content.getId(), 1, null, null);
                if (res != null && res.isSuccess()) {
                    if (res.getData() != null) {
                        Recommend recommend = res.getData();
                        messageForRead = recommend.getMessageForRead();
                        isRecommendBuy = recommend.getIsRecommendBuy();
                        messageForBottom = recommend.getMessageForBottom();
                        return res.getData().getMessageForRead();
                    }
                }
                return o;
            }
        };
    }

    /**
     * Shows a toast each second with the message and the seconds left, then finishes the activity.
     * interval emits 0 to 4 and take(5) stops there, so the toasts count 4, 3, 2, 1, 0, and at 0
     * the activity is finished. The subscription is kept in countdownDisposable and disposed on
     * completion or error.
     */
    public void startExitCountdown(String postMessage) {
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
                        long time = (long) o;
                        long second = 5 - (time + 1);
                        ToastUtil.showLong(postMessage + "，" + second + "秒后退出阅读");
                        if (second <= 0) {
                            if (bookmarkView.getBookViewer() != null) {
                                if (bookmarkView.getBookViewer().getActivity() != null) {
                                    bookmarkView.getBookViewer().getActivity().finish();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (countdownDisposable != null) {
                            countdownDisposable.dispose();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (countdownDisposable != null) {
                            countdownDisposable.dispose();
                        }
                    }
                });
    }

    Disposable countdownDisposable;

    /**
     * Reads the IsOrdered entry of the extend data. A non-empty value sets isOrdered through
     * Boolean.valueOf, so only 'true', in any letter case, gives true. A missing or empty value
     * leaves isOrdered as it was. getExtendData must not be null for non-null content.
     */
    private void checkIsOrdered(Content content) {
        if (content != null) {
            String isOrdered = content.getExtendData().get("IsOrdered");
            Log.e("checkIsOrdered", "isordered: " + isOrdered);
            if (!TextUtils.isEmpty(isOrdered)) {
                this.isOrdered = Boolean.valueOf(isOrdered);
                Log.e("checkIsOrdered", "isordered--: " + this.isOrdered);
            }
        }
    }

    /**
     * Runs on the io thread. With a content id of 0 it returns an error message. If the current
     * page has a bookmark, it is deleted on the server and then from the local cache and
     * bookmarks. Otherwise a bookmark is created with the given text and a progress of page over
     * real total pages, and added to both the cache and the list. Returns the message that
     * addBookmark matches on.
     */
    private String toggleBookmark(String objectContent, Integer integer) {
        String toastStr;
        if (content.getId() != 0) {
            if (hasBookmarkOnPage(pdfReader.getPage())) {
                BaseResponse removeResponse =
                        Bookmark.delete(bookmarkView.getBookViewer()
                                        .getActivity(), getBookmarkId(pdfReader.getPage()) + "", 1,
                                null, null);
                if (removeResponse != null && removeResponse.isSuccess()) {
                    ReadBookmarkManager readBookmarkManager = ReadBookmarkManager.Instance;
                    readBookmarkManager.delete(readBookmarkManager.findByIdAndPosition(
                            GlobalState.selectedCategoryId,
                            getBookmarkId(pdfReader.getPage()), content.getId(),
                            content.getObjectType(), pdfReader.getPage()));
                    for (int i = 0; i < bookmarks.size(); i++) {
                        if (bookmarks.get(i).getPosition() == pdfReader.getPage()) {
                            bookmarks.remove(i);
                            break;
                        }
                    }
                    toastStr = "删除成功";
                } else {
                    toastStr = "删除失败";
                }
            } else {
                // Example: page 15 of 60 gives 0.25.
                double readPercent = pdfReader.getPage() / (double) viewRef.get().getRealTotalPage();
                Log.e("objectContent  ", objectContent);
                BaseResponse<Long> bookmarkResponse =
                        Bookmark.create(bookmarkView.getBookViewer()
                                        .getActivity(),
                                content.getId(),
                                content.getObjectType(), content.getTitle(),
                                GlobalState.selectedCategoryId, pdfReader.getPage(),
                                readPercent, objectContent, "", null);
                if (bookmarkResponse != null && bookmarkResponse.isSuccess()) {
                    // The new record uses the same MediaRecord field mapping as
                    // createBookmarkListFunction, so the cache reads back the same way. The local
                    // bookmark's abstract is the TOC title, not the text sent to the server.
                    MediaRecord bookmarkRecord = new MediaRecord();
                    Bookmark bookmark = new Bookmark();
                    bookmark.setId(bookmarkResponse.getData());
                    bookmark.setAbstracts(getTitleText());
                    bookmark.setObjectId(content.getId());
                    bookmark.setObjectType(content.getObjectType());
                    bookmark.setPosition(pdfReader.getPage());
                    bookmark.setProgress(readPercent);
                    bookmark.setCoverUrl(StringUtils.valueOfString(content.getCoverUrl()));
                    bookmark.setTitle(content.getTitle());
                    bookmark.setCreateTime(DateUtils.getDateTime());

                    bookmarkRecord.setPosition(GlobalState.selectedCategoryId);
                    bookmarkRecord.setDuration(bookmark.getId());
                    bookmarkRecord.setTitle(bookmark.getAbstracts());
                    bookmarkRecord.setAuthor(bookmark.getCreateTime());
                    bookmarkRecord.setUpdateTime(bookmark.getFileId());
                    bookmarkRecord.setSize(bookmark.getObjectId());
                    bookmarkRecord.setStatus(bookmark.getObjectType());
                    bookmarkRecord.setType(bookmark.getPosition());
                    bookmarkRecord.setRating(bookmark.getProgress());
                    bookmarkRecord.setCover(bookmark.getCoverUrl());
                    bookmarkRecord.setSummary(bookmark.getTitle());
                    bookmarkRecord.setAuthor(bookmark.getCreateTime());
                    ReadBookmarkManager.Instance.insert(bookmarkRecord);
                    bookmarks.add(bookmark);
                    toastStr = "添加书签成功";
                } else {
                    toastStr = "添加书签失败";
                }
            }
        } else {
            toastStr = "异常错误";
        }
        return toastStr;
    }

    /**
     * 1 means added. Any other integer, such as -1 for a missing response or the input 0 passed on
     * when content was null or already shelved, shows the failure toast. A String is the server's
     * description and is shown as a toast. The pending guard is cleared in every case.
     */
    private void handleBookshelfResult(Serializable serializable) {
        if (serializable instanceof Integer) {
            int res = (Integer) serializable;
            if (res == 1) {
                inBookshelf.set(true);
                ToastUtils.showCustomToast(viewRef.get().getContext(), "该书成功加入书架",
                        galronor.netsdk.R.layout.custom_toast_layout, Toast.LENGTH_SHORT, Gravity.CENTER);
            } else {
                inBookshelf.set(false);
                ToastUtils.showCustomToast(viewRef.get().getContext(), "加入书架失败,请重试！",
                        galronor.netsdk.R.layout.custom_toast_layout, Toast.LENGTH_SHORT, Gravity.CENTER);
                inBookshelf.set(false);
            }
        } else if (serializable instanceof String) {
            inBookshelf.set(false);
            ToastUtil.showShort((CharSequence) serializable);
        }
        bookshelfPending = false;
    }

    /**
     * Adds the content to the bookshelf with the current read percent; success needs both the
     * success flag and code 200. Returns 1, the server description, -1 without a response, or the
     * input unchanged when content is null or already on the shelf.
     */
    private Function<Serializable, Serializable> createBookshelfAddFunction() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable o) {
                if (content == null || inBookshelf.get()) {
                    return o;
                }
                BaseResponse bookshelfResponse =
                        Bookshelf.create(bookmarkView.getBookViewer(), content.getId(), content.getTitle(),
                                content.getObjectType(), computeReadPercent(), 0, null);
                if (bookshelfResponse != null) {
                    if (bookshelfResponse.isSuccess() && bookshelfResponse.Code == 200) {
                        return 1;
                    } else {
                        return bookshelfResponse.getDescription();
                    }
                } else {
                    return -1;
                }
            }
        };
    }

    /**
     * Hands the authorization request to the fragment. On success it reloads the content detail,
     * refreshes everything and calls consumer on the main thread with 0. These three are started
     * together, so the consumer can run before the reloads finish. On failure the error text is
     * shown.
     */
    public void updateBookData(Consumer consumer) {
        if (viewRef == null || viewRef.get() == null) {
            return;
        }
        viewRef.get().updateBookData(buildAuthorizeRequest(), new AuthorizeListener() {
            @Override
            public void authorError(int errorID, String errorInfo) {
                ToastUtil.showLong(errorInfo);
            }

            @Override
            public void authorSuccess() {
                refreshContent();
                refreshAll();
                Observable.just(0)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(consumer);
            }
        });
    }

    /**
     * Reloads the content detail on the io thread; no result is handled on the main thread.
     * content must be non-null.
     */
    public void refreshContent() {
        Observable.just(content.getId())
                .map(createReloadContentFunction())
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    public Content getContent() {
        return content;
    }

    /**
     * Records the share as a history entry with action code 4 for the content; the callback
     * ignores the result.
     */
    public void recordShare() {
        HistoryRecorder.recordHistory(viewRef.get().getContext(), content.getId(), content.getObjectType(),
                4, content.getTitle(), "", 0, 0, "", "", "", 0, new Consumer() {
                    @Override
                    public void accept(Object o) {
                    }
                });
    }

    /**
     * Binds the drawer's note list to the note adapter; initAdapters creates it on first use.
     */
    public void bindNoteList(RecyclerView recyclerView) {
        initAdapters();
        if (recyclerView != null && noteAdapter != null) {
            recyclerView.setAdapter(noteAdapter);
        }
    }

    /**
     * A turn of the screen changes the paging, so the bookmark flag is read again for the page now
     * shown. Temporary (local) content has no bookmarks.
     */
    public void onOrientationChanged() {
        if (!isTemporary && pdfReader != null) {
            updateBookmarkState(pdfReader.getPage());
        }
    }

    /**
     * Reads the current page aloud; a second tap while it is being read stops it. The synthesizer
     * is created on first use.
     */
    public void startListening() {
        if (viewRef == null || viewRef.get() == null || viewRef.get().getActivity() == null) {
            return;
        }
        // listening doubles as the toggle state. It is true while speech plays, so this branch
        // stops the speech.
        if (listening) {
            listening = false;
            if (synthesizer != null) {
                synthesizer.stopSpeaking();
            }
            return;
        }
        if (synthesizer == null) {
            // Created with a null init listener and kept for later calls.
            synthesizer = SpeechSynthesizer.createSynthesizer(viewRef.get().getActivity(), null);
        }
        viewRef.get().getPageText(pdfReader.getPage(), new OnGetPageTextListener() {
            @Override
            public void onText(String text) {
                // The page text arrives through a callback. An empty page or a synthesizer that
                // could not be created only shows a toast.
                if (StringUtils.isEmpty(text) || synthesizer == null) {
                    ToastUtil.showShort("当前页没有可朗读的文字");
                    return;
                }
                int code = synthesizer.startSpeaking(text, new SynthesizerListener() {
                    @Override
                    public void onSpeakBegin() {
                    }

                    @Override
                    public void onSpeakPaused() {
                    }

                    @Override
                    public void onSpeakResumed() {
                    }

                    @Override
                    public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
                    }

                    @Override
                    public void onSpeakProgress(int percent, int beginPos, int endPos) {
                    }

                    @Override
                    public void onCompleted(SpeechError error) {
                        // Completion clears listening whether or not an error ended the speech, so
                        // the next tap starts reading again.
                        listening = false;
                    }

                    @Override
                    public void onEvent(int eventType, int arg1, int arg2, android.os.Bundle obj) {
                    }
                });
                // startSpeaking returns a start code; anything other than ErrorCode.SUCCESS leaves
                // listening false and shows the code.
                listening = code == ErrorCode.SUCCESS;
                if (!listening) {
                    ToastUtil.showLong("语音合成失败,错误码: " + code);
                }
            }
        });
    }

    private SpeechSynthesizer synthesizer;
    private boolean listening = false;

    /**
     * True once the book's file is on the device for offline reading.
     */
    public final ObservableBoolean downloaded = new ObservableBoolean(false);

    /**
     * isLoading is set while the book's file is being downloaded.
     */
    public ObservableBoolean getDownloading() {
        return isLoading;
    }

    /**
     * Downloads the book's file for offline reading, in the same way as the detail page: the URL
     * comes from Aqr.getDownUrl and the file is stored for the user under the book folder. A book
     * already on the device, or one being downloaded, is not requested again.
     */
    public void toggleDownload() {
        if (content == null || isTemporary || viewRef == null || viewRef.get() == null) {
            return;
        }
        // The download user key is the selected category id minus 100, used in both the lookup and
        // the download call.
        final long userId = GlobalState.selectedCategoryId - 100L;
        DownloadInfo info = FileDownManager.getInstance().getDownloadInfoByExternalId(content.getExternalId(), userId);
        // A record counts as downloaded only when its target path is non-empty and the file still
        // exists, so a deleted file can be downloaded again.
        downloaded.set(info != null && !TextUtils.isEmpty(info.getTargetPath()) && new File(info.getTargetPath()).exists());
        if (downloaded.get()) {
            ToastUtil.showShort("该资源已下载,请在“我的-我的下载”界面查看~");
            return;
        }
        // isLoading blocks a second request while the URL fetch or the download is running.
        if (isLoading.get()) {
            return;
        }
        isLoading.set(true);
        // content is captured here, so a later swap by createReloadContentFunction does not change
        // which book is downloaded.
        final Content book = content;
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<String>() {
            @Override
            public String doInBackground() {
                BaseResponse response = Aqr.getDownUrl(viewRef.get(), book.getExternalId(), null);
                if (response != null && response.isSuccess() && response.getData() != null) {
                    return response.getData().toString();
                }
                return null;
            }

            @Override
            public void onPostExecute(String downUrl) {
                if (StringUtils.isEmpty(downUrl)) {
                    isLoading.set(false);
                    ToastUtil.showShort("下载失败，请稍后再试");
                    return;
                }
                String extension = StringUtils.valueOfString(book.getDefaultFileExtension());
                // A leading dot is added when missing, so 'pdf' becomes '.pdf'.
                if (!extension.contains(".")) {
                    extension = "." + extension;
                }
                FileDownManager.getInstance().downLoad(downUrl, book.getExternalId(), userId, "" + book.getId(),
                        book.getTitle(), book.getCoverUrl(), StoragePaths.internalBookDir, extension, new IDownLoadCallBack() {
                            @Override
                            public void onProgress(DownloadInfo downloadInfo) {
                            }

                            @Override
                            public void onFinish(DownloadInfo downloadInfo, boolean isAdd) {
                                isLoading.set(false);
                                downloaded.set(true);
                            }

                            @Override
                            public void onFinish(DownloadInfo downloadInfo, int position, boolean isAdd) {
                            }

                            @Override
                            public void onError(DownloadInfo downloadInfo, String errorMsg, Exception e, int position) {
                                isLoading.set(false);
                            }
                        });
                // This toast shows once the download is queued, before it finishes.
                ToastUtil.showShort("已加入下载，可在“我的-我的下载”界面查看");
            }
        });
    }

    /**
     * Called by resolveReadItem once content is set.
     */
    abstract void loadContent();

    abstract void resetView();

}
