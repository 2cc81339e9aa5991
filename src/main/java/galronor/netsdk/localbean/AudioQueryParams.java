/*
 * Bundles the filters for an audio query: aggregation requests, an int group id, object type names
 * and organization ids. Each list setter stores the caller's ArrayList itself, not a copy, so
 * later edits to that list show through the getter.
 */
package galronor.netsdk.localbean;

import java.util.ArrayList;

public class AudioQueryParams {
    private ArrayList<AggregationQuerys> AggregationQuerys;
    private int GroupId;
    private ArrayList<String> ObjectTypes;
    /**
     * Held as Long values here, whereas QueryParameters keeps its organization ids as strings.
     */
    private ArrayList<Long> organizationIds;


    public ArrayList<AggregationQuerys> getAggregationQuerys() {
        return AggregationQuerys;
    }

    public int getGroupId() {
        return GroupId;
    }

    public ArrayList<String> getObjectTypes() {
        return ObjectTypes;
    }

    public ArrayList<Long> getOrganizationIds() {
        return organizationIds;
    }

    public void setAggregationQuerys(ArrayList<galronor.netsdk.localbean.AggregationQuerys> AggregationQuerys) {
        this.AggregationQuerys = AggregationQuerys;
    }

    public void setGroupId(int GroupId) {
        this.GroupId = GroupId;
    }

    public void setObjectTypes(ArrayList<String> ObjectTypes) {
        this.ObjectTypes = ObjectTypes;
    }

    public void setOrganizationIds(ArrayList<Long> organizationIds) {
        this.organizationIds = organizationIds;
    }
}
