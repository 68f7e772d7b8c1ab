/*
 * Exposes the "submit" SQLite table through an Android content provider that accepts two URI
 * shapes, the whole table and one row by numeric id, and routes them to query, insert, update and
 * delete. onCreate obtains a DBHelper. Every data method then checks that helper for null, locks
 * on it, opens the database and, after a write, notifies observers of the affected URI. Queries
 * attach the request URI to the returned cursor so later writes can reach it. SubmitConstants
 * supplies the column names, MIME types and default order used to build the SQL.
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

public class SubmitProvider extends ContentProvider {
    /**
     * Both matcher patterns and CONTENT_URI are built from this authority, so changing it changes
     * every URI this class accepts and hands back.
     */
    private static final String AUTHORITY = "com.rk.android.qingxu.db.submit";
    public final static Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/submit");
    /**
     * Codes returned by URI_MATCHER: 1 selects the whole table, 2 a single row whose id is the
     * last path segment.
     */
    private static final int SUBMIT = 1;
    private static final int SUBMIT_ID = 2;
    private static final UriMatcher URI_MATCHER;

    private DBHelper dbHelper;

    // Create and initialize URI matcher.
    static {
        // Any URI that fits neither pattern yields NO_MATCH and reaches each method's default
        // branch. The "#" wildcard accepts only a digit segment, so for a URI ending in submit/7
        // the path segments are ["submit", "7"] and get(1) below yields "7".
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI(AUTHORITY, "submit", SUBMIT);
        URI_MATCHER.addURI(AUTHORITY, "submit" + "/#", SUBMIT_ID);
    }

    @Override
    public boolean onCreate() {
        // Returns true even if getInstance yields null; in that case the data methods return null
        // or -1 instead of touching the database.
        dbHelper = DBHelper.getInstance(getContext());
        return true;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // For an id URI the id becomes a builder WHERE term, which the query builder ANDs with any
        // caller selection, so a caller filter can only narrow the result within that one row.
        SQLiteQueryBuilder qBuilder = new SQLiteQueryBuilder();
        switch (URI_MATCHER.match(uri)) {
            case SUBMIT:
                qBuilder.setTables("submit");
                break;
            case SUBMIT_ID:
                qBuilder.setTables("submit");
                qBuilder.appendWhere(SubmitConstants.SUBMIT_ID + "=");
                qBuilder.appendWhere(uri.getPathSegments().get(1));
                break;
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
        String orderBy;

        // A null or empty sort order falls back to "_id ASC", so rows come back in id order.
        if (TextUtils.isEmpty(sortOrder)) {
            orderBy = SubmitConstants.DEFAULT_SORT_ORDER;
        } else {
            orderBy = sortOrder;
        }
        Cursor c;
        if (dbHelper != null) {
            // Holding the dbHelper monitor makes calls through this provider that reach such a
            // block run one at a time; update and delete lock the same object.
            synchronized (dbHelper) {
                c = qBuilder.query(
                        dbHelper.getReadableDatabase(),
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        orderBy
                );
                if (c != null) {
                    // The cursor listens on the request URI and the URIs beneath it, so
                    // notifyChange from insert, update or delete tells it the data changed.
                    c.setNotificationUri(this.getContext().getContentResolver(), uri);
                }
            }
        } else {
            // With no helper the caller gets a null cursor instead of an exception.
            return null;
        }
        return c;
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues initialValues) {
        // Only the table URI is accepted, because SQLite assigns the row id; an id URI throws.
        if (URI_MATCHER.match(uri) != SUBMIT) {
            throw new IllegalArgumentException(
                    "Cannot insert into URL: " + uri);
        }

        // The caller's values are copied into a new ContentValues, and a null argument becomes an
        // empty set.
        ContentValues values = (initialValues != null) ? new ContentValues(
                initialValues) : new ContentValues();
        long rowId;
        if (dbHelper != null) {
            synchronized (dbHelper) {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                // Passing _id as the null-column hack lets an empty value set still produce an
                // INSERT. SQLiteDatabase.insert returns -1 on failure, which this method turns
                // into an SQLException.
                rowId = db.insert("submit", SubmitConstants.SUBMIT_ID, values);
                if (rowId < 0) {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                // The result is CONTENT_URI plus the new id. For example, row 7 gives a URI ending
                // in submit/7. That item URI, not the table URI, is the one notified.
                Uri noteUri = ContentUris.withAppendedId(
                        CONTENT_URI, rowId);
                getContext().getContentResolver().notifyChange(noteUri, null);
                return noteUri;
            }
        }
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count;
        long rowId;
        // With no helper, -1 is returned even for an unknown URI, because the switch that throws
        // only runs inside the helper branch.
        int match = URI_MATCHER.match(uri);
        if (dbHelper != null) {
            synchronized (dbHelper) {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                switch (match) {
                    case SUBMIT:
                        count = db.update("submit", values, selection,
                                selectionArgs);
                        break;
                    case SUBMIT_ID:
                        String noteId = uri.getPathSegments().get(1);
                        // The matcher admits only digits, but a digit string beyond the long range
                        // makes parseLong throw NumberFormatException. For id 5 and selection
                        // "a=?" the WHERE clause becomes "_id=5 AND (a=?)", and selectionArgs bind
                        // only the caller's placeholders.
                        rowId = Long.parseLong(noteId);
                        count = db.update("submit", values, SubmitConstants.SUBMIT_ID
                                + "=" + rowId + (TextUtils.isEmpty(selection) ? "" : " AND (" + selection + ")"), selectionArgs);
                        break;
                    default:
                        throw new UnsupportedOperationException("Cannot update URL: "
                                + uri);
                }
                // The request URI is notified whether or not a row changed, including when count
                // is 0.
                getContext().getContentResolver().notifyChange(uri, null);
                return count;
            }
        } else {
            // -1 signals that no database helper was available, which callers can tell apart from
            // 0 matched rows.
            return -1;
        }
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        int count;
        if (dbHelper != null) {
            synchronized (dbHelper) {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                String finalWhere;
                switch (URI_MATCHER.match(uri)) {
                    case SUBMIT:
                        // A null selection deletes every row in the table.
                        count = db.delete("submit", selection, selectionArgs);
                        break;
                    case SUBMIT_ID:
                        String noteId = uri.getPathSegments().get(1);
                        // Same id-plus-selection shape as update, but the id text is inserted as
                        // it stands instead of being parsed to a long.
                        finalWhere = TextUtils.isEmpty(selection) ? SubmitConstants.SUBMIT_ID + "=" + noteId :
                                SubmitConstants.SUBMIT_ID + "=" + noteId + " AND (" + selection + ")";
                        count = db.delete("submit", finalWhere, selectionArgs);
                        break;
                    default:
                        throw new IllegalArgumentException("Cannot delete from URL: "
                                + uri);
                }
                getContext().getContentResolver().notifyChange(uri, null);
                return count;
            }
        } else {
            return -1;
        }
    }

    @Override
    public String getType(@NonNull Uri uri) {
        // Returns the dir MIME type for the table URI and the item type for a single row; any
        // other URI throws.
        switch (URI_MATCHER.match(uri)) {
            case SUBMIT:
                return SubmitConstants.CONTENT_TYPE;

            case SUBMIT_ID:
                return SubmitConstants.CONTENT_ITEM_TYPE;

            default:
                throw new IllegalArgumentException("Unknown URL");
        }
    }

    /**
     * Column names, MIME types and default order for the submit table. The private constructor
     * blocks instantiation, and BaseColumns supplies _ID, which SUBMIT_ID reuses as the row key.
     */
    public final static class SubmitConstants implements BaseColumns {

        private SubmitConstants() {
        }

        static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.rk.submit";
        static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.rk.submit";
        static final String DEFAULT_SORT_ORDER = _ID + " ASC";

        static final String SUBMIT_ID = _ID;
        static final String SUBMIT_TITLE = "submit_title";
        static final String SUBMIT_DESC = "submit_desc";
        static final String SUBMIT_ADDRESS = "submit_address";
        static final String SUBMIT_TYPE = "submit_type";
        static final String SUBMIT_SUGGEST = "submit_suggest";
        static final String SUBMIT_LONGITUDE = "submit_longitude";
        static final String SUBMIT_LATITUDE = "submit_latitude";
        static final String SUBMIT_CAUSES_NAME = "submit_causes_name";
        static final String SUBMIT_CAUSES_CODE = "submit_causes_code";
        static final String SUBMIT_CAUSES_CODCONTENT = "submit_causes_content";
        static final String SUBMIT_ADDRESS_NAME = "submit_address_name";
        static final String SUBMIT_ADDRESS_CODE = "submit_address_code";
        static final String SUBMIT_TIME = "submit_time";
        static final String SUBMIT_PATH = "submit_path";
        static final String SUBMIT_CODE = "submit_code";

        /**
         * Builds a fresh list on each call, so callers may change it without affecting others. It
         * holds 15 names in the order added and leaves out SUBMIT_CAUSES_CODCONTENT.
         */
        static ArrayList<String> getRequiredColumns() {
            ArrayList<String> columns = new ArrayList<>();
            columns.add(SUBMIT_ID);
            columns.add(SUBMIT_TITLE);
            columns.add(SUBMIT_TYPE);
            columns.add(SUBMIT_DESC);
            columns.add(SUBMIT_LONGITUDE);
            columns.add(SUBMIT_LATITUDE);
            columns.add(SUBMIT_ADDRESS);
            columns.add(SUBMIT_SUGGEST);
            columns.add(SUBMIT_CAUSES_NAME);
            columns.add(SUBMIT_CAUSES_CODE);
            columns.add(SUBMIT_ADDRESS_NAME);
            columns.add(SUBMIT_ADDRESS_CODE);
            columns.add(SUBMIT_TIME);
            columns.add(SUBMIT_PATH);
            columns.add(SUBMIT_CODE);
            return columns;
        }
    }
}
