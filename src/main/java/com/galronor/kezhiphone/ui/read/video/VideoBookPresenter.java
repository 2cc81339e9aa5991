/*
 * Drives a video book screen. It loads content details, purchase state, bookshelf state, reading
 * history and the chapter catalog from the server, then prepares downloaded HLS playlists for
 * playback. Each public entry point builds an RxJava chain from small Function factories, moving
 * blocking network calls to io threads and activity calls to the main thread. The activity is held
 * through a WeakReference. Stages pass data through shared fields (content, contentId, history,
 * organizationExternalId) as well as through the stream value, so the order of the maps in
 * loadBook matters. Playback runs from playItem to downloadVideo, then through the download
 * listener or a cached file into rewriteM3u8AndPlay and saveM3u8, which asks the activity to play.
 */
package com.galronor.kezhiphone.ui.read.video;

import android.annotation.SuppressLint;
import android.databinding.ObservableBoolean;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.app.StoragePaths;
import com.galronor.kezhiphone.base.text.ObservableFlagHolder;
import com.galronor.kezhiphone.avatar.UserLoginManager;
import com.galronor.kezhiphone.db.manager.ShareStrategyManager;
import com.galronor.kezhiphone.ui.multiwindow.ReadItem;
import com.galronor.kezhiphone.ui.user.login.LoginActivity;
import com.galronor.kezhiphone.utils.ContentReader;
import com.galronor.kezhiphone.utils.HistoryRecorder;
import com.galronor.kezhiphone.utils.ShareUrlExtractor;
import com.galronor.kezhiphone.utils.ShareUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;
import com.lzy.okserver.download.DownloadService;
import com.lzy.okserver.listener.DownloadListener;

import com.norveto.administrator.m3u8.core.parse.util.M3u8Parser;
import com.norveto.videoplay.vodplayerview.utils.TimeFormatUtils;

import hc.library.common.utils.EncryptUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.DataList;
import galronor.netsdk.model.Bookshelf;
import galronor.netsdk.model.BoughtOrg;
import galronor.netsdk.model.Content;
import galronor.netsdk.model.DataFile;
import galronor.netsdk.model.History;
import galronor.netsdk.model.OrgRecommendSet;
import galronor.netsdk.model.Organization;
import galronor.netsdk.model.Recommend;
import galronor.netsdk.model.RecommendSet;
import galronor.netsdk.model.TableOfContent;
import galronor.netsdk.model.ThirdInfoCla;
import galronor.netsdk.model.UserShareRecord;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the state for one video book screen. The flag inherited from ObservableFlagHolder is
 * cleared through setFlag(false) once a content detail result reaches the main thread.
 */
public class VideoBookPresenter extends ObservableFlagHolder {
    /**
     * Read from the content's extend data in updateOrgFromContent and appended to share URLs. It
     * is also the organization key for detail requests; when empty, ShareStrategyManager's valid
     * share key is used instead.
     */
    public String organizationExternalId;
    /**
     * Written by the detail stage on an io thread. Most later stages skip their work or return
     * early while it is null.
     */
    public Content content;
    /**
     * Directory part of the last .m3u8 URL passed to downloadVideo, kept up to and including the
     * final slash. DownloadTaskListener prefixes relative segment lines with it.
     */
    private String m3u8BaseUrl = "";
    /**
     * Set to true only when the bought-organization list for this content is non-empty; nothing in
     * this class sets it back to false.
     */
    public final ObservableBoolean purchased = new ObservableBoolean(false);
    /**
     * Mirrors the server bookshelf state. Updated by the bookshelf lookup in loadBook and by the
     * add-to-shelf result, then pushed to the activity.
     */
    public final ObservableBoolean addedToShelf = new ObservableBoolean(false);
    /**
     * Starts as the ReadItem's local id and is replaced by the server id once detail loads. While
     * it is zero, the detail stage makes no request and just passes the id on.
     */
    private long contentId;

    /**
     * Flat list of second-level catalog entries that carry multimedia files, rebuilt on every
     * catalog load. Chapter indexes given to the activity are positions in this list.
     */
    private ArrayList<TableOfContent> tableOfContents;
    private DownloadManager downloadManager;

    /**
     * The item being read, replaced by playItem. Its data file id picks the chapter index during
     * catalog load, and its external id keys the download records.
     */
    private ReadItem multiWindowItem;

    /**
     * Folder the current download is saved into, recomputed by each downloadVideo call.
     */
    private String localDir;
    /**
     * Weak so the presenter does not keep the activity alive; the reactive chains are tied to its
     * lifecycle through bindToLifecycle.
     */
    private WeakReference<VideoBookReadActivity> activityRef = null;

    /**
     * Last reading history fetched from the server. The catalog stage reads it to restore the
     * playback position.
     */
    public History history;
    /**
     * Stays -1 until a catalog file name matches the history file name.
     */
    public int currentChapterIndex = -1;
    /**
     * Resume position in milliseconds, derived from the history progress fraction and the file
     * duration.
     */
    public int playPosition = 0;
    public String formattedProgress;


    /**
     * A null readItem leaves contentId at zero, so loadBook then requests no content detail.
     */
    public VideoBookPresenter(VideoBookReadActivity activity, ReadItem readItem) {
        this.activityRef = new WeakReference(activity);
        this.multiWindowItem = readItem;
        if (readItem != null) {
            this.contentId = readItem.getLocalId();
        }


    }

    /**
     * Receives what createAddShelfFunction returned. Integer 1 means success and Integer -1 means
     * no response; a String carries the server's error description. When a precondition fails
     * there, the Long contentId comes back, which matches neither branch, so nothing changes.
     */
    private void onAddShelfResult(Serializable result) {
        if (result instanceof Integer) {
            int code = (Integer) result;
            if (code == 1) {
                addedToShelf.set(true);

                // Notifies EventBus subscribers elsewhere in the app that this item was added.
                EventBus.getDefault().post(new ToggleEvent(true));
                activityRef.get().setAddBookShelf(true);
            } else {
                addedToShelf.set(false);
                ToastUtil.showShort("加入书架失败,请重试！");
                activityRef.get().setAddBookShelf(false);
            }
        } else if (result instanceof String) {
            addedToShelf.set(false);
            ToastUtil.showShort((String) result);
        }
    }


    /**
     * registerCode is the share-code stage's output. It is a String when the server returned one;
     * otherwise it is the Integer 0 that started the chain, so no shareCode is appended. For
     * example, a base URL ending in "?id=5", a logged-in user "u1" and code "X" give
     * "?id=5&OrganizationExternalId=<org>&fromUserExternalId=u1&shareCode=X".
     */
    private void shareContent(Serializable registerCode) {
        String url = ShareUrlExtractor.getShareUrl(content.getExtendData());

        url += "&OrganizationExternalId=" + organizationExternalId;

        if (registerCode instanceof String) {
            if (GlobalState.isRunning && GlobalState.userInfo != null) {
                url = url + "&fromUserExternalId=" + GlobalState.userInfo.getExternalId()
                        + "&shareCode=" + registerCode;
            } else {
                url += "&shareCode=" + registerCode;
            }
        }

        // The dialog callback records a share event whatever value of succeed it receives.
        ShareUtils.showShareDialog(activityRef.get(),
                content.getTitle(),
                content.getAbstracts(),
                url, content.getCoverUrl(), null, new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean succeed) throws Exception {
                        reportShareEvent();
                    }
                });
    }


    /**
     * Runs on an io thread. It returns the input unchanged (the Long contentId) when content, the
     * activity or its current content is missing, or when the item is already shelved. Otherwise
     * it returns the server description on failure, 1 on success, or -1 when there is no response.
     */
    private Function<Serializable, Serializable> createAddShelfFunction() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable s) {
                if (content == null) return s;
                if (activityRef == null || activityRef.get() == null || activityRef.get().currentContent == null) return s;
                if (addedToShelf.get() == true) return s;

                BaseResponse response = Bookshelf.create(activityRef.get(),
                        content.getId(),
                        content.getTitle(),
                        content.getObjectType(),
                        activityRef.get().sourceType,
                        activityRef.get().currentContent.getId(),
                        null);
                if (response != null) {
                    // A response counts as successful only when isSuccess is true and Code is
                    // exactly 200.
                    if (!response.isSuccess() || response.Code != 200) {
                        return response.getDescription();
                    } else {
                        return 1;
                    }
                }
                return -1;
            }
        };
    }
    /**
     * Runs last in loadBook, on the main thread, so the activity sees the bookshelf state settled
     * by the io stages before it.
     */
    private Function<Serializable, Serializable> createRefreshActivityFunction() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable s) {
                if (addedToShelf.get()) {
                    activityRef.get().setAddBookShelf(true);
                } else {
                    activityRef.get().setAddBookShelf(false);
                }
                return s;
            }
        };
    }

    /**
     * Runs on the main thread. Any value that is not a Content, such as the Long id returned when
     * detail failed, shows an error toast. It always emits 0, so later stages read the content
     * field rather than the stream value.
     */
    private Function<Serializable, Serializable> createContentHandler() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable obj) {
                if (obj instanceof Content) {
                    Content content = (Content) obj;
                    handleContentLoaded(content);
                } else {
                    ToastUtil.showShort("获取数据出错，请重试！");
                }
                return 0;
            }
        };
    }

    /**
     * The flag is cleared before the null check, so it is cleared even when detail failed. The
     * guard tests the field set by the detail stage, while the activity is bound to the parameter.
     */
    private void handleContentLoaded(Content content) {
        setFlag(false);
        if (this.content == null) {
            return;
        }
        // 绑定
        activityRef.get().bindContent(content);
    }



    /**
     * Stores the history on the main thread before the catalog stage runs on io. The values 0, -1
     * or an error String leave the previous history in place.
     */
    private Function<Serializable, Serializable> createHistoryFunction() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable serializable) {
                if (serializable instanceof  History) {
                    history = (History)serializable;
                }
                return serializable;
            }
        };
    }

    /**
     * Called on an io thread right after detail succeeds, and overwrites contentId with the server
     * id. organizationExternalId changes only when the extend data holds a non-empty value, so an
     * earlier value survives otherwise.
     */
    private void updateOrgFromContent(Content content) {
        contentId = content.getId();

        if (content.getExtendData() != null
                && !TextUtils.isEmpty((CharSequence) content.getExtendData().get("OrganizationExternalId"))) {
            organizationExternalId = (String) content.getExtendData().get("OrganizationExternalId");
        }
        String itemOrgKey = ShareStrategyManager.getValidShareKey();

        // Both keys go through StringUtils.valueOfString before comparing. A share strategy is
        // created only when the content's organization differs from the current valid share key.
        if (!StringUtils.valueOfString(organizationExternalId).equals(StringUtils.valueOfString(itemOrgKey))) {
            ShareStrategyManager.Instance.createStrategyForContent(content, organizationExternalId);
        }
    }


    /**
     * Runs on an io thread. On a successful response the incoming 0 is replaced by the response
     * data; otherwise the 0 passes through unchanged.
     */
    private Function<Serializable, Serializable> createShareCodeFunction() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable serializable) {
                BaseResponse response = UserShareRecord.getCode(activityRef.get(), null);
                Serializable result = serializable;
                if (response == null) return result;
                if (response.isSuccess()) {
                    result = (Serializable)response.getData();
                }
                return result;
            }
        };
    }

    /**
     * Ignores its argument and uses the contentId field. It emits the Content on success, after
     * storing it and updating organization data. Otherwise it emits the Long id, which the content
     * handler treats as an error.
     */
    private Function<Long, Serializable> createContentDetailFunction() {
        return new Function<Long, Serializable>() {
            @Override
            public Serializable apply(Long aLong) {
                if (contentId != 0) {
                    BaseResponse<Content> response = null;
                    String orgKey = organizationExternalId;

                    if (TextUtils.isEmpty(orgKey)) {
                        orgKey = ShareStrategyManager.getValidShareKey();
                    }
                    response = Content.detail(activityRef.get(), contentId, 0L, orgKey, null);

                    if (response != null && response.isSuccess() && response.getData() != null) {
                        content = response.getData();
                        updateOrgFromContent(response.getData());
                        return (Serializable) response.getData();
                    }
                }
                return contentId;
            }
        };
    }


    /**
     * Works only by side effect, passing its input through. In loadBook it runs on the io thread
     * chosen by subscribeOn, since no observeOn comes before it.
     */
    private Function<Serializable, Serializable> createBoughtOrgFunction() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable serializable) {
                if (content != null) {
                    BaseResponse<DataList<BoughtOrg>> resp =
                            Organization.getBoughtOrg(activityRef.get(), "", content.getId(), null);
                    if (resp != null && resp.isSuccess() && resp.getData() != null) {
                        DataList<BoughtOrg> dataList = resp.getData();
                        if (dataList.getItemList() != null && dataList.getItemList().size() > 0) {
                            purchased.set(true);
                        }
                    }
                }
                return serializable;
            }
        };
    }


    /**
     * Runs only while GlobalState.isRunning is true, the same flag addToBookshelf checks before
     * sending the user to LoginActivity. A successful response with non-null data means the
     * content is on the shelf.
     */
    private Function<Serializable, Serializable> createBookshelfStateFunction() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable serializable) {
                if (GlobalState.isRunning && content != null) {
                    BaseResponse<History> resp = History.bookshelf(activityRef.get(),
                            content.getId(), null);
                    if (resp != null && resp.isSuccess()) {
                        addedToShelf.set(resp.getData() != null);
                    }
                }

                return serializable;
            }
        };
    }


    /**
     * Ignores its input and looks up the organization for the current valid share key. It emits an
     * empty string instead of null so the consumer always receives a value.
     */
    private Function<Serializable, Serializable> createOrgInfoFunction() {
    return new Function<Serializable, Serializable>() {
        @Override
        public Serializable apply(Serializable id) {
            String orgKey = ShareStrategyManager.getValidShareKey();
            BaseResponse<Organization> response = Organization.getOrganization2(AppContext.instance,
                    orgKey,
                    "false",
                    StringUtils.isEmpty(UserLoginManager.loginMessage) ?
                            null : UserLoginManager.loginMessage, null);

            Serializable orgInfo = null;
            if (response != null && response.getData() != null && response.isSuccess()) {
                orgInfo = response.getData().getOrganizationInfo();
            }

            return orgInfo == null ? "" : orgInfo;
        }
    };
}


    /**
     * Runs only when the logged-in user has an organization with a non-zero id. It rebuilds
     * GlobalState.recommendSet from the server settings and always emits 0, so the next stage gets
     * no data from it.
     */
    private Function<Serializable, Serializable> createRecommendSetFunction() {
        return new Function<Serializable, Serializable>() {
            // Kept on the Function instance, so each call of this factory gets its own holder.
            private BaseResponse<ThirdInfoCla> temp;

            @Override
            public Serializable apply(Serializable empty) {
                if (GlobalState.userInfo != null && GlobalState.userInfo.getOrganization() != null && GlobalState.userInfo.getOrganization().getId() != 0) {
                    BaseResponse<OrgRecommendSet> resp = Recommend.getOrganizationSet(AppContext.instance,
                            GlobalState.userInfo.getOrganization().getId(), null);
                    if (resp != null && resp.isSuccess() && resp.getData() != null) {
                        try {
                            OrgRecommendSet recommendSet = resp.getData();
                            Gson gson = new Gson();
                            // RequiredField is a JSON array string; Gson parses it into
                            // OrgRecommendSet.Fileld entries through a TypeToken, because a
                            // generic List type cannot be given as a plain class.
                            Type type = new TypeToken<List<OrgRecommendSet.Fileld>>() {
                            }.getType();
                            ArrayList list = gson.fromJson(recommendSet.RequiredField, type);
                            RecommendSet setInfo = new RecommendSet();
                            if (recommendSet != null && list != null && list.size() > 0) {
                                setInfo.set = list;
                            }
                            setInfo.setRequiredSource(recommendSet.RequiredSource);
                            setInfo.setRecommendReminder(recommendSet.RecommendReminder);
                            setInfo.setIsRequired(recommendSet.IsRequired);
                            GlobalState.recommendSet = setInfo;
                            // A RequiredSource of 2 triggers one more request, and its ThirdInfo
                            // is copied onto the global set that was just stored.
                            if (setInfo.getRequiredSource() == 2) {
                                temp = Recommend.getThirdInfo(AppContext.instance, 5L, null);
                                if (temp != null && temp.isSuccess()) {
                                    ThirdInfoCla infoCla = (ThirdInfoCla) temp.getData();
                                    if (infoCla != null) {
                                        GlobalState.recommendSet.setThirdInfo(infoCla.ThirdInfo);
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
     * Emits the server History when one exists, 0 when the server has none, -1 when content is
     * missing, or an error String when the request fails. Only the History case changes the
     * history field in the next stage.
     */
    private Function<Serializable, Serializable> createHistoryProcessFunction() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable serializable) {
                if (content == null)
                    return -1;
                BaseResponse<History> resp = History.process(activityRef.get(),
                        content.getId(), null);
                if (resp != null && resp.isSuccess()) {
                    if (resp.getData() != null) {
                        return resp.getData();
                    } else {
                        return 0;
                    }
                } else {
                    return "服务出错，请稍后再试！";
                }
            }
        };
    }



    /**
     * Builds an authorize operation from the content's AuthorizeToken and requests the catalog. It
     * flattens second-level children that have multimedia files into tableOfContents. It emits
     * that list on success, or its input unchanged on failure.
     */
    private Function<Serializable, Serializable> createTocLoadFunction(){
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable serializable) {
                if (content == null)
                    return serializable;
                String AuthorizeToken = StringUtils.getStringValue(content.getExtendData(), "AuthorizeToken");
                String operation = ContentReader.buildAuthorizeJson(AuthorizeToken, content.getExternalId(), true);
                BaseResponse response = TableOfContent.list(activityRef.get(), contentId, operation,0L, String.valueOf(true), String.valueOf(true), null);
                if (response != null && response.Success) {
                    tableOfContents = new ArrayList<>();
                    DataList<TableOfContent> dataList = (DataList<TableOfContent>) response.getData();
                    ArrayList<TableOfContent> data = dataList.getItemList();
                    for (int i = 0; i < data.size(); i++) {
                        TableOfContent tableOfContent = data.get(i);
                        ArrayList<TableOfContent> childs = tableOfContent.getChilds();
                        if (childs == null) {
                            continue;
                        }
                        for (int k = 0; k < childs.size(); k++) {
                            TableOfContent item = childs.get(k);
                            if (item.getMultimediaFiles() == null || item.getMultimediaFiles().isEmpty()) {
                                continue;
                            } else {
                                ArrayList<DataFile> items = item.getMultimediaFiles();
                                if (items.isEmpty())
                                    continue;
                                // Each qualifying child is added once, even when it holds several
                                // files.
                                tableOfContents.add(item) ;
                                for (DataFile db : items) {
                                    // When the read item has a data file, every file only goes
                                    // through id matching, and both branches continue. In that
                                    // case the history-based position below is never computed.
                                    if (multiWindowItem != null && multiWindowItem.getDataFile() != null) {
                                        if (db.getId() == multiWindowItem.getDataFile().getId()) {
                                            // This is written from the io thread. indexOf finds
                                            // the item just added, so the index equals its
                                            // position in the flat list.
                                            activityRef.get().chapterIndex = tableOfContents.indexOf(item);
                                            continue;
                                        } else {
                                            continue;
                                        }
                                    }

                                    if (history != null && !StringUtils.isEmpty(history.getFileName())
                                            && history.getFileName().equals(db.getFileName())) {
                                        // Progress is a fraction of the file's duration, scaled by
                                        // 1000 into milliseconds. For example, progress 0.25 on a
                                        // 200 duration gives 0.25 * 200000 = 50000.
                                        playPosition = (int) (history.getProcess() * (db.getWordCountOrDuration() * 1000));
                                        formattedProgress = TimeFormatUtils.formatTime((long) (history.getProcess() * (db.getWordCountOrDuration() * 1000)));
                                        currentChapterIndex = tableOfContents.indexOf(item) ;
                                    }
                                }
                            }
                        }
                    }
                    return tableOfContents;
                }
                return serializable;

            }
        };
    }

    /**
     * Only ArrayList values reach setCatalog, so a failed catalog load leaves the activity's
     * catalog untouched. loadBook passes false for the flag and the chapter-list methods pass
     * true.
     */
    private Function<Serializable, Serializable> createShowChaptersFunction(boolean always) {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable serializable) {
                if (serializable instanceof ArrayList && activityRef.get() != null) {
                    activityRef.get().setCatalog((ArrayList<TableOfContent>) serializable, always);
                }
                return serializable;
            }
        };
    }


    /**
     * Runs stages in this order: detail and purchase on io, binding on main, history fetch on io,
     * then history stored on main. The catalog then loads on io and is shown on main, bookshelf
     * and recommend settings run on io, and the activity is refreshed on main. History must be
     * stored before the catalog stage so the resume position can be matched. bindToLifecycle ends
     * the chain with the activity.
     */
    public void loadBook() {

        Observable.just(contentId)
                .map(createContentDetailFunction())
                .map(createBoughtOrgFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .map(createContentHandler())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(createHistoryProcessFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .map(createHistoryFunction())
                .observeOn(Schedulers.io())
                .map(createTocLoadFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .map(createShowChaptersFunction(false))
                .observeOn(Schedulers.io())
                .map(createBookshelfStateFunction())
                .map(createRecommendSetFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .map(createRefreshActivityFunction())
                .compose(activityRef.get().<Serializable>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }


    /**
     * Records a history entry with action code 4 for the current content; the callback does
     * nothing. content must already be loaded.
     */
    public void reportShareEvent() {
        HistoryRecorder.recordHistory(activityRef.get(),
                content.getId(),
                content.getObjectType(),
                4, content.getTitle(), "", 0L, 0.0,
                "", "", "", 0L, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {

                    }
                });
    }



    /**
     * Does nothing until content has loaded. The share code is fetched on an io thread and the
     * dialog opens on the main thread.
     */
    @SuppressLint("CheckResult")
    public void shareBook() {
        if (content != null) {
            Observable.just(0)
                    .map(createShareCodeFunction())
                    .compose(activityRef.get().<Serializable>bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(serializable1 -> shareContent(serializable1));
        }
    }



    /**
     * Sends a progress action with code 3. The organization id falls back to 0 when there is no
     * user or user organization. content must be non-null.
     */
    public void reportProgress(double playPosition, long duration) {
        long orgId = (GlobalState.userInfo != null && GlobalState.userInfo.getOrganization() != null) ? GlobalState.userInfo.getOrganization().getId() : 0;

        HistoryRecorder.recordAction(activityRef.get(), 3, content.getTitle(), content.getId(),
                content.getObjectType(), orgId, "",
                playPosition, duration);
    }


    /**
     * Writes the playlist text on an io thread, then on the main thread either plays the download
     * or shows a failure toast. The content parameter hides the content field here.
     */
    public void saveM3u8(String content, String outPath, DownloadInfo info) {
        Observable.just(0)
                .map(new Function<Integer, Boolean>() {
                    @Override
                    public Boolean apply(Integer integer)  {
                        BufferedWriter bw = null;
                        try {
                            // FileWriter replaces any existing file. rewriteM3u8AndPlay passes the
                            // path it just read, so the playlist is rewritten in place.
                            bw = new BufferedWriter(new FileWriter(outPath));
                            bw.write(content);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        } finally {
                            if (bw != null) {
                                try {
                                    bw.close();
                                } catch (IOException e) {
                                }
                            }
                        }
                        return true;
                    }
                })
                .compose(activityRef.get().<Boolean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean b) throws Exception {
                        if (b) {
                            activityRef.get().playDownloaded(info, "");
                        } else {
                            ToastUtil.showShort("加载失败");
                        }
                    }
                });
        }



    public void rewriteM3u8AndPlay(String inPath, DownloadInfo info, String urlPrefix) {
        Observable.just(0)
                .map(new Function<Integer, String>() {
                    @Override
                    public String apply(Integer integer) {
                        BufferedReader br = null;
                        String line = null;
                        StringBuffer buf = new StringBuffer();
                        try {
                            br = new BufferedReader(new FileReader(inPath));
                            while ((line = br.readLine()) != null) {
                                if (line.startsWith("part") && !line.contains("http")) {
                                    buf.append(urlPrefix).append(line);
                                } else if (line.contains("URI=") && line.contains("http")) {
                                    line = line.substring(0, line.lastIndexOf("http"));
                                    line += "content/authorize\"";
                                    buf.append(line);
                                } else if (line.contains(".ts") && !line.contains("http")) {
                                    buf.append(urlPrefix).append(line);
                                }
                                else {
                                    buf.append(line);
                                }
                                // A separator follows every line, including the last.
                                buf.append(System.getProperty("line.separator"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (br != null) {
                                try {
                                    br.close();
                                } catch (IOException e) {
                                }
                            }
                        }
                        return buf.toString();
                    }
                })
                .compose(activityRef.get().<String>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if (!TextUtils.isEmpty(s)) {
                            saveM3u8(s, inPath , info);
                        } else {
                            ToastUtil.showShort("读取视频文件出错");
                        }
                    }
                });
        }

    /**
     * Parses the playlist at the item's path on a new thread to decide what to download. If any
     * line names a .ts segment, it is a media playlist and the path itself is used. Otherwise a
     * first line containing .m3u8 is treated as a variant entry and joined to prefixionURl. A null
     * path becomes an empty string, which downloadVideo rejects with a toast.
     */
    public void playItem(String prefixionURl, ReadItem item) {
        multiWindowItem = item;
        String path = item.getPath();
        String secretKey = item.getSecretKey();
        // The item's cover value is used later as the source of the local folder name.
        String dirName = item.getCover();
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter){

                ArrayList<String> strings = M3u8Parser.parseLines(path);
                String temp = "";
                if (strings != null && strings.size() > 0) {
                    temp = strings.get(0);
                }

                for (int i = 0; i < strings.size(); i++) {
                    if (strings.get(i).contains(".ts")) {
                        if (path == null) {
                            emitter.onNext("");
                        } else {
                            emitter.onNext(path);
                        }
                        return;
                    }

                }
                if (temp != null && temp.contains(".m3u8")) {
                    Log.e("VideoPlayFragmel", "prefixionURl + temp  :" + prefixionURl + temp);
                    emitter.onNext(prefixionURl + temp);
                } else {
                    if (path == null) {
                        emitter.onNext("");
                    } else {
                        emitter.onNext(path);
                    }
                }
            }
        }).compose(activityRef.get().<String>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activityRef.get().<String>bindToLifecycle())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) throws Exception {
                        downloadVideo(path, secretKey, dirName);
                    }
                });

    }

    /**
     * An empty path shows a failure toast and returns. Paths ending in .mp4 return without any
     * action here. For other paths, an existing available record whose file is present is reused
     * and replayed; otherwise a fresh download task is added.
     */
    public void downloadVideo(String path, String secretKey, String dirName) {
        if (TextUtils.isEmpty(path)) {
            ToastUtil.showShort("加载失败");
            return;
        }
        if (path.contains(".mp4") && path.endsWith(".mp4")) {
            return;
        }
        if (downloadManager == null) {
            downloadManager = DownloadService.getDownloadManager();
        }
        DownloadInfo downloadInfo = null;
        if (!StringUtils.isEmpty(path)) {
            // Download records are looked up by the item's external id, the selected category id
            // and the URL.
            downloadInfo = DownloadManager.getInstance().getDownloadInfoByExternalId(multiWindowItem.getExternalId(), GlobalState.selectedCategoryId, path);
        }
        if (downloadInfo != null && downloadInfo.isAvilable()) {
            File file = new File(downloadInfo.getTargetPath());
            if (file.exists()) {
                downloadInfo.setSecretKey(secretKey);
                rewriteM3u8AndPlay(downloadInfo.getTargetPath(), downloadInfo, path.substring(0, path.lastIndexOf("/") + 1)); return;
            }
        }

        if (downloadInfo != null && !downloadInfo.isAvilable()) {
            // An unavailable record is removed before a new task with the same keys is added.
            downloadManager.removeTask(downloadInfo.getExternalId(), downloadInfo.getUserId(), false);
        }
        GetRequest request = OkGo.get(path);
        if (!TextUtils.isEmpty(path)) {
            if (path.contains(".m3u8")) {
                String baseUrl = path.substring(0,  path.lastIndexOf("/") + 1);
                m3u8BaseUrl = baseUrl;
            }
        }

        DownloadListener listener = new DownloadTaskListener();
        listener.setUserTag(VideoBookPresenter.this);

        // Without a folder name, the folder comes from the URL's last segment. With one, any
        // ".mp4" is removed and the trimmed name is MD5-hashed, so the same name always maps to
        // the same folder under the category.
        if (StringUtils.isEmpty(dirName)) {
            localDir = StoragePaths.videoDir + GlobalState.selectedCategoryId
                    + File.separator + path.substring(path.lastIndexOf("/"), path.length() - 1) + File.separator;
        } else {
            String allDir = dirName;

            if (allDir.contains(".mp4")) {
                allDir = allDir.replace(".mp4", "");
            }
            localDir = StoragePaths.videoDir + GlobalState.selectedCategoryId + File.separator + EncryptUtils.encryptMD5ToString(allDir.trim()) + File.separator;
        }

        String lastItem = "";
        if (!TextUtils.isEmpty(path)) {
            localDir = localDir.replace(" ", "");
            // The file name is the text after the last slash with spaces removed; for example,
            // ".../index.m3u8" gives "index.m3u8".
            lastItem = path.substring(path.lastIndexOf("/") + 1).replace(" ", "");
        }
        // Any leftover file with that name is deleted before the task is added.
        if (new File(localDir + File.separator + lastItem).exists()) {
            new File(localDir + File.separator + lastItem).delete();
        }
        downloadManager.addTask(lastItem, path, localDir, multiWindowItem.getExternalId(),
                0L, GlobalState.selectedCategoryId, request, listener, false);
        // The record is looked up again with the same keys so the secret key can be attached to
        // the new task.
        DownloadInfo downloadInfo2 = DownloadManager.getInstance().getDownloadInfoByExternalId(multiWindowItem.getExternalId(),GlobalState.selectedCategoryId,  path);

        // An empty key shows a toast and stores an empty string on the record; otherwise the given
        // key is stored.
        if (TextUtils.isEmpty(secretKey)) {
            ToastUtil.showShort("secretKey错误");
            if (downloadInfo2 != null) {
                downloadInfo2.setSecretKey("");
            }
        } else if (downloadInfo2 != null) {
            downloadInfo2.setSecretKey(secretKey);
        }

    }


    /**
     * A user who is not logged in is sent to the login screen, and an item already on the shelf
     * only gets a toast. Otherwise the add request runs on io and its result is handled on the
     * main thread.
     */
    @SuppressLint("CheckResult")
    public void addToBookshelf(Consumer consumer) {
        if (!GlobalState.isRunning) {
            LoginActivity.start3(activityRef.get());
            return;
        }
        if (addedToShelf.get() == true) {
            ToastUtil.showShort(activityRef.get().getResources().getString(R.string.has_added_to_bookshelf));
            return;
        }
        Observable.just(contentId)
                    .map(createAddShelfFunction())
                    .compose(activityRef.get().<Serializable>bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> onAddShelfResult(s));
    }

    /**
     * Handles the download task's callbacks. When the download finishes, it rewrites the playlist
     * using m3u8BaseUrl as it stands at that moment, so a later downloadVideo call with another
     * URL changes the prefix used.
     */
    private class DownloadTaskListener extends DownloadListener {

        @Override
        public void onFinish(DownloadInfo downloadInfo) {
            String targetPath = downloadInfo.getTargetPath();

            rewriteM3u8AndPlay(targetPath, downloadInfo, m3u8BaseUrl);
        }


        @Override
        public void onProgress(DownloadInfo downloadInfo) {

        }

        @Override
        public void onError(DownloadInfo downloadInfo, String errorMsg, Exception e) {
            // Errors only show a toast; the task record is left as is.
            ToastUtil.showShort("下载失败！");
        }

    }



    /**
     * The consumer receives, on the main thread, either the organization info or an empty string.
     */
    public void loadOrgInfo(Consumer consumer) {
        Observable.just(contentId)
        .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(createOrgInfoFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activityRef.get().<Serializable>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);

    }



    /**
     * A shorter version of loadBook with only detail, binding and catalog stages, which forces the
     * catalog display. History is not refetched, so any history stored by an earlier loadBook is
     * still used for position matching.
     */
    public void loadChapterList() {

        Observable.just(contentId)
                .map(createContentDetailFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .map(createContentHandler())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(createTocLoadFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .map(createShowChaptersFunction(true))
                .compose(activityRef.get().<Serializable>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Builds the same chain as loadChapterList, including the forced catalog display.
     */
    public void reloadChapterList() {
        Observable.just(contentId)
                .map(createContentDetailFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .map(createContentHandler())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(createTocLoadFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .map(createShowChaptersFunction(true))
                .compose(activityRef.get().<Serializable>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

}
