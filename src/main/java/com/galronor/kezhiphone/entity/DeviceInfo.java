/*
 * Carries a set of device-describing strings and ints as a serializable value object with no
 * logic. Most fields are public, so they can be read or written directly as well as through the
 * getters and setters. Only appVersion, buildId and channel are private and reachable solely
 * through their accessors. Values are stored exactly as given, with no checks on nulls, ranges or
 * formats.
 */
package com.galronor.kezhiphone.entity;

import java.io.Serializable;

public class DeviceInfo  implements Serializable{

    /**
     * Kept constant so serialized DeviceInfo data stays readable; a different value makes older
     * streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 166565332231651L;

    /**
     * Boxed and public: it is null until assigned, and a direct write bypasses both setDeviceId
     * overloads.
     */
    public Long deviceId;

    /**
     * Five ints, 0 until set; nothing checks that width, height or dpi are positive.
     */
    public int type,height,dpi,width,status;

    public String model,osVersion,imei,mac,serial,brand,product,board,hardware,manufacturer,display,fingerprint,platform;

    /**
     * Private, unlike the fields above, so code outside the class reaches these three only through
     * their getters and setters.
     */
    private String appVersion,buildId,channel;

    public DeviceInfo() {
    }

    /**
     * Takes twenty-two positional arguments, sixteen of them Strings, so swapping two of them, say
     * brand and product, compiles and stores each in the other's field.
     */
    public DeviceInfo(Long deviceId, int type, int status, String model, String osVersion, String imei, String mac, String serial, String brand, String product, String board, String hardware, String manufacturer, String display, String fingerprint, String platform, int width, int height, int dpi, String appVersion, String buildId, String channel) {
        this.deviceId = deviceId;
        this.type = type;
        this.status = status;
        this.model = model;
        this.osVersion = osVersion;
        this.imei = imei;
        this.mac = mac;
        this.serial = serial;
        this.brand = brand;
        this.product = product;
        this.board = board;
        this.hardware = hardware;
        this.manufacturer = manufacturer;
        this.display = display;
        this.fingerprint = fingerprint;
        this.platform = platform;
        this.width = width;
        this.height = height;
        this.dpi = dpi;
        this.appVersion = appVersion;
        this.buildId = buildId;
        this.channel = channel;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setHardware(String hardware) {
        this.hardware = hardware;
    }

    public void setBoard(String board) {
        this.board = board;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setDpi(int dpi) {
        this.dpi = dpi;
    }

    /**
     * Primitive overload: the value is boxed, so the field is never null after this call. An int
     * argument such as setDeviceId(7) widens to long and picks this overload.
     */
    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Boxed overload, the one chosen for a Long or a null argument, so it is the setter that can
     * reset the id to null.
     */
    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    public String getBrand() {
        return brand;
    }

    public int getWidth() {
        return width;
    }

    public String getPlatform() {
        return platform;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public String getBuildId() {
        return buildId;
    }

    public String getDisplay() {
        return display;
    }

    public String getChannel() {
        return channel;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getHardware() {
        return hardware;
    }

    public String getBoard() {
        return board;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getProduct() {
        return product;
    }

    public int getType() {
        return type;
    }

    public String getSerial() {
        return serial;
    }

    public String getMac() {
        return mac;
    }

    public String getImei() {
        return imei;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getModel() {
        return model;
    }

    public int getStatus() {
        return status;
    }

    public int getHeight() {
        return height;
    }

    public int getDpi() {
        return dpi;
    }

    /**
     * Returns null when no id has been set, so unboxing the result into a long then throws
     * NullPointerException.
     */
    public Long getDeviceId() {
        return deviceId;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }
}
