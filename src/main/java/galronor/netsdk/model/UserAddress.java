/*
 * Holds one user's shipping address as a plain bean, with a getter and setter per field and no
 * other logic. Most fields are strings, and the three ids are primitive longs. The default,
 * deleted and synchronized flags are stored as the raw strings passed to their setters. They
 * become booleans only when read, through ParseUtils.getBoolean, so each of those getters returns
 * a different type than its setter takes.
 */
package galronor.netsdk.model;

import java.io.Serializable;

import galronor.netsdk.ParseUtils;

/**
 * 用户收件地址
 * User shipping address
 */
public class UserAddress implements Serializable {
    private String City;
    private String Country;
    private String DetailedAddress;
    private String District;
    /**
     * Id, FromAddressId and UserId are primitive longs, so an address whose ids were never set
     * reports 0 rather than null, and code cannot tell an unset id from an id of 0.
     */
    private long FromAddressId;
    private long Id; /* 编号 Id */
    private String IsDefault;
    private String IsDeleted;
    private String IsSynchronized;
    private String MobilePhone;
    private String PostCode;
    private String Province;
    private String Reciver;
    private String SynchronizedTime;
    private String Telephone;
    private long UserId;

    public String getCity() {
        return City;
    }

    public String getCountry() {
        return Country;
    }

    public String getDetailedAddress() {
        return DetailedAddress;
    }

    public String getDistrict() {
        return District;
    }

    public long getFromAddressId() {
        return FromAddressId;
    }

    public long getId() {
        return Id;
    }

    /**
     * Converts the stored string on every call rather than caching it, so a later setIsDefault
     * shows at once. What a null or unexpected string yields is decided by ParseUtils.getBoolean.
     */
    public boolean getIsDefault() {
        return ParseUtils.getBoolean(IsDefault);
    }

    public boolean getIsDeleted() {
        return ParseUtils.getBoolean(IsDeleted);
    }

    public boolean getIsSynchronized() {
        return ParseUtils.getBoolean(IsSynchronized);
    }

    public String getMobilePhone() {
        return MobilePhone;
    }

    public String getPostCode() {
        return PostCode;
    }

    public String getProvince() {
        return Province;
    }

    public String getReciver() {
        return Reciver;
    }

    public String getSynchronizedTime() {
        return SynchronizedTime;
    }

    public String getTelephone() {
        return Telephone;
    }

    public long getUserId() {
        return UserId;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public void setCountry(String Country) {
        this.Country = Country;
    }

    public void setDetailedAddress(String DetailedAddress) {
        this.DetailedAddress = DetailedAddress;
    }

    public void setDistrict(String District) {
        this.District = District;
    }

    public void setFromAddressId(long FromAddressId) {
        this.FromAddressId = FromAddressId;
    }

    public void setId(long Id) {
        this.Id = Id;
    }

    /**
     * Takes a String while getIsDefault returns boolean. A value read through the getter must be
     * turned back into text before it can be set again, because the raw string cannot be read from
     * outside.
     */
    public void setIsDefault(String IsDefault) {
        this.IsDefault = IsDefault;
    }

    public void setIsDeleted(String IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    public void setIsSynchronized(String IsSynchronized) {
        this.IsSynchronized = IsSynchronized;
    }

    public void setMobilePhone(String MobilePhone) {
        this.MobilePhone = MobilePhone;
    }

    public void setPostCode(String PostCode) {
        this.PostCode = PostCode;
    }

    public void setProvince(String Province) {
        this.Province = Province;
    }

    public void setReciver(String Reciver) {
        this.Reciver = Reciver;
    }

    public void setSynchronizedTime(String SynchronizedTime) {
        this.SynchronizedTime = SynchronizedTime;
    }

    public void setTelephone(String Telephone) {
        this.Telephone = Telephone;
    }

    public void setUserId(long UserId) {
        this.UserId = UserId;
    }
}
