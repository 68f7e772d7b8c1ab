/*
 * Keeps SubmitOrder entries (name, sn, time) through a ContentResolver at
 * SubmitOrderProvider.CONTENT_URI, using the column names from
 * SubmitOrderProvider.SubmitOrderConstants. The sn column is the key: addToDB looks it up with
 * containsAtDB and then updates or inserts, and updateToDB and deleteById also select on it.
 * getSubmitOrders reads every row back in the provider's default order.
 */
package com.rk.android.qingxu.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.rk.android.qingxu.db.SubmitOrderProvider.SubmitOrderConstants;
import com.rk.android.qingxu.entity.ecological.SubmitOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * 工单工具类
 */
public class SubmitOrderDBUtil {

    private ContentResolver contentResolver;

    public SubmitOrderDBUtil(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    /**
     * 查询
     */
    public List<SubmitOrder> getSubmitOrders() {
        // The query has no selection and no sort order, so SubmitOrderProvider returns the whole
        // submit_order table sorted by DEFAULT_SORT_ORDER, "_id ASC". The list is empty, never
        // null, when the table is empty or the query fails; a failure is only logged.
        List<SubmitOrder> submitOrders = new ArrayList<SubmitOrder>();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(SubmitOrderProvider.CONTENT_URI, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // The _id column is not read, so SubmitOrder objects carry no row id and later
                    // lookups rely on the sn.
                    String submit_order_name = cursor.getString(cursor.getColumnIndex(SubmitOrderConstants.SUBMIT_ORDER_NAME));
                    String submit_order_sn = cursor.getString(cursor.getColumnIndex(SubmitOrderConstants.SUBMIT_ORDER_SN));
                    String submit_order_time = cursor.getString(cursor.getColumnIndex(SubmitOrderConstants.SUBMIT_ORDER_TIME));
                    SubmitOrder order = new SubmitOrder(submit_order_name, submit_order_sn, submit_order_time);
                    submitOrders.add(order);
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return submitOrders;
    }

    /**
     * 是否存在数据库
     * true:已存在 false:未存在
     */
    private boolean containsAtDB(SubmitOrder submitOrder) {
        if (submitOrder == null) {
            return false;
        }
        boolean isContains = false;
        // Presence means at least one row with the same sn; name and time are not compared. A
        // failed query is logged and counts as absent.
        String selection = SubmitOrderConstants.SUBMIT_ORDER_SN + " = ?";
        String[] selectionArgs = {submitOrder.getSn()};
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(SubmitOrderProvider.CONTENT_URI, null, selection, selectionArgs, null);
            if (cursor != null && cursor.getCount() > 0) {
                isContains = true;
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return isContains;
    }

    /**
     * 添加
     */
    public void addToDB(SubmitOrder submitOrder) {
        if (submitOrder == null) {
            return;
        }
        // Adding an order whose sn already exists overwrites that row's name and time instead of
        // creating a duplicate.
        if (containsAtDB(submitOrder)) {
            updateToDB(submitOrder);
        } else {
            ContentValues contentValues = new ContentValues();
            contentValues.put(SubmitOrderConstants.SUBMIT_ORDER_NAME, submitOrder.getName());
            contentValues.put(SubmitOrderConstants.SUBMIT_ORDER_SN, submitOrder.getSn());
            contentValues.put(SubmitOrderConstants.SUBMIT_ORDER_TIME, submitOrder.getTime());
            // SubmitOrderProvider.insert copies these values before inserting and throws
            // SQLException if SQLite rejects the row; that exception is not caught here.
            contentResolver.insert(SubmitOrderProvider.CONTENT_URI, contentValues);
        }
    }

    /**
     * 更新
     */
    public void updateToDB(SubmitOrder submitOrder) {
        if (submitOrder == null) {
            return;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put(SubmitOrderConstants.SUBMIT_ORDER_NAME, submitOrder.getName());
        contentValues.put(SubmitOrderConstants.SUBMIT_ORDER_SN, submitOrder.getSn());
        contentValues.put(SubmitOrderConstants.SUBMIT_ORDER_TIME, submitOrder.getTime());
        // Every row with this sn is updated; for the whole-table URI the provider passes this
        // selection straight to SQLiteDatabase.update.
        String selection = SubmitOrderConstants.SUBMIT_ORDER_SN + " = ?";
        String[] selectionArgs = {submitOrder.getSn()};
        contentResolver.update(SubmitOrderProvider.CONTENT_URI, contentValues, selection, selectionArgs);
    }

    /**
     * 删除一条
     */
    public void deleteById(SubmitOrder submitOrder) {
        if (submitOrder == null) {
            return;
        }
        // Removal is by sn rather than _id, so every row sharing this sn is deleted.
        String selection = SubmitOrderConstants.SUBMIT_ORDER_SN + " = ?";
        String[] selectionArgs = {submitOrder.getSn()};
        contentResolver.delete(SubmitOrderProvider.CONTENT_URI, selection, selectionArgs);
    }

    /**
     * 删除全部
     */
    public void clear() {
        // With the whole-table URI and no selection, SubmitOrderProvider.delete passes a null
        // where clause, which deletes every row of submit_order.
        contentResolver.delete(SubmitOrderProvider.CONTENT_URI, null, null);
    }
}
