/*
 * Maps ScoreRecord objects to rows of the CROSS_DATA table as a greenDAO DAO keyed by a Long row
 * id. Three Long fields map to nullable INTEGER columns, while the remaining seven int fields map
 * to NOT NULL INTEGER columns. The binding and reading methods use one positional layout that must
 * match the Properties ordinals and the createTable column order. The superclass calls bindValues
 * on save, updateKeyAfterInsert after an insert, and readKey and readEntity on queries.
 */
package com.galronor.kezhiphone.module.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galronor.kezhiphone.entity.ScoreRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CROSS_DATA".
 */
public class CrossDataDao extends AbstractDao<ScoreRecord, Long> {

    public static final String TABLENAME = "CROSS_DATA";

    /**
     * Properties of entity ScoreRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the cursor offset in readEntity and is one less than the bind index
         * in bindValues. The last argument is the upper-case column name used in the SQL.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * Typed as the boxed Long, so the column may hold NULL and reads back as a null parentId.
         */
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property ContentId = new Property(2, Long.class, "contentId", false, "CONTENT_ID");
        public final static Property Start = new Property(3, int.class, "start", false, "START");
        public final static Property End = new Property(4, int.class, "end", false, "END");
        public final static Property Style = new Property(5, int.class, "style", false, "STYLE");
        public final static Property StartParagraphIndex = new Property(6, int.class, "startParagraphIndex", false, "START_PARAGRAPH_INDEX");
        public final static Property EndParagraphIndex = new Property(7, int.class, "endParagraphIndex", false, "END_PARAGRAPH_INDEX");
        public final static Property StartWordIndex = new Property(8, int.class, "startWordIndex", false, "START_WORD_INDEX");
        public final static Property EndWordIndex = new Property(9, int.class, "endWordIndex", false, "END_WORD_INDEX");

        /**
         * An empty public constructor; the members are static and need no instance.
         */
        public Properties() {
        }
    };


    public CrossDataDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also hands the owning session to the superclass.
     */
    public CrossDataDao(DaoConfig config, DaoSession DaoSession) {
        super(config, DaoSession);
    }


    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, creating an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is an INTEGER PRIMARY KEY, so SQLite treats it as the rowid and fills it in when
        // inserted as NULL. USER_ID and CONTENT_ID carry no NOT NULL because their fields are
        // boxed Longs.
        db.execSQL("CREATE TABLE " + constraint + "\"CROSS_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: recordId
                "\"USER_ID\" INTEGER," + // 1: parentId
                "\"CONTENT_ID\" INTEGER," + // 2: extraId
                "\"START\" INTEGER NOT NULL ," + // 3: score
                "\"END\" INTEGER NOT NULL ," + // 4: bonus
                "\"STYLE\" INTEGER NOT NULL ," + // 5: level
                "\"START_PARAGRAPH_INDEX\" INTEGER NOT NULL ," + // 6: hits
                "\"END_PARAGRAPH_INDEX\" INTEGER NOT NULL ," + // 7: misses
                "\"START_WORD_INDEX\" INTEGER NOT NULL ," + // 8: streak
                "\"END_WORD_INDEX\" INTEGER NOT NULL );"); // 9: rank
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CROSS_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ScoreRecord entity) {
        // Bindings persist on a reused statement, so clearing first makes each null id below store
        // NULL rather than a stale value.
        stmt.clearBindings();

        // A null recordId leaves parameter 1 unbound so SQLite assigns the key on insert.
        Long recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }
 
        // A null parentId or extraId leaves its parameter cleared, giving NULL in USER_ID or
        // CONTENT_ID.
        Long parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(2, parentId);
        }
 
        Long extraId = entity.getExtraId();
        if (extraId != null) {
            stmt.bindLong(3, extraId);
        }
        // The seven int fields are always bound, at parameters 4 to 10, matching their NOT NULL
        // columns.
        stmt.bindLong(4, entity.getScore());
        stmt.bindLong(5, entity.getBonus());
        stmt.bindLong(6, entity.getLevel());
        stmt.bindLong(7, entity.getHits());
        stmt.bindLong(8, entity.getMisses());
        stmt.bindLong(9, entity.getStreak());
        stmt.bindLong(10, entity.getRank());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ScoreRecord entity) {
        // Same binding as the DatabaseStatement overload for a raw Android statement; the two must
        // stay in step.
        stmt.clearBindings();
 
        Long recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }
 
        Long parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(2, parentId);
        }
 
        Long extraId = entity.getExtraId();
        if (extraId != null) {
            stmt.bindLong(3, extraId);
        }
        stmt.bindLong(4, entity.getScore());
        stmt.bindLong(5, entity.getBonus());
        stmt.bindLong(6, entity.getLevel());
        stmt.bindLong(7, entity.getHits());
        stmt.bindLong(8, entity.getMisses());
        stmt.bindLong(9, entity.getStreak());
        stmt.bindLong(10, entity.getRank());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL _id and otherwise the long value at the given offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ScoreRecord readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 to offset+9 in constructor order. The first three become null
        // when NULL; the rest are read with getInt.
        ScoreRecord entity = new ScoreRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // recordId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // parentId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // extraId
            cursor.getInt(offset + 3), // score
            cursor.getInt(offset + 4), // bonus
            cursor.getInt(offset + 5), // level
            cursor.getInt(offset + 6), // hits
            cursor.getInt(offset + 7), // misses
            cursor.getInt(offset + 8), // streak
            cursor.getInt(offset + 9) // rank
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ScoreRecord entity, int offset) {
        // Refreshes an existing entity in place with the same column mapping.
        entity.setRecordId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setParentId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setExtraId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setScore(cursor.getInt(offset + 3));
        entity.setBonus(cursor.getInt(offset + 4));
        entity.setLevel(cursor.getInt(offset + 5));
        entity.setHits(cursor.getInt(offset + 6));
        entity.setMisses(cursor.getInt(offset + 7));
        entity.setStreak(cursor.getInt(offset + 8));
        entity.setRank(cursor.getInt(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ScoreRecord entity, long rowId) {
        // Copies the SQLite-assigned rowid back into the entity.
        entity.setRecordId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ScoreRecord entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getRecordId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ScoreRecord entity) {
        // Requires a non-null entity; false means the record has not been given a key yet.
        return entity.getRecordId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
       return true;
    }
    
}
