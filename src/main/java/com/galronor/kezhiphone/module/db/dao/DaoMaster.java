/*
 * Ties together all the DAO classes of one database whose schema is version 23. The same nineteen
 * DAOs appear, in the same order, in createAllTables, in dropAllTables and in the constructor's
 * registrations, so adding or removing one means changing all three lists. The open helpers create
 * every table on a fresh database, and DevOpenHelper drops and recreates them on a version change.
 * A DaoMaster built on an open database hands out DaoSession objects that share its registered DAO
 * configurations.
 */
package com.galronor.kezhiphone.module.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 23): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helpers; when this number is above the version stored in the database
     * file, the Android open helper calls onUpgrade.
     */
    public static final int SCHEMA_VERSION = 23;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Runs each DAO's CREATE TABLE in turn. Without ifNotExists, the first table that already
        // exists makes its execSQL fail and later tables are not created.
        FileBeanDao.createTable(db, ifNotExists);
        AuthorizeStrategyDao.createTable(db, ifNotExists);
        CategoryLocalDao.createTable(db, ifNotExists);
        CrossDataDao.createTable(db, ifNotExists);
        ExplictWordLocalDao.createTable(db, ifNotExists);
        HierarchyLocalDao.createTable(db, ifNotExists);
        MultiWindowParamDataDao.createTable(db, ifNotExists);
        MultiWindowParamDataContainDao.createTable(db, ifNotExists);
        PdfDrawLineDataDao.createTable(db, ifNotExists);
        PdfLineDataDao.createTable(db, ifNotExists);
        ReadBookmarkDao.createTable(db, ifNotExists);
        ReadHistoryDao.createTable(db, ifNotExists);
        ReadInnerSearchHistoryDao.createTable(db, ifNotExists);
        ResourceTagDao.createTable(db, ifNotExists);
        SearchHistoryLocalDao.createTable(db, ifNotExists);
        ShareStrategyDao.createTable(db, ifNotExists);
        UserDataDao.createTable(db, ifNotExists);
        UserNoteDataDao.createTable(db, ifNotExists);
        UserOrganzationDataDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, tables that are absent are skipped instead of stopping the sequence.
        FileBeanDao.dropTable(db, ifExists);
        AuthorizeStrategyDao.dropTable(db, ifExists);
        CategoryLocalDao.dropTable(db, ifExists);
        CrossDataDao.dropTable(db, ifExists);
        ExplictWordLocalDao.dropTable(db, ifExists);
        HierarchyLocalDao.dropTable(db, ifExists);
        MultiWindowParamDataDao.dropTable(db, ifExists);
        MultiWindowParamDataContainDao.dropTable(db, ifExists);
        PdfDrawLineDataDao.dropTable(db, ifExists);
        PdfLineDataDao.dropTable(db, ifExists);
        ReadBookmarkDao.dropTable(db, ifExists);
        ReadHistoryDao.dropTable(db, ifExists);
        ReadInnerSearchHistoryDao.dropTable(db, ifExists);
        ResourceTagDao.dropTable(db, ifExists);
        SearchHistoryLocalDao.dropTable(db, ifExists);
        ShareStrategyDao.dropTable(db, ifExists);
        UserDataDao.dropTable(db, ifExists);
        UserNoteDataDao.dropTable(db, ifExists);
        UserOrganzationDataDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // onCreate only runs on a database with no tables of this schema yet, so creating
            // without IF NOT EXISTS is expected to succeed there.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            String message = "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables";
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Wraps the raw Android database in greenDAO's StandardDatabase before registering the DAOs.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Each registration builds a DaoConfig for that DAO class in daoConfigMap, which
        // newSession later hands to every DaoSession.
        super(db, SCHEMA_VERSION);
        registerDaoClass(FileBeanDao.class);
        registerDaoClass(AuthorizeStrategyDao.class);
        registerDaoClass(CategoryLocalDao.class);
        registerDaoClass(CrossDataDao.class);
        registerDaoClass(ExplictWordLocalDao.class);
        registerDaoClass(HierarchyLocalDao.class);
        registerDaoClass(MultiWindowParamDataDao.class);
        registerDaoClass(MultiWindowParamDataContainDao.class);
        registerDaoClass(PdfDrawLineDataDao.class);
        registerDaoClass(PdfLineDataDao.class);
        registerDaoClass(ReadBookmarkDao.class);
        registerDaoClass(ReadHistoryDao.class);
        registerDaoClass(ReadInnerSearchHistoryDao.class);
        registerDaoClass(ResourceTagDao.class);
        registerDaoClass(SearchHistoryLocalDao.class);
        registerDaoClass(ShareStrategyDao.class);
        registerDaoClass(UserDataDao.class);
        registerDaoClass(UserNoteDataDao.class);
        registerDaoClass(UserOrganzationDataDao.class);
    }
    
    public DaoSession newSession() {
        // Session scope means that loading the same key twice in one session returns the same
        // cached object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    /**
     * Lets the caller choose the identity scope, for example one that keeps no cache.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link OpenHelper#onCreate(Database)} else
     * drops all tables in {@link DevOpenHelper#onUpgrade(Database, int, int)}
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file and may run onCreate or onUpgrade. Each call
        // builds a new helper, DaoMaster and session.
        Database db = new DevOpenHelper(context,name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }    
}
