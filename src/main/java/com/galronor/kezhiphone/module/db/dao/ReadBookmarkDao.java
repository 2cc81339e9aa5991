/*
 * Maps MediaRecord objects to rows of the READ_BOOKMARK table through greenDAO's AbstractDao,
 * which calls the hooks here when it inserts, updates, loads and keys entities. createTable and
 * dropTable manage the schema. bindValues writes an entity's fields into a prepared statement by
 * 1-based column index. The two readEntity methods either build a new entity or refill an existing
 * one from a cursor, starting at a given column offset. Column order is shared by four places: the
 * Properties ordinals, the CREATE TABLE column list, the bind indices (ordinal + 1) and the cursor
 * offsets (offset + ordinal), so adding or moving a column means changing all four together.
 * Entity fields go into columns whose names differ from the getters, for example getPosition()
 * into UserId and getRemark() into IsOnShelf.
 */
package com.galronor.kezhiphone.module.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galronor.kezhiphone.entity.MediaRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "READ_BOOKMARK".
*/
public class ReadBookmarkDao extends AbstractDao<MediaRecord, Long> {

    /**
     * Table name for the generated SQL; createTable and dropTable quote the same name as a literal
     * rather than reading this constant, so the two must be kept equal by hand.
     */
    public static final String TABLENAME = "READ_BOOKMARK";

    /**
     * Properties of entity {@link MediaRecord}.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property is (ordinal, Java type, property name, primary-key flag, column name), and
         * the ordinal is the column's position in createTable and in cursor reads. _id is the only
         * key column and is a boxed Long so it can be null before insert.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "UserId", false, "UserId");
        public final static Property Id = new Property(2, long.class, "Id", false, "Id");
        public final static Property Abstracts = new Property(3, String.class, "Abstracts", false, "Abstracts");
        public final static Property CreateTime = new Property(4, String.class, "CreateTime", false, "CreateTime");
        public final static Property FileId = new Property(5, long.class, "FileId", false, "FileId");
        /**
         * The property name is lower-case externalId while the SQL column is ExternalId; SQL built
         * from this Property uses the column name.
         */
        public final static Property ExternalId = new Property(6, String.class, "externalId", false, "ExternalId");
        public final static Property ObjectId = new Property(7, long.class, "ObjectId", false, "ObjectId");
        public final static Property ObjectType = new Property(8, int.class, "ObjectType", false, "ObjectType");
        public final static Property Position = new Property(9, int.class, "Position", false, "Position");
        public final static Property Progress = new Property(10, double.class, "Progress", false, "Progress");
        public final static Property Title = new Property(11, String.class, "Title", false, "Title");
        /**
         * Both boolean properties are stored in INTEGER columns as 0 or 1.
         */
        public final static Property AddToInternet = new Property(12, boolean.class, "AddToInternet", false, "AddToInternet");
        public final static Property DeleteFormInternet = new Property(13, boolean.class, "DeleteFormInternet", false, "DeleteFormInternet");
        public final static Property CoverUrl = new Property(14, String.class, "CoverUrl", false, "CoverUrl");
        public final static Property DefaultFileExtension = new Property(15, String.class, "DefaultFileExtension", false, "DefaultFileExtension");
        public final static Property IsOnShelf = new Property(16, String.class, "IsOnShelf", false, "IsOnShelf");
    }


    public ReadBookmarkDao(DaoConfig config) {
        super(config);
    }
    
    public ReadBookmarkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "READ_BOOKMARK"
        // (...), so running it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite fills it from the row id
        // when no value is bound. The NOT NULL columns match primitive entity fields and the plain
        // TEXT columns match nullable Strings.
        db.execSQL("CREATE TABLE " + constraint + "\"READ_BOOKMARK\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: _id
                "\"UserId\" INTEGER NOT NULL ," + // 1: UserId
                "\"Id\" INTEGER NOT NULL ," + // 2: Id
                "\"Abstracts\" TEXT," + // 3: Abstracts
                "\"CreateTime\" TEXT," + // 4: CreateTime
                "\"FileId\" INTEGER NOT NULL ," + // 5: FileId
                "\"ExternalId\" TEXT," + // 6: externalId
                "\"ObjectId\" INTEGER NOT NULL ," + // 7: ObjectId
                "\"ObjectType\" INTEGER NOT NULL ," + // 8: ObjectType
                "\"Position\" INTEGER NOT NULL ," + // 9: Position
                "\"Progress\" REAL NOT NULL ," + // 10: Progress
                "\"Title\" TEXT," + // 11: Title
                "\"AddToInternet\" INTEGER NOT NULL ," + // 12: AddToInternet
                "\"DeleteFormInternet\" INTEGER NOT NULL ," + // 13: DeleteFormInternet
                "\"CoverUrl\" TEXT," + // 14: CoverUrl
                "\"DefaultFileExtension\" TEXT," + // 15: DefaultFileExtension
                "\"IsOnShelf\" TEXT);"); // 16: IsOnShelf
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"READ_BOOKMARK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MediaRecord entity) {
        // Clearing first matters because null fields below are skipped rather than bound; a
        // skipped parameter is then NULL instead of the previous entity's value on a reused
        // statement.
        stmt.clearBindings();
 
        Long _id = entity.getId();
        // A null id leaves parameter 1 NULL so SQLite assigns the row id on insert, and
        // updateKeyAfterInsert then copies it back into the entity.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // Parameter n is column ordinal n - 1: position goes to UserId (parameter 2) and duration
        // to Id (parameter 3).
        stmt.bindLong(2, entity.getPosition());
        stmt.bindLong(3, entity.getDuration());
 
        String Abstracts = entity.getTitle();
        if (Abstracts != null) {
            stmt.bindString(4, Abstracts);
        }
 
        String CreateTime = entity.getAuthor();
        if (CreateTime != null) {
            stmt.bindString(5, CreateTime);
        }
        // updateTime is written to the FileId column, and the url below to ExternalId.
        stmt.bindLong(6, entity.getUpdateTime());
 
        String externalId = entity.getUrl();
        if (externalId != null) {
            stmt.bindString(7, externalId);
        }
        stmt.bindLong(8, entity.getSize());
        stmt.bindLong(9, entity.getStatus());
        stmt.bindLong(10, entity.getType());
        // rating goes to the REAL Progress column via bindDouble, after size, status and type went
        // to ObjectId, ObjectType and Position.
        stmt.bindDouble(11, entity.getRating());
 
        String Title = entity.getSummary();
        if (Title != null) {
            stmt.bindString(12, Title);
        }
        // Booleans are written as 1L or 0L: favorite to AddToInternet and downloaded to
        // DeleteFormInternet.
        stmt.bindLong(13, entity.isFavorite() ? 1L: 0L);
        stmt.bindLong(14, entity.isDownloaded() ? 1L: 0L);
 
        String CoverUrl = entity.getCover();
        if (CoverUrl != null) {
            stmt.bindString(15, CoverUrl);
        }
 
        String DefaultFileExtension = entity.getPath();
        if (DefaultFileExtension != null) {
            stmt.bindString(16, DefaultFileExtension);
        }
 
        String IsOnShelf = entity.getRemark();
        if (IsOnShelf != null) {
            stmt.bindString(17, IsOnShelf);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MediaRecord entity) {
        // Same bindings as the DatabaseStatement overload but on a raw Android SQLiteStatement;
        // both must bind identical indices and values, or rows written through the two paths would
        // differ.
        stmt.clearBindings();
 
        Long _id = entity.getId();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getPosition());
        stmt.bindLong(3, entity.getDuration());
 
        String Abstracts = entity.getTitle();
        if (Abstracts != null) {
            stmt.bindString(4, Abstracts);
        }
 
        String CreateTime = entity.getAuthor();
        if (CreateTime != null) {
            stmt.bindString(5, CreateTime);
        }
        stmt.bindLong(6, entity.getUpdateTime());
 
        String externalId = entity.getUrl();
        if (externalId != null) {
            stmt.bindString(7, externalId);
        }
        stmt.bindLong(8, entity.getSize());
        stmt.bindLong(9, entity.getStatus());
        stmt.bindLong(10, entity.getType());
        stmt.bindDouble(11, entity.getRating());
 
        String Title = entity.getSummary();
        if (Title != null) {
            stmt.bindString(12, Title);
        }
        stmt.bindLong(13, entity.isFavorite() ? 1L: 0L);
        stmt.bindLong(14, entity.isDownloaded() ? 1L: 0L);
 
        String CoverUrl = entity.getCover();
        if (CoverUrl != null) {
            stmt.bindString(15, CoverUrl);
        }
 
        String DefaultFileExtension = entity.getPath();
        if (DefaultFileExtension != null) {
            stmt.bindString(16, DefaultFileExtension);
        }
 
        String IsOnShelf = entity.getRemark();
        if (IsOnShelf != null) {
            stmt.bindString(17, IsOnShelf);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0; a NULL id yields null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MediaRecord readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of _id, so each column is read at offset + ordinal. With
        // offset 0 this reads columns 0 to 16; with offset 5 (five columns of another table first)
        // Progress comes from index 15. Arguments follow the same order as the bind calls, and the
        // two boolean columns read true for any non-zero value.
        MediaRecord entity = new MediaRecord(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getLong(offset + 1), // UserId
            cursor.getLong(offset + 2), // Id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Abstracts
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // CreateTime
            cursor.getLong(offset + 5), // FileId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // externalId
            cursor.getLong(offset + 7), // ObjectId
            cursor.getInt(offset + 8), // ObjectType
            cursor.getInt(offset + 9), // Position
            cursor.getDouble(offset + 10), // Progress
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // Title
            cursor.getShort(offset + 12) != 0, // AddToInternet
            cursor.getShort(offset + 13) != 0, // DeleteFormInternet
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // CoverUrl
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // DefaultFileExtension
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // IsOnShelf
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MediaRecord entity, int offset) {
        // Refills an existing entity instead of allocating one; each setter pairs with the bind of
        // the same column, for example setPosition takes UserId and setRemark takes IsOnShelf.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPosition(cursor.getLong(offset + 1));
        entity.setDuration(cursor.getLong(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAuthor(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUpdateTime(cursor.getLong(offset + 5));
        entity.setUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSize(cursor.getLong(offset + 7));
        entity.setStatus(cursor.getInt(offset + 8));
        entity.setType(cursor.getInt(offset + 9));
        entity.setRating(cursor.getDouble(offset + 10));
        entity.setSummary(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // A stored 1 gives favorite = true and a stored 0 gives false; any other non-zero value
        // also reads as true.
        entity.setFavorite(cursor.getShort(offset + 12) != 0);
        entity.setDownloaded(cursor.getShort(offset + 13) != 0);
        entity.setCover(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPath(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRemark(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MediaRecord entity, long rowId) {
        // rowId is the id SQLite assigned to the inserted row; storing it in the entity lets later
        // updates and deletes find that row, and it is also returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MediaRecord entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MediaRecord entity) {
        // Unlike getKey, this dereferences entity, so callers must pass a non-null one; an entity
        // with no id yet counts as not stored.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class the entity can take its generated id after insert
        // through updateKeyAfterInsert.
        return true;
    }
    
}
