/*
 * Holds one air-quality and wind reading with every value stored as text, which the getters turn
 * into display or numeric form. Numeric getters parse on each call and fall back to 0 when parsing
 * fails, and text getters substitute a placeholder such as "NA" when the value is empty.
 * getWindSpeedInt builds on getWindSpeedValue to turn a speed into a 0 to 12 wind scale.
 * getWindDrawableRes picks a drawable from the wind-direction text, and getHourTime and
 * getRealTime cut a clock time out of the time string.
 */
package com.rk.android.qingxu.entity.ecological;

import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.util.ValueUtils;

import java.io.Serializable;

public class WuRanWu implements Serializable {

    private static final long serialVersionUID = 3488127949921454072L;

    private String pm25;
    private String windSpeed;
    private String windDir;
    private String windSpeedValue;
    private String aqi;//空气质量指数
    private String aqiLevel;//空气质量指数级别
    private String aqiLevelDesc;//空气质量指数描述
    private String time;

    private String primaryPollutant;//空气质量首要污染物名称

    /**
     * The package-private constructors leave every other field null, so the text getters return
     * their placeholders.
     */
    WuRanWu(String pm25) {
        this.pm25 = pm25;
    }

    WuRanWu(String pm25, String windSpd, String windDir) {
        this.pm25 = pm25;
        this.windSpeed = windSpd;
        this.windDir = windDir;
    }

    /**
     * The only public constructor; aqi, aqiLevel, aqiLevelDesc and primaryPollutant stay null
     * until they are set.
     */
    public WuRanWu(String pm25, String windSpd, String windDir, String windSpeedValue, String time) {
        this.pm25 = pm25;
        this.windSpeed = windSpd;
        this.windDir = windDir;
        this.windSpeedValue = windSpeedValue;
        this.time = time;
    }

    public String getPrimaryPollutant() {
        return primaryPollutant;
    }

    public void setPrimaryPollutant(String primaryPollutant) {
        this.primaryPollutant = primaryPollutant;
    }

    /**
     * Parses pm25, then rounds any fraction up: "35.2" gives 36 and "35" gives 35. Unparseable or
     * null text, values at or below 0, and values above 1000 all give 0, so "1000.4" gives 0 while
     * "999.5" gives 1000.
     */
    public int getPm25() {
        float ret = 0;
        try {
            ret = Float.parseFloat(pm25);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        if (ret <= 0 || ret > 1000)
            return 0;
        int result = (int) ret;
        // The cast truncates toward zero, and the range check has already made ret positive, so
        // adding 1 here acts as a ceiling.
        if (result < ret)
            result += 1;
        return result > 1000 ? 0 : result;
    }

    public void setPm25(String pm25) {
        this.pm25 = pm25;
    }

    /**
     * Unlike getPm25, there is no range check here; the parsed value, or 0 on failure, goes
     * straight to ValueUtils.toCeilString.
     */
    public String getPm25Str() {
        float ret = 0;
        try {
            ret = Float.parseFloat(pm25);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return ValueUtils.toCeilString(ret);
    }

    public String getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(String windSpeed) {
        this.windSpeed = windSpeed;
    }

    /**
     * The Str getters show "NA" for null or empty text, while the plain getters return the raw
     * field.
     */
    public String getWindSpeedStr() {
        if (TextUtils.isEmpty(windSpeed)) {
            return "NA";
        }
        return windSpeed;
    }

    public String getWindDir() {
        return windDir;
    }

    public void setWindDir(String windDir) {
        this.windDir = windDir;
    }

    public String getWindDirStr() {
        if (TextUtils.isEmpty(windDir)) {
            return "NA";
        }
        return windDir;
    }

    /**
     * Null or non-numeric text returns 0 after printing the exception, so a missing speed and a
     * calm reading look the same.
     */
    public float getWindSpeedValue() {
        try {
            return Float.valueOf(windSpeedValue);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return 0;
    }

    public void setWindSpeedValue(String value) {
        this.windSpeedValue = value;
    }

    /**
     * A missing level and description default to "1" and "优", whereas a missing aqi gives "NA".
     */
    public String getAqiLevel() {
        if (TextUtils.isEmpty(aqiLevel)) {
            return "1";
        }
        return aqiLevel;
    }

    public void setAqiLevel(String aqiLevel) {
        this.aqiLevel = aqiLevel;
    }

    public String getAqiLevelDesc() {
        if (TextUtils.isEmpty(aqiLevelDesc)) {
            return "优";
        }
        return aqiLevelDesc;
    }

    public void setAqiLevelDesc(String aqiLevelDesc) {
        this.aqiLevelDesc = aqiLevelDesc;
    }

    public String getAqi() {
        if (TextUtils.isEmpty(aqi)) {
            return "NA";
        }
        return aqi;
    }

    public void setAqi(String aqi) {
        this.aqi = aqi;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Needs both direction and speed; the result simply joins them, direction first, with no
     * separator.
     */
    public String getFlFx() {
        if (TextUtils.isEmpty(windDir) || TextUtils.isEmpty(windSpeed)) {
            return "NA";
        }
        return windDir + windSpeed;
    }

    /**
     * Each of the eight exact direction strings selects its own drawable; empty text or any other
     * string, including one with extra spaces, gets wind_small.
     */
    public int getWindDrawableRes() {
        if (TextUtils.isEmpty(windDir)) {
            return R.drawable.wind_small;
        }
        if (windDir.equals("北风")) {
            return R.drawable.wind_nf;
        } else if (windDir.equals("南风")) {
            return R.drawable.wind_bf;
        } else if (windDir.equals("西风")) {
            return R.drawable.wind_df;
        } else if (windDir.equals("东风")) {
            return R.drawable.wind_xf;
        } else if (windDir.equals("西北风")) {
            return R.drawable.wind_dnf;
        } else if (windDir.equals("东北风")) {
            return R.drawable.wind_xnf;
        } else if (windDir.equals("西南风")) {
            return R.drawable.wind_dbf;
        } else if (windDir.equals("东南风")) {
            return R.drawable.wind_xbf;
        } else {
            return R.drawable.wind_small;
        }
    }

    /**
     * Each branch covers the range above the previous bound up to its own, so 0.25 gives 1, 6.0
     * gives 4 and 32.7 gives 12. An unparseable speed reads as 0 and lands in level 0.
     */
    public int getWindSpeedInt() {
        double windty = getWindSpeedValue();

        //风力大小和风速范围的大致对应关系：
        //0级——无风<=0.2米/秒
        //1级——软风=0.3-1.5米/秒
        //2级——轻风=1.6-3.3米/秒
        //3级——微风=3.4-5.4米/秒
        //4级——和风=5.5-7.9米/秒
        //5级——强风/劲风=8.0-10.7米/秒
        //6级——疾风=10.8-13.8米/秒
        //7级——大风=13.9-17.1米/秒
        //8级——烈风=17.2-20.7米/秒
        //9级——狂风=20.8-24.4米/秒
        //10级——暴风=24.5-28.4米/秒
        //11级——狂暴=28.5-32.6米/秒
        //12级——飓风=大于等于32.7米/秒

        if ((windty <= 0.2))
            return 0;

        if ((windty > 0.2) && (windty <= 1.5))
            return 1;

        if ((windty > 1.5) && (windty <= 3.3))
            return 2;

        if ((windty > 3.3) && (windty <= 5.4))
            return 3;

        if ((windty > 5.4) && (windty <= 7.9))
            return 4;

        if ((windty > 7.9) && (windty <= 10.7))
            return 5;

        if ((windty > 10.7) && (windty <= 13.8))
            return 6;
        if ((windty > 13.8) && (windty <= 17.1))
            return 7;
        if ((windty > 17.1) && (windty <= 20.7))
            return 8;
        if ((windty > 20.7) && (windty <= 24.4))
            return 9;

        if ((windty > 24.4) && (windty <= 28.4))
            return 10;

        if ((windty > 28.4) && (windty <= 32.6))
            return 11;

        if (windty > 32.6)
            return 12;


        // Reached only by NaN, since every other value matches one of the ranges above.
        return 0;
    }

    /**
     * Characters 11 to 15 of time are placed before the label; for text laid out as yyyy-MM-dd
     * HH:mm:ss, that is the HH:mm part. Text shorter than 16 characters makes substring throw, and
     * the plain label is returned.
     */
    public String getHourTime() {
        if (TextUtils.isEmpty(time)) {
            return "小时数据";
        }
        try {
            return time.substring(11, 16) + "小时数据";
        } catch (Exception e) {
            // 时间格式不足时使用默认文字
        }
        return "小时数据";
    }

    /**
     * Uses the same slicing as getHourTime with a different label.
     */
    public String getRealTime() {
        if (TextUtils.isEmpty(time)) {
            return "实时数据";
        }
        try {
            return time.substring(11, 16) + "实时数据";
        } catch (Exception e) {
            // 时间格式不足时使用默认文字
        }
        return "实时数据";
    }
}
