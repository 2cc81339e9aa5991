/*
 * Holds one user's profile, contact, account and token fields as a serializable value object with
 * no logic. It has thirty-three fields, each with a getter and a setter, and one constructor that
 * fills them all. Nothing validates or normalises a value, so fields are returned exactly as
 * stored. The tags list is kept by reference rather than copied, so whoever passes it in or reads
 * it shares that very list with this object.
 */
package com.galronor.kezhiphone.entity;

import java.io.Serializable;
import java.util.List;

public class UserInfo2 implements Serializable {
    /**
     * Public, unlike the private constants in the other entities, but it plays the same role:
     * changing it makes previously serialized UserInfo2 data fail to deserialize.
     */
    public static final long serialVersionUID = 5783362238975689691L;

    /**
     * Public primitive, so it reads 0 until set and can never be null, whereas userId is a
     * nullable Long.
     */
    public long rowId;

    /**
     * Three long times with no ordering enforced; updatedAt may end up earlier than createdAt if
     * callers set it so.
     */
    private long createdAt,lastLogin, updatedAt;

    /**
     * Boxed, so getUserId may return null, and unboxing the result without a check throws
     * NullPointerException.
     */
    private Long userId;

    /**
     * A double, so an int argument widens: setWeight(70) stores 70.0.
     */
    private double weight;

    /**
     * Twenty-six Strings, none transient, so serialization writes all of them, token and
     * refreshToken included; each is null until set.
     */
    private String token, refreshToken,avatarUrl, nickname, zone, phone, email, region,
            company, title, department, postCode, occupation, gender, birthday, idNumber, bankCard, hobby, remark,
            signature, website, fax, sign, extra,city,address;

    /**
     * Declared as a List, so the instance serializes only if the list it holds is itself
     * serializable, as an ArrayList is.
     */
    private List<String> tags;

    public UserInfo2() {
    }

    /**
     * Thirty-three positional arguments in their own order, twenty-six of them Strings, so a
     * swapped pair such as phone and email compiles and lands in the wrong fields.
     */
    public UserInfo2(Long userId, long rowId, long createdAt, String nickname, String avatarUrl, String email, List<String> tags, long updatedAt, double weight, String city, String address, String phone, String region, String company, String title, String department, String postCode, String occupation, String gender, String birthday, String idNumber, String bankCard, String hobby, String remark, String signature, String website, String token, String refreshToken, String zone, String fax, String sign, String extra, long lastLogin) {
        this.userId = userId;
        this.rowId = rowId;
        this.createdAt = createdAt;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
        this.email = email;
        // Stores the caller's list itself, so later changes made through the caller's reference
        // show up in this object.
        this.tags = tags;
        this.updatedAt = updatedAt;
        this.weight = weight;
        this.city = city;
        this.address = address;
        this.phone = phone;
        this.region = region;
        this.company = company;
        this.title = title;
        this.department = department;
        this.postCode = postCode;
        this.occupation = occupation;
        this.gender = gender;
        this.birthday = birthday;
        this.idNumber = idNumber;
        this.bankCard = bankCard;
        this.hobby = hobby;
        this.remark = remark;
        this.signature = signature;
        this.website = website;
        this.token = token;
        this.refreshToken = refreshToken;
        this.zone = zone;
        this.fax = fax;
        this.sign = sign;
        this.extra = extra;
        this.lastLogin = lastLogin;
    }

    public String getExtra() {
        return extra;
    }

    public String getPhone() {
        return phone;
    }

    public String getWebsite() {
        return website;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getToken() {
        return token;
    }

    public long getRowId() {
        return rowId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    /**
     * Can change the creation time after construction; nothing makes it write-once.
     */
    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getAddress() {
        return address;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSignature() {
        return signature;
    }

    /**
     * Stored as given; no method here updates lastLogin on its own.
     */
    public void setLastLogin(long lastLogin) {
        this.lastLogin = lastLogin;
    }

    public String getRemark() {
        return remark;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public double getWeight() {
        return weight;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getHobby() {
        return hobby;
    }

    /**
     * Also keeps the list by reference; passing null makes getTags return null.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getGender() {
        return gender;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getFax() {
        return fax;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOccupation() {
        return occupation;
    }

    /**
     * Takes a primitive, so it cannot clear the row id the way setUserId(null) clears userId.
     */
    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getZone() {
        return zone;
    }

    public String getDepartment() {
        return department;
    }

    public String getTitle() {
        return title;
    }

    public String getCompany() {
        return company;
    }

    public String getSign() {
        return sign;
    }

    public String getNickname() {
        return nickname;
    }

    public long getLastLogin() {
        return lastLogin;
    }

    public String getEmail() {
        return email;
    }

    public String getCity() {
        return city;
    }

    /**
     * Returns the stored list itself, so changes made through the result alter this object's tags.
     */
    public List<String> getTags() {
        return tags;
    }

    public String getRegion() {
        return region;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
