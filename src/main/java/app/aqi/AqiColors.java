/*
 * Maps a pollutant or comfort reading to a display color for its level. colorForPollutant picks
 * one banding method by a key string, and each banding method starts from Color.GREEN and walks an
 * if-else chain of upper-inclusive ranges, keeping the first band that matches. Most of the
 * pollutant scales reuse the same six RGB band colors, while temperature and humidity use their
 * own ramps. No state is kept between calls, so every method is a pure lookup.
 */
package app.aqi;

import android.graphics.Color;

public class AqiColors {

    private static final int colorLevel1 = Color.rgb(109, 184, 32);
    private static final int colorLevel2 = Color.rgb(192, 175, 1);
    private static final int colorLevel3 = Color.rgb(236, 125, 35);
    private static final int colorLevel4 = Color.rgb(223, 44, 1);
    private static final int colorLevel5 = Color.rgb(181, 20, 188);
    private static final int colorLevel6 = Color.rgb(111, 4, 116);

    /**
     * Tests the key with exact, case-sensitive equals against each name in turn. A key that
     * matches nothing falls through every branch and returns the fallback parsed from the hex
     * string below. Both "tvoc" and "vocs" go to tvocColor. A null pollutant throws on the first
     * equals, the catch swallows it, and the fallback is returned again.
     */
    public static Integer colorForPollutant(String pollutant, float value) {
        int color = Color.parseColor("#0cb3cc");
        try {
            if (pollutant.equals("ehi")) {
                color = ehiColor(value);
            } else if (pollutant.equals("pm25")) {
                color = pm25Color(value);
            } else if (pollutant.equals("hcho")) {
                color = hchoColor(value);
            } else if (pollutant.equals("tvoc")) {
                color = tvocColor(value);
            } else if (pollutant.equals("voc")) {
                color = vocColor(value);
            } else if (pollutant.equals("vocs")) {
                color = tvocColor(value);
            } else if (pollutant.equals("aqi")) {
                color = aqiColor(value);
            } else if (pollutant.equals("pm10")) {
                color = pm10Color(value);
            } else if (pollutant.equals("co")) {
                color = coColor(value);
            } else if (pollutant.equals("o3")) {
                color = o3Color(value);
            } else if (pollutant.equals("no2")) {
                color = no2Color(value);
            } else if (pollutant.equals("so2")) {
                color = so2Color(value);
            } else if (pollutant.equals("temp")) {
                color = tempColor(value);
            } else if (pollutant.equals("humi")) {
                color = humidityColor(value);
            } else if (pollutant.equals("n00001")) {
                color = lowRangeColor(value);
            } else if (pollutant.equals("co2")) {
                color = co2Color(value);
            }
        } catch (Exception ignored) {

        }
        // Boxed to Integer on return; this is never null because color always holds an int.
        return color;
    }

    /**
     * Each band includes its upper bound: 700 falls in the first band, 700.5 and 1000 in the
     * second, and 5000.1 in the last.
     */
    public static Integer co2Color(float value){
        // Kept only when no band matches, which here means a negative value or NaN, since every
        // comparison with NaN is false.
        int color = Color.GREEN;
        if (value >= 0 && value <= 700)
            color = Color.rgb(0, 228, 0);
        else if (value > 700 && value <= 1000)
            color = Color.rgb(255, 255, 0);
        else if (value > 1000 && value <= 1500)
            color = Color.rgb(255, 126, 0);
        else if (value > 1500 && value <= 2000)
            color = Color.rgb(255, 0, 0);
        else if (value > 2000 && value <= 5000)
            color = Color.rgb(153, 0, 76);
        else if (value > 5000)
            color = Color.rgb(126, 0, 35);
        return color;
    }

    /**
     * Example: 10 lands in the second band because it is not greater than 10, while 35 is third,
     * 60 fourth and 90 fifth.
     */
    public static Integer coColor(float value) {
        int color = Color.GREEN;
        if (value >= 0 && value <= 5)
            color = Color.rgb(0, 228, 0);
        else if (value > 5 && value <= 10)
            color = Color.rgb(255, 255, 0);
        else if (value > 10 && value <= 35)
            color = Color.rgb(255, 126, 0);
        else if (value > 35 && value <= 60)
            color = Color.rgb(255, 0, 0);
        else if (value > 60 && value <= 90)
            color = Color.rgb(153, 0, 76);
        else if (value > 90)
            color = Color.rgb(126, 0, 35);
        return color;
    }

    /**
     * This scale runs the other way from the pollutant scales: readings above 90 get the
     * first-band color, and anything at or below 30, negatives included, gets the last. A value
     * above 100, or NaN, matches nothing and keeps Color.GREEN.
     */
    public static Integer ehiColor(float value) {
        int color = Color.GREEN;
        if (value > 90 && value <= 100)
            color = Color.rgb(0, 228, 0);
        else if (value > 80 && value <= 90)
            color = Color.rgb(255, 255, 0);
        else if (value > 70 && value <= 80)
            color = Color.rgb(255, 126, 0);
        else if (value > 50 && value <= 70)
            color = Color.rgb(255, 0, 0);
        else if (value > 30 && value <= 50)
            color = Color.rgb(153, 0, 76);
        else if (value <= 30)
            color = Color.rgb(126, 0, 35);

        return color;
    }

    /**
     * Uses the same color ramp as co2Color, but its lower bands end at 350 and 450 instead of 700.
     * A reading of 400 therefore gets the second color here and the first in co2Color.
     */
    public static Integer ppbColor(float value) {
        int color = Color.GREEN;
        if (value >= 0 && value <= 350)
            color = Color.rgb(0, 228, 0);
        else if (value > 350 && value <= 450)
            color = Color.rgb(255, 255, 0);
        else if (value > 450 && value <= 1000)
            color = Color.rgb(255, 126, 0);
        else if (value > 1000 && value <= 2000)
            color = Color.rgb(255, 0, 0);
        else if (value > 2000 && value <= 5000)
            color = Color.rgb(153, 0, 76);
        else if (value > 5000)
            color = Color.rgb(126, 0, 35);
        return color;
    }

    /**
     * Both ends are open: anything at or below 10, negatives included, takes the first color, and
     * anything over 80 takes the last, so only NaN leaves Color.GREEN. The 30-to-60 band returns
     * the same rgb(0, 228, 0) that marks the first band of the pollutant scales.
     */
    public static Integer humidityColor(float value) {
        int color = Color.GREEN;
        if (value <= 10)
            color = Color.rgb(255, 100, 0);
        else if (value > 10 && value <= 20)
            color = Color.rgb(255, 180, 0);
        else if (value > 20 && value <= 30)
            color = Color.rgb(255, 228, 0);
        else if (value > 30 && value <= 60)
            color = Color.rgb(0, 228, 0);
        else if (value > 60 && value <= 80)
            color = Color.rgb(0, 228, 255);
        else if (value > 80)
            color = Color.rgb(0, 150, 255);
        return color;
    }

    /**
     * The thresholds are fractional, and the float value is promoted to double for each comparison
     * with the double literals. Example: 0.25 is above 0.1 and at most 0.3, so it lands in the
     * third band.
     */
    public static Integer hchoColor(float value) {
        int color = Color.GREEN;
        if (value >= 0 && value <= 0.06)
            color = Color.rgb(0, 228, 0);
        else if (value > 0.06 && value <= 0.1)
            color = Color.rgb(255, 255, 0);
        else if (value > 0.1 && value <= 0.3)
            color = Color.rgb(255, 126, 0);
        else if (value > 0.3 && value <= 0.5)
            color = Color.rgb(255, 0, 0);
        else if (value > 0.5 && value <= 0.8)
            color = Color.rgb(153, 0, 76);
        else if (value > 0.8)
            color = Color.rgb(126, 0, 35);
        return color;
    }

    /**
     * The steps are narrow between 40 and 50 and between 65 and 70: 42 is second band, 47 third,
     * 60 fourth and 68 fifth.
     */
    public static Integer lowRangeColor(float value) {
        int color = Color.GREEN;
        if (value >= 0 && value <= 40)
            color = Color.rgb(0, 228, 0);
        else if (value > 40 && value <= 45)
            color = Color.rgb(255, 255, 0);
        else if (value > 45 && value <= 50)
            color = Color.rgb(255, 126, 0);
        else if (value > 50 && value <= 65)
            color = Color.rgb(255, 0, 0);
        else if (value > 65 && value <= 70)
            color = Color.rgb(153, 0, 76);
        else if (value > 70)
            color = Color.rgb(126, 0, 35);
        return color;
    }

    /**
     * Example: 250 passes the upper bounds 100 and 200, then stops in the third band, which ends
     * at 700.
     */
    public static Integer no2Color(float value) {
        int color = Color.GREEN;
        if (value >= 0 && value <= 100)
            color = Color.rgb(0, 228, 0);
        else if (value > 100 && value <= 200)
            color = Color.rgb(255, 255, 0);
        else if (value > 200 && value <= 700)
            color = Color.rgb(255, 126, 0);
        else if (value > 700 && value <= 1200)
            color = Color.rgb(255, 0, 0);
        else if (value > 1200 && value <= 2340)
            color = Color.rgb(153, 0, 76);
        else if (value > 2340)
            color = Color.rgb(126, 0, 35);
        return color;
    }

    /**
     * Bands widen after 400: 401 and 800 share the fifth color, and anything past 800 takes the
     * sixth.
     */
    public static Integer o3Color(float value) {
        int color = Color.GREEN;
        if (value >= 0 && value <= 160)
            color = Color.rgb(0, 228, 0);
        else if (value > 160 && value <= 200)
            color = Color.rgb(255, 255, 0);
        else if (value > 200 && value <= 300)
            color = Color.rgb(255, 126, 0);
        else if (value > 300 && value <= 400)
            color = Color.rgb(255, 0, 0);
        else if (value > 400 && value <= 800)
            color = Color.rgb(153, 0, 76);
        else if (value > 800)
            color = Color.rgb(126, 0, 35);
        return color;
    }

    /**
     * Example: 151 is in the third band, 420 in the fifth and 420.5 in the sixth.
     */
    public static Integer pm10Color(float value) {
        int color = Color.GREEN;
        if (value >= 0 && value <= 50)
            color = Color.rgb(0, 228, 0);
        else if (value > 50 && value <= 150)
            color = Color.rgb(255, 255, 0);
        else if (value > 150 && value <= 250)
            color = Color.rgb(255, 126, 0);
        else if (value > 250 && value <= 350)
            color = Color.rgb(255, 0, 0);
        else if (value > 350 && value <= 420)
            color = Color.rgb(153, 0, 76);
        else if (value > 420)
            color = Color.rgb(126, 0, 35);
        return color;
    }

    /**
     * Example: 35 stays in the first band, while 75.1 skips past the second band's bound of 75
     * into the third.
     */
    public static Integer pm25Color(float value) {
        int color = Color.GREEN;
        if (value >= 0 && value <= 35)
            color = Color.rgb(0, 228, 0);
        else if (value > 35 && value <= 75)
            color = Color.rgb(255, 255, 0);
        else if (value > 75 && value <= 115)
            color = Color.rgb(255, 126, 0);
        else if (value > 115 && value <= 150)
            color = Color.rgb(255, 0, 0);
        else if (value > 150 && value <= 250)
            color = Color.rgb(153, 0, 76);
        else if (value > 250)
            color = Color.rgb(126, 0, 35);
        return color;
    }

    /**
     * The second band is wide (150 to 500) and the rest step by 150: 600 is third, 700 fourth and
     * 900 fifth.
     */
    public static Integer so2Color(float value) {
        int color = Color.GREEN;
        if (value >= 0 && value <= 150)
            color = Color.rgb(0, 228, 0);
        else if (value > 150 && value <= 500)
            color = Color.rgb(255, 255, 0);
        else if (value > 500 && value <= 650)
            color = Color.rgb(255, 126, 0);
        else if (value > 650 && value <= 800)
            color = Color.rgb(255, 0, 0);
        else if (value > 800 && value <= 950)
            color = Color.rgb(153, 0, 76);
        else if (value > 950)
            color = Color.rgb(126, 0, 35);
        return color;
    }

    /**
     * Runs from cold to hot: anything at or below 5, negatives included, takes the first color,
     * and anything above 35 takes the last, so only NaN keeps Color.GREEN. Example: 22 falls in
     * the 20-to-27 band.
     */
    public static Integer tempColor(float value) {
        int color = Color.GREEN;
        if (value <= 5)
            color = Color.rgb(0, 150, 255);
        else if (value > 5 && value <= 15)
            color = Color.rgb(0, 228, 255);
        else if (value > 15 && value <= 20)
            color = Color.rgb(255, 228, 0);
        else if (value > 20 && value <= 27)
            color = Color.rgb(255, 180, 0);
        else if (value > 27 && value <= 35)
            color = Color.rgb(255, 0, 0);
        else if (value > 35)
            color = Color.rgb(153, 0, 76);
        return color;
    }


    /**
     * Has the same bounds and colors as tvocColor, so the two return equal colors for every input;
     * colorForPollutant sends only the "voc" key here.
     */
    public static Integer vocColor(float value) {
        int color = Color.GREEN;
        if (value >= 0 && value <= 0.2)
            color = Color.rgb(0, 228, 0);
        else if (value > 0.2 && value <= 0.6)
            color = Color.rgb(255, 255, 0);
        else if (value > 0.6 && value <= 1.8)
            color = Color.rgb(255, 126, 0);
        else if (value > 1.8 && value <= 3)
            color = Color.rgb(255, 0, 0);
        else if (value > 3 && value <= 5)
            color = Color.rgb(153, 0, 76);
        else if (value > 5)
            color = Color.rgb(126, 0, 35);
        return color;
    }

    /**
     * Reached through both the "tvoc" and "vocs" keys. Example: 1.8 is in the third band and 2.0
     * in the fourth.
     */
    public static Integer tvocColor(float value) {
        int color = Color.GREEN;
        if (value >= 0 && value <= 0.2)
            color = Color.rgb(0, 228, 0);
        else if (value > 0.2 && value <= 0.6)
            color = Color.rgb(255, 255, 0);
        else if (value > 0.6 && value <= 1.8)
            color = Color.rgb(255, 126, 0);
        else if (value > 1.8 && value <= 3)
            color = Color.rgb(255, 0, 0);
        else if (value > 3 && value <= 5)
            color = Color.rgb(153, 0, 76);
        else if (value > 5)
            color = Color.rgb(126, 0, 35);
        return color;
    }

    /**
     * Steps by 50 up to 200 and then by 100: 150 is third band, 250 fifth and 301 sixth.
     */
    public static Integer aqiColor(float value) {
        int color = Color.GREEN;
        if (value >= 0 && value <= 50)
            color = Color.rgb(0, 228, 0);
        else if (value > 50 && value <= 100)
            color = Color.rgb(255, 255, 0);
        else if (value > 100 && value <= 150)
            color = Color.rgb(255, 126, 0);
        else if (value > 150 && value <= 200)
            color = Color.rgb(255, 0, 0);
        else if (value > 200 && value <= 300)
            color = Color.rgb(153, 0, 76);
        else if (value > 300)
            color = Color.rgb(126, 0, 35);
        return color;
    }
}
