/*
 * Maps ScheduleRecord objects to the six-column READ_HISTORY table through greenDAO's AbstractDao
 * hooks. bindValues writes fields into a statement by 1-based index, readEntity builds or refills
 * an entity from cursor columns offset + 0 to offset + 5, and updateKeyAfterInsert stores the id
 * SQLite assigns. The Properties ordinals, the CREATE TABLE order, the bind indices and the cursor
 * offsets must all change together. Columns are filled from differently named getters: startTime
 * into UserId, endTime into ObjectId, status into ObjectType, rating into Progress and enabled
 * into IsOnline.
 */
package com.galronor.kezhiphone.module.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galronor.kezhiphone.entity.ScheduleRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "READ_HISTORY".
*/
public class ReadHistoryDao extends AbstractDao<ScheduleRecord, Long> {

    public static final String TABLENAME = "READ_HISTORY";

    /**
     * Properties of entity {@link ScheduleRecord}.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 give each column's position in createTable and in cursor reads; _id, the
         * only key, is a nullable Long until insert.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "UserId", false, "UserId");
        public final static Property ObjectId = new Property(2, long.class, "ObjectId", false, "ObjectId");
        public final static Property ObjectType = new Property(3, int.class, "ObjectType", false, "ObjectType");
        public final static Property Progress = new Property(4, double.class, "Progress", false, "Progress");
        public final static Property IsOnline = new Property(5, boolean.class, "IsOnline", false, "IsOnline");
    }


    public ReadHistoryDao(DaoConfig config) {
        super(config);
    }
    
    public ReadHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, so running this against an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except _id is NOT NULL because each maps to a primitive field; _id without
        // AUTOINCREMENT is filled from SQLite's row id when left unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"READ_HISTORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: _id
                "\"UserId\" INTEGER NOT NULL ," + // 1: UserId
                "\"ObjectId\" INTEGER NOT NULL ," + // 2: ObjectId
                "\"ObjectType\" INTEGER NOT NULL ," + // 3: ObjectType
                "\"Progress\" REAL NOT NULL ," + // 4: Progress
                "\"IsOnline\" INTEGER NOT NULL );"); // 5: IsOnline
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"READ_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ScheduleRecord entity) {
        // Bindings are cleared so an unbound id parameter is NULL rather than a value left from an
        // earlier entity.
        stmt.clearBindings();
 
        Long _id = entity.getId();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getStartTime());
        stmt.bindLong(3, entity.getEndTime());
        stmt.bindLong(4, entity.getStatus());
        stmt.bindDouble(5, entity.getRating());
        // enabled is written as 1L or 0L into the INTEGER IsOnline column.
        stmt.bindLong(6, entity.isEnabled() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ScheduleRecord entity) {
        // Must bind the same indices and values as the DatabaseStatement overload.
        stmt.clearBindings();
 
        Long _id = entity.getId();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getStartTime());
        stmt.bindLong(3, entity.getEndTime());
        stmt.bindLong(4, entity.getStatus());
        stmt.bindDouble(5, entity.getRating());
        stmt.bindLong(6, entity.isEnabled() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ScheduleRecord readEntity(Cursor cursor, int offset) {
        // Reads at offset + ordinal: with offset 0, Progress comes from column 4 via getDouble,
        // and IsOnline is true for any non-zero value.
        ScheduleRecord entity = new ScheduleRecord(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getLong(offset + 1), // UserId
            cursor.getLong(offset + 2), // ObjectId
            cursor.getInt(offset + 3), // ObjectType
            cursor.getDouble(offset + 4), // Progress
            cursor.getShort(offset + 5) != 0 // IsOnline
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ScheduleRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStartTime(cursor.getLong(offset + 1));
        entity.setEndTime(cursor.getLong(offset + 2));
        entity.setStatus(cursor.getInt(offset + 3));
        entity.setRating(cursor.getDouble(offset + 4));
        entity.setEnabled(cursor.getShort(offset + 5) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ScheduleRecord entity, long rowId) {
        // Writes the assigned row id into the entity so later updates and deletes target that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ScheduleRecord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ScheduleRecord entity) {
        // Requires a non-null entity; a null id means the entity has not been inserted yet.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
