/*
 * Contract for the download facade that FileDownManager hands out, implemented by FileDownImpl.
 * The overloads differ in which key finds an existing record (URL, external id, file name, or tag
 * with user) and in whether a finished record is reported at once through onFinish with isAdd
 * false. The notes below follow how FileDownImpl uses each argument.
 */
package com.lzy.okserver;

import com.lzy.okserver.download.DownloadInfo;

public interface IFileDown {
    /**
     * 下载
     */
    void downLoad(String downloadUrl, IDownLoadCallBack downloadCallback);

    /**
     * 下载
     */
    void downLoad(String downloadUrl, String fileName, long userId, String targetFolder, IDownLoadCallBack downloadCallback);

    /**
     * 下载
     */
    void downLoad(String downloadUrl, String tag, final IDownLoadCallBack downloadCallback);

    /**
     * 下载
     */
    void downLoad(String external, String resourceId, final long userId, String fileName, String targetFolder, IDownLoadCallBack downloadCallback);

    /**
     * 下载
     */
    void downLoad(String external, String resourceId, final long userId, String fileName, String targetFolder, String resourceType, String encryType, String secretKey, final IDownLoadCallBack downloadCallback);

    /**
     * 下载
     */
    void downLoadPDF(String filePath, String refId, String lingeringState, IDownLoadCallBack downloadCallback);

    /**
     * 程序缓存文件夹
     */
    String getCacheFolder();

    /**
     * FileDownImpl returns null for an empty tag and otherwise looks it up as a key, without a
     * user.
     */
    DownloadInfo getDownLoadInfo(String tag);

    DownloadInfo getDownLoadInfo(String externalId, long userId);

    /**
     * FileDownImpl passes the first argument as the download URL and tag as the lookup key.
     */
    DownloadInfo getDownLoadInfo(String resourceId, long userId, String tag);

    /**
     * FileDownImpl removes the task by this key alone.
     */
    void deleteDownLoad(String id);

    /**
     * 删除
     */
    void deleteDownLoadByExternalId(String externalId, long userId);

    /**
     * 删除
     *
     * @param externalId 根据externalId删除
     * @param userId     根据userctId删除
     */
    void deleteDownLoad(String externalId, long userId);

    /**
     * The argument is a resource type; EpubAuthorizeHelper clears type 1.
     */
    void onClearCache(int key);

    /**
     * 查询
     */
    DownloadInfo getDownloadInfoByExternalId(String externalId, long userId);

    /**
     * 查询
     *
     * @param fileName（id）
     */
    DownloadInfo getDownloadInfoByFileName(String fileName);

    DownloadInfo getDownLoadInfoByFileName(String fileName);

    /**
     * 根据url获取下载任务
     */
    DownloadInfo getDownLoadInfoByUrl(String id);

    /**
     * 根据用户Id和Url获取下载任务
     */
    DownloadInfo getDownLoadInfoByUrl(String id, long userId);

    /**
     * 更新下载
     */
    void update(DownloadInfo downloadInfo);

    /**
     * FileDownImpl uses the first argument as both URL and lookup key, and the second as the
     * target path.
     */
    void downLoad(String tag, String downloadUrl, final long userId, final IDownLoadCallBack downloadCallback);

    /**
     * 根据tag获取该下载任务文件
     */
    DownloadInfo getDownLoadInfo(String downUrl, String tag, long userContactId);

    /**
     * FileDownImpl uses downUrl as both key and URL, and builds the target folder from its
     * second-to-last path segment and userId.
     */
    void downLoad(String downUrl, long userId, IDownLoadCallBack downloadCallback);
}
