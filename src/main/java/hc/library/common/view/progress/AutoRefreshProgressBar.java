/*
 * A progress bar view that binds itself to one task in the okserver DownloadManager, shows that
 * task's state, and turns taps into download actions. The update methods and startTask find or
 * create a DownloadInfo, set a private RefreshListener on it, and call refresh. refresh maps the
 * task state to setStatusProgress, finishLoad or setDefault and passes events on to an optional
 * outside listener. The attach and detach hooks take the listener off an idle task and put it back
 * later. Taps with no bound task go to a ClickActionCallBack, after a mobile-data prompt when the
 * network is 4G.
 */
package hc.library.common.view.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;
import com.lzy.okserver.listener.DownloadListener;

import hc.library.common.base.NetworkMonitorEvent;
import hc.library.common.utils.NetworkUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;
import hc.library.common.view.dialog.DialogNetworkHint;

import org.greenrobot.eventbus.EventBus;

public class AutoRefreshProgressBar extends FlikerProgressBar {

    /**
     * Internal RefreshListener that is set on the task; reset clears it so the next binding
     * creates a new one.
     */
    private DownloadListener downloadListener;
    /**
     * Outside listener from setDownloadListener; only refresh calls it, and only for the error,
     * finish, progress and pause states.
     */
    private DownloadListener myDownloadListener;
    private DownloadInfo downloadInfo;
    private Object tag;

    private DownloadManager downloadManager;

    private ClickActionCallBack callBack;

    public AutoRefreshProgressBar(Context context) {
        super(context);
        init();
    }

    public AutoRefreshProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoRefreshProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Setting a click listener, even an empty one, makes the view clickable, so taps reach the
     * performClick override that does the real work.
     */
    private void init() {

        if (downloadManager == null) {
            downloadManager = DownloadManager.getInstance();
        }

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Converts the task's progress fraction to a percentage with two decimals, for example
     * 0.123456 * 10000 = 1234.56, rounded to 1235, then / 100 = 12.35. Error and waiting states
     * always show 0.
     */
    private void refresh(DownloadInfo downloadInfo) {

        if (downloadInfo == null)
            return;
        this.downloadInfo = downloadInfo;

        Log.e("AutoRefreshProgressBar", this.downloadInfo.getState() + "  jind;" + (Math.round(this.downloadInfo.getProgress() * 10000f)) * 1.0f / 100);

        switch (downloadInfo.getState()) {
            case DownloadManager.ERROR: {
                if (myDownloadListener != null) {
                    myDownloadListener.onError(downloadInfo, "下载出错啦！", null);
                }

                setStatusProgress(DOWN_STATUS_ERROR, 0f);
            }
            break;
            case DownloadManager.FINISH:
                if (myDownloadListener != null) {
                    Log.e("AutoRefreshProgressBar", this.downloadInfo.getState() + "  jind;" + (Math.round(this.downloadInfo.getProgress() * 10000f)) * 1.0f / 100);

                    myDownloadListener.onFinish(downloadInfo);
                }
                finishLoad();
                break;
            case DownloadManager.NONE:
                setDefault();
                break;
            case DownloadManager.DOWNLOADING:
                // When offline during a download, only a toast is shown; neither the bar nor the
                // outside listener is updated for this callback.
                if (!NetworkUtils.isConnected(context)) {
                    ToastUtil.showShortToast(context, "网络连接失败，请检查您的网络配置后重试！");
                } else {
                    if (myDownloadListener != null) {
                        myDownloadListener.onProgress(downloadInfo);
                    }
                    setStatusProgress(DOWN_STATUS_DOWNING, (Math.round(downloadInfo.getProgress() * 10000f)) * 1.0f / 100);
                }
                break;
            case DownloadManager.PAUSE:
                if (myDownloadListener != null) {
                    myDownloadListener.onProgress(downloadInfo);
                }
                setStatusProgress(DOWN_STATUS_PAUSE, (Math.round(downloadInfo.getProgress() * 10000f)) * 1.0f / 100);
                break;
            case DownloadManager.WAITING:
                setStatusProgress(DOWN_STATUS_WAITING, 0f);
                break;
            default:
                break;

        }
    }

    /**
     * Reuses the existing RefreshListener when one is present, so rebinding does not create a
     * second one. The tag is set on it because onProgress and onFinish ignore callbacks while the
     * tag is null. refresh runs at once so the bar shows the current state without waiting for the
     * next callback.
     */
    private void updateDownloadInfo(DownloadInfo downloadInfo, Object tag) {
        //更新状态
        //更新监听
        if (downloadListener == null)
            downloadListener = new RefreshListener();
        downloadListener.setUserTag(tag);
        downloadInfo.setListener(downloadListener);
        refresh(downloadInfo);
    }

    /**
     * Returns the outside listener, not the internal RefreshListener that is set on the task.
     */
    public DownloadListener getDownloadListener() {
        return myDownloadListener;
    }

    /**
     * Returns true when one of the cases below handled the tap; otherwise it falls through to
     * View.performClick. A finished task with no callBack falls through this way.
     */
    @Override
    public boolean performClick() {
        boolean result = false;
        if (downloadInfo != null) {
            switch (downloadInfo.getState()) {
                case DownloadManager.DOWNLOADING:
                    downloadManager.pauseTask(downloadInfo.getExternalId(), downloadInfo.getUserId());
                    result = true;
                    break;
                case DownloadManager.ERROR:
                    downloadManager.restartTask(downloadInfo.getExternalId(), downloadInfo.getUserId());
                    result = true;
                    break;
                // Resuming re-adds the task with the listener it already has, so the same
                // RefreshListener keeps getting updates. On 4G the task is only added after the
                // user confirms in the dialog, but the tap still counts as handled.
                case DownloadManager.NONE:
                case DownloadManager.PAUSE:
                    // Only the exact type name NETWORK_4G triggers the prompt; any other name adds
                    // the task directly.
                    String net = NetworkUtils.getNetWorkTypeName(getContext());
                    if (net.equals("NETWORK_4G")) {

                        DialogNetworkHint dialogNetworkHint = new DialogNetworkHint(getContext());
                        dialogNetworkHint.setOnButtonListener(new DialogNetworkHint.OnButtonListener() {
                            @Override
                            public void onButtonChange(boolean result) {
                                if (result) {
                                    //点击确定 同WIfi下一样，完成下载
                                    downloadManager.addTask(downloadInfo.getUserId(), downloadInfo.getExternalId(),
                                            downloadInfo.getTaskKey(), downloadInfo.getRequest(), downloadInfo.getListener());

                                }
                            }
                        });
                        dialogNetworkHint.show();
                    } else {
                        downloadManager.addTask(downloadInfo.getUserId(), downloadInfo.getExternalId(),
                                downloadInfo.getTaskKey(), downloadInfo.getRequest(), downloadInfo.getListener());

                    }
                    result = true;
                    break;
                case DownloadManager.FINISH:
                    if (callBack != null) {
                        callBack.openResource(downloadInfo);
                        result = true;
                    }
                    break;
                default:
                    result = false;
                    break;
            }
        } else {
            // No task is bound yet, so starting is left to callBack. If the user declines the 4G
            // prompt, a NetworkMonitorEvent is posted on the default EventBus. The tap counts as
            // handled even when callBack is null.
            String net = NetworkUtils.getNetWorkTypeName(getContext());

            if (net.equals("NETWORK_4G")) {

                DialogNetworkHint dialogNetworkHint = new DialogNetworkHint(getContext());
                dialogNetworkHint.setOnButtonListener(new DialogNetworkHint.OnButtonListener() {
                    @Override
                    public void onButtonChange(boolean result) {
                        if (result) {
                            //点击确定 同WIfi下一样，完成下载
                            if (callBack != null) {
                                callBack.startDownload();
                            }

                        } else {
                            EventBus.getDefault().post(new NetworkMonitorEvent());
                        }
                    }
                });
                dialogNetworkHint.show();
            } else {
                if (callBack != null) {
                    callBack.startDownload();
                }
            }
            result = true;
        }
        if (result)
            return true;
        return super.performClick();
    }

    /**
     * Takes this bar's listener off the task before dropping it, so the old task stops refreshing
     * this view. The bar returns to its default look even when nothing was bound.
     */
    public void reset() {
        if (downloadInfo != null) {
            downloadInfo.removeListener();
            downloadInfo = null;
            downloadListener = null;
        }
        setDefault();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Puts the listener back only when the task has none, so a bar that has since taken the
        // task keeps it. The refresh then catches up on state changes missed while detached.
        if (downloadInfo != null && downloadListener != null && downloadInfo.getListener() == null) {
            downloadInfo.setListener(downloadListener);
            refresh(downloadInfo);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A task that is waiting or downloading keeps the listener until it pauses, finishes or
        // fails, so its callbacks still run; otherwise the listener is detached so the task does
        // not keep this bar alive. It is set again on attach when no other bar has taken the task.
        if (downloadInfo != null && downloadListener != null && downloadInfo.getListener() == downloadListener
                && downloadInfo.getState() != DownloadManager.WAITING && downloadInfo.getState() != DownloadManager.DOWNLOADING) {
            downloadInfo.removeListener();
        }
        super.onDetachedFromWindow();
    }

    public void setCallBack(ClickActionCallBack callBack) {
        this.callBack = callBack;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.myDownloadListener = downloadListener;
    }

    public interface ClickActionCallBack {
        void startDownload();

        void openResource(DownloadInfo downloadInfo);
    }

    /**
     * When a task for exId and uid already exists, this only binds to it and all other arguments
     * are ignored. Otherwise, if the queue is full, it shows a toast and returns. An empty url
     * returns before anything else.
     */
    public void startTask(String url, String name, String key, long rid, int rtype, String exId, long uid, String tail, String coverUrl, String description, String publisher, String author, Object tag) {
        if (StringUtils.isEmpty(url)) return;
        if (downloadManager == null)
            downloadManager = DownloadManager.getInstance();
        DownloadInfo existingInfo = downloadManager.getDownloadInfoByExternalId(exId, uid);
        if (existingInfo != null) {
            updateDownloadInfo(existingInfo, tag);
        } else {//不存在  则新增任务
            if (downloadManager.isFullTask()) {
                ToastUtil.showShortToast(context, "任务队列已经满啦，请稍后再下载");
                return;
            }
            BaseRequest request = OkGo.get(url);
            request.params(new HttpParams());
            //更新监听

            downloadListener = new RefreshListener();
            downloadListener.setUserTag(tag);

            this.tag = tag;
            // The url is passed as the task key, the third argument, matching the argument order
            // used in performClick.
            downloadManager.addTask(uid, exId, url, request, downloadListener);

            // The new DownloadInfo is read back from the manager, and the file and resource
            // metadata is set on it after the task has been added.
            downloadInfo = downloadManager.getDownloadInfoByExternalId(exId, uid);

            downloadInfo.setFileName(name);
            downloadInfo.setResourceId(rid);
            downloadInfo.setResourceType(rtype);
            downloadInfo.setCoverUrl(coverUrl);
            downloadInfo.setFileSuffix(tail);
            downloadInfo.setSecretKey(key);
            downloadInfo.setDescription(description);
            downloadInfo.setPublisher(publisher);
            downloadInfo.setAuthor(author);
        }
    }

    public void update(String exId, long uid, Object tag) {

        // reset runs first so the previous task loses this bar's listener. If no task is found,
        // the bar stays in its default state.
        reset();
        this.tag = tag;

        if (downloadManager == null)
            downloadManager = DownloadManager.getInstance();
        if (downloadManager == null) return;

        DownloadInfo downloadInfo = downloadManager.getDownloadInfoByExternalId(exId, uid, false);
        if (downloadInfo != null) {
            // A task that is no longer available is removed from the manager, and the bar stays in
            // its default state.
            if (!downloadInfo.isAvilable()) {
                downloadManager.removeTask(downloadInfo.getTaskKey());
                return;
            }
            updateDownloadInfo(downloadInfo, tag);
        }
    }

    public void update(String exId, long uid, String type, Object tag) {

        // The offline check comes before reset, so with no network the bar keeps its previous
        // binding and display.
        if (!NetworkUtils.isConnected(context))
            return;

        reset();
        this.tag = tag;

        if (downloadManager == null)
            downloadManager = DownloadManager.getInstance();
        if (downloadManager == null) return;

        // Same as the two-argument update, but the lookup is also filtered by type.
        DownloadInfo downloadInfo = downloadManager.getDownloadInfoByExternalId(exId, uid, type);
        if (downloadInfo != null) {
            if (!downloadInfo.isAvilable()) {
                downloadManager.removeTask(downloadInfo.getTaskKey());
                return;
            }
            updateDownloadInfo(downloadInfo, tag);
        }
    }

    public void updateByTaskKey(String taskKey, long uid, Object tag) {

        reset();
        this.tag = tag;

        if (downloadManager == null)
            downloadManager = DownloadManager.getInstance();
        if (downloadManager == null) return;

        // Same flow as update, but the lookup is by task key instead of external id.
        DownloadInfo downloadInfo = downloadManager.getDownloadInfoByKey(taskKey, uid);
        if (downloadInfo != null) {
            if (!downloadInfo.isAvilable()) {
                downloadManager.removeTask(downloadInfo.getTaskKey());
                return;
            }
            updateDownloadInfo(downloadInfo, tag);
        }
    }

    /**
     * Callbacks from the download manager for the bound task, forwarded to this bar.
     */
    private class RefreshListener extends DownloadListener {

        @Override
        public void onError(DownloadInfo downloadInfo, String errorMsg, Exception e) {
            // Errors always update the bar and show a toast, whatever the tag. A detached bar
            // gives up the listener, since a failed task has no more progress to report.
            setStatusProgress(DOWN_STATUS_ERROR, 0f);
            ToastUtil.showShortToast(context, errorMsg);
            if (!isAttachedToWindow()) downloadInfo.removeListener();
        }

        @Override
        public void onFinish(DownloadInfo downloadInfo) {

            // Only the tag guards this; a finish with a null tag leaves the bar unchanged.
            if (getUserTag() == null) return;
            finishLoad();
        }

        @Override
        public void onProgress(DownloadInfo downloadInfo) {
            // Same rule as onDetachedFromWindow: a detached bar keeps the listener only while the
            // task is waiting or downloading. refresh still runs for this last callback if the tag
            // is set.
            if (!isAttachedToWindow() && downloadInfo.getState() != DownloadManager.WAITING && downloadInfo.getState() != DownloadManager.DOWNLOADING)
                downloadInfo.removeListener();

            if (getUserTag() == null) return;
            refresh(downloadInfo);
        }
    }
}
