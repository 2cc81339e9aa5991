/*
 * Collects the filters for a content query: keyword, sort field and sort type, organization,
 * category, hierarchy and other id lists, object types, a virtual-product flag, aggregation
 * requests and a nested filter. Every list starts out null and each setter stores the caller's
 * list itself, so an unset filter stays null rather than empty and later edits to a passed list
 * show through.
 */
package galronor.netsdk.localbean;

import java.io.Serializable;
import java.util.ArrayList;

public class QueryParameters implements Serializable {
    private ArrayList<AggregationQuerys> AggregationQuerys;
    private ArrayList<String> AqrIds;
    private ArrayList<String> CategoryIds;
    private ArrayList<String> HierarchyIds;
    private ArrayList<String> HierarchyNotInIds;
    /**
     * A primitive, so it reads false until setVirtualProduct runs; its accessor is
     * isVirtualProduct.
     */
    private boolean IsVirtualProduct;
    private String Keyword;
    private NestFilter NestFilter;
    /**
     * Kept apart from OrganizationId, OrganizationIds and XiaoyouOrganizationIds; no setter here
     * touches more than one of these fields, and nothing merges or checks them against each other.
     */
    private ArrayList<String> NotEqualOrganizationIds;
    private ArrayList<String> ObjectTypes;
    /**
     * A single id held as a String, separate from the OrganizationIds list; setting one leaves the
     * other unchanged.
     */
    private String OrganizationId;
    private ArrayList<String> OrganizationIds;
    /**
     * Both sort settings are free-form strings with no allowed values checked here, so they reach
     * any consumer exactly as set.
     */
    private String SortFieldName;
    private String SortType;
    private ArrayList<String> XiaoyouOrganizationIds;


    public ArrayList<AggregationQuerys> getAggregationQuerys() {
        return AggregationQuerys;
    }

    public ArrayList<String> getAqrIds() {
        return AqrIds;
    }

    public ArrayList<String> getCategoryIds() {
        return CategoryIds;
    }

    /**
     * Returns the same list as getHierarchyIds; both accessor pairs read and write the one
     * HierarchyIds field.
     */
    public ArrayList<String> getHierarchyId() {
        return HierarchyIds;
    }

    public ArrayList<String> getHierarchyIds() {
        return HierarchyIds;
    }

    public ArrayList<String> getHierarchyNotInIds() {
        return HierarchyNotInIds;
    }

    public String getKeyword() {
        return Keyword;
    }

    public galronor.netsdk.localbean.NestFilter getNestFilter() {
        return NestFilter;
    }

    public ArrayList<String> getNotEqualOrganizationIds() {
        return NotEqualOrganizationIds;
    }

    public ArrayList<String> getObjectTypes() {
        return ObjectTypes;
    }

    public String getOrganizationId() {
        return OrganizationId;
    }

    public ArrayList<String> getOrganizationIds() {
        return OrganizationIds;
    }

    public String getSortFieldName() {
        return SortFieldName;
    }

    public String getSortType() {
        return SortType;
    }

    public ArrayList<String> getXiaoyouOrganizationIds() {
        return XiaoyouOrganizationIds;
    }

    public boolean isVirtualProduct() {
        return IsVirtualProduct;
    }

    public void setAggregationQuerys(ArrayList<galronor.netsdk.localbean.AggregationQuerys> AggregationQuerys) {
        this.AggregationQuerys = AggregationQuerys;
    }

    public void setAqrIds(ArrayList<String> AqrIds) {
        this.AqrIds = AqrIds;
    }

    public void setCategoryIds(ArrayList<String> CategoryIds) {
        this.CategoryIds = CategoryIds;
    }

    /**
     * Writes the same field as setHierarchyIds, so whichever of the two is called last decides the
     * value.
     */
    public void setHierarchyId(ArrayList<String> HierarchyIds) {
        this.HierarchyIds = HierarchyIds;
    }

    public void setHierarchyIds(ArrayList<String> HierarchyIds) {
        this.HierarchyIds = HierarchyIds;
    }

    public void setHierarchyNotInIds(ArrayList<String> HierarchyNotInIds) {
        this.HierarchyNotInIds = HierarchyNotInIds;
    }

    public void setKeyword(String Keyword) {
        this.Keyword = Keyword;
    }

    public void setNestFilter(galronor.netsdk.localbean.NestFilter NestFilter) {
        this.NestFilter = NestFilter;
    }

    public void setNotEqualOrganizationIds(ArrayList<String> NotEqualOrganizationIds) {
        this.NotEqualOrganizationIds = NotEqualOrganizationIds;
    }

    public void setObjectTypes(ArrayList<String> ObjectTypes) {
        this.ObjectTypes = ObjectTypes;
    }

    public void setOrganizationId(String OrganizationId) {
        this.OrganizationId = OrganizationId;
    }

    public void setOrganizationIds(ArrayList<String> OrganizationIds) {
        this.OrganizationIds = OrganizationIds;
    }

    public void setSortFieldName(String SortFieldName) {
        this.SortFieldName = SortFieldName;
    }

    public void setSortType(String SortType) {
        this.SortType = SortType;
    }

    public void setVirtualProduct(boolean VirtualProduct) {
        IsVirtualProduct = VirtualProduct;
    }

    public void setXiaoyouOrganizationIds(ArrayList<String> XiaoyouOrganizationIds) {
        this.XiaoyouOrganizationIds = XiaoyouOrganizationIds;
    }
}
