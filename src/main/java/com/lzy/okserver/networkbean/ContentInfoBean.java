/*
 * Holds one content record as private fields, each with a getter that returns the stored value and
 * a setter that stores its argument unchanged. The fields mix scalar values, one nested
 * ObjectCounterBean and several lists of strings, numbers and nested beans. Nothing is computed,
 * checked or kept consistent between fields, so the object holds exactly what was last set. It
 * implements Serializable, and so does ObjectCounterBean, so a record can be serialized with its
 * counter inside; the element types of any non-empty list must also be serializable for that to
 * succeed.
 */
package com.lzy.okserver.networkbean;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one creates the object and every field
 * starts at its Java default: 0 for numbers, null for strings, for the lists and for the counter.
 */
public class ContentInfoBean implements Serializable {

    /**
     * An int field that was never set reads as 0, the same as one set to 0, so these getters
     * cannot tell a missing value from a zero; this holds for AuditState, ContentType and the
     * Is-prefixed fields as well.
     */
    private int AqrId;
    private int AuditState;
    private String Author;
    private int ContainVedio;
    private int ContentType;
    private String CoverUrl;
    private String CreateTime;
    private String ExternalId;
    /**
     * Id is a long, while ParentId, ShopId and UserId are int, so storing an Id into one of those
     * needs an explicit cast. A value above 2,147,483,647 wraps, for example 3,000,000,000 becomes
     * -1,294,967,296.
     */
    private long Id;
    private int IsContainer;
    private int IsDeleted;
    private int IsIndexed;
    private int IsOnShelf;
    private int IsPrivate;
    private int IsPublished;
    /**
     * Prices are doubles, so a price such as 19.9 is held as the nearest binary fraction; round to
     * the needed decimal places when formatting or comparing MinPrice with MaxPrice.
     */
    private double MaxPrice;
    private double MinPrice;
    private int NumberOfPages;
    /**
     * Starts as null and stays null unless set, so code that reads counters through
     * getObjectCounter() must check for null before calling its getters.
     */
    private ObjectCounterBean ObjectCounter;
    private int ObjectTypeId;
    private int ParentId;
    private String Publisher;
    private int ShopId;
    private String Title;
    private String UpdateTime;
    private int UserId;
    private int UserType;
    private int ViewNumber;
    /**
     * Every list field starts as null rather than empty, so check for null before iterating or
     * calling size().
     */
    private List<String> Authors;
    private List<String> FlatPropertyValue;
    private List<String> ObjectRelations;
    /**
     * OrderIds holds Long while OrganizationIds holds Integer, so a lookup must box the matching
     * type. getOrderIds().contains(5) boxes 5 as an Integer, which never equals a Long, and
     * returns false, whereas contains(5L) matches.
     */
    private List<Long> OrderIds;
    private List<Integer> OrganizationIds;
    private List<String> ProductIds;
    private List<PropertyValuesBean> PropertyValues;
    private List<SkusBean> Skus;
    private List<String> UserAnswers;
    private List<UserInteractivesBean> UserInteractives;

    public int getAqrId() {
        return AqrId;
    }

    public void setAqrId(int AqrId) {
        this.AqrId = AqrId;
    }

    public int getAuditState() {
        return AuditState;
    }

    public void setAuditState(int AuditState) {
        this.AuditState = AuditState;
    }

    public String getAuthor() {
        return Author;
    }

    public void setAuthor(String Author) {
        this.Author = Author;
    }

    public int getContainVedio() {
        return ContainVedio;
    }

    public void setContainVedio(int ContainVedio) {
        this.ContainVedio = ContainVedio;
    }

    public int getContentType() {
        return ContentType;
    }

    public void setContentType(int ContentType) {
        this.ContentType = ContentType;
    }

    public String getCoverUrl() {
        return CoverUrl;
    }

    public void setCoverUrl(String CoverUrl) {
        this.CoverUrl = CoverUrl;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getExternalId() {
        return ExternalId;
    }

    public void setExternalId(String ExternalId) {
        this.ExternalId = ExternalId;
    }

    public long getId() {
        return Id;
    }

    public void setId(long Id) {
        this.Id = Id;
    }

    public int getIsContainer() {
        return IsContainer;
    }

    public void setIsContainer(int IsContainer) {
        this.IsContainer = IsContainer;
    }

    public int getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(int IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    public int getIsIndexed() {
        return IsIndexed;
    }

    public void setIsIndexed(int IsIndexed) {
        this.IsIndexed = IsIndexed;
    }

    public int getIsOnShelf() {
        return IsOnShelf;
    }

    public void setIsOnShelf(int IsOnShelf) {
        this.IsOnShelf = IsOnShelf;
    }

    public int getIsPrivate() {
        return IsPrivate;
    }

    public void setIsPrivate(int IsPrivate) {
        this.IsPrivate = IsPrivate;
    }

    public int getIsPublished() {
        return IsPublished;
    }

    public void setIsPublished(int IsPublished) {
        this.IsPublished = IsPublished;
    }

    public double getMaxPrice() {
        return MaxPrice;
    }

    public void setMaxPrice(double MaxPrice) {
        this.MaxPrice = MaxPrice;
    }

    public double getMinPrice() {
        return MinPrice;
    }

    public void setMinPrice(double MinPrice) {
        this.MinPrice = MinPrice;
    }

    public int getNumberOfPages() {
        return NumberOfPages;
    }

    public void setNumberOfPages(int NumberOfPages) {
        this.NumberOfPages = NumberOfPages;
    }

    /**
     * Returns the nested counter itself, so changing its values through this reference changes
     * what this record holds.
     */
    public ObjectCounterBean getObjectCounter() {
        return ObjectCounter;
    }

    public void setObjectCounter(ObjectCounterBean ObjectCounter) {
        this.ObjectCounter = ObjectCounter;
    }

    public int getObjectTypeId() {
        return ObjectTypeId;
    }

    public void setObjectTypeId(int ObjectTypeId) {
        this.ObjectTypeId = ObjectTypeId;
    }

    public int getParentId() {
        return ParentId;
    }

    public void setParentId(int ParentId) {
        this.ParentId = ParentId;
    }

    public String getPublisher() {
        return Publisher;
    }

    public void setPublisher(String Publisher) {
        this.Publisher = Publisher;
    }

    public int getShopId() {
        return ShopId;
    }

    public void setShopId(int ShopId) {
        this.ShopId = ShopId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int UserType) {
        this.UserType = UserType;
    }

    public int getViewNumber() {
        return ViewNumber;
    }

    public void setViewNumber(int ViewNumber) {
        this.ViewNumber = ViewNumber;
    }

    /**
     * Returns the stored list, not a copy, so adding to or clearing the result changes this
     * record; each list getter below behaves the same way.
     */
    public List<String> getAuthors() {
        return Authors;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list are seen
     * through getAuthors().
     */
    public void setAuthors(List<String> Authors) {
        this.Authors = Authors;
    }

    public List<String> getFlatPropertyValue() {
        return FlatPropertyValue;
    }

    public void setFlatPropertyValue(List<String> FlatPropertyValue) {
        this.FlatPropertyValue = FlatPropertyValue;
    }

    public List<String> getObjectRelations() {
        return ObjectRelations;
    }

    public void setObjectRelations(List<String> ObjectRelations) {
        this.ObjectRelations = ObjectRelations;
    }

    public List<Long> getOrderIds() {
        return OrderIds;
    }

    public void setOrderIds(List<Long> OrderIds) {
        this.OrderIds = OrderIds;
    }

    public List<Integer> getOrganizationIds() {
        return OrganizationIds;
    }

    public void setOrganizationIds(List<Integer> OrganizationIds) {
        this.OrganizationIds = OrganizationIds;
    }

    public List<String> getProductIds() {
        return ProductIds;
    }

    public void setProductIds(List<String> ProductIds) {
        this.ProductIds = ProductIds;
    }

    public List<PropertyValuesBean> getPropertyValues() {
        return PropertyValues;
    }

    public void setPropertyValues(List<PropertyValuesBean> PropertyValues) {
        this.PropertyValues = PropertyValues;
    }

    public List<SkusBean> getSkus() {
        return Skus;
    }

    public void setSkus(List<SkusBean> Skus) {
        this.Skus = Skus;
    }

    public List<String> getUserAnswers() {
        return UserAnswers;
    }

    public void setUserAnswers(List<String> UserAnswers) {
        this.UserAnswers = UserAnswers;
    }

    public List<UserInteractivesBean> getUserInteractives() {
        return UserInteractives;
    }

    public void setUserInteractives(List<UserInteractivesBean> UserInteractives) {
        this.UserInteractives = UserInteractives;
    }

}
