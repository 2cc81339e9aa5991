/*
 * Carries one purchase-statistics entry: a string Id, a display Name and an int Count that starts
 * at 0, so an entry whose count is never set reads as zero.
 */
package galronor.netsdk.model;

import java.io.Serializable;

/**
 * 用户购买统计信息 User purchase statistics
 */
public class UserBuyStatistics implements Serializable {
    private String Id;
    private int Count = 0;
    private String Name;

    public int getCount() {
        return Count;
    }

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
