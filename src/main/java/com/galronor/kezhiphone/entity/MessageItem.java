/*
 * Holds one message's text, sender, timing, flags and counters as a serializable value object with
 * no logic. All fifteen fields are private, and each has a getter and a setter. Values pass
 * through unchecked, and unset fields stay null, false or 0.
 */
package com.galronor.kezhiphone.entity;

import java.io.Serializable;

public class MessageItem  implements Serializable{

    /**
     * Held fixed so stored serialized messages keep deserializing; changing it breaks reading them
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 166565332231652L;

    /**
     * Boxed, so null until an id is assigned, which means getMessageId can return null.
     */
    private Long messageId;

    private boolean pinned,deleted;

    /**
     * Two independent long times; nothing compares readTime with sendTime, so either may be 0 or
     * come before the other.
     */
    private long sendTime,readTime;

    /**
     * The explicit 0 covers priority only and equals the int default; status and count also start
     * at 0.
     */
    private int priority = 0,status,count;

    private String sender,category,title,body,link,source,tag;

    public MessageItem() {
    }

    /**
     * Fifteen positional arguments in their own order, seven of them Strings, so swapping, say,
     * title and body still compiles and stores each in the other's field.
     */
    public MessageItem(Long messageId, int priority, String title, String body, String sender, boolean pinned, String tag, long sendTime, long readTime, String link, boolean deleted, String category, int count, String source, int status) {
        this.messageId = messageId;
        this.priority = priority;
        this.title = title;
        this.body = body;
        this.sender = sender;
        this.pinned = pinned;
        this.tag = tag;
        this.sendTime = sendTime;
        this.readTime = readTime;
        this.link = link;
        this.deleted = deleted;
        this.category = category;
        this.count = count;
        this.source = source;
        this.status = status;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setMessageId(Long messageId) {
        this.messageId = messageId;
    }

    public String getTag() {
        return tag;
    }

    public int getPriority() {
        return priority;
    }

    public int getStatus() {
        return status;
    }

    public String getBody() {
        return body;
    }

    public long getSendTime() {
        return sendTime;
    }

    public String getLink() {
        return link;
    }

    public boolean getPinned() {
        return pinned;
    }

    /**
     * Only reports the flag; nothing else in this class behaves differently when deleted is true.
     */
    public boolean getDeleted() {
        return deleted;
    }

    public String getSender() {
        return sender;
    }

    public long getReadTime() {
        return readTime;
    }

    public String getTitle() {
        return title;
    }

    public String getCategory() {
        return category;
    }

    public int getCount() {
        return count;
    }

    public String getSource() {
        return source;
    }

    public Long getMessageId() {
        return messageId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
