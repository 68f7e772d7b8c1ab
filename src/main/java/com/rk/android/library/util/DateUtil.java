package com.rk.android.library.util;

/**
 * 时间日期工具.
 */
public final class DateUtil {

    /**
     * 获得某个月中的天数.
     */
    public static int daysInMonth(int year, int month) {

        // Month is 1-based; any value outside 1..12 falls through and gets 31.
        int days = 31;    //返回值
        switch (month) {

            case 2:

                // Gregorian leap rule: 2000 gives 29, 1900 gives 28.
                if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                    days = 29;
                } else {
                    days = 28;
                }
                break;

            case 4:
            case 6:
            case 9:
            case 11:

                days = 30;
                break;

            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
        }

        return days;
    }
}
