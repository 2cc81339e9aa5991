/*
 * Serializable holder for one download entry: target and save paths, author, size, progress,
 * state, task and external ids, image urls and a payload object, along with a Context, a
 * DownloadListener and a progress bar. Author, size, progress, state, icon url, save path, payload
 * and progress bar have getters but no setters, so they stay as the full constructor set them.
 */
package com.galronor.kezhiphone.module.bean;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lzy.okserver.listener.DownloadListener;

import hc.library.common.view.progress.AutoRefreshProgressBar;

import java.io.Serializable;

public class DownloadItem implements Serializable {

    private Context context;
    /**
     * targetPath and savePath are separate fields: targetPath has a setter, savePath is set only
     * by the full constructor.
     */
    private String targetPath;

    private String author;
    private String url;
    private String description;
    private String tag;
    private String fileName;
    private String taskId;
    private String externalId;
    private String iconUrl;
    private String savePath;

    private String coverUrl;

    private long size;

    private int progress;
    private int state;

    private DownloadListener listener;
    private AutoRefreshProgressBar progressBar;

    /**
     * Caller-supplied object that getPayload returns unchanged; nothing here constrains its type.
     */
    private Object payload;

    public String getSavePath() {
        return savePath;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public Context getContext() {
        return context;
    }

    public String getTag() {
        return tag;
    }

    public String getDescription() {
        return description;
    }

    public AutoRefreshProgressBar getProgressBar() {
        return progressBar;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public String getAuthor() {
        return author;
    }

    public DownloadListener getListener() {
        return listener;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getState() {
        return state;
    }

    public long getSize() {
        return size;
    }

    public int getProgress() {
        return progress;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public Object getPayload() {
        return payload;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * The fileName argument is stored as externalId; the fileName field itself is left unset, so
     * getFileName() returns null until setFileName is called. url, tag, description, coverUrl and
     * listener also remain null.
     */
    public DownloadItem(@NonNull Context context, @NonNull AutoRefreshProgressBar progressBar, String taskId,
                        @NonNull String targetPath, @NonNull String author, long size,
                        int progress, int state, String fileName, String iconUrl, String savePath, @NonNull Object payload) {
        this.context = context;
        this.progressBar = progressBar;
        this.taskId = taskId;
        this.targetPath = targetPath;
        this.author = author;
        this.size = size;
        this.progress = progress;
        this.state = state;
        this.externalId = fileName;
        this.payload = payload;
        this.savePath = savePath;
        this.iconUrl = iconUrl;
    }

    /**
     * Leaves every field at its default (null references, zero numbers), so values must come from
     * the setters.
     */
    public DownloadItem() {

    }
}
