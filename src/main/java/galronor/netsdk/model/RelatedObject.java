/*
 * Holds one related-object record: who and when, the object's id and type, and optional nested
 * Content, DataFile, ExplicitWord and Organizations values. It also holds client-side fields for
 * local state, progress and a path. It has only fields with getters and setters, and nothing ties
 * ObjectType to which nested value is filled.
 */
package galronor.netsdk.model;

import java.io.Serializable;

public class RelatedObject implements Serializable {

    private String CreateTime;
    /**
     * UserId is a String here, while RedeemCode in this package stores its user id as a long.
     */
    private String UserId;
    private long ObjectId;
    private int ObjectType;
    private galronor.netsdk.model.Content Content;
    private galronor.netsdk.model.DataFile dataFile;
    private galronor.netsdk.model.ExplicitWord ExplicitWord;

    /**
     * isLocal, progress, showProgress and path are separate values; nothing here keeps
     * showProgress in step with progress or checks a range.
     */
    private boolean isLocal;
    private double progress;
    private double showProgress;
    private String path;


    /**
     * The field named Organization holds an Organizations object; its accessors are
     * getOrganization and setOrganization.
     */
    private Organizations Organization;

    public galronor.netsdk.model.Organizations getOrganization() {
        return Organization;
    }

    public galronor.netsdk.model.Content getContent() {
        return Content;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public galronor.netsdk.model.DataFile getDataFile() {
        return dataFile;
    }

    public galronor.netsdk.model.ExplicitWord getExplicitWord() {
        return ExplicitWord;
    }

    public long getObjectId() {
        return ObjectId;
    }

    public int getObjectType() {
        return ObjectType;
    }

    public String getUserId() {
        return UserId;
    }

    /**
     * The boolean getter uses the is-prefix, so its bean property is local, matching setLocal.
     */
    public boolean isLocal() {
        return isLocal;
    }

    public double getProgress() {
        return progress;
    }

    public double getShowProgress() {
        return showProgress;
    }

    public String getPath() {
        return path;
    }

    public void setContent(galronor.netsdk.model.Content content) {
        Content = content;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setDataFile(galronor.netsdk.model.DataFile dataFile) {
        this.dataFile = dataFile;
    }

    public void setExplicitWord(galronor.netsdk.model.ExplicitWord explicitWord) {
        ExplicitWord = explicitWord;
    }

    public void setObjectId(long objectId) {
        ObjectId = objectId;
    }

    public void setObjectType(int objectType) {
        ObjectType = objectType;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public void setShowProgress(double showProgress) {
        this.showProgress = showProgress;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setOrganization(Organizations organization) {
        this.Organization = organization;
    }
}
