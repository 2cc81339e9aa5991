/*
 * Maps UserInfo2 objects to rows of the AUTHORIZE_STRATEGY SQLite table through greenDAO's
 * AbstractDao. Properties lists 33 columns. Each entry pairs an ordinal, a Java type, the entity
 * property it reads or writes, and the column name, and these names differ: the entity's userId
 * lives in column _id and its rowId in column UserId. createTable and dropTable manage the schema.
 * The two bindValues overloads copy an entity into a statement for writes, and readKey and both
 * readEntity methods copy a cursor row back. The nullable userId is the key, filled from SQLite's
 * row id after insert.
 */
package com.galronor.kezhiphone.module.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import com.galronor.kezhiphone.entity.UserInfo2;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "AUTHORIZE_STRATEGY".
*/
public class AuthorizeStrategyDao extends AbstractDao<UserInfo2, Long> {

    /**
     * This is only the constant. createTable and dropTable repeat the table name as a literal in
     * their SQL, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "AUTHORIZE_STRATEGY";

    /**
     * Properties of entity {@link UserInfo2}.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal. It equals the cursor offset used by readEntity and is
         * one less than the statement index used by bindValues, so _id at ordinal 0 is read at
         * offset + 0 and bound at index 1. The true flag marks it as the primary key.
         */
        public final static Property _id = new Property(0, Long.class, "userId", true, "_id");
        /**
         * Constant names follow the column, while the third argument names the entity property.
         * This UserId constant refers to UserInfo2's rowId, so a QueryBuilder condition on it
         * compares the UserId column against rowId values.
         */
        public final static Property UserId = new Property(1, long.class, "rowId", false, "UserId");
        public final static Property ContentId = new Property(2, long.class, "createdAt", false, "ContentId");
        public final static Property Key = new Property(3, String.class, "nickname", false, "Key");
        public final static Property Url = new Property(4, String.class, "avatarUrl", false, "Url");
        public final static Property PackageBaseUrl = new Property(5, String.class, "email", false, "PackageBaseUrl");
        /**
         * Declared as String because the column holds the text form of the entity's tags list
         * produced by tagsConverter. Values compared against it in a query must be in that
         * converted text form.
         */
        public final static Property IpRangeList = new Property(6, String.class, "tags", false, "IpRangeList");
        public final static Property FileId = new Property(7, long.class, "updatedAt", false, "FileId");
        /**
         * This is the one floating-point column, stored as REAL NOT NULL and bound with bindDouble
         * from the entity's weight.
         */
        public final static Property AllowReadPercentage = new Property(8, double.class, "weight", false, "AllowReadPercentage");
        /**
         * Ordinals 9 through 31 are all String properties stored as nullable TEXT columns. Each
         * stores the entity property named in its third argument.
         */
        public final static Property RequiredValidateTime = new Property(9, String.class, "city", false, "RequiredValidateTime");
        public final static Property AllowCopy = new Property(10, String.class, "address", false, "AllowCopy");
        public final static Property Title = new Property(11, String.class, "phone", false, "Title");
        public final static Property StartTime = new Property(12, String.class, "region", false, "StartTime");
        public final static Property IsDeleted = new Property(13, String.class, "company", false, "IsDeleted");
        public final static Property IsDefault = new Property(14, String.class, "title", false, "IsDefault");
        public final static Property IpRanges = new Property(15, String.class, "department", false, "IpRanges");
        public final static Property FromAuthorizeStrategyId = new Property(16, String.class, "postCode", false, "FromAuthorizeStrategyId");
        public final static Property FirstAuthorizeTime = new Property(17, String.class, "occupation", false, "FirstAuthorizeTime");
        public final static Property EndTime = new Property(18, String.class, "gender", false, "EndTime");
        public final static Property Description = new Property(19, String.class, "birthday", false, "Description");
        public final static Property CurrentPlayCount = new Property(20, String.class, "idNumber", false, "CurrentPlayCount");
        public final static Property CreateTime = new Property(21, String.class, "bankCard", false, "CreateTime");
        public final static Property AllowVirtualPrintCount = new Property(22, String.class, "hobby", false, "AllowVirtualPrintCount");
        public final static Property AllowPrintScreenCount = new Property(23, String.class, "remark", false, "AllowPrintScreenCount");
        public final static Property AllowPrintCount = new Property(24, String.class, "signature", false, "AllowPrintCount");
        public final static Property TotalPlayCount = new Property(25, String.class, "website", false, "TotalPlayCount");
        public final static Property UsageType = new Property(26, String.class, "token", false, "UsageType");
        public final static Property RefreshToken = new Property(27, String.class, "refreshToken", false, "RefreshToken");
        public final static Property StrategyId = new Property(28, String.class, "zone", false, "StrategyId");
        public final static Property ExternalId = new Property(29, String.class, "fax", false, "ExternalId");
        public final static Property IsSynchronized = new Property(30, String.class, "sign", false, "IsSynchronized");
        public final static Property SynchronizedTime = new Property(31, String.class, "extra", false, "SynchronizedTime");
        /**
         * Ordinal 32 is the last, giving 33 columns. A new column needs the next ordinal plus
         * matching entries in createTable, both bindValues overloads and both readEntity methods.
         */
        public final static Property NumberOfPages = new Property(32, long.class, "lastLogin", false, "NumberOfPages");
    }

    /**
     * One converter instance serves both bindValues overloads and both readEntity methods, so in
     * this DAO the stored text for tags is written and parsed by the same class.
     */
    private final StringListConverter tagsConverter = new StringListConverter();

    /**
     * Builds the DAO from a DaoConfig alone, without an owning session.
     */
    public AuthorizeStrategyDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Takes the owning DaoSession as well as the DaoConfig.
     */
    public AuthorizeStrategyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space matters. With ifNotExists true the SQL begins CREATE TABLE IF NOT
        // EXISTS "AUTHORIZE_STRATEGY"; with false it is plain CREATE TABLE and fails if the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals, since bindValues and readEntity
        // address columns by position. Columns backed by primitive entity fields are NOT NULL, and
        // the reads skip the null check for exactly those columns. Because _id is INTEGER PRIMARY
        // KEY, SQLite treats it as the row id, so inserting with _id left NULL makes SQLite choose
        // one.
        db.execSQL("CREATE TABLE " + constraint + "\"AUTHORIZE_STRATEGY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: userId
                "\"UserId\" INTEGER NOT NULL," + // 1: rowId
                "\"ContentId\" INTEGER NOT NULL," + // 2: createdAt
                "\"Key\" TEXT," + // 3: nickname
                "\"Url\" TEXT," + // 4: avatarUrl
                "\"PackageBaseUrl\" TEXT," + // 5: email
                "\"IpRangeList\" TEXT," + // 6: tags
                "\"FileId\" INTEGER NOT NULL," + // 7: updatedAt
                "\"AllowReadPercentage\" REAL NOT NULL," + // 8: weight
                "\"RequiredValidateTime\" TEXT," + // 9: city
                "\"AllowCopy\" TEXT," + // 10: address
                "\"Title\" TEXT," + // 11: phone
                "\"StartTime\" TEXT," + // 12: region
                "\"IsDeleted\" TEXT," + // 13: company
                "\"IsDefault\" TEXT," + // 14: title
                "\"IpRanges\" TEXT," + // 15: department
                "\"FromAuthorizeStrategyId\" TEXT," + // 16: postCode
                "\"FirstAuthorizeTime\" TEXT," + // 17: occupation
                "\"EndTime\" TEXT," + // 18: gender
                "\"Description\" TEXT," + // 19: birthday
                "\"CurrentPlayCount\" TEXT," + // 20: idNumber
                "\"CreateTime\" TEXT," + // 21: bankCard
                "\"AllowVirtualPrintCount\" TEXT," + // 22: hobby
                "\"AllowPrintScreenCount\" TEXT," + // 23: remark
                "\"AllowPrintCount\" TEXT," + // 24: signature
                "\"TotalPlayCount\" TEXT," + // 25: website
                "\"UsageType\" TEXT," + // 26: token
                "\"RefreshToken\" TEXT," + // 27: refreshToken
                "\"StrategyId\" TEXT," + // 28: zone
                "\"ExternalId\" TEXT," + // 29: fax
                "\"IsSynchronized\" TEXT," + // 30: sign
                "\"SynchronizedTime\" TEXT," + // 31: extra
                "\"NumberOfPages\" INTEGER NOT NULL);"); // 32: lastLogin
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQLite error instead
        // of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUTHORIZE_STRATEGY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo2 entity) {
        // Clearing first matters because a statement can be reused for several entities, and the
        // nullable fields below are simply not bound when null. Without this, a null field would
        // keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long userId = entity.getUserId();
        // A null userId leaves index 1 unbound, which means NULL. On insert this lets SQLite
        // assign the key, which updateKeyAfterInsert then stores back.
        if (userId != null) {
            stmt.bindLong(1, userId);
        }
        // rowId and createdAt are primitives, so they are bound unconditionally into the NOT NULL
        // columns UserId and ContentId, at indices 2 and 3 (ordinals 1 and 2 plus one).
        stmt.bindLong(2, entity.getRowId());
        stmt.bindLong(3, entity.getCreatedAt());
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }
 
        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(5, avatarUrl);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(6, email);
        }
 
        // A null list leaves the IpRangeList column NULL. Any non-null list, including an empty
        // one, is handed to tagsConverter and its string result is stored.
        List<String> tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(7, tagsConverter.convertToDatabaseValue(tags));
        }
        // The primitive fields follow in ordinal order: updatedAt goes to FileId at index 8 and
        // weight to AllowReadPercentage at index 9.
        stmt.bindLong(8, entity.getUpdatedAt());
        stmt.bindDouble(9, entity.getWeight());
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(10, city);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(11, address);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(12, phone);
        }
 
        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(13, region);
        }
 
        String company = entity.getCompany();
        if (company != null) {
            stmt.bindString(14, company);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(15, title);
        }
 
        String department = entity.getDepartment();
        if (department != null) {
            stmt.bindString(16, department);
        }
 
        String postCode = entity.getPostCode();
        if (postCode != null) {
            stmt.bindString(17, postCode);
        }
 
        String occupation = entity.getOccupation();
        if (occupation != null) {
            stmt.bindString(18, occupation);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(19, gender);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(20, birthday);
        }
 
        String idNumber = entity.getIdNumber();
        if (idNumber != null) {
            stmt.bindString(21, idNumber);
        }
 
        String bankCard = entity.getBankCard();
        if (bankCard != null) {
            stmt.bindString(22, bankCard);
        }
 
        String hobby = entity.getHobby();
        if (hobby != null) {
            stmt.bindString(23, hobby);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(24, remark);
        }
 
        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(25, signature);
        }
 
        String website = entity.getWebsite();
        if (website != null) {
            stmt.bindString(26, website);
        }
 
        // token and refreshToken go to the UsageType and RefreshToken columns as plain text, the
        // same as every other String field here.
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(27, token);
        }
 
        String refreshToken = entity.getRefreshToken();
        if (refreshToken != null) {
            stmt.bindString(28, refreshToken);
        }
 
        String zone = entity.getZone();
        if (zone != null) {
            stmt.bindString(29, zone);
        }
 
        String fax = entity.getFax();
        if (fax != null) {
            stmt.bindString(30, fax);
        }
 
        String sign = entity.getSign();
        if (sign != null) {
            stmt.bindString(31, sign);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(32, extra);
        }
        // lastLogin is the final NOT NULL column, at index 33 for ordinal 32.
        stmt.bindLong(33, entity.getLastLogin());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo2 entity) {
        // Same binding sequence as the DatabaseStatement overload, for Android's SQLiteStatement
        // type. The two overloads must stay identical in indices and null handling.
        stmt.clearBindings();
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(1, userId);
        }
        stmt.bindLong(2, entity.getRowId());
        stmt.bindLong(3, entity.getCreatedAt());
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }
 
        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(5, avatarUrl);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(6, email);
        }
 
        List<String> tags = entity.getTags();
        // Same tags conversion as the other overload; the converter runs on every write of a
        // non-null list.
        if (tags != null) {
            stmt.bindString(7, tagsConverter.convertToDatabaseValue(tags));
        }
        stmt.bindLong(8, entity.getUpdatedAt());
        stmt.bindDouble(9, entity.getWeight());
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(10, city);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(11, address);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(12, phone);
        }
 
        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(13, region);
        }
 
        String company = entity.getCompany();
        if (company != null) {
            stmt.bindString(14, company);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(15, title);
        }
 
        String department = entity.getDepartment();
        if (department != null) {
            stmt.bindString(16, department);
        }
 
        String postCode = entity.getPostCode();
        if (postCode != null) {
            stmt.bindString(17, postCode);
        }
 
        String occupation = entity.getOccupation();
        if (occupation != null) {
            stmt.bindString(18, occupation);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(19, gender);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(20, birthday);
        }
 
        String idNumber = entity.getIdNumber();
        if (idNumber != null) {
            stmt.bindString(21, idNumber);
        }
 
        String bankCard = entity.getBankCard();
        if (bankCard != null) {
            stmt.bindString(22, bankCard);
        }
 
        String hobby = entity.getHobby();
        if (hobby != null) {
            stmt.bindString(23, hobby);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(24, remark);
        }
 
        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(25, signature);
        }
 
        String website = entity.getWebsite();
        if (website != null) {
            stmt.bindString(26, website);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(27, token);
        }
 
        String refreshToken = entity.getRefreshToken();
        if (refreshToken != null) {
            stmt.bindString(28, refreshToken);
        }
 
        String zone = entity.getZone();
        if (zone != null) {
            stmt.bindString(29, zone);
        }
 
        String fax = entity.getFax();
        if (fax != null) {
            stmt.bindString(30, fax);
        }
 
        String sign = entity.getSign();
        if (sign != null) {
            stmt.bindString(31, sign);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(32, extra);
        }
        stmt.bindLong(33, entity.getLastLogin());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so rows that carry other
        // columns first can still be read. The key sits at offset + 0, and a NULL there gives a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserInfo2 readEntity(Cursor cursor, int offset) {
        // Arguments follow ordinal order. Text columns map NULL to null, while primitive columns
        // are read directly since their columns are NOT NULL. With offset 0 the tags list is
        // rebuilt from the string at index 6 via tagsConverter, and a NULL there yields a null
        // list without calling the converter.
        UserInfo2 entity = new UserInfo2( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // userId
            cursor.getLong(offset + 1), // rowId
            cursor.getLong(offset + 2), // createdAt
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickname
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // avatarUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // email
            cursor.isNull(offset + 6) ? null : tagsConverter.convertToEntityProperty(cursor.getString(offset + 6)), // tags
            cursor.getLong(offset + 7), // updatedAt
            cursor.getDouble(offset + 8), // weight
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // city
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // address
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // phone
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // region
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // company
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // title
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // department
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // postCode
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // occupation
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // gender
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // birthday
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // idNumber
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // bankCard
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // hobby
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // remark
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // signature
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // website
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // token
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // refreshToken
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // zone
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // fax
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // sign
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // extra
            cursor.getLong(offset + 32) // lastLogin
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserInfo2 entity, int offset) {
        // Refills an existing instance in place, using the same column-to-property mapping as the
        // constructing readEntity. Any change to one must be repeated in the other.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRowId(cursor.getLong(offset + 1));
        entity.setCreatedAt(cursor.getLong(offset + 2));
        entity.setNickname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAvatarUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEmail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // The null check comes before conversion, so tagsConverter only receives non-null strings.
        entity.setTags(cursor.isNull(offset + 6) ? null : tagsConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setUpdatedAt(cursor.getLong(offset + 7));
        entity.setWeight(cursor.getDouble(offset + 8));
        entity.setCity(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAddress(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPhone(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRegion(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCompany(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTitle(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDepartment(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPostCode(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setOccupation(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setGender(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setBirthday(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setIdNumber(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setBankCard(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setHobby(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setRemark(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setSignature(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setWebsite(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setToken(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setRefreshToken(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setZone(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setFax(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setSign(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setExtra(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setLastLogin(cursor.getLong(offset + 32));
     }

    @Override
    protected final Long updateKeyAfterInsert(UserInfo2 entity, long rowId) {
        // Stores SQLite's new row id in userId, so hasKey is true afterwards. An entity inserted
        // with a null userId and given row 42 then returns 42 from getKey.
        entity.setUserId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserInfo2 entity) {
        // Tolerates a null entity and returns null for it.
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfo2 entity) {
        // Unlike getKey, this dereferences the entity, so callers must pass a non-null one. It
        // returns true only when userId is set.
        return entity.getUserId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that these entities may be modified, which allows it to
        // write generated keys back through updateKeyAfterInsert.
        return true;
    }

}
