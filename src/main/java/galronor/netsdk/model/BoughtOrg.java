/*
 * Serializable record of an id, an order id, a title and a creation-time string, with public
 * fields plus matching getters and setters that read and write them directly.
 */
package galronor.netsdk.model;

import java.io.Serializable;

public class BoughtOrg implements Serializable {
	public String CreateTime;
	public long Id;
	public long OrderId;
	public String Title;

	public String getCreateTime() {
		return CreateTime;
	}

	public long getId() {
		return Id;
	}

	public long getOrderId() {
		return OrderId;
	}

	public String getTitle() {
		return Title;
	}

	public void setCreateTime(String CreateTime) {
		this.CreateTime = CreateTime;
	}

	public void setId(long Id) {
		this.Id = Id;
	}

	public void setOrderId(long OrderId) {
		this.OrderId = OrderId;
	}

	public void setTitle(String Title) {
		this.Title = Title;
	}
}
