/*
 * Maps ReportWuranInfo objects to and from rows of the submit_wuran table by going through a
 * ContentResolver and SubmitWuRanProvider's CONTENT_URI, rather than opening the database. Rows
 * are matched by their time value, not by _id: containsAtDB, updateToDB and deleteById all select
 * on the time column. addToDB uses containsAtDB to decide between update and insert. getSubmit
 * reads the whole table back into objects, and clear empties it. Read errors are caught and
 * printed, while exceptions from insert, update and delete propagate to the caller.
 */
package com.rk.android.qingxu.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.rk.android.qingxu.entity.ecological.ReportWuranInfo;

import java.util.ArrayList;
import java.util.List;

public class SubmitWuRanDBUtil {
    /**
     * Supplied by the caller; every method sends its request through this resolver.
     */
    private ContentResolver contentResolver;

    public SubmitWuRanDBUtil(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    /**
     * Returns a new list, never null. It is empty when the table is empty, the cursor is null, or
     * the first row fails.
     */
    public List<ReportWuranInfo> getSubmit() {
        List<ReportWuranInfo> submits = new ArrayList<>();
        Cursor c = null;
        try {
            // A null projection and null sort order return all columns in the provider's default
            // "_id ASC" order, so the list follows _id order.
            c = contentResolver.query(SubmitWuRanProvider.CONTENT_URI, null, null, null, null);
            if (c != null && c.getCount() > 0) {
                while (c.moveToNext()) {
                    // Each column is looked up by name and read as a string, whatever type SQLite
                    // stored it as.
                    String id = c.getString(c.getColumnIndex(SubmitWuRanProvider.SubmitWuRanConstants.SUBMIT_WURAN_ID));
                    String title = c.getString(c.getColumnIndex(SubmitWuRanProvider.SubmitWuRanConstants.SUBMIT_WURAN_TITLE));
                    String desc = c.getString(c.getColumnIndex(SubmitWuRanProvider.SubmitWuRanConstants.SUBMIT_WURAN_DESC));
                    String address = c.getString(c.getColumnIndex(SubmitWuRanProvider.SubmitWuRanConstants.SUBMIT_WURAN_ADDRESS));
                    String person = c.getString(c.getColumnIndex(SubmitWuRanProvider.SubmitWuRanConstants.SUBMIT_WURAN_PERSON));
                    String log = c.getString(c.getColumnIndex(SubmitWuRanProvider.SubmitWuRanConstants.SUBMIT_WURAN_LONGITUDE));
                    String lat = c.getString(c.getColumnIndex(SubmitWuRanProvider.SubmitWuRanConstants.SUBMIT_WURAN_LATITUDE));
                    String phone = c.getString(c.getColumnIndex(SubmitWuRanProvider.SubmitWuRanConstants.SUBMIT_WURAN_PHONE));
                    String cause_name = c.getString(c.getColumnIndex(SubmitWuRanProvider.SubmitWuRanConstants.SUBMIT_WURAN_CAUSES_NAME));
                    String cause_code = c.getString(c.getColumnIndex(SubmitWuRanProvider.SubmitWuRanConstants.SUBMIT_WURAN_CAUSES_CODE));
                    String address_name = c.getString(c.getColumnIndex(SubmitWuRanProvider.SubmitWuRanConstants.SUBMIT_WURAN_ADDRESS_NAME));
                    String address_code = c.getString(c.getColumnIndex(SubmitWuRanProvider.SubmitWuRanConstants.SUBMIT_WURAN_ADDRESS_CODE));
                    String paths = c.getString(c.getColumnIndex(SubmitWuRanProvider.SubmitWuRanConstants.SUBMIT_WURAN_PATH));
                    String codes = c.getString(c.getColumnIndex(SubmitWuRanProvider.SubmitWuRanConstants.SUBMIT_WURAN_CODE));
                    String time = c.getString(c.getColumnIndex(SubmitWuRanProvider.SubmitWuRanConstants.SUBMIT_WURAN_TIME));
                    String image = c.getString(c.getColumnIndex(SubmitWuRanProvider.SubmitWuRanConstants.SUBMIT_WURAN_IMAGE));
                    // A null or non-numeric coordinate throws here. The catch below then ends the
                    // loop, and rows already added are still returned.
                    double longitude = Double.parseDouble(log);
                    double latitude = Double.parseDouble(lat);
                    // Arguments follow the constructor's positional order, address first and desc
                    // last, which differs from the read order above. Since most of them are
                    // Strings, swapping two would still compile.
                    ReportWuranInfo info = new ReportWuranInfo(address,
                            address_code, address_name, cause_code, cause_name,
                            codes, id, latitude, longitude, paths, person,
                            phone, title, time, image, desc);
                    submits.add(info);
                }
            }
        } catch (Exception e) {
            // Every failure, including parse errors, is printed and swallowed; the finally block
            // still closes the cursor.
            ThrowableExtension.printStackTrace(e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return submits;
    }

    /**
     * Reports whether any row has the same time value as info, so two records with equal times
     * count as the same record. A failed query is caught and gives false, which makes addToDB
     * insert.
     */
    private boolean containsAtDB(ReportWuranInfo info) {
        if (info == null) {
            return false;
        }
        boolean contains = false;
        Cursor c = null;
        try {
            // The time is bound as a ? argument, not written into the SQL text.
            c = contentResolver.query(SubmitWuRanProvider.CONTENT_URI, null, SubmitWuRanProvider.SubmitWuRanConstants.SUBMIT_WURAN_TIME + " = ?",
                    new String[]{info.getTime()}, null);
            if (c != null) {
                if (c.getCount() > 0) {
                    contains = true;
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return contains;
    }

    public void addToDB(ReportWuranInfo info) {
        if (info == null) {
            return;
        }
        // Upsert keyed on time: an existing match is overwritten through updateToDB, otherwise a
        // new row is inserted. For example, saving twice with the same time leaves one row holding
        // the second save's values.
        if (containsAtDB(info)) {
            updateToDB(info);
        } else {
            // _id is not put, so the provider's insert leaves it to SQLite; the other 15 columns
            // all come from info.
            ContentValues values = new ContentValues();
            values.put(SubmitWuRanProvider.SubmitWuRanConstants.SUBMIT_WURAN_TITLE, info.getTitle());
            values.put(SubmitWuRanProvider.SubmitWuRanConstants.SUBMIT_WURAN_DESC, info.getDesc());
            values.put(SubmitWuRanProvider.SubmitWuRanConstants.SUBMIT_WURAN_ADDRESS, info.getAddress());
            values.put(SubmitWuRanProvider.SubmitWuRanConstants.SUBMIT_WURAN_PERSON, info.getPerson());
            values.put(SubmitWuRanProvider.SubmitWuRanConstants.SUBMIT_WURAN_LONGITUDE, info.getLongitude());
            values.put(SubmitWuRanProvider.SubmitWuRanConstants.SUBMIT_WURAN_LATITUDE, info.getLatitude());
            values.put(SubmitWuRanProvider.SubmitWuRanConstants.SUBMIT_WURAN_PHONE, info.getPhone());
            values.put(SubmitWuRanProvider.SubmitWuRanConstants.SUBMIT_WURAN_CAUSES_NAME, info.getCause_name());
            values.put(SubmitWuRanProvider.SubmitWuRanConstants.SUBMIT_WURAN_CAUSES_CODE, info.getCause_code());
            values.put(SubmitWuRanProvider.SubmitWuRanConstants.SUBMIT_WURAN_ADDRESS_NAME, info.getAddress_name());
            values.put(SubmitWuRanProvider.SubmitWuRanConstants.SUBMIT_WURAN_ADDRESS_CODE, info.getAddress_code());
            values.put(SubmitWuRanProvider.SubmitWuRanConstants.SUBMIT_WURAN_TIME, info.getTime());
            values.put(SubmitWuRanProvider.SubmitWuRanConstants.SUBMIT_WURAN_IMAGE, info.getImage());
            values.put(SubmitWuRanProvider.SubmitWuRanConstants.SUBMIT_WURAN_PATH, info.getPaths());
            values.put(SubmitWuRanProvider.SubmitWuRanConstants.SUBMIT_WURAN_CODE, info.getCodes());
            // The returned row URI is ignored. A failed insert raises the provider's SQLException,
            // which is not caught here.
            contentResolver.insert(SubmitWuRanProvider.CONTENT_URI, values);
        }
    }

    /**
     * Rewrites every column of each row whose time equals info's time, which may be more than one
     * row; with no match nothing changes. The time column is written back with the same value it
     * was selected by.
     */
    public void updateToDB(ReportWuranInfo info) {
        if (info == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(SubmitWuRanProvider.SubmitWuRanConstants.SUBMIT_WURAN_TITLE, info.getTitle());
        values.put(SubmitWuRanProvider.SubmitWuRanConstants.SUBMIT_WURAN_DESC, info.getDesc());
        values.put(SubmitWuRanProvider.SubmitWuRanConstants.SUBMIT_WURAN_ADDRESS, info.getAddress());
        values.put(SubmitWuRanProvider.SubmitWuRanConstants.SUBMIT_WURAN_PERSON, info.getPerson());
        values.put(SubmitWuRanProvider.SubmitWuRanConstants.SUBMIT_WURAN_LONGITUDE, info.getLongitude());
        values.put(SubmitWuRanProvider.SubmitWuRanConstants.SUBMIT_WURAN_LATITUDE, info.getLatitude());
        values.put(SubmitWuRanProvider.SubmitWuRanConstants.SUBMIT_WURAN_PHONE, info.getPhone());
        values.put(SubmitWuRanProvider.SubmitWuRanConstants.SUBMIT_WURAN_CAUSES_NAME, info.getCause_name());
        values.put(SubmitWuRanProvider.SubmitWuRanConstants.SUBMIT_WURAN_CAUSES_CODE, info.getCause_code());
        values.put(SubmitWuRanProvider.SubmitWuRanConstants.SUBMIT_WURAN_ADDRESS_NAME, info.getAddress_name());
        values.put(SubmitWuRanProvider.SubmitWuRanConstants.SUBMIT_WURAN_ADDRESS_CODE, info.getAddress_code());
        values.put(SubmitWuRanProvider.SubmitWuRanConstants.SUBMIT_WURAN_TIME, info.getTime());
        values.put(SubmitWuRanProvider.SubmitWuRanConstants.SUBMIT_WURAN_IMAGE, info.getImage());
        values.put(SubmitWuRanProvider.SubmitWuRanConstants.SUBMIT_WURAN_PATH, info.getPaths());
        values.put(SubmitWuRanProvider.SubmitWuRanConstants.SUBMIT_WURAN_CODE, info.getCodes());
        // The table URI makes the provider pass this selection straight to SQLite, with no _id
        // term added.
        contentResolver.update(SubmitWuRanProvider.CONTENT_URI, values, SubmitWuRanProvider.SubmitWuRanConstants.SUBMIT_WURAN_TIME + " = ?",
                new String[]{info.getTime()});
    }

    /**
     * Removes rows by time, not by _id: every row whose time equals info's time is deleted.
     */
    public void deleteById(ReportWuranInfo info) {
        if (info == null) {
            return;
        }
        contentResolver.delete(SubmitWuRanProvider.CONTENT_URI, SubmitWuRanProvider.SubmitWuRanConstants.SUBMIT_WURAN_TIME + " = ?",
                new String[]{info.getTime()});
    }

    public void clear() {
        // A null selection deletes all rows of submit_wuran, after which the provider notifies
        // observers of CONTENT_URI.
        contentResolver.delete(SubmitWuRanProvider.CONTENT_URI, null, null);
    }
}
