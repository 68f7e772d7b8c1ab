/*
 * Ties the greenDAO schema together. The constructors register UserDao so its config lands in
 * daoConfigMap, and newSession builds a DaoSession from that map. The static helpers create or
 * drop the schema's only table by delegating to UserDao. The nested OpenHelper creates that table
 * on the first open at SCHEMA_VERSION.
 */
package com.rk.android.qingxu.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * greenDAO master of the app's schema (one entity, User).
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Handed to the open helper as the database version; raising it makes Android run the helper's
     * upgrade path on the next open.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        UserDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        UserDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(UserDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Uses session-scoped identity by default, so within one session the same key returns the
        // same User object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables on a new database; upgrades are left to the subclass (RKOpenHelper).
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Passes false because a new database has no tables yet, so a plain CREATE TABLE is
            // enough.
            createAllTables(db, false);
        }
    }
}
