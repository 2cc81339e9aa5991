/*
 * A serializable pairing of a list of orders with two money totals, already paid and overall, both
 * held as BigDecimal.
 */
package galronor.netsdk.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

public class OrderWithMoney implements Serializable {

    /**
    * 详情
    */
    private ArrayList<Order> OrderList;
    /**
     * The list is stored and returned by reference, so changes made through either the setter's
     * argument or the getter's result show up in this object.
     */
    public void setOrderList(ArrayList<Order> OrderList) {
        this.OrderList = OrderList;
    }
    public ArrayList<Order> getOrderList() {
        return OrderList;
    }
    /**
    * 已支付金额
    */
    private BigDecimal PaidMoney;
    public void setPaidMoney(BigDecimal PaidMoney) {
        this.PaidMoney = PaidMoney;
    }
    public BigDecimal getPaidMoney() {
        return PaidMoney;
    }
    /**
    * 总的订单金额
    */
    private BigDecimal TotalMoney;
    public void setTotalMoney(BigDecimal TotalMoney) {
        this.TotalMoney = TotalMoney;
    }
    public BigDecimal getTotalMoney() {
        return TotalMoney;
    }
}
