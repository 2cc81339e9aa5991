/*
 * Persists MultiWindowParamDataContain objects in a one-column SQLite table whose only column,
 * _id, is the primary key. greenDAO's AbstractDao calls these hooks to bind the key on insert,
 * read it back from cursors and copy a row id assigned by SQLite into the entity.
 */
package com.galronor.kezhiphone.module.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galronor.kezhiphone.data.entity.MultiWindowParamDataContain;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MULTI_WINDOW_PARAM_DATA_CONTAIN".
*/
public class MultiWindowParamDataContainDao extends AbstractDao<MultiWindowParamDataContain, Long> {

    /**
     * Same table name as in createTable and dropTable.
     */
    public static final String TABLENAME = "MULTI_WINDOW_PARAM_DATA_CONTAIN";

    /**
     * Properties of entity {@link MultiWindowParamDataContain}.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The single Property: entity field id in column _id, flagged as primary key.
         */
        public final static Property _id = new Property(0, Long.class, "id", true, "_id");
    }


    public MultiWindowParamDataContainDao(DaoConfig config) {
        super(config);
    }
    
    public MultiWindowParamDataContainDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The table has only the key column, an INTEGER PRIMARY KEY, so each row is just a row id;
        // true adds IF NOT EXISTS.
        db.execSQL("CREATE TABLE " + constraint + "\"MULTI_WINDOW_PARAM_DATA_CONTAIN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY);"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // true tolerates a missing table; false makes that an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MULTI_WINDOW_PARAM_DATA_CONTAIN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MultiWindowParamDataContain entity) {
        // Clearing makes a null id bind as NULL instead of a value left from the previous use, so
        // SQLite assigns the id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    /**
     * Same binding for an Android SQLiteStatement; keep both overloads in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MultiWindowParamDataContain entity) {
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
    public MultiWindowParamDataContain readEntity(Cursor cursor, int offset) {
        // Reads the key at offset + 0, mapping NULL to null.
        MultiWindowParamDataContain entity = new MultiWindowParamDataContain( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MultiWindowParamDataContain entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }

    @Override
    protected final Long updateKeyAfterInsert(MultiWindowParamDataContain entity, long rowId) {
        // Copies the row id SQLite assigned into the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MultiWindowParamDataContain entity) {
        if(entity != null) {
            // A null entity gives a null key.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MultiWindowParamDataContain entity) {
        // Expects a non-null entity; only a null id counts as having no key.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
