/*
 * Ties a text view to one download task, found by external id and user id in the shared
 * DownloadManager, and to a host-supplied ClickActionCallBack. update or startTask binds a
 * DownloadInfo and attaches a RefreshListener tagged with the parent id; reset detaches it again.
 * triggerDownloadViewAction reads the bound task's state to resume, remove or open it, or asks the
 * host to start a download when nothing is bound, asking for confirmation first when the network
 * type name ends with NETWORK_4G. A plain tap goes to performClick, which only asks the host to
 * open its pop-up window.
 */
package hc.library.common.view.progress;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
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

public class TextDownloadView extends AppCompatTextView {
    private Context context;
    private DownloadInfo downloadInfo;
    private DownloadManager downloadManager;
    private RefreshListener downloadListener;

    private Object tag;
    /**
     * Limits the automatic open in onFinish to the first call after update, which resets it to 0.
     */
    int onFinishTag=0;

    public TextDownloadView(Context context) {
        super(context);
        this.context=context;
        init();
    }
    public TextDownloadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init();
    }

    public TextDownloadView(Context context, @Nullable AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        init();
    }
    private ClickActionCallBack callBack;

    private void init() {
        if (downloadManager == null) {
            downloadManager = DownloadManager.getInstance();
        }

        // Setting a listener makes the view clickable; the listener itself does nothing and taps
        // are handled in performClick.
        setOnClickListener((View v) -> {

        });
    }
    /**
     * Rebinds an existing task: reuses the listener if there is one, tags it with the parent id
     * and sets it on the DownloadInfo so its callbacks reach this view.
     */
    private void updateDownloadInfo(DownloadInfo downloadInfo, Object parentId) {
        if (downloadListener == null) {
            downloadListener = new RefreshListener();
        }
        this.downloadInfo = downloadInfo;
        downloadListener.setUserTag(parentId);
        downloadInfo.setListener(downloadListener);
    }
    /**
     * 手动打开entity
     *
     * @param externalId
     */
    public void callBackOpenResource(String externalId, long resourceId, String secretKey,
                                     boolean isNeedNotify) {
        // Builds a fresh DownloadInfo carrying only the three values so the host can open a
        // resource with no bound task; nothing happens without a callback.
        if (callBack != null) {
            DownloadInfo info = new DownloadInfo();
            info.setExternalId(externalId);
            info.setResourceId(resourceId);
            info.setSecretKey(secretKey);
            callBack.openResource(info, isNeedNotify);
        }
    }
    /**
     * 创建一个task,通用方式
     * 加入下载队列
     */
    public void startTask(String taskKey, String fileName, String secretKey, long resourceId,
                          int resourceType, String externalId, long userId, String fileSuffix,
                          String coverUrl, String description, String publisher, String author,
                          Object parentId, String path) {
        // An empty URL ends the call before any lookup.
        if (StringUtils.isEmpty(taskKey)) {
            return;
        }

        if (downloadManager == null) {
            downloadManager = DownloadManager.getInstance();
        }

        // An existing task for this resource and user is rebound; a new one is created only when
        // none is found and the queue is not full.
        DownloadInfo downloadInfo = downloadManager.getDownloadInfoByExternalId(externalId,userId,
                                                                                true);
        if (downloadInfo == null) {
            if (downloadManager.isFullTask()) {
                ToastUtil.showShortToast(context, "任务队列已经满啦，请稍后再下载");
                return;
            }
            // get请求
            BaseRequest request = OkGo.get(taskKey);
            request.params(new HttpParams());
            downloadListener = new RefreshListener();
            downloadListener.setUserTag(parentId);
            this.tag = parentId;

            // The lookup after addTask is dereferenced without a null check, so addTask must
            // register the task under the same external id and user id for the metadata setters to
            // work.
            downloadManager.addTask(userId, externalId, taskKey, request, downloadListener, true,path);

            this.downloadInfo = downloadInfo = downloadManager.getDownloadInfoByExternalId(
                    externalId, userId,true);

            downloadInfo.setFileName(fileName);
            downloadInfo.setResourceId(resourceId);
            downloadInfo.setResourceType(resourceType);
            downloadInfo.setCoverUrl(coverUrl);
            downloadInfo.setFileSuffix(fileSuffix);
            downloadInfo.setSecretKey(secretKey);
            downloadInfo.setDescription(description);
            downloadInfo.setPublisher(publisher);
            downloadInfo.setAuthor(author);
        } else {
            updateDownloadInfo(downloadInfo, parentId);
        }
    }
    /**
     * 下载回调
     */
    private class RefreshListener extends DownloadListener {

        @Override
        public void onProgress(DownloadInfo downloadInfo) {
            // Progress events change nothing on this view, whether or not a tag is set.
            if (this.getUserTag() == null) {
                return;
            }
        }

        @Override
        public void onError(DownloadInfo downloadInfo, String errorMsg,
                            Exception e) {

            // Errors are shown as a short toast whether or not a tag is set.
            ToastUtil.showShortToast(context, errorMsg);
        }

        @Override
        public void onFinish(DownloadInfo downloadInfo) {

            // A listener whose tag is null skips finish handling, including the counter.
            if (this.getUserTag() == null) {
                return;
            }
            // Only the first finish after update opens the resource, with the hint flag off; the
            // counter keeps rising, so later finishes are ignored.
            if(onFinishTag==0){
                if (callBack != null) {
                    callBack.openResource(downloadInfo,false);
                }
            }
            onFinishTag++;
        }
    }
    /**
     * 去除downloadInfo的监听
     */
    public void reset() {
        // Detaches the listener and drops the binding; nothing is removed from the manager.
        if (downloadInfo != null) {
            downloadInfo.removeListener();
            downloadInfo = null;
            downloadListener = null;
        }
    }
    public void triggerDownloadViewAction() {
        if (downloadInfo != null) {
            // 0: 未开始, 3: 暂停, 4: 完成, 5: 错误
            switch (downloadInfo.getState()) {
                // Not started or paused: re-adds the task with its stored request, listener and
                // folder, after confirmation when on 4G; declining posts a NetworkMonitorEvent
                // instead.
                case DownloadManager.NONE:
                case DownloadManager.PAUSE:
                    if (NetworkUtils.getNetWorkTypeName(getContext()).endsWith("NETWORK_4G")) {
                        DialogNetworkHint dialogNetworkHint = new DialogNetworkHint(getContext());
                        dialogNetworkHint.setOnButtonListener(confirm -> {
                            if (confirm) {
                                downloadManager.addTask(downloadInfo.getUserId(),downloadInfo.getExternalId(),downloadInfo.getTaskKey(),
                                        downloadInfo.getRequest(), downloadInfo.getListener(),true,downloadInfo.getTargetFolder());
                            } else {
                                EventBus.getDefault().post(new NetworkMonitorEvent());
                            }
                        });
                        dialogNetworkHint.show();
                    } else {
                        downloadManager.addTask(downloadInfo.getUserId(),downloadInfo.getExternalId(),downloadInfo.getTaskKey(),
                                downloadInfo.getRequest(), downloadInfo.getListener(), true,downloadInfo.getTargetFolder());
                    }
                    break;
                // Error: the host is told first, then the task is removed from the manager by its
                // key.
                case DownloadManager.ERROR:
                    if (callBack != null) {
                        callBack.onEorr();
                    }
                    downloadManager.removeTask(downloadInfo.getTaskKey(), true);
                    break;
                // Finished: asks the host to open the resource with the hint flag set.
                case DownloadManager.FINISH:
                    if (callBack != null) {
                        callBack.openResource(downloadInfo,true);
                    }
                    break;
                default:
                    break;
            }
        } else {
            // No bound task: the host starts the download, behind the same 4G confirmation.
            if (NetworkUtils.getNetWorkTypeName(getContext()).endsWith("NETWORK_4G")) {
                DialogNetworkHint dialogNetworkHint = new DialogNetworkHint(getContext());
                dialogNetworkHint.setOnButtonListener((confirm) -> {
                    if (confirm) {
                        if (callBack != null) {
                            callBack.startDownload();
                        }
                    } else {
                        EventBus.getDefault().post(new NetworkMonitorEvent());
                    }
                });
                dialogNetworkHint.show();
            } else {
                if (callBack != null) {
                    callBack.startDownload();
                }
            }
        }
    }
    /**
     * 设置callback
     */
    public void setCallBack(ClickActionCallBack callBack) {
        this.callBack = callBack;
    }
    /**
     * 刷新最初状态
     */
    public void update(String externalId, long userId,Object parentId) {
        // Clears the finish counter and the old binding before the lookup, so a reused view keeps
        // no listener from its previous item.
        onFinishTag=0;
        reset();
        this.tag = parentId;
        if (downloadManager == null) {
            downloadManager = DownloadManager.getInstance();
        }
        if (downloadManager == null) {
            return;
        }
        DownloadInfo downloadInfo = downloadManager.getDownloadInfoByExternalId(externalId,userId,
                                                                                true);
        if (downloadInfo != null) {
            // A task reported as unavailable is removed from the manager and the view stays
            // unbound.
            if (!downloadInfo.isAvilable()) {
                downloadManager.removeTask(downloadInfo.getTaskKey());
                return;
            }
            updateDownloadInfo(downloadInfo, parentId);
        }
    }
    /**
     * Actions the view hands to its host; each is called only when a callback has been set.
     */
    public interface ClickActionCallBack {
        void startDownload();
        void onEorr();
        void openPopWindow();
        /**
         * 打开资源
         *
         * @param info 需要打开的资源
         */
        void openResource(DownloadInfo info, boolean showHint);
    }

    /**
     * Every tap asks the host to open its pop-up window and reports the click as handled; task
     * actions run only through triggerDownloadViewAction.
     */
    @Override
    public boolean performClick() {
        if (callBack != null) {
            callBack.openPopWindow();
        }
        return true;
    }
}
