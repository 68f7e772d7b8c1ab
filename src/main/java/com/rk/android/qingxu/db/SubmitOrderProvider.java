/*
 * Exposes the submit_order SQLite table through a ContentProvider. A URI ending in "submit_order"
 * addresses the whole table, and one ending in "submit_order/<number>" addresses the row with that
 * _id. Each operation resolves the URI with URI_MATCHER, opens the database from the DBHelper
 * obtained in onCreate while holding a lock on that helper, runs the SQL and then notifies
 * observers of the URI. Query cursors are registered for change notifications, so readers learn of
 * later writes.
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

/**
 * 工单ContentProvider
 */
public class SubmitOrderProvider extends ContentProvider {

    /**
     * Maps incoming URIs to SUBMIT_ORDER or SUBMIT_ORDER_ID; any other URI yields NO_MATCH and is
     * rejected by every operation.
     */
    private static final UriMatcher URI_MATCHER;
    private static final int SUBMIT_ORDER = 1;// 整张表
    private static final int SUBMIT_ORDER_ID = 2;// 查询单条记录
    // 授权
    private static final String AUTHORITY = "com.rk.android.qingxu.db.submit.order";
    /**
     * Base URI used by SubmitOrderDBUtil; appending a numeric row id, as insert does, gives a
     * SUBMIT_ORDER_ID URI.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + "submit_order");
    /**
     * Assigned in onCreate. Every operation checks it for null and falls back to a null or -1
     * result; it is also the lock that serialises database access within this provider.
     */
    private DBHelper dbHelper;

    static {
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI(AUTHORITY, "submit_order", SUBMIT_ORDER);
        // "#" matches only a numeric segment, e.g. submit_order/12, so the id taken from the path
        // consists of digits.
        URI_MATCHER.addURI(AUTHORITY, "submit_order" + "/#", SUBMIT_ORDER_ID);
    }

    @Override
    public boolean onCreate() {
        dbHelper = DBHelper.getInstance(getContext());
        return true;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        // For a single-row URI the id condition is added with appendWhere, and SQLiteQueryBuilder
        // combines it with the caller's selection using AND.
        switch (URI_MATCHER.match(uri)) {
            case SUBMIT_ORDER:
                qb.setTables("submit_order");
                break;
            case SUBMIT_ORDER_ID:
                qb.setTables("submit_order");
                qb.appendWhere(SubmitOrderConstants.SUBMIT_ORDER_ID + "=");
                // The id is the second path segment: in .../submit_order/12 the segments are
                // "submit_order" and "12".
                qb.appendWhere(uri.getPathSegments().get(1));
                break;
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
        String orderBy;
        // Callers that pass no sort order get rows in ascending _id order.
        if (TextUtils.isEmpty(sortOrder)) {
            orderBy = SubmitOrderConstants.DEFAULT_SORT_ORDER;
        } else {
            orderBy = sortOrder;
        }
        Cursor ret = null;
        if (dbHelper != null) {
            synchronized (dbHelper) {
                SQLiteDatabase db = dbHelper.getReadableDatabase();
                ret = qb.query(
                        db,
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        orderBy
                );
                if (ret != null) {
                    // Registering the cursor on the requested URI lets the notifyChange calls in
                    // insert, update and delete reach observers of this cursor.
                    ret.setNotificationUri(getContext().getContentResolver(), uri);
                }
            }
        }
        return ret;
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        if (URI_MATCHER.match(uri) != SUBMIT_ORDER) {
            throw new IllegalArgumentException("Cannot insert into URL: " + uri);
        }
        // The values are copied so the caller's ContentValues is not modified, and a null argument
        // becomes an empty set.
        ContentValues valuesCopy = values == null ? new ContentValues() : new ContentValues(values);
        if (dbHelper != null) {
            synchronized (dbHelper) {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                // _id is passed as the null-column hack: with empty values SQLite inserts a row
                // with NULL _id instead of building an insert with no columns.
                long rowId = db.insert("submit_order", SubmitOrderConstants.SUBMIT_ORDER_ID, valuesCopy);
                // SQLiteDatabase.insert returns -1 on failure, which is turned into an exception
                // instead of a URI.
                if (rowId < 0) {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                // For rowId 5 this yields .../submit_order/5, which is both notified and returned.
                Uri newUri = ContentUris.withAppendedId(CONTENT_URI, rowId);
                getContext().getContentResolver().notifyChange(newUri, null);
                return newUri;
            }
        }
        // Reached only when dbHelper is null.
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        // Stays -1 only when dbHelper is null; otherwise it holds the number of rows SQLite
        // deleted, possibly 0.
        int rowsDeleted = -1;
        if (dbHelper != null) {
            synchronized (dbHelper) {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                // The URI is matched after the writable database is opened, so an unknown URI
                // still opens it before the exception.
                switch (URI_MATCHER.match(uri)) {
                    case SUBMIT_ORDER:
                        rowsDeleted = db.delete("submit_order", selection, selectionArgs);
                        break;
                    case SUBMIT_ORDER_ID:
                        String segment = uri.getPathSegments().get(1);
                        if (TextUtils.isEmpty(selection)) {
                            // For .../submit_order/7 with selection "submit_order_sn = ?", the
                            // clause becomes "_id=7 AND (submit_order_sn = ?)". The parentheses
                            // keep an OR inside the caller's selection from escaping the id
                            // condition.
                            selection = SubmitOrderConstants.SUBMIT_ORDER_ID + "=" + segment;
                        } else {
                            selection = SubmitOrderConstants.SUBMIT_ORDER_ID + "=" + segment + " AND (" + selection + ")";
                        }
                        rowsDeleted = db.delete("submit_order", selection, selectionArgs);
                        break;
                    default:
                        throw new IllegalArgumentException("Cannot delete from URL: " + uri);
                }
                // Observers are notified even when no row was deleted.
                getContext().getContentResolver().notifyChange(uri, null);
            }
        }
        return rowsDeleted;
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count;
        int match = URI_MATCHER.match(uri);
        if (dbHelper != null) {
            synchronized (dbHelper) {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                switch (match) {
                    case SUBMIT_ORDER:
                        count = db.update("submit_order", values, selection, selectionArgs);
                        break;
                    case SUBMIT_ORDER_ID:
                        // The segment matched "#", so it holds only digits and parseLong fails
                        // only on a value too large for a long. The clause is then built the same
                        // way as in delete.
                        long id = Long.parseLong(uri.getPathSegments().get(1));
                        count = db.update("submit_order", values, SubmitOrderConstants.SUBMIT_ORDER_ID + "=" + id + (TextUtils.isEmpty(selection) ? "" : " AND (" + selection + ")"), selectionArgs);
                        break;
                    default:
                        // Unlike query, insert and delete, an unknown URI here raises
                        // UnsupportedOperationException.
                        throw new UnsupportedOperationException("Cannot update URL: " + uri);
                }
                getContext().getContentResolver().notifyChange(uri, null);
            }
        } else {
            // Without a helper no update runs and -1 is returned.
            return -1;
        }
        return count;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        // Returns the directory MIME type for the whole table and the item type for a single row,
        // following Android's cursor MIME conventions.
        switch (URI_MATCHER.match(uri)) {
            case SUBMIT_ORDER: {
                return SubmitOrderConstants.CONTENT_TYPE;
            }
            case SUBMIT_ORDER_ID: {
                return SubmitOrderConstants.CONTENT_ITEM_TYPE;
            }
            default: {
                throw new IllegalArgumentException("Unknown URL");
            }
        }
    }

    /**
     * Implementing BaseColumns adds _ID and _COUNT, and SUBMIT_ORDER_ID repeats the "_id" name.
     * The fields are package-private, so only classes in this package, such as SubmitOrderDBUtil,
     * can read them. The private constructor prevents instances.
     */
    public static final class SubmitOrderConstants implements BaseColumns {

        private SubmitOrderConstants() {
        }

        static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.rk.submit_order";
        static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.rk.submit_order";
        static final String DEFAULT_SORT_ORDER = "_id ASC";
        static final String SUBMIT_ORDER_ID = "_id";
        static final String SUBMIT_ORDER_NAME = "submit_order_name";
        static final String SUBMIT_ORDER_SN = "submit_order_sn";
        static final String SUBMIT_ORDER_TIME = "submit_order_time";

        /**
         * Builds a new list on each call holding the four column names in the order _id, name, sn,
         * time, so a caller may change its copy freely.
         */
        static ArrayList<String> getRequiredColumns() {
            ArrayList<String> temp = new ArrayList<String>();
            temp.add(SUBMIT_ORDER_ID);
            temp.add(SUBMIT_ORDER_NAME);
            temp.add(SUBMIT_ORDER_SN);
            temp.add(SUBMIT_ORDER_TIME);
            return temp;
        }
    }
}
