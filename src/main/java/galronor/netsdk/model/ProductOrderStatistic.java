/*
 * Serializable row of the list that Product.getProductOrderStatistic parses. It holds a product
 * title, an order type, an order count and two BigDecimal amounts. OrderCount starts at zero,
 * while the amounts and strings start as null until set.
 */
package galronor.netsdk.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class ProductOrderStatistic implements Serializable {
    private BigDecimal Amount;
    private int OrderCount = 0;
    private String OrderType;
    private String ProductTitle;
    private BigDecimal TotalAmount;

    public BigDecimal getAmount() {
        return Amount;
    }

    public int getOrderCount() {
        return OrderCount;
    }

    public String getOrderType() {
        return OrderType;
    }

    public String getProductTitle() {
        return ProductTitle;
    }

    public BigDecimal getTotalAmount() {
        return TotalAmount;
    }

    public void setAmount(BigDecimal amount) {
        Amount = amount;
    }

    public void setOrderCount(int orderCount) {
        OrderCount = orderCount;
    }

    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    public void setProductTitle(String productTitle) {
        ProductTitle = productTitle;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        TotalAmount = totalAmount;
    }
}
