/*
 * Holds a set of per-object activity counters, such as bookshelf adds, comments, shares and views,
 * plus the ids of the object and the user they belong to. Each is a private field with a plain
 * getter and setter. Unlike the content and history records, its field names are lowerCamelCase.
 * No method computes or checks anything, and a counter reads 0 until it is set.
 */
package com.lzy.okserver.networkbean;

import java.io.Serializable;

/**
 * ContentInfoBean holds one of these in its ObjectCounter field; because this class is
 * Serializable, that record can be serialized with the counter inside.
 */
public class ObjectCounterBean implements Serializable {
    /**
     * Every counter is an int, holding up to 2,147,483,647, and one more wraps to -2,147,483,648
     * under Java int arithmetic. A sum of several counters can pass that limit, so add them as
     * long, for example (long) readCount + viewCount.
     */
    private int addBookShelfCount;
    private int addBookmarkCount;
    private int agreeCount;
    private int authorizeCount;
    private int checkInCount;
    private int commentCount;
    private int evaluateCount;
    private int favoriteCount;
    /**
     * id and objectId are long while userId is int, the same split ContentInfoBean uses between
     * its Id and UserId.
     */
    private long id;
    private int lineationCount;
    private int loginCount;
    private long objectId;
    private int printCount;
    private int purchasesCount;
    private int readCount;
    private int recommendToBuyCount;
    private int shareCount;
    private int textCopyCount;
    private int textSearchCount;
    private int transmitCount;
    private int userId;
    private int viewCount;
    private int viewpointCount;

    public int getAddBookShelfCount() {
        return addBookShelfCount;
    }

    /**
     * Setters accept any int, including negatives; nothing here keeps a counter non-negative or in
     * step with the others.
     */
    public void setAddBookShelfCount(int addBookShelfCount) {
        this.addBookShelfCount = addBookShelfCount;
    }

    public int getAddBookmarkCount() {
        return addBookmarkCount;
    }

    public void setAddBookmarkCount(int addBookmarkCount) {
        this.addBookmarkCount = addBookmarkCount;
    }

    public int getAgreeCount() {
        return agreeCount;
    }

    public void setAgreeCount(int agreeCount) {
        this.agreeCount = agreeCount;
    }

    public int getAuthorizeCount() {
        return authorizeCount;
    }

    public void setAuthorizeCount(int authorizeCount) {
        this.authorizeCount = authorizeCount;
    }

    public int getCheckInCount() {
        return checkInCount;
    }

    public void setCheckInCount(int checkInCount) {
        this.checkInCount = checkInCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getEvaluateCount() {
        return evaluateCount;
    }

    public void setEvaluateCount(int evaluateCount) {
        this.evaluateCount = evaluateCount;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    /**
     * id and objectId are separate fields, so setting one never changes the other.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getLineationCount() {
        return lineationCount;
    }

    public void setLineationCount(int lineationCount) {
        this.lineationCount = lineationCount;
    }

    public int getLoginCount() {
        return loginCount;
    }

    public void setLoginCount(int loginCount) {
        this.loginCount = loginCount;
    }

    public long getObjectId() {
        return objectId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public int getPrintCount() {
        return printCount;
    }

    public void setPrintCount(int printCount) {
        this.printCount = printCount;
    }

    public int getPurchasesCount() {
        return purchasesCount;
    }

    public void setPurchasesCount(int purchasesCount) {
        this.purchasesCount = purchasesCount;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getRecommendToBuyCount() {
        return recommendToBuyCount;
    }

    public void setRecommendToBuyCount(int recommendToBuyCount) {
        this.recommendToBuyCount = recommendToBuyCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getTextCopyCount() {
        return textCopyCount;
    }

    public void setTextCopyCount(int textCopyCount) {
        this.textCopyCount = textCopyCount;
    }

    public int getTextSearchCount() {
        return textSearchCount;
    }

    public void setTextSearchCount(int textSearchCount) {
        this.textSearchCount = textSearchCount;
    }

    public int getTransmitCount() {
        return transmitCount;
    }

    public void setTransmitCount(int transmitCount) {
        this.transmitCount = transmitCount;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getViewpointCount() {
        return viewpointCount;
    }

    /**
     * Counters have no increment method, so raising one means reading it, adding, and writing it
     * back. That sequence is not atomic if two threads share one bean.
     */
    public void setViewpointCount(int viewpointCount) {
        this.viewpointCount = viewpointCount;
    }
}
