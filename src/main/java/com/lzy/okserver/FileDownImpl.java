/*
 * Implements IFileDown on top of DownloadManager, obtained either from DownloadManager.getInstance
 * or from DownloadService.getDownloadManager depending on the method. The download methods look up
 * an existing record by key, external id or file name. If one exists, they call the callback's
 * onFinish with isAdd false; otherwise they build an OkGo GET request and add a task, whose
 * callback later receives isAdd true. The keyed variants return without calling the callback when
 * the manager reports a full task list. Query, delete, cache-clear and update methods forward to
 * the matching DownloadManager call.
 */
package com.lzy.okserver;

import android.os.Environment;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.app.AppConfig;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;
import com.lzy.okserver.download.DownloadService;
import hc.library.common.utils.FileUtils;

import java.io.File;

public class FileDownImpl implements IFileDown {

    /**
     * Does nothing, and the callback is never invoked.
     */
    @Override
    public void downLoad(String tag, IDownLoadCallBack downloadCallback) {
    }

    /**
     * Treats tag as the URL. An existing record is reused only while its file exists; otherwise
     * the task is removed and added again. The callback's user tag is set to this instance before
     * addTask.
     */
    @Override
    public void downLoad(String tag, long userId, IDownLoadCallBack downloadCallback) {
        DownloadManager downloadManager = DownloadService.getDownloadManager();
        DownloadInfo downloadInfo = null;
        if (!TextUtils.isEmpty(tag)) {
            downloadInfo = downloadManager.getDownloadInfoByKey(tag);
        }
        if (downloadInfo != null) {
            if (FileUtils.isFileExists(downloadInfo.getTargetPath())) {
                downloadCallback.onFinish(downloadInfo, false);
                return;
            } else {
                downloadManager.removeTask(tag, true);
            }
        }
        GetRequest GetRequest = OkGo.get(tag);
        downloadCallback.setUserTag(this);
        downloadManager.addTask(tag, GetRequest, downloadCallback);
        // The record is read back after addTask so its folder and file name can be set; the task
        // has already been added by this point.
        downloadInfo = downloadManager.getDownloadInfoByKey(tag);
        //获取目录名
        String fileName = tag.substring(tag.lastIndexOf(File.separator, tag.lastIndexOf(File.separator) - 1) + 1, tag.lastIndexOf(File.separator));
        String targetFolder;
        String targetPath;

        // With a manager folder of "/sd/app/" and userId 7, the folder is "/sd/app/.Cache/7/123/".
        // The fallback uses external storage, "SampleReader" and user "0", whatever userId is.
        if (!TextUtils.isEmpty(downloadManager.getTargetFolder())) {
            targetFolder = downloadManager.getTargetFolder() + ".Cache" + File.separator + userId + File.separator + fileName + File.separator;
        } else {
            targetFolder = Environment.getExternalStorageDirectory().getPath() + File.separator + "SampleReader" + File.separator + ".Cache" + File.separator + "0" + File.separator + fileName + File.separator;
        }
        // Appending another separator gives ".../123//a.zip". Cutting at the last "/" then yields
        // the folder ".../123/" and the file name "a.zip".
        targetPath = targetFolder + File.separator + tag.substring(tag.lastIndexOf("/") + 1);
        downloadInfo.setTargetFolder(targetPath.substring(0, targetPath.lastIndexOf("/")));
        downloadInfo.setFileName(targetPath.substring(targetPath.lastIndexOf("/") + 1));
    }

    /**
     * 创建下载，并开始下载
     */
    @Override
    public void downLoad(final String externalId, final String targetPath, final long userId, IDownLoadCallBack downloadCallback) {
        if (TextUtils.isEmpty(externalId)) {
            return;
        }
        DownloadManager downloadManager = DownloadManager.getInstance();
        DownloadInfo downloadInfo = downloadManager.getDownloadInfoByKey(externalId, userId);
        if (downloadInfo == null) {
            if (downloadManager.isFullTask()) {
                return;
            } else {
                GetRequest GetRequest = OkGo.get(externalId);
                HttpParams params = new HttpParams();
                GetRequest = GetRequest.params(params);
                downloadManager.addTask(userId, targetPath, externalId, GetRequest, downloadCallback);
                return;
            }
        }
        downloadCallback.onFinish(downloadInfo, false);
    }

    /**
     * 创建下载，并开始下载
     *
     * @param targetFolder 文件夹
     */
    @Override
    public void downLoad(String downloadUrl, String fileName, long userId, String targetFolder, IDownLoadCallBack downloadCallback) {
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        DownloadManager downloadManager = DownloadManager.getInstance();
        DownloadInfo downloadInfo = downloadManager.getDownloadInfoByKey(downloadUrl, userId);
        if (downloadInfo == null) {
            if (downloadManager.isFullTask()) {
                return;
            } else {
                GetRequest GetRequest = OkGo.get(downloadUrl);
                HttpParams params = new HttpParams();
                GetRequest = GetRequest.params(params);
                downloadManager.addTask(userId, fileName, downloadUrl, targetFolder, GetRequest, downloadCallback);
                return;
            }
        }
        downloadCallback.onFinish(downloadInfo, false);
    }

    /**
     * 创建下载，并开始下载
     */
    @Override
    public void downLoad(String downloadUrl, String externalId, long userId, String fileName, String targetFolder, IDownLoadCallBack downloadCallback) {
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        DownloadManager downloadManager = DownloadManager.getInstance();
        DownloadInfo downloadInfo = downloadManager.getDownloadInfoByExternalId(externalId, userId);
        if (downloadInfo == null) {
            if (downloadManager.isFullTask()) {
                return;
            } else {
                GetRequest GetRequest = OkGo.get(downloadUrl);
                HttpParams params = new HttpParams();
                GetRequest = GetRequest.params(params);
                downloadManager.addTask(userId, externalId, downloadUrl, fileName, targetFolder, GetRequest, downloadCallback);
                return;
            }
        }
        downloadCallback.onFinish(downloadInfo, false);
    }

    /**
     * 创建下载，并开始下载
     */
    @Override
    public void downLoad(String downloadUrl, final String externalId, final long userId, String fileName, String targetFolder, String encryType, String algorithm, String secretKey, IDownLoadCallBack downloadCallback) {
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        DownloadManager downloadManager = DownloadManager.getInstance();
        DownloadInfo downloadInfo = downloadManager.getDownloadInfoByExternalId(externalId, userId);
        if (downloadInfo == null) {
            if (downloadManager.isFullTask()) {
                return;
            } else {
                GetRequest GetRequest = OkGo.get(downloadUrl);
                HttpParams params = new HttpParams();
                GetRequest = GetRequest.params(params);
                downloadManager.addTask(userId, fileName, externalId, downloadUrl, targetFolder, encryType, algorithm, secretKey, GetRequest, downloadCallback);
                return;
            }
        }
        downloadCallback.onFinish(downloadInfo, false);
    }

    /**
     * Acts only on URLs starting with "http"; any other URL returns without calling the callback.
     * A record found by file name is reused only when its file exists and its state is
     * DownloadManager.FINISH. Otherwise the task keyed by the URL is removed before being added
     * again.
     */
    @Override
    public void downLoadPDF(String url, String fileName, String fileSuffix, IDownLoadCallBack downloadCallback) {
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            DownloadManager downloadManager = DownloadService.getDownloadManager();

            DownloadInfo downloadInfo = null;
            if (!TextUtils.isEmpty(url)) {
                downloadInfo = downloadManager.getDownloadInfoByFileName(fileName);
            }
            if (downloadInfo != null) {
                if (FileUtils.isFileExists(downloadInfo.getTargetPath()) && downloadInfo.getState() == DownloadManager.FINISH) {
                    downloadCallback.onFinish(downloadInfo, false);
                    return;
                } else {
                    downloadManager.removeTask(url, true);
                }
            }
            GetRequest GetRequest = OkGo.get(url);
            downloadManager.addTask(url, GetRequest, downloadCallback);
            downloadInfo = downloadManager.getDownloadInfoByKey(url);
            downloadInfo.setUserId(-1);
            // fileName must contain "-": "book-3.pdf" gives the folder getCacheFolder() + "book".
            // Without a "-", substring(0, -1) throws StringIndexOutOfBoundsException.
            String targetFolder = getCacheFolder() + fileName.substring(0, fileName.lastIndexOf("-"));
            downloadInfo.setTargetFolder(targetFolder);
            downloadInfo.setFileName(fileName);
        }
    }

    @Override
    public String getCacheFolder() {
        return AppConfig.DIR_CACHE_SD;
    }

    /**
     * 获取下载信息
     *
     * @param tag 根据tag查询（通常为下载Url）
     */
    @Override
    public DownloadInfo getDownLoadInfo(String tag) {
        DownloadManager downloadManager = DownloadService.getDownloadManager();

        DownloadInfo downloadInfo = null;
        if (!TextUtils.isEmpty(tag)) {
            downloadInfo = downloadManager.getDownloadInfoByKey(tag);
        }
        return downloadInfo;
    }

    /**
     * 获取下载信息
     */
    @Override
    public DownloadInfo getDownLoadInfo(String externalId, long userId) {
        DownloadManager downloadManager = DownloadManager.getInstance();
        return downloadManager.getDownloadInfo(externalId, "", "", userId);
    }

    /**
     * 获取下载信息
     */
    @Override
    public DownloadInfo getDownLoadInfo(String downUrl, long userContactId, String key) {
        DownloadManager downloadManager = DownloadManager.getInstance();
        return downloadManager.getDownloadInfo("", downUrl, key, userContactId);
    }

    /**
     * 获取下载信息
     */
    @Override
    public DownloadInfo getDownLoadInfo(String downUrl, String tag, long userContactId) {
        DownloadManager downloadManager = DownloadManager.getInstance();
        return downloadManager.getDownloadInfo(tag, downUrl, "", userContactId);
    }

    /**
     * 删除下载
     */
    @Override
    public void deleteDownLoad(String url) {
        DownloadManager downloadManager = DownloadManager.getInstance();
        downloadManager.removeTask(url, false);
    }

    /**
     * 删除下载
     */
    @Override
    public void deleteDownLoad(String urlTag, long userId) {
        // The (long, String, boolean) argument order selects a different removeTask overload from
        // the (String, long, boolean) call in deleteDownLoadByExternalId.
        DownloadManager downloadManager = DownloadManager.getInstance();
        downloadManager.removeTask(userId, urlTag, false);
    }

    /**
     * 清理缓存
     */
    @Override
    public void onClearCache(int resourceType) {
        DownloadManager downloadManager = DownloadManager.getInstance();
        downloadManager.removeSameTapeTask(resourceType);
    }

    /**
     * 创建下载，并开始下载
     */
    @Override
    public void downLoad(String downloadUrl, String tag, IDownLoadCallBack downloadCallback) {
        downLoad(downloadUrl, tag, 0L, downloadCallback);
    }

    /**
     * EpubAuthorizeHelper.download uses this to find stale records before it downloads.
     */
    @Override
    public DownloadInfo getDownloadInfoByExternalId(String externalId, long userId) {

        DownloadManager downloadManager = DownloadManager.getInstance();
        return downloadManager.getDownloadInfoByExternalId(externalId, userId);
    }

    /**
     * 通过id获取
     */
    @Override
    public DownloadInfo getDownLoadInfoByFileName(String id) {
        // Same lookup as getDownloadInfoByFileName below, but made through
        // DownloadManager.getInstance instead of DownloadService.getDownloadManager.
        DownloadManager downloadManager = DownloadManager.getInstance();
        return downloadManager.getDownloadInfoByFileName(id);
    }

    /**
     * 删除
     */
    @Override
    public void deleteDownLoadByExternalId(String externalId, long userId) {
        DownloadManager downloadManager = DownloadManager.getInstance();
        downloadManager.removeTask(externalId, userId, false);
    }

    /**
     * 获取下载信息
     *
     * @param key 根据key查询
     */
    @Override
    public DownloadInfo getDownLoadInfoByUrl(String key) {
        DownloadManager downloadManager = DownloadManager.getInstance();
        return downloadManager.getDownloadInfoByKey(key);
    }

    /**
     * 获取下载信息
     *
     * @param key 根据downLoad的externalId查询
     */
    @Override
    public DownloadInfo getDownLoadInfoByUrl(String key, long userId) {
        // Uses the key together with userId, the same pair the four-argument download looks up.
        DownloadManager downloadManager = DownloadManager.getInstance();
        return downloadManager.getDownloadInfoByKey(key, userId);
    }

    /**
     * 获取下载信息
     */
    @Override
    public DownloadInfo getDownloadInfoByFileName(String fileName) {
        DownloadManager downloadManager = DownloadService.getDownloadManager();
        return downloadManager.getDownloadInfoByFileName(fileName);
    }

    /**
     * 改变下载
     */
    @Override
    public void update(DownloadInfo downloadInfo) {
        // Null records, and records with an id of 0 or below, are ignored without any error.
        if (downloadInfo != null) {
            if (downloadInfo.getId() > 0) {
                DownloadManager downloadManager = DownloadManager.getInstance();
                downloadManager.updateDownloadInfo(downloadInfo);
            }
        }
    }
}
