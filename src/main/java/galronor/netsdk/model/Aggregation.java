/*
 * Holds one node of an aggregation tree as plain mutable state. It keeps name, title, key, value,
 * count and type text, plus AggregationList, which holds child Aggregation objects of this same
 * class, so nesting goes as deep as the data does. Every field is a String or a list and stays
 * null until its setter runs; nothing here checks or converts values.
 */
package galronor.netsdk.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Aggregation implements Serializable{
	/**
	 * Child nodes of this same type; the getter and setter pass the list by reference, so edits
	 * through either side show in this object.
	 */
	private ArrayList<Aggregation> AggregationList;
	private String AggregationName;
	private String AggregationTitle;
	private String Count;
	private String Description;
	private String Key;
	private String Type;
	private String TypeDescription;
	private String Value;
	public ArrayList<Aggregation> getAggregationList() {
		return AggregationList;
	}
	public String getAggregationName() {
		return AggregationName;
	}
	public String getAggregationTitle() {
		return AggregationTitle;
	}
	public String getCount() {
		return Count;
	}
	public String getDescription() {
		return Description;
	}
	public String getKey() {
		return Key;
	}
	public String getType() {
		return Type;
	}
	public String getTypeDescription() {
		return TypeDescription;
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
	public void setAggregationTitle(String aggregationTitle) {
		AggregationTitle = aggregationTitle;
	}
	public void setCount(String count) {
		Count = count;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public void setKey(String key) {
		Key = key;
	}
	public void setType(String type) {
		Type = type;
	}
	public void setTypeDescription(String typeDescription) {
		TypeDescription = typeDescription;
	}
	public void setValue(String value) {
		Value = value;
	}
}
