/*
 * Persists ResourceRecord objects in the USER_ORGANZATION_DATA SQLite table through greenDAO,
 * which calls the overrides here to move values between an entity and a table row. Writes go
 * through bindValues, where bind slot n (counted from 1) feeds column n-1. Reads go through
 * readEntity, where cursor column offset+i holds column i. Both sides use the same order, so a
 * value written from a getter comes back through its matching setter. The table columns and the
 * Properties ordinals follow that order too, and the one custom query filters rows on the UserId
 * column.
 */
package com.galronor.kezhiphone.module.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galronor.kezhiphone.entity.ResourceRecord;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "USER_ORGANZATION_DATA".
*/
public class UserOrganzationDataDao extends AbstractDao<ResourceRecord, Long> {

    public static final String TABLENAME = "USER_ORGANZATION_DATA";

    /**
     * Properties of entity ResourceRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal matches the column's position in createTable and readEntity; only _id is
         * flagged as the primary key, and it is a nullable Long so an unsaved record can have no
         * id.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "UserId", false, "UserId");
        public final static Property OrganzationId = new Property(2, long.class, "OrganzationId", false, "OrganzationId");
        public final static Property Address = new Property(3, String.class, "Address", false, "Address");
        public final static Property Province = new Property(4, String.class, "Province", false, "Province");
        public final static Property ContactPerson = new Property(5, String.class, "ContactPerson", false, "ContactPerson");
        public final static Property Code = new Property(6, String.class, "Code", false, "Code");
        public final static Property Title = new Property(7, String.class, "Title", false, "Title");
    }

    /**
     * Built once, on first use, by _queryUserData_OrganzationgDatas under this DAO's lock, and
     * shared by every later call.
     */
    private Query<ResourceRecord> userData_OrganzationgDatasQuery;

    public UserOrganzationDataDao(DaoConfig config) {
        super(config);
    }
    
    public UserOrganzationDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table leaves it as it is instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_ORGANZATION_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UserId\" INTEGER NOT NULL ," + // 1: UserId
                "\"OrganzationId\" INTEGER NOT NULL ," + // 2: OrganzationId
                "\"Address\" TEXT," + // 3: Address
                "\"Province\" TEXT," + // 4: Province
                "\"ContactPerson\" TEXT," + // 5: ContactPerson
                "\"Code\" TEXT," + // 6: Code
                "\"Title\" TEXT);"); // 7: Title
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_ORGANZATION_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ResourceRecord entity) {
        // The statement is reused, so the reset is needed: a null field below binds nothing, and
        // without clearing, its slot would keep the previous entity's value instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The primitive longs are bound every time into the NOT NULL columns: slot 2 (UserId) gets
        // the create time and slot 3 (OrganzationId) gets the update time, matching setCreateTime
        // and setUpdateTime in readEntity.
        stmt.bindLong(2, entity.getCreateTime());
        stmt.bindLong(3, entity.getUpdateTime());
 
        // The string getters fill the TEXT columns in order, from name into Address through extra
        // into Title; for example a record whose getPath() returns "a/b" stores it in
        // ContactPerson, and setPath reads it back.
        String Address = entity.getName();
        if (Address != null) {
            stmt.bindString(4, Address);
        }
 
        String Province = entity.getCode();
        if (Province != null) {
            stmt.bindString(5, Province);
        }
 
        String ContactPerson = entity.getPath();
        if (ContactPerson != null) {
            stmt.bindString(6, ContactPerson);
        }
 
        String Code = entity.getType();
        if (Code != null) {
            stmt.bindString(7, Code);
        }
 
        String Title = entity.getExtra();
        if (Title != null) {
            stmt.bindString(8, Title);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ResourceRecord entity) {
        // Same binding as the DatabaseStatement overload, for the plain Android statement type;
        // change both together, or rows written through one path would read back differently.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCreateTime());
        stmt.bindLong(3, entity.getUpdateTime());
 
        String Address = entity.getName();
        if (Address != null) {
            stmt.bindString(4, Address);
        }
 
        String Province = entity.getCode();
        if (Province != null) {
            stmt.bindString(5, Province);
        }
 
        String ContactPerson = entity.getPath();
        if (ContactPerson != null) {
            stmt.bindString(6, ContactPerson);
        }
 
        String Code = entity.getType();
        if (Code != null) {
            stmt.bindString(7, Code);
        }
 
        String Title = entity.getExtra();
        if (Title != null) {
            stmt.bindString(8, Title);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset+0 is the _id; a NULL there gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ResourceRecord readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so with offset 3 the id comes
        // from column 3 and Title from column 10; only UserId and OrganzationId skip the null
        // check, because their columns are NOT NULL.
        ResourceRecord entity = new ResourceRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // UserId
            cursor.getLong(offset + 2), // OrganzationId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Address
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Province
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ContactPerson
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Code
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // Title
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ResourceRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreateTime(cursor.getLong(offset + 1));
        entity.setUpdateTime(cursor.getLong(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExtra(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ResourceRecord entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, which SQLite uses as the rowid, so the row id returned by
        // the insert is the record's key and is copied into the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ResourceRecord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ResourceRecord entity) {
        // Unlike getKey, this reads the id with no null check, so the entity itself must be
        // non-null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query for the "userData_OrganzationgDatas" entries of one UserId. */
    public List<ResourceRecord> _queryUserData_OrganzationgDatas(long UserId) {
        // The lock lets only one thread build the shared query; eq(null) just reserves parameter
        // 0, which each call fills in below.
        synchronized (this) {
            if (userData_OrganzationgDatasQuery == null) {
                QueryBuilder<ResourceRecord> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.UserId.eq(null));
                userData_OrganzationgDatasQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own copy, so setting parameter 0 here cannot race
        // with another thread's call; for example UserId 42 lists each row whose UserId column
        // equals 42.
        Query<ResourceRecord> query = userData_OrganzationgDatasQuery.forCurrentThread();
        query.setParameter(0, UserId);
        return query.list();
    }

}
