/*
 * Maps LinkRecord objects to the READ_INNER_SEARCH_HISTORY table through greenDAO's AbstractDao
 * hooks. bindValues writes an entity into a statement by 1-based index, readEntity rebuilds or
 * refills one from cursor columns offset + 0 to offset + 4, and updateKeyAfterInsert stores the
 * generated id back. The Properties ordinals, CREATE TABLE order, bind indices and cursor offsets
 * must change together. The entity's time goes into UserId, name into Keyword, url into ExternalId
 * and icon into SearchDate.
 */
package com.galronor.kezhiphone.module.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galronor.kezhiphone.entity.LinkRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "READ_INNER_SEARCH_HISTORY".
*/
public class ReadInnerSearchHistoryDao extends AbstractDao<LinkRecord, Long> {

    public static final String TABLENAME = "READ_INNER_SEARCH_HISTORY";

    /**
     * Properties of entity {@link LinkRecord}.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 are the column positions; only _id is a key, and it is a nullable Long
         * before insert.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "UserId", false, "UserId");
        public final static Property Keyword = new Property(2, String.class, "Keyword", false, "Keyword");
        /**
         * The property name externalId differs in case from its column ExternalId; SQL built from
         * this Property uses the column name.
         */
        public final static Property ExternalId = new Property(3, String.class, "externalId", false, "ExternalId");
        public final static Property SearchDate = new Property(4, String.class, "SearchDate", false, "SearchDate");
    }


    public ReadInnerSearchHistoryDao(DaoConfig config) {
        super(config);
    }
    
    public ReadInnerSearchHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Unlike the bookmark and history tables, _id here uses AUTOINCREMENT, so SQLite does not
        // hand out an id that a deleted row once had. Only UserId is NOT NULL; the three TEXT
        // columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"READ_INNER_SEARCH_HISTORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"UserId\" INTEGER NOT NULL ," + // 1: UserId
                "\"Keyword\" TEXT," + // 2: Keyword
                "\"ExternalId\" TEXT," + // 3: externalId
                "\"SearchDate\" TEXT);"); // 4: SearchDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"READ_INNER_SEARCH_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LinkRecord entity) {
        // Needed because null strings below are skipped; after clearing, each skipped parameter is
        // NULL instead of a stale value.
        stmt.clearBindings();
 
        Long _id = entity.getId();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // time is a primitive, so it is bound on every call to the NOT NULL UserId column.
        stmt.bindLong(2, entity.getTime());
 
        String Keyword = entity.getName();
        if (Keyword != null) {
            stmt.bindString(3, Keyword);
        }
 
        String externalId = entity.getUrl();
        if (externalId != null) {
            stmt.bindString(4, externalId);
        }
 
        // icon is stored as SearchDate; a null icon leaves that column NULL.
        String SearchDate = entity.getIcon();
        if (SearchDate != null) {
            stmt.bindString(5, SearchDate);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LinkRecord entity) {
        // Must mirror the DatabaseStatement overload index for index, or rows written through the
        // two paths would differ.
        stmt.clearBindings();
 
        Long _id = entity.getId();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getTime());
 
        String Keyword = entity.getName();
        if (Keyword != null) {
            stmt.bindString(3, Keyword);
        }
 
        String externalId = entity.getUrl();
        if (externalId != null) {
            stmt.bindString(4, externalId);
        }
 
        String SearchDate = entity.getIcon();
        if (SearchDate != null) {
            stmt.bindString(5, SearchDate);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LinkRecord readEntity(Cursor cursor, int offset) {
        // Each nullable TEXT column is checked with isNull first so SQL NULL becomes Java null.
        // For example, with offset 2, Keyword is read from cursor index 4 and SearchDate from
        // index 6.
        LinkRecord entity = new LinkRecord(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getLong(offset + 1), // UserId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Keyword
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // externalId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // SearchDate
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LinkRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LinkRecord entity, long rowId) {
        // Stores the AUTOINCREMENT id SQLite assigned, so the entity can be updated or deleted by
        // key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LinkRecord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LinkRecord entity) {
        // Needs a non-null entity, unlike getKey; a null id means the row has not been inserted
        // yet.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
