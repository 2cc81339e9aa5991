/*
 * Holds a progress record as a long group id, an int object type and a double Process value. The
 * fields are public, so code may read or write them directly, bypassing the accessors.
 */
package galronor.netsdk.localbean;

import java.io.Serializable;

public class RecordTime implements Serializable {

    public long GroupId;
    public int ObjectType;
    public double Process;

    public long getGroupId() {
        return GroupId;
    }

    public int getObjectType() {
        return ObjectType;
    }

    public double getProcess() {
        return Process;
    }

    public void setGroupId(long GroupId) {
        this.GroupId = GroupId;
    }

    public void setObjectType(int ObjectType) {
        this.ObjectType = ObjectType;
    }

    public void setProcess(double Process) {
        this.Process = Process;
    }
}
