/*
 * Converts between epoch milliseconds, Date objects and text in fixed patterns, and reports the
 * current date or time as text. Most methods build a fresh SimpleDateFormat on each call, using
 * the default time zone and locale, so the methods share no state between calls. Results follow
 * the device's zone, so the same millis can give a different day on another device. Several
 * methods catch failures and return a fallback such as "--", "", 0 or null instead of throwing.
 */
package com.rk.android.library.util;

import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.rk.android.library.entity.LifeTime;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间工具类
 */
public final class DateUtils {

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 milliseconds, which fits in an int.
     */
    public static int ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;
    // 完整日期时间值格式样式代码
    private static String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static String CHINESE_DATE_TIME_PATTERN = "yyyy年MM月dd日 HH:mm:ss";
    private static String DATE_PATTERN = "yyyy-MM-dd";
    private static String CHINESE_MONTH_DAY_PATTERN = "MM月dd日";// 仅月、日
    private static String COMPACT_DATE_PATTERN = "yyyyMMdd";// 简洁的日期显示
    /**
     * 60,000 ms for a minute and 3,600,000 ms for an hour; both fit in an int.
     */
    private static int ONE_MINUTE_MILLIS = 1 * 60 * 1000;
    private static int ONE_HOUR_MILLIS = 60 * 60 * 1000;
    private static Calendar calendar;
    private static SimpleDateFormat shortTimeFormat;
    private static SimpleDateFormat yearMonthFormat;
    private static SimpleDateFormat dateOnlyFormat;
    /**
     * Sunday comes first, at index 0, then Monday through Saturday, which is the order of
     * Calendar.DAY_OF_WEEK minus one.
     */
    private static final String[] WEEKDAY_CHARS = {"天", "一", "二", "三", "四",
            "五", "六"};
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
            DATE_TIME_PATTERN);// 完整日期时间值格式
    private static SimpleDateFormat chineseDateTimeFormat = new SimpleDateFormat(
            CHINESE_DATE_TIME_PATTERN);// 完整日期时间值格式
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(
            DATE_PATTERN);
    private static SimpleDateFormat chineseMonthDayFormat = new SimpleDateFormat(
            CHINESE_MONTH_DAY_PATTERN);// 比方：06月21日
    private static SimpleDateFormat compactDateFormat = new SimpleDateFormat(
            COMPACT_DATE_PATTERN);// yyyyMMdd格式样式代码

    /**
     * Splits a timestamp into a day label and a month label for LifeTime. Both come from the
     * "yyyy-MM-dd" text: substring(8) takes the two day digits after "yyyy-MM-", and substring(5,
     * 7) takes the month digits. A timestamp falling today gets the day label "今天"; any other day
     * gets its digits, such as "05", and the month becomes e.g. "06月".
     */
    public static LifeTime toLifeTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date nowDate = new Date(System.currentTimeMillis());
        Date date = new Date(time);
        String nowDateFormat = format.format(nowDate);
        String dateFormat = format.format(date);
        String day;
        // Comparing the formatted strings tests whether both fall on the same calendar day in the
        // default zone, not whether the millisecond values are equal.
        if (nowDateFormat.equals(dateFormat)) {
            day = "今天";
        } else {
            day = dateFormat.substring(8);
        }
        String month = dateFormat.substring(5, 7) + "月";
        LifeTime lifeTime = new LifeTime(day, month);
        return lifeTime;
    }


    /**
     * Calendar.add with a negative hour also rolls the date back when needed, so at 00:30 the
     * result is the previous day's "HH" of 23. The minutes are then fixed to ":00", giving
     * "yyyy-MM-dd HH:00".
     */
    public static String getPreviousHour() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR, -1);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH");
        String previousHour = dateFormat.format(calendar.getTime());//上个小时
        previousHour += ":00";
        return previousHour;
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" text into epoch milliseconds in the default zone. Unparseable
     * or null input is caught and gives 0, which cannot be told apart from the epoch itself.
     */
    public static long parseToMillis(String timeStr) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm" + ":" + "ss");
        try {
            Date date = format.parse(timeStr);
            date = format.parse(format.format(date));
            return date.getTime();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return 0;
    }

    /**
     * 格式化日期显示为 yyyy-MM-dd
     */
    public static String formatDate(long millis) {
        // Gives the same text as formatDateShort and formatIsoDate for the same millis; the trim
        // has nothing to strip from this fixed pattern.
        SimpleDateFormat dFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(millis);
        String result = dFormat.format(date).trim();
        return result;
    }

    public static String getTodayDate() {
        try {
            SimpleDateFormat dFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date(System.currentTimeMillis());
            String now = dFormat.format(date);
            return now;
        } catch (Exception e) {
            return null;
        }

    }

    public static String getCurrentYear() {//获取当前年份
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy");
            Date date = new Date(System.currentTimeMillis());
            String year = format.format(date);
            return year;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * 获取当前年月
     */
    public static String getCurrentYearMonth() {
        try {
            SimpleDateFormat dFormat = new SimpleDateFormat("yyyy-MM");
            Date date = new Date(System.currentTimeMillis());
            String now = dFormat.format(date);
            return now;
        } catch (Exception ex) {
            return null;
        }

    }

    /**
     * 获取当前日期，精确到分钟
     */
    public static String getCurrentDateTimeMinute() {
        try {
            SimpleDateFormat dFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = new Date(System.currentTimeMillis());
            String day = dFormat.format(date);
            return day;
        } catch (Exception ex) {
            return null;
        }
    }

    public static String getYearMonthNow() {
        try {
            SimpleDateFormat dFormat = new SimpleDateFormat("yyyy-MM");
            Date date = new Date(System.currentTimeMillis());
            String now = dFormat.format(date);
            return now;
        } catch (Exception ex) {
            return null;
        }

    }

    public static String formatDateTime(long paramDateTime) {
        SimpleDateFormat dFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Date date = new Date(paramDateTime);
        String result = dFormat.format(date).trim();
        return result;
    }

    /**
     * The pattern is used as given; an invalid pattern makes the SimpleDateFormat constructor
     * throw IllegalArgumentException, which is not caught here.
     */
    public static String formatWithPattern(long paramDate, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date date = new Date(paramDate);
        String result = format.format(date);
        return result;
    }

    /**
     * @param paramDateTime 格式为2012-12-11 14:22:11
     */
    public static String formatToMinute(String paramDateTime) {
        // Null or empty input, and text that fails to parse, both give "--". A valid value keeps
        // only the minutes, so a time part of 14:22:11 becomes 14:22.
        if (TextUtils.isEmpty(paramDateTime)) {
            return "--";
        }
        try {
            SimpleDateFormat dFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            Date date = dFormat.parse(paramDateTime);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
        } catch (Exception ex) {

        }
        return "--";
    }

    /**
     * 格式化日期显示为 yyyy-MM-dd
     */
    public static String formatDateShort(long paramDateTime) {
        SimpleDateFormat dFormat = new SimpleDateFormat(
                "yyyy-MM-dd");
        Date date = new Date(paramDateTime);
        String result = dFormat.format(date).trim();
        return result;
    }

    public static String getCurrentDate() {
        SimpleDateFormat dFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());
        String now = dFormat.format(date);
        return now;
    }


    /**
     * Needs at least "yyyy-MM-dd HH:mm". A date-only string fails to parse, and the catch returns
     * "". Text after the minutes is ignored by the lenient prefix parse.
     */
    public static String getChineseWeekday(String dateStr) {
        try {
            String fileFormat = "yyyy-MM-dd HH:mm";
            long time;
            SimpleDateFormat dateFormat = new SimpleDateFormat(fileFormat);
            Date date = dateFormat.parse(dateStr);
            time = date.getTime();
            String[] weekdays = new String[]{"周日", "周一", "周二", "周三", "周四",
                    "周五", "周六"};
            Date goalDate = new Date(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(goalDate);
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes the
            // array; a Wednesday gives 4 − 1 = 3, which is "周三".
            int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            if (w < 0) {
                w = 0;
            }
            return weekdays[w];
        } catch (ParseException e) {
            ThrowableExtension.printStackTrace(e);
            return "";
        }
    }

    public static String getNowDateTime() {
        final Date date = new Date();
        final SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        final String dateStr = sdf.format(date);
        return dateStr;
    }

    /**
     * 1-9自动拼0，其余不用拼
     */
    public static String formatDayPadded(String dateStr, String dayName) {
        // Only values 1 to 9 get a leading zero, so "7" appends "-07", while "12" appends "-12".
        // Any other text is appended as it was passed, so "012" stays "012" because it parses to
        // 12. Non-numeric text makes Integer.valueOf throw NumberFormatException.
        int day = Integer.valueOf(dayName);
        if (day < 10 && day > 0) {//1到9天
            dayName = "0" + day;
        }
        dateStr = dateStr + "-" + dayName;
        return dateStr;
    }

    /**
     * 从日期中抽取小时
     */
    public static String extractHour(String paramDateTime) {
        // Returns the 24-hour "HH" part of a full "yyyy-MM-dd HH:mm:ss" value; empty or
        // unparseable input gives "--".
        if (TextUtils.isEmpty(paramDateTime)) {
            return "--";
        }
        try {
            SimpleDateFormat dFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            Date date = dFormat.parse(paramDateTime);
            return new SimpleDateFormat("HH").format(date);
        } catch (Exception ex) {

        }
        return "--";
    }

    /**
     * 比较两个日期大小
     */
    public static int compareDates(String DATE1, String DATE2) {
        // Returns 1, -1 or 0 when the first date is later than, earlier than or equal to the
        // second. Parsing reads only the "yyyy-MM-dd" prefix, so trailing time text is ignored and
        // two times on the same day compare as 0. A parse failure or null also gives 0, the same
        // as equal dates.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            if (dt1.getTime() > dt2.getTime()) {
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                return -1;
            } else {
                return 0;
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return 0;
    }

    /**
     * Appends six zeros to today's "yyyyMMdd", giving midnight in the same 14-digit layout that
     * getCurrentCompactTimestamp uses.
     */
    public static String getCurrentDateStartTime() {
        try {
            final Date date = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            String str = sdf.format(date);
            return str + "000000";
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取当前精简的日期时间戳，yyyyMMddHHmmss
     */
    public static String getCurrentCompactTimestamp() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        Date now = new Date();
        return sdf.format(now);
    }


    /**
     * Same output as formatDateTime for the same millis.
     */
    public static String formatDateTimeSeconds(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sdf.format(new Date(time));
        return date;
    }

    /**
     * 获取一个月的天数
     */
    public static int getDaysInMonth(int year, int month) {
        // The month argument goes into Calendar's 0-based month field, and day 0 rolls back to the
        // last day of the month before. So passing 2 selects March's day 0, which is the last day
        // of February, giving 28 or 29. Passing 12 rolls to the next January, and its day 0 gives
        // 31.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, 0);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 中文年月
     */
    public static String formatYearMonthChinese(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
        String date = sdf.format(new Date(time));
        return date;
    }

    /**
     * 月
     */
    public static String formatMonthChinese(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月");
        String date = sdf.format(new Date(time));
        return date;
    }

    /**
     * 日
     */
    public static String formatDayChinese(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd日");
        String date = sdf.format(new Date(time));
        return date;
    }

    /**
     * 格式化日期，例：11
     */
    public static String formatDayOfMonth(long time) {
        // Always two digits, so the fifth of a month gives "05".
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        String date = sdf.format(new Date(time));
        return date;
    }

    /**
     * 格式化yyyy-MM-dd
     */
    public static String formatIsoDate(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(new Date(time));
        return date;
    }

    /**
     * 格式化小时，例：01
     */
    public static String formatHour(long time) {
        // Uses the 24-hour clock, so the result ranges from "00" to "23".
        SimpleDateFormat sdf = new SimpleDateFormat("HH");
        String date = sdf.format(new Date(time));
        return date;
    }
}
