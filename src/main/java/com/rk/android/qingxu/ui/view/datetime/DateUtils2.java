/*
 * Parses a date text with a caller-given pattern into epoch milliseconds, using a fresh formatter
 * in the default locale and time zone, and yields 0 when parsing fails.
 */
package com.rk.android.qingxu.ui.view.datetime;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 日期选择用的日期工具
 */
public final class DateUtils2 {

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
