/*
 * A serializable record of the delivery address attached to an order: recipient name, two phone
 * numbers, a country, province, city, district and street breakdown, and a postcode, plus the ids
 * of the order and user it belongs to. Every field is private and reached only through a plain
 * setter and getter, with no checks or conversion.
 */
package galronor.netsdk.model;

import java.io.Serializable;

public class OrderReciverAddress implements Serializable {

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
    * 收货人姓名
    */
    private String Reciver;
    public void setReciver(String Reciver) {
        this.Reciver = Reciver;
    }
    public String getReciver() {
        return Reciver;
    }
    /**
    * 收货人手机号码
    */
    private String MobilePhone;
    /**
     * Phone numbers and the postcode are kept as String, so leading zeros, plus signs and
     * separators are preserved as given; no format is checked.
     */
    public void setMobilePhone(String MobilePhone) {
        this.MobilePhone = MobilePhone;
    }
    public String getMobilePhone() {
        return MobilePhone;
    }
    /**
    * 收货人固定电话
    */
    private String Telephone;
    public void setTelephone(String Telephone) {
        this.Telephone = Telephone;
    }
    public String getTelephone() {
        return Telephone;
    }
    /**
    * 收货人国家
    */
    private String Country;
    public void setCountry(String Country) {
        this.Country = Country;
    }
    public String getCountry() {
        return Country;
    }
    /**
    * 收货人省份
    */
    private String Province;
    public void setProvince(String Province) {
        this.Province = Province;
    }
    public String getProvince() {
        return Province;
    }
    /**
    * 收货人城市
    */
    private String City;
    public void setCity(String City) {
        this.City = City;
    }
    public String getCity() {
        return City;
    }
    /**
    * 收货人区/县
    */
    private String District;
    public void setDistrict(String District) {
        this.District = District;
    }
    public String getDistrict() {
        return District;
    }
    /**
    * 收货人详细地址
    */
    private String DetailedAddress;
    public void setDetailedAddress(String DetailedAddress) {
        this.DetailedAddress = DetailedAddress;
    }
    public String getDetailedAddress() {
        return DetailedAddress;
    }
    /**
    * 收货人邮政编码
    */
    private String PostCode;
    public void setPostCode(String PostCode) {
        this.PostCode = PostCode;
    }
    public String getPostCode() {
        return PostCode;
    }
    /**
    * 所属订单Id
    */
    private long OrderId;
    /**
     * Links this address to its order by id only; the order object itself is not held here, and an
     * unset value reads as 0.
     */
    public void setOrderId(long OrderId) {
        this.OrderId = OrderId;
    }
    public long getOrderId() {
        return OrderId;
    }
    /**
    * 所属用户Id
    */
    private long UserId;
    /**
     * Like OrderId, an unset UserId reads back as 0 rather than null, since it is a primitive
     * long.
     */
    public void setUserId(long UserId) {
        this.UserId = UserId;
    }
    public long getUserId() {
        return UserId;
    }
}
