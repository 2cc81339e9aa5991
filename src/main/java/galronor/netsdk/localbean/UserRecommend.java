/*
 * Serializable pair of an organization id and a recommendation count. Both are strings with plain
 * getters and setters, so the count is never parsed here.
 */
package galronor.netsdk.localbean;

import java.io.Serializable;

public class UserRecommend implements Serializable {
	private String OrganizationId;
	private String RecommendCount;
	public String getOrganizationId() {
		return OrganizationId;
	}

	public String getRecommendCount() {
		return RecommendCount;
	}

	public void setOrganizationId(String organizationId) {
		OrganizationId = organizationId;
	}

	public void setRecommendCount(String recommendCount) {
		RecommendCount = recommendCount;
	}

}
