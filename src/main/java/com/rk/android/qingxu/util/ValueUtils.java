/*
 * Turns measurement values into display strings and numbers. Float inputs outside (0, 1000], and
 * strings that fail isNumeric, become "NA" or 0. isNumeric rejects empty text, the literals "null"
 * and "NA", and anything Float.parseFloat refuses; isValidNumber also rejects "-1".
 * subscriptPollutantName replaces the digits in a few pollutant codes with Unicode subscript
 * digits.
 */
package com.rk.android.qingxu.util;

import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.text.DecimalFormat;

public final class ValueUtils {

    /**
     * 向上取整，不在 (0, 1000] 范围内返回 NA
     */
    public static String toCeilString(float f) {
        // The range is checked before casting. For example, 12.3 casts to 12, which is less than
        // 12.3, so "13" is returned; exactly 12.0 stays "12".
        if (f <= 0 || f > 1_000) {
            return "NA";
        }
        int i = (int) f;
        i = i < f ? i + 1 : i;
        if (i > 1_000) {
            return "NA";
        }
        try {
            return String.valueOf(i);
        } catch (Exception e) {
            return "NA";
        }
    }

    /**
     * 保留2位小数
     */
    public static String formatTwoDecimals(float f) {
        // Same (0, 1000] guard as toCeilString. For example, 3.456 gives "3.46" and 0.5 gives
        // "0.50". DecimalFormat uses the default locale's decimal separator.
        if (f <= 0 || f > 1_000) {
            return "NA";
        }
        DecimalFormat format = new DecimalFormat("#0.00");
        return format.format(f);
    }

    /**
     * 是否是数字
     */
    public static boolean isNumeric(String value) {
        // Anything parseFloat accepts passes, including "1e3", "NaN", "Infinity" and values with
        // leading or trailing spaces.
        if (TextUtils.isEmpty(value) || value.equals("null") || value.equals("NA")) {
            return false;
        }
        try {
            Float.parseFloat(value);
            return true;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return false;
        }
    }

    /**
     * 如果是正确的数字，再进行解析，否则返回0
     */
    public static float parseFloatOrZero(String value) {
        try {
            if (!isNumeric(value)) {
                return 0;
            }
            float preValue = Float.parseFloat(value);
            return preValue;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 进1法
     */
    public static int parseCeilInt(String value) {
        try {
            if (!isNumeric(value)) {
                return 0;
            }
            float preValue = Float.parseFloat(value);
            // Ceiling by truncation: 2.1 gives 3. Negatives truncate toward zero, so -2.5 gives
            // -2, which is already its ceiling.
            int temp = (int) preValue;
            return temp < preValue ? temp + 1 : temp;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 进1法
     */
    public static String parseCeilString(String value) {
        try {
            if (!isNumeric(value)) {
                return "NA";
            }
            float preValue = Float.parseFloat(value);
            int temp = (int) preValue;
            // Same rounding as parseCeilInt, with no (0, 1000] check, so "0" returns "0" and
            // "-3.5" returns "-3".
            return String.valueOf(temp < preValue ? temp + 1 : temp);
        } catch (Exception e) {
            return "NA";
        }
    }

    /**
     * 取值
     */
    public static String parseFloatString(String value) {
        try {
            if (!isNumeric(value)) {
                return "NA";
            }
            float temp = Float.parseFloat(value);
            // The value is normalised through float, so "7" becomes "7.0" while "0.1" stays "0.1".
            return String.valueOf(temp);
        } catch (Exception e) {
            return "NA";
        }
    }

    /**
     * 下标
     */
    public static String subscriptPollutantName(String source) {
        if (TextUtils.isEmpty(source)) {
            return source;
        }
        // Only the listed codes are rewritten. O3 and O3_1 map to the same label, and any other
        // name is returned unchanged.
        switch (source) {
            case "SO2": {
                source = "SO\u2082";
                break;
            }
            case "NO2": {
                source = "NO\u2082";
                break;
            }
            case "O3": {
                source = "O\u2083";
                break;
            }
            case "O3_1": {
                source = "O\u2083";
                break;
            }
            case "O3_8": {
                source = "O\u2083-8h";
                break;
            }
            case "CO2": {
                source = "CO\u2082";
                break;
            }
        }
        return source;
    }

    /**
     * 是否是有效的数字，-1 视为无效
     */
    public static boolean isValidNumber(String value) {
        // Same check as isNumeric plus the exact text "-1", so "-1.0" still counts as valid.
        if (TextUtils.isEmpty(value) || value.equals("null")
                || value.equals("NA") || value.equals("-1")) {
            return false;
        }
        try {
            Float.parseFloat(value);
            return true;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return false;
        }
    }

    /**
     * 保留4位小数
     */
    public static String formatFourDecimals(String value) {
        try {
            if (!isNumeric(value)) {
                return "NA";
            }
            // For example, "2.5" gives "2.5000". Parsing through float limits precision to about
            // seven significant digits before formatting.
            DecimalFormat format = new DecimalFormat("#0.0000");
            return format.format(Float.parseFloat(value));
        } catch (Exception e) {
            return "NA";
        }

    }
}
