/*
 * Opens a greenDAO database under the given name. When the version rises, it hands the schema
 * change to MigrationHelper, whose callbacks create and drop tables through DaoMaster's generated
 * methods.
 */
package com.rk.android.qingxu.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import org.greenrobot.greendao.database.Database;

public class RKOpenHelper extends DaoMaster.OpenHelper {

    public RKOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        // The superclass upgrade always runs first. Migration is skipped when the versions are
        // equal or falling, and UserDao is the only DAO class passed to it.
        if (oldVersion < newVersion) {
            MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {

                @Override
                public void onCreateAllTables(Database db, boolean ifNotExists) {
                    DaoMaster.createAllTables(db, ifNotExists);
                }

                @Override
                public void onDropAllTables(Database db, boolean ifExists) {
                    DaoMaster.dropAllTables(db, ifExists);
                }
            }, UserDao.class);
        }

    }
}
