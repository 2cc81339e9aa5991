/*
 * Holds one account's settings as a plain serializable value object with twenty fields, each with
 * its own getter and setter, and no logic of its own. Callers either build it empty and fill it
 * through setters, or pass every value at once through the full constructor. Nothing checks ranges
 * or nulls, so an instance holds exactly what it was given. Fields never set keep the Java
 * defaults of 0, false or null.
 */
package com.galronor.kezhiphone.entity;

import java.io.Serializable;

public class AccountSettings implements Serializable  {

    /**
     * Fixed serialization version; changing it makes previously serialized instances fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 166565332231653L;

    /**
     * Boxed, so it can be null, and the no-arg constructor leaves it null; the primitive userId
     * defaults to 0 instead.
     */
    private Long settingsId;

    /**
     * Five primitive longs that stay 0 when neither a constructor argument nor a setter supplies
     * them.
     */
    private long userId,syncTime,lockTime,version,expireTime;

    private int fontSize,pageSize,retryCount;

    /**
     * A byte, so an int value needs an explicit cast: setMode(1) does not compile, but
     * setMode((byte) 1) does, and the same holds for the constructor argument.
     */
    private byte mode;

    private boolean notify;

    /**
     * Nine strings, all null until set; no getter substitutes a default.
     */
    private String language,timezone,themeColor ,ringtone,backgroundImage,shortcut,layout,skin,format;

    public AccountSettings() {
    }

    /**
     * Parameters follow this order, not the field declaration order, and several share a type
     * (userId and version are both long, fontSize and pageSize both int), so a swapped pair still
     * compiles and silently lands in the wrong field.
     */
    public AccountSettings(Long settingsId, long userId, long version, String themeColor, String language, String timezone, long syncTime, long lockTime, int fontSize, String ringtone, byte mode, boolean notify, String backgroundImage, String shortcut, String layout, String skin, int pageSize, String format, long expireTime, int retryCount) {
        this.settingsId = settingsId;
        this.userId = userId;
        this.version = version;
        this.themeColor = themeColor;
        this.language = language;
        this.timezone = timezone;
        this.syncTime = syncTime;
        this.lockTime = lockTime;
        this.fontSize = fontSize;
        this.ringtone = ringtone;
        this.mode = mode;
        this.notify = notify;
        this.backgroundImage = backgroundImage;
        this.shortcut = shortcut;
        this.layout = layout;
        this.skin = skin;
        this.pageSize = pageSize;
        this.format = format;
        this.expireTime = expireTime;
        this.retryCount = retryCount;
    }

    public void setRingtone(String ringtone) {
        this.ringtone = ringtone;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setNotify(boolean notify) {
        this.notify = notify;
    }

    public void setMode(byte mode) {
        this.mode = mode;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setLockTime(long lockTime) {
        this.lockTime = lockTime;
    }

    public void setSyncTime(long syncTime) {
        this.syncTime = syncTime;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setSettingsId(Long settingsId) {
        this.settingsId = settingsId;
    }

    public long getVersion() {
        return version;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getSkin() {
        return skin;
    }

    public String getLayout() {
        return layout;
    }

    public String getShortcut() {
        return shortcut;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getRingtone() {
        return ringtone;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public long getUserId() {
        return userId;
    }

    public boolean getNotify() {
        return notify;
    }

    public byte getMode() {
        return mode;
    }

    public int getFontSize() {
        return fontSize;
    }

    public long getLockTime() {
        return lockTime;
    }

    public long getSyncTime() {
        return syncTime;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getLanguage() {
        return language;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public String getFormat() {
        return format;
    }

    public long getExpireTime() {
        return expireTime;
    }

    /**
     * May return null, for example on an instance made with the no-arg constructor before
     * setSettingsId is called.
     */
    public Long getSettingsId() {
        return settingsId;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSkin(String skin) {
        this.skin = skin;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public void setShortcut(String shortcut) {
        this.shortcut = shortcut;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
}
