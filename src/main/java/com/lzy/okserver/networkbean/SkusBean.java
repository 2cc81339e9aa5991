/*
 * Serializable data holder for one SKU record. It has sixteen private fields, and each one has a
 * plain getter and setter with no checks or conversion.
 */
package com.lzy.okserver.networkbean;

import java.io.Serializable;

/**
 * Every field is a primitive or a String, so default Java serialization covers the whole object
 * without custom hooks.
 */
public class SkusBean implements Serializable {

	/**
	 * Id and ObjectId are long, and the remaining numeric fields are int. Each setter takes the
	 * same type as its field, so no widening or narrowing happens inside the bean.
	 */
	private long   Id;
	/**
	 * CurrentPrice, MarketPrice and ToClientPrice are all int, so they hold whole numbers only.
	 * The bean never converts or compares them.
	 */
	private int    CurrentPrice;
	private int    Score;
	private long   ObjectId;
	/**
	 * Creation and update times are kept as raw strings, and nothing here parses or validates
	 * them.
	 */
	private String CreateTime;
	private String UpdateTime;
	/**
	 * IsDeleted, ProcessState and the other Is* fields are plain ints, not booleans, so any
	 * integer stored is returned unchanged.
	 */
	private int    IsDeleted;
	private int    ProcessState;
	private int    Quantity;
	private String ExternalId;
	private int    MarketPrice;
	private int    ToClientPrice;
	private int    IsOnShelf;
	private int    MediaTypeId;
	private int    IsIndexed;
	private int    IsVirtualProduct;

	public String getCreateTime() {
		return CreateTime;
	}

	public int getCurrentPrice() {
		return CurrentPrice;
	}

	public String getExternalId() {
		return ExternalId;
	}

	public long getId() {
		return Id;
	}

	public int getIsDeleted() {
		return IsDeleted;
	}

	public int getIsIndexed() {
		return IsIndexed;
	}

	public int getIsOnShelf() {
		return IsOnShelf;
	}

	public int getIsVirtualProduct() {
		return IsVirtualProduct;
	}

	public int getMarketPrice() {
		return MarketPrice;
	}

	public int getMediaTypeId() {
		return MediaTypeId;
	}

	public long getObjectId() {
		return ObjectId;
	}

	public int getProcessState() {
		return ProcessState;
	}

	public int getQuantity() {
		return Quantity;
	}

	public int getScore() {
		return Score;
	}

	public int getToClientPrice() {
		return ToClientPrice;
	}

	public String getUpdateTime() {
		return UpdateTime;
	}

	/**
	 * The setters assign without this. because each parameter name starts in lower case and so
	 * differs from its capitalised field.
	 */
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public void setCurrentPrice(int currentPrice) {
		CurrentPrice = currentPrice;
	}

	public void setExternalId(String externalId) {
		ExternalId = externalId;
	}

	public void setId(long id) {
		Id = id;
	}

	public void setIsDeleted(int isDeleted) {
		IsDeleted = isDeleted;
	}

	public void setIsIndexed(int isIndexed) {
		IsIndexed = isIndexed;
	}

	public void setIsOnShelf(int isOnShelf) {
		IsOnShelf = isOnShelf;
	}

	public void setIsVirtualProduct(int isVirtualProduct) {
		IsVirtualProduct = isVirtualProduct;
	}

	public void setMarketPrice(int marketPrice) {
		MarketPrice = marketPrice;
	}

	public void setMediaTypeId(int mediaTypeId) {
		MediaTypeId = mediaTypeId;
	}

	public void setObjectId(long objectId) {
		ObjectId = objectId;
	}

	public void setProcessState(int processState) {
		ProcessState = processState;
	}

	public void setQuantity(int quantity) {
		Quantity = quantity;
	}

	public void setScore(int score) {
		Score = score;
	}

	public void setToClientPrice(int toClientPrice) {
		ToClientPrice = toClientPrice;
	}

	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}
}
