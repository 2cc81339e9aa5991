/*
 * Maps PdfDrawLine objects to rows of PDF_DRAW_LINE_DATA for greenDAO. The entity's lineId,
 * pageId, ownerId and order are stored in the columns _id, ContentId, UserId and LineType.
 * createTable and dropTable manage the schema, the bindValues overloads write an entity into a
 * prepared statement, and the readEntity methods build or refill an entity from a cursor. Column
 * positions must agree in four places: the Property ordinals, the CREATE TABLE order, the bind
 * slots (ordinal plus one) and the cursor offsets (offset plus ordinal). When built with a
 * session, the DAO passes that session to each entity it attaches.
 */
package com.galronor.kezhiphone.module.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galronor.kezhiphone.entity.PdfDrawLine;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PDF_DRAW_LINE_DATA".
*/
public class PdfDrawLineDataDao extends AbstractDao<PdfDrawLine, Long> {

    public static final String TABLENAME = "PDF_DRAW_LINE_DATA";

    /**
     * Properties of entity {@link PdfDrawLine}.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "lineId", true, "_id");
        public final static Property ContentId = new Property(1, long.class, "pageId", false, "ContentId");
        public final static Property UserId = new Property(2, long.class, "ownerId", false, "UserId");
        public final static Property LineType = new Property(3, int.class, "order", false, "LineType");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity passes it on as it is.
     */
    private DaoSession daoSession;


    public PdfDrawLineDataDao(DaoConfig config) {
        super(config);
    }
    
    public PdfDrawLineDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating a table that already exists makes execSQL throw; true
        // makes the call harmless on an existing schema.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PDF_DRAW_LINE_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: lineId
                "\"ContentId\" INTEGER NOT NULL," + // 1: pageId
                "\"UserId\" INTEGER NOT NULL," + // 2: ownerId
                "\"LineType\" INTEGER NOT NULL);"); // 3: order
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PDF_DRAW_LINE_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PdfDrawLine entity) {
        // The statement is reused between rows, so old bindings are cleared first; a slot left
        // unbound stays NULL, which for slot 1 lets the INTEGER PRIMARY KEY column take a new
        // rowid.
        stmt.clearBindings();
 
        Long lineId = entity.getLineId();
        if (lineId != null) {
            stmt.bindLong(1, lineId);
        }
        stmt.bindLong(2, entity.getPageId());
        stmt.bindLong(3, entity.getOwnerId());
        stmt.bindLong(4, entity.getOrder());
    }

    /**
     * Binds the same four slots in the same order as the DatabaseStatement overload; change both
     * together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PdfDrawLine entity) {
        stmt.clearBindings();
 
        Long lineId = entity.getLineId();
        if (lineId != null) {
            stmt.bindLong(1, lineId);
        }
        stmt.bindLong(2, entity.getPageId());
        stmt.bindLong(3, entity.getOwnerId());
        stmt.bindLong(4, entity.getOrder());
    }

    @Override
    protected final void attachEntity(PdfDrawLine entity) {
        super.attachEntity(entity);
        // super.attachEntity runs first, then the entity receives the stored daoSession, which is
        // null if the one-argument constructor was used.
        entity.attach(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PdfDrawLine readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so with offset 4 pageId
        // comes from column 5 and order from column 7; only the key is checked for NULL because
        // the other columns are NOT NULL.
        PdfDrawLine entity = new PdfDrawLine( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // lineId
            cursor.getLong(offset + 1), // pageId
            cursor.getLong(offset + 2), // ownerId
            cursor.getInt(offset + 3) // order
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PdfDrawLine entity, int offset) {
        entity.setLineId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPageId(cursor.getLong(offset + 1));
        entity.setOwnerId(cursor.getLong(offset + 2));
        entity.setOrder(cursor.getInt(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(PdfDrawLine entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity so later updates and deletes by key
        // find the row.
        entity.setLineId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PdfDrawLine entity) {
        if(entity != null) {
            return entity.getLineId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PdfDrawLine entity) {
        // Needs a non-null entity: unlike getKey, calling getLineId on null throws
        // NullPointerException.
        return entity.getLineId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
