/*
 * Converts between ZhanDianDetail objects and rows of the provider table, and reaches the table
 * only through the ContentResolver. Pollutant objects are stored as Gson JSON text and numbers as
 * strings. getZhanDians parses these back, with fallbacks for the integer columns. Writes go
 * through addToDB, which checks containsAtDB first and turns into updateToDB when the code already
 * exists, so this path keeps one row per code. sort rebuilds the table from a list, and getDetail
 * fetches one record over the network and stores it through the same upsert.
 */
package com.rk.android.qingxu.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.qingxu.entity.ecological.WuRanWu;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestUtil;

import java.util.ArrayList;
import java.util.List;

public class ZhanDianDBUtil {
    /**
     * Every read and write in this class goes through this resolver to the provider's CONTENT_URI;
     * nothing opens the database directly.
     */
    private ContentResolver contentResolver;
    public ZhanDianDBUtil(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    /**
     * Reads all rows in the provider's default order (add_time ASC). An exception anywhere in the
     * loop ends the read, and the rows built so far are still returned. The cursor is closed in
     * finally on every path.
     */
    public List<ZhanDianDetail> getZhanDians() {
        List<ZhanDianDetail> zhanDianDetailList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(ZhanDianProvider.CONTENT_URI, null, null, null, null);
            if (null != cursor && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String code = cursor.getString(cursor.getColumnIndex(ZhanDianProvider.ZhanDianConstants.CODE));
                    String name = cursor.getString(cursor.getColumnIndex(ZhanDianProvider.ZhanDianConstants.NAME));
                    String time = cursor.getString(cursor.getColumnIndex(ZhanDianProvider.ZhanDianConstants.TIME));
                    String wuRangWuString = cursor.getString(cursor.getColumnIndex(ZhanDianProvider.ZhanDianConstants.WU_RANG_WU));
                    String hourWuRangWuString = cursor.getString(cursor.getColumnIndex(ZhanDianProvider.ZhanDianConstants.HOUR_WU_RANG_WU));
                    String dayWuRangWuString = cursor.getString(cursor.getColumnIndex(ZhanDianProvider.ZhanDianConstants.DAY_WU_RANG_WU));
                    // Unlike the three integer columns below, add_time has no fallback: a null or
                    // non-numeric value throws to the outer catch, so the remaining rows are
                    // skipped.
                    long addTime = Long.parseLong(cursor.getString(cursor.getColumnIndex(ZhanDianProvider.ZhanDianConstants.ADD_TIME)));
                    String parentCode = cursor.getString(cursor.getColumnIndex(ZhanDianProvider.ZhanDianConstants.PARENT_CODE));
                    String parentName = cursor.getString(cursor.getColumnIndex(ZhanDianProvider.ZhanDianConstants.PARENT_NAME));
                    String parentWuRangWu = cursor.getString(cursor.getColumnIndex(ZhanDianProvider.ZhanDianConstants.PARENT_WU_RANG_WU));
                    int type;
                    int onLineState;
                    int areaType;
                    // Each integer column parses on its own: a missing, null or non-numeric value
                    // gives type 2, onLineState 1 and areaType 1 instead of dropping the row.
                    try {
                        type = Integer.parseInt(cursor.getString(cursor.getColumnIndex(ZhanDianProvider.ZhanDianConstants.TYPE)));
                    } catch (Exception e) {
                        type = 2;
                    }
                    try {
                        onLineState = Integer.parseInt(cursor.getString(cursor.getColumnIndex(ZhanDianProvider.ZhanDianConstants.ON_LINE_STATE)));
                    } catch (Exception e) {
                        onLineState = 1;
                    }
                    try {
                        areaType = Integer.parseInt(cursor.getString(cursor.getColumnIndex(ZhanDianProvider.ZhanDianConstants.AREA_TYPE)));
                    } catch (Exception e) {
                        areaType = 1;
                    }
                    // addToDB stores a null pollutant object as the text "null", and Gson reads
                    // that (or a null column) back as null, so these fields can be null in the
                    // result.
                    WuRanWu wuRangWu = (new Gson()).fromJson(wuRangWuString, WuRanWu.class);
                    WuRanWu hourWuRanWu = (new Gson()).fromJson(hourWuRangWuString, WuRanWu.class);
                    WuRanWu dayWuRanWu = (new Gson()).fromJson(dayWuRangWuString, WuRanWu.class);
                    WuRanWu parentWuRanWu = (new Gson()).fromJson(parentWuRangWu, WuRanWu.class);
                    zhanDianDetailList.add(new ZhanDianDetail(code, name, time, type, wuRangWu, hourWuRanWu, dayWuRanWu, addTime,
                            onLineState, parentCode, parentName, parentWuRanWu, areaType));
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return zhanDianDetailList;
    }

    /**
     * Returns false without querying for a null or empty code. A failed query is also reported as
     * false, which makes addToDB attempt an insert.
     */
    public boolean containsAtDB(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        Cursor cursor = null;
        boolean contains = false;
        try {
            cursor = contentResolver.query(ZhanDianProvider.CONTENT_URI, null, ZhanDianProvider.ZhanDianConstants.CODE + " = ?", new String[]{code}, null);
            if (null != cursor && cursor.getCount() > 0) {
                contains = true;
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return contains;
    }

    /**
     * Upsert keyed by code. The existence check must come first because the provider's insert does
     * not reject duplicate codes.
     */
    public void addToDB(ZhanDianDetail zhanDian) {
        if (null == zhanDian) {
            return;
        }
        if (containsAtDB(zhanDian.getCode())) {
            updateToDB(zhanDian);
            return;
        }
        ContentValues values = new ContentValues();
        values.put(ZhanDianProvider.ZhanDianConstants.CODE, zhanDian.getCode());
        values.put(ZhanDianProvider.ZhanDianConstants.NAME, zhanDian.getName());
        values.put(ZhanDianProvider.ZhanDianConstants.TIME, zhanDian.getTime());
        // Numbers are stored as decimal strings and parsed back in getZhanDians; for example, type
        // 3 is stored as "3".
        values.put(ZhanDianProvider.ZhanDianConstants.TYPE, String.valueOf(zhanDian.getType()));
        values.put(ZhanDianProvider.ZhanDianConstants.AREA_TYPE, String.valueOf(zhanDian.getAreaType()));
        values.put(ZhanDianProvider.ZhanDianConstants.WU_RANG_WU, (new Gson()).toJson(zhanDian.getWuRanWu()));
        values.put(ZhanDianProvider.ZhanDianConstants.HOUR_WU_RANG_WU, (new Gson()).toJson(zhanDian.getHourWuRanWu()));
        values.put(ZhanDianProvider.ZhanDianConstants.DAY_WU_RANG_WU, (new Gson()).toJson(zhanDian.getDayWuRanWu()));
        // add_time is written only on insert; updateToDB leaves it alone, so an updated row keeps
        // its position in the add_time ordering.
        values.put(ZhanDianProvider.ZhanDianConstants.ADD_TIME, String.valueOf(zhanDian.getAddTime()));
        values.put(ZhanDianProvider.ZhanDianConstants.ON_LINE_STATE, String.valueOf(zhanDian.getOnLineState()));
        values.put(ZhanDianProvider.ZhanDianConstants.PARENT_CODE, zhanDian.getParentCode());
        values.put(ZhanDianProvider.ZhanDianConstants.PARENT_NAME, zhanDian.getParentName());
        values.put(ZhanDianProvider.ZhanDianConstants.PARENT_WU_RANG_WU, (new Gson()).toJson(zhanDian.getParentWuRanWu()));
        // Every column the provider requires is put above; leaving one out would make insert throw
        // IllegalArgumentException.
        contentResolver.insert(ZhanDianProvider.CONTENT_URI, values);
    }

    /**
     * Rewrites every column except code and add_time on rows whose code matches. If no row
     * matches, nothing changes and nothing is inserted.
     */
    public void updateToDB(ZhanDianDetail zhanDian) {
        if (null == zhanDian) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(ZhanDianProvider.ZhanDianConstants.NAME, zhanDian.getName());
        values.put(ZhanDianProvider.ZhanDianConstants.TIME, zhanDian.getTime());
        values.put(ZhanDianProvider.ZhanDianConstants.TYPE, String.valueOf(zhanDian.getType()));
        values.put(ZhanDianProvider.ZhanDianConstants.AREA_TYPE, String.valueOf(zhanDian.getAreaType()));
        values.put(ZhanDianProvider.ZhanDianConstants.WU_RANG_WU, (new Gson()).toJson(zhanDian.getWuRanWu()));
        values.put(ZhanDianProvider.ZhanDianConstants.HOUR_WU_RANG_WU, (new Gson()).toJson(zhanDian.getHourWuRanWu()));
        values.put(ZhanDianProvider.ZhanDianConstants.DAY_WU_RANG_WU, (new Gson()).toJson(zhanDian.getDayWuRanWu()));
        values.put(ZhanDianProvider.ZhanDianConstants.ON_LINE_STATE, String.valueOf(zhanDian.getOnLineState()));
        values.put(ZhanDianProvider.ZhanDianConstants.PARENT_CODE, zhanDian.getParentCode());
        values.put(ZhanDianProvider.ZhanDianConstants.PARENT_NAME, zhanDian.getParentName());
        values.put(ZhanDianProvider.ZhanDianConstants.PARENT_WU_RANG_WU, (new Gson()).toJson(zhanDian.getParentWuRanWu()));
        contentResolver.update(ZhanDianProvider.CONTENT_URI, values, ZhanDianProvider.ZhanDianConstants.CODE + " = ?", new String[]{zhanDian.getCode()});
    }

    /**
     * Returns 0 when the query fails or yields no cursor.
     */
    public int getCount() {
        int count = 0;
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(ZhanDianProvider.CONTENT_URI, null, null, null, null);
            if (null != cursor) {
                count = cursor.getCount();
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * A null or empty list leaves the table untouched. Otherwise the table is cleared and each
     * item is re-added in list order. The default read order still follows each item's own
     * addTime, not the order of insertion. If the same code appears twice, the later item updates
     * the row written for the earlier one.
     */
    public void sort(List<ZhanDianDetail> zhanDianList) {
        if (null != zhanDianList && zhanDianList.size() != 0) {
            clear();
            for (ZhanDianDetail zhanDian : zhanDianList) {
                addToDB(zhanDian);
            }
        }
    }

    /**
     * Removes every row with this code; a null or empty code is ignored.
     */
    public void delete(String code) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        contentResolver.delete(ZhanDianProvider.CONTENT_URI, ZhanDianProvider.ZhanDianConstants.CODE + " = ?", new String[]{code});
    }

    /**
     * Returns false for an empty code, no network, any request or parse exception, or a null parse
     * result. On success it upserts the record and returns true.
     */
    public boolean getDetail(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        if (!AndroidUtil.isNetworkAvailable()) {
            return false;
        }
        try {
            // execute() is called directly, so the calling thread waits for the reply.
            String result = (String) RequestUtil.getInstance().requestService().create(RequestServiceAir.class).detail(code).execute().body();
            // A null body makes fromJson return null, which is reported as false.
            ZhanDianDetail zhanDian = (new Gson()).fromJson(result, ZhanDianDetail.class);
            if (zhanDian != null) {
                addToDB(zhanDian);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Deletes every row: the provider passes the null selection to SQLite, which then matches all
     * rows.
     */
    public void clear() {
        contentResolver.delete(ZhanDianProvider.CONTENT_URI, null, null);
    }

}
