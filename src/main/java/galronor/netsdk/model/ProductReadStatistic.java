/*
 * Serializable holder for a product's read statistics: a name, the product id, read, view and
 * retail counts, and a statistic time kept as a string. The counts and ProductId start at zero.
 */
package galronor.netsdk.model;

import java.io.Serializable;

public class ProductReadStatistic implements Serializable {
    private String Name ;
    private long ProductId = 0;
    private int ReadCount = 0;
    private int ViewCount = 0;
    private int RetailVolume = 0;
    /**
     * StatisticTime starts as the string "0001/1/1 0:00:00" rather than null, so callers that
     * never set it see that text. It is plain text, not a parsed date.
     */
    private String StatisticTime = "0001/1/1 0:00:00";

    public String getName() {
        return Name;
    }

    public long getProductId() {
        return ProductId;
    }

    public int getReadCount() {
        return ReadCount;
    }

    public int getRetailVolume() {
        return RetailVolume;
    }

    public String getStatisticTime() {
        return StatisticTime;
    }

    public int getViewCount() {
        return ViewCount;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setProductId(long productId) {
        ProductId = productId;
    }

    public void setReadCount(int readCount) {
        ReadCount = readCount;
    }

    public void setRetailVolume(int retailVolume) {
        RetailVolume = retailVolume;
    }

    public void setStatisticTime(String statisticTime) {
        StatisticTime = statisticTime;
    }

    public void setViewCount(int viewCount) {
        ViewCount = viewCount;
    }
}
