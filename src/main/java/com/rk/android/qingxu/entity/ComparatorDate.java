package com.rk.android.qingxu.entity;

import com.rk.android.library.util.DateUtils;

import java.util.Comparator;

/**
 * Orders ReportForm items by the strings built from their year and month.
 */
public class ComparatorDate implements Comparator<ReportForm> {

    @Override
    public int compare(ReportForm object1, ReportForm object2) {
        try {
            String date1 = DateUtils.formatDayPadded(object1.getREPORTYEAR(), object1.getREPORTMONTH());
            String date2 = DateUtils.formatDayPadded(object2.getREPORTYEAR(), object2.getREPORTMONTH());

            // The arguments are swapped so the sort is descending: the larger string comes first.
            return date2.compareTo(date1);
        } catch (Exception e) {
            return 0;
        }
    }
}
