/*
 * Database open helper for the generated greenDAO schema. On every schema upgrade it hands the
 * work to DaoMigrator.migrate, passing a callback that creates or drops all DaoMaster tables and
 * the six DAO classes listed. It does not look at oldVersion or newVersion, so every version jump
 * gets the same call.
 */
package com.galronor.kezhiphone.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galronor.kezhiphone.module.db.dao.AuthorizeStrategyDao;
import com.galronor.kezhiphone.module.db.dao.CategoryLocalDao;
import com.galronor.kezhiphone.module.db.dao.CrossDataDao;
import com.galronor.kezhiphone.module.db.dao.DaoMaster;
import com.galronor.kezhiphone.module.db.dao.ExplictWordLocalDao;
import com.galronor.kezhiphone.module.db.dao.FileBeanDao;
import com.galronor.kezhiphone.module.db.dao.UserDataDao;

import org.greenrobot.greendao.database.Database;

public class DbUpgradeHelper extends DaoMaster.OpenHelper {
    public DbUpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }


    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The callback only forwards to DaoMaster's all-table create and drop methods, with the
        // if-exists flags passed through unchanged.
        DaoMigrator.migrate(db, new DaoMigrator.MigrationCallback() {


            @Override
            public void createTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void dropTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, AuthorizeStrategyDao.class, CategoryLocalDao.class, CrossDataDao.class, ExplictWordLocalDao.class, FileBeanDao.class, UserDataDao.class);
    }
}
