/*
 * Holds a file's authorization data: file id, key, page count, package base url, url, the list of
 * SplitFile pieces and a nested AuthorizeStrategy with usage rules. The outer class only stores
 * and returns these values, and the strategy is reached through getStrategy and setStrategy.
 * Fields start null or zero until they are set.
 */
package galronor.netsdk.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import galronor.netsdk.localbean.SplitFile;

public class AuthorizeCert implements Serializable{

	/**
	 * Explicit 0, the same as Java's default; it stays 0 when no id is set.
	 */
	private long FileId = 0;
	private String Key;
	private long NumberOfPages;
	private String PackageBaseUrl;
	/**
	 * Kept by reference: the list passed to the setter is the one the getter returns, so edits by
	 * either side show here.
	 */
	private ArrayList<SplitFile> SplitFiles;
	/**
	 * The field has the same name as its nested type. In an expression the simple name
	 * AuthorizeStrategy means this field, because Java resolves a name to a variable before a
	 * type; in a declaration it names the type.
	 */
	private AuthorizeStrategy AuthorizeStrategy;
	private String Url;
	public long getFileId() {
		return FileId;
	}
	public String getKey() {
		return Key;
	}
	public long getNumberOfPages() {
		return NumberOfPages;
	}
	public String getPackageBaseUrl() {
		return PackageBaseUrl;
	}
	public ArrayList<SplitFile> getSplitFiles() {
		return SplitFiles;
	}
	/**
	 * The accessors are named after strategy, not the field, so code that finds properties by
	 * getter name sees strategy, while code that reads fields directly sees AuthorizeStrategy.
	 */
	public AuthorizeStrategy getStrategy() {
		return AuthorizeStrategy;
	}
	public String getUrl() {
		return Url;
	}
	public void setFileId(long fileId) {
		FileId = fileId;
	}
	public void setKey(String key) {
		Key = key;
	}
	public void setNumberOfPages(long numberOfPages) {
		NumberOfPages = numberOfPages;
	}
	public void setPackageBaseUrl(String packageBaseUrl) {
		PackageBaseUrl = packageBaseUrl;
	}
	public void setSplitFiles(ArrayList<SplitFile> splitFiles) {
		SplitFiles = splitFiles;
	}
	public void setStrategy(AuthorizeStrategy strategy) {
		AuthorizeStrategy = strategy;
	}
	public void setUrl(String url) {
		Url = url;
	}
	
	
/**
 * Static nested class, so it can be built without an enclosing AuthorizeCert. It implements
 * Serializable so it can be written out with the enclosing certificate.
 */
public static class AuthorizeStrategy implements Serializable {
	/**
	 * Every rule value is text except AllowReadPercentage, which is a double. Nothing here parses
	 * or range-checks them, so counts and times stay in whatever form they were set.
	 */
	private String AllowCopy;
	private String AllowPrintCount;
	private String AllowPrintScreenCount;
	/**
	 * Primitive double, so it reads 0.0 until set and is never null.
	 */
	private double AllowReadPercentage;
	private String AllowVirtualPrintCount;
	private String CreateTime;
	private String CurrentPlayCount;
	private String Description;
	private String EndTime;
	/**
	 * Extra text key/value pairs. The getter returns the stored map itself, so changes a caller
	 * makes show in this object.
	 */
	private HashMap<String,String> ExtendData;
	private String ExternalId;
	private String FirstAuthorizeTime;
	private String FromAuthorizeStrategyId;
	/**
	 * Text here, while the outer class keeps FileId as a long.
	 */
	private String Id;
	private String IpRanges;
	/**
	 * IsDefault, IsDeleted and IsSynchronized stay raw text: unlike Aqr, this class has no getter
	 * that turns them into booleans.
	 */
	private String IsDefault;
	private String IsDeleted;
	private String IsSynchronized;
	private String RequiredValidateTime;
	private String StartTime;
	private String StrategyCode;
	private String SynchronizedTime;
	private String Title;
	private String TotalPlayCount;
	private String UsageType;
	public String getAllowCopy() {
		return AllowCopy;
	}
	public String getAllowPrintCount() {
		return AllowPrintCount;
	}
	public String getAllowPrintScreenCount() {
		return AllowPrintScreenCount;
	}
	public double getAllowReadPercentage() {
		return AllowReadPercentage;
	}
	public String getAllowVirtualPrintCount() {
		return AllowVirtualPrintCount;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public String getCurrentPlayCount() {
		return CurrentPlayCount;
	}
	public String getDescription() {
		return Description;
	}
	public String getEndTime() {
		return EndTime;
	}
	public HashMap<String,String> getExtendData() {
		return ExtendData;
	}
	public String getExternalId() {
		return ExternalId;
	}
	public String getFirstAuthorizeTime() {
		return FirstAuthorizeTime;
	}
	public String getFromAuthorizeStrategyId() {
		return FromAuthorizeStrategyId;
	}
	public String getId() {
		return Id;
	}
	public String getIpRanges() {
		return IpRanges;
	}
	public String getIsDefault() {
		return IsDefault;
	}
	public String getIsDeleted() {
		return IsDeleted;
	}
	public String getIsSynchronized() {
		return IsSynchronized;
	}
	public String getRequiredValidateTime() {
		return RequiredValidateTime;
	}
	public String getStartTime() {
		return StartTime;
	}
	public String getStrategyCode() {
		return StrategyCode;
	}
	public String getSynchronizedTime() {
		return SynchronizedTime;
	}
	public String getTitle() {
		return Title;
	}
	public String getTotalPlayCount() {
		return TotalPlayCount;
	}
	public String getUsageType() {
		return UsageType;
	}
	public void setAllowCopy(String allowCopy) {
		AllowCopy = allowCopy;
	}
	public void setAllowPrintCount(String allowPrintCount) {
		AllowPrintCount = allowPrintCount;
	}
	public void setAllowPrintScreenCount(String allowPrintScreenCount) {
		AllowPrintScreenCount = allowPrintScreenCount;
	}
	/**
	 * Takes any double; nothing here limits it to a range.
	 */
	public void setAllowReadPercentage(double allowReadPercentage) {
		AllowReadPercentage = allowReadPercentage;
	}
	public void setAllowVirtualPrintCount(String allowVirtualPrintCount) {
		AllowVirtualPrintCount = allowVirtualPrintCount;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public void setCurrentPlayCount(String currentPlayCount) {
		CurrentPlayCount = currentPlayCount;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public void setEndTime(String endTime) {
		EndTime = endTime;
	}
	/**
	 * Stores the passed map as it is, including null.
	 */
	public void setExtendData(HashMap<String,String> extendData) {
		ExtendData = extendData;
	}
	public void setExternalId(String externalId) {
		ExternalId = externalId;
	}
	public void setFirstAuthorizeTime(String firstAuthorizeTime) {
		FirstAuthorizeTime = firstAuthorizeTime;
	}
	public void setFromAuthorizeStrategyId(String fromAuthorizeStrategyId) {
		FromAuthorizeStrategyId = fromAuthorizeStrategyId;
	}
	public void setId(String id) {
		Id = id;
	}
	public void setIpRanges(String ipRanges) {
		IpRanges = ipRanges;
	}
	public void setIsDefault(String isDefault) {
		IsDefault = isDefault;
	}
	public void setIsDeleted(String isDeleted) {
		IsDeleted = isDeleted;
	}
	public void setIsSynchronized(String isSynchronized) {
		IsSynchronized = isSynchronized;
	}
	public void setRequiredValidateTime(String requiredValidateTime) {
		RequiredValidateTime = requiredValidateTime;
	}
	public void setStartTime(String startTime) {
		StartTime = startTime;
	}
	public void setStrategyCode(String strategyCode) {
		StrategyCode = strategyCode;
	}
	public void setSynchronizedTime(String synchronizedTime) {
		SynchronizedTime = synchronizedTime;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public void setTotalPlayCount(String totalPlayCount) {
		TotalPlayCount = totalPlayCount;
	}
	public void setUsageType(String usageType) {
		UsageType = usageType;
	}



}
}
