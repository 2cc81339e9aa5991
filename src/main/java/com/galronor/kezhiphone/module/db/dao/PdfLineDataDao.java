/*
 * Maps PdfLinePoint objects to rows of PDF_LINE_DATA and looks up the points that belong to one
 * line. The ten entity fields are stored in columns with other names: timestamp in ContentId,
 * lineId in LineId, seq in UserId, x and y in PdfPage and LineTge, and pressure, tilt, width and
 * size in the REAL columns StartX, StartY, EndX and EndY. Writes go through bindValues and reads
 * through readEntity. Both rely on Property ordinal i being bind slot i + 1 and cursor column
 * offset + i. _queryPdfDrawLineData_Lines filters on the LineId column with a query that is built
 * once and then reused.
 */
package com.galronor.kezhiphone.module.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import com.galronor.kezhiphone.entity.PdfLinePoint;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "PDF_LINE_DATA".
*/
public class PdfLineDataDao extends AbstractDao<PdfLinePoint, Long> {

    public static final String TABLENAME = "PDF_LINE_DATA";

    /**
     * Properties of entity {@link PdfLinePoint}.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "pointId", true, "_id");
        public final static Property ContentId = new Property(1, long.class, "timestamp", false, "ContentId");
        /**
         * This column links a point to its line; _queryPdfDrawLineData_Lines filters on it.
         */
        public final static Property LineId = new Property(2, long.class, "lineId", false, "LineId");
        public final static Property UserId = new Property(3, long.class, "seq", false, "UserId");
        public final static Property PdfPage = new Property(4, int.class, "x", false, "PdfPage");
        public final static Property LineTge = new Property(5, int.class, "y", false, "LineTge");
        public final static Property StartX = new Property(6, float.class, "pressure", false, "StartX");
        public final static Property StartY = new Property(7, float.class, "tilt", false, "StartY");
        public final static Property EndX = new Property(8, float.class, "width", false, "EndX");
        public final static Property EndY = new Property(9, float.class, "size", false, "EndY");
    }

    /**
     * Built on first use by _queryPdfDrawLineData_Lines and reused afterwards; its creation is
     * guarded by synchronized(this).
     */
    private Query<PdfLinePoint> pdfDrawLineData_LinesQuery;


    public PdfLineDataDao(DaoConfig config) {
        super(config);
    }
    
    public PdfLineDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PDF_LINE_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: pointId
                "\"ContentId\" INTEGER NOT NULL," + // 1: timestamp
                "\"LineId\" INTEGER NOT NULL," + // 2: lineId
                "\"UserId\" INTEGER NOT NULL," + // 3: seq
                "\"PdfPage\" INTEGER NOT NULL," + // 4: x
                "\"LineTge\" INTEGER NOT NULL," + // 5: y
                "\"StartX\" REAL NOT NULL," + // 6: pressure
                "\"StartY\" REAL NOT NULL," + // 7: tilt
                "\"EndX\" REAL NOT NULL," + // 8: width
                "\"EndY\" REAL NOT NULL);"); // 9: size
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PDF_LINE_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PdfLinePoint entity) {
        // Old bindings are cleared because the statement is reused; if pointId is null, slot 1
        // stays NULL and SQLite picks the key on insert.
        stmt.clearBindings();
 
        Long pointId = entity.getPointId();
        if (pointId != null) {
            stmt.bindLong(1, pointId);
        }
        stmt.bindLong(2, entity.getTimestamp());
        stmt.bindLong(3, entity.getLineId());
        stmt.bindLong(4, entity.getSeq());
        stmt.bindLong(5, entity.getX());
        stmt.bindLong(6, entity.getY());
        // Floats are widened to double for binding, and readEntity narrows them back with
        // getFloat, so a pressure of 0.5f returns as 0.5f.
        stmt.bindDouble(7, entity.getPressure());
        stmt.bindDouble(8, entity.getTilt());
        stmt.bindDouble(9, entity.getWidth());
        stmt.bindDouble(10, entity.getSize());
    }

    /**
     * Must bind the same ten slots in the same order as the DatabaseStatement overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PdfLinePoint entity) {
        stmt.clearBindings();
 
        Long pointId = entity.getPointId();
        if (pointId != null) {
            stmt.bindLong(1, pointId);
        }
        stmt.bindLong(2, entity.getTimestamp());
        stmt.bindLong(3, entity.getLineId());
        stmt.bindLong(4, entity.getSeq());
        stmt.bindLong(5, entity.getX());
        stmt.bindLong(6, entity.getY());
        stmt.bindDouble(7, entity.getPressure());
        stmt.bindDouble(8, entity.getTilt());
        stmt.bindDouble(9, entity.getWidth());
        stmt.bindDouble(10, entity.getSize());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PdfLinePoint readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order: with offset 0, x is read from column 4 with getInt
        // and pressure from column 6 with getFloat; only the key column can be NULL.
        PdfLinePoint entity = new PdfLinePoint( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // pointId
            cursor.getLong(offset + 1), // timestamp
            cursor.getLong(offset + 2), // lineId
            cursor.getLong(offset + 3), // seq
            cursor.getInt(offset + 4), // x
            cursor.getInt(offset + 5), // y
            cursor.getFloat(offset + 6), // pressure
            cursor.getFloat(offset + 7), // tilt
            cursor.getFloat(offset + 8), // width
            cursor.getFloat(offset + 9) // size
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PdfLinePoint entity, int offset) {
        entity.setPointId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTimestamp(cursor.getLong(offset + 1));
        entity.setLineId(cursor.getLong(offset + 2));
        entity.setSeq(cursor.getLong(offset + 3));
        entity.setX(cursor.getInt(offset + 4));
        entity.setY(cursor.getInt(offset + 5));
        entity.setPressure(cursor.getFloat(offset + 6));
        entity.setTilt(cursor.getFloat(offset + 7));
        entity.setWidth(cursor.getFloat(offset + 8));
        entity.setSize(cursor.getFloat(offset + 9));
     }

    @Override
    protected final Long updateKeyAfterInsert(PdfLinePoint entity, long rowId) {
        // Stores the assigned rowid in pointId so the entity can be updated or deleted by key
        // afterwards.
        entity.setPointId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PdfLinePoint entity) {
        if(entity != null) {
            return entity.getPointId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PdfLinePoint entity) {
        // Requires a non-null entity; getKey is the variant that accepts null.
        return entity.getPointId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "lines" to-many relationship of PdfDrawLine. */
    public List<PdfLinePoint> _queryPdfDrawLineData_Lines(Long lineId) {
        // Only construction is synchronized, so two threads calling this for the first time cannot
        // both build and assign the shared query.
        synchronized (this) {
            if (pdfDrawLineData_LinesQuery == null) {
                QueryBuilder<PdfLinePoint> queryBuilder = queryBuilder();
                // eq(null) reserves parameter 0 as a placeholder, which each call fills with the
                // real lineId.
                queryBuilder.where(Properties.LineId.eq(null));
                pdfDrawLineData_LinesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy of the query, so setting parameter 0
        // here does not change the value another thread is using.
        Query<PdfLinePoint> query = pdfDrawLineData_LinesQuery.forCurrentThread();
        query.setParameter(0, lineId);
        // Returns the points whose LineId column equals lineId; a lineId with no points gives an
        // empty list.
        return query.list();
    }

}
