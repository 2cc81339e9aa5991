/*
 * Maps KeyValueItem objects to rows of SEARCH_HISTORY_LOCAL. The entity's index is stored in the
 * Type column, key in Keyword and value in SearchTime, alongside the _id key taken from itemId.
 * The two text columns allow NULL, so both directions check them: bindValues leaves the slot of a
 * null string unbound, and readEntity turns a NULL column back into null. The int index column is
 * NOT NULL and is read without a check.
 */
package com.galronor.kezhiphone.module.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galronor.kezhiphone.entity.KeyValueItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SEARCH_HISTORY_LOCAL".
*/
public class SearchHistoryLocalDao extends AbstractDao<KeyValueItem, Long> {

    public static final String TABLENAME = "SEARCH_HISTORY_LOCAL";

    /**
     * Properties of entity {@link KeyValueItem}.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "itemId", true, "_id");
        /**
         * index is a primitive int, so its column is NOT NULL and is always bound.
         */
        public final static Property Type = new Property(1, int.class, "index", false, "Type");
        public final static Property Keyword = new Property(2, String.class, "key", false, "Keyword");
        public final static Property SearchTime = new Property(3, String.class, "value", false, "SearchTime");
    }


    public SearchHistoryLocalDao(DaoConfig config) {
        super(config);
    }
    
    public SearchHistoryLocalDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Keyword and SearchTime have no NOT NULL, which matches the null checks in bindValues and
        // readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY_LOCAL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: itemId
                "\"Type\" INTEGER NOT NULL," + // 1: index
                "\"Keyword\" TEXT," + // 2: key
                "\"SearchTime\" TEXT);"); // 3: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY_LOCAL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, KeyValueItem entity) {
        // Clearing first is what makes skipping a null string correct: without it, a reused
        // statement would write the previous row's text in that slot.
        stmt.clearBindings();
 
        Long itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindLong(1, itemId);
        }
        // index goes into slot 2 whatever its value, so 0 is stored as 0, not NULL.
        stmt.bindLong(2, entity.getIndex());
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(3, key);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(4, value);
        }
    }

    /**
     * Same slots and null handling as the DatabaseStatement overload; change both together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, KeyValueItem entity) {
        stmt.clearBindings();
 
        Long itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindLong(1, itemId);
        }
        stmt.bindLong(2, entity.getIndex());
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(3, key);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(4, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public KeyValueItem readEntity(Cursor cursor, int offset) {
        // With offset 0, key is read from column 2 and value from column 3, and each becomes null
        // when its column is NULL; index uses getInt without a check.
        KeyValueItem entity = new KeyValueItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // itemId
            cursor.getInt(offset + 1), // index
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // key
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // value
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, KeyValueItem entity, int offset) {
        entity.setItemId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIndex(cursor.getInt(offset + 1));
        entity.setKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(KeyValueItem entity, long rowId) {
        // Saves the rowid in itemId so later updates by key target this row.
        entity.setItemId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(KeyValueItem entity) {
        if(entity != null) {
            return entity.getItemId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(KeyValueItem entity) {
        // Needs a non-null entity, and returns false while itemId is null.
        return entity.getItemId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
