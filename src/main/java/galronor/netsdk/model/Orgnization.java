/*
 * Holds a small organization record: a long id plus logo, remark, publish type, deploy time and
 * open time, all kept as strings. It has no logic.
 */
package galronor.netsdk.model;

import java.io.Serializable;

public class Orgnization implements Serializable {

    private String DeployTime;
    /**
     * Id stays 0 until it is set.
     */
    private long Id;
    private String Logo;
    private String OpenTime;
    private String PublishType;
    private String Remark;

    public String getDeployTime() {
        return this.DeployTime;
    }

    public long getId() {
        return this.Id;
    }

    public String getLogo() {
        return this.Logo;
    }

    public String getOpenTime() {
        // OpenTime and DeployTime are plain strings, so no date parsing or ordering check happens
        // here.
        return this.OpenTime;
    }

    public String getPublishType() {
        return this.PublishType;
    }

    public String getRemark() {
        return this.Remark;
    }

    public void setDeployTime(String DeployTime) {
        this.DeployTime = DeployTime;
    }

    public void setId(long Id) {
        this.Id = Id;
    }

    public void setLogo(String Logo) {
        this.Logo = Logo;
    }

    public void setOpenTime(String OpenTime) {
        this.OpenTime = OpenTime;
    }

    public void setPublishType(String PublishType) {
        this.PublishType = PublishType;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }
}
