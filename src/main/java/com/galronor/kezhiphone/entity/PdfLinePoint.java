/*
 * Holds one point of a drawn line: integer x and y, a long timestamp and seq, and four float
 * measures, tied to its line through lineId. It has no logic, and values arrive through the
 * constructor, setters or public fields unchecked.
 */
package com.galronor.kezhiphone.entity;

public class PdfLinePoint {

    public PdfLinePoint() {
    }

    public PdfLinePoint(Long pointId, long timestamp, long lineId, long seq, int x, int y, float pressure, float tilt, float width, float size) {
        this.pointId = pointId;
        this.timestamp = timestamp;
        this.lineId = lineId;
        this.seq = seq;
        this.x = x;
        this.y = y;
        this.pressure = pressure;
        this.tilt = tilt;
        this.width = width;
        this.size = size;
    }

    public long getSeq() {
        return seq;
    }

    public float getWidth() {
        return width;
    }

    public float getSize() {
        return size;
    }

    public long getLineId() {
        return lineId;
    }

    public int getY() {
        return y;
    }

    public int getX() {
        return x;
    }

    public float getPressure() {
        return pressure;
    }

    public float getTilt() {
        return tilt;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Long getPointId() {
        return pointId;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public void setLineId(long lineId) {
        this.lineId = lineId;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setPressure(float pressure) {
        this.pressure = pressure;
    }

    public void setTilt(float tilt) {
        this.tilt = tilt;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setPointId(Long pointId) {
        this.pointId = pointId;
    }

    /**
     * Boxed, so null until assigned, unlike lineId, which is a primitive long defaulting to 0.
     */
    private Long pointId;

    /**
     * PdfDrawLine.getPoints passes its own lineId to the query that returns these points.
     */
    public long timestamp,lineId;

    private long seq;

    /**
     * Integers, so a float coordinate must be cast by the caller and is truncated, e.g. 12.7f
     * becomes 12.
     */
    public int x,y;
    public float pressure,tilt,width,size;
}
