/*
 * Pairs an object type code with a count of objects of that type, as a plain bean with getters and
 * setters and no requests.
 */
package galronor.netsdk.model;

public class ObjectTypeCount {

    private int ObjectCount;
    private int ObjectType;

    public int getObjectCount() {
        return ObjectCount;
    }

    public int getObjectType() {
        return ObjectType;
    }

    public void setObjectCount(int objectCount) {
        ObjectCount = objectCount;
    }

    public void setObjectType(int objectType) {
        ObjectType = objectType;
    }
}
