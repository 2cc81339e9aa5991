/*
 * Device details sent inside AuthorzieParametersBean and serialised with it by Gson, field names
 * being the JSON keys. DeviceType is a primitive, so it is always written, as 0 when unset; string
 * fields left null are omitted. keyencrypttype uses a lower-case key.
 */
package com.lzy.okserver.bean;

public class DeviceBean {
    private int DeviceType;

    private String DeviceToken;

    private String DeviceKey;

    private String Title ;

    private String keyencrypttype;

    public int getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(int deviceType) {
        this.DeviceType = deviceType;
    }

    public String getDeviceToken() {
        return DeviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.DeviceToken = deviceToken;
    }

    public String getDeviceKey() {
        return DeviceKey;
    }

    public void setDeviceKey(String deviceKey) {
        this.DeviceKey = deviceKey;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getKeyencrypttype() {
        return keyencrypttype;
    }

    public void setKeyencrypttype(String keyencrypttype) {
        this.keyencrypttype = keyencrypttype;
    }
}
