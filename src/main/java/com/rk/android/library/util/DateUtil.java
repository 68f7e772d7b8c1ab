/*
 * Date helpers that build a fresh SimpleDateFormat per call, in the default locale and time zone.
 * They cover a days-in-month count, report-period labels chosen by a type code, and conversions
 * between millisecond values, Date objects and fixed-pattern strings. Parse failures become null,
 * and the string formatters turn them into a fallback such as the input itself or "--".
 */
package com.rk.android.library.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间日期工具.
 */
public final class DateUtil {

    /**
     * 获得某个月中的天数.
     */
    public static int daysInMonth(int year, int month) {

        // Months are 1-12. The value 31 is the default, so the 31-day months and any month outside
        // 1-12 fall through to it.
        int days = 31;    //返回值
        switch (month) {

            case 2:

                // Gregorian leap rule: 1900 is divisible by 100 but not by 400, giving 28, while
                // 2000 is divisible by 400, giving 29.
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

    private static String format(String pattern, long millis) {
        // Each call builds its own formatter, so calls from different threads share no formatter
        // state.
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    private static Date parse(String pattern, String text) {
        try {
            // parse reads from the start and ignores trailing text, so the "yyyy-MM-dd" pattern
            // also accepts a string with a time after the day.
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Report period labels: 2 day "yyyy-MM-dd", 3 week "yyyy年 第w周", 4 month "yyyy年 MM月",
     * 5 quarter "yyyy年 第q季度", 6 year "yyyy年"; other types give the day.
     */
    public static String format(int type, Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        switch (type) {
            case 3:
                // WEEK_OF_YEAR depends on the default locale's first day of the week and its
                // minimal days in the first week.
                return year + "年 第" + calendar.get(Calendar.WEEK_OF_YEAR) + "周";
            case 4:
                return format("yyyy年 MM月", calendar.getTimeInMillis());
            case 5:
                // Calendar months are 0-based: index 0-2 gives quarter 1, index 7 gives 7/3+1 = 3,
                // and index 11 gives 4.
                return year + "年 第" + (calendar.get(Calendar.MONTH) / 3 + 1) + "季度";
            case 6:
                return year + "年";
            default:
                return format("yyyy-MM-dd", calendar.getTimeInMillis());
        }
    }

    /**
     * The week of a "yyyy-MM-dd HH:mm:ss" time, as format(3, ...) writes it.
     */
    public static String formatWeek(String time) {
        Date date = parse("yyyy-MM-dd", time);
        if (date == null) {
            // An unparseable input is returned unchanged.
            return time;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return format(3, calendar);
    }

    public static Date parseMonth(String text) {
        return parse("yyyy-MM", text);
    }

    public static Date parseDay(String text) {
        return parse("yyyy-MM-dd", text);
    }

    public static String formatDate(Date date) {
        // A null date formats as an empty string.
        return date == null ? "" : format("yyyy-MM-dd", date.getTime());
    }

    public static String formatTime(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /**
     * "MM-dd" of a "yyyy-MM-dd HH:mm:ss" time.
     */
    public static String formatDay(String time) {
        Date date = parse("yyyy-MM-dd HH:mm:ss", time);
        // Seconds must be present for the parse to succeed, so a shorter string gives "--".
        return date == null ? "--" : format("MM-dd", date.getTime());
    }

    /**
     * "HH:mm" of a "yyyy-MM-dd HH:mm:ss" time.
     */
    public static String formatMinute(String time) {
        Date date = parse("yyyy-MM-dd HH:mm:ss", time);
        return date == null ? "--" : format("HH:mm", date.getTime());
    }

    public static String formatMonth(long millis) {
        return format("yyyy-MM", millis);
    }

    public static String formatHourTime(long millis) {
        return format("HH:mm", millis);
    }

    public static String formatHourGroupTitle(long millis) {
        return format("yyyy年MM月dd日", millis);
    }

    public static String formatHourItemTime(long millis) {
        return format("MM-dd", millis);
    }
}
