/*
 * Stores DeviceInfo objects in the HIERARCHY_LOCAL SQLite table for greenDAO's AbstractDao,
 * converting between rows and objects in both directions. Column names differ from the entity
 * field names: each Property pairs a field, such as model, with a column, such as Title.
 * bindValues and the cursor reads rely on that pairing and on the column order. The nullable Long
 * deviceId is the key, and SQLite supplies it on insert when it is null.
 */
package com.galronor.kezhiphone.module.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galronor.kezhiphone.entity.DeviceInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HIERARCHY_LOCAL".
*/
public class HierarchyLocalDao extends AbstractDao<DeviceInfo, Long> {

    /**
     * Matches the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "HIERARCHY_LOCAL";

    /**
     * Properties of entity {@link DeviceInfo}.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, entity field name, primary-key flag and
         * column name. Here field deviceId is stored in column _id, the key.
         */
        public final static Property _id = new Property(0, Long.class, "deviceId", true, "_id");
        /**
         * Column Level holds the entity field type, so a condition on Properties.Level filters by
         * type.
         */
        public final static Property Level = new Property(1, int.class, "type", false, "Level");
        public final static Property Status = new Property(2, int.class, "status", false, "Status");
        /**
         * Column Title holds model. From here on each string column holds the field named in its
         * third argument, such as Code for osVersion and ExternalId for imei.
         */
        public final static Property Title = new Property(3, String.class, "model", false, "Title");
        public final static Property Code = new Property(4, String.class, "osVersion", false, "Code");
        public final static Property ExternalId = new Property(5, String.class, "imei", false, "ExternalId");
        public final static Property ParentExternalId = new Property(6, String.class, "mac", false, "ParentExternalId");
        /**
         * Column Path stores the serial field, not a path value.
         */
        public final static Property Path = new Property(7, String.class, "serial", false, "Path");
        public final static Property Type = new Property(8, String.class, "brand", false, "Type");
        public final static Property Description = new Property(9, String.class, "product", false, "Description");
        public final static Property IconUrl = new Property(10, String.class, "board", false, "IconUrl");
        public final static Property CoverUrl = new Property(11, String.class, "hardware", false, "CoverUrl");
        /**
         * CreateTime and UpdateTime are TEXT columns holding the manufacturer and display strings,
         * not timestamps.
         */
        public final static Property CreateTime = new Property(12, String.class, "manufacturer", false, "CreateTime");
        public final static Property UpdateTime = new Property(13, String.class, "display", false, "UpdateTime");
        public final static Property Extend = new Property(14, String.class, "fingerprint", false, "Extend");
        public final static Property Remark = new Property(15, String.class, "platform", false, "Remark");
        /**
         * ChildCount, ObjectCount and Priority are NOT NULL INTEGER columns holding width, height
         * and dpi.
         */
        public final static Property ChildCount = new Property(16, int.class, "width", false, "ChildCount");
        public final static Property ObjectCount = new Property(17, int.class, "height", false, "ObjectCount");
        public final static Property Priority = new Property(18, int.class, "dpi", false, "Priority");
        /**
         * ParentTitle, ParentCode and Env hold appVersion, buildId and channel, the last three
         * columns.
         */
        public final static Property ParentTitle = new Property(19, String.class, "appVersion", false, "ParentTitle");
        public final static Property ParentCode = new Property(20, String.class, "buildId", false, "ParentCode");
        public final static Property Env = new Property(21, String.class, "channel", false, "Env");
    }


    public HierarchyLocalDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps the DaoSession in the base class; the one-argument form attaches none.
     */
    public HierarchyLocalDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true turns the statement into CREATE TABLE IF NOT EXISTS "HIERARCHY_LOCAL" (...), so
        // repeating the call is harmless; false makes it fail once the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The trailing comments give each column's ordinal and entity field. Primitive int fields
        // get NOT NULL INTEGER columns, and String fields get TEXT columns that accept NULL. _id
        // as INTEGER PRIMARY KEY is the row id, so a NULL insert gets a new id.
        db.execSQL("CREATE TABLE " + constraint + "\"HIERARCHY_LOCAL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: deviceId
                "\"Level\" INTEGER NOT NULL," + // 1: type
                "\"Status\" INTEGER NOT NULL," + // 2: status
                "\"Title\" TEXT," + // 3: model
                "\"Code\" TEXT," + // 4: osVersion
                "\"ExternalId\" TEXT," + // 5: imei
                "\"ParentExternalId\" TEXT," + // 6: mac
                "\"Path\" TEXT," + // 7: serial
                "\"Type\" TEXT," + // 8: brand
                "\"Description\" TEXT," + // 9: product
                "\"IconUrl\" TEXT," + // 10: board
                "\"CoverUrl\" TEXT," + // 11: hardware
                "\"CreateTime\" TEXT," + // 12: manufacturer
                "\"UpdateTime\" TEXT," + // 13: display
                "\"Extend\" TEXT," + // 14: fingerprint
                "\"Remark\" TEXT," + // 15: platform
                "\"ChildCount\" INTEGER NOT NULL," + // 16: width
                "\"ObjectCount\" INTEGER NOT NULL," + // 17: height
                "\"Priority\" INTEGER NOT NULL," + // 18: dpi
                "\"ParentTitle\" TEXT," + // 19: appVersion
                "\"ParentCode\" TEXT," + // 20: buildId
                "\"Env\" TEXT);"); // 21: channel
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // true skips a missing table silently; false raises an error for it. Dropping deletes all
        // stored device rows.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HIERARCHY_LOCAL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceInfo entity) {
        // Needed because the statement is reused; without it, a string skipped below for being
        // null would keep the previous entity's value instead of NULL.
        stmt.clearBindings();
 
        // A null deviceId leaves parameter 1 as NULL, so SQLite assigns the row id on insert.
        Long deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindLong(1, deviceId);
        }
        // Parameter positions are the column ordinal plus one: type goes to 2 (Level) and status
        // to 3 (Status).
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getStatus());
 
        // Each string field below goes through the same check: bound when present, left NULL
        // otherwise. Example: a null imei leaves parameter 6, column ExternalId, as NULL.
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(4, model);
        }
 
        String osVersion = entity.getOsVersion();
        if (osVersion != null) {
            stmt.bindString(5, osVersion);
        }
 
        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(6, imei);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(7, mac);
        }
 
        String serial = entity.getSerial();
        if (serial != null) {
            stmt.bindString(8, serial);
        }
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(9, brand);
        }
 
        String product = entity.getProduct();
        if (product != null) {
            stmt.bindString(10, product);
        }
 
        String board = entity.getBoard();
        if (board != null) {
            stmt.bindString(11, board);
        }
 
        String hardware = entity.getHardware();
        if (hardware != null) {
            stmt.bindString(12, hardware);
        }
 
        String manufacturer = entity.getManufacturer();
        if (manufacturer != null) {
            stmt.bindString(13, manufacturer);
        }
 
        String display = entity.getDisplay();
        if (display != null) {
            stmt.bindString(14, display);
        }
 
        String fingerprint = entity.getFingerprint();
        if (fingerprint != null) {
            stmt.bindString(15, fingerprint);
        }
 
        String platform = entity.getPlatform();
        if (platform != null) {
            stmt.bindString(16, platform);
        }
        // int fields widen to long for bindLong; parameters 17 to 19 fill ChildCount, ObjectCount
        // and Priority.
        stmt.bindLong(17, entity.getWidth());
        stmt.bindLong(18, entity.getHeight());
        stmt.bindLong(19, entity.getDpi());
 
        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(20, appVersion);
        }
 
        String buildId = entity.getBuildId();
        if (buildId != null) {
            stmt.bindString(21, buildId);
        }
 
        // Parameter 22 is the last column; the count of bound positions must stay equal to the 22
        // columns.
        String channel = entity.getChannel();
        if (channel != null) {
            stmt.bindString(22, channel);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for an Android SQLiteStatement; both must bind the
     * same fields to the same positions.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceInfo entity) {
        stmt.clearBindings();
 
        Long deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindLong(1, deviceId);
        }
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getStatus());
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(4, model);
        }
 
        String osVersion = entity.getOsVersion();
        if (osVersion != null) {
            stmt.bindString(5, osVersion);
        }
 
        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(6, imei);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(7, mac);
        }
 
        String serial = entity.getSerial();
        if (serial != null) {
            stmt.bindString(8, serial);
        }
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(9, brand);
        }
 
        String product = entity.getProduct();
        if (product != null) {
            stmt.bindString(10, product);
        }
 
        String board = entity.getBoard();
        if (board != null) {
            stmt.bindString(11, board);
        }
 
        String hardware = entity.getHardware();
        if (hardware != null) {
            stmt.bindString(12, hardware);
        }
 
        String manufacturer = entity.getManufacturer();
        if (manufacturer != null) {
            stmt.bindString(13, manufacturer);
        }
 
        String display = entity.getDisplay();
        if (display != null) {
            stmt.bindString(14, display);
        }
 
        String fingerprint = entity.getFingerprint();
        if (fingerprint != null) {
            stmt.bindString(15, fingerprint);
        }
 
        String platform = entity.getPlatform();
        if (platform != null) {
            stmt.bindString(16, platform);
        }
        stmt.bindLong(17, entity.getWidth());
        stmt.bindLong(18, entity.getHeight());
        stmt.bindLong(19, entity.getDpi());
 
        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(20, appVersion);
        }
 
        String buildId = entity.getBuildId();
        if (buildId != null) {
            stmt.bindString(21, buildId);
        }
 
        String channel = entity.getChannel();
        if (channel != null) {
            stmt.bindString(22, channel);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row; the key is read from
        // offset + 0 and is null when stored as NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DeviceInfo readEntity(Cursor cursor, int offset) {
        // Constructor arguments must follow the column order exactly. Example with offset 0:
        // column 3 holding NULL gives a null model, and column 16 holding 1080 gives width 1080.
        DeviceInfo entity = new DeviceInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // deviceId
            cursor.getInt(offset + 1), // type
            cursor.getInt(offset + 2), // status
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // model
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // osVersion
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // imei
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mac
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // serial
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // brand
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // product
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // board
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // hardware
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // manufacturer
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // display
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // fingerprint
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // platform
            cursor.getInt(offset + 16), // width
            cursor.getInt(offset + 17), // height
            cursor.getInt(offset + 18), // dpi
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // appVersion
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // buildId
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // channel
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DeviceInfo entity, int offset) {
        // Refreshes an existing DeviceInfo in place; every field is overwritten from the row at
        // the given offset.
        entity.setDeviceId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setStatus(cursor.getInt(offset + 2));
        entity.setModel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOsVersion(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImei(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMac(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSerial(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBrand(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setProduct(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBoard(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setHardware(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setManufacturer(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDisplay(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setFingerprint(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPlatform(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setWidth(cursor.getInt(offset + 16));
        entity.setHeight(cursor.getInt(offset + 17));
        entity.setDpi(cursor.getInt(offset + 18));
        entity.setAppVersion(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setBuildId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setChannel(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
     }

    @Override
    protected final Long updateKeyAfterInsert(DeviceInfo entity, long rowId) {
        // Writes the id SQLite chose for the new row into the entity, so later key-based updates
        // and deletes can reach it.
        entity.setDeviceId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DeviceInfo entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getDeviceId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeviceInfo entity) {
        // Reads getDeviceId from the argument without a null check, so the entity must be
        // non-null.
        return entity.getDeviceId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Fixed at true, marking DeviceInfo objects as updatable for the base class.
        return true;
    }

}
