/*
 * Turns raw readings, given as floats or strings, into display text or numbers, and maps pollutant
 * or statistic codes to readable labels and icons. String inputs are first screened by isNumeric,
 * and a rejection or parse error becomes "NA" or 0 instead of an exception. The float formatters
 * accept only values in (0, 1000], or [0, 1000] for the non-negative variant. Rounding up uses a
 * truncate-then-increment ceiling.
 */
package com.rk.android.qingxu.util;

import android.text.TextUtils;

import com.rk.android.qingxu.R;

import java.text.DecimalFormat;

public class ValueFormatter {

    /**
     * Returns the input unchanged when it parses as a float, so "12.50" stays "12.50"; otherwise
     * it returns "NA".
     */
    public static String validOrNA(String value) {
        try {
            if (!isNumeric(value)) {
                return "NA";
            }
        } catch (Exception e) {
            return "NA";
        }
        return value;
    }

    /**
     * Rounds up inside (0, 1000] and returns 0 outside it. For example, 2.3 truncates to 2, which
     * is below 2.3, so the result is 3; 5.0 stays 5; and 999.5 becomes 1000.
     */
    public static int toCeilIntClamped(float num) {
        if (num <= 0 || num > 1000) {
            return 0;
        }
        int ceil = (int) num;
        if (ceil < num) {
            ceil++;
        }
        return ceil > 1000 ? 0 : ceil;
    }

    public static String formatTwoDecimals(float num) {
        if (num <= 0 || num > 1000) return "NA";
        // The #0.00 pattern keeps one integer digit and exactly two decimals, so 0.5 gives "0.50"
        // and 3.14159 gives "3.14". The decimal separator follows the default locale.
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(num);
    }

    /**
     * Differs from formatTwoDecimals only by accepting zero, which gives "0.00".
     */
    public static String formatTwoDecimalsNonNegative(float num) {
        if (num < 0 || num > 1000) return "NA";
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(num);
    }

    public static String formatFourDecimals(float num) {
        if (num <= 0 || num > 1000) return "NA";
        // Four-place version with the same range check, so 0.12345678 gives "0.1235".
        DecimalFormat df = new DecimalFormat("#0.0000");
        return df.format(num);
    }

    /**
     * Uses the same ceiling as toCeilIntClamped but yields "NA" instead of 0 outside (0, 1000];
     * for example, 7.01 gives "8".
     */
    public static String formatCeilString(float num) {
        if (num <= 0 || num > 1000) return "NA";
        int ceil = (int) num;
        if (ceil < num) {
            ceil++;
        }
        if (ceil > 1000) return "NA";
        try {
            return String.valueOf(ceil);
        } catch (Exception e) {
            return "NA";
        }
    }

    /**
     * Has no range check, unlike the float formatters, so "-2.5" gives "-2.5000".
     */
    public static String formatFourDecimalsFromString(String valueStr) {
        try {
            if (!isNumeric(valueStr)) {
                return "NA";
            }
            float num = Float.parseFloat(valueStr);
            DecimalFormat df = new DecimalFormat("#0.0000");
            return df.format(num);
        } catch (Exception e) {
            return "NA";
        }
    }

    /**
     * Also unbounded. Truncation toward zero already rounds negatives up: "-2.5" truncates to -2,
     * which is not below -2.5, so the result stays "-2".
     */
    public static String ceilToString(String valueStr) {
        try {
            if (!isNumeric(valueStr)) {
                return "NA";
            }
            float num = Float.parseFloat(valueStr);
            int ceil = (int) num;
            if (ceil < num) {
                ceil++;
            }
            return String.valueOf(ceil);
        } catch (Exception e) {
            return "NA";
        }
    }

    /**
     * An invalid string and "0" both return 0.0, so callers cannot tell them apart from the result
     * alone.
     */
    public static float parseFloatOrZero(String valueStr) {
        try {
            if (!isNumeric(valueStr)) return 0.0f;
            return Float.parseFloat(valueStr);
        } catch (Exception e) {
            return 0.0f;
        }
    }

    /**
     * Returns the integer ceiling of the parsed string, or 0 when invalid; for example, "3.2"
     * gives 4.
     */
    public static int parseCeilInt(String valueStr) {
        try {
            if (!isNumeric(valueStr)) return 0;
            float num = Float.parseFloat(valueStr);
            int ceil = (int) num;
            if (ceil < num) {
                ceil++;
            }
            return ceil;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Matching is exact and case-sensitive, and null or empty input is returned as is. O3 and O3_1
     * share one label while O3_8 adds an 8h suffix. Unknown codes pass through unchanged.
     */
    public static String getStatLabel(String typeId) {
        if (TextUtils.isEmpty(typeId)) return typeId;
        switch (typeId) {
            case "O3":
            case "O3_1":
                return "O₃";
            case "O3_8":
                return "O₃-8h";
            case "NO2":
                return "NO₂";
            case "SO2":
                return "SO₂";
            case "CO2":
                return "CO₂";
            case "GOODDAYS":
                return "优良天数";
            case "CI":
                return "综合指数";
            default:
                return typeId;
        }
    }

    public static String getPollutantLabel(String key) {
        if (TextUtils.isEmpty(key)) return key;
        // Upper-casing first makes the match case-insensitive, so "pm25" gives "PM2.5". All three
        // O3 codes collapse to one label, and unknown keys come back upper-cased.
        switch (key.toUpperCase()) {
            case "PM25":
                return "PM2.5";
            case "SO2":
                return "SO₂";
            case "NO2":
                return "NO₂";
            case "O3":
            case "O3_1":
            case "O3_8":
                return "O₃";
            case "CO2":
                return "CO₂";
            case "VOCS":
                return "VOCs";
            case "HUMI":
                return "湿度";
            case "NH3":
                return "NH₃";
            case "H2S":
                return "H₂S";
            case "CH4":
                return "CH₄";
            case "TEMP":
                return "温度";
            case "HCL":
                return "HCl";
            case "CL2":
                return "Cl₂";
            default:
                return key.toUpperCase();
        }
    }

    /**
     * Stricter than isNumeric because it also rejects "-1" as a no-data value. The comparison is
     * on the exact text, so "-1.0" still counts as valid.
     */
    public static boolean isValidReading(String value) {
        if (TextUtils.isEmpty(value) || value.equals("null") || value.equals("NA") || value.equals("-1")) {
            return false;
        }
        try {
            Float.parseFloat(value);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Any text Float.parseFloat accepts passes, including "1e3", "2f" and "NaN". The words "null"
     * and "NA" are rejected before parsing.
     */
    public static boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str) || str.equals("null") || str.equals("NA")) {
            return false;
        }
        try {
            Float.parseFloat(str);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static int getIconRes(String code) {
        // code must not be null, because a switch on a String throws NullPointerException.
        // Unlisted codes fall back to the same lampblack icon as a34041 and a34049.
        switch (code) {
            case "a01001":
                return R.drawable.icon_temperature;
            case "a01002":
                return R.drawable.icon_water;
            case "a34041":
            case "a34049":
                return R.drawable.icon_lampblack;
            case "净化率":
                return R.drawable.icon_rate;
            default:
                return R.drawable.icon_lampblack;
        }
    }
}
