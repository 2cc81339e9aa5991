/*
 * Maps FileRecord objects to rows of SHARE_STRATEGY. The record's time and size are longs stored
 * in the NOT NULL columns UserId and ContentId. Its name, path and hash are nullable strings
 * stored in ExternalId, ShareKey and CreateTime, and id is the _id key. bindValues writes the six
 * fields into slots 1 to 6, and readEntity reads them back from cursor columns offset to offset +
 * 5. The Property ordinals, the createTable column order, the slot numbers and the offsets must
 * therefore all change together.
 */
package com.galronor.kezhiphone.module.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galronor.kezhiphone.entity.FileRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SHARE_STRATEGY".
*/
public class ShareStrategyDao extends AbstractDao<FileRecord, Long> {

    public static final String TABLENAME = "SHARE_STRATEGY";

    /**
     * Properties of entity {@link FileRecord}.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Queries built with this constant compare against the time field, which is stored in the
         * UserId column.
         */
        public final static Property UserId = new Property(1, long.class, "time", false, "UserId");
        public final static Property ContentId = new Property(2, long.class, "size", false, "ContentId");
        public final static Property ExternalId = new Property(3, String.class, "name", false, "ExternalId");
        public final static Property ShareKey = new Property(4, String.class, "path", false, "ShareKey");
        public final static Property CreateTime = new Property(5, String.class, "hash", false, "CreateTime");
    }


    public ShareStrategyDao(DaoConfig config) {
        super(config);
    }
    
    public ShareStrategyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // If ifNotExists is false and the table already exists, execSQL throws; pass true where
        // the schema may already be there.
        db.execSQL("CREATE TABLE " + constraint + "\"SHARE_STRATEGY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"UserId\" INTEGER NOT NULL," + // 1: time
                "\"ContentId\" INTEGER NOT NULL," + // 2: size
                "\"ExternalId\" TEXT," + // 3: name
                "\"ShareKey\" TEXT," + // 4: path
                "\"CreateTime\" TEXT);"); // 5: hash
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHARE_STRATEGY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FileRecord entity) {
        // Cleared first because the statement is reused, so a null string below leaves its slot
        // NULL instead of holding the previous record's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // time and size are primitives and are always bound, so 0 is stored as 0.
        stmt.bindLong(2, entity.getTime());
        stmt.bindLong(3, entity.getSize());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(5, path);
        }
 
        String hash = entity.getHash();
        if (hash != null) {
            stmt.bindString(6, hash);
        }
    }

    /**
     * Must match the DatabaseStatement overload slot for slot.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FileRecord entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTime());
        stmt.bindLong(3, entity.getSize());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(5, path);
        }
 
        String hash = entity.getHash();
        if (hash != null) {
            stmt.bindString(6, hash);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FileRecord readEntity(Cursor cursor, int offset) {
        // With offset 2, for example, time comes from column 3 and hash from column 7; the three
        // text columns are checked for NULL, while the two long columns are not.
        FileRecord entity = new FileRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // time
            cursor.getLong(offset + 2), // size
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // path
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // hash
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FileRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.getLong(offset + 1));
        entity.setSize(cursor.getLong(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHash(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }

    @Override
    protected final Long updateKeyAfterInsert(FileRecord entity, long rowId) {
        // Stores the rowid in id, so a record inserted with a null id can be updated or deleted by
        // key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FileRecord entity) {
        if(entity != null) {
            // Accepts null: a null entity yields a null key rather than an exception.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FileRecord entity) {
        // Unlike getKey, this dereferences entity, so it needs a non-null entity.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that records of this type may be updated.
        return true;
    }

}
