/*
 * Orders ReportForm items by a formatted year-and-month string, larger strings first, with items
 * that fail formatting placed last.
 */
package com.rk.android.qingxu.entity;

import com.rk.android.library.util.DateUtils;

import java.util.Comparator;

public class ComparatorDate implements Comparator<ReportForm> {

    @Override
    public int compare(ReportForm object1, ReportForm object2) {
        try {
            String date1 = formatOrNull(object1);
            String date2 = formatOrNull(object2);

            // Items whose year and month cannot be formatted sort after all others.
            if (date1 == null || date2 == null) {
                return date1 == null ? (date2 == null ? 0 : 1) : -1;
            }

            // Arguments are reversed so larger strings come first, giving descending order.
            return date2.compareTo(date1);
        } catch (Exception e) {
            // Any unexpected failure treats the pair as equal rather than aborting the sort.
            return 0;
        }
    }

    private static String formatOrNull(ReportForm form) {
        try {
            return DateUtils.formatDayPadded(form.getREPORTYEAR(), form.getREPORTMONTH());
        } catch (Exception e) {
            return null;
        }
    }
}
