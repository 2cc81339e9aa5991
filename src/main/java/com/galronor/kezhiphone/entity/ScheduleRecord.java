/*
 * Serializable, mutable record of six fields with a getter and setter each and no validation. It
 * is built empty or from every field in declared order.
 */
package com.galronor.kezhiphone.entity;

import java.io.Serializable;

/**
 * Row of table READ_HISTORY (see ReadHistoryDao for the column each field is stored in).
 */
public class ScheduleRecord implements Serializable {

    private static final long serialVersionUID = 166565332231657L;

    private Long id;
    private long startTime;
    /**
     * Neither the constructor nor setEndTime compares this value to startTime, so an end earlier
     * than the start is stored as given.
     */
    private long endTime;
    private int status;
    private double rating;
    /**
     * Defaults to false after the no-arg constructor, just as status and rating default to 0.
     */
    private boolean enabled;

    public ScheduleRecord() {
    }

    /**
     * startTime and endTime are adjacent long parameters, so swapping them compiles.
     */
    public ScheduleRecord(Long id, long startTime, long endTime, int status, double rating, boolean enabled) {
        this.id = id;
        this.startTime = startTime;
        this.endTime = endTime;
        this.status = status;
        this.rating = rating;
        this.enabled = enabled;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
