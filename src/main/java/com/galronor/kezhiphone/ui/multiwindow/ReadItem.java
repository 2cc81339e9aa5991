/*
 * Describes one readable item as a Serializable value, built with ReadItem.create(type) and then
 * chained setters that each return the same object, and handed to MultiViewActivity through open.
 * When content is set, its ids override the stored local and external ids in the getters. setPath
 * can rewrite type from the file extension. fromDownloadInfo fills path, url, secret key and
 * resource type from a DownloadInfo record. Because the class is serialized, every non-transient
 * field value, including content, dataFile and the two lists, must itself be serializable at
 * runtime.
 */
package com.galronor.kezhiphone.ui.multiwindow;

import android.app.Activity;
import android.text.TextUtils;

import com.galronor.kezhiphone.utils.FileTypeUtils;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.networkbean.Search;

import java.io.Serializable;
import java.util.ArrayList;

import galronor.netsdk.model.Content;
import galronor.netsdk.model.DataFile;

public class ReadItem implements Serializable {
    private long localId;
    private String externalId;
    private String title;
    private String cover;

    private Content content;
    public DataFile dataFile;

    private String source;

    private boolean downloaded;
    private boolean free;
    private boolean locked = false;

    private String author;
    private String path;
    private String fileName;

    public int resourceType;
    /**
     * The constructor always replaces this default, and setPath may later change it to 1, 2, 3 or
     * 4.
     */
    private int type = 1;
    /**
     * progress and score stay at -1 until a setter stores a value.
     */
    private int progress = -1;
    private double score = -1;

    public String url;
    public String secretKey;

    private ArrayList<Search> searchResults;
    private ArrayList<String> tags;

    /**
     * Private, so create is the only way to build an item.
     */
    private ReadItem(int type){
        this.type = type;
    }

    public static ReadItem create(int type){
        return new ReadItem(type);
    }

    public ReadItem setTimestamp(long timestamp){
        return this;
    }

    public ReadItem setContent(Content content){
        this.content = content;
        return this;
    }

    /**
     * Copies nothing unless the bean is non-null and has a non-empty target path; then the item is
     * the downloaded file. setPath may change type from the file extension.
     */
    public ReadItem fromDownloadInfo(DownloadInfo bean){
        if(bean != null && !TextUtils.isEmpty(bean.getTargetPath())) {
            // setPath runs here with the type the item already has, so the extension check can
            // still change it.
            setPath(bean.getTargetPath());
            downloaded = true;
            String coverUrl = bean.getCoverUrl();
            // These replace whatever url, secret key and resource type were set earlier in the
            // chain, using the bean's values as they are.
            url = bean.getUrl();
            secretKey = bean.getSecretKey();
            resourceType = bean.getResourceType();
        }
        return this;
    }
    public ReadItem setExternalId(String externalId){
        this.externalId = externalId;
        return this;
    }

    public ReadItem setLocalId(long localId){
        this.localId = localId;
        return this;
    }

    public ReadItem setLocalIdFrom(long from, long localId){
        this.localId = localId;
        return this;
    }

    public ReadItem setScore(double score){
        this.score = score;
        return this;
    }

    public ReadItem setDownloaded(boolean downloaded){
        this.downloaded = downloaded;
        return this;
    }

    public ReadItem setFree(boolean isFree){
        this.free = isFree;
        return this;
    }

    public ReadItem setDataFile(DataFile dataFile){
        this.dataFile = dataFile;
        return this;
    }

    public ReadItem setTitle(String title){
        this.title = title;
        return this;
    }

    public ReadItem setAuthor(String author){
        this.author = author;
        return this;
    }

    public ReadItem setCover(String cover){
        this.cover = cover;
        return this;
    }

    public ReadItem setResourceType(int resourceType) {
        this.resourceType = resourceType;
        return this;
    }

    public ReadItem setLocked(boolean locked) {
        this.locked = locked;
        return this;
    }

    /**
     * The path is stored even when empty or null. Only a non-empty path can change type, and only
     * when type is already 1 to 4. The checks run in the order pdf, epub, m3u8, then
     * FileTypeUtils.isImage; the first match wins, and no match keeps the current type. Example:
     * type 1 with "Notes.PDF" lowercases to "notes.pdf" and becomes 2, while type 5 with the same
     * path stays 5.
     */
    public ReadItem setPath(String path){
        this.path = path;

        if(!TextUtils.isEmpty(path) ){
            if(type == 2 || type == 1 || type == 3 || type == 4){
                if(path.toLowerCase().endsWith(".pdf")){
                    this.type = 2;
                }else if(path.toLowerCase().endsWith(".epub")){
                    this.type = 1;
                }else if(path.toLowerCase().endsWith(".m3u8")){
                    this.type = 3;
                } else if(FileTypeUtils.isImage(path)){
                    this.type = 4;
                }
            }
        }
        return this;
    }

    public ReadItem setProgress(int progress){
        this.progress = progress;
        return this;
    }

    public ReadItem setSource(String source){
        this.source = source;
        return this;
    }

    public ReadItem setSearchResults(ArrayList<Search> results){
        this.searchResults = results;
        return this;
    }

    public ReadItem setTags(ArrayList<String> tags){
        this.tags = tags;
        return this;
    }

    public ReadItem setSecretKey(String secretKey){
        this.secretKey = secretKey;
        return this;
    }

    public ReadItem setFileName(String fileName){
        this.fileName = fileName;
        return this;
    }

    /**
     * Does nothing for a null activity; otherwise it starts MultiViewActivity with this item.
     */
    public void open(Activity context){
        if(context != null){
            MultiViewActivity.start(context, this);
        }
    }

    public Content getContent() {
        return content;
    }

    /**
     * Returns the id of content whenever content is set, so a value from setLocalId is seen only
     * while content is null.
     */
    public long getLocalId() {
        if(content != null){
            return  content.getId();
        }else{
            return localId;
        }
    }

    public double getScore() {
        return score;
    }

    public DataFile getDataFile() {
        return dataFile;
    }

    /**
     * Uses the same precedence as getLocalId: content's external id wins over the one stored here.
     */
    public String getExternalId() {
        if(content != null){
            return  content.getExternalId();
        }else{
            return externalId;
        }
    }

    public String getUrl() {
        return url;
    }

    public String getAuthor() {
        return author;
    }

    public String getCover() {
        return cover;
    }

    public int getResourceType() {
        return resourceType;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public int getProgress() {
        return progress;
    }

    public String getSource() {
        return source;
    }

    public ArrayList<Search> getSearchResults() {
        return searchResults;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    /**
     * Never returns null; an unset key is returned as an empty string.
     */
    public String getSecretKey() {
        return secretKey != null ? secretKey : "";
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return fileName;
    }

    public boolean isFree(){
        return free;
    }

    public boolean isDownloaded(){
        return downloaded;
    }

    public boolean isLocked() {
        return locked;
    }
}
