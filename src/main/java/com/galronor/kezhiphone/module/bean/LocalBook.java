/*
 * Serializable record of a book file on the device: id, name, cover path, file path, format,
 * suffix, reading progress, max progress, last read time and a checked flag.
 * ContentConverter.localBooksToItems reads its name, format, path, progress and max progress to
 * build list items. The fixed serialVersionUID lets serialized instances stay readable as long as
 * the fields stay compatible.
 */
package com.galronor.kezhiphone.module.bean;

import java.io.Serializable;

public class LocalBook implements Serializable {

    private static final long serialVersionUID = 6431863883709254501L;

    /**
     * id索引
     */
    private Long bookId;

    /**
     * 本地书籍的封面路径
     */
    private String coverPath;
    /**
     * Plain flag set through setChecked; nothing in this class reacts to it.
     */
    private boolean checked;
    /**
     * 本地书籍的书名
     */
    private String name;
    private String path;
    /**
     * No range is enforced on progress or maxProgress; localBooksToItems passes maxProgress on
     * both as the show progress and as the content's process text.
     */
    private double progress;
    private double maxProgress;
    /**
     * suffix and format are separate values; localBooksToItems uses format as the default file
     * extension and does not read suffix.
     */
    private String suffix;
    private long lastReadTime;

    private String format;

    /**
     * The filePath argument fills path, and bookId is a boxed Long that may be null. The parameter
     * order differs from the field order (suffix third, coverPath fourth), so positional calls
     * must follow this signature.
     */
    public LocalBook(Long bookId, String name, String suffix, String coverPath, boolean checked,
                     double progress, double maxProgress, String filePath, String format, long lastReadTime) {
        this.bookId = bookId;
        this.name = name;
        this.suffix = suffix;
        this.coverPath = coverPath;
        this.checked = checked;
        this.progress = progress;
        this.maxProgress = maxProgress;
        this.path = filePath;
        this.format = format;
        this.lastReadTime = lastReadTime;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public boolean isChecked() {
        return checked;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public double getProgress() {
        return progress;
    }

    public double getMaxProgress() {
        return maxProgress;
    }

    public String getSuffix() {
        return suffix;
    }

    public long getLastReadTime() {
        return lastReadTime;
    }

    public String getFormat() {
        return format;
    }

    public Long getBookId() {
        return bookId;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public void setMaxProgress(double maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setLastReadTime(long lastReadTime) {
        this.lastReadTime = lastReadTime;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setBookId(Long bookId) {
        this.bookId = bookId;
    }

    /**
     * Leaves bookId and all strings null, numbers 0 and checked false.
     */
    public LocalBook() {

    }
}
