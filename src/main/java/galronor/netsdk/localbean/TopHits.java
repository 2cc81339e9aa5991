/*
 * Plain settable record of a result size plus a sort field name and sort direction. An unset size
 * stays 0 and unset strings stay null.
 */
package galronor.netsdk.localbean;

public class TopHits {
	private int Size;
	private String SortFieldName;
	private String SortType;
	public int getSize() {
		return Size;
	}
	public String getSortFieldName() {
		return SortFieldName;
	}
	public String getSortType() {
		return SortType;
	}
	public void setSize(int size) {
		Size = size;
	}
	public void setSortFieldName(String sortFieldName) {
		SortFieldName = sortFieldName;
	}
	public void setSortType(String sortType) {
		SortType = sortType;
	}

}
