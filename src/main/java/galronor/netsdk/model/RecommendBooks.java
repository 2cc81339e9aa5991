/*
 * Holds one recommended book record as plain fields with getters and setters and no other logic.
 * Values are stored as received. Five flags kept as strings (IsDeleted, IsOnShelf, IsPrivate,
 * IsPublished, IsVirtualProduct) are read back as booleans through ParseUtils.getBoolean, so their
 * setters take strings while their getters return boolean. Two list fields carry nested Content
 * and UserRecommends records.
 */
package galronor.netsdk.model;

import java.io.Serializable;
import java.util.ArrayList;

import galronor.netsdk.ParseUtils;

/**
 * Serializable reaches into the nested lists too: serializing an instance succeeds only if every
 * Content and UserRecommends element is itself serializable.
 */
public class RecommendBooks implements Serializable {
    private String AqrId;
    private int AuditState;
    private String Author;
    private int CommentCount;
    private double CommentScore;
    private String CreateTime;
    private double CurrentPrice;
    private String ExternalId;
    private int FavoriteCount;
    private String FromTableName;
    private long GroupId;
    /**
     * Hot is a string and, unlike the Is flags, gets no boolean conversion in its getter.
     */
    private String Hot;
    private long Id;
    /**
     * Flag fields hold the raw string, and each read goes through ParseUtils.getBoolean. The
     * boolean result therefore depends on that helper's mapping and is recomputed on every call.
     */
    private String IsDeleted;
    private String IsOnShelf;
    private String IsPrivate;
    private String IsPublished;
    private String IsVirtualProduct;
    private String Isbn;
    private String IssueDate;
    private double MarketPrice;
    private long ObjectId;
    private int ObjectType;
    private String OnShelfDate;
    private long ParentId;
    /**
     * publisher is the one field that starts lower-case; its accessors are still getPublisher and
     * setPublisher.
     */
    private String publisher;
    private int ReadCount;
    /**
     * RelationContent and UserRecommends stay null until set. The getters return the stored list
     * itself, so changes made through a getter's result change this object.
     */
    private ArrayList<Content> RelationContent;
    private int SoldCount;
    private String Title;
    private String UpdateTime;
    private int UserRecommendCount;
    private ArrayList<UserRecommends> UserRecommends;
    private int ViewCount;

    public String getAqrId() {
        return AqrId;
    }

    public int getAuditState() {
        return AuditState;
    }

    public String getAuthor() {
        return Author;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public double getCommentScore() {
        return CommentScore;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public double getCurrentPrice() {
        return CurrentPrice;
    }

    public String getExternalId() {
        return ExternalId;
    }

    public int getFavoriteCount() {
        return FavoriteCount;
    }

    public String getFromTableName() {
        return FromTableName;
    }

    public long getGroupId() {
        return GroupId;
    }

    public String getHot() {
        return Hot;
    }

    public long getId() {
        return Id;
    }

    /**
     * Converts on each call rather than caching, so a later setIsDeleted is seen at once.
     */
    public boolean getIsDeleted() {
        return ParseUtils.getBoolean(IsDeleted);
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

    public boolean getIsVirtualProduct() {
        return ParseUtils.getBoolean(this.IsVirtualProduct);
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

    public long getObjectId() {
        return ObjectId;
    }

    public int getObjectType() {
        return ObjectType;
    }

    public String getOnShelfDate() {
        return OnShelfDate;
    }

    public long getParentId() {
        return ParentId;
    }

    public String getPublisher() {
        return publisher;
    }

    public int getReadCount() {
        return ReadCount;
    }

    public ArrayList<Content> getRelationContent() {
        return RelationContent;
    }

    public int getSoldCount() {
        return SoldCount;
    }

    public String getTitle() {
        return Title;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    /**
     * UserRecommendCount is stored on its own; nothing here keeps it equal to the size of the
     * UserRecommends list.
     */
    public int getUserRecommendCount() {
        return UserRecommendCount;
    }

    /**
     * The return type names the model class by its full name; the field of the same name holds
     * that list.
     */
    public ArrayList<galronor.netsdk.model.UserRecommends> getUserRecommends() {
        return UserRecommends;
    }

    public int getViewCount() {
        return ViewCount;
    }

    public void setAqrId(String aqrId) {
        AqrId = aqrId;
    }

    public void setAuditState(int auditState) {
        AuditState = auditState;
    }

    public void setAuthor(String author) {
        Author = author;
    }

    public void setCommentCount(int commentCount) {
        CommentCount = commentCount;
    }

    public void setCommentScore(double commentScore) {
        CommentScore = commentScore;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setCurrentPrice(double currentPrice) {
        CurrentPrice = currentPrice;
    }

    public void setExternalId(String externalId) {
        ExternalId = externalId;
    }

    public void setFavoriteCount(int favoriteCount) {
        FavoriteCount = favoriteCount;
    }

    public void setFromTableName(String fromTableName) {
        FromTableName = fromTableName;
    }

    public void setGroupId(long groupId) {
        GroupId = groupId;
    }

    public void setHot(String hot) {
        Hot = hot;
    }

    public void setId(long id) {
        Id = id;
    }

    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    public void setIsOnShelf(String isOnShelf) {
        IsOnShelf = isOnShelf;
    }

    public void setIsPrivate(String isPrivate) {
        IsPrivate = isPrivate;
    }

    public void setIsPublished(String isPublished) {
        IsPublished = isPublished;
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

    public void setMarketPrice(double marketPrice) {
        MarketPrice = marketPrice;
    }

    public void setObjectId(long objectId) {
        ObjectId = objectId;
    }

    public void setObjectType(int objectType) {
        ObjectType = objectType;
    }

    public void setOnShelfDate(String onShelfDate) {
        OnShelfDate = onShelfDate;
    }

    public void setParentId(long parentId) {
        ParentId = parentId;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setReadCount(int readCount) {
        ReadCount = readCount;
    }
    /**
     * Assigns the given list straight to RelationContent with no copy, so later edits to the
     * caller's list show up here.
     */
    public void setRelationContent (ArrayList<Content> Relation) {
        RelationContent = Relation;
    }
    public void setSoldCount(int soldCount) {
        SoldCount = soldCount;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public void setUserRecommendCount(int userRecommendCount) {
        UserRecommendCount = userRecommendCount;
    }

    /**
     * Stores the given list reference as is; passing null clears it, and getUserRecommends then
     * returns null.
     */
    public void setUserRecommends(ArrayList<galronor.netsdk.model.UserRecommends> userRecommends) {
        UserRecommends = userRecommends;
    }

    public void setViewCount(int viewCount) {
        ViewCount = viewCount;
    }
}
