/*
 * Holds an organization title together with a total count and a used count. Both counts start at 0
 * until set. The class carries only data and makes no requests.
 */
package galronor.netsdk.model;

import java.io.Serializable;

public class ValidataCount implements Serializable{
	
	private String OrganizationTitle;
	
	private int TotalCount = 0;
	
	private int UseCount = 0;
	
	public String getOrganizationTitle() {
		return this.OrganizationTitle;
	}

	public int getTotalCount() {
		return this.TotalCount;
	}

	public int getUseCount() {
		return this.UseCount;
	}

	public void setOrganizationTitle(String OrganizationTitle) {
		this.OrganizationTitle = OrganizationTitle;
	}

	public void setTotalCount(int TotalCount) {
		this.TotalCount = TotalCount;
	}

	public void setUseCount(int UseCount) {
		this.UseCount = UseCount;
	}	

}
