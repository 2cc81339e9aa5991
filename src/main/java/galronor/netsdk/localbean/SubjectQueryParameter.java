/*
 * Mutable parameter object for a subject query. It holds a keyword, several lists of id and type
 * strings, aggregation entries, a sort field and direction, and three flags. Nothing here checks
 * or sends the values: callers fill it through setters and read it back through getters.
 */
package galronor.netsdk.localbean;

import java.util.ArrayList;

public class SubjectQueryParameter {
	/**
	 * The field has the same name as its element type, so its declaration spells the type out in
	 * full. In the accessors' type positions, the simple name still resolves to the class.
	 */
	private ArrayList<galronor.netsdk.localbean.AggregationQuerys> AggregationQuerys;
	private ArrayList<String> CategoryIds;
	private ArrayList<String> HierarchyIds;
	private String Keyword;
	private ArrayList<String> ObjectTypes;
	private ArrayList<String> PublisherKeyword;
	private String SortFieldName;
	private String SortType;
	private boolean Highlight;
	private boolean IsOnShelf;
	private boolean IsVirtualProduct;
	/**
	 * Getters return the stored lists themselves, not copies, so a caller that adds to a returned
	 * list changes this object. Lists that were never set are null.
	 */
	public ArrayList<AggregationQuerys> getAggregationQuerys() {
		return AggregationQuerys;
	}
	public ArrayList<String> getCategoryIds() {
		return CategoryIds;
	}
	public ArrayList<String> getHierarchyIds() {
		return HierarchyIds;
	}
	public String getKeyword() {
		return Keyword;
	}
	public ArrayList<String> getObjectTypes() {
		return ObjectTypes;
	}

	public ArrayList<String> getPublisherKeyword() {
		return PublisherKeyword;
	}
	public String getSortFieldName() {
		return SortFieldName;
	}
	public String getSortType() {
		return SortType;
	}
	public boolean isHighlight() {
		return Highlight;
	}
	/**
	 * Bean-style accessors name this property onShelf while the field is IsOnShelf. A mapper that
	 * reads fields sees the capitalised name, and one that reads accessors sees onShelf. The same
	 * split holds for IsVirtualProduct.
	 */
	public boolean isOnShelf() {
		return IsOnShelf;
	}
	public boolean isVirtualProduct() {
		return IsVirtualProduct;
	}
	public void setAggregationQuerys(ArrayList<AggregationQuerys> aggregationQuerys) {
		AggregationQuerys = aggregationQuerys;
	}
	public void setCategoryIds(ArrayList<String> categoryIds) {
		CategoryIds = categoryIds;
	}
	public void setHierarchyIds(ArrayList<String> hierarchyIds) {
		HierarchyIds = hierarchyIds;
	}
	public void setHighlight(boolean highlight) {
		Highlight = highlight;
	}
	public void setKeyword(String keyword) {
		Keyword = keyword;
	}
	public void setObjectTypes(ArrayList<String> objectTypes) {
		ObjectTypes = objectTypes;
	}

	public void setOnShelf(boolean isOnShelf) {
		IsOnShelf = isOnShelf;
	}
	public void setPublisherKeyword(ArrayList<String> publisherKeyword) {
		PublisherKeyword = publisherKeyword;
	}
	public void setSortFieldName(String sortFieldName) {
		SortFieldName = sortFieldName;
	}
	public void setSortType(String sortType) {
		SortType = sortType;
	}
	public void setVirtualProduct(boolean isVirtualProduct) {
		IsVirtualProduct = isVirtualProduct;
	}

}
