/*
 * Maps LocalBook objects to rows of the FILE_BEAN SQLite table through the hooks that greenDAO's
 * AbstractDao calls for inserts, loads and updates. Column order is fixed in places that must
 * agree: the Property ordinals, the CREATE TABLE list, the 1-based positions in bindValues
 * (ordinal plus one) and the cursor positions in readEntity (offset plus ordinal). The key may be
 * null before insert. SQLite then picks the row id, and updateKeyAfterInsert writes it back into
 * the entity.
 */
package com.galronor.kezhiphone.module.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galronor.kezhiphone.module.bean.LocalBook;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "FILE_BEAN".
*/
public class FileBeanDao extends AbstractDao<LocalBook, Long> {

    /**
     * Same name as the quoted table in createTable and dropTable; a rename must change all three.
     */
    public static final String TABLENAME = "FILE_BEAN";

    /**
     * Properties of entity {@link LocalBook}.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is column _id, backed by the entity field bookId; the true flag marks it as
         * the primary key, so conditions on Properties._id compare bookId values.
         */
        public final static Property _id = new Property(0, Long.class, "bookId", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "Name");
        public final static Property Suffix = new Property(2, String.class, "suffix", false, "Suffix");
        public final static Property CoverPath = new Property(3, String.class, "coverPath", false, "CoverPath");
        /**
         * SQLite has no boolean type, so this field lives in an INTEGER column as 1 or 0;
         * bindValues and readEntity convert both ways.
         */
        public final static Property IsChecked = new Property(4, boolean.class, "checked", false, "IsChecked");
        public final static Property Progress = new Property(5, double.class, "progress", false, "Progress");
        public final static Property MaxProgress = new Property(6, double.class, "maxProgress", false, "MaxProgress");
        public final static Property Path = new Property(7, String.class, "path", false, "Path");
        public final static Property Format = new Property(8, String.class, "format", false, "Format");
        public final static Property LastReadTime = new Property(9, long.class, "lastReadTime", false, "LastReadTime");
    }


    public FileBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps the DaoSession in the base class; the config-only constructor above attaches none.
     */
    public FileBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "FILE_BEAN" (...),
        // so repeating the call leaves an existing table and its rows alone; with false a second
        // call fails because the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column is SQLite's row id, so inserting NULL there yields a new
        // id. Primitive fields map to NOT NULL columns, while Long and String fields may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"FILE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: bookId
                "\"Name\" TEXT," + // 1: name
                "\"Suffix\" TEXT," + // 2: suffix
                "\"CoverPath\" TEXT," + // 3: coverPath
                "\"IsChecked\" INTEGER NOT NULL," + // 4: checked
                "\"Progress\" REAL NOT NULL," + // 5: progress
                "\"MaxProgress\" REAL NOT NULL," + // 6: maxProgress
                "\"Path\" TEXT," + // 7: path
                "\"Format\" TEXT," + // 8: format
                "\"LastReadTime\" INTEGER NOT NULL);"); // 9: lastReadTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true makes a missing table a no-op; false makes it an error. Either way a drop
        // removes every stored row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalBook entity) {
        // The statement is reused across entities, so clearing first makes every parameter skipped
        // below for a null field bind as NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        // A null bookId leaves parameter 1 as NULL, which lets SQLite assign the id on insert.
        Long bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindLong(1, bookId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String suffix = entity.getSuffix();
        if (suffix != null) {
            stmt.bindString(3, suffix);
        }
 
        String coverPath = entity.getCoverPath();
        if (coverPath != null) {
            stmt.bindString(4, coverPath);
        }
        // true is written as 1 and false as 0; readEntity reads any nonzero value back as true.
        stmt.bindLong(5, entity.isChecked() ? 1L: 0L);
        stmt.bindDouble(6, entity.getProgress());
        stmt.bindDouble(7, entity.getMaxProgress());
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(8, path);
        }
 
        String format = entity.getFormat();
        if (format != null) {
            stmt.bindString(9, format);
        }
        // Parameter 10 is the last of the ten columns; the parameter count has to match the column
        // count.
        stmt.bindLong(10, entity.getLastReadTime());
    }

    /**
     * Binds exactly like the DatabaseStatement overload but on an Android SQLiteStatement; a
     * change to one overload must be repeated in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalBook entity) {
        stmt.clearBindings();
 
        Long bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindLong(1, bookId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String suffix = entity.getSuffix();
        if (suffix != null) {
            stmt.bindString(3, suffix);
        }
 
        String coverPath = entity.getCoverPath();
        if (coverPath != null) {
            stmt.bindString(4, coverPath);
        }
        stmt.bindLong(5, entity.isChecked() ? 1L: 0L);
        stmt.bindDouble(6, entity.getProgress());
        stmt.bindDouble(7, entity.getMaxProgress());
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(8, path);
        }
 
        String format = entity.getFormat();
        if (format != null) {
            stmt.bindString(9, format);
        }
        stmt.bindLong(10, entity.getLastReadTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key sits at offset
        // + 0; a NULL there gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LocalBook readEntity(Cursor cursor, int offset) {
        // Argument order follows the column order. Example with offset 0: a row whose column 4
        // holds 1 and column 1 holds NULL gives checked true and a null name.
        LocalBook entity = new LocalBook( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // bookId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // suffix
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // coverPath
            cursor.getShort(offset + 4) != 0, // checked
            cursor.getDouble(offset + 5), // progress
            cursor.getDouble(offset + 6), // maxProgress
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // path
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // format
            cursor.getLong(offset + 9) // lastReadTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LocalBook entity, int offset) {
        // Refills an existing LocalBook in place, overwriting every field from the row, rather
        // than building a new object.
        entity.setBookId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSuffix(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCoverPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChecked(cursor.getShort(offset + 4) != 0);
        entity.setProgress(cursor.getDouble(offset + 5));
        entity.setMaxProgress(cursor.getDouble(offset + 6));
        entity.setPath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFormat(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLastReadTime(cursor.getLong(offset + 9));
     }

    @Override
    protected final Long updateKeyAfterInsert(LocalBook entity, long rowId) {
        // rowId is the id SQLite gave the new row; storing it makes later updates and deletes by
        // key reach that row.
        entity.setBookId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LocalBook entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getBookId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalBook entity) {
        // Calls getBookId on the argument directly, so callers must pass a non-null entity.
        return entity.getBookId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Fixed at true, so the base class treats LocalBook objects as entities that can be
        // updated.
        return true;
    }

}
