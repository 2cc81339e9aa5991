/*
 * Serializable holder for one authorization result, parsed by Gson from server JSON inside a
 * BaseResponse. Field names are the JSON keys as written, because Gson matches fields by name by
 * default; a missing key leaves the field's initial value. The nested AuthorizeStrategy carries
 * the usage terms, held mostly as text. Two pairs of accessors read and write the same strategy
 * field.
 */
package com.lzy.okserver.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class AuthorizeCert implements Serializable{
        /**
         * Stays 0 when the JSON has no FileId.
         */
        private long FileId = 0;
        private String Key;
        private String FileFormat;
        private String Url;
        /**
         * Null when the key is absent; the getter returns this same list, so changes made by a
         * caller alter this certificate.
         */
        private ArrayList<SplitFile> SplitFiles;
        private String PackageBaseUrl;
    /**
     * JSON key IsFullTextSearch, reached through isFullTextSearch and setFullTextSearch.
     */
    private boolean IsFullTextSearch;

    /**
     * Stays 0 when absent. Its setter stores whatever value it is given here, whatever its
     * parameter is called.
     */
    private  long  NumberOfPages;
    /**
     * JSON key isLocked, unlike the capitalised keys around it. It stays true unless the JSON or a
     * setter sets it false.
     */
    private boolean isLocked = true;

        /**授权策略**/
        private AuthorizeStrategy AuthorizeStrategy;

    /**
     * Defaults to false when the response omits it.
     */
    private boolean RequireAccessToken;
    public boolean isRequireAccessToken() {
        return RequireAccessToken;
    }

    public void setRequireAccessToken(boolean requireAccessToken) {
        this.RequireAccessToken = requireAccessToken;
    }

    /**
     * getAuthorizeStrategy/setAuthorizeStrategy and getStrategy/setStrategy all touch this one
     * field, so a value set through either pair shows through the other.
     */
    public AuthorizeStrategy getAuthorizeStrategy() {
        return AuthorizeStrategy;
    }

    public void setAuthorizeStrategy(AuthorizeStrategy strategy) {
        this.AuthorizeStrategy = strategy;
    }

    public AuthorizeStrategy getStrategy() {
            return AuthorizeStrategy;
        }

        public void setStrategy(AuthorizeStrategy strategy) {
            this.AuthorizeStrategy = strategy;
        }

        public String getPackageBaseUrl() {
            return PackageBaseUrl;
        }

        public void setPackageBaseUrl(String packageBaseUrl) {
            this.PackageBaseUrl = packageBaseUrl;
        }

        public long getFileId() {
        return FileId;
    }

    public void setFileId(long fileId) {
        this.FileId = fileId;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        this.Key = key;
    }

    public String getFileFormat() {
        return FileFormat;
    }

    public void setFileFormat(String fileFormat) {
        this.FileFormat = fileFormat;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        this.Url = url;
    }

    public ArrayList<SplitFile> getSplitFiles() {
        return SplitFiles;
    }

    public void setSplitFiles(ArrayList<SplitFile> splitFiles) {
        this.SplitFiles = splitFiles;
    }


    public boolean isFullTextSearch() {
        return IsFullTextSearch;
    }

    public void setFullTextSearch(boolean isFullTextSearch) {
        this.IsFullTextSearch = isFullTextSearch;
    }


    public long getNumberOfPages() {
        return NumberOfPages;
    }

    public void setNumberOfPages(long currentPage) {
        this.NumberOfPages = currentPage;
    }


    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }


/**
 * Usage terms for a certificate. Only AllowReadPercentage is numeric; counts, flags and times are
 * kept exactly as text and are not parsed or checked here, so callers convert them themselves.
 * Static and Serializable, so it is saved together with its AuthorizeCert.
 */
public static class AuthorizeStrategy implements Serializable {

    /**
     * Kept as text, so it is read as whatever string the server sent.
     */
    private String AllowCopy;

    /**
     * A count held as a string; turning it into a number is left to the reader.
     */
    private String AllowPrintCount;

    private String AllowPrintScreenCount;

    /**
     * The only numeric term. It is 0.0 when the JSON lacks it, and no range is enforced here.
     */
    private double AllowReadPercentage;

    private String AllowVirtualPrintCount;

    /**
     * Times are raw strings, with no format or ordering against StartTime or EndTime applied here.
     */
    private String CreateTime;

    /**
     * Stored as text, like TotalPlayCount; nothing here compares the two.
     */
    private String CurrentPlayCount;

    private String Description;

    private String EndTime;

    /**
     * Null when absent. getExtendData hands back this same map, so edits by a caller change the
     * strategy.
     */
    private HashMap<String,String> ExtendData;

    private String ExternalId;

    private String FirstAuthorizeTime;

    private String FromAuthorizeStrategyId;

    private String Id;

    private String IpRanges;

    /**
     * Flags such as IsDefault, IsDeleted and IsSynchronized are strings, not booleans, so a test
     * has to compare text.
     */
    private String IsDefault;

    private String IsDeleted;

    private String IsSynchronized;

    private String RealityReadPercentage;

    private String RequiredValidateTime;

    /**
     * StartTime and EndTime are plain strings; no parsing or ordering between them is done in this
     * class.
     */
    private String StartTime;

    private String StrategyCode;

    private String SynchronizedTime;

    private String Title;

    private String TotalPlayCount;

    private String UsageType;

    public String getAllowCopy() {
        return this.AllowCopy;
    }

    public void setAllowCopy(String AllowCopy) {
        this.AllowCopy = AllowCopy;
    }

    public String getAllowPrintCount() {
        return this.AllowPrintCount;
    }

    public void setAllowPrintCount(String AllowPrintCount) {
        this.AllowPrintCount = AllowPrintCount;
    }

    public String getAllowPrintScreenCount() {
        return this.AllowPrintScreenCount;
    }

    public void setAllowPrintScreenCount(String AllowPrintScreenCount) {
        this.AllowPrintScreenCount = AllowPrintScreenCount;
    }

    public double getAllowReadPercentage() {
        return this.AllowReadPercentage;
    }

    public void setAllowReadPercentage(double AllowReadPercentage) {
        this.AllowReadPercentage = AllowReadPercentage;
    }

    public String getAllowVirtualPrintCount() {
        return this.AllowVirtualPrintCount;
    }

    public void setAllowVirtualPrintCount(String AllowVirtualPrintCount) {
        this.AllowVirtualPrintCount = AllowVirtualPrintCount;
    }

    public String getCreateTime() {
        return this.CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getCurrentPlayCount() {
        return this.CurrentPlayCount;
    }

    public void setCurrentPlayCount(String CurrentPlayCount) {
        this.CurrentPlayCount = CurrentPlayCount;
    }

    public String getDescription() {
        return this.Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getEndTime() {
        return this.EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    /**
     * Returns the stored map itself, not a copy.
     */
    public HashMap<String, String> getExtendData() {
        return this.ExtendData;
    }

    public void setExtendData(HashMap<String, String> ExtendData) {
        this.ExtendData = ExtendData;
    }

    public String getExternalId() {
        return this.ExternalId;
    }

    public void setExternalId(String ExternalId) {
        this.ExternalId = ExternalId;
    }

    public String getFirstAuthorizeTime() {
        return this.FirstAuthorizeTime;
    }

    public void setFirstAuthorizeTime(String FirstAuthorizeTime) {
        this.FirstAuthorizeTime = FirstAuthorizeTime;
    }

    public String getFromAuthorizeStrategyId() {
        return this.FromAuthorizeStrategyId;
    }

    public void setFromAuthorizeStrategyId(String FromAuthorizeStrategyId) {
        this.FromAuthorizeStrategyId = FromAuthorizeStrategyId;
    }

    public String getId() {
        return this.Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getIpRanges() {
        return this.IpRanges;
    }

    public void setIpRanges(String IpRanges) {
        this.IpRanges = IpRanges;
    }

    public String getIsDefault() {
        return this.IsDefault;
    }

    public void setIsDefault(String IsDefault) {
        this.IsDefault = IsDefault;
    }

    public String getIsDeleted() {
        return this.IsDeleted;
    }

    public void setIsDeleted(String IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    public String getIsSynchronized() {
        return this.IsSynchronized;
    }

    public void setIsSynchronized(String IsSynchronized) {
        this.IsSynchronized = IsSynchronized;
    }

    public String getRealityReadPercentage() {
        return this.RealityReadPercentage;
    }

    public void setRealityReadPercentage(String RealityReadPercentage) {
        this.RealityReadPercentage = RealityReadPercentage;
    }

    public String getRequiredValidateTime() {
        return this.RequiredValidateTime;
    }

    public void setRequiredValidateTime(String RequiredValidateTime) {
        this.RequiredValidateTime = RequiredValidateTime;
    }

    public String getStartTime() {
        return this.StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public String getStrategyCode() {
        return this.StrategyCode;
    }

    public void setStrategyCode(String StrategyCode) {
        this.StrategyCode = StrategyCode;
    }

    public String getSynchronizedTime() {
        return this.SynchronizedTime;
    }

    public void setSynchronizedTime(String SynchronizedTime) {
        this.SynchronizedTime = SynchronizedTime;
    }

    public String getTitle() {
        return this.Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getTotalPlayCount() {
        return this.TotalPlayCount;
    }

    public void setTotalPlayCount(String TotalPlayCount) {
        this.TotalPlayCount = TotalPlayCount;
    }

    public String getUsageType() {
        return this.UsageType;
    }

    public void setUsageType(String UsageType) {
        this.UsageType = UsageType;
    }
}


}
