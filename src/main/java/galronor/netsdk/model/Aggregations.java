/*
 * Top-level holder for aggregation results. It keeps name, key, value and description text plus
 * two separate lists of Aggregation nodes, AggregationList and Childs, and each node can nest
 * further through Aggregation's own list.
 */
package galronor.netsdk.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Aggregations implements Serializable{
	private ArrayList<Aggregation> AggregationList;
	private String AggregationName;
	/**
	 * A second list of the same node type, kept apart from AggregationList; nothing here merges
	 * the two lists.
	 */
	private ArrayList<Aggregation> Childs;
	private String Description;
	private String Key;
	private String Value;
	public ArrayList<Aggregation> getAggregationList() {
		return AggregationList;
	}
	public String getAggregationName() {
		return AggregationName;
	}
	public ArrayList<Aggregation> getChilds() {
		return Childs;
	}
	public String getDescription() {
		return Description;
	}
	public String getKey() {
		return Key;
	}
	public String getValue() {
		return Value;
	}
	public void setAggregationList(ArrayList<Aggregation> aggregationList) {
		AggregationList = aggregationList;
	}
	public void setAggregationName(String aggregationName) {
		AggregationName = aggregationName;
	}
	public void setChilds(ArrayList<Aggregation> childs) {
		Childs = childs;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public void setKey(String key) {
		Key = key;
	}
	public void setValue(String value) {
		Value = value;
	}
}
