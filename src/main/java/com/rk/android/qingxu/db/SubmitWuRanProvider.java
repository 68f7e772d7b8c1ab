/*
 * Serves the submit_wuran table through a content provider with two URI shapes: the table itself
 * and a numeric row id beneath it. Query, insert, update and delete are routed to SQLite through
 * the DBHelper set up in onCreate. Each data method returns a fallback of null or -1 when that
 * helper is absent. Otherwise it locks on the helper, runs the statement and, for writes, notifies
 * the affected URI. SubmitWuRanDBUtil drives it through CONTENT_URI with time-based selections,
 * and SubmitWuRanConstants supplies the column names, MIME types and default order.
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

public class SubmitWuRanProvider extends ContentProvider {
    /**
     * CONTENT_URI and both matcher patterns derive from this authority, so a change here alters
     * every URI the provider accepts and returns.
     */
    private static final String AUTHORITY = "com.rk.android.qingxu.db.submit.wuran";
    public final static Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + "submit_wuran");
    /**
     * Matcher codes: 1 means the whole table, 2 a single row whose numeric id is the second path
     * segment.
     */
    private static final int SUBMIT_WURAN = 1;
    private static final int SUBMIT_WURAN_ID = 2;
    private static final UriMatcher URI_MATCHER;

    private DBHelper dbHelper;

    // Create and initialize URI matcher.
    static {
        // Unmatched URIs give NO_MATCH and fall to each method's default branch. The "#" pattern
        // admits only digits, so a URI ending in submit_wuran/12 has segments ["submit_wuran",
        // "12"], and get(1) returns "12".
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI(AUTHORITY, "submit_wuran", SUBMIT_WURAN);
        URI_MATCHER.addURI(AUTHORITY, "submit_wuran" + "/#", SUBMIT_WURAN_ID);
    }

    @Override
    public boolean onCreate() {
        // Always reports success; if getInstance yields null, later calls return null or -1 rather
        // than touching the database.
        dbHelper = DBHelper.getInstance(getContext());
        return true;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // For an id URI the builder's WHERE term "_id=<id>" is ANDed with any caller selection, so
        // callers can only narrow the result within that row.
        SQLiteQueryBuilder qBuilder = new SQLiteQueryBuilder();
        switch (URI_MATCHER.match(uri)) {
            case SUBMIT_WURAN:
                qBuilder.setTables("submit_wuran");
                break;
            case SUBMIT_WURAN_ID:
                qBuilder.setTables("submit_wuran");
                qBuilder.appendWhere(SubmitWuRanConstants.SUBMIT_WURAN_ID + "=");
                qBuilder.appendWhere(uri.getPathSegments().get(1));
                break;
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
        String orderBy;

        // A null or empty sort order becomes "_id ASC". SubmitWuRanDBUtil.getSubmit passes null,
        // so its list comes back in _id order.
        if (TextUtils.isEmpty(sortOrder)) {
            orderBy = SubmitWuRanConstants.DEFAULT_SORT_ORDER;
        } else {
            orderBy = sortOrder;
        }
        Cursor c;
        if (dbHelper != null) {
            // Locking the dbHelper monitor makes every call through this provider that reaches a
            // database block run one at a time; insert, update and delete use the same lock.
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
                    // Registering the request URI lets the cursor learn of later notifyChange
                    // calls on that URI or on an item URI beneath it.
                    c.setNotificationUri(this.getContext().getContentResolver(), uri);
                }
            }
        } else {
            // Without a helper the caller receives a null cursor, not an exception.
            return null;
        }
        return c;
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues initialValues) {
        // Inserts go only to the table URI, since SQLite picks the new row id; id URIs are
        // rejected.
        if (URI_MATCHER.match(uri) != SUBMIT_WURAN) {
            throw new IllegalArgumentException(
                    "Cannot insert into URL: " + uri);
        }

        // The caller's ContentValues are copied, and null becomes an empty set, so the insert
        // below always has a non-null value set.
        ContentValues values = (initialValues != null) ? new ContentValues(
                initialValues) : new ContentValues();
        long rowId;
        if (dbHelper != null) {
            synchronized (dbHelper) {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                // Naming _id as the null-column hack lets an empty value set still form a valid
                // INSERT. A -1 result means failure and is rethrown as SQLException, which
                // SubmitWuRanDBUtil.addToDB does not catch.
                rowId = db.insert("submit_wuran", SubmitWuRanConstants.SUBMIT_WURAN_ID, values);
                if (rowId < 0) {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                // The returned and notified URI is CONTENT_URI plus the new id. For example, row
                // 12 gives a URI ending in submit_wuran/12.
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
        // The match is computed before the helper check, but with no helper -1 is returned even
        // for an unknown URI, since the throwing switch is never reached.
        int match = URI_MATCHER.match(uri);
        if (dbHelper != null) {
            synchronized (dbHelper) {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                switch (match) {
                    // SubmitWuRanDBUtil.updateToDB takes this branch, so its time-based selection
                    // reaches SQLite unchanged.
                    case SUBMIT_WURAN:
                        count = db.update("submit_wuran", values, selection,
                                selectionArgs);
                        break;
                    case SUBMIT_WURAN_ID:
                        String noteId = uri.getPathSegments().get(1);
                        // Digits are guaranteed by the matcher, but a value past the long range
                        // makes parseLong throw NumberFormatException. For id 12 and selection
                        // "x=?" the WHERE clause becomes "_id=12 AND (x=?)".
                        rowId = Long.parseLong(noteId);
                        count = db.update("submit_wuran", values, SubmitWuRanConstants.SUBMIT_WURAN_ID
                                + "=" + rowId + (TextUtils.isEmpty(selection) ? "" : " AND (" + selection + ")"),
                                selectionArgs);
                        break;
                    default:
                        throw new UnsupportedOperationException("Cannot update URL: "
                                + uri);
                }
                // Notification happens even when count is 0.
                getContext().getContentResolver().notifyChange(uri, null);
                return count;
            }
        } else {
            // -1 means no database helper, which callers can tell apart from 0 rows affected.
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
                    case SUBMIT_WURAN:
                        // A null selection, as sent by SubmitWuRanDBUtil.clear, deletes every row.
                        count = db.delete("submit_wuran", selection, selectionArgs);
                        break;
                    case SUBMIT_WURAN_ID:
                        String noteId = uri.getPathSegments().get(1);
                        // Builds the same "_id=<id>" plus optional "AND (selection)" clause as
                        // update, but uses the id text without parsing it.
                        finalWhere = TextUtils.isEmpty(selection) ? SubmitWuRanConstants.SUBMIT_WURAN_ID + "=" + noteId :
                                SubmitWuRanConstants.SUBMIT_WURAN_ID + "=" + noteId + " AND (" + selection + ")";
                        count = db.delete("submit_wuran", finalWhere, selectionArgs);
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
        // The table URI maps to the dir MIME type and an id URI to the item type; anything else
        // throws.
        switch (URI_MATCHER.match(uri)) {
            case SUBMIT_WURAN:
                return SubmitWuRanConstants.CONTENT_TYPE;

            case SUBMIT_WURAN_ID:
                return SubmitWuRanConstants.CONTENT_ITEM_TYPE;

            default:
                throw new IllegalArgumentException("Unknown URL");
        }
    }

    /**
     * Column names, MIME types and default order for submit_wuran. The private constructor
     * prevents instances, and BaseColumns provides _ID, which SUBMIT_WURAN_ID reuses as the row
     * key.
     */
    public final static class SubmitWuRanConstants implements BaseColumns {

        private SubmitWuRanConstants() {
        }

        static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.rk.submit_wuran";
        static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.rk.submit_wuran";
        static final String DEFAULT_SORT_ORDER = _ID + " ASC";

        static final String SUBMIT_WURAN_ID = _ID;
        static final String SUBMIT_WURAN_TITLE = "submit_wuran_title";
        static final String SUBMIT_WURAN_DESC = "submit_wuran_desc";
        static final String SUBMIT_WURAN_ADDRESS = "submit_wuran_address";
        static final String SUBMIT_WURAN_PERSON = "submit_wuran_person";
        static final String SUBMIT_WURAN_LONGITUDE = "submit_wuran_longitude";
        static final String SUBMIT_WURAN_LATITUDE = "submit_wuran_latitude";
        static final String SUBMIT_WURAN_PHONE = "submit_wuran_phone";
        static final String SUBMIT_WURAN_CAUSES_NAME = "submit_wuran_causes_name";
        static final String SUBMIT_WURAN_CAUSES_CODE = "submit_wuran_causes_code";
        static final String SUBMIT_WURAN_ADDRESS_NAME = "submit_wuran_address_name";
        static final String SUBMIT_WURAN_ADDRESS_CODE = "submit_wuran_address_code";
        static final String SUBMIT_WURAN_TIME = "submit_wuran_time";
        static final String SUBMIT_WURAN_IMAGE = "submit_wuran_image";
        static final String SUBMIT_WURAN_PATH = "submit_wuran_path";
        static final String SUBMIT_WURAN_CODE = "submit_wuran_code";

        /**
         * Returns a new list on each call holding all 16 column names, with SUBMIT_WURAN_TIME
         * added last.
         */
        static ArrayList<String> getRequiredColumns() {
            ArrayList<String> columns = new ArrayList<>();
            columns.add(SUBMIT_WURAN_ID);
            columns.add(SUBMIT_WURAN_TITLE);
            columns.add(SUBMIT_WURAN_DESC);
            columns.add(SUBMIT_WURAN_ADDRESS);
            columns.add(SUBMIT_WURAN_PERSON);
            columns.add(SUBMIT_WURAN_LONGITUDE);
            columns.add(SUBMIT_WURAN_LATITUDE);
            columns.add(SUBMIT_WURAN_PHONE);
            columns.add(SUBMIT_WURAN_CAUSES_NAME);
            columns.add(SUBMIT_WURAN_CAUSES_CODE);
            columns.add(SUBMIT_WURAN_ADDRESS_NAME);
            columns.add(SUBMIT_WURAN_ADDRESS_CODE);
            columns.add(SUBMIT_WURAN_IMAGE);
            columns.add(SUBMIT_WURAN_PATH);
            columns.add(SUBMIT_WURAN_CODE);
            columns.add(SUBMIT_WURAN_TIME);
            return columns;
        }
    }
}
