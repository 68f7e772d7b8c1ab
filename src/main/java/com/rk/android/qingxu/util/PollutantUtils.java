/*
 * Maps pollutant readings to a color, a background drawable or an air-quality label. Two seven-row
 * tables of five ascending upper bounds split values into six levels. Each numeric overload turns
 * its value into a String and routes to the String version, so parsing and the zero/invalid check
 * happen in one place. Zero, null, empty or unparsable input yields gray, or "--" for the label. A
 * value equal to a bound falls into the lower level.
 */
package com.rk.android.qingxu.util;

import android.content.Context;
import android.support.annotation.NonNull;

import com.rk.android.qingxu.R;

import java.text.DecimalFormat;

/**
 * 污染物工具
 */

public class PollutantUtils {

    /**
     * Row indexes into the level tables; any value outside 0 to 6 throws
     * ArrayIndexOutOfBoundsException on lookup.
     */
    public static final int TYPE_INDEX_0 = 0;
    public static final int TYPE_INDEX_1 = 1;
    public static final int TYPE_INDEX_2 = 2;
    public static final int TYPE_INDEX_3 = 3;
    public static final int TYPE_INDEX_4 = 4;
    public static final int TYPE_INDEX_5 = 5;
    public static final int TYPE_INDEX_6 = 6;

    /**
     * 污染物分级主要
     * 每行五个上限，划分第一级至第六级
     */
    private static final float[][] LEVEL_LIMITS_PRIMARY = {
            {50, 100, 150, 200, 300},
            {35, 75, 115, 150, 250},
            {50, 150, 250, 350, 420},
            {150, 500, 650, 800, 1600},
            {100, 200, 700, 1200, 2340},
            {5, 10, 35, 60, 90},
            {160, 200, 300, 400, 800}
    };
    /**
     * 污染物分级次要
     * 每行五个上限，划分第一级至第六级
     */
    private static final float[][] LEVEL_LIMITS_SECONDARY = {
            {50, 100, 150, 200, 300},
            {35, 75, 115, 150, 250},
            {50, 150, 250, 350, 420},
            {50, 150, 475, 800, 1600},
            {40, 80, 180, 280, 565},
            {2, 4, 14, 24, 36},
            {100, 160, 215, 265, 800}
    };

    /**
     * 获取污染物分级的颜色值
     *
     * @param primary   true 使用主要分级表， false 使用次要分级表
     * @param typeIndex 0,1,2,3,4,5,6
     * @param value     污染物数值
     */
    public static int getLevelColor(@NonNull Context context,
                                    boolean primary, int typeIndex, String value) {
        // Rows 0 to 2 are identical in both tables, so the primary flag changes the result only
        // for rows 3 to 6.
        float[][] levels;
        if (primary) {
            levels = LEVEL_LIMITS_PRIMARY;
        } else {
            levels = LEVEL_LIMITS_SECONDARY;
        }
        int resId;
        if (isZeroOrInvalid(value)) {
            resId = R.color.gray;
        } else {
            // Parsing cannot throw here, because isZeroOrInvalid has already parsed the same
            // string without error.
            float fValue = Float.parseFloat(value);
            if (fValue == 0) {
                resId = R.color.gray;
            } else if (fValue <= levels[typeIndex][0]) {
                resId = R.color.color_pollutant_level_1;
            } else if (fValue <= levels[typeIndex][1]) {
                resId = R.color.color_pollutant_level_2;
            } else if (fValue <= levels[typeIndex][2]) {
                resId = R.color.color_pollutant_level_3;
            } else if (fValue <= levels[typeIndex][3]) {
                resId = R.color.color_pollutant_level_4;
            } else if (fValue <= levels[typeIndex][4]) {
                resId = R.color.color_pollutant_level_5;
            } else {
                resId = R.color.color_pollutant_level_6;
            }
        }
        // Returns the resolved color int, not the resource id.
        return context.getResources().getColor(resId);
    }


    /**
     * 获取污染物分级的颜色值
     *
     * @param primary   true 使用主要分级表， false 使用次要分级表
     * @param typeIndex 0,1,2,3,4,5,6
     * @param value     污染物数值
     */
    public static int getLevelColor(@NonNull Context context,
                                    boolean primary, int typeIndex, int value) {
        // For example, 0 becomes "0", which isZeroOrInvalid treats as zero, so the result is gray.
        String strValue = String.valueOf(value);
        return getLevelColor(context, primary, typeIndex, strValue);
    }

    /**
     * 获取污染物分级的颜色值
     *
     * @param primary   true 使用主要分级表， false 使用次要分级表
     * @param typeIndex 0,1,2,3,4,5,6
     * @param value     污染物数值
     */
    public static int getLevelColor(@NonNull Context context,
                                    boolean primary, int typeIndex, float value) {
        // Large floats print in exponent form, such as "1.0E10", which Float.parseFloat still
        // reads.
        String strValue = String.valueOf(value);
        return getLevelColor(context, primary, typeIndex, strValue);
    }

    /**
     * 获取污染物分级的颜色值
     *
     * @param primary   true 使用主要分级表， false 使用次要分级表
     * @param typeIndex 0,1,2,3,4,5,6
     * @param value     污染物数值
     */
    public static int getLevelColor(@NonNull Context context,
                                    boolean primary, int typeIndex, double value) {
        // The double is printed and then parsed as a float, so precision beyond float is dropped
        // before comparing.
        String strValue = String.valueOf(value);
        return getLevelColor(context, primary, typeIndex, strValue);
    }

    private static boolean isZeroOrInvalid(String value) {
        // Starts true so that any parse failure counts as invalid, including null, empty or
        // non-numeric text.
        boolean isZeroOrInvalid = true;
        try {
            isZeroOrInvalid = Float.parseFloat(value) == 0;
        } catch (Exception e) {
        }
        return isZeroOrInvalid;
    }

    /**
     * 获取污染物分级的背景
     * 数值为0或无效时返回 drawable/bg_pollutant_level_gray_r5
     *
     * @param primary   true 使用主要分级表， false 使用次要分级表
     * @param typeIndex 0,1,2,3,4,5,6
     * @param value     污染物数值
     */
    public static int getLevelDrawable(boolean primary, int typeIndex, String value) {
        // Checked before a table is picked, so invalid input returns gray without being parsed
        // again.
        if (isZeroOrInvalid(value)) {
            return R.drawable.bg_pollutant_level_gray_r5;
        }
        float[][] levels;
        if (primary) {
            levels = LEVEL_LIMITS_PRIMARY;
        } else {
            levels = LEVEL_LIMITS_SECONDARY;
        }
        float fValue = Float.parseFloat(value);
        if (fValue == 0) {
            return R.drawable.bg_pollutant_level_gray_r5;
        }
        // Same inclusive ladder as getLevelColor. With primary row 5, a value of 40 exceeds 35 but
        // not 60, so it gets level 4.
        if (fValue <= levels[typeIndex][0]) {
            return R.drawable.bg_pollutant_level_1_r5;
        } else if (fValue <= levels[typeIndex][1]) {
            return R.drawable.bg_pollutant_level_2_r5;
        } else if (fValue <= levels[typeIndex][2]) {
            return R.drawable.bg_pollutant_level_3_r5;
        } else if (fValue <= levels[typeIndex][3]) {
            return R.drawable.bg_pollutant_level_4_r5;
        } else if (fValue <= levels[typeIndex][4]) {
            return R.drawable.bg_pollutant_level_5_r5;
        } else {
            return R.drawable.bg_pollutant_level_6_r5;
        }
    }

    /**
     * 获取污染物分级的背景
     *
     * @param primary   true 使用主要分级表， false 使用次要分级表
     * @param typeIndex 0,1,2,3,4,5,6
     * @param value     污染物数值
     */
    public static int getLevelDrawable(boolean primary, int typeIndex, int value) {
        String strValue = String.valueOf(value);
        return getLevelDrawable(primary, typeIndex, strValue);
    }

    /**
     * 获取污染物分级的背景
     *
     * @param primary   true 使用主要分级表， false 使用次要分级表
     * @param typeIndex 0,1,2,3,4,5,6
     * @param value     污染物数值
     */
    public static int getLevelDrawable(boolean primary, int typeIndex, float value) {
        String strValue = String.valueOf(value);
        return getLevelDrawable(primary, typeIndex, strValue);
    }

    /**
     * 获取污染物分级的背景
     *
     * @param primary   true 使用主要分级表， false 使用次要分级表
     * @param typeIndex 0,1,2,3,4,5,6
     * @param value     污染物数值
     */
    public static int getLevelDrawable(boolean primary, int typeIndex, double value) {
        String strValue = String.valueOf(value);
        return getLevelDrawable(primary, typeIndex, strValue);
    }

    /**
     * Uses the fixed bounds 50/100/150/200/300, which match row 0 of both tables, whatever the
     * pollutant. For example, 120 gives the third label.
     */
    public static String getLevelName(String value) {
        if (isZeroOrInvalid(value)) {
            return "--";
        }
        String result;
        float val = Float.parseFloat(value);

        if (val <= 50) {
            result = "优";
        } else if (val <= 100) {
            result = "良";
        } else if (val <= 150) {
            result = "轻度";
        } else if (val <= 200) {
            result = "中度";
        } else if (val <= 300) {
            result = "重度";
        } else {
            result = "严重";
        }

        return result;
    }

    public static String formatInt(int value) {
        // Zero is treated as no data and shown as "--".
        if (value == 0) {
            return "--";
        } else {
            return String.valueOf(value);
        }
    }

    public static String formatDouble(double value) {
        if (value == 0) {
            return "--";
        } else {
            // Keeps at most one decimal and drops a trailing zero, so 12.34 gives "12.3" and 5.0
            // gives "5". Rounding is DecimalFormat's default half-even, and the decimal separator
            // follows the default locale.
            return new DecimalFormat("######.#").format(value);
        }
    }
}
