/*
 * Drives an audio book player screen: it loads content details and reading history, decides
 * whether to resume the audio that is already playing or start this content, tracks whether the
 * content is on the bookshelf, and handles sharing and comments. Each network step is an RxJava
 * Function from Serializable to Serializable run on the io scheduler, with results delivered on
 * the main thread to the activity, which is held by a weak reference and bound to its lifecycle.
 * The fields content, history, contentId and addedToShelf are shared between chains: loadDetail
 * fills content and history, and sharing, comments and shelf adding read them later.
 */
package com.galronor.kezhiphone.ui.read.audio;

import android.annotation.SuppressLint;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.util.Log;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.db.manager.ShareStrategyManager;
import com.galronor.kezhiphone.ui.comment.CommentActivity;
import com.galronor.kezhiphone.ui.multiwindow.ReadItem;
import com.galronor.kezhiphone.ui.user.login.LoginActivity;
import com.galronor.kezhiphone.utils.HistoryRecorder;
import com.galronor.kezhiphone.utils.ShareUrlExtractor;
import com.galronor.kezhiphone.utils.ShareUtils;
import com.lzy.okserver.ApiClient;

import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.lang.ref.WeakReference;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.model.Bookshelf;
import galronor.netsdk.model.Content;
import galronor.netsdk.model.DataFile;
import galronor.netsdk.model.History;
import galronor.netsdk.model.UserShareRecord;

import org.greenrobot.eventbus.EventBus;

/**
 * 音频播放器Presenter
 */
public class AudioBookPlayerPresenter {

    // 书架状态
    private final ObservableBoolean addedToShelf = new ObservableBoolean(false);
    // 活动引用
    private WeakReference<AudioBookPlayerActivity> activityRef;
    // 当前Content对象
    private Content content;
    // ReadItem对象
    private ReadItem window;
    // 内容ID
    private long contentId;
    // 机构外部ID
    private String organizationExternalId;

    /**
     * Builds the presenter for one player window and starts playback at once, so contentId must be
     * taken from the window before initPlayback runs; with a null window contentId stays 0.
     */
    public AudioBookPlayerPresenter(AudioBookPlayerActivity activity, ReadItem window) {
        // 初始化
        ObservableField<String> customCopy1 = new ObservableField<>("嗯就是");
        ObservableField<String> customCopy2 = new ObservableField<>("嗯就是");
        activityRef = new WeakReference<>(activity);
        this.window = window;
        if (window != null) {
            contentId = window.getLocalId();
        }
        initPlayback();
    }

    /**
     * 获取分享码的Function
     */
    private Function<Serializable, Serializable> fetchShareCode() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable s) {
                // Requests a share code from the server on the io thread.
                BaseResponse shareCodeResp = UserShareRecord.getCode(activityRef.get(), null);
                // On a failed or null response the incoming value passes through unchanged, so
                // shareContent receives the Integer 0 seeded by fetchShareCodeAndShare and adds no
                // shareCode parameter.
                return shareCodeResp != null && shareCodeResp.isSuccess() ? (Serializable) shareCodeResp.getData() : s;
            }
        };
    }

    /**
     * 获取内容详情的Function
     */
    private Function<Serializable, Serializable> contentDetailFunction() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable s) {
                // A contentId of 0 skips the request entirely and the Long 0 is passed on.
                if (contentId != 0) {
                    String orgExternalId = organizationExternalId;
                    if (TextUtils.isEmpty(orgExternalId)) {
                        // Falls back to the share strategy key when no organization id is set.
                        orgExternalId = ShareStrategyManager.Instance.getValidShareKey();
                    }
                    BaseResponse<Content> contentResp = Content.detail(activityRef.get(), contentId, 0, orgExternalId, null);
                    if (contentResp != null && contentResp.isSuccess() && contentResp.getData() != null) {
                        // Stored in the shared field so processHistoryFunction, sharing and
                        // comments can use it.
                        content = contentResp.getData();
                        return contentResp.getData();
                    }
                }
                // Returning the Long id marks a failed lookup; the next step then works from
                // whatever content already holds.
                return contentId;
            }
        };
    }

    /**
     * 获取书架状态的Function
     */
    private Function<Serializable, Serializable> bookshelfStatusFunction() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable s) {
                // When GlobalState.isRunning is false no query is made and addedToShelf keeps its
                // previous value.
                if (GlobalState.isRunning) {
                    BaseResponse<History> bookshelf = History.bookshelf(activityRef.get(), contentId, null);
                    if (bookshelf != null && bookshelf.isSuccess()) {
                        // A successful response with null data means the content is not on the
                        // shelf.
                        addedToShelf.set(bookshelf.getData() != null);
                    }
                }
                return s;
            }
        };
    }

    /**
     * 处理历史的Function
     */
    private Function<Serializable, Serializable> processHistoryFunction() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable s) {
                // Result codes: the History object when one exists, 0 for success without history,
                // a message String when the response is null or unsuccessful, and -1 when no
                // content is loaded.
                if (content != null) {
                    BaseResponse<History> historyResp = History.process(activityRef.get(), content.getId(), null);
                    if (historyResp != null && historyResp.isSuccess()) {
                        if (historyResp.getData() != null) {
                            history = historyResp.getData();
                            return historyResp.getData();
                        }
                        return 0;
                    }
                    return "当前网络不稳定，请稍后再试";
                }
                return -1;
            }
        };
    }

    /**
     * 处理添加到书架结果
     */
    private void onAddToShelfResult(Serializable serializable) {
        // Integer 1 marks a successful add; -1 (null response) and any other Integer show the
        // failure toast. A String is the server description and is shown as is. A Long, passed
        // through when nothing was added, matches neither branch and is ignored.
        if (serializable instanceof Integer) {
            if (1 == (Integer) serializable) {
                addedToShelf.set(true);
                activityRef.get().refreshShelfState(true);
            } else {
                addedToShelf.set(false);
                ToastUtil.showShort("加入书架失败,请重试！");
                activityRef.get().refreshShelfState(false);
            }
        } else if (serializable instanceof String) {
            addedToShelf.set(false);
            ToastUtil.showShort((CharSequence) serializable);
        }
    }

    /**
     * 分享内容
     */
    private void shareContent(Serializable s) {
        // Same organization id fallback as the detail request.
        String orgExternalId = TextUtils.isEmpty(organizationExternalId) ? ShareStrategyManager.Instance.getValidShareKey() : organizationExternalId;
        String shareUrl = ShareUrlExtractor.getShareUrl(content.getExtendData()) + "&OrganizationExternalId=" + orgExternalId;
        // Only a String share code is appended; the Integer 0 passed through after a failed code
        // request leaves the URL without it.
        if (s instanceof String) {
            // The sharer's external id is added only when GlobalState is running and user info is
            // present; otherwise only the code is appended.
            if (!GlobalState.isRunning || GlobalState.userInfo == null) {
                shareUrl = shareUrl + "&shareCode=" + s;
            } else {
                shareUrl = shareUrl + "&fromUserExternalId=" + GlobalState.userInfo.getExternalId() + "&shareCode=" + s;
            }
        }

        // The share callback records the share event whatever Boolean it receives.
        ShareUtils.showShareDialog(activityRef.get(), content.getTitle(), content.getAbstracts(), shareUrl, content.getCoverUrl(), null, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean success) {
                recordShareEvent();
            }
        });
    }

    /**
     * 添加到书架的Function
     */
    private Function<Serializable, Serializable> addToBookshelfFunction(float progress) {
        // The first multimedia file of the current chapter is read when the Function is created,
        // on the calling thread, not when it is applied.
        DataFile dataFile = null;
        if (AudioPlayUtils.getCurrentTableOfContent() != null
                && AudioPlayUtils.getCurrentTableOfContent().getMultimediaFiles() != null
                && !AudioPlayUtils.getCurrentTableOfContent().getMultimediaFiles().isEmpty()) {
            dataFile = AudioPlayUtils.getCurrentTableOfContent().getMultimediaFiles().get(0);
        }
        // Copied into a final local so the anonymous Function can capture it.
        DataFile finalDataFile = dataFile;

        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable s) {
                // Skips the request when no content is loaded or it is already on the shelf,
                // passing the input through.
                if (content != null && !addedToShelf.get()) {
                    BaseResponse addResp = Bookshelf.create(activityRef.get(),
                            content.getId(),
                            content.getTitle(),
                            content.getObjectType(),
                            progress,
                            finalDataFile == null ? 0 : finalDataFile.getId(),
                            null);
                    if (addResp != null) {
                        // Success requires both isSuccess and a Code of 200; for example a
                        // successful flag with another code returns the description instead.
                        if (addResp.isSuccess() && addResp.Code == 200) {
                            return 1;
                        }
                        return addResp.getDescription();
                    }
                    // A null response yields -1, which onAddToShelfResult treats as failure.
                    return -1;
                }
                return s;
            }
        };
    }

    /**
     * 更新书架按钮状态
     */
    private Function<Serializable, Serializable> updateShelfButtonFunction() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable s) {
                // Runs on the main thread because the chains switch to it just before this map.
                if (addedToShelf.get()) {
                    activityRef.get().refreshShelfState(true);
                } else {
                    activityRef.get().refreshShelfState(false);
                }
                return s;
            }
        };
    }

    /**
     * 查询书架状态
     */
    private void queryShelfStatus() {
        // subscribeOn makes the bookshelf lookup run on io, then the button update moves to the
        // main thread.
        Observable.just(contentId)
                .map(bookshelfStatusFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .map(updateShelfButtonFunction())
                .observeOn(Schedulers.io())
                .compose(activityRef.get().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * 添加到书架
     */
    @SuppressLint("CheckResult")
    public void addToBookshelf(float progress) {
        // Without a running global state the user is sent to login instead of adding.
        if (!GlobalState.isRunning) {
            LoginActivity.start(activityRef.get());
            return;
        }
        // Avoids a duplicate add when the cached state already says the content is on the shelf.
        if (addedToShelf.get()) {
            ToastUtil.showShort(activityRef.get().getResources().getString(R.string.toast_added_to_shelf_already));
            return;
        }

        // The result of the add request is handled on the main thread by onAddToShelfResult.
        Observable.just(contentId)
                .map(addToBookshelfFunction(progress))
                .compose(activityRef.get().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> onAddToShelfResult(s));
    }

    /**
     * 初始化播放
     */
    public void initPlayback() {
        // Passes the current session id to the API client before any requests in this screen.
        if (!StringUtils.isEmpty(GlobalState.sessionId)) {
            ApiClient.setDeviceToken(GlobalState.sessionId);
        }

        // 判断是否正在播放
        if (AudioPlayUtils.getCurrentItemId() == contentId) {
            // The resume path runs only when the window has no data file and a current title
            // exists; otherwise control falls through to loading and playing this content afresh.
            if (window != null && window.getDataFile() == null && !StringUtils.isEmpty(AudioPlayUtils.getCurrentTitle())) {
                loadDetail(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        if (content != null && activityRef.get() != null) {
                            // 设置音频名称
                            if (content != null) {
                                activityRef.get().setChapterName(content.getTitle());
                                activityRef.get().loadCover(content.getCoverUrl());
                            }
                        }
                    }
                });
                // The shelf query runs alongside the detail load and does not wait for it.
                queryShelfStatus();
                if (activityRef != null) {
                    activityRef.get().setTitleText(AudioPlayUtils.getCurrentUrl());
                }

                // With no play intent the service is started, bound and the current index
                // replayed, then the method returns without posting a chapter offset event.
                if (AppContext.instance.playIntent == null) {
                    Log.e("playService", "当前在播：未开始service ");
                    // 重新绑定播放服务
                    AppContext.instance.startPlayService();
                    if (activityRef != null && activityRef.get() != null)
                        activityRef.get().bindPlayService();
                    AudioPlayUtils.playIndex(AudioPlayUtils.getCurrentPlayIndex(), true);
                    return;
                }

                // 播放状态为3或5时重新播放
                if (AudioPlayUtils.getPlayPosition() == 3 || AudioPlayUtils.getPlayPosition() == 5) {
                    AudioPlayUtils.stopPlayer();
                }
                Log.e("playService", "当前在播：已开始service ");

                if (activityRef != null && activityRef.get() != null) {
                    activityRef.get().bindPlayService();
                }

                // Posts -1 at the first chapter, 1 at the last and 0 otherwise; with five
                // chapters, index 4 posts 1. A single chapter list posts -1 because the first
                // check wins.
                if (AudioPlayUtils.getCurrentPlayIndex() == 0) {
                    EventBus.getDefault().post(new ChapterOffsetEvent(-1));
                } else if (AudioPlayUtils.getCurrentTableOfContents() != null && AudioPlayUtils.getCurrentPlayIndex() == AudioPlayUtils.getCurrentTableOfContents().size() - 1) {
                    EventBus.getDefault().post(new ChapterOffsetEvent(1));
                } else {
                    EventBus.getDefault().post(new ChapterOffsetEvent(0));
                }
                return;
            }
        }
        // 当前窗口播放其它音频
        loadDetail(new Consumer() {
            @Override
            public void accept(Object o) {

                // Starts and binds the service first if it is not running, so the play request
                // below has a service.
                if (AppContext.instance.playIntent == null) {
                    Log.e("playService", "当前未播：未开始service ");

                    // 重新绑定播放服务
                    AppContext.instance.startPlayService();
                    if (activityRef != null && activityRef.get() != null)
                        activityRef.get().bindPlayService();
                }

                if (content != null) {
                    // Uses the history field set by processHistoryFunction in the same chain.
                    AudioPlayUtils.loadAndPlayContents(contentId, 0, content, window, history, true);
                    if (activityRef != null && activityRef.get() != null) {
                        activityRef.get().setChapterName(content.getTitle());
                        activityRef.get().loadCover(content.getCoverUrl());
                        Log.e("playService", "当前未播：bindService ");

                        if (activityRef != null && activityRef.get() != null) {
                            activityRef.get().bindPlayService();
                        }
                    }

                }

            }
        });
        // Queried at once, in parallel with the detail load.
        queryShelfStatus();

    }

    /**
     * 刷新书架状态
     */
    public void refreshShelfStatus() {
        // Same chain as queryShelfStatus but ends on the main thread.
        Observable
                .just(contentId)
                .map(bookshelfStatusFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .map(updateShelfButtonFunction())
                .compose(activityRef.get().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * 打开评论
     */
    public void openComments() {
        // Does nothing until loadDetail has filled content.
        if (content != null) {
            CommentActivity.launch(activityRef.get(), content);
        }
    }

    /**
     * 记录分享事件
     */
    public void recordShareEvent() {
        // Needs content to be loaded, as it is when reached from shareContent; the fixed value 4
        // and empty or zero values fill the remaining arguments, and the callback ignores the
        // result.
        HistoryRecorder.recordHistory(activityRef.get(), content.getId(), content.getObjectType(), 4,
                content.getTitle(), "", 0, 0, "", "", "", 0, new Consumer() {
                    @Override
                    public void accept(Object o) {

                    }
                });
    }

    // 历史记录
    public History history;

    /**
     * 加载详情
     */
    @SuppressLint("CheckResult")
    public void loadDetail(Consumer consumer) {
        // Both requests run in order on io; the consumer receives processHistoryFunction's result
        // code on the main thread.
        Observable
                .just(contentId)
                .map(contentDetailFunction())
                .map(processHistoryFunction())
                .compose(activityRef.get().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    /**
     * 获取分享码并分享
     */
    @SuppressLint("CheckResult")
    public void fetchShareCodeAndShare() {
        // Sharing needs loaded content for title, abstract, cover and share URL; the 0 only seeds
        // the chain.
        if (content != null) {
            Observable
                    .just(0)
                    .map(fetchShareCode())
                    .compose(activityRef.get().bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> shareContent(s));
        }
    }
}
