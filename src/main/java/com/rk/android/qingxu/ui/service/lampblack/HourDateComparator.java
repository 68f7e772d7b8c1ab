/*
 * Orders YYHourDate items by their hour string read as an integer, largest first.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import java.util.Comparator;

/**
 * 小时日期时间比, 按照小时数倒序排序
 */
public final class HourDateComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        YYHourDate cusHourDate = (YYHourDate) o1;
        YYHourDate cusHourDate2 = (YYHourDate) o2;
        try {
            // o2 is compared to o1 to reverse the order, so "15" sorts before "08". An unparsable
            // hour makes the pair compare as equal.
            return Integer.valueOf(Integer.parseInt(cusHourDate2.getHour())).compareTo(Integer.parseInt(cusHourDate.getHour()));
        } catch (Exception e) {
            return 0;
        }
    }
}
