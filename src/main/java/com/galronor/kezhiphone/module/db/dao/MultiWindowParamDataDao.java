/*
 * Maps MeasureRecord objects onto rows of the MULTI_WINDOW_PARAM_DATA SQLite table through
 * greenDAO's AbstractDao hooks. Each Property pairs an entity field with a column of a different
 * name, such as startTime with ContentId. The Property ordinal, the CREATE TABLE order, the bind
 * position (ordinal plus one) and the cursor position (offset plus ordinal) must stay in line. Two
 * booleans are stored as 1 or 0. Besides the recordId key, only sessionId and the string fields
 * may be NULL.
 */
package com.galronor.kezhiphone.module.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galronor.kezhiphone.entity.MeasureRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MULTI_WINDOW_PARAM_DATA".
*/
public class MultiWindowParamDataDao extends AbstractDao<MeasureRecord, Long> {

    /**
     * Matches the quoted table name used by createTable and dropTable.
     */
    public static final String TABLENAME = "MULTI_WINDOW_PARAM_DATA";

    /**
     * Properties of entity {@link MeasureRecord}.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, entity field, key flag and column name; recordId is
         * stored in key column _id.
         */
        public final static Property _id = new Property(0, Long.class, "recordId", true, "_id");
        /**
         * WindowType and ObjectType hold the int fields sensorType and channel.
         */
        public final static Property WindowType = new Property(1, int.class, "sensorType", false, "WindowType");
        public final static Property ObjectType = new Property(2, int.class, "channel", false, "ObjectType");
        /**
         * ContentId and FileId hold the long fields startTime and endTime.
         */
        public final static Property ContentId = new Property(3, long.class, "startTime", false, "ContentId");
        public final static Property FileId = new Property(4, long.class, "endTime", false, "FileId");
        public final static Property Position = new Property(5, int.class, "quality", false, "Position");
        /**
         * Column Progress holds the double reading, the only REAL column.
         */
        public final static Property Progress = new Property(6, double.class, "reading", false, "Progress");
        public final static Property Offset = new Property(7, long.class, "offset", false, "Offset");
        /**
         * Title, Path and Format hold the strings label, unit and note.
         */
        public final static Property Title = new Property(8, String.class, "label", false, "Title");
        public final static Property Path = new Property(9, String.class, "unit", false, "Path");
        public final static Property Format = new Property(10, String.class, "note", false, "Format");
        /**
         * The only Long besides the key, so sessionId may be null and column ContainId has no NOT
         * NULL constraint.
         */
        public final static Property ContainId = new Property(11, Long.class, "sessionId", false, "ContainId");
        public final static Property Duration = new Property(12, long.class, "duration", false, "Duration");
        /**
         * Boolean valid is stored in column IsOnline as 1 or 0.
         */
        public final static Property IsOnline = new Property(13, boolean.class, "valid", false, "IsOnline");
        /**
         * Column UserId holds seq, a long.
         */
        public final static Property UserId = new Property(14, long.class, "seq", false, "UserId");
        /**
         * ExternalId, CoverUrl, Url, Extension and Extra hold location, source, formula, tag and
         * comment.
         */
        public final static Property ExternalId = new Property(15, String.class, "location", false, "ExternalId");
        public final static Property CoverUrl = new Property(16, String.class, "source", false, "CoverUrl");
        public final static Property Url = new Property(17, String.class, "formula", false, "Url");
        public final static Property Extension = new Property(18, String.class, "tag", false, "Extension");
        public final static Property Extra = new Property(19, String.class, "comment", false, "Extra");
        /**
         * Column CreateTime holds the long created.
         */
        public final static Property CreateTime = new Property(20, long.class, "created", false, "CreateTime");
        /**
         * Boolean synced is stored in column IsLocal as 1 or 0; it is the last column.
         */
        public final static Property IsLocal = new Property(21, boolean.class, "synced", false, "IsLocal");
    }


    public MultiWindowParamDataDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps the DaoSession in the base class; the one-argument constructor attaches none.
     */
    public MultiWindowParamDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true gives CREATE TABLE IF NOT EXISTS "MULTI_WINDOW_PARAM_DATA" (...), so a repeated
        // call leaves the existing table; false fails once it exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields map to NOT NULL columns and booleans to INTEGER; ContainId and the TEXT
        // columns allow NULL. _id as INTEGER PRIMARY KEY is the row id, so a NULL insert gets a
        // new id.
        db.execSQL("CREATE TABLE " + constraint + "\"MULTI_WINDOW_PARAM_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: recordId
                "\"WindowType\" INTEGER NOT NULL," + // 1: sensorType
                "\"ObjectType\" INTEGER NOT NULL," + // 2: channel
                "\"ContentId\" INTEGER NOT NULL," + // 3: startTime
                "\"FileId\" INTEGER NOT NULL," + // 4: endTime
                "\"Position\" INTEGER NOT NULL," + // 5: quality
                "\"Progress\" REAL NOT NULL," + // 6: reading
                "\"Offset\" INTEGER NOT NULL," + // 7: offset
                "\"Title\" TEXT," + // 8: label
                "\"Path\" TEXT," + // 9: unit
                "\"Format\" TEXT," + // 10: note
                "\"ContainId\" INTEGER," + // 11: sessionId
                "\"Duration\" INTEGER NOT NULL," + // 12: duration
                "\"IsOnline\" INTEGER NOT NULL," + // 13: valid
                "\"UserId\" INTEGER NOT NULL," + // 14: seq
                "\"ExternalId\" TEXT," + // 15: location
                "\"CoverUrl\" TEXT," + // 16: source
                "\"Url\" TEXT," + // 17: formula
                "\"Extension\" TEXT," + // 18: tag
                "\"Extra\" TEXT," + // 19: comment
                "\"CreateTime\" INTEGER NOT NULL," + // 20: created
                "\"IsLocal\" INTEGER NOT NULL);"); // 21: synced
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // true skips a missing table; false raises an error. Dropping removes every stored record.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MULTI_WINDOW_PARAM_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MeasureRecord entity) {
        // Clearing is needed because the statement is reused: parameters skipped for null fields
        // below must be NULL, not the previous record's values.
        stmt.clearBindings();
 
        // A null recordId leaves parameter 1 as NULL, so SQLite assigns the id on insert.
        Long recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }
        // Positions are ordinal plus one: sensorType goes to 2, channel to 3, and so on through
        // offset at 8.
        stmt.bindLong(2, entity.getSensorType());
        stmt.bindLong(3, entity.getChannel());
        stmt.bindLong(4, entity.getStartTime());
        stmt.bindLong(5, entity.getEndTime());
        stmt.bindLong(6, entity.getQuality());
        stmt.bindDouble(7, entity.getReading());
        stmt.bindLong(8, entity.getOffset());
 
        // Strings are bound only when non-null; a null label leaves parameter 9, column Title, as
        // NULL.
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(9, label);
        }
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(10, unit);
        }
 
        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(11, note);
        }
 
        // sessionId is a Long, so it gets the same null check as the strings; a null value stores
        // NULL in ContainId.
        Long sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindLong(12, sessionId);
        }
        stmt.bindLong(13, entity.getDuration());
        // valid becomes 1 or 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(14, entity.getValid() ? 1L: 0L);
        stmt.bindLong(15, entity.getSeq());
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(16, location);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(17, source);
        }
 
        String formula = entity.getFormula();
        if (formula != null) {
            stmt.bindString(18, formula);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(19, tag);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(20, comment);
        }
        // Parameter 22 is the last column, and the bound positions must cover all 22 columns.
        stmt.bindLong(21, entity.getCreated());
        stmt.bindLong(22, entity.getSynced() ? 1L: 0L);
    }

    /**
     * Binds exactly like the DatabaseStatement overload on an Android SQLiteStatement; a change to
     * one must be repeated in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MeasureRecord entity) {
        stmt.clearBindings();
 
        Long recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }
        stmt.bindLong(2, entity.getSensorType());
        stmt.bindLong(3, entity.getChannel());
        stmt.bindLong(4, entity.getStartTime());
        stmt.bindLong(5, entity.getEndTime());
        stmt.bindLong(6, entity.getQuality());
        stmt.bindDouble(7, entity.getReading());
        stmt.bindLong(8, entity.getOffset());
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(9, label);
        }
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(10, unit);
        }
 
        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(11, note);
        }
 
        Long sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindLong(12, sessionId);
        }
        stmt.bindLong(13, entity.getDuration());
        stmt.bindLong(14, entity.getValid() ? 1L: 0L);
        stmt.bindLong(15, entity.getSeq());
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(16, location);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(17, source);
        }
 
        String formula = entity.getFormula();
        if (formula != null) {
            stmt.bindString(18, formula);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(19, tag);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(20, comment);
        }
        stmt.bindLong(21, entity.getCreated());
        stmt.bindLong(22, entity.getSynced() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the position of this entity's first column in the cursor row; the key is at
        // offset + 0 and is null when stored as NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MeasureRecord readEntity(Cursor cursor, int offset) {
        // Arguments follow column order. Example with offset 0: column 11 holding NULL gives a
        // null sessionId, column 13 holding 0 gives valid false, and column 6 holding 2.5 gives
        // reading 2.5.
        MeasureRecord entity = new MeasureRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // recordId
            cursor.getInt(offset + 1), // sensorType
            cursor.getInt(offset + 2), // channel
            cursor.getLong(offset + 3), // startTime
            cursor.getLong(offset + 4), // endTime
            cursor.getInt(offset + 5), // quality
            cursor.getDouble(offset + 6), // reading
            cursor.getLong(offset + 7), // offset
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // label
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // unit
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // note
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // sessionId
            cursor.getLong(offset + 12), // duration
            cursor.getShort(offset + 13) != 0, // valid
            cursor.getLong(offset + 14), // seq
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // location
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // source
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // formula
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // tag
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // comment
            cursor.getLong(offset + 20), // created
            cursor.getShort(offset + 21) != 0 // synced
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MeasureRecord entity, int offset) {
        // Overwrites every field of an existing MeasureRecord from the row instead of building a
        // new one.
        entity.setRecordId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSensorType(cursor.getInt(offset + 1));
        entity.setChannel(cursor.getInt(offset + 2));
        entity.setStartTime(cursor.getLong(offset + 3));
        entity.setEndTime(cursor.getLong(offset + 4));
        entity.setQuality(cursor.getInt(offset + 5));
        entity.setReading(cursor.getDouble(offset + 6));
        entity.setOffset(cursor.getLong(offset + 7));
        entity.setLabel(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUnit(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setNote(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // Only sessionId among the numeric fields can come back null; the other numeric columns
        // are NOT NULL.
        entity.setSessionId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setDuration(cursor.getLong(offset + 12));
        // Any nonzero stored value reads as true.
        entity.setValid(cursor.getShort(offset + 13) != 0);
        entity.setSeq(cursor.getLong(offset + 14));
        entity.setLocation(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSource(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setFormula(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTag(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setComment(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCreated(cursor.getLong(offset + 20));
        entity.setSynced(cursor.getShort(offset + 21) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(MeasureRecord entity, long rowId) {
        // Copies the row id SQLite gave the new row into the entity, so later key-based calls
        // reach that row.
        entity.setRecordId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MeasureRecord entity) {
        if(entity != null) {
            // Returns null for a null entity instead of throwing.
            return entity.getRecordId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MeasureRecord entity) {
        // Dereferences the entity, so it must be non-null; a null recordId means no key yet.
        return entity.getRecordId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Fixed at true, so the base class treats MeasureRecord objects as updatable.
        return true;
    }

}
