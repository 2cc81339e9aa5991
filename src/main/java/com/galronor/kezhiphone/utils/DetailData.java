/*
 * Serializable bag of public fields with JavaBean-style accessors and no logic. Several fields
 * differ only by letter case: Url and url, and Title and title. The accessor names do not map to
 * them evenly, so check which field a getter reads before using it.
 */
package com.galronor.kezhiphone.utils;

import java.io.Serializable;

public class DetailData implements Serializable {
    public boolean isExplicitWord;
    public boolean Success;
    public String aqrIds;
    public String externalId;
    /**
     * getUrl and setUrl use this capitalised field, and the lower-case url field below has its own
     * geturl and seturl.
     */
    public String Url;
    public String SkuExternalId;
    public int PageNumber;
    public String ResourceTitle;
    public String Data;
    public long id;
    /**
     * No accessor reads or writes this lower-case field; it is reachable only directly.
     */
    public String title;
    public String letter;
    public String url;
    public String Title;
    public String accessToken;
    public String refreshToken;
    public int detailType;

    public String getAqrIds() {
        return aqrIds;
    }

    public void setAqrIds(String aqrIds) {
        this.aqrIds = aqrIds;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public int getDetailType() {
        return detailType;
    }

    public void setDetailType(int detailType) {
        this.detailType = detailType;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    /**
     * Reads the capitalised Title field, not the lower-case title field.
     */
    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        this.Url = url;
    }

    /**
     * The lower-case accessor pair for the url field, kept apart from getUrl and setUrl.
     */
    public String geturl() {
        return url;
    }

    public void seturl(String url) {
        this.url = url;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public String getSkuExternalId() {
        return SkuExternalId;
    }

    public void setSkuExternalId(String skuExternalId) {
        SkuExternalId = skuExternalId;
    }

    public int getPageNumber() {
        return PageNumber;
    }

    public void setPageNumber(int pageNumber) {
        PageNumber = pageNumber;
    }

    public String getResourceTitle() {
        return ResourceTitle;
    }

    public void setResourceTitle(String resourceTitle) {
        ResourceTitle = resourceTitle;
    }

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }

    public boolean isExplicitWord() {
        return isExplicitWord;
    }

    public void setExplicitWord(boolean explicitWord) {
        isExplicitWord = explicitWord;
    }


}
