/*
 * Holds one sale item as a plain data object, with getters and setters and no parsing or network
 * calls of its own. Prices are BigDecimal, so amounts keep exact decimal digits, and ExtendData
 * carries extra string key/value pairs.
 */
package galronor.netsdk.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;

public class SaleItem implements Serializable {

    private String CreateTime;
    /**
     * Both price fields stay null until set. Compare them with compareTo rather than equals,
     * because BigDecimal.equals treats 1.0 and 1.00 as different values.
     */
    private BigDecimal CurrentPrice;
    /**
     * Null until set. getExtendData returns this same map object, so changes made through it alter
     * the item.
     */
    private HashMap<String, String> ExtendData;
    private long Id;
    /**
     * The boolean and numeric fields start as false or 0 until a setter or the parser fills them.
     */
    private boolean IsVirtualProduct;
    private int ItemObjectType;
    private String ItemObjectTypeDescription;
    private BigDecimal MarketPrice;
    private long SaleStrategyId;
    private long SourceObjectId;
    /**
     * setStock stores any int as given, including negative values, because no range check is
     * applied.
     */
    private int Stock;
    private String Title;

    public String getCreateTime() {
        return CreateTime;
    }

    public BigDecimal getCurrentPrice() {
        return CurrentPrice;
    }

    /**
     * Hands out the stored reference instead of a copy, so callers share the map with this item.
     */
    public HashMap<String, String> getExtendData() {
        return ExtendData;
    }

    public long getId() {
        return Id;
    }

    public boolean getIsVirtualProduct() {
        return IsVirtualProduct;
    }

    public int getItemObjectType() {
        return ItemObjectType;
    }

    public String getItemObjectTypeDescription() {
        return ItemObjectTypeDescription;
    }

    public BigDecimal getMarketPrice() {
        return MarketPrice;
    }

    public long getSaleStrategyId() {
        return SaleStrategyId;
    }

    public long getSourceObjectId() {
        return SourceObjectId;
    }

    public int getStock() {
        return Stock;
    }

    public String getTitle() {
        return Title;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setCurrentPrice(BigDecimal currentPrice) {
        CurrentPrice = currentPrice;
    }

    public void setExtendData(HashMap<String, String> extendData) {
        ExtendData = extendData;
    }

    public void setId(long id) {
        Id = id;
    }

    public void setIsVirtualProduct(boolean isVirtualProduct) {
        IsVirtualProduct = isVirtualProduct;
    }

    public void setItemObjectType(int itemObjectType) {
        ItemObjectType = itemObjectType;
    }

    public void setItemObjectTypeDescription(String itemObjectTypeDescription) {
        ItemObjectTypeDescription = itemObjectTypeDescription;
    }

    public void setMarketPrice(BigDecimal marketPrice) {
        MarketPrice = marketPrice;
    }

    public void setSaleStrategyId(long saleStrategyId) {
        SaleStrategyId = saleStrategyId;
    }

    public void setSourceObjectId(long sourceObjectId) {
        SourceObjectId = sourceObjectId;
    }

    public void setStock(int stock) {
        Stock = stock;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
