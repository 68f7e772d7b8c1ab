/*
 * Fills, once when the class loads, the tables WeatherLookup reads; most are keyed first by
 * locale. A weather's code is its position in WEATHERS and English texts are found through that
 * code, so WEATHERS_EN must keep the same order and be at least as long, or loading fails. Wind
 * directions go through their abbreviations, wind force through "级" strings, AQI texts and colours
 * through band values.
 */
package com.rk.android.qingxu.util;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Tables read by {@link WeatherLookup}: Chinese weather and wind texts to codes, and their texts for the
 * supported locales ("zh_cn", "en_us"). Weather type codes are the ones WeatherUtils maps to icons.
 */
final class WeatherData {

    static final int DEFAULT_INT_VALUE = -1;

    static final Set<String> SUPPORTED_LOCALES = new HashSet<>(Arrays.asList("zh_cn", "en_us"));

    static final Map<String, String> WEATHER_NAMES = map("zh_cn", "天气", "en_us", "Weather");
    static final Map<String, String> DESCRIPTIONS = map("zh_cn", "天气描述", "en_us", "Description");
    static final Map<String, String> SEPARATORS = map("zh_cn", "转", "en_us", " to ");
    static final Map<String, String> CONNECTORS = map("zh_cn", "，", "en_us", ", ");

    static final Map<String, Integer> WEATHER_TYPE_CODES = new HashMap<>();
    static final Map<String, String> WEATHER_CODES = new HashMap<>();
    /**
     * Order fixes the codes: "晴" is 0, "暴雨" is 9, "霾" is 24.
     */
    private static final String[] WEATHERS = {"晴", "多云", "阴", "龙卷风", "飓风", "特大暴雨", "大暴雨", "雷阵雨", "阵雨",
            "暴雨", "中雨", "小雨", "雨夹雪", "阵雪", "小雪", "大雪", "中雪", "暴雪", "沙尘暴", "强沙尘暴", "扬沙", "雾",
            "冻雨", "浮尘", "霾"};
    /**
     * Same positions as WEATHERS: index 9 is "Rainstorm" for "暴雨".
     */
    private static final String[] WEATHERS_EN = {"Sunny", "Cloudy", "Overcast", "Tornado", "Hurricane",
            "Extreme rainstorm", "Heavy rainstorm", "Thundershower", "Shower", "Rainstorm", "Moderate rain",
            "Light rain", "Sleet", "Snow shower", "Light snow", "Heavy snow", "Moderate snow", "Snowstorm",
            "Sandstorm", "Severe sandstorm", "Blowing sand", "Fog", "Freezing rain", "Dust", "Haze"};
    static final Map<String, Map<String, String>> WEATHER_PHRASES = new HashMap<>();

    /**
     * Alternating key and value arguments: Chinese direction word to its compass abbreviation.
     */
    static final Map<String, String> ABBREVIATIONS = map("北风", "N", "东北风", "NE", "东风", "E", "东南风", "SE",
            "南风", "S", "西南风", "SW", "西风", "W", "西北风", "NW", "旋转风", "V", "无持续风向", "C");
    static final Map<String, Map<String, String>> ABBREVIATION_TEXTS = new HashMap<>();
    static final Map<String, Map<String, String>> WIND_DESCRIPTIONS = new HashMap<>();

    static final Map<String, Integer> WIND_LEVEL_CODES = new HashMap<>();
    static final Map<String, Map<String, String>> WIND_TEXTS = new HashMap<>();

    static final Map<String, Map<Integer, String>> AQI_COLORS = new HashMap<>();
    static final Map<String, Map<Integer, String>> AQI_TEXTS = new HashMap<>();

    static final Map<String, Map<String, Map<String, String>>> DAY_PHRASES = new HashMap<>();
    static final Map<String, Map<String, Map<String, String>>> NIGHT_PHRASES = new HashMap<>();

    static final Map<String, Map<String, String>> UNITS = new HashMap<>();

    static {
        Map<String, String> zhPhrases = new HashMap<>();
        Map<String, String> enPhrases = new HashMap<>();
        for (int i = 0; i < WEATHERS.length; i++) {
            // Integer and string forms of one code; phrase maps use the string, e.g. "2" gives "阴"
            // and "Overcast".
            WEATHER_TYPE_CODES.put(WEATHERS[i], i);
            WEATHER_CODES.put(WEATHERS[i], String.valueOf(i));
            zhPhrases.put(String.valueOf(i), WEATHERS[i]);
            enPhrases.put(String.valueOf(i), WEATHERS_EN[i]);
        }
        // "大雨" has no slot of its own and takes code 9, that of "暴雨", so its English text is
        // "Rainstorm".
        WEATHER_TYPE_CODES.put("大雨", 9);
        WEATHER_CODES.put("大雨", "9");
        WEATHER_PHRASES.put("zh_cn", zhPhrases);
        WEATHER_PHRASES.put("en_us", enPhrases);

        String[] directionsEn = {"North", "Northeast", "East", "Southeast", "South", "Southwest", "West",
                "Northwest", "Variable", "Calm"};
        Map<String, String> zhAbbr = new HashMap<>();
        Map<String, String> enAbbr = new HashMap<>();
        Map<String, String> zhWind = new HashMap<>();
        Map<String, String> enWind = new HashMap<>();
        int d = 0;
        // Fixed order matching directionsEn, with d as the shared index: "SE" is position 3,
        // "Southeast".
        for (String abbr : new String[]{"N", "NE", "E", "SE", "S", "SW", "W", "NW", "V", "C"}) {
            // HashMap order is unspecified, so the Chinese word is found by scanning for the entry
            // whose value equals abbr.
            for (Map.Entry<String, String> e : ABBREVIATIONS.entrySet()) {
                if (e.getValue().equals(abbr)) {
                    zhAbbr.put(abbr, e.getKey());
                    zhWind.put(e.getKey(), e.getKey());
                    // E.g. "东北风" becomes "Northeast wind"; the Chinese map keeps the word itself.
                    enWind.put(e.getKey(), directionsEn[d] + " wind");
                }
            }
            enAbbr.put(abbr, directionsEn[d]);
            d++;
        }
        ABBREVIATION_TEXTS.put("zh_cn", zhAbbr);
        ABBREVIATION_TEXTS.put("en_us", enAbbr);
        WIND_DESCRIPTIONS.put("zh_cn", zhWind);
        WIND_DESCRIPTIONS.put("en_us", enWind);

        Map<String, String> zhPower = new HashMap<>();
        Map<String, String> enPower = new HashMap<>();
        WIND_LEVEL_CODES.put("微风", 0);
        zhPower.put("微风", "微风");
        enPower.put("微风", "Breeze");
        for (int level = 1; level <= 12; level++) {
            // Single levels 1 to 12 map to themselves, e.g. "5级" to 5.
            WIND_LEVEL_CODES.put(level + "级", level);
            zhPower.put(level + "级", level + "级");
            enPower.put(level + "级", "Force " + level);
            if (level < 12) {
                String range = level + "-" + (level + 1) + "级";
                // A range takes its upper level: "3-4级" is 4, English "Force 3-4"; ranges stop at
                // "11-12级", giving 24 keys with "微风".
                WIND_LEVEL_CODES.put(range, level + 1);
                zhPower.put(range, range);
                enPower.put(range, "Force " + level + "-" + (level + 1));
            }
        }
        WIND_TEXTS.put("zh_cn", zhPower);
        WIND_TEXTS.put("en_us", enPower);

        int[] bands = {0, 50, 100, 150, 200, 300, 500};
        String[] colors = {"#999999", "#00e400", "#ffff00", "#ff7e00", "#ff0000", "#99004c", "#7e0023"};
        String[] zhAqi = {"无", "优", "良", "轻度污染", "中度污染", "重度污染", "严重污染"};
        String[] enAqi = {"None", "Good", "Moderate", "Lightly polluted", "Moderately polluted",
                "Heavily polluted", "Severely polluted"};
        Map<Integer, String> colorMap = new HashMap<>();
        Map<Integer, String> zhAqiMap = new HashMap<>();
        Map<Integer, String> enAqiMap = new HashMap<>();
        for (int i = 0; i < bands.length; i++) {
            // Aligned by index: band 100 has "#ffff00", "良" and "Moderate".
            colorMap.put(bands[i], colors[i]);
            zhAqiMap.put(bands[i], zhAqi[i]);
            enAqiMap.put(bands[i], enAqi[i]);
        }
        AQI_COLORS.put("zh_cn", colorMap);
        // Both locales share one colour map instance.
        AQI_COLORS.put("en_us", colorMap);
        AQI_TEXTS.put("zh_cn", zhAqiMap);
        AQI_TEXTS.put("en_us", enAqiMap);

        // Chinese joins without a space, e.g. "上午晴"; English with one, e.g. "Morning Sunny".
        DAY_PHRASES.put("zh_cn", ampm(zhPhrases, "上午", "下午", ""));
        DAY_PHRASES.put("en_us", ampm(enPhrases, "Morning", "Afternoon", " "));
        NIGHT_PHRASES.put("zh_cn", ampm(zhPhrases, "凌晨", "夜间", ""));
        NIGHT_PHRASES.put("en_us", ampm(enPhrases, "Early morning", "Night", " "));

        // Keyed by the Chinese-side unit; English turns "级" into "level" and "℃" into "°C".
        UNITS.put("zh_cn", map("℃", "℃", "%", "%", "级", "级", "km/h", "公里/小时"));
        UNITS.put("en_us", map("℃", "°C", "%", "%", "级", "level", "km/h", "km/h"));
    }

    /**
     * Phrases by "am"/"pm", then by weather text: the period word followed by the weather.
     */
    private static Map<String, Map<String, String>> ampm(Map<String, String> texts, String amWord,
                                                         String pmWord, String separator) {
        Map<String, Map<String, String>> result = new HashMap<>();
        result.put("am", prefixed(texts, amWord + separator));
        result.put("pm", prefixed(texts, pmWord + separator));
        return result;
    }

    private static Map<String, String> prefixed(Map<String, String> texts, String prefix) {
        Map<String, String> result = new HashMap<>();
        for (int i = 0; i < WEATHERS.length; i++) {
            // Keyed only by the 25 WEATHERS entries, so the "大雨" alias has no phrase here.
            result.put(WEATHERS[i], prefix + texts.get(String.valueOf(i)));
        }
        return result;
    }

    private static Map<String, String> map(String... keyValues) {
        Map<String, String> result = new HashMap<>();
        // Reads pairs; with an odd count the last key is ignored, since i + 1 must stay below the
        // length.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            result.put(keyValues[i], keyValues[i + 1]);
        }
        return result;
    }
}
