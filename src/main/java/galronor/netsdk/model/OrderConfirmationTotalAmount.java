/*
 * Holds the money figures of an order confirmation: discount, freight, the original and final
 * totals, and the discount strategy applied. Amounts are BigDecimal, so they keep exact decimal
 * digits. Each getter returns the stored object.
 */
package galronor.netsdk.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class OrderConfirmationTotalAmount implements Serializable {
    /**
     * 优惠金额
     */
    private BigDecimal DiscountAmount;
    /**
     * 运费
     */
    private BigDecimal FreightFee;
    /**
     * 原总金额
     */
    private BigDecimal OriginalTotalMoney;
    /**
     * 优惠策略ID
     */
    private long StrategyId = 0;
    /**
     * 优惠策略名称
     */
    private String StrategyName;
    /**
     * 订单总金额
     */
    private BigDecimal TotalMoney;

    public BigDecimal getDiscountAmount() {
        return DiscountAmount;
    }

    /**
     * No amount here is derived from another. Each holds whatever was last set and is null until
     * then.
     */
    public void setDiscountAmount(final BigDecimal discountAmount) {
        this.DiscountAmount = discountAmount;
    }

    public BigDecimal getFreightFee() {
        return FreightFee;
    }

    public void setFreightFee(final BigDecimal freightFee) {
        this.FreightFee = freightFee;
    }

    public BigDecimal getOriginalTotalMoney() {
        return OriginalTotalMoney;
    }

    public void setOriginalTotalMoney(final BigDecimal originalTotalMoney) {
        this.OriginalTotalMoney = originalTotalMoney;
    }

    /**
     * StrategyId is initialized to 0, so it reads 0 until set or parsed.
     */
    public long getStrategyId() {
        return StrategyId;
    }

    public void setStrategyId(final long strategyId) {
        this.StrategyId = strategyId;
    }

    public String getStrategyName() {
        return StrategyName;
    }

    public void setStrategyName(final String strategyName) {
        this.StrategyName = strategyName;
    }

    public BigDecimal getTotalMoney() {
        return TotalMoney;
    }

    public void setTotalMoney(final BigDecimal totalMoney) {
        this.TotalMoney = totalMoney;
    }
}
