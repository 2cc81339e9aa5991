/*
 * Maps ResourceTag objects to RESOURCE_TAG, a table with a single column: the INTEGER PRIMARY KEY
 * _id, taken from the entity's id. Each read and write therefore handles only that key, and a row
 * carries no other data. Inserting an entity with a null id makes SQLite assign the next rowid,
 * which updateKeyAfterInsert then stores in the entity.
 */
package com.galronor.kezhiphone.module.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galronor.kezhiphone.data.entity.ResourceTag;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "RESOURCE_TAG".
*/
public class ResourceTagDao extends AbstractDao<ResourceTag, Long> {

    public static final String TABLENAME = "RESOURCE_TAG";

    /**
     * Properties of entity {@link ResourceTag}.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "id", true, "_id");
    }


    public ResourceTagDao(DaoConfig config) {
        super(config);
    }
    
    public ResourceTagDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"RESOURCE_TAG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY);"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RESOURCE_TAG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ResourceTag entity) {
        // Clearing first matters even with one slot: if this entity's id is null, a reused
        // statement would otherwise keep the previous entity's id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ResourceTag entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ResourceTag readEntity(Cursor cursor, int offset) {
        // The constructor takes only the key; a NULL _id becomes a null id.
        ResourceTag entity = new ResourceTag( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ResourceTag entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }

    @Override
    protected final Long updateKeyAfterInsert(ResourceTag entity, long rowId) {
        // Writes the new rowid into the entity so getKey and hasKey report it afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ResourceTag entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ResourceTag entity) {
        // Throws NullPointerException for a null entity; getKey returns null instead.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that this entity type may be updated.
        return true;
    }

}
