package com.lzy.okserver.download;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okserver.listener.DownloadListener;

import java.io.File;
import java.io.Serializable;

/**
 * One download record. DownloadManager keeps it in memory and in its database; the request and
 * the listener live only in memory. A record read back from the database gets a new GET request
 * for its url when one is asked for.
 */
public class DownloadInfo implements Serializable {

    private long id;
    private String taskKey;
    private String url;
    private String targetFolder;
    private String targetPath;
    private String fileName;
    private String fileSuffix;
    private int state = DownloadManager.NONE;
    private long totalLength;
    private long downloadLength;
    private long networkSpeed;
    private float progress;
    private String externalId;
    private long userId;
    private long resourceId;
    private int resourceType;
    private String coverUrl;
    private String secretKey;
    private String description;
    private String publisher;
    private String author;
    private String encryType;
    private String algorithm;
    /** true for tasks added with their own folder from the resource views (addTask(..., true, path)). */
    private boolean resourceTask;
    private long createTime;
    /** Never set here; read as the reader's timestamp. */
    private long fileId;
    /** "true" on the records the reader builds for online content; not saved. */
    private String isOnline;

    private transient BaseRequest request;
    private transient DownloadListener listener;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTaskKey() {
        return taskKey;
    }

    public void setTaskKey(String taskKey) {
        this.taskKey = taskKey;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTargetFolder() {
        return targetFolder;
    }

    public void setTargetFolder(String targetFolder) {
        this.targetFolder = targetFolder;
    }

    /**
     * The path the file is written to: fixed when the download starts, else the folder and the
     * file name set so far.
     */
    public String getTargetPath() {
        if (targetPath != null) {
            return targetPath;
        }
        if (TextUtils.isEmpty(targetFolder) || TextUtils.isEmpty(fileName)) {
            return null;
        }
        return new File(targetFolder, fileName).getPath();
    }

    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileSuffix() {
        return fileSuffix;
    }

    public void setFileSuffix(String fileSuffix) {
        this.fileSuffix = fileSuffix;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public long getDownloadLength() {
        return downloadLength;
    }

    public void setDownloadLength(long downloadLength) {
        this.downloadLength = downloadLength;
    }

    /** Bytes per second, measured while the task runs. */
    public long getNetworkSpeed() {
        return networkSpeed;
    }

    public void setNetworkSpeed(long networkSpeed) {
        this.networkSpeed = networkSpeed;
    }

    /** 0 to 1. */
    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getResourceId() {
        return resourceId;
    }

    public void setResourceId(long resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getEncryType() {
        return encryType;
    }

    public void setEncryType(String encryType) {
        this.encryType = encryType;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public boolean isResourceTask() {
        return resourceTask;
    }

    public void setResourceTask(boolean resourceTask) {
        this.resourceTask = resourceTask;
    }

    /** Milliseconds since the epoch at which the task was added. */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getFileId() {
        return fileId;
    }

    public String getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }

    public BaseRequest getRequest() {
        if (request == null && !TextUtils.isEmpty(url)) {
            request = OkGo.get(url);
        }
        return request;
    }

    public void setRequest(BaseRequest request) {
        this.request = request;
    }

    public DownloadListener getListener() {
        return listener;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void removeListener() {
        listener = null;
    }

    /**
     * A finished record whose file is gone is no longer usable; every other record is.
     */
    public boolean isAvilable() {
        if (state != DownloadManager.FINISH) {
            return true;
        }
        String path = getTargetPath();
        return path != null && new File(path).exists();
    }
}
