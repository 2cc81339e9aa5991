/*
 * A serializable data holder for one line of an order: the item it refers to, its price, count and
 * subtotal, the owning order, and bookkeeping fields for deletion, sync and creation time. It has
 * no logic beyond plain get/set pairs, except that two flags are stored as strings and turned into
 * booleans only when read.
 */
package galronor.netsdk.model;

import java.io.Serializable;

import galronor.netsdk.ParseUtils;

public class OrderDetail implements Serializable {

    /**
    * 主键id
    */
    private long Id;
    public void setId(long Id) {
        this.Id = Id;
    }
    public long getId() {
        return Id;
    }
    /**
    * 媒体对象类型
    */
    private int ObjectType;
    public void setObjectType(int ObjectType) {
        this.ObjectType = ObjectType;
    }
    public int getObjectType() {
        return ObjectType;
    }
    /**
    * 媒体项目对象Id
    */
    private long ObjectId;
    public void setObjectId(long ObjectId) {
        this.ObjectId = ObjectId;
    }
    public long getObjectId() {
        return ObjectId;
    }
    /**
    * 媒体项目的名称，例如文章名称，课程名称，电子书名称
    */
    private Content Content;
    public void setContent(Content Content) {
        this.Content = Content;
    }
    public Content getContent() {
        return Content;
    }
    /**
    * 媒体项目的类型，例如音频，视频，文章
    */
    private String MediaType;
    public void setMediaType(String MediaType) {
        this.MediaType = MediaType;
    }
    public String getMediaType() {
        return MediaType;
    }
    /**
    * 媒体项目的价格
    */
    private double Price;
    public void setPrice(double Price) {
        this.Price = Price;
    }
    public double getPrice() {
        return Price;
    }
    /**
    * 媒体项目的数量
    */
    private int Count;
    public void setCount(int Count) {
        this.Count = Count;
    }
    public int getCount() {
        return Count;
    }
    /**
    * 小计的金额
    */
    private double TotalMoney;
    /**
     * The subtotal is stored exactly as set, and nothing here computes it from Price and Count. If
     * those change, the caller must update it: Price 12.5 and Count 2 do not become 25 on their
     * own.
     */
    public void setTotalMoney(double TotalMoney) {
        this.TotalMoney = TotalMoney;
    }
    public double getTotalMoney() {
        return TotalMoney;
    }
    /**
    * 所属订单Id
    */
    private long OrderId;
    public void setOrderId(long OrderId) {
        this.OrderId = OrderId;
    }
    public long getOrderId() {
        return OrderId;
    }
    /**
    * ，部分slot中实现了外部Id，部分没有实现
    */
    private String ExternalId;
    public void setExternalId(String ExternalId) {
        this.ExternalId = ExternalId;
    }
    public String getExternalId() {
        return ExternalId;
    }
    /**
    * 是否删除
    */
    private String IsDeleted;
    public void setIsDeleted(String IsDeleted) {
        this.IsDeleted = IsDeleted;
    }
    /**
     * The setter takes the raw string, and the getter returns a boolean produced by
     * ParseUtils.getBoolean on every call. So what is written and what is read have different
     * types, and the string form cannot be read back.
     */
    public boolean getIsDeleted() {
        return ParseUtils.getBoolean(IsDeleted);
    }
    /**
    * 是否同步
    */
    private String IsSynchronized;
    public void setIsSynchronized(String IsSynchronized) {
        this.IsSynchronized = IsSynchronized;
    }
    /**
     * Same string-in, boolean-out pattern as IsDeleted, with the conversion repeated on each read.
     */
    public boolean getIsSynchronized() {
        return ParseUtils.getBoolean(IsSynchronized);
    }
    /**
    * 同步时间
    */
    private String SynchronizedTime;
    public void setSynchronizedTime(String SynchronizedTime) {
        this.SynchronizedTime = SynchronizedTime;
    }
    public String getSynchronizedTime() {
        return SynchronizedTime;
    }
    /**
    * 创建时间
    */
    private String CreateTime;
    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }
    public String getCreateTime() {
        return CreateTime;
    }
}
