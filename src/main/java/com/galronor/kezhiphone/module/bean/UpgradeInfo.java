/*
 * Serializable snapshot of an upgrade record: description, enforcement flag, download url, version
 * string, version number and a state. fromUpgrade copies these from an Upgrade and sets the state
 * to -1.
 */
package com.galronor.kezhiphone.module.bean;

import java.io.Serializable;

import galronor.netsdk.model.Upgrade;

public class UpgradeInfo implements Serializable {
    //更新说明
    private String description;
    //是否强制更新
    private int isEnforced;
    //文件的下载路径
    private String url;
    //版本号
    private String version;
    //版本号，数字
    private int versionNumber;

    /**
     * No meaning is defined here; fromUpgrade sets -1 while the no-arg constructor leaves 0, so -1
     * marks an instance built by fromUpgrade until setState changes it.
     */
    private int state;

    /**
     * Returns null for a null upgrade, so callers must check the result before use.
     */
    public static UpgradeInfo fromUpgrade(Upgrade upgrade) {
        UpgradeInfo info = null;

        if (upgrade != null) {
            info = new UpgradeInfo();
            info.setDescription(upgrade.getDescription());
            info.setId(upgrade.getId());
            info.setIsEnforced(upgrade.getIsEnforced());
            info.setMd5(upgrade.getMD5());
            info.setUrl(upgrade.getUrl());
            info.setVersion(upgrade.getVersion());
            info.setVersionNumber(upgrade.getVersionNumber());
            info.setState(-1);
        }
        return info;
    }

    public String getDescription() {
        return description;
    }

    public int getIsEnforced() {
        return isEnforced;
    }

    public int getState() {
        return state;
    }

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public int getVersionNumber() {
        return versionNumber;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(long id) {

    }

    public void setIsEnforced(int isEnforced) {
        this.isEnforced = isEnforced;
    }

    public void setMd5(String md5) {

    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionNumber(int versionNumber) {
        this.versionNumber = versionNumber;
    }
}
