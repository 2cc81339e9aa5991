/*
 * A serializable, reduced view of an organization: its id, title, owning user, external app id,
 * state, a recommend value and an organization id, each with a plain setter and getter and no
 * logic.
 */
package galronor.netsdk.model;

import java.io.Serializable;

public class OrganizationSimplify implements Serializable {

    /**
     * 主键
     */
    private long Id;
    public void setId(long Id) {
        this.Id = Id;
    }
    public long getId() {
        return Id;
    }
    /**
     * 标题
     */
    private String Title;
    public void setTitle(String Title) {
        this.Title = Title;
    }
    public String getTitle() {
        return Title;
    }
    /**
     * 用户id
     */
    private long UserId;
    public void setUserId(long UserId) {
        this.UserId = UserId;
    }
    public long getUserId() {
        return UserId;
    }
    /**
     * 外部APP的id
     */
    private String ExternalId;
    public void setExternalId(String ExternalId) {
        this.ExternalId = ExternalId;
    }
    public String getExternalId() {
        return ExternalId;
    }
    /**
     * 状态
     */
    private int State;
    /**
     * State is a bare int; no allowed values are defined or checked here.
     */
    public void setState(int State) {
        this.State = State;
    }
    public int getState() {
        return State;
    }

    /**
     * Unlike the other fields, this one's name starts lowercase and its type is long, not boolean;
     * an unset value reads as 0.
     */
    private long isRecommend;
    public void setIsRecommend(long isRecommend) {
        this.isRecommend = isRecommend;
    }
    public long getIsRecommend() {
        return isRecommend;
    }
    /**
     *  机构ID
     */
    private long OrganizationId;
    /**
     * Id and OrganizationId are kept as separate longs, and neither is derived from the other.
     */
    public void setOrganizationId(long OrganizationId) {
        this.OrganizationId = OrganizationId;
    }
    public long getOrganizationId() {
        return OrganizationId;
    }

}
