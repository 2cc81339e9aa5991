/*
 * Serializable bundle of settings for one reading resource, passed into ReadSearchFragment through
 * its arguments with putSerializable. The search screen reads only three fields: the saved result
 * list, the keyword and the row position. Some setters return this so calls can be chained, for
 * example new ResourceConfig().setContentId(1).setName("x"), while the others return void and must
 * be called as separate statements. Two fields start at -1 rather than zero, so a caller can tell
 * them apart from values that were set.
 */
package org.geometerplus.android.fbreader.core.search;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Every field must stay serializable for Bundle.putSerializable to work; the String, primitive and
 * ArrayList<String> fields shown here all are.
 */
public class ResourceConfig implements Serializable {

    private long contentId;//内容Id
    private String deviceKey;//设备密钥
    private String Abstracts;  // 内容简介
    private String Author; // 作者
    private int objectType; //type类型
    private String path;//阅读路径
    private String imgDownUrl;
    private String externalId; // 内容外部字符串
    private String name;//标题
    private String Publisher;// 出版社
    private String secret; // 密钥
    private boolean isOnline; // 是否为在线书籍
    /**
     * When this list is non-empty, ReadSearchFragment restores these results instead of requesting
     * the search history.
     */
    private ArrayList<String> searchResult;
    private long defaultFileId;
    private long skuId;
    private double allowReadPercentage;
    private String DefaultFileExtension; //文件名后缀
    /**
     * Public as well as reachable through its getter and setter, so it can be changed without
     * going through setOrganizationExternalId.
     */
    public String OrganizationExternalId;
    private String bookName; //书籍名称
    private String indexUrl; //书籍地址
    private String keyWord; //关键字
    /**
     * -1 until setPosition is called; the search fragment scrolls its restored list to this index.
     */
    private int position=-1; //在列表的item索引
    private String coverUrl; //图片 url
    /**
     * Starts at -1, so a config without setProgress returns -1, not 0.
     */
    private double progress=-1;
    private String videoUrl;//视频配置
    public String getAbstracts() {
        return Abstracts;
    }

    public double getAllowReadPercentage() {
        return allowReadPercentage;
    }

    public String getAuthor() {
        return Author;
    }

    public String getBookName() {
        return bookName;
    }

    public long getContentId() {
        return contentId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDefaultFileExtension() {
        return DefaultFileExtension;
    }

    public long getDefaultFileId() {
        return defaultFileId;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getImgDownUrl() {
        return imgDownUrl;
    }

    public String getIndexUrl() {
        return indexUrl;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public String getName() {
        return name;
    }

    public int getObjectType() {
        return objectType;
    }

    public String getOrganizationExternalId() {
        return OrganizationExternalId;
    }

    public String getPath() {
        return path;
    }

    public int getPosition() {
        return position;
    }

    public double getProgress() {
        return progress;
    }

    public String getPublisher() {
        return Publisher;
    }

    /**
     * Returns the stored list itself, with no copy; the search fragment passes it to the adapter,
     * which copies the elements.
     */
    public ArrayList<String> getSearchResult() {
        return searchResult;
    }

    public String getSecret() {
        return secret;
    }

    public long getSkuId() {
        return skuId;
    }

    public void setAbstracts(String abstracts) {
        Abstracts = abstracts;
    }

    /**
     * Returns this so it can be chained, as do setContentId, setDefaultFileExtension,
     * setDeviceKey, setExternalId, setImgDownUrl, setName, setObjectType, setOnline, setPath,
     * setSecret and setSkuId.
     */
    public ResourceConfig setAllowReadPercentage(double allowReadPercentage) {
        this.allowReadPercentage = allowReadPercentage;
        return this;
    }

    public void setAuthor(String author) {
        Author = author;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public ResourceConfig setContentId(long contentId) {
        this.contentId = contentId;
        return this;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public ResourceConfig setDefaultFileExtension(String defaultFileExtension) {
        DefaultFileExtension = defaultFileExtension;
        return this;
    }

    public void setDefaultFileId(long defaultFileId) {
        this.defaultFileId = defaultFileId;
    }

    public ResourceConfig setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
        return this;
    }

    public ResourceConfig setExternalId(String externalId) {
        this.externalId = externalId;
        return this;
    }

    public ResourceConfig setImgDownUrl(String imgDownUrl) {
        this.imgDownUrl = imgDownUrl;
        return this;
    }

    public void setIndexUrl(String indexUrl) {
        this.indexUrl = indexUrl;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public ResourceConfig setName(String name) {
        this.name = name;
        return this;
    }

    public ResourceConfig setObjectType(int objectType) {
        this.objectType = objectType;
        return this;
    }

    public boolean isOnline() {
        return isOnline;
    }

    /**
     * Writes the isOnline field that isOnline() returns, and returns this for chaining.
     */
    public ResourceConfig setOnline(boolean online) {
        isOnline = online;
        return this;
    }

    public void setOrganizationExternalId(String organizationExternalId) {
        OrganizationExternalId = organizationExternalId;
    }

    public ResourceConfig setPath(String path) {
        this.path = path;
        return this;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public void setPublisher(String publisher) {
        Publisher = publisher;
    }

    /**
     * Stores the caller's list reference, so changes the caller makes to that list later are
     * visible through getSearchResult.
     */
    public void setSearchResult(ArrayList<String> searchResult) {
        this.searchResult = searchResult;
    }

    public ResourceConfig setSecret(String secret) {
        this.secret = secret;
        return this;
    }

    public ResourceConfig setSkuId(long skuId) {
        this.skuId = skuId;
        return this;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
