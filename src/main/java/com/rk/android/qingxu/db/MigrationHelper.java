package com.rk.android.qingxu.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Schema upgrade that keeps the rows: each DAO's table is renamed aside, all tables are dropped
 * and created again through the listener, and the columns both versions share are copied back.
 */
public final class MigrationHelper {

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    @SafeVarargs
    public static void migrate(SQLiteDatabase sqliteDb, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        Database db = new StandardDatabase(sqliteDb);
        List<String> tables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            // A table absent from the old database is skipped, so a DAO new in this version simply
            // gets an empty table from the listener.
            if (!columns(db, table).isEmpty()) {
                // Clears any leftover copy so the rename cannot fail on a name already in use.
                db.execSQL("DROP TABLE IF EXISTS \"" + table + "_TEMP\"");
                db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + table + "_TEMP\"");
                tables.add(table);
            }
        }
        // ifExists must be true here: the renamed tables no longer exist under their old names.
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);
        for (String table : tables) {
            List<String> kept = columns(db, table);
            // Keeps only the names in both lists. For example, new columns A,B,C and old columns
            // A,C,D leave A,C: B gets its default or NULL, and D's data is lost.
            kept.retainAll(columns(db, table + "_TEMP"));
            if (!kept.isEmpty()) {
                String list = "\"" + TextUtils.join("\",\"", kept) + "\"";
                db.execSQL("INSERT INTO \"" + table + "\" (" + list + ") SELECT " + list + " FROM \"" + table + "_TEMP\"");
            }
            // The copy is dropped even when no column matched, so no _TEMP table outlives the
            // migration.
            db.execSQL("DROP TABLE \"" + table + "_TEMP\"");
        }
    }

    private static List<String> columns(Database db, String table) {
        List<String> names = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        } finally {
            cursor.close();
        }
        return names;
    }
}
