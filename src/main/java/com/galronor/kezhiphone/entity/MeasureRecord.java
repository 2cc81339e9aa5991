/*
 * Stores one reading with its timing, sequence, labels and flags as a serializable value object
 * with no logic. The no-arg constructor starts quality and reading at -1 and every other field at
 * its Java default. The full constructor instead sets all twenty-two fields from its arguments.
 * recordId, sensorType, channel, startTime, endTime and label are public and can be written
 * directly, the rest go through setters, and no accessor checks its input.
 */
package com.galronor.kezhiphone.entity;

import java.io.Serializable;

public class MeasureRecord implements Serializable  {

    /**
     * Must stay unchanged for serialized records to deserialize; altering it makes older data
     * throw InvalidClassException.
     */
    private static final long serialVersionUID = 166565332231654L;

    public Long recordId;

    public int sensorType,channel;

    /**
     * Nothing ties these to duration: setting startTime to 1000 and endTime to 4000 leaves
     * duration at whatever was set, not 3000.
     */
    public long startTime,endTime;

    private long created,duration,seq,offset;

    /**
     * Boxed, so a record can carry a null session, unlike the primitive seq and offset, which
     * default to 0.
     */
    private Long sessionId;

    /**
     * Starts at -1 only through the no-arg constructor; the full constructor overwrites it with
     * its quality argument.
     */
    private int quality = -1;

    /**
     * Likewise -1.0 after the no-arg constructor; as a double, an int passed to setReading widens,
     * so 5 becomes 5.0.
     */
    private double reading = -1;

    /**
     * The initializer applies to valid only; synced gets false from the Java default, so both
     * start false.
     */
    private boolean synced,valid = false;

    public String  label;

    private String unit,tag,source,comment,formula,location,note;


    public MeasureRecord() {
    }

    /**
     * Argument order differs from field order and mixes many longs and Strings, so a swap such as
     * duration and seq compiles unnoticed.
     */
    public MeasureRecord(Long recordId, int sensorType, int channel, long startTime, long endTime, int quality, double reading, long offset, String label, String unit, String note, Long sessionId, long duration, boolean valid, long seq, String location, String source, String formula, String tag, String comment, long created, boolean synced) {
        this.recordId = recordId;
        this.sensorType = sensorType;
        this.channel = channel;
        this.startTime = startTime;
        this.endTime = endTime;
        this.quality = quality;
        this.reading = reading;
        this.offset = offset;
        this.label = label;
        this.unit = unit;
        this.note = note;
        this.sessionId = sessionId;
        this.duration = duration;
        this.valid = valid;
        this.seq = seq;
        this.location = location;
        this.source = source;
        this.formula = formula;
        this.tag = tag;
        this.comment = comment;
        this.created = created;
        this.synced = synced;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setSensorType(int sensorType) {
        this.sensorType = sensorType;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setSessionId(Long sessionId) {
        this.sessionId = sessionId;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }


    public long getStartTime() {
        return startTime;
    }

    public double getReading() {
        return reading;
    }

    public String getSource() {
        return source;
    }

    public String getLabel() {
        return label;
    }

    public long getOffset() {
        return offset;
    }

    public String getTag() {
        return tag;
    }

    public int getSensorType() {
        return sensorType;
    }

    public boolean getSynced() {
        return synced;
    }

    public boolean getValid() {
        return valid;
    }

    public String getFormula() {
        return formula;
    }

    public String getLocation() {
        return location;
    }

    public long getDuration() {
        return duration;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * Can return null, so check it before unboxing into a long.
     */
    public Long getSessionId() {
        return sessionId;
    }

    public long getCreated() {
        return created;
    }

    public String getNote() {
        return note;
    }

    public int getQuality() {
        return quality;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getComment() {
        return comment;
    }

    public int getChannel() {
        return channel;
    }

    public long getSeq() {
        return seq;
    }

    public Long getRecordId() {
        return recordId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setReading(double reading) {
        this.reading = reading;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setLabel(String label) {
        this.label = label;
    }

}
