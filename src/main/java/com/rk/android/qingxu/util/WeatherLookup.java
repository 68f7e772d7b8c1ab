/*
 * Turns Chinese weather, wind and air-quality texts into codes and localized strings by looking
 * them up in tables held by WeatherData. Every locale-aware method first passes the locale through
 * normalizeLocale, which lowercases it and falls back to "en_us" when SUPPORTED_LOCALES lacks it.
 * The result is then used as the outer key of a nested map. Compound texts are split on "转", and
 * some also on "到", and methods differ in which part they keep. A few helpers parse numbers with a
 * default fallback and convert dp to pixels.
 */
package com.rk.android.qingxu.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherLookup {

    // Normalize locale with fallback to English
    private static String normalizeLocale(String locale) {
        // Lowercasing first means "ZH_CN" and "zh_cn" match the same entry; locale must not be
        // null.
        if (WeatherData.SUPPORTED_LOCALES.contains(locale.toLowerCase())) {
            return locale.toLowerCase();
        }
        // Locale.US prints as "en_US", so every unsupported locale becomes "en_us".
        return Locale.US.toString().toLowerCase();
    }

    public static String getLocalizedWeatherName(String locale) {
        String loc = normalizeLocale(locale);
        // Returns null when the table has no entry for the normalized locale.
        return WeatherData.WEATHER_NAMES.get(loc);
    }

    // 取天气文字对应的类型代码，"转"取前半段，"到"取后一个天气
    public static int getWeatherCode(String weather) {
        // TextUtils.isEmpty also covers null, so a missing text is treated as "晴".
        if (TextUtils.isEmpty(weather)) {
            weather = "晴";
        }
        // Example: "小雨转多云" keeps "小雨", "小到中雨" keeps "中雨", and "小到中雨转晴" keeps "中雨". Each kept part
        // must be a key in WEATHER_TYPE_CODES, since intValue is called on the lookup result.
        String[] words = weather.split("转");
        int code;
        if (words.length > 1) {
            String[] range = words[0].split("到");
            code = range.length > 1 ? WeatherData.WEATHER_TYPE_CODES.get(range[1]).intValue() : WeatherData.WEATHER_TYPE_CODES.get(words[0]).intValue();
        } else {
            String[] range = weather.split("到");
            code = range.length > 1 ? WeatherData.WEATHER_TYPE_CODES.get(range[1]).intValue() : WeatherData.WEATHER_TYPE_CODES.get(weather).intValue();
        }
        return code;
    }

    public static String getLocalizedDescription(String locale) {
        String loc = normalizeLocale(locale);
        return WeatherData.DESCRIPTIONS.get(loc);
    }

    public static Integer getWindLevelCode(String level) {
        // Returns null rather than a default when the level has no entry, so callers must handle
        // the boxed Integer.
        return WeatherData.WIND_LEVEL_CODES.get(level);
    }

    public static int parsePercent(String value) {
        // Keeps the text before the first "%", so both "85%" and "85" give 85; text there that is
        // not a number throws NumberFormatException.
        return Integer.parseInt(value.split("%")[0]);
    }

    public static int parseIntOrDefault(String value) {
        try {
            // Null, blank or non-numeric text returns WeatherData.DEFAULT_INT_VALUE instead of
            // throwing.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return WeatherData.DEFAULT_INT_VALUE;
        }
    }

    public static String formatWindDirection(String raw) {
        // "A转B" becomes the abbreviation of A, then "-", then that of B, and any parts after B are
        // ignored; a single direction gives its abbreviation, or null if it has none.
        if (raw.split("转").length > 1) {
            String[] words = raw.split("转");
            return WeatherData.ABBREVIATIONS.get(words[0]) + "-" + WeatherData.ABBREVIATIONS.get(words[1]);
        }
        String direction = WeatherData.ABBREVIATIONS.get(raw);
        return direction;
    }

    public static String getAqiColor(int aqi, String locale) {
        String loc = normalizeLocale(locale);
        // Buckets by upper bound: 0 uses key 0, 1–50 key 50, 51–100 key 100, up to 301–499 key
        // 500. Example: aqi 120 uses key 150. An aqi of 500 or more, or a negative one, also uses
        // key 500.
        if (aqi == 0) return WeatherData.AQI_COLORS.get(loc).get(0);
        if (aqi > 0 && aqi <= 50) return WeatherData.AQI_COLORS.get(loc).get(50);
        if (aqi > 50 && aqi <= 100) return WeatherData.AQI_COLORS.get(loc).get(100);
        if (aqi > 100 && aqi <= 150) return WeatherData.AQI_COLORS.get(loc).get(150);
        if (aqi > 150 && aqi <= 200) return WeatherData.AQI_COLORS.get(loc).get(200);
        if (aqi > 200 && aqi <= 300) return WeatherData.AQI_COLORS.get(loc).get(300);
        if (aqi > 300 && aqi < 500) return WeatherData.AQI_COLORS.get(loc).get(500);
        return WeatherData.AQI_COLORS.get(loc).get(500);
    }

    public static String getWindText(String raw, String locale) {
        String loc = normalizeLocale(locale);
        if (raw.split("转").length > 1) {
            String[] words = raw.split("转");
            // For "A转B" only B is looked up, unlike getWeatherCode, which keeps the first part.
            return WeatherData.WIND_TEXTS.get(loc).get(words[1]);
        }
        return WeatherData.WIND_TEXTS.get(loc).get(raw);
    }

    public static String getAqiText(int aqi, String locale) {
        String loc = normalizeLocale(locale);
        // Same buckets as getAqiColor, so the color and the text for one aqi come from the same
        // key.
        if (aqi == 0) return WeatherData.AQI_TEXTS.get(loc).get(0);
        if (aqi > 0 && aqi <= 50) return WeatherData.AQI_TEXTS.get(loc).get(50);
        if (aqi > 50 && aqi <= 100) return WeatherData.AQI_TEXTS.get(loc).get(100);
        if (aqi > 100 && aqi <= 150) return WeatherData.AQI_TEXTS.get(loc).get(150);
        if (aqi > 150 && aqi <= 200) return WeatherData.AQI_TEXTS.get(loc).get(200);
        if (aqi > 200 && aqi <= 300) return WeatherData.AQI_TEXTS.get(loc).get(300);
        if (aqi > 300 && aqi < 500) return WeatherData.AQI_TEXTS.get(loc).get(500);
        return WeatherData.AQI_TEXTS.get(loc).get(500);
    }

    public static String getWeatherPhrase(String raw, String locale) {
        String[] words = raw.split("转");
        String loc = normalizeLocale(locale);
        // For "A转B", A is mapped through WEATHER_CODES and that code keys the phrase table. If no
        // phrase is found, the WEATHER_CODES value of B is returned instead.
        if (words.length > 1) {
            String key = WeatherData.WEATHER_CODES.get(words[0]);
            String text = WeatherData.WEATHER_PHRASES.get(loc).get(key);
            if (text == null) {
                text = WeatherData.WEATHER_CODES.get(words[1]);
            }
            return text;
        }
        // A single text keys the phrase table by its raw form, not by its code, and falls back to
        // its WEATHER_CODES value.
        String text = WeatherData.WEATHER_PHRASES.get(loc).get(raw);
        if (text == null) {
            text = WeatherData.WEATHER_CODES.get(raw);
        }
        return text;
    }

    public static String getNightPhrase(String ampm, String raw, String locale) {
        String loc = normalizeLocale(locale);
        // Three-level lookup by locale, then ampm, then raw text; the locale and ampm entries must
        // exist, since get is called on each result.
        return WeatherData.NIGHT_PHRASES.get(loc).get(ampm).get(raw);
    }

    public static String getDayPhrase(String ampm, String raw, String locale) {
        String loc = normalizeLocale(locale);
        return WeatherData.DAY_PHRASES.get(loc).get(ampm).get(raw);
    }

    /**
     * Holds a localized start text, an end text and their joined form for a change such as "A转B";
     * for a single value all three are equal.
     */
    public static class TextRange {
        String from, to, fullText;

        public String getFrom() {
            return from;
        }

        public String getFullText() {
            return fullText;
        }

        public String getTo() {
            return to;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public void setFullText(String fullText) {
            this.fullText = fullText;
        }

        public void setTo(String to) {
            this.to = to;
        }
    }

    public static TextRange buildTextRange(String raw, String locale) {
        TextRange range = new TextRange();
        String loc = normalizeLocale(locale);
        String[] words = raw.split("转");
        // Each part is mapped first to its abbreviation, then from the abbreviation to the
        // locale's text, and the two texts are joined with the locale's separator.
        if (words.length > 1) {
            String abbr1 = WeatherData.ABBREVIATIONS.get(words[0]);
            String abbr2 = WeatherData.ABBREVIATIONS.get(words[1]);
            String txt1 = WeatherData.ABBREVIATION_TEXTS.get(loc).get(abbr1);
            String txt2 = WeatherData.ABBREVIATION_TEXTS.get(loc).get(abbr2);
            String separator = WeatherData.SEPARATORS.get(loc);
            range.setFullText(txt1 + separator + txt2);
            range.setFrom(txt1);
            range.setTo(txt2);
        } else {
            String abbr = WeatherData.ABBREVIATIONS.get(raw);
            String txt = WeatherData.ABBREVIATION_TEXTS.get(loc).get(abbr);
            range.setFullText(txt);
            range.setFrom(txt);
            range.setTo(txt);
        }
        return range;
    }

    public static String getWindDescription(String day, String wind, String locale) {
        String code = WeatherData.WEATHER_CODES.get(day);
        // A day text with no code falls back to "0" for the phrase lookup.
        if (code == null) code = "0";
        String loc = normalizeLocale(locale);
        String[] words = wind.split("转");
        String text;
        if (words.length > 1) {
            String txt1 = WeatherData.WIND_DESCRIPTIONS.get(loc).get(words[0]);
            String txt2 = WeatherData.WIND_DESCRIPTIONS.get(loc).get(words[1]);
            String separator = WeatherData.SEPARATORS.get(loc);
            // Gives the weather phrase, then the connector, then both wind texts joined by the
            // locale separator.
            text = WeatherData.WEATHER_PHRASES.get(loc).get(code) + WeatherData.CONNECTORS.get(loc) + txt1 + separator + txt2;
        } else {
            text = WeatherData.WEATHER_PHRASES.get(loc).get(code) + WeatherData.CONNECTORS.get(loc) + WeatherData.WIND_DESCRIPTIONS.get(loc).get(wind);
        }
        // Tests the caller's raw locale, not the normalized one, so any locale containing "en"
        // gets the "Wind: " prefix, and null or empty gets none.
        text = !TextUtils.isEmpty(locale) && locale.toLowerCase().contains("en") ? "Wind: " + text : text;
        return text;
    }

    public static String getLocalizedUnit(String unit, String locale) {
        String loc = normalizeLocale(locale);
        return WeatherData.UNITS.get(loc).get(unit);
    }

    public static int getIntOrDefault(JSONObject json, String name) {
        try {
            // A missing key, or a value that cannot be read as an int, returns the default.
            return json.getInt(name);
        } catch (JSONException e) {
            return WeatherData.DEFAULT_INT_VALUE;
        }
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive results to the nearest pixel: 10.3 dp at
        // density 2.0 gives 20.6 + 0.5 = 21.1, so 21.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
