package com.rk.android.qingxu.ui.view.datetime;

import com.rk.android.library.util.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 日期选择用的日期工具
 */
public final class DateUtils2 {

    /**
     * 某年某月（1-12）的天数
     */
    public static int getDaysInMonth(int year, int month) {
        return DateUtils.getDaysInMonth(year, month);
    }

    /**
     * 按 pattern 解析成毫秒，解析失败返回0
     */
    public static long parseToMillis(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
