package galronor.netsdk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import galronor.netsdk.model.Aggregations;
import galronor.netsdk.model.ObjectType;

/**
 * Gson fills the private fields by name, so JSON keys follow the field names, not the getters:
 * getIP reads the key "Ip". Aggregations and Aggregation are separate keys with separate types.
 * Java serialization of this object also needs T, the list element types and the Additional values
 * to be Serializable.
 */
public class DataList<T> implements Serializable {

    /**
     * 记录总数
     */
    private int RecordCount;
    private ArrayList<Aggregations> Aggregations;
    /**
     * 条目集合
     */
    private ArrayList<T> ItemList;
    private ArrayList<ObjectType> Aggregation;
    private String ContinuousDays;
    private String AllowReadPercentage;
    private float AvgScore;
    private boolean TodayIsCheckIn;
    private String Ip;
    /**
     * Holds extra server values whose types are only known at runtime; callers must check and cast
     * each value themselves.
     */
    private HashMap<String, Object> Additional;


    public HashMap<String, Object> getAdditional() {
        return Additional;
    }

    public void setAdditional(HashMap<String, Object> additional) {
        Additional = additional;
    }

    /**
     * @return Aggregation
     */
    public ArrayList<ObjectType> getAggregation() {
        return Aggregation;
    }

    /**
     * @return Aggregations
     */
    public ArrayList<Aggregations> getAggregations() {
        return Aggregations;
    }

    /**
     * @return AllowReadPercentage
     */
    public String getAllowReadPercentage() {
        return AllowReadPercentage;
    }

    /**
     * @return AvgScore
     */
    public float getAvgScore() {
        return AvgScore;
    }

    /**
     * @return ContinuousDays
     */
    public String getContinuousDays() {
        return ContinuousDays;
    }

    /**
     * @return Ip
     */
    public String getIP() {
        return Ip;
    }

    /**
     * @return ItemList
     */
    public ArrayList<T> getItemList() {
        return ItemList;
    }

    /**
     * @return RecordCount
     */
    public int getRecordCount() {
        return RecordCount;
    }

    /**
     * @return TodayIsCheckIn
     */
    public boolean isTodayIsCheckIn() {
        return TodayIsCheckIn;
    }

    /**
     * @param aggregation to set to
     */
    public void setAggregation(ArrayList<ObjectType> aggregation) {
        Aggregation = aggregation;
    }

    /**
     * @param aggregations to set to
     */
    public void setAggregations(ArrayList<Aggregations> aggregations) {
        Aggregations = aggregations;
    }

    /**
     * @param allowReadPercentage to set to
     */
    public void setAllowReadPercentage(String allowReadPercentage) {
        AllowReadPercentage = allowReadPercentage;
    }

    /**
     * @param avgScore to set to
     */
    public void setAvgScore(float avgScore) {
        AvgScore = avgScore;
    }

    /**
     * @param continuousDays to set to
     */
    public void setContinuousDays(String continuousDays) {
        ContinuousDays = continuousDays;
    }

    /**
     * @param Ip to set to
     */
    public void setIP(String Ip) {
        this.Ip = Ip;
    }

    /**
     * @param itemList to set to
     */
    public void setItemList(ArrayList<T> itemList) {
        ItemList = itemList;
    }

    /**
     * @param recordCount to set to
     */
    public void setRecordCount(int recordCount) {
        RecordCount = recordCount;
    }

    /**
     * @param todayIsCheckIn to set to
     */
    public void setTodayIsCheckIn(boolean todayIsCheckIn) {
        TodayIsCheckIn = todayIsCheckIn;
    }

}
