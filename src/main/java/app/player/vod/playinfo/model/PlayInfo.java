/*
 * Data holder for one rendition: address, quality and definition names, format, size, bitrate and
 * further stream attributes. Only url, bitrate, size, definition, quality and format have setters.
 * The other private fields can take values other than their defaults only through copy(), which
 * assigns every field from another instance.
 */
package app.player.vod.playinfo.model;

/**
 * 一个清晰度/格式下的播放信息（播放地址、码率、尺寸、加密信息）
 */
public class PlayInfo {

    private String url;
    private String jobId;
    /**
     * Bits per second when set by PlayFlow.originalPlayInfo(), 0 by default.
     */
    private double bitrate;
    private String fps;
    /**
     * Bytes; PlayFlow stores -1 when the size is unknown.
     */
    private long size;
    private int height;
    private int width;
    private String definition;
    private boolean encrypted;
    private String quality;
    private String format;
    private int level;
    private String keyString;
    private String keyParam;

    public static PlayInfo copy(PlayInfo other) {
        // Field-by-field copy of all fourteen fields; a null argument fails with
        // NullPointerException on the first access.
        PlayInfo p = new PlayInfo();
        p.url = other.url;
        p.jobId = other.jobId;
        p.bitrate = other.bitrate;
        p.fps = other.fps;
        p.size = other.size;
        p.height = other.height;
        p.width = other.width;
        p.definition = other.definition;
        p.encrypted = other.encrypted;
        p.quality = other.quality;
        p.format = other.format;
        p.level = other.level;
        p.keyString = other.keyString;
        p.keyParam = other.keyParam;
        return p;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getJobId() {
        return jobId;
    }

    public double getBitrate() {
        return bitrate;
    }

    public void setBitrate(double bitrate) {
        this.bitrate = bitrate;
    }

    public String getFps() {
        return fps;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public String getDefinition() {
        return definition;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public int getLevel() {
        return level;
    }

    public String getKeyString() {
        return keyString;
    }

    public String getKeyParam() {
        return keyParam;
    }

    @Override
    public String toString() {
        return "PlayInfo{quality=" + quality + ", format=" + format + ", url=" + url + ", size=" + size + "}";
    }
}
