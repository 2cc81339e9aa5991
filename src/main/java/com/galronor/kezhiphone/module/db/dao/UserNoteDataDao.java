/*
 * Maps ChannelRecord objects to rows of the five-column USER_NOTE_DATA table for greenDAO.
 * Properties sets the column order, and createTable declares the columns in that order. bindValues
 * writes property k at statement index k + 1, and readEntity reads it at cursor offset + k. An
 * entity's Long id is null until it is inserted, and then updateKeyAfterInsert stores the
 * generated row id in it.
 */
package com.galronor.kezhiphone.module.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galronor.kezhiphone.entity.ChannelRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER_NOTE_DATA".
*/
public class UserNoteDataDao extends AbstractDao<ChannelRecord, Long> {

    public static final String TABLENAME = "USER_NOTE_DATA";

    /**
     * Properties of entity {@link ChannelRecord}.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Column names differ from entity field names: UserId holds updateTime, NoteId holds
         * createTime and UpdateTime holds lastModified. Queries should use these constants.
         */
        public final static Property _id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "updateTime", false, "UserId");
        public final static Property NoteId = new Property(2, long.class, "createTime", false, "NoteId");
        /**
         * The boolean is stored in an INTEGER NOT NULL column as 0 or 1.
         */
        public final static Property DeleteFormInternet = new Property(3, boolean.class, "deleteFromInternet", false, "DeleteFormInternet");
        public final static Property UpdateTime = new Property(4, String.class, "lastModified", false, "UpdateTime");
    }


    public UserNoteDataDao(DaoConfig config) {
        super(config);
    }
    
    public UserNoteDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only UpdateTime may be NULL. The three primitive fields are always bound, so their NOT
        // NULL columns are always filled.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_NOTE_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"UserId\" INTEGER NOT NULL," + // 1: updateTime
                "\"NoteId\" INTEGER NOT NULL," + // 2: createTime
                "\"DeleteFormInternet\" INTEGER NOT NULL," + // 3: deleteFromInternet
                "\"UpdateTime\" TEXT);"); // 4: lastModified
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_NOTE_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChannelRecord entity) {
        // Clearing first leaves an unset id or lastModified as NULL, instead of a value left over
        // from the previous bind.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUpdateTime());
        stmt.bindLong(3, entity.getCreateTime());
        // true is written as 1 and false as 0. When reading, any nonzero value counts as true.
        stmt.bindLong(4, entity.isDeleteFromInternet() ? 1L: 0L);
 
        String lastModified = entity.getLastModified();
        if (lastModified != null) {
            stmt.bindString(5, lastModified);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChannelRecord entity) {
        // Binds the same values as the DatabaseStatement overload, so keep the two in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUpdateTime());
        stmt.bindLong(3, entity.getCreateTime());
        stmt.bindLong(4, entity.isDeleteFromInternet() ? 1L: 0L);
 
        String lastModified = entity.getLastModified();
        if (lastModified != null) {
            stmt.bindString(5, lastModified);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the _id at offset, or null when the column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ChannelRecord readEntity(Cursor cursor, int offset) {
        // Column offset + 3 becomes true for any nonzero stored value, so a 2 written by other SQL
        // also reads as true.
        ChannelRecord entity = new ChannelRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // updateTime
            cursor.getLong(offset + 2), // createTime
            cursor.getShort(offset + 3) != 0, // deleteFromInternet
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // lastModified
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChannelRecord entity, int offset) {
        // Refills an existing entity from the same columns and offsets that the constructor form
        // reads.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUpdateTime(cursor.getLong(offset + 1));
        entity.setCreateTime(cursor.getLong(offset + 2));
        entity.setDeleteFromInternet(cursor.getShort(offset + 3) != 0);
        entity.setLastModified(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(ChannelRecord entity, long rowId) {
        // Stores the row id from the insert, so hasKey returns true afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ChannelRecord entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChannelRecord entity) {
        // Unlike getKey, this dereferences entity, so entity must not be null.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
