/*
 * Keeps one process-wide SQLiteOpenHelper for a local SQLite file of five tables, in which every
 * column is TEXT except the INTEGER _id keys of the three submit tables. Android calls onCreate
 * when the file does not exist yet, building all five tables at version 9. It calls onUpgrade when
 * the file's stored version is lower, and that method replays the schema steps in between. The
 * helper and the table-name constants are package-private, so only classes in this package reach
 * them, through getInstance. A fresh file and an upgraded file must end with the same columns, so
 * any schema change needs an edit to onCreate plus a new upgrade step and a raised
 * DATABASE_VERSION.
 */
package com.rk.android.qingxu.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class DBHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "rk_qingxu.db";
    /**
     * SQLiteOpenHelper stores this number in the file. Raising it makes the next open call
     * onUpgrade with the old number, so each raise needs a matching oldVersion <= step at the end
     * of onUpgrade.
     */
    private static final int DATABASE_VERSION = 9;

    /**
     * onCreate builds its SQL from these constants, but onUpgrade spells the same table names out
     * as literals, so renaming a table means changing both places.
     */
    static final String ZHAN_DIAN_TABLE_NAME = "zhan_dian";
    static final String TASK_TABLE_NAME = "task";
    static final String SUBMIT_TABLE_NAME = "submit";
    static final String SUBMIT_WURAN_TABLE_NAME = "submit_wuran";
    static final String SUBMIT_ORDER_TABLE_NAME = "submit_order";

    /**
     * Set lazily by getInstance and never cleared, so a single helper serves the whole process.
     */
    private static DBHelper dbHelper = null;

    /**
     * Private so that getInstance is the only way to build one. The null factory means the default
     * cursor type is used.
     */
    private DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * synchronized stops two threads from both seeing null and each building a helper. Only the
     * first caller's context is used; the argument of every later call is ignored.
     */
    static synchronized DBHelper getInstance(Context context) {
        if (dbHelper == null) {
            dbHelper = new DBHelper(context);
        }
        return dbHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // code is the primary key, so inserting a second row with an existing code conflicts. The
        // map columns are plain TEXT and hold whatever string the writer stores.
        db.execSQL("CREATE TABLE " + ZHAN_DIAN_TABLE_NAME + " ("
                + "code" + " TEXT PRIMARY KEY, "
                + "name" + " TEXT, "
                + "time" + " TEXT, "
                + "type" + " TEXT, "
                + "signal_map" + " TEXT, "
                + "hour_signal_map" + " TEXT, "
                + "day_signal_map" + " TEXT, "
                + "add_time" + " TEXT, "
                + "on_line_state" + " TEXT, "
                + "parent_code" + " TEXT, "
                + "parent_name" + " TEXT, "
                + "parent_signal_map" + " TEXT, "
                + "area_type" + " TEXT" +
                ");");

        // Here task_lon is the last column, but in an upgraded file it comes before
        // task_create_address, because ALTER TABLE appends new columns at the end. Reading by
        // column name sees the same table either way; reading by index does not.
        db.execSQL("CREATE TABLE " + TASK_TABLE_NAME + " ("
                + "task_id" + " TEXT PRIMARY KEY, "
                + "task_title" + " TEXT, "
                + "task_content" + " TEXT, "
                + "task_grid_id" + " TEXT, "
                + "task_grid_name" + " TEXT, "
                + "task_start_time" + " TEXT, "
                + "task_end_time" + " TEXT, "
                + "task_person_id" + " TEXT, "
                + "task_person" + " TEXT, "
                + "task_event_type" + " TEXT, "
                + "task_create_time" + " TEXT, "
                + "task_level" + " TEXT, "
                + "task_status" + " TEXT, "
                + "task_result" + " TEXT, "
                + "task_rs" + " TEXT, "
                + "task_type" + " TEXT, "
                + "task_path" + " TEXT, "
                + "task_code" + " TEXT, "
                + "task_read_flag" + " TEXT, "
                + "task_oper_id" + " TEXT, "
                + "task_lat" + " TEXT, "
                + "task_create_address" + " TEXT, "
                + "task_station_data" + " TEXT, "
                + "task_cause" + " TEXT, "
                + "task_image_path" + " TEXT, "
                + "task_video_path" + " TEXT, "
                + "task_audio_path" + " TEXT, "
                + "task_check_status" + " TEXT, "
                + "task_lon" + " TEXT" +
                ");");

        // With AUTOINCREMENT each new row gets a larger _id than any used before, so ids freed by
        // deletes are not handed out again.
        db.execSQL("CREATE TABLE " + SUBMIT_TABLE_NAME + " ("
                + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "submit_title" + " TEXT, "
                + "submit_type" + " TEXT, "
                + "submit_desc" + " TEXT, "
                + "submit_longitude" + " TEXT, "
                + "submit_latitude" + " TEXT, "
                + "submit_address" + " TEXT, "
                + "submit_suggest" + " TEXT, "
                + "submit_causes_name" + " TEXT, "
                + "submit_causes_code" + " TEXT, "
                + "submit_address_name" + " TEXT, "
                + "submit_address_code" + " TEXT, "
                + "submit_causes_content" + " TEXT, "
                + "submit_time" + " TEXT, "
                + "submit_path" + " TEXT, "
                + "submit_code" + " TEXT" +
                ");");

        // Uses the same _id scheme as submit.
        db.execSQL("CREATE TABLE " + SUBMIT_WURAN_TABLE_NAME + " ("
                + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "submit_wuran_title" + " TEXT, "
                + "submit_wuran_desc" + " TEXT, "
                + "submit_wuran_address" + " TEXT, "
                + "submit_wuran_person" + " TEXT, "
                + "submit_wuran_longitude" + " TEXT, "
                + "submit_wuran_latitude" + " TEXT, "
                + "submit_wuran_phone" + " TEXT, "
                + "submit_wuran_causes_name" + " TEXT, "
                + "submit_wuran_causes_code" + " TEXT, "
                + "submit_wuran_address_name" + " TEXT, "
                + "submit_wuran_address_code" + " TEXT, "
                + "submit_wuran_time" + " TEXT, "
                + "submit_wuran_image" + " TEXT, "
                + "submit_wuran_path" + " TEXT, "
                + "submit_wuran_code" + " TEXT" +
                ");");

        // Fresh installs create this table here. Upgrades from version 6 or older create it in
        // onUpgrade.
        db.execSQL("CREATE TABLE " + SUBMIT_ORDER_TABLE_NAME + " ("
                + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "submit_order_name" + " TEXT, "
                + "submit_order_sn" + " TEXT, "
                + "submit_order_time" + " TEXT" +
                ");");

    }

    /**
     * SQLiteOpenHelper runs this inside one transaction and writes the new version only after it
     * returns. So a statement that throws, such as adding a column that already exists, rolls the
     * whole upgrade back, and the same upgrade runs again on the next open.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Versions 1 to 5 take one branch of the first chain, which brings the file to the version
        // 6 layout. Each later step then runs for every file older than it. newVersion is never
        // read. An oldVersion outside 1 to 8 changes nothing.
        if (oldVersion == 1) {
            // This branch expects zhan_dian to exist without area_type and task, submit and
            // submit_wuran to be absent, since none of the CREATE TABLE statements here uses IF
            // NOT EXISTS and each would throw on an existing table.
            db.execSQL("ALTER TABLE " + ZHAN_DIAN_TABLE_NAME + " ADD area_type TEXT");

            // This task layout has 22 columns and stops at task_lon. The <= 7 and <= 8 steps below
            // add the other seven that onCreate defines.
            db.execSQL("CREATE TABLE task ("
                    + "task_id" + " TEXT PRIMARY KEY, "
                    + "task_title" + " TEXT, "
                    + "task_content" + " TEXT, "
                    + "task_grid_id" + " TEXT, "
                    + "task_grid_name" + " TEXT, "
                    + "task_start_time" + " TEXT, "
                    + "task_end_time" + " TEXT, "
                    + "task_person_id" + " TEXT, "
                    + "task_person" + " TEXT, "
                    + "task_event_type" + " TEXT, "
                    + "task_create_time" + " TEXT, "
                    + "task_level" + " TEXT, "
                    + "task_status" + " TEXT, "
                    + "task_result" + " TEXT, "
                    + "task_rs" + " TEXT, "
                    + "task_type" + " TEXT, "
                    + "task_path" + " TEXT, "
                    + "task_code" + " TEXT, "
                    + "task_read_flag" + " TEXT, "
                    + "task_oper_id" + " TEXT, "
                    + "task_lat" + " TEXT, "
                    + "task_lon" + " TEXT" +
                    ");");

            // The column list matches onCreate's submit exactly, and no later step alters submit.
            db.execSQL("CREATE TABLE submit ("
                    + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "submit_title" + " TEXT, "
                    + "submit_type" + " TEXT, "
                    + "submit_desc" + " TEXT, "
                    + "submit_longitude" + " TEXT, "
                    + "submit_latitude" + " TEXT, "
                    + "submit_address" + " TEXT, "
                    + "submit_suggest" + " TEXT, "
                    + "submit_causes_name" + " TEXT, "
                    + "submit_causes_code" + " TEXT, "
                    + "submit_address_name" + " TEXT, "
                    + "submit_address_code" + " TEXT, "
                    + "submit_causes_content" + " TEXT, "
                    + "submit_time" + " TEXT, "
                    + "submit_path" + " TEXT, "
                    + "submit_code" + " TEXT" +
                    ");");

            // Also identical to onCreate's submit_wuran, so this table needs no later step either.
            db.execSQL("CREATE TABLE submit_wuran ("
                    + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "submit_wuran_title" + " TEXT, "
                    + "submit_wuran_desc" + " TEXT, "
                    + "submit_wuran_address" + " TEXT, "
                    + "submit_wuran_person" + " TEXT, "
                    + "submit_wuran_longitude" + " TEXT, "
                    + "submit_wuran_latitude" + " TEXT, "
                    + "submit_wuran_phone" + " TEXT, "
                    + "submit_wuran_causes_name" + " TEXT, "
                    + "submit_wuran_causes_code" + " TEXT, "
                    + "submit_wuran_address_name" + " TEXT, "
                    + "submit_wuran_address_code" + " TEXT, "
                    + "submit_wuran_time" + " TEXT, "
                    + "submit_wuran_image" + " TEXT, "
                    + "submit_wuran_path" + " TEXT, "
                    + "submit_wuran_code" + " TEXT" +
                    ");");

        } else if (oldVersion == 2) {
            // Same three tables as the version 1 branch. The only difference is that zhan_dian is
            // left as it is, with no area_type ALTER.
            db.execSQL("CREATE TABLE task ("
                    + "task_id" + " TEXT PRIMARY KEY, "
                    + "task_title" + " TEXT, "
                    + "task_content" + " TEXT, "
                    + "task_grid_id" + " TEXT, "
                    + "task_grid_name" + " TEXT, "
                    + "task_start_time" + " TEXT, "
                    + "task_end_time" + " TEXT, "
                    + "task_person_id" + " TEXT, "
                    + "task_person" + " TEXT, "
                    + "task_event_type" + " TEXT, "
                    + "task_create_time" + " TEXT, "
                    + "task_level" + " TEXT, "
                    + "task_status" + " TEXT, "
                    + "task_result" + " TEXT, "
                    + "task_rs" + " TEXT, "
                    + "task_type" + " TEXT, "
                    + "task_path" + " TEXT, "
                    + "task_code" + " TEXT, "
                    + "task_read_flag" + " TEXT, "
                    + "task_oper_id" + " TEXT, "
                    + "task_lat" + " TEXT, "
                    + "task_lon" + " TEXT" +
                    ");");

            db.execSQL("CREATE TABLE submit ("
                    + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "submit_title" + " TEXT, "
                    + "submit_type" + " TEXT, "
                    + "submit_desc" + " TEXT, "
                    + "submit_longitude" + " TEXT, "
                    + "submit_latitude" + " TEXT, "
                    + "submit_address" + " TEXT, "
                    + "submit_suggest" + " TEXT, "
                    + "submit_causes_name" + " TEXT, "
                    + "submit_causes_code" + " TEXT, "
                    + "submit_address_name" + " TEXT, "
                    + "submit_address_code" + " TEXT, "
                    + "submit_causes_content" + " TEXT, "
                    + "submit_time" + " TEXT, "
                    + "submit_path" + " TEXT, "
                    + "submit_code" + " TEXT" +
                    ");");

            db.execSQL("CREATE TABLE submit_wuran ("
                    + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "submit_wuran_title" + " TEXT, "
                    + "submit_wuran_desc" + " TEXT, "
                    + "submit_wuran_address" + " TEXT, "
                    + "submit_wuran_person" + " TEXT, "
                    + "submit_wuran_longitude" + " TEXT, "
                    + "submit_wuran_latitude" + " TEXT, "
                    + "submit_wuran_phone" + " TEXT, "
                    + "submit_wuran_causes_name" + " TEXT, "
                    + "submit_wuran_causes_code" + " TEXT, "
                    + "submit_wuran_address_name" + " TEXT, "
                    + "submit_wuran_address_code" + " TEXT, "
                    + "submit_wuran_time" + " TEXT, "
                    + "submit_wuran_image" + " TEXT, "
                    + "submit_wuran_path" + " TEXT, "
                    + "submit_wuran_code" + " TEXT" +
                    ");");

        } else if (oldVersion == 3) {
            // A version 3 file already has task and submit but lacks these task columns and the
            // two submit columns added below.
            db.execSQL("ALTER TABLE task ADD task_grid_id TEXT");
            db.execSQL("ALTER TABLE task ADD task_grid_name TEXT");
            db.execSQL("ALTER TABLE task ADD task_person_id TEXT");
            db.execSQL("ALTER TABLE task ADD task_level TEXT");
            db.execSQL("ALTER TABLE task ADD task_status TEXT");
            db.execSQL("ALTER TABLE task ADD task_result TEXT");

            db.execSQL("ALTER TABLE submit ADD submit_type TEXT");
            db.execSQL("ALTER TABLE submit ADD submit_address TEXT");

            // Created without IF NOT EXISTS, so a version 3 file must not already contain
            // submit_wuran.
            db.execSQL("CREATE TABLE submit_wuran ("
                    + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "submit_wuran_title" + " TEXT, "
                    + "submit_wuran_desc" + " TEXT, "
                    + "submit_wuran_address" + " TEXT, "
                    + "submit_wuran_person" + " TEXT, "
                    + "submit_wuran_longitude" + " TEXT, "
                    + "submit_wuran_latitude" + " TEXT, "
                    + "submit_wuran_phone" + " TEXT, "
                    + "submit_wuran_causes_name" + " TEXT, "
                    + "submit_wuran_causes_code" + " TEXT, "
                    + "submit_wuran_address_name" + " TEXT, "
                    + "submit_wuran_address_code" + " TEXT, "
                    + "submit_wuran_time" + " TEXT, "
                    + "submit_wuran_image" + " TEXT, "
                    + "submit_wuran_path" + " TEXT, "
                    + "submit_wuran_code" + " TEXT" +
                    ");");

        } else if (oldVersion == 4) {
            // A version 4 file is missing only these two task columns and submit_address.
            db.execSQL("ALTER TABLE task ADD task_read_flag TEXT");
            db.execSQL("ALTER TABLE task ADD task_oper_id TEXT");
            db.execSQL("ALTER TABLE submit ADD submit_address TEXT");

        } else if (oldVersion == 5) {
            // A version 5 file lacks submit_wuran_desc and submit_address.
            db.execSQL("ALTER TABLE submit_wuran ADD submit_wuran_desc TEXT");
            db.execSQL("ALTER TABLE submit ADD submit_address TEXT");

        }
        // Example: oldVersion 4 runs its three ALTERs above, then this CREATE, the six task
        // columns at step 7 and task_check_status at step 8, eleven statements in all. oldVersion
        // 8 runs only the last one.
        if (oldVersion <= 6) {
            db.execSQL("CREATE TABLE submit_order ("
                    + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "submit_order_name" + " TEXT, "
                    + "submit_order_sn" + " TEXT, "
                    + "submit_order_time" + " TEXT" +
                    ");");
        }
        // No default value is given, so existing task rows get NULL in each new column.
        if (oldVersion <= 7) {
            db.execSQL("ALTER TABLE task ADD " + "task_create_address" + " TEXT");
            db.execSQL("ALTER TABLE task ADD " + "task_station_data" + " TEXT");
            db.execSQL("ALTER TABLE task ADD " + "task_cause" + " TEXT");
            db.execSQL("ALTER TABLE task ADD " + "task_image_path" + " TEXT");
            db.execSQL("ALTER TABLE task ADD " + "task_video_path" + " TEXT");
            db.execSQL("ALTER TABLE task ADD " + "task_audio_path" + " TEXT");
        }
        // The steps must stay in ascending order so that a file gets each later step exactly once.
        // A version 10 step would go after this one as an oldVersion <= 9 block.
        if (oldVersion <= 8) {
            db.execSQL("ALTER TABLE task ADD " + "task_check_status" + " TEXT");
        }
    }

}
