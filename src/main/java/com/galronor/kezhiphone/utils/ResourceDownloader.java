/*
 * Resolves a downloadable resource and starts its download. A DownloadItem is filled with content
 * details from the server, then authorized to obtain a download address and key. After that it is
 * either queued straight in DownloadManager or started on its progress bar. These steps form an
 * RxJava chain whose value between steps is Serializable: a String is an error message to toast,
 * and a DownloadItem means the step succeeded. The network steps run on an io thread and the
 * result step runs on the main thread, all bound to the activity lifecycle. The final item or
 * message goes to the caller's callback or, without one, is discarded.
 */
package com.galronor.kezhiphone.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.app.StoragePaths;
import com.galronor.kezhiphone.db.manager.AuthorizeStrategyManager;
import com.galronor.kezhiphone.db.manager.ShareStrategyManager;
import com.galronor.kezhiphone.module.bean.DownloadItem;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;
import com.lzy.okserver.listener.DownloadListener;

import hc.library.common.base.AbstractActivity;
import hc.library.common.utils.PermissionsUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;
import hc.library.common.view.progress.AutoRefreshProgressBar;
import hc.library.common.view.progress.TextDownloadView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.localbean.NetUtils;
import galronor.netsdk.model.AuthorizeCert;
import galronor.netsdk.model.Content;

public class ResourceDownloader {
    /**
     * 开始下载任务
     */
    public static void startDownload(AbstractActivity activity, DownloadItem item) {
        startDownloadWithCallback(activity, item, null);
    }

    public static void startDownloadWithCallback(AbstractActivity activity, DownloadItem item, Consumer<Serializable> callback) {
        // A null item is rejected before the chain is built, so later steps can assume a non-null
        // item.
        if (item == null) {
            ToastUtil.showShort("资源错误");
            return;
        }
        Observable<Serializable> authorizeObservable = Observable
                .just(item)
                .map(createDetailFunction(activity))
                .map(createAuthorizeFunction(activity));

        // subscribeOn(io) applies to the whole upstream, so the detail and authorize maps run on
        // an io thread. The observeOn before createResultFunction moves toasts and view work onto
        // the main thread. Without a callback an empty consumer still subscribes, because nothing
        // runs until subscription.
        authorizeObservable
                .observeOn(AndroidSchedulers.mainThread())
                .map(createResultFunction(activity))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback == null ? createEmptyConsumer(activity) : callback);
    }

    private static Function<DownloadItem, Serializable> createAuthorizeFunction(final AbstractActivity holder) {
        return new Function<DownloadItem, Serializable>() {
            @Override
            public Serializable apply(DownloadItem data) {
                // This check runs before any network call; without a token the item turns into an
                // error string.
                if (TextUtils.isEmpty(GlobalState.tokenValue)) {
                    return "设备注册错误";
                }
                String coverUrl;
                String url;

                // These values come from the fields createDetailFunction filled. The local
                // coverUrl receives the url field, which holds the AuthorizeToken entry, and url
                // receives fileName, the authorize address, which must start with http (https
                // passes too).
                coverUrl = data.getUrl();
                url = data.getFileName();

                if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
                    return "资源授权地址有误";
                }

                // Outcomes: a successful response with a cert yields the updated item. A response
                // carrying a description yields that description. A null response, or one without
                // a description, yields the generic error.
                BaseResponse<AuthorizeCert> authorizeResponse = NetUtils.authorize(url, holder, ContentReader.buildAuthorizeJson(coverUrl, data.getExternalId(), false), null);
                if (authorizeResponse != null) {
                    if (authorizeResponse.isSuccess() && authorizeResponse.getData() != null) {
                        AuthorizeCert cert = authorizeResponse.getData();
                        String host = cert.getUrl();
                        String token = cert.getKey();
                        if (TextUtils.isEmpty(host) || !host.startsWith("http")) {
                            return "授权文件Url有误";
                        }
                        if (TextUtils.isEmpty(token)) {
                            return "授权密钥为空";
                        }
                        // The cert's url becomes the task id that enqueueDownload fetches. Its key
                        // goes into coverUrl, which later becomes the secret key or the download
                        // url.
                        data.setTaskId(host);
                        data.setCoverUrl(token);
                        String targetFile = data.getTargetPath();
                        // Slashes are replaced by "、" so the name stays one path segment; for
                        // example, "a/b" becomes "a、b". Null or empty names pass through
                        // unchanged.
                        targetFile = StringUtils.isEmpty(targetFile) ? targetFile : targetFile.contains("/") ? targetFile.replaceAll("/", "、") : targetFile;
                        data.setTargetPath(targetFile);
                        // The cert is saved before the item is returned, so it is stored even if
                        // the later download is refused.
                        AuthorizeStrategyManager.Instance.saveFromCert(data, cert);
                        return data;
                    } else if (!TextUtils.isEmpty(authorizeResponse.getDescription())) {
                        return authorizeResponse.getDescription();
                    }
                }
                return "授权错误";
            }
        };
    }

    private static Consumer<Serializable> createEmptyConsumer(final Activity activity) {
        return new Consumer<Serializable>() {
            @Override
            public void accept(Serializable e) throws Exception {

            }
        };
    }

    private static Function<Serializable, Serializable> createResultFunction(final AbstractActivity holder) {
        return new Function<Serializable, Serializable>() {
            public Serializable apply(Serializable event) throws Exception {
                // An empty string falls through and, not being an item, is returned unchanged
                // without a toast.
                if (event instanceof String) {
                    String msg = (String) event;
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtil.showShort(msg);
                        return event;
                    }
                }
                if (event instanceof DownloadItem) {
                    try {
                        DownloadItem data = (DownloadItem) event;
                        final AutoRefreshProgressBar bar = data.getProgressBar();
                        // Items without a progress bar are queued straight in DownloadManager.
                        // Items with a bar start through the bar after permission checks.
                        if (bar == null) {
                            enqueueDownload(data);
                        } else {
                            // Here getCoverUrl holds the authorization key set by
                            // createAuthorizeFunction, and getTaskId holds the authorized file
                            // url.
                            checkPermissionsAndStart(data.getContext(), data.getProgressBar(), data.getTaskId(), data.getCoverUrl(), data.getTargetPath(), data.getSize(), data.getProgress(), data.getState(), data.getExternalId(), data.getAuthor(), data.getTag(), data.getDescription(), data.getIconUrl(), data.getSavePath(), data.getPayload());
                        }
                    } catch (Exception e) {
                        // Any exception while starting becomes a toast, and the item is still
                        // returned to the callback.
                        ToastUtil.showShort("异常错误");
                    }
                }
                return event;
            }
        };
    }

    private static Function<DownloadItem, DownloadItem> createDetailFunction(final AbstractActivity activity) {
        return new Function<DownloadItem, DownloadItem>() {
            @Override
            public DownloadItem apply(DownloadItem data) {
                return fillContentDetail(data);
            }

            public DownloadItem fillContentDetail(DownloadItem downloadItem) {
                // The item's size value is passed as the first argument to Content.detail,
                // together with the current valid share key. If the response or its data is null,
                // the item is returned unchanged, and the authorize step sees whatever url and
                // fileName it already had.
                BaseResponse<Content> r = Content.detail(activity, downloadItem.getSize(), 0, ShareStrategyManager.Instance.getValidShareKey(), null);
                if (r != null && r.getData() != null) {
                    Content data = r.getData();
                    if (data != null) {
                        // The activity is stored as the item's context, which later toasts and the
                        // progress bar call use.
                        downloadItem.setContext(activity);
                        downloadItem.setUrl(StringUtils.getStringValue(data.getExtendData(), "AuthorizeToken"));
                        downloadItem.setFileName(data.getAuthorizeUrl());
                        downloadItem.setExternalId(data.getExternalId());
                        downloadItem.setTag(data.getCoverUrl());
                    }
                }
                return downloadItem;
            }
        };
    }

    private static void checkPermissionsAndStart(Context context, final AutoRefreshProgressBar bar, final String taskId, final String taskUrl, final String targetFile, final long resourceId, final int resourceType, final int downloadState, final String externalId, final String author, final String tag, final String description, final String publisher, String savePath, Object payload) {
        if (!PermissionsUtils.checkWriteStoargePermissions(context)) {
            ToastUtil.showShortToast(context, "无法存储资源，请在手机应用权限管理打开可知的文件写入权限。");
            return;
        }
        if (!PermissionsUtils.checkReadPermissions(context)) {
            ToastUtil.showShortToast(context, "无法获取存储资源，请在手机应用权限管理打开可知的存储权限。");
            return;
        }
        // Arguments bind by position, so in startDownloadView author lands in tag, tag lands in
        // extensionRaw and publisher lands in iconUrl. downloadView is null from here, so only the
        // progress bar branch can run.
        startDownloadView(context, bar, taskId, taskUrl, targetFile, resourceId, resourceType, downloadState, externalId, author, tag, description, publisher, savePath, payload, null);
    }

    private static void enqueueDownload(DownloadItem item) {
        String taskId = item.getTaskId();
        if (StringUtils.isEmpty(taskId)) {
            return;
        }
        DownloadManager manager = DownloadManager.getInstance();
        // Tasks are keyed by external id and the selected category. An existing task for that pair
        // makes this a no-op, so repeated requests add no duplicate.
        DownloadInfo info = manager.getDownloadInfoByExternalId(item.getExternalId(), GlobalState.selectedCategoryId);
        if (info == null) {
            if (manager.isFullTask()) {
                ToastUtil.showShortToast(item.getContext(), "任务队列已经满啦，请稍后再下载");
                return;
            }

            DownloadListener downloadListener = item.getListener();
            // taskId holds the authorized file url, fetched with a plain GET and empty params.
            BaseRequest request = OkGo.get(taskId);
            HttpParams params = new HttpParams();
            request.params(params);
            if (downloadListener != null) {
                // The item's payload is attached to the listener as its user tag.
                downloadListener.setUserTag(item.getPayload());
            }
            manager.addTask(GlobalState.selectedCategoryId, item.getExternalId(), taskId, request, downloadListener);

            // Reads back the info that addTask registered under the same key and copies the item's
            // metadata onto it, mapping across names. For example, the authorization key goes to
            // secretKey, size to resourceId, progress to resourceType and savePath to author.
            DownloadInfo info2 = manager.getDownloadInfoByExternalId(item.getExternalId(), GlobalState.selectedCategoryId);
            info2.setFileName(item.getTargetPath());
            info2.setResourceId(item.getSize());
            info2.setResourceType(item.getProgress());
            info2.setCoverUrl(item.getTag());
            info2.setFileSuffix(item.getAuthor());
            info2.setSecretKey(item.getCoverUrl());
            info2.setDescription(item.getDescription());
            info2.setPublisher(item.getIconUrl());
            info2.setAuthor(item.getSavePath());
        }
    }


    private static void startDownloadView(Context context, AutoRefreshProgressBar bar, String url, String downloadUrl, String resourceName, long resourceId, int resourceType, int operationType, String externalId, String tag, String extensionRaw, String description, String iconUrl, String savePath, Object payload, TextDownloadView downloadView) {
        if (!PermissionsUtils.checkWriteStoargePermissions(context)) {
            ToastUtil.showShortToast(context, "无法存储资源，请在手机应用权限管理打开可知的文件写入权限。");
            return;
        }
        if (!PermissionsUtils.checkReadPermissions(context)) {
            ToastUtil.showShortToast(context, "无法获取存储资源，请在手机应用权限管理打开可知的存储权限。");
            return;
        }
        // url here is the task id, and nothing starts without it.
        if (StringUtils.isEmpty(url)) {
            ToastUtil.showShortToast(context, "暂无数据");
            return;
        }
        if (bar != null) {
            // For the bar, the file name is resourceName plus the extension fixFileExtension
            // derives from url and tag. The view branch instead appends tag directly and also
            // passes the user cache directory.
            String extension = FileTypeUtils.fixFileExtension(url, tag);
            bar.startTask(url, resourceName + extension, downloadUrl, resourceId, operationType, externalId, GlobalState.selectedCategoryId, tag, extensionRaw, description, iconUrl, savePath, payload);
        } else if (downloadView != null) {
            downloadView.startTask(url, resourceName + tag, downloadUrl, resourceId, operationType, externalId, GlobalState.selectedCategoryId, tag, extensionRaw, description, iconUrl, savePath, payload, StoragePaths.getUserCacheDir());
        }
    }
}
