/*
 * Holds one score entry, with three nullable Long ids and seven int counters, as a serializable
 * value object with no logic. Every field is public, so the getters and setters only mirror direct
 * field access. Nothing checks that values are non-negative or consistent with one another; for
 * example, hits and misses are never combined or compared.
 */
package com.galronor.kezhiphone.entity;

import java.io.Serializable;

public class ScoreRecord implements Serializable {

    /**
     * Kept fixed so serialized score records stay readable; changing it causes
     * InvalidClassException on older data.
     */
    private static final long serialVersionUID = 4520043211161366672L;

    public Long recordId;

    /**
     * Boxed, so either may be null, and getParentId and getExtraId return that null as is.
     */
    public Long parentId,extraId;

    public int score,rank,level,hits,misses,streak,bonus;

    public ScoreRecord() {
    }

    /**
     * Ten positional arguments, seven of them ints, so a swap such as hits and misses compiles
     * unnoticed.
     */
    public ScoreRecord(Long recordId, Long parentId, Long extraId, int score, int rank, int level, int hits, int misses, int streak, int bonus) {
        this.recordId = recordId;
        this.parentId = parentId;
        this.extraId = extraId;
        this.score = score;
        this.rank = rank;
        this.level = level;
        this.hits = hits;
        this.misses = misses;
        this.streak = streak;
        this.bonus = bonus;
    }

    public Long getExtraId() {
        return extraId;
    }

    public int getRank() {
        return rank;
    }

    public int getMisses() {
        return misses;
    }

    public int getBonus() {
        return bonus;
    }

    public int getScore() {
        return score;
    }

    public int getHits() {
        return hits;
    }

    public int getStreak() {
        return streak;
    }

    public int getLevel() {
        return level;
    }

    public Long getParentId() {
        return parentId;
    }

    public Long getRecordId() {
        return recordId;
    }

    public void setExtraId(Long extraId) {
        this.extraId = extraId;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setMisses(int misses) {
        this.misses = misses;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public void setStreak(int streak) {
        this.streak = streak;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }
}
