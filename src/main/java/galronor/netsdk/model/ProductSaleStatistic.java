/*
 * Serializable item of the list that Product.getProductSaleStatistics parses. It holds a product's
 * name and id, a count in ToalObjectCount and a BigDecimal TotalAmount. The two numeric counters
 * start at zero and TotalAmount at null.
 */
package galronor.netsdk.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class ProductSaleStatistic implements Serializable {
    private String Name;
    private long ProductId = 0;
    private int ToalObjectCount = 0 ;
    private BigDecimal TotalAmount;

    public String getName() {
        return Name;
    }

    public long getProductId() {
        return ProductId;
    }

    public int getToalObjectCount() {
        return ToalObjectCount;
    }

    public BigDecimal getTotalAmount() {
        return TotalAmount;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setProductId(long productId) {
        ProductId = productId;
    }

    public void setToalObjectCount(int toalObjectCount) {
        ToalObjectCount = toalObjectCount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        TotalAmount = totalAmount;
    }
}
