/*
 * Holds the properties of one resource record as private fields, each with a public getter and
 * setter. Nothing is checked or derived on write: a setter stores exactly the value or reference
 * it receives, and a getter returns it, so maps passed in stay shared with the caller. Eleven
 * yes/no properties are kept as strings and read back as booleans through ParseUtils.getBoolean,
 * while their setters still take strings. Unset fields keep Java defaults: null for strings and
 * maps, zero for numbers. No call order is required.
 */
package org.geometerplus.android.fbreader.core;

import com.lzy.okserver.ParseUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ResourceInfo {
    /**
     * Primitive counters like this start at 0, which cannot be told apart from a stored zero.
     */
    private int ViewCount;
    private String UpdateTime;
    private long UserId;
    private String TypeDescription;
    private String TableOfContents;
    private String SynchronizedTime;
    private String SaleStrategy;
    /**
     * Data, ExtendData and CommentList are string-to-string maps kept by reference; each stays
     * null until its setter runs.
     */
    private HashMap<String, String> Data;
    private String DataFileExternalId;
    private String DefaultFileExtension;
    private long DefaultFileId;
    private String DeleteTime;
    private String Description;
    private long DeviceCount;
    private String DeviceToken;
    private int EncryptCount;
    private HashMap<String, String> ExtendData;
    private String Extension;
    private String ExternalId;
    private String ExternalReadingUrl;
    /**
     * An int, so the largest size it can hold is 2147483647; a long size has to be narrowed before
     * setFileSize.
     */
    private int FileSize;
    private String GroupExternalId;
    private long GroupId;
    private String Hierarchy;
    private long HierarchyId;
    private String HierarchyName;
    private String HierarchyTitle;
    private long Id;
    private String Ip;
    private long IpNumber;
    /**
     * IsContainer through IsVirtualProduct hold raw strings; all but IsFavorite are exposed only
     * as booleans by their getters.
     */
    private String IsContainer;
    private String IsDeleted;
    private String IsFavorite;
    private String IsIndexed;
    private String IsOnShelf;
    private String IsPrivate;
    private String IsPublished;
    private String IsRecommend;
    private String IsSynchronized;
    private String IsVirtualProduct;
    private String Isbn;
    private String IssueDate;
    /**
     * MarketPrice and CurrentPrice are doubles while Price and PayMoney are strings, so arithmetic
     * across them needs an explicit parse first.
     */
    private double MarketPrice;
    private String MediaType;
    private String MediaTypeDescription;
    private String Name;
    private String Number;
    private int NumberOfPages;
    /**
     * The type argument Object still names java.lang.Object, because a field name does not obscure
     * a type name in a type position; the values are lists of arbitrary objects.
     */
    private HashMap<String, ArrayList<Object>> Object;
    private long ObjectId;
    private int ObjectType;
    private String ObjectTypeDescription;
    private String OnShelfDate;
    private long OrganizationId;
    private long ParentId;
    private String ParentTitle;
    private int PictureTotal;
    private String Price;
    private String Process;
    private long ProductId;
    private String PublishDate;
    private String Publisher;
    private int ReadCount;
    private String Abstracts;
    /**
     * One of three lowercase-named fields with path and cachePath; their accessors still follow
     * the getX and setX pattern.
     */
    private String secretKey;
    private int ActionType;
    private int Sales;
    private String AuthorizeUrl;
    private int AuthorizeCount;
    private String AuthorizeEndTime;
    private String AuthorizeStartTime;
    private double CurrentPrice;
    private String ActionDescription;
    /**
     * Kept as a string, unlike the int counters around it, and returned unparsed.
     */
    private String AdoptionRecommendCount;
    private String AqrId;
    private String CategoryId;
    private String CoverUrl;
    private String Title;
    private int RecommendNum;
    private String Url;
    private HashMap<String, String> CommentList;
    private int BooksTotal;
    private int TotalSeconds;
    private int VideoTotal;
    private String AuditDescription;
    /**
     * A byte, so only values from -128 to 127 fit.
     */
    private byte AuditState;
    private String AllowDownLoad;
    private int AppId;
    private String CreateTime;
    private String Author;
    private long BookListId;
    private long ContentId;
    /**
     * Holds text; nothing converts it to a number on get or set.
     */
    private String Count;
    /**
     * Stored with no range check; whatever the setter receives is returned.
     */
    private double Percentage;
    private String PayMoney;
    private int RecordCount;
    private String path;
    private String Query;
    private String cachePath;

    public String getAbstracts() {
        return Abstracts;
    }

    /**
     * Returns the stored ActionDescription string passed through ParseUtils.getBoolean, so callers
     * never see the text itself.
     */
    public boolean getActionDescription() {
        return ParseUtils.getBoolean(ActionDescription);
    }

    public int getActionType() {
        return ActionType;
    }

    public String getAdoptionRecommendCount() {
        return AdoptionRecommendCount;
    }

    /**
     * Reads AllowDownLoad the same way as getActionDescription, turning the stored string into a
     * boolean.
     */
    public boolean getAllowDownLoad() {
        return ParseUtils.getBoolean(AllowDownLoad);
    }

    public int getAppId() {
        return AppId;
    }

    public String getAqrId() {
        return AqrId;
    }

    public String getAuditDescription() {
        return AuditDescription;
    }

    public byte getAuditState() {
        // Returns the byte as stored; a caller widening it to int gets a negative number for any
        // value stored from a cast above 127.
        return AuditState;
    }

    public String getAuthor() {
        return Author;
    }

    public int getAuthorizeCount() {
        return AuthorizeCount;
    }

    public String getAuthorizeEndTime() {
        return AuthorizeEndTime;
    }

    public String getAuthorizeStartTime() {
        return AuthorizeStartTime;
    }

    public String getAuthorizeUrl() {
        return AuthorizeUrl;
    }

    public long getBookListId() {
        return BookListId;
    }

    public int getBooksTotal() {
        return BooksTotal;
    }

    public String getCachePath() {
        return cachePath;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    /**
     * Returns the stored map itself, not a copy, so changes a caller makes show up in this object.
     */
    public HashMap<String, String> getCommentList() {
        return CommentList;
    }

    public long getContentId() {
        return ContentId;
    }

    public String getCount() {
        return Count;
    }

    public String getCoverUrl() {
        return CoverUrl;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public double getCurrentPrice() {
        return CurrentPrice;
    }

    /**
     * The stored map itself; null if setData was never called.
     */
    public HashMap<String, String> getData() {
        return Data;
    }

    public String getDataFileExternalId() {
        return DataFileExternalId;
    }

    public String getDefaultFileExtension() {
        return DefaultFileExtension;
    }

    public long getDefaultFileId() {
        return DefaultFileId;
    }

    public String getDeleteTime() {
        return DeleteTime;
    }

    public String getDescription() {
        return Description;
    }

    public long getDeviceCount() {
        return DeviceCount;
    }

    public String getDeviceToken() {
        return DeviceToken;
    }

    public int getEncryptCount() {
        return EncryptCount;
    }

    /**
     * Same sharing as getData: the caller and this object see the same map.
     */
    public HashMap<String, String> getExtendData() {
        return ExtendData;
    }

    public String getExtension() {
        return Extension;
    }

    public String getExternalId() {
        return ExternalId;
    }

    public String getExternalReadingUrl() {
        return ExternalReadingUrl;
    }

    /**
     * Returns 0 when no size was set, the same result as a zero-length file.
     */
    public int getFileSize() {
        return FileSize;
    }

    public String getGroupExternalId() {
        return GroupExternalId;
    }

    public long getGroupId() {
        return GroupId;
    }

    public String getHierarchy() {
        return Hierarchy;
    }

    public long getHierarchyId() {
        return HierarchyId;
    }

    public String getHierarchyName() {
        return HierarchyName;
    }

    public String getHierarchyTitle() {
        return HierarchyTitle;
    }

    public long getId() {
        return Id;
    }

    public String getIp() {
        return Ip;
    }

    public long getIpNumber() {
        return IpNumber;
    }

    /**
     * First of nine Is getters that parse their string field to a boolean; a null field is handed
     * to ParseUtils.getBoolean unchanged.
     */
    public boolean getIsContainer() {
        return ParseUtils.getBoolean(IsContainer);
    }

    public boolean getIsDeleted() {
        return ParseUtils.getBoolean(IsDeleted);
    }

    /**
     * Unlike the neighbouring Is getters, this returns the raw string, so callers must interpret
     * it themselves.
     */
    public String getIsFavorite() {
        return IsFavorite;
    }

    public boolean getIsIndexed() {
        return ParseUtils.getBoolean(IsIndexed);
    }

    public boolean getIsOnShelf() {
        return ParseUtils.getBoolean(IsOnShelf);
    }

    public boolean getIsPrivate() {
        return ParseUtils.getBoolean(IsPrivate);
    }

    public boolean getIsPublished() {
        return ParseUtils.getBoolean(IsPublished);
    }

    public boolean getIsRecommend() {
        return ParseUtils.getBoolean(IsRecommend);
    }

    public boolean getIsSynchronized() {
        return ParseUtils.getBoolean(IsSynchronized);
    }

    /**
     * Last of the nine parsed Is getters; its setter below takes the string form.
     */
    public boolean getIsVirtualProduct() {
        return ParseUtils.getBoolean(IsVirtualProduct);
    }

    public String getIsbn() {
        return Isbn;
    }

    public String getIssueDate() {
        return IssueDate;
    }

    public double getMarketPrice() {
        return MarketPrice;
    }

    public String getMediaType() {
        return MediaType;
    }

    public String getMediaTypeDescription() {
        return MediaTypeDescription;
    }

    public String getName() {
        return Name;
    }

    public String getNumber() {
        return Number;
    }

    public int getNumberOfPages() {
        return NumberOfPages;
    }

    /**
     * Returns the map of lists by reference, so both the map and its lists are shared with whoever
     * set them.
     */
    public HashMap<String, ArrayList<Object>> getObject() {
        return Object;
    }

    public long getObjectId() {
        return ObjectId;
    }

    public int getObjectType() {
        return ObjectType;
    }

    public String getObjectTypeDescription() {
        return ObjectTypeDescription;
    }

    public String getOnShelfDate() {
        return OnShelfDate;
    }

    public long getOrganizationId() {
        return OrganizationId;
    }

    public long getParentId() {
        return ParentId;
    }

    public String getParentTitle() {
        return ParentTitle;
    }

    /**
     * Path, Url and cachePath are independent fields; none is derived from another.
     */
    public String getPath() {
        return path;
    }

    public String getPayMoney() {
        return PayMoney;
    }

    /**
     * Returns the double as set; no scale or bounds are applied.
     */
    public double getPercentage() {
        return Percentage;
    }

    public int getPictureTotal() {
        return PictureTotal;
    }

    /**
     * Comes back as text, whereas getMarketPrice and getCurrentPrice return doubles.
     */
    public String getPrice() {
        return Price;
    }

    public String getProcess() {
        return Process;
    }

    public long getProductId() {
        return ProductId;
    }

    public String getPublishDate() {
        return PublishDate;
    }

    public String getPublisher() {
        return Publisher;
    }

    public String getQuery() {
        return Query;
    }

    public int getReadCount() {
        return ReadCount;
    }

    public int getRecommendNum() {
        return RecommendNum;
    }

    public int getRecordCount() {
        return RecordCount;
    }

    public String getSaleStrategy() {
        return SaleStrategy;
    }

    public int getSales() {
        return Sales;
    }

    /**
     * Returned exactly as stored by setSecretKey, with no transformation.
     */
    public String getSecretKey() {
        return secretKey;
    }

    public String getSynchronizedTime() {
        return SynchronizedTime;
    }

    public String getTableOfContents() {
        return TableOfContents;
    }

    public String getTitle() {
        return Title;
    }

    public int getTotalSeconds() {
        return TotalSeconds;
    }

    public String getTypeDescription() {
        return TypeDescription;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public String getUrl() {
        return Url;
    }

    public long getUserId() {
        return UserId;
    }

    public int getVideoTotal() {
        return VideoTotal;
    }

    public int getViewCount() {
        return ViewCount;
    }

    public void setAbstracts(String Abstracts) {
        this.Abstracts = Abstracts;
    }

    /**
     * Stores the string form; what callers later see depends on how ParseUtils.getBoolean treats
     * this text.
     */
    public void setActionDescription(String ActionDescription) {
        this.ActionDescription = ActionDescription;
    }

    public void setActionType(int ActionType) {
        this.ActionType = ActionType;
    }

    public void setAdoptionRecommendCount(String AdoptionRecommendCount) {
        this.AdoptionRecommendCount = AdoptionRecommendCount;
    }

    /**
     * getAllowDownLoad reads this string back as a boolean.
     */
    public void setAllowDownLoad(String AllowDownLoad) {
        this.AllowDownLoad = AllowDownLoad;
    }

    public void setAppId(int AppId) {
        this.AppId = AppId;
    }

    public void setAqrId(String AqrId) {
        this.AqrId = AqrId;
    }

    public void setAuditDescription(String AuditDescription) {
        this.AuditDescription = AuditDescription;
    }

    /**
     * Takes a byte, so a caller holding an int must cast; for example (byte) 130 stores -126,
     * since 130 minus 256 is -126.
     */
    public void setAuditState(byte AuditState) {
        this.AuditState = AuditState;
    }

    public void setAuthor(String Author) {
        this.Author = Author;
    }

    public void setAuthorizeCount(int AuthorizeCount) {
        this.AuthorizeCount = AuthorizeCount;
    }

    public void setAuthorizeEndTime(String AuthorizeEndTime) {
        this.AuthorizeEndTime = AuthorizeEndTime;
    }

    public void setAuthorizeStartTime(String AuthorizeStartTime) {
        this.AuthorizeStartTime = AuthorizeStartTime;
    }

    public void setAuthorizeUrl(String AuthorizeUrl) {
        this.AuthorizeUrl = AuthorizeUrl;
    }

    public void setBookListId(long BookListId) {
        this.BookListId = BookListId;
    }

    public void setBooksTotal(int BooksTotal) {
        this.BooksTotal = BooksTotal;
    }

    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    public void setCategoryId(String CategoryId) {
        this.CategoryId = CategoryId;
    }

    /**
     * Keeps the caller's map reference; later changes to that map are visible through
     * getCommentList.
     */
    public void setCommentList(HashMap<String, String> CommentList) {
        this.CommentList = CommentList;
    }

    public void setContentId(long ContentId) {
        this.ContentId = ContentId;
    }

    public void setCount(String Count) {
        this.Count = Count;
    }

    public void setCoverUrl(String CoverUrl) {
        this.CoverUrl = CoverUrl;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setCurrentPrice(double CurrentPrice) {
        this.CurrentPrice = CurrentPrice;
    }

    /**
     * Passing null clears the map, and getData then returns null.
     */
    public void setData(HashMap<String, String> Data) {
        this.Data = Data;
    }

    public void setDataFileExternalId(String DataFileExternalId) {
        this.DataFileExternalId = DataFileExternalId;
    }

    public void setDefaultFileExtension(String DefaultFileExtension) {
        this.DefaultFileExtension = DefaultFileExtension;
    }

    public void setDefaultFileId(long DefaultFileId) {
        this.DefaultFileId = DefaultFileId;
    }

    public void setDeleteTime(String DeleteTime) {
        this.DeleteTime = DeleteTime;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public void setDeviceCount(long DeviceCount) {
        this.DeviceCount = DeviceCount;
    }

    public void setDeviceToken(String DeviceToken) {
        this.DeviceToken = DeviceToken;
    }

    public void setEncryptCount(int EncryptCount) {
        this.EncryptCount = EncryptCount;
    }

    public void setExtendData(HashMap<String, String> ExtendData) {
        this.ExtendData = ExtendData;
    }

    public void setExtension(String Extension) {
        this.Extension = Extension;
    }

    public void setExternalId(String ExternalId) {
        this.ExternalId = ExternalId;
    }

    public void setExternalReadingUrl(String ExternalReadingUrl) {
        this.ExternalReadingUrl = ExternalReadingUrl;
    }

    /**
     * A long size must be narrowed to int before this call; for example 3000000000 does not fit in
     * an int.
     */
    public void setFileSize(int FileSize) {
        this.FileSize = FileSize;
    }

    public void setGroupExternalId(String GroupExternalId) {
        this.GroupExternalId = GroupExternalId;
    }

    public void setGroupId(long GroupId) {
        this.GroupId = GroupId;
    }

    public void setHierarchy(String Hierarchy) {
        this.Hierarchy = Hierarchy;
    }

    public void setHierarchyId(long HierarchyId) {
        this.HierarchyId = HierarchyId;
    }

    public void setHierarchyName(String HierarchyName) {
        this.HierarchyName = HierarchyName;
    }

    public void setHierarchyTitle(String HierarchyTitle) {
        this.HierarchyTitle = HierarchyTitle;
    }

    public void setId(long Id) {
        this.Id = Id;
    }

    public void setIp(String Ip) {
        this.Ip = Ip;
    }

    public void setIpNumber(long IpNumber) {
        this.IpNumber = IpNumber;
    }

    /**
     * Stores the text that getIsContainer later parses; the other Is setters below work the same
     * way, except that IsFavorite is returned unparsed.
     */
    public void setIsContainer(String IsContainer) {
        this.IsContainer = IsContainer;
    }

    public void setIsDeleted(String IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    public void setIsFavorite(String IsFavorite) {
        this.IsFavorite = IsFavorite;
    }

    public void setIsIndexed(String IsIndexed) {
        this.IsIndexed = IsIndexed;
    }

    public void setIsOnShelf(String IsOnShelf) {
        this.IsOnShelf = IsOnShelf;
    }

    public void setIsPrivate(String IsPrivate) {
        this.IsPrivate = IsPrivate;
    }

    public void setIsPublished(String IsPublished) {
        this.IsPublished = IsPublished;
    }

    public void setIsRecommend(String IsRecommend) {
        this.IsRecommend = IsRecommend;
    }

    public void setIsSynchronized(String IsSynchronized) {
        this.IsSynchronized = IsSynchronized;
    }

    public void setIsVirtualProduct(String IsVirtualProduct) {
        this.IsVirtualProduct = IsVirtualProduct;
    }

    public void setIsbn(String Isbn) {
        this.Isbn = Isbn;
    }

    public void setIssueDate(String IssueDate) {
        this.IssueDate = IssueDate;
    }

    public void setMarketPrice(double MarketPrice) {
        this.MarketPrice = MarketPrice;
    }

    public void setMediaType(String MediaType) {
        this.MediaType = MediaType;
    }

    public void setMediaTypeDescription(String MediaTypeDescription) {
        this.MediaTypeDescription = MediaTypeDescription;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setNumber(String Number) {
        this.Number = Number;
    }

    public void setNumberOfPages(int NumberOfPages) {
        this.NumberOfPages = NumberOfPages;
    }

    /**
     * Keeps the map reference as given; passing null makes getObject return null.
     */
    public void setObject(HashMap<String, ArrayList<Object>> Object) {
        this.Object = Object;
    }

    public void setObjectId(long ObjectId) {
        this.ObjectId = ObjectId;
    }

    public void setObjectType(int ObjectType) {
        this.ObjectType = ObjectType;
    }

    public void setObjectTypeDescription(String ObjectTypeDescription) {
        this.ObjectTypeDescription = ObjectTypeDescription;
    }

    public void setOnShelfDate(String OnShelfDate) {
        this.OnShelfDate = OnShelfDate;
    }

    public void setOrganizationId(long OrganizationId) {
        this.OrganizationId = OrganizationId;
    }

    public void setParentId(long ParentId) {
        this.ParentId = ParentId;
    }

    public void setParentTitle(String ParentTitle) {
        this.ParentTitle = ParentTitle;
    }

    /**
     * Writes the lowercase path field, which is separate from Url and cachePath.
     */
    public void setPath(String path) {
        this.path = path;
    }

    public void setPayMoney(String PayMoney) {
        this.PayMoney = PayMoney;
    }

    public void setPercentage(double Percentage) {
        this.Percentage = Percentage;
    }

    public void setPictureTotal(int PictureTotal) {
        this.PictureTotal = PictureTotal;
    }

    /**
     * Accepts any string; nothing checks that it parses as a number.
     */
    public void setPrice(String Price) {
        this.Price = Price;
    }

    public void setProcess(String Process) {
        this.Process = Process;
    }

    public void setProductId(long ProductId) {
        this.ProductId = ProductId;
    }

    public void setPublishDate(String PublishDate) {
        this.PublishDate = PublishDate;
    }

    public void setPublisher(String Publisher) {
        this.Publisher = Publisher;
    }

    public void setQuery(String Query) {
        this.Query = Query;
    }

    public void setReadCount(int ReadCount) {
        this.ReadCount = ReadCount;
    }

    public void setRecommendNum(int RecommendNum) {
        this.RecommendNum = RecommendNum;
    }

    public void setRecordCount(int RecordCount) {
        this.RecordCount = RecordCount;
    }

    public void setSaleStrategy(String SaleStrategy) {
        this.SaleStrategy = SaleStrategy;
    }

    public void setSales(int Sales) {
        this.Sales = Sales;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setSynchronizedTime(String SynchronizedTime) {
        this.SynchronizedTime = SynchronizedTime;
    }

    public void setTableOfContents(String TableOfContents) {
        this.TableOfContents = TableOfContents;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setTotalSeconds(int TotalSeconds) {
        this.TotalSeconds = TotalSeconds;
    }

    public void setTypeDescription(String TypeDescription) {
        this.TypeDescription = TypeDescription;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public void setUserId(long UserId) {
        this.UserId = UserId;
    }

    public void setVideoTotal(int VideoTotal) {
        this.VideoTotal = VideoTotal;
    }

    /**
     * Like every setter here, it overwrites the field with no check, so setting a value twice
     * keeps only the later one.
     */
    public void setViewCount(int ViewCount) {
        this.ViewCount = ViewCount;
    }

}
