/*
 * Serves one SQLite table through two URI forms: the collection path, and the collection path
 * followed by a numeric row id. Each operation matches the URI and adds an _id restriction for the
 * id form. It then runs on the database from DBHelper while holding that helper's monitor and
 * notifies observers of the URI. If the helper is null, operations return null or -1 instead.
 * ZhanDianConstants supplies the column names, MIME types, default order and the columns insert
 * demands.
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
import android.text.TextUtils;

import java.util.ArrayList;

public class ZhanDianProvider extends ContentProvider {
    private static final String AUTHORITY = "com.rk.android.qingxu.db.zhan_dian";
    /**
     * Anything other than the two paths registered in the static block matches NO_MATCH, and each
     * operation then throws.
     */
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Besides opening the database, this helper is the lock shared by query, insert, update and
     * delete.
     */
    private DBHelper dbHelper;
    private static final int ZHAN_DIAN = 1;
    private static final int ZHAN_DIAN_ID = 2;
    /**
     * Used both as the table name and as the URI path segment.
     */
    private static final String ZHAN_DIAN_SEGMENT = "zhan_dian";
    /**
     * The content URI for this table.
     */
    public static final Uri CONTENT_URI = Uri
            .parse("content://" + AUTHORITY + "/" + ZHAN_DIAN_SEGMENT);

    static {
        URI_MATCHER.addURI(AUTHORITY, "zhan_dian", ZHAN_DIAN);
        // "#" matches only a numeric segment, so the id form always carries digits.
        URI_MATCHER.addURI(AUTHORITY, "zhan_dian/#", ZHAN_DIAN_ID);
    }

    @Override
    public boolean onCreate() {
        dbHelper = DBHelper.getInstance(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        switch (URI_MATCHER.match(uri)) {
            case ZHAN_DIAN:
                qb.setTables(ZHAN_DIAN_SEGMENT);
                break;
            case ZHAN_DIAN_ID:
                qb.setTables(ZHAN_DIAN_SEGMENT);
                qb.appendWhere(ZhanDianConstants._ID + "=");
                // Segment 1 is the id: for .../zhan_dian/7 the segments are [zhan_dian, 7], giving
                // _id=7.
                qb.appendWhere(uri.getPathSegments().get(1));
                break;
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }

        String orderBy;
        // If no sort order is specified use the default
        if (TextUtils.isEmpty(sortOrder)) {
            orderBy = ZhanDianConstants.DEFAULT_SORT_ORDER;
        } else {
            orderBy = sortOrder;
        }

        if (null != dbHelper) {
            synchronized (dbHelper) {
                Cursor c = qb.query(dbHelper.getReadableDatabase(), projection, selection, selectionArgs, null, null, orderBy);
                if (c != null) {
                    // Tell the cursor what uri to watch, so it knows when its
                    // source data changes
                    c.setNotificationUri(getContext().getContentResolver(), uri);
                }
                return c;
            }
        }
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues eValues) {
        if (URI_MATCHER.match(uri) != ZHAN_DIAN) {
            throw new IllegalArgumentException("Cannot insert into URL: " + uri);
        }

        ContentValues values = (eValues != null) ? new ContentValues(eValues) : new ContentValues();

        // Make sure that the fields are all set
        for (String colName : ZhanDianConstants.getRequiredColumns()) {
            if (values.containsKey(colName) == false) {
                throw new IllegalArgumentException("Missing column: " + colName);
            }
        }

        if (null != dbHelper) {
            synchronized (dbHelper) {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                // CODE is the null-column hack; db.insert returns -1 on failure, which becomes
                // SQLException.
                long rowId = db.insert(ZHAN_DIAN_SEGMENT, ZhanDianConstants.CODE, values);
                if (rowId < 0) {
                    throw new SQLException("Failed to insert row into " + uri);
                }

                // The returned URI carries the new row id, e.g. row 12 gives .../zhan_dian/12, and
                // observers are notified on that URI.
                uri = ContentUris.withAppendedId(CONTENT_URI, rowId);
                getContext().getContentResolver().notifyChange(uri, null);

                return uri;
            }
        }
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count;
        int match = URI_MATCHER.match(uri);

        if (null != dbHelper) {
            synchronized (dbHelper) {
                SQLiteDatabase db = dbHelper.getWritableDatabase();

                switch (match) {
                    case ZHAN_DIAN:
                        count = db.update(ZHAN_DIAN_SEGMENT, values, selection, selectionArgs);
                        break;
                    case ZHAN_DIAN_ID:
                        String idString = uri.getPathSegments().get(1);
                        long id = Long.parseLong(idString);
                        String where = ZhanDianConstants._ID + "=" + id;
                        if (!TextUtils.isEmpty(selection)) {
                            where = where + " AND (" + selection + ")";
                        }
                        count = db.update(ZHAN_DIAN_SEGMENT, values, where, selectionArgs);
                        break;
                    default:
                        throw new UnsupportedOperationException(
                                "Cannot update URL: " + uri);
                }

                // Observers are notified on the request URI even when no row changed.
                getContext().getContentResolver().notifyChange(uri, null);
                return count;
            }
        }

        return -1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (null != dbHelper) {
            synchronized (dbHelper) {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                int count;
                switch (URI_MATCHER.match(uri)) {
                    case ZHAN_DIAN:
                        count = db.delete(ZHAN_DIAN_SEGMENT, selection, selectionArgs);
                        break;
                    case ZHAN_DIAN_ID:
                        String idString = uri.getPathSegments().get(1);
                        String where;
                        if (TextUtils.isEmpty(selection)) {
                            where = ZhanDianConstants._ID + "=" + idString;
                        } else {
                            where = ZhanDianConstants._ID + "=" + idString
                                    + " AND (" + selection + ")";
                        }
                        count = db.delete(ZHAN_DIAN_SEGMENT, where, selectionArgs);
                        break;
                    default:
                        throw new IllegalArgumentException(
                                "Cannot delete from URL: " + uri);
                }
                getContext().getContentResolver().notifyChange(uri, null);
                return count;
            }
        }
        return -1;
    }

    @Override
    public String getType(Uri uri) {
        switch (URI_MATCHER.match(uri)) {
            case ZHAN_DIAN:
                return ZhanDianConstants.CONTENT_TYPE;
            case ZHAN_DIAN_ID:
                return ZhanDianConstants.CONTENT_ITEM_TYPE;
            default:
                throw new IllegalArgumentException("Unknown URL");
        }
    }

    /**
     * ZhanDian schema
     */
    public static final class ZhanDianConstants implements BaseColumns {
        /**
         * The MIME type for lists of stations.
         */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.rk.zhan_dian";

        /**
         * The MIME type for a single station.
         */
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.rk.zhan_dian";

        /**
         * The default sort order for this table
         */
        public static final String DEFAULT_SORT_ORDER = "add_time ASC";

        /**
         * 编号
         */
        public static final String CODE = "code";
        /**
         * 站点名称
         */
        public static final String NAME = "name";
        /**
         * 日期
         */
        public static final String TIME = "time";
        /**
         * type
         */
        public static final String TYPE = "type";
        /**
         * wuRangWu
         */
        public static final String WU_RANG_WU = "signal_map";
        /**
         * hourWuRangWu
         */
        public static final String HOUR_WU_RANG_WU = "hour_signal_map";
        /**
         * dayWuRangWu
         */
        public static final String DAY_WU_RANG_WU = "day_signal_map";
        /**
         * 添加的时间
         */
        public static final String ADD_TIME = "add_time";
        /**
         * onLineState
         */
        public static final String ON_LINE_STATE = "on_line_state";
        /**
         * parentCode
         */
        public static final String PARENT_CODE = "parent_code";
        /**
         * parentName
         */
        public static final String PARENT_NAME = "parent_name";
        /**
         * parentWuRangWu
         */
        public static final String PARENT_WU_RANG_WU = "parent_signal_map";
        /**
         * areaType
         */
        public static final String AREA_TYPE = "area_type";

        /**
         * This utility class cannot be instantiated
         */
        private ZhanDianConstants() {
        }

        /**
         * Builds a new list on each call holding the thirteen data columns named above, which
         * means every one of them except _ID.
         */
        public static ArrayList<String> getRequiredColumns() {
            ArrayList<String> tmpList = new ArrayList<>();
            tmpList.add(CODE);
            tmpList.add(NAME);
            tmpList.add(TIME);
            tmpList.add(TYPE);
            tmpList.add(WU_RANG_WU);
            tmpList.add(HOUR_WU_RANG_WU);
            tmpList.add(DAY_WU_RANG_WU);
            tmpList.add(ADD_TIME);
            tmpList.add(ON_LINE_STATE);
            tmpList.add(PARENT_CODE);
            tmpList.add(PARENT_NAME);
            tmpList.add(PARENT_WU_RANG_WU);
            tmpList.add(AREA_TYPE);
            return tmpList;
        }
    }

}
