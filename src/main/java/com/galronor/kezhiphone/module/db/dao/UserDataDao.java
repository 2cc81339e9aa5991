/*
 * Maps ArticleRecord objects to rows of the USER_DATA table for greenDAO. Properties fixes each
 * field's ordinal and column name, and createTable and dropTable manage the schema. The two
 * bindValues methods write an entity into a prepared statement, and the readEntity methods build
 * or refill an entity from a cursor. All of them rely on one column order: the property with
 * ordinal k is bound at statement index k + 1 and read at cursor offset + k. Adding or moving a
 * column therefore means changing Properties, createTable, both bindValues and both readEntity
 * together. After an insert, updateKeyAfterInsert writes the generated row id back into the
 * entity.
 */
package com.galronor.kezhiphone.module.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galronor.kezhiphone.entity.ArticleRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER_DATA".
*/
public class UserDataDao extends AbstractDao<ArticleRecord, Long> {

    /**
     * The table name is unquoted here, and createTable and dropTable add the quotes in their SQL.
     */
    public static final String TABLENAME = "USER_DATA";

    /**
     * Properties of entity {@link ArticleRecord}.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes the ordinal, Java type, entity field name, primary-key flag and
         * column name, in that order. Only _id is the key, and it is a Long so it can be null
         * before an insert.
         */
        public final static Property _id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Column names differ from entity field names: this constant refers to the entity field
         * time, which is stored in column Id. Queries must use these constants rather than derive
         * a column from a field name.
         */
        public final static Property Id = new Property(1, long.class, "time", false, "Id");
        /**
         * Primitive types such as this int match the NOT NULL columns in createTable, and these
         * fields are always bound, never skipped as null.
         */
        public final static Property Age = new Property(2, int.class, "state", false, "Age");
        public final static Property UserFace = new Property(3, String.class, "title", false, "UserFace");
        public final static Property Sex = new Property(4, String.class, "author", false, "Sex");
        public final static Property RealName = new Property(5, String.class, "source", false, "RealName");
        public final static Property Profession = new Property(6, String.class, "url", false, "Profession");
        public final static Property NickName = new Property(7, String.class, "coverUrl", false, "NickName");
        public final static Property MobileNumber = new Property(8, String.class, "summary", false, "MobileNumber");
        public final static Property Email = new Property(9, String.class, "tag", false, "Email");
        public final static Property Secret = new Property(10, String.class, "lang", false, "Secret");
        public final static Property SocialStatus = new Property(11, String.class, "content", false, "SocialStatus");
        public final static Property SocialStatusNumber = new Property(12, String.class, "note", false, "SocialStatusNumber");
        public final static Property DepartmentName = new Property(13, String.class, "imagePath", false, "DepartmentName");
        public final static Property SchoolYear = new Property(14, String.class, "location", false, "SchoolYear");
        public final static Property State = new Property(15, int.class, "sortOrder", false, "State");
        public final static Property Education = new Property(16, String.class, "description", false, "Education");
        public final static Property OrganizationTitle = new Property(17, String.class, "date", false, "OrganizationTitle");
        public final static Property OrganizationIDs = new Property(18, String.class, "uploader", false, "OrganizationIDs");
        /**
         * The UserType column holds the entity's byte field flag and is declared INTEGER NOT NULL.
         */
        public final static Property UserType = new Property(19, byte.class, "flag", false, "UserType");
        public final static Property Password = new Property(20, String.class, "category", false, "Password");
        /**
         * Ordinal 21 is the last, so a row has 22 columns and the highest bind index is 22.
         */
        public final static Property Token = new Property(21, String.class, "extra", false, "Token");
    }


    /**
     * Builds the DAO from a DaoConfig alone, without a DaoSession.
     */
    public UserDataDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the owning DaoSession to AbstractDao.
     */
    public UserDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the statement does nothing when the table already exists. Without
        // it, creating an existing table fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must follow the property ordinals, because bind indexes and cursor
        // offsets are positional. Primitive fields get NOT NULL columns and the rest are nullable
        // TEXT. Because _id is INTEGER PRIMARY KEY, SQLite picks the row id when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"Id\" INTEGER NOT NULL," + // 1: time
                "\"Age\" INTEGER NOT NULL," + // 2: state
                "\"UserFace\" TEXT," + // 3: title
                "\"Sex\" TEXT," + // 4: author
                "\"RealName\" TEXT," + // 5: source
                "\"Profession\" TEXT," + // 6: url
                "\"NickName\" TEXT," + // 7: coverUrl
                "\"MobileNumber\" TEXT," + // 8: summary
                "\"Email\" TEXT," + // 9: tag
                "\"Secret\" TEXT," + // 10: lang
                "\"SocialStatus\" TEXT," + // 11: content
                "\"SocialStatusNumber\" TEXT," + // 12: note
                "\"DepartmentName\" TEXT," + // 13: imagePath
                "\"SchoolYear\" TEXT," + // 14: location
                "\"State\" INTEGER NOT NULL," + // 15: sortOrder
                "\"Education\" TEXT," + // 16: description
                "\"OrganizationTitle\" TEXT," + // 17: date
                "\"OrganizationIDs\" TEXT," + // 18: uploader
                "\"UserType\" INTEGER NOT NULL," + // 19: flag
                "\"Password\" TEXT," + // 20: category
                "\"Token\" TEXT);"); // 21: extra
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error instead of being
        // ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_DATA\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity. SQLite bind indexes start at 1, so
     * ordinal k goes to index k + 1; for example, extra (ordinal 21) goes to 22.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ArticleRecord entity) {
        // Statements are reused, so clearing first means any parameter not bound below stays NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so _id is NULL and SQLite assigns a new row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // time and state are primitives and are always bound, which matches their NOT NULL
        // columns.
        stmt.bindLong(2, entity.getTime());
        stmt.bindLong(3, entity.getState());
 
        // Every String field follows the same rule: it is bound when non-null and otherwise stays
        // NULL from clearBindings.
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(5, author);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(6, source);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(7, url);
        }
 
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(8, coverUrl);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(9, summary);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(10, tag);
        }
 
        String lang = entity.getLang();
        if (lang != null) {
            stmt.bindString(11, lang);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(12, content);
        }
 
        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(13, note);
        }
 
        String imagePath = entity.getImagePath();
        if (imagePath != null) {
            stmt.bindString(14, imagePath);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(15, location);
        }
        // sortOrder sits among the String fields but is a primitive int, so it is bound at index
        // 16 without a null check.
        stmt.bindLong(16, entity.getSortOrder());
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(17, description);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(18, date);
        }
 
        String uploader = entity.getUploader();
        if (uploader != null) {
            stmt.bindString(19, uploader);
        }
        // The byte flag widens to long for binding.
        stmt.bindLong(20, entity.getFlag());
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(21, category);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(22, extra);
        }
    }

    /**
     * Binds exactly as the DatabaseStatement overload does, but against Android's SQLiteStatement.
     * The two must change together, or the two statement paths would write different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ArticleRecord entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTime());
        stmt.bindLong(3, entity.getState());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(5, author);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(6, source);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(7, url);
        }
 
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(8, coverUrl);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(9, summary);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(10, tag);
        }
 
        String lang = entity.getLang();
        if (lang != null) {
            stmt.bindString(11, lang);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(12, content);
        }
 
        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(13, note);
        }
 
        String imagePath = entity.getImagePath();
        if (imagePath != null) {
            stmt.bindString(14, imagePath);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(15, location);
        }
        stmt.bindLong(16, entity.getSortOrder());
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(17, description);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(18, date);
        }
 
        String uploader = entity.getUploader();
        if (uploader != null) {
            stmt.bindString(19, uploader);
        }
        stmt.bindLong(20, entity.getFlag());
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(21, category);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(22, extra);
        }
    }

    /**
     * Reads only the primary key, which is the entity's first column at offset. A NULL _id comes
     * back as null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new ArticleRecord from the columns starting at offset and passes them to the
     * constructor in ordinal order. offset lets the entity's columns follow other columns in the
     * same cursor.
     */
    @Override
    public ArticleRecord readEntity(Cursor cursor, int offset) {
        // NULL text columns become null fields. The NOT NULL primitive columns are read directly,
        // with no isNull check.
        ArticleRecord entity = new ArticleRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // time
            cursor.getInt(offset + 2), // state
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // author
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // source
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // url
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // coverUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // summary
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // tag
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // lang
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // content
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // note
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // imagePath
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // location
            cursor.getInt(offset + 15), // sortOrder
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // description
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // date
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // uploader
            (byte) cursor.getShort(offset + 19), // flag
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // category
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // extra
        );
        return entity;
    }

    /**
     * Refills an existing entity in place from the same columns and offsets that the
     * constructor-based readEntity reads.
     */
    @Override
    public void readEntity(Cursor cursor, ArticleRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.getLong(offset + 1));
        entity.setState(cursor.getInt(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAuthor(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSource(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCoverUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSummary(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTag(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLang(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setContent(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setNote(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setImagePath(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLocation(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSortOrder(cursor.getInt(offset + 15));
        entity.setDescription(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDate(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setUploader(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // getShort followed by the byte cast keeps only the low eight bits, so a stored 200 reads
        // back as -56.
        entity.setFlag((byte) cursor.getShort(offset + 19));
        entity.setCategory(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setExtra(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
     }

    /**
     * Receives the row id SQLite produced for the insert. Once it is stored, hasKey and getKey see
     * the entity as having a key.
     */
    @Override
    protected final Long updateKeyAfterInsert(ArticleRecord entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity gives null. Otherwise this returns the id, which is null before the first
     * insert.
     */
    @Override
    public Long getKey(ArticleRecord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * The id is set either by the caller or by updateKeyAfterInsert. Unlike getKey, this does not
     * accept a null entity.
     */
    @Override
    public boolean hasKey(ArticleRecord entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
