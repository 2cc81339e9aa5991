package galronor.netsdk;

import java.util.ArrayList;

/**
 * Unlike DataList, this is not Serializable. Gson maps the JSON keys ItemList and TotalAmount to
 * these fields by name.
 */
public class DataStatistic<T>{

    private ArrayList<T> ItemList;
    private double TotalAmount;

    /**
     * @return ItemList
     */
    public ArrayList<T> getItemList() {
        return ItemList;
    }

    /**
     * @return TotalAmount
     */
    public double getTotalAmount() {
        return TotalAmount;
    }

    /**
     * @param itemList to set to
     */
    public void setItemList(ArrayList<T> itemList) {
        ItemList = itemList;
    }

    /**
     * @param totalAmount to set to
     */
    public void setTotalAmount(double totalAmount) {
        TotalAmount = totalAmount;
    }

}
