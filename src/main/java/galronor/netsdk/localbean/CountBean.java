/*
 * Holds one tally as three strings: a count, an object type and its description. Because Count is
 * a String, it needs parsing before arithmetic, for example Long.parseLong("12") gives 12, and
 * non-numeric text throws NumberFormatException there.
 */
package galronor.netsdk.localbean;

import java.io.Serializable;

public class CountBean implements Serializable {

    private String Count;
    private String ObjectType;
    private String ObjectTypeDescription;

    public String getCount() {
        return Count;
    }

    public String getObjectType() {
        return ObjectType;
    }

    public String getObjectTypeDescription() {
        return ObjectTypeDescription;
    }

    public void setCount(String Count) {
        this.Count = Count;
    }

    public void setObjectType(String ObjectType) {
        this.ObjectType = ObjectType;
    }

    public void setObjectTypeDescription(String ObjectTypeDescription) {
        this.ObjectTypeDescription = ObjectTypeDescription;
    }
}
