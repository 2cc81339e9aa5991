/*
 * Holds one dated read-statistic entry, with every value, counts and time included, kept as a
 * String and exposed through plain accessors.
 */
package galronor.netsdk.model;

import java.io.Serializable;

public class ContentReadStatisticByDate implements Serializable {

    private String ObjectType;
    private String OwnerProduct;
    /**
     * Kept as a String, unlike the int ReadCount in ContentReadStatistic, so sums or comparisons
     * need parsing first and must handle null.
     */
    private String ReadCount;
    /**
     * Stored as a string, so ordering by time means parsing it rather than comparing the raw text.
     */
    private String StatisticTime;
    private String Title;

    public String getObjectType() {
        return ObjectType;
    }

    public String getOwnerProduct() {
        return OwnerProduct;
    }

    public String getReadCount() {
        return ReadCount;
    }

    public String getStatisticTime() {
        return StatisticTime;
    }

    public String getTitle() {
        return Title;
    }

    public void setObjectType(String ObjectType) {
        this.ObjectType = ObjectType;
    }

    public void setOwnerProduct(String OwnerProduct) {
        this.OwnerProduct = OwnerProduct;
    }

    public void setReadCount(String ReadCount) {
        this.ReadCount = ReadCount;
    }

    public void setStatisticTime(String StatisticTime) {
        this.StatisticTime = StatisticTime;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }
}
