/*
 * Maps MessageItem objects to rows of the EXPLICT_WORD_LOCAL SQLite table using greenDAO's
 * AbstractDao. Properties defines 15 columns by ordinal, Java type, entity property and column
 * name, and those names differ: the entity's title is stored in Word and its pinned flag in
 * IsEnabled. Writes go through the bindValues overloads with 1-based indices, and reads go through
 * readKey and readEntity with cursor offsets. The nullable messageId is the key, which SQLite's
 * row id fills after insert. Booleans are stored as 0 or 1 integers.
 */
package com.galronor.kezhiphone.module.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galronor.kezhiphone.entity.MessageItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "EXPLICT_WORD_LOCAL".
*/
public class ExplictWordLocalDao extends AbstractDao<MessageItem, Long> {

    /**
     * This is only the constant. The SQL in createTable and dropTable spells the name out again.
     */
    public static final String TABLENAME = "EXPLICT_WORD_LOCAL";

    /**
     * Properties of entity {@link MessageItem}.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key. Each ordinal is both the readEntity cursor offset and one
         * less than the bindValues index.
         */
        public final static Property _id = new Property(0, Long.class, "messageId", true, "_id");
        public final static Property Level = new Property(1, int.class, "priority", false, "Level");
        public final static Property Word = new Property(2, String.class, "title", false, "Word");
        public final static Property Replacement = new Property(3, String.class, "body", false, "Replacement");
        public final static Property Label = new Property(4, String.class, "sender", false, "Label");
        /**
         * This is a boolean property in an INTEGER column. IsEnabled holds the entity's pinned
         * flag as 1 or 0, and IsDeleted at ordinal 10 does the same for deleted.
         */
        public final static Property IsEnabled = new Property(5, boolean.class, "pinned", false, "IsEnabled");
        public final static Property Tag = new Property(6, String.class, "tag", false, "Tag");
        public final static Property CreateTime = new Property(7, long.class, "sendTime", false, "CreateTime");
        public final static Property UpdateTime = new Property(8, long.class, "readTime", false, "UpdateTime");
        public final static Property ExternalId = new Property(9, String.class, "link", false, "ExternalId");
        public final static Property IsDeleted = new Property(10, boolean.class, "deleted", false, "IsDeleted");
        public final static Property Category = new Property(11, String.class, "category", false, "Category");
        /**
         * int properties such as MatchCount (the entity's count), Level and Status map to NOT NULL
         * integer columns.
         */
        public final static Property MatchCount = new Property(12, int.class, "count", false, "MatchCount");
        public final static Property Source = new Property(13, String.class, "source", false, "Source");
        public final static Property Status = new Property(14, int.class, "status", false, "Status");
    }


    public ExplictWordLocalDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also takes the owning DaoSession.
     */
    public ExplictWordLocalDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, IF NOT EXISTS is added so creating an existing table does
        // nothing. With false, that case is an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the Properties ordinals. Every primitive field, including the
        // two booleans, has a NOT NULL column. _id, as INTEGER PRIMARY KEY, is the SQLite row id
        // and is assigned when inserted as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"EXPLICT_WORD_LOCAL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: messageId
                "\"Level\" INTEGER NOT NULL," + // 1: priority
                "\"Word\" TEXT," + // 2: title
                "\"Replacement\" TEXT," + // 3: body
                "\"Label\" TEXT," + // 4: sender
                "\"IsEnabled\" INTEGER NOT NULL," + // 5: pinned
                "\"Tag\" TEXT," + // 6: tag
                "\"CreateTime\" INTEGER NOT NULL," + // 7: sendTime
                "\"UpdateTime\" INTEGER NOT NULL," + // 8: readTime
                "\"ExternalId\" TEXT," + // 9: link
                "\"IsDeleted\" INTEGER NOT NULL," + // 10: deleted
                "\"Category\" TEXT," + // 11: category
                "\"MatchCount\" INTEGER NOT NULL," + // 12: count
                "\"Source\" TEXT," + // 13: source
                "\"Status\" INTEGER NOT NULL);"); // 14: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes this statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXPLICT_WORD_LOCAL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageItem entity) {
        // Clearing is needed because nullable String fields are skipped when null. Clearing first
        // makes them NULL instead of leaving a value bound for an earlier entity on a reused
        // statement.
        stmt.clearBindings();
 
        Long messageId = entity.getMessageId();
        // Left unbound when null, so an insert gets a row id from SQLite.
        if (messageId != null) {
            stmt.bindLong(1, messageId);
        }
        stmt.bindLong(2, entity.getPriority());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(4, body);
        }
 
        String sender = entity.getSender();
        if (sender != null) {
            stmt.bindString(5, sender);
        }
        // pinned true binds 1 and false binds 0. readEntity turns any non-zero value back into
        // true.
        stmt.bindLong(6, entity.getPinned() ? 1L: 0L);
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(7, tag);
        }
        stmt.bindLong(8, entity.getSendTime());
        stmt.bindLong(9, entity.getReadTime());
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(10, link);
        }
        // deleted uses the same 1/0 encoding as pinned, at index 11 for ordinal 10.
        stmt.bindLong(11, entity.getDeleted() ? 1L: 0L);
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(12, category);
        }
        stmt.bindLong(13, entity.getCount());
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(14, source);
        }
        // status is the last column, at index 15 for ordinal 14.
        stmt.bindLong(15, entity.getStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageItem entity) {
        // Repeats the DatabaseStatement overload for Android's SQLiteStatement; keep both in step.
        stmt.clearBindings();
 
        Long messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindLong(1, messageId);
        }
        stmt.bindLong(2, entity.getPriority());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(4, body);
        }
 
        String sender = entity.getSender();
        if (sender != null) {
            stmt.bindString(5, sender);
        }
        stmt.bindLong(6, entity.getPinned() ? 1L: 0L);
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(7, tag);
        }
        stmt.bindLong(8, entity.getSendTime());
        stmt.bindLong(9, entity.getReadTime());
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(10, link);
        }
        stmt.bindLong(11, entity.getDeleted() ? 1L: 0L);
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(12, category);
        }
        stmt.bindLong(13, entity.getCount());
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(14, source);
        }
        stmt.bindLong(15, entity.getStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns; NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MessageItem readEntity(Cursor cursor, int offset) {
        // Arguments follow ordinal order. Nullable text goes through isNull checks, while NOT NULL
        // integers are read directly. Booleans use getShort != 0, so a stored 1 at offset 5 yields
        // pinned true and 0 yields false.
        MessageItem entity = new MessageItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // messageId
            cursor.getInt(offset + 1), // priority
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // body
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sender
            cursor.getShort(offset + 5) != 0, // pinned
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // tag
            cursor.getLong(offset + 7), // sendTime
            cursor.getLong(offset + 8), // readTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // link
            cursor.getShort(offset + 10) != 0, // deleted
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // category
            cursor.getInt(offset + 12), // count
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // source
            cursor.getInt(offset + 14) // status
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MessageItem entity, int offset) {
        // Updates an existing instance with the same mapping as the constructor-based readEntity;
        // the two must change together.
        entity.setMessageId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPriority(cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBody(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSender(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPinned(cursor.getShort(offset + 5) != 0);
        entity.setTag(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSendTime(cursor.getLong(offset + 7));
        entity.setReadTime(cursor.getLong(offset + 8));
        entity.setLink(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDeleted(cursor.getShort(offset + 10) != 0);
        entity.setCategory(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCount(cursor.getInt(offset + 12));
        entity.setSource(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setStatus(cursor.getInt(offset + 14));
     }

    @Override
    protected final Long updateKeyAfterInsert(MessageItem entity, long rowId) {
        // Writes SQLite's new row id into messageId. A MessageItem inserted with a null messageId
        // and given row 7 reports 7 from getKey afterwards.
        entity.setMessageId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MessageItem entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getMessageId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageItem entity) {
        // Dereferences entity, so it needs a non-null argument.
        return entity.getMessageId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // True lets AbstractDao treat these entities as modifiable, including writing generated
        // keys back after insert.
        return true;
    }

}
