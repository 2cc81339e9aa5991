/*
 * Carries one content record as a flat set of private fields, reached through accessors that only
 * read or replace a field, with no checks, conversions or derived values. Identifiers are held as
 * long, most counts as int, prices partly as double and partly as String, and yes/no flags and
 * times as String, so callers parse those themselves. The map fields are stored and returned by
 * reference, so a map taken from a getter is the bean's own map, and edits to it change the bean.
 */
package com.artifex.mupdf.fitz.bean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * No constructor is declared, so the implicit one leaves every numeric field at 0 and every String
 * and map at null. An id that was never set therefore reads as 0, the same as a real 0.
 */
public class KeZhiContent {

    /**
     * 书籍总数（BooksTotal）
     */
    private int BooksTotal;

    /**
     * 视频总数（VideoTotal）
     */
    private int VideoTotal;

	/**
	 * 图片总数（PictureTotal）
	 */
	private int PictureTotal;

	/**
	 * 操作类型（ActionType）
	 */
	private int ActionType;

	/**
	 * 媒体类型（MediaType）
	 */
	private String MediaType;

	/**
	 * 媒体类型描述（MediaTypeDescription）
	 */
	private String MediaTypeDescription;

    /**
     * 内容（Object）
     */
    private HashMap<String, ArrayList<Object>> Object;

    /**
     * 所属应用
     */
    private int AppId;

    /**
     * 用户Id（UserId）
     */
    private long UserId;

    /**
     * 内容Id（ContentId）
     */
    private long ContentId;

    /**
     * 对象Id（ObjectId）
     */
    private long ObjectId;

    /**
     * 对象类型（ObjectType）
     */
    private int ObjectType;

    /**
     * Stored apart from ObjectType. Setting either one leaves the other unchanged, so callers keep
     * the pair in step themselves.
     */
    private String ObjectTypeDescription;

    /**
     * One of several long ids, alongside ContentId, ObjectId, ProductId and others; each has its
     * own accessors, and none is computed from another.
     */
    private long Id;

    /**
     * 父Id（ParentId）
     */
    private long ParentId;

    /**
     * 层次Id（HierarchyId）
     */
    private long HierarchyId;

    /**
     * A long like the other ids; getBookListId returns 0 until setBookListId is called.
     */
    private long BookListId;

    /**
     * 组织Id（OrganizationId）
     */
    private long OrganizationId;

	/**
     * 组织分类Id（GroupId）
     */
    private long GroupId;

    /**
     * 产品Id（ProductId）
     */
    private long ProductId;

	/**
     * 分类Id（CategoryId）
     */
    private String CategoryId;

    /**
     * 名称（Name）
     */
    private String Name;

    /**
     * 说明（Description）
     */
    private String Description;

    /**
     * 摘要 （Abstracts）
     */
    private String Abstracts;

    /**
     * 序号（Number）
     */
    private String Number;

	/**
     * 关键字（Query）
     */
    private String Query;

    /**
     * 标题（Title）
     */
    private String Title;

    /**
     * 作者（Author）
     */
    private String Author;

    /**
     * 出版商（Publisher）
     */
    private String Publisher;

    /**
     * 国际标准书号（ISBN）
     */
    private String Isbn;

    /**
     * 是否上架（IsOnShelf）
     */
    private String IsOnShelf;

    /**
     * 上架日期（OnShelfDate）
     */
    private String OnShelfDate;

    /**
     * 发布日期（PublishDate）
     */
    private String PublishDate;

    /**
     * 出版日期（IssueDate）
     */
    private String IssueDate;

    /**
     * 用户Ip（Ip）
     */
    private String Ip;

    /**
     * Held as a long next to the Ip string. Nothing here converts one into the other, so both are
     * set separately.
     */
    private long IpNumber;

    /**
     * 页数（NumberOfPages）
     */
    private int NumberOfPages;

    /**
     * 是否私有资源（IsPrivate）
     */
    private String IsPrivate;

	/**
     * 是否开放下载（AllowDownLoad）
     */
    private String AllowDownLoad;

    /**
     * 市场价格（MarketPrice）
     */
    private double MarketPrice;

    /**
     * 当前价格（CurrentPrice）
     */
    private double CurrentPrice;

    /**
     * A String, unlike the double MarketPrice and CurrentPrice, so it may hold text that is not a
     * number and must be parsed before any arithmetic.
     */
    private String Price;

    private int Sales;

	/**
     * 贩卖策略（SaleStrategy）
     */
    private String SaleStrategy;

    /**
     * Kept as a String like Price, independent of both double price fields.
     */
    private String PayMoney;

    /**
     * 默认文件Id（DefaultFileId）
     */
    private long DefaultFileId;

    /**
     * 文件外部Id（DataFileExternalId）
     */
    private String DataFileExternalId;

    /**
     * 组织分类外部编号（GroupExternalId）
     */
    private String GroupExternalId;

    /**
     * 数据（Data）
     */
	private HashMap<String, String> Data;

	/**
     * 扩展数据（ExtendData）
     */
	private HashMap<String, String> ExtendData;

    /**
     * 文件大小（FileSize）
     */
    private int FileSize;

    /**
     * 默认文件扩展名（DefaultFileExtension）
     */
    private String DefaultFileExtension;

    /**
     * Separate from DefaultFileExtension; each has its own accessors, and neither is filled from
     * the other.
     */
    private String Extension;

	/**
     * 授权地址（AuthorizeUrl）
     */
    private String AuthorizeUrl;

    /**
     * 开始授权时间（AuthorizeStartTime）
     */
    private String AuthorizeStartTime;

    /**
     * 结束授权时间（AuthorizeEndTime）
     */
    private String AuthorizeEndTime;

    /**
     * 授权数目（AuthorizeCount）
     */
    private int AuthorizeCount;

    /**
     * 加密数目（EncryptCount）
     */
    private int EncryptCount;

    /**
     * 总秒数（TotalSeconds）
     */
    private int TotalSeconds;

    /**
     * 是否发布（IsPublished）
     */
    private String IsPublished;

    /**
     * 是否已同步（IsSynchronized）
     */
    private String IsSynchronized;

    /**
     * 同步时间（SynchronizedTime）
     */
    private String SynchronizedTime;

	/**
     * 推荐数（RecommendNum）
     */
    private int RecommendNum;

    /**
     * 是否推荐（IsRecommend）
     */
    private String IsRecommend;

    /**
     * 层次编号（Hierarchy）
     */
    private String Hierarchy;

    /**
     * 层次Title（HierarchyTitle）
     */
    private String HierarchyTitle;

	/**
     * 层次Name（HierarchyName）
     */
    private String HierarchyName;

    /**
     * A String, while ViewCount, ReadCount and RecordCount are int, so this count needs parsing
     * before comparisons or sums.
     */
    private String Count;

    /**
     * 浏览量（ViewCount）
     */
    private int ViewCount;

	/**
     * 阅读量（ReadCount）
     */
    private int ReadCount;

    /**
     * 记录条数（RecordCount）
     */
    private int RecordCount;

    /**
     * 评论列表（CommentList）
     */
    private HashMap<String, String> CommentList;

    /**
     * 是否点赞（IsFavorite）
     */
    private String IsFavorite;

    /**
     * Also a String count, with the same parsing need as Count.
     */
    private String AdoptionRecommendCount;

    /**
     * 是否已索引（IsIndexed）
     */
    private String IsIndexed;

    /**
     * 外部Id（ExternalId）
     */
    private String ExternalId;

	/**
     * 外部阅读地址（ExternalReadingUrl）
     */
    private String ExternalReadingUrl;

    /**
     * 目录（TableOfContents）
     */
    private String TableOfContents;

    /**
     * 创建时间（CreateTime）
     */
    private String CreateTime;

    /**
     * 更新时间（UpdateTime）
     */
    private String UpdateTime;

    /**
     * 删除时间（DeleteTime）
     */
    private String DeleteTime;

    /**
     * 审核状态（AuditState）
     */
    private byte AuditState;

    /**
     * 审核描述（AuditDescription）
     */
    private String AuditDescription;

    /**
     * 是否删除（IsDeleted）
     */
    private String IsDeleted;

    /**
     * Written only through setIsContainer, since the class declares no getter for it. The same
     * holds for IsVirtualProduct, IsDeleted, IsIndexed, IsOnShelf, IsPublished, IsRecommend,
     * IsSynchronized, IsPrivate, AllowDownLoad and ActionDescription.
     */
    private String IsContainer;

    private String IsVirtualProduct;

    private String AqrId;

    /**
     * 设备标识（DeviceToken）
     */
    private String DeviceToken;

    /**
     * 操作描述（ActionDescription）
     */
    private String ActionDescription;

    /**
     * A long, unlike int totals such as BooksTotal, so it can hold counts above 2,147,483,647.
     */
    private long DeviceCount;

    /**
     * setProcess and setPercentage are independent, so either one can change without the other.
     */
    private String Process;

    /**
     * Stored as given with no range check, so any double, including a negative value or NaN, is
     * kept.
     */
    private double Percentage;

    /**
     * Kept apart from CoverUrl, AuthorizeUrl and ExternalReadingUrl; none is derived from another.
     */
    private String Url;

    private String CoverUrl;

    /**
     * Separate from MediaTypeDescription and ObjectTypeDescription; each description has its own
     * accessors.
     */
    private String TypeDescription;

	/**
	 * A double, so decimal prices are not exact: 0.1 + 0.2 gives 0.30000000000000004, which
	 * matters when summing or comparing prices.
	 */
	public double getMarketPrice() {
		return MarketPrice;
	}

	/**
	 * Stores the value as given; a negative value or NaN is not rejected.
	 */
	public void setMarketPrice(double marketPrice) {
		MarketPrice = marketPrice;
	}

	public double getCurrentPrice() {
		return CurrentPrice;
	}

	/**
	 * Independent of MarketPrice; nothing keeps CurrentPrice at or below it.
	 */
	public void setCurrentPrice(double currentPrice) {
		CurrentPrice = currentPrice;
	}

	/**
	 * The only accessor for IsPrivate. The String is kept as given, with no parsing into a flag.
	 */
	public void setIsPrivate(String isPrivate) {
		IsPrivate = isPrivate;
	}

	public String getDeviceToken() {
		return DeviceToken;
	}

	public long getDeviceCount() {
		return DeviceCount;
	}

	public String getProcess() {
		return Process;
	}

	/**
	 * Changes only Process; Percentage keeps its earlier value.
	 */
	public void setProcess(String process) {
		this.Process = process;
	}

	public double getPercentage() {
		return Percentage;
	}

	public void setPercentage(double percentage) {
		this.Percentage = percentage;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		this.Url = url;
	}

    /**
     * Abstracts, Description and TableOfContents are separate strings; none is built from another.
     */
    public String getAbstracts() {
		return Abstracts;
	}

	public int getActionType() {
		return ActionType;
	}

	public String getAdoptionRecommendCount() {
		return AdoptionRecommendCount;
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

	/**
	 * A byte, so only values from -128 to 127 fit.
	 */
	public byte getAuditState() {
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

	/**
	 * BooksTotal, VideoTotal and PictureTotal are each set one by one; no total is summed from the
	 * others.
	 */
	public int getBooksTotal() {
		return BooksTotal;
	}

	public String getCategoryId() {
		return CategoryId;
	}

	/**
	 * Returns the stored map itself, so adding or removing entries through it changes this bean.
	 * It is null if the map was never set.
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

	/**
	 * CreateTime, UpdateTime and DeleteTime are plain Strings returned in whatever format they
	 * were set; nothing here parses or orders them.
	 */
	public String getCreateTime() {
		return CreateTime;
	}

	/**
	 * Follows the same reference rule as getCommentList: the returned map is the bean's own.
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

	public int getEncryptCount() {
		return EncryptCount;
	}

	/**
	 * Returns the stored ExtendData map itself, not a copy.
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
	 * An int, so sizes up to 2,147,483,647 fit; this class does not fix the unit it counts in.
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
	 * Returns the flag as a String, so callers compare its text rather than test a boolean.
	 */
	public String getIsFavorite() {
		return IsFavorite;
	}

	public String getIsbn() {
		return Isbn;
	}

	public String getIssueDate() {
		return IssueDate;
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
	 * Each list holds plain Object values, so callers cast each entry to the type they expect.
	 * Inside the type argument, Object still names java.lang.Object, because Java resolves type
	 * names apart from the field of that name.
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

	public String getPayMoney() {
		return PayMoney;
	}

	public int getPictureTotal() {
		return PictureTotal;
	}

	/**
	 * Returns the raw string. Text such as "12.50" becomes a number only when the caller parses
	 * it, and Double.parseDouble throws NumberFormatException on text that is not a number.
	 */
	public String getPrice() {
		return Price;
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

	public String getSynchronizedTime() {
		return SynchronizedTime;
	}

	public String getTableOfContents() {
		return TableOfContents;
	}

	public String getTitle() {
		return Title;
	}

	public String getTypeDescription() {
		return TypeDescription;
	}

	public String getUpdateTime() {
		return UpdateTime;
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

	public void setAbstracts(String abstracts) {
		Abstracts = abstracts;
	}
	/**
	 * The only writer of ActionDescription; no getter reads it back.
	 */
	public void setActionDescription(String actionDescription) {
		ActionDescription = actionDescription;
	}
	public void setActionType(int actionType) {
		ActionType = actionType;
	}
	public void setAdoptionRecommendCount(String adoptionRecommendCount) {
		AdoptionRecommendCount = adoptionRecommendCount;
	}
	public void setAllowDownLoad(String allowDownLoad) {
		AllowDownLoad = allowDownLoad;
	}
	public void setAppId(int appId) {
		AppId = appId;
	}
	public void setAqrId(String aqrId) {
		AqrId = aqrId;
	}
	public void setAuditDescription(String auditDescription) {
		AuditDescription = auditDescription;
	}
	/**
	 * Takes a byte, so an int must be cast first: (byte) 200 wraps to -56, because 200 - 256 =
	 * -56.
	 */
	public void setAuditState(byte auditState) {
		AuditState = auditState;
	}
	public void setAuthor(String author) {
		Author = author;
	}
	public void setAuthorizeCount(int authorizeCount) {
		AuthorizeCount = authorizeCount;
	}
	public void setAuthorizeEndTime(String authorizeEndTime) {
		AuthorizeEndTime = authorizeEndTime;
	}
	public void setAuthorizeStartTime(String authorizeStartTime) {
		AuthorizeStartTime = authorizeStartTime;
	}
	public void setAuthorizeUrl(String authorizeUrl) {
		AuthorizeUrl = authorizeUrl;
	}
	public void setBookListId(long bookListId) {
		BookListId = bookListId;
	}
	public void setBooksTotal(int booksTotal) {
		BooksTotal = booksTotal;
	}
	public void setCategoryId(String categoryId) {
		CategoryId = categoryId;
	}
	/**
	 * Keeps the caller's map by reference, so later edits by the caller show through
	 * getCommentList. Null is stored as is.
	 */
	public void setCommentList(HashMap<String, String> commentList) {
		CommentList = commentList;
	}
	public void setContentId(long contentId) {
		ContentId = contentId;
	}
	public void setCount(String count) {
		Count = count;
	}
	public void setCoverUrl(String coverUrl) {
		CoverUrl = coverUrl;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	/**
	 * Stores the map by reference, the same as setCommentList and setExtendData.
	 */
	public void setData(HashMap<String, String> data) {
		Data = data;
	}
	public void setDataFileExternalId(String dataFileExternalId) {
		DataFileExternalId = dataFileExternalId;
	}
	public void setDefaultFileExtension(String defaultFileExtension) {
		DefaultFileExtension = defaultFileExtension;
	}
	public void setDefaultFileId(long defaultFileId) {
		DefaultFileId = defaultFileId;
	}
	public void setDeleteTime(String deleteTime) {
		DeleteTime = deleteTime;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public void setDeviceCount(long deviceCount) {
		DeviceCount = deviceCount;
	}
	public void setDeviceToken(String deviceToken) {
		DeviceToken = deviceToken;
	}
	public void setEncryptCount(int encryptCount) {
		EncryptCount = encryptCount;
	}
	public void setExtendData(HashMap<String, String> extendData) {
		ExtendData = extendData;
	}
	public void setExtension(String extension) {
		Extension = extension;
	}
	public void setExternalId(String externalId) {
		ExternalId = externalId;
	}
	public void setExternalReadingUrl(String externalReadingUrl) {
		ExternalReadingUrl = externalReadingUrl;
	}
	/**
	 * The value is not checked, so a negative size is kept.
	 */
	public void setFileSize(int fileSize) {
		FileSize = fileSize;
	}
	public void setGroupExternalId(String groupExternalId) {
		GroupExternalId = groupExternalId;
	}
	public void setGroupId(long groupId) {
		GroupId = groupId;
	}
	public void setHierarchy(String hierarchy) {
		Hierarchy = hierarchy;
	}
	public void setHierarchyId(long hierarchyId) {
		HierarchyId = hierarchyId;
	}
	public void setHierarchyName(String hierarchyName) {
		HierarchyName = hierarchyName;
	}
	public void setHierarchyTitle(String hierarchyTitle) {
		HierarchyTitle = hierarchyTitle;
	}
	/**
	 * Replaces only Id; ContentId, ObjectId and ParentId are untouched.
	 */
	public void setId(long id) {
		Id = id;
	}
	public void setIp(String ip) {
		Ip = ip;
	}
	/**
	 * Does not update Ip, and setIp does not update this field.
	 */
	public void setIpNumber(long ipNumber) {
		IpNumber = ipNumber;
	}
	public void setIsContainer(String isContainer) {
		IsContainer = isContainer;
	}
	public void setIsDeleted(String isDeleted) {
		IsDeleted = isDeleted;
	}
	public void setIsFavorite(String isFavorite) {
		IsFavorite = isFavorite;
	}
	public void setIsIndexed(String isIndexed) {
		IsIndexed = isIndexed;
	}
	public void setIsOnShelf(String isOnShelf) {
		IsOnShelf = isOnShelf;
	}
	public void setIsPublished(String isPublished) {
		IsPublished = isPublished;
	}
	public void setIsRecommend(String isRecommend) {
		IsRecommend = isRecommend;
	}
	public void setIsSynchronized(String isSynchronized) {
		IsSynchronized = isSynchronized;
	}
	public void setIsVirtualProduct(String isVirtualProduct) {
		IsVirtualProduct = isVirtualProduct;
	}
	public void setIsbn(String isbn) {
		Isbn = isbn;
	}
	public void setIssueDate(String issueDate) {
		IssueDate = issueDate;
	}
	public void setMediaType(String mediaType) {
		MediaType = mediaType;
	}
	public void setMediaTypeDescription(String mediaTypeDescription) {
		MediaTypeDescription = mediaTypeDescription;
	}
	public void setName(String name) {
		Name = name;
	}
	public void setNumber(String number) {
		Number = number;
	}
	public void setNumberOfPages(int numberOfPages) {
		NumberOfPages = numberOfPages;
	}
	/**
	 * Stores the whole map by reference, so entries the caller adds to it later appear in
	 * getObject.
	 */
	public void setObject(HashMap<String, ArrayList<Object>> object) {
		Object = object;
	}
	public void setObjectId(long objectId) {
		ObjectId = objectId;
	}
	public void setObjectType(int objectType) {
		ObjectType = objectType;
	}
	public void setObjectTypeDescription(String objectTypeDescription) {
		ObjectTypeDescription = objectTypeDescription;
	}
	public void setOnShelfDate(String onShelfDate) {
		OnShelfDate = onShelfDate;
	}
	/**
	 * Sets only OrganizationId; GroupId and GroupExternalId are set separately.
	 */
	public void setOrganizationId(long organizationId) {
		OrganizationId = organizationId;
	}
	public void setParentId(long parentId) {
		ParentId = parentId;
	}
	public void setPayMoney(String payMoney) {
		PayMoney = payMoney;
	}
	public void setPictureTotal(int pictureTotal) {
		PictureTotal = pictureTotal;
	}
	/**
	 * Accepts any String, so text such as a currency sign is kept as is, and any parsing is left
	 * to the reader.
	 */
	public void setPrice(String price) {
		Price = price;
	}
	public void setProductId(long productId) {
		ProductId = productId;
	}
	public void setPublishDate(String publishDate) {
		PublishDate = publishDate;
	}
	public void setPublisher(String publisher) {
		Publisher = publisher;
	}
	public void setQuery(String query) {
		Query = query;
	}
	public void setReadCount(int readCount) {
		ReadCount = readCount;
	}
	public void setRecommendNum(int recommendNum) {
		RecommendNum = recommendNum;
	}
	public void setRecordCount(int recordCount) {
		RecordCount = recordCount;
	}
	public void setSaleStrategy(String saleStrategy) {
		SaleStrategy = saleStrategy;
	}
	/**
	 * Any int is kept, including a negative value.
	 */
	public void setSales(int sales) {
		Sales = sales;
	}
	public void setSynchronizedTime(String synchronizedTime) {
		SynchronizedTime = synchronizedTime;
	}
	public void setTableOfContents(String tableOfContents) {
		TableOfContents = tableOfContents;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public void setTypeDescription(String typeDescription) {
		TypeDescription = typeDescription;
	}
	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}
	public void setUserId(long userId) {
		UserId = userId;
	}
	public void setVideoTotal(int videoTotal) {
		VideoTotal = videoTotal;
	}
	public void setViewCount(int viewCount) {
		ViewCount = viewCount;
	}
	/**
	 * The total in whole seconds. For example, 3725 is 1 hour, 2 minutes and 5 seconds (3600 + 120
	 * + 5), a split this class leaves to callers.
	 */
	public int getTotalSeconds() {
		return TotalSeconds;
	}
	/**
	 * An int, so at most 2,147,483,647 seconds fit; a negative value is stored as is.
	 */
	public void setTotalSeconds(int totalSeconds) {
		TotalSeconds = totalSeconds;
	}
}
