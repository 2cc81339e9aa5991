/*
 * Maps AccountSettings objects to rows of the CATEGORY_LOCAL table and back, as a greenDAO DAO
 * keyed by a Long row id. The column layout is fixed in three places that must agree position by
 * position: the ordinals in Properties, the column order in createTable, and the indices used by
 * bindValues and readEntity. The column names and the entity's field names differ, so the link
 * between them is purely by position. For example, the entity's timezone goes into the column
 * named Title. The superclass drives these methods: it binds an entity into a prepared statement
 * when saving, calls updateKeyAfterInsert with the new row id, and calls readKey and readEntity
 * when turning cursor rows back into objects.
 */
package com.galronor.kezhiphone.module.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galronor.kezhiphone.entity.AccountSettings;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CATEGORY_LOCAL".
 */
public class CategoryLocalDao extends AbstractDao<AccountSettings, Long> {

    /**
     * The same quoted name appears in the SQL of createTable and dropTable, so a rename has to
     * change all three.
     */
    public static final String TABLENAME = "CATEGORY_LOCAL";

    /**
     * Properties of entity AccountSettings.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column's position: it equals the cursor offset used
         * in readEntity and is one less than the bind index in bindValues. Only _id is flagged as
         * the primary key.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Id = new Property(1, long.class, "Id", false, "Id");
        public final static Property AppId = new Property(2, long.class, "AppId", false, "AppId");
        public final static Property TypeDescription = new Property(3, String.class, "TypeDescription", false, "TypeDescription");
        public final static Property Type = new Property(4, String.class, "Type", false, "Type");
        public final static Property Title = new Property(5, String.class, "Title", false, "Title");
        public final static Property Priority = new Property(6, long.class, "Priority", false, "Priority");
        public final static Property ParentId = new Property(7, long.class, "ParentId", false, "ParentId");
        public final static Property ObjectCount = new Property(8, int.class, "ObjectCount", false, "ObjectCount");
        public final static Property ExternalId = new Property(9, String.class, "ExternalId", false, "ExternalId");
        /**
         * Declared as byte, so readEntity narrows the stored integer with a byte cast and only
         * values from -128 to 127 come back unchanged.
         */
        public final static Property Level = new Property(10, byte.class, "Level", false, "Level");
        /**
         * A boolean has no SQLite type of its own. It is written as 1 or 0 into an INTEGER column
         * and read back as nonzero-means-true.
         */
        public final static Property IsEditable = new Property(11, boolean.class, "IsEditable", false, "IsEditable");
        public final static Property IconUrl = new Property(12, String.class, "IconUrl", false, "IconUrl");
        public final static Property Description = new Property(13, String.class, "Description", false, "Description");
        public final static Property CreateTime = new Property(14, String.class, "CreateTime", false, "CreateTime");
        public final static Property CoverUrl = new Property(15, String.class, "CoverUrl", false, "CoverUrl");
        public final static Property ChildCount = new Property(16, int.class, "ChildCount", false, "ChildCount");
        public final static Property UpdateTime = new Property(17, String.class, "UpdateTime", false, "UpdateTime");
        public final static Property UserId = new Property(18, long.class, "UserId", false, "UserId");
        public final static Property ENV = new Property(19, int.class, "ENV", false, "ENV");
    }


    /**
     * Builds the DAO from its table configuration alone, without a session.
     */
    public CategoryLocalDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also hands the owning session to the superclass.
     */
    public CategoryLocalDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS, so running it against
        // an existing table does nothing instead of making execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite, _id declared INTEGER PRIMARY KEY is an alias for the rowid, so inserting it
        // as NULL makes SQLite pick the key. Columns backed by Java primitives are NOT NULL;
        // String columns allow NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CATEGORY_LOCAL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: settingsId
                "\"Id\" INTEGER NOT NULL ," + // 1: userId
                "\"AppId\" INTEGER NOT NULL ," + // 2: version
                "\"TypeDescription\" TEXT," + // 3: themeColor
                "\"Type\" TEXT," + // 4: language
                "\"Title\" TEXT," + // 5: timezone
                "\"Priority\" INTEGER NOT NULL ," + // 6: syncTime
                "\"ParentId\" INTEGER NOT NULL ," + // 7: lockTime
                "\"ObjectCount\" INTEGER NOT NULL ," + // 8: fontSize
                "\"ExternalId\" TEXT," + // 9: ringtone
                "\"Level\" INTEGER NOT NULL ," + // 10: mode
                "\"IsEditable\" INTEGER NOT NULL ," + // 11: notify
                "\"IconUrl\" TEXT," + // 12: backgroundImage
                "\"Description\" TEXT," + // 13: shortcut
                "\"CreateTime\" TEXT," + // 14: layout
                "\"CoverUrl\" TEXT," + // 15: skin
                "\"ChildCount\" INTEGER NOT NULL ," + // 16: pageSize
                "\"UpdateTime\" TEXT," + // 17: format
                "\"UserId\" INTEGER NOT NULL ," + // 18: expireTime
                "\"ENV\" INTEGER NOT NULL );"); // 19: retryCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATEGORY_LOCAL\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AccountSettings entity) {
        // SQLite keeps earlier bindings on a reused statement. Clearing first makes each skipped
        // nullable field fall back to NULL instead of carrying the previous entity's value.
        stmt.clearBindings();
 
        // A null settingsId leaves parameter 1 unbound, so the row gets a rowid chosen by SQLite,
        // which is then copied back by updateKeyAfterInsert.
        Long settingsId = entity.getSettingsId();
        if (settingsId != null) {
            stmt.bindLong(1, settingsId);
        }
        // Primitive fields are always bound, matching their NOT NULL columns. Bind indices are
        // 1-based, so field k of the column list goes to parameter k+1.
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getVersion());
 
        // Each String field is bound only when non-null. For example, a null theme colour leaves
        // parameter 4 cleared and stores NULL in the TypeDescription column.
        String themeColor = entity.getThemeColor();
        if (themeColor != null) {
            stmt.bindString(4, themeColor);
        }
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(5, language);
        }
 
        String timezone = entity.getTimezone();
        if (timezone != null) {
            stmt.bindString(6, timezone);
        }
        stmt.bindLong(7, entity.getSyncTime());
        stmt.bindLong(8, entity.getLockTime());
        stmt.bindLong(9, entity.getFontSize());
 
        String ringtone = entity.getRingtone();
        if (ringtone != null) {
            stmt.bindString(10, ringtone);
        }
        stmt.bindLong(11, entity.getMode());
        // Stores notify as 1 or 0 in the IsEditable column.
        stmt.bindLong(12, entity.getNotify() ? 1L: 0L);
 
        String backgroundImage = entity.getBackgroundImage();
        if (backgroundImage != null) {
            stmt.bindString(13, backgroundImage);
        }
 
        String shortcut = entity.getShortcut();
        if (shortcut != null) {
            stmt.bindString(14, shortcut);
        }
 
        String layout = entity.getLayout();
        if (layout != null) {
            stmt.bindString(15, layout);
        }
 
        String skin = entity.getSkin();
        if (skin != null) {
            stmt.bindString(16, skin);
        }
        stmt.bindLong(17, entity.getPageSize());
 
        String format = entity.getFormat();
        if (format != null) {
            stmt.bindString(18, format);
        }
        stmt.bindLong(19, entity.getExpireTime());
        stmt.bindLong(20, entity.getRetryCount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AccountSettings entity) {
        // Same binding as the DatabaseStatement overload, for a raw Android statement; the two
        // must stay in step or rows would differ by the path used to save them.
        stmt.clearBindings();
 
        Long settingsId = entity.getSettingsId();
        if (settingsId != null) {
            stmt.bindLong(1, settingsId);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getVersion());
 
        String themeColor = entity.getThemeColor();
        if (themeColor != null) {
            stmt.bindString(4, themeColor);
        }
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(5, language);
        }
 
        String timezone = entity.getTimezone();
        if (timezone != null) {
            stmt.bindString(6, timezone);
        }
        stmt.bindLong(7, entity.getSyncTime());
        stmt.bindLong(8, entity.getLockTime());
        stmt.bindLong(9, entity.getFontSize());
 
        String ringtone = entity.getRingtone();
        if (ringtone != null) {
            stmt.bindString(10, ringtone);
        }
        stmt.bindLong(11, entity.getMode());
        stmt.bindLong(12, entity.getNotify() ? 1L: 0L);
 
        String backgroundImage = entity.getBackgroundImage();
        if (backgroundImage != null) {
            stmt.bindString(13, backgroundImage);
        }
 
        String shortcut = entity.getShortcut();
        if (shortcut != null) {
            stmt.bindString(14, shortcut);
        }
 
        String layout = entity.getLayout();
        if (layout != null) {
            stmt.bindString(15, layout);
        }
 
        String skin = entity.getSkin();
        if (skin != null) {
            stmt.bindString(16, skin);
        }
        stmt.bindLong(17, entity.getPageSize());
 
        String format = entity.getFormat();
        if (format != null) {
            stmt.bindString(18, format);
        }
        stmt.bindLong(19, entity.getExpireTime());
        stmt.bindLong(20, entity.getRetryCount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the _id column is NULL and otherwise the long value. The offset is the
        // cursor column where this entity's first column sits.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AccountSettings readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset+0 through offset+19, in constructor order. With
        // offset 0, themeColor is read from column 3, the one filled through bind parameter 4.
        // Nullable columns become null, and Level is read as a short and cast to byte.
        AccountSettings entity = new AccountSettings( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // settingsId
            cursor.getLong(offset + 1), // userId
            cursor.getLong(offset + 2), // version
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // themeColor
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // language
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // timezone
            cursor.getLong(offset + 6), // syncTime
            cursor.getLong(offset + 7), // lockTime
            cursor.getInt(offset + 8), // fontSize
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // ringtone
            (byte) cursor.getShort(offset + 10), // mode
            cursor.getShort(offset + 11) != 0, // notify
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // backgroundImage
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // shortcut
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // layout
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // skin
            cursor.getInt(offset + 16), // pageSize
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // format
            cursor.getLong(offset + 18), // expireTime
            cursor.getInt(offset + 19) // retryCount
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AccountSettings entity, int offset) {
        // Fills an existing entity in place with the same column mapping as the constructor-based
        // overload.
        entity.setSettingsId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setVersion(cursor.getLong(offset + 2));
        entity.setThemeColor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLanguage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTimezone(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSyncTime(cursor.getLong(offset + 6));
        entity.setLockTime(cursor.getLong(offset + 7));
        entity.setFontSize(cursor.getInt(offset + 8));
        entity.setRingtone(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // The byte cast wraps out-of-range values: a stored 200 is read as short 200 and becomes
        // -56.
        entity.setMode((byte) cursor.getShort(offset + 10));
        // Any nonzero value, not just 1, is read as true.
        entity.setNotify(cursor.getShort(offset + 11) != 0);
        entity.setBackgroundImage(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setShortcut(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLayout(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSkin(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPageSize(cursor.getInt(offset + 16));
        entity.setFormat(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setExpireTime(cursor.getLong(offset + 18));
        entity.setRetryCount(cursor.getInt(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AccountSettings entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity, so a later save of the same object
        // uses that key.
        entity.setSettingsId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AccountSettings entity) {
        // Null-safe: a null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getSettingsId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AccountSettings entity) {
        // The entity must be non-null. A false result means the entity has no key yet and a fresh
        // one will come from the insert.
        return entity.getSettingsId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
       return true;
    }
    
}
