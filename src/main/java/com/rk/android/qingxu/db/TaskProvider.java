/*
 * Exposes one SQLite table named "task" through an Android content provider, routing each URI
 * either to the whole table or to one row picked by its numeric path segment. A static UriMatcher
 * classifies URIs for query, insert, delete, update and getType. onCreate must obtain the shared
 * DBHelper before any operation reaches the database, and each database call runs while holding
 * that helper's monitor. Writes notify observers of the affected URI, and query registers its
 * cursor on its URI so those notifications reach it. The nested constants class supplies the
 * column names, MIME types, default ordering and the columns every insert must include.
 */
package com.rk.android.qingxu.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.ArrayList;

public class TaskProvider extends ContentProvider {
    private static final String AUTHORITY = "com.rk.android.qingxu.db.task";

    private static final int TASK = 1;
    private static final int TASK_ID = 2;

    /**
     * Maps ".../task" to TASK and ".../task/<digits>" to TASK_ID; anything else yields NO_MATCH,
     * which each operation turns into an exception.
     */
    private static final UriMatcher URI_MATCHER;

    static {
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI(AUTHORITY, "task", TASK);
        // "#" matches only a numeric segment, so a TASK_ID URI always has digits at path index 1,
        // which the methods below read with getPathSegments().get(1).
        URI_MATCHER.addURI(AUTHORITY, "task/#", TASK_ID);
    }

    public final static Uri CONTENT_URI =
            Uri.parse("content://" + AUTHORITY + "/task");

    /**
     * Set in onCreate and also used as the lock for every database call; while it is null, each
     * operation skips the database and returns null or -1 instead of failing.
     */
    private DBHelper dbHelper;

    public TaskProvider() {
    }

    @Override
    public boolean onCreate() {
        // Returning true reports a successful start; the database itself is only opened later, by
        // getReadableDatabase or getWritableDatabase.
        dbHelper = DBHelper.getInstance(getContext());
        return true;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        switch (URI_MATCHER.match(uri)) {
            case TASK:
                queryBuilder.setTables("task");
                break;
            case TASK_ID:
                queryBuilder.setTables("task");
                // For a row URI the builder's WHERE becomes "_id=<segment>", and
                // SQLiteQueryBuilder ANDs any caller selection onto it, so a selection can only
                // narrow that single row.
                queryBuilder.appendWhere(TaskConstants._ID + "=");
                queryBuilder.appendWhere(uri.getPathSegments().get(1));
                break;
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }

        // A null or empty sortOrder falls back to task_id ascending.
        String orderBy;
        if (!TextUtils.isEmpty(sortOrder)) {
            orderBy = sortOrder;
        } else {
            orderBy = TaskConstants.DEFAULT_SORT_ORDER;
        }

        if (dbHelper != null) {
            synchronized (dbHelper) {
                Cursor cursor = queryBuilder.query(dbHelper.getReadableDatabase(),
                        projection, selection, selectionArgs, null, null, orderBy);
                if (cursor != null) {
                    // Registering the URI lets observers of this cursor hear the notifyChange
                    // calls that insert, update and delete send for the same or a descendant URI.
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
                return cursor;
            }
        }

        return null;
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {

        long rowId = 0;
        // Only the table URI accepts inserts; a row URI such as .../task/3 is rejected, since the
        // row id comes from the database.
        if (URI_MATCHER.match(uri) != TASK) {
            throw new IllegalArgumentException("Cannot insert into URL: " + uri);
        }

        ContentValues valueMap;
        if (values != null) {
            // A new map is built from the caller's values; null values become an empty map, which
            // then fails the required-column check.
            valueMap = new ContentValues(values);
        } else {
            valueMap = new ContentValues();
        }

        ArrayList<String> requiredColumns = TaskConstants.getRequiredColumns();
        // Each listed column must be present as a key, so a key with a null value passes. A
        // missing key, for example task_title, throws before the database is touched.
        for (String col : requiredColumns) {
            if (!valueMap.containsKey(col)) {
                throw new IllegalArgumentException("Missing column: " + col);
            }
        }

        if (dbHelper != null) {
            synchronized (dbHelper) {
                rowId = dbHelper.getWritableDatabase().insert(
                        "task", TaskConstants.TASK_ID, valueMap);
                // SQLiteDatabase.insert returns -1 on failure, and that becomes an SQLException
                // rather than a null result.
                if (rowId < 0) {
                    throw new SQLException("Failed to insert row into " + uri);
                } else {
                    Uri insertUri = ContentUris.withAppendedId(CONTENT_URI, rowId);
                    // Observers are notified with the new row's URI, not the table URI.
                    getContext().getContentResolver().notifyChange(insertUri, null);
                    return insertUri;
                }
            }
        }

        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        int count;
        String segment;

        if (dbHelper != null) {
            synchronized (dbHelper) {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                switch (URI_MATCHER.match(uri)) {
                    case TASK:
                        // On the table URI the caller's selection alone decides the rows; a null
                        // selection deletes every row.
                        count = db.delete("task", selection, selectionArgs);
                        break;
                    case TASK_ID:
                        segment = uri.getPathSegments().get(1);
                        // The row id is combined with any caller selection; segment 5 with
                        // "task_status=?" gives "_id=5 AND (task_status=?)", and the parentheses
                        // keep an OR inside the caller's text from widening the match.
                        if (TextUtils.isEmpty(selection)) {
                            selection = TaskConstants._ID + "=" + segment;
                        } else {
                            selection = TaskConstants._ID + "=" + segment + " AND (" +
                                    selection + ")";
                        }
                        count = db.delete("task", selection, selectionArgs);
                        break;
                    default:
                        throw new IllegalArgumentException("Cannot delete from URL: " + uri);
                }

                // The notification goes out even when count is 0, on the URI exactly as passed in.
                getContext().getContentResolver().notifyChange(uri, null);

                return count;
            }
        }

        // -1 signals that no helper was available, which callers can tell apart from 0 rows
        // deleted.
        return -1;
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = URI_MATCHER.match(uri);
        int count;
        int taskIdIndex;
        String taskId;
        String where;

        if (dbHelper != null) {
            synchronized (dbHelper) {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                switch (match) {
                    case TASK:
                        count = db.update("task", values, selection, selectionArgs);
                        break;
                    case TASK_ID:
                        taskIdIndex = 1;
                        taskId = uri.getPathSegments().get(taskIdIndex);
                        where = TaskConstants._ID + "=" + Long.parseLong(taskId);
                        if (!TextUtils.isEmpty(selection)) {
                            where = where + " AND (" + selection + ")";
                        }
                        count = db.update("task", values, where, selectionArgs);
                        break;
                    default:
                        // Unlike query, insert and delete, an unknown URI here raises
                        // UnsupportedOperationException.
                        throw new UnsupportedOperationException(
                                "Cannot update URL: " + uri);
                }

                getContext().getContentResolver().notifyChange(uri, null);

                return count;
            }
        }

        return -1;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        // Answers from the matcher alone, without opening the database.
        switch (URI_MATCHER.match(uri)) {
            case TASK:
                return TaskConstants.CONTENT_TYPE;
            case TASK_ID:
                return TaskConstants.CONTENT_ITEM_TYPE;
            default:
                throw new IllegalArgumentException("Unknown URL");
        }
    }

    /**
     * The _ID column inherited from BaseColumns is what row URIs address, while task_id is a
     * separate column used for default ordering and as insert's null-column hack.
     */
    final public static class TaskConstants implements BaseColumns {
        private TaskConstants() {
        }

        // 任务ID
        static final String TASK_ID = "task_id";
        // 任务标题
        static final String TASK_TITLE = "task_title";
        // 任务内容
        static final String TASK_CONTENT = "task_content";
        // 任务执行所属网格ID
        static final String TASK_GRID_ID = "task_grid_id";
        // 任务所属网格名称
        static final String TASK_GRID_NAME = "task_grid_name";
        // 任务开始时间
        static final String TASK_START_TIME = "task_start_time";
        // 任务结束时间
        static final String TASK_END_TIME = "task_end_time";
        // 任务责任人姓名
        static final String TASK_PERSON = "task_person";
        // 任务责任人ID
        static final String TASK_PERSON_ID = "task_person_id";
        // 任务来源事件类型
        static final String TASK_EVENT_TYPE = "task_event_type";
        // 任务下发创建时间
        static final String TASK_CREATE_TIME = "task_create_time";
        // 任务等级
        static final String TASK_LEVEL = "task_level";
        // 任务完成状态
        static final String TASK_STATUS = "task_status";
        // 任务处理返回结果
        static final String TASK_RESULT = "task_result";
        static final String TASK_RS = "task_rs";
        // 任务分类
        static final String TASK_TYPE = "task_type";
        // 任务所在轨迹编号
        static final String TASK_PATH = "task_path";
        // 业务实体编码
        static final String TASK_CODE = "task_code";
        // 位置经纬度
        static final String TASK_LAT = "task_lat";
        static final String TASK_LON = "task_lon";
        // 任务阅读状态
        static final String TASK_READ_FLAG = "task_read_flag";
        // 操作ID
        static final String TASK_OPER_ID = "task_oper_id";
        // 实际创建位置
        static final String TASK_CREATE_ADDRESS = "task_create_address";
        // 巡检站数据
        static final String TASK_STATION_DATA = "task_station_data";
        // 原因
        static final String TASK_CAUSE = "task_cause";

        // 照片路径
        static final String TASK_IMAGE_PATH = "task_image_path";

        // 视频路径
        static final String TASK_VIDEO_PATH = "task_video_path";

        // 音频路径
        static final String TASK_AUDIO_PATH = "task_audio_path";

        // 手机端审核状态
        static final String TASK_CHECK_STATUS = "task_check_status";

        /**
         * The MIME type of the task directory.
         */
        static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.rk.task";
        /**
         * The MIME type of a single task.
         */
        static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.rk.task";

        /**
         * The default sort order for this table
         */
        static final String DEFAULT_SORT_ORDER = TASK_ID + " ASC";

        /**
         * Builds a fresh list on each call, in declaration order. Its 29 entries are every column
         * constant except _ID, so insert demands all of them.
         */
        static ArrayList<String> getRequiredColumns() {
            ArrayList<String> tmpList = new ArrayList<String>();
            tmpList.add(TASK_ID);
            tmpList.add(TASK_TITLE);
            tmpList.add(TASK_CONTENT);
            tmpList.add(TASK_GRID_ID);
            tmpList.add(TASK_GRID_NAME);
            tmpList.add(TASK_START_TIME);
            tmpList.add(TASK_END_TIME);
            tmpList.add(TASK_PERSON);
            tmpList.add(TASK_PERSON_ID);
            tmpList.add(TASK_EVENT_TYPE);
            tmpList.add(TASK_CREATE_TIME);
            tmpList.add(TASK_LEVEL);
            tmpList.add(TASK_STATUS);
            tmpList.add(TASK_RESULT);
            tmpList.add(TASK_RS);
            tmpList.add(TASK_TYPE);
            tmpList.add(TASK_PATH);
            tmpList.add(TASK_CODE);
            tmpList.add(TASK_LAT);
            tmpList.add(TASK_LON);
            tmpList.add(TASK_READ_FLAG);
            tmpList.add(TASK_OPER_ID);
            tmpList.add(TASK_CREATE_ADDRESS);
            tmpList.add(TASK_STATION_DATA);
            tmpList.add(TASK_CAUSE);
            tmpList.add(TASK_IMAGE_PATH);
            tmpList.add(TASK_VIDEO_PATH);
            tmpList.add(TASK_AUDIO_PATH);
            tmpList.add(TASK_CHECK_STATUS);
            return tmpList;
        }
    }
}
