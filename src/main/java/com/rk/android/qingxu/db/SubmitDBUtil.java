/*
 * Stores, reads, updates and removes ReportInfo records through a ContentResolver at
 * SubmitProvider.CONTENT_URI, writing each field to a column prefixed "submit_". Records are
 * identified by their submit_time value. addToDB asks containsAtDB whether that time already
 * exists, then either updates the matching rows or inserts a new one. updateToDB and deleteById
 * select on the same column. getSubmit turns matching rows back into ReportInfo objects and parses
 * the stored coordinates as doubles.
 */
package com.rk.android.qingxu.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.rk.android.qingxu.entity.ecological.ReportInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 生态维护工具类
 */
public class SubmitDBUtil {

    /**
     * Set once by the constructor and used by every query, insert, update and delete; it is the
     * only state these methods share.
     */
    private ContentResolver contentResolver;

    public SubmitDBUtil(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    /**
     * 查询
     * status 为 "9" 时只按 status 查询，否则按 status 或 upload_failed 查询
     */
    public List<ReportInfo> getSubmit(String status, String upload_failed) {
        // Rows are matched on the submit_type column. Status "9" selects only rows equal to it;
        // any other status selects rows equal to either status or upload_failed. For example,
        // status "1" with upload_failed "3" runs "submit_type=? or submit_type=?" with args
        // ["1","3"]. The list is empty, never null, when nothing matches or the query fails.
        List<ReportInfo> reportInfos = new ArrayList<ReportInfo>();
        Cursor cursor = null;
        try {
            // status is dereferenced inside the try, so a null status is caught below and yields
            // an empty list.
            if (status.equals("9")) {
                cursor = contentResolver.query(SubmitProvider.CONTENT_URI, null, "submit_type=?", new String[]{status}, null);
            } else {
                cursor = contentResolver.query(SubmitProvider.CONTENT_URI, null, "submit_type=? or submit_type=?", new String[]{status, upload_failed}, null);
            }
            // The getCount check only guards the loop; an empty cursor still reaches the finally
            // block and is closed.
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String _id = cursor.getString(cursor.getColumnIndex("_id"));
                    String submit_title = cursor.getString(cursor.getColumnIndex("submit_title"));
                    String submit_type = cursor.getString(cursor.getColumnIndex("submit_type"));
                    String submit_desc = cursor.getString(cursor.getColumnIndex("submit_desc"));
                    String submit_longitude = cursor.getString(cursor.getColumnIndex("submit_longitude"));
                    String submit_latitude = cursor.getString(cursor.getColumnIndex("submit_latitude"));
                    String submit_address = cursor.getString(cursor.getColumnIndex("submit_address"));
                    String submit_suggest = cursor.getString(cursor.getColumnIndex("submit_suggest"));
                    String submit_causes_name = cursor.getString(cursor.getColumnIndex("submit_causes_name"));
                    String submit_causes_code = cursor.getString(cursor.getColumnIndex("submit_causes_code"));
                    String submit_address_name = cursor.getString(cursor.getColumnIndex("submit_address_name"));
                    String submit_address_code = cursor.getString(cursor.getColumnIndex("submit_address_code"));
                    String submit_time = cursor.getString(cursor.getColumnIndex("submit_time"));
                    String submit_path = cursor.getString(cursor.getColumnIndex("submit_path"));
                    String submit_code = cursor.getString(cursor.getColumnIndex("submit_code"));
                    // Coordinates are read back as text and parsed here. A null or non-numeric
                    // value throws, and the catch then stops the whole loop, so only the rows
                    // already added are returned.
                    double longitude = Double.parseDouble(submit_longitude);
                    double latitude = Double.parseDouble(submit_latitude);
                    // ReportInfo's constructor takes latitude before longitude and the type second
                    // to last, unlike the read order above; the arguments are positional, so a
                    // swap would silently mix up fields.
                    ReportInfo obj = new ReportInfo(_id, submit_causes_name, submit_causes_code, submit_address_name, submit_address_code,
                            submit_desc, latitude, longitude, submit_path, submit_suggest, submit_time, submit_title, submit_code, submit_type, submit_address);
                    reportInfos.add(obj);
                }
            }
        } catch (Exception e) {
            // Any failure in the query or in mapping rows is only logged, so the caller cannot
            // tell a failure from an empty result.
            ThrowableExtension.printStackTrace(e);
        } finally {
            // Closing in finally releases the cursor on success, on an empty result and after an
            // exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return reportInfos;
    }

    /**
     * 添加
     */
    public void addToDB(ReportInfo reportInfo) {
        // A null report is ignored without contacting the provider.
        if (reportInfo == null) {
            return;
        }
        // submit_time acts as the record key: a row with the same time is overwritten instead of a
        // second row being inserted. If containsAtDB's query fails it reports false, so the report
        // is inserted.
        if (containsAtDB(reportInfo)) {
            updateToDB(reportInfo);
        } else {
            // Only these fourteen columns are written; _id is not set here.
            ContentValues contentValues = new ContentValues();
            contentValues.put("submit_title", reportInfo.getTitle());
            contentValues.put("submit_type", reportInfo.getType());
            contentValues.put("submit_desc", reportInfo.getDesc());
            contentValues.put("submit_longitude", reportInfo.getLongitude());
            contentValues.put("submit_latitude", reportInfo.getLatitude());
            contentValues.put("submit_address", reportInfo.getAddress());
            contentValues.put("submit_suggest", reportInfo.getSuggest());
            contentValues.put("submit_causes_name", reportInfo.getCause_name());
            contentValues.put("submit_causes_code", reportInfo.getCause_code());
            contentValues.put("submit_address_name", reportInfo.getAddress_name());
            contentValues.put("submit_address_code", reportInfo.getAddress_code());
            contentValues.put("submit_time", reportInfo.getTime());
            contentValues.put("submit_path", reportInfo.getPaths());
            contentValues.put("submit_code", reportInfo.getCodes());
            contentResolver.insert(SubmitProvider.CONTENT_URI, contentValues);
        }
    }

    /**
     * 是否存在数据库
     * true:已存在 false:未存在
     */
    private boolean containsAtDB(ReportInfo reportInfo) {
        if (reportInfo == null) {
            return false;
        }
        boolean isContains = false;
        // Existence depends solely on submit_time; any row with an equal time counts as present,
        // whatever its other fields.
        String selection = "submit_time = ?";
        String[] selectionArgs = {reportInfo.getTime()};
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(SubmitProvider.CONTENT_URI, null, selection, selectionArgs, null);
            if (cursor != null && cursor.getCount() > 0) {
                isContains = true;
            }
        } catch (Exception e) {
            // A failed query is logged and reported as absent, which makes addToDB insert.
            ThrowableExtension.printStackTrace(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return isContains;
    }

    /**
     * 更新
     */
    public void updateToDB(ReportInfo reportInfo) {
        if (reportInfo == null) {
            return;
        }
        // Writes the same fourteen columns as addToDB, including submit_time; that column keeps
        // its value because it is also the selection key.
        ContentValues contentValues = new ContentValues();
        contentValues.put("submit_title", reportInfo.getTitle());
        contentValues.put("submit_type", reportInfo.getType());
        contentValues.put("submit_desc", reportInfo.getDesc());
        contentValues.put("submit_longitude", reportInfo.getLongitude());
        contentValues.put("submit_latitude", reportInfo.getLatitude());
        contentValues.put("submit_address", reportInfo.getAddress());
        contentValues.put("submit_suggest", reportInfo.getSuggest());
        contentValues.put("submit_causes_name", reportInfo.getCause_name());
        contentValues.put("submit_causes_code", reportInfo.getCause_code());
        contentValues.put("submit_address_name", reportInfo.getAddress_name());
        contentValues.put("submit_address_code", reportInfo.getAddress_code());
        contentValues.put("submit_time", reportInfo.getTime());
        contentValues.put("submit_path", reportInfo.getPaths());
        contentValues.put("submit_code", reportInfo.getCodes());
        // Every row with this submit_time is updated, not just one.
        String selection = "submit_time = ?";
        String[] selectionArgs = {reportInfo.getTime()};
        contentResolver.update(SubmitProvider.CONTENT_URI, contentValues, selection, selectionArgs);
    }

    /**
     * 删除一条
     */
    public void deleteById(ReportInfo reportInfo) {
        if (reportInfo == null) {
            return;
        }
        // Rows are removed by submit_time rather than _id, so all rows sharing this time are
        // deleted.
        String selection = "submit_time = ?";
        String[] selectionArgs = {reportInfo.getTime()};
        contentResolver.delete(SubmitProvider.CONTENT_URI, selection, selectionArgs);
    }

    /**
     * 删除全部
     */
    public void clear() {
        // The request carries no selection, so it is not narrowed to any row.
        contentResolver.delete(SubmitProvider.CONTENT_URI, null, null);
    }
}
