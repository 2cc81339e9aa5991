/*
 * Serializable holder for a permission group's id, name, parent id and total count. The numeric
 * fields start at zero and Name at null until a setter is called.
 */
package galronor.netsdk.model;

import java.io.Serializable;

public class PermissonGroup implements Serializable {
    private long Id = 0;
    private String Name;
    private long ParentId = 0;
    private int TotalCount = 0;

    public long getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public long getParentId() {
        return ParentId;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setId(long id) {
        Id = id;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setParentId(long parentId) {
        ParentId = parentId;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }
}
