/*
 * Holds the three figures shown at the top of the main page: a resource count, a user count and a
 * total amount.
 */
package galronor.netsdk.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 主页显示数据
 */

public class MainPageTopStatistic implements Serializable {
    private int ResourceCount = 0;
    private int UserCount = 0;
    /**
     * Both counts start at 0, but getTotalAmount returns null until setTotalAmount is called.
     */
    private BigDecimal TotalAmount;

    public MainPageTopStatistic() {
    }

    public int getResourceCount() {
        return ResourceCount;
    }

    public BigDecimal getTotalAmount() {
        return TotalAmount;
    }

    public int getUserCount() {
        return UserCount;
    }

    public void setResourceCount(int resourceCount) {
        ResourceCount = resourceCount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        TotalAmount = totalAmount;
    }

    public void setUserCount(int userCount) {
        UserCount = userCount;
    }
}
