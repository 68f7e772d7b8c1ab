/*
 * Maps air-quality figures to Android drawable resource ids, resolved color ints and Chinese level
 * labels, all through stateless static lookups. Inputs come in three forms. A raw reading is
 * bucketed by the upper-inclusive thresholds 35, 75, 115, 150 and 250 into six bands. An AQI value
 * is bucketed by 50, 100, 150, 200 and 300. A level code 1 to 6, passed as an int or a String,
 * picks the same six bands directly. Unknown codes fall back to the first band's resource, except
 * for one background lookup that returns a gray variant. The color methods resolve ids through a
 * Context's Resources, and most of them return -1 when the Context is null.
 */
package com.rk.android.qingxu.util;

import android.content.Context;

import com.rk.android.qingxu.R;

public class AirQualityResources {

    /**
     * Picks one of six drawables by testing the reading against 35, 75, 115, 150 and 250 in order,
     * each bound inclusive. For example, 75 gives liang and 76 gives qing. Any value up to 35,
     * including zero and negatives, gives you. Each else-if's lower-bound test is already implied
     * by the earlier tests having failed, so the order of the branches is what defines the bands.
     */
    public static int getBasicLevelDrawable(int level){
        if (level <= 35) {
            return R.drawable.you;   //优
        } else if (35 < level && level <= 75) {
            return R.drawable.liang;     //良
        } else if (75 < level && level <= 115) {
            return R.drawable.qing;    //轻度污染
        } else if (115 < level && level <= 150) {
            return R.drawable.zhong;      //中度污染
        } else if (150 < level && level <= 250) {
            return R.drawable.zong;  //重度污染
        } else if (level > 250) {
            return R.drawable.yan;   //严重污染
        } else {
            return R.drawable.you;
        }
    }

    public static int getBasicLevelDrawableByCode(String levelCode){
        // Codes "1" to "6" select the same six drawables as getBasicLevelDrawable; any other text,
        // such as "0", "7" or " 1", falls to you. The code must not be null, because a switch on a
        // null String throws NullPointerException.
        switch (levelCode) {
            case "1":
                return R.drawable.you;   //优
            case "2":
                return R.drawable.liang;     //良
            case "3":
                return R.drawable.qing;    //轻度污染
            case "4":
                return R.drawable.zhong;      //中度污染
            case "5":
                return R.drawable.zong;  //重度污染
            case "6":
                return R.drawable.yan;   //严重污染
            default:
                return R.drawable.you;
        }
    }

    /**
     * Two-level color scheme: 1 gives zd_you, 2 gives zd_zhong (the fourth-band color in the
     * six-level methods), and every other value gives zd_you.
     */
    public static int getSimpleLevelColor(Context context, int level) {
        // The null check comes first, so no Resources lookup is attempted without a Context; the
        // caller gets -1 instead of a color.
        if (context == null) {
            return -1;
        }
        if (level == 1) {
            return context.getResources().getColor(R.color.zd_you);
        } else if (level == 2) {
            return context.getResources().getColor(R.color.zd_zhong);
        } else {
            return context.getResources().getColor(R.color.zd_you);
        }
    }

    /**
     * String-code counterpart of getPollutionLevelColor. It uses the same six zd_ colors, and any
     * unmatched code falls back to zd_you.
     */
    public static int getStringLevelColor(Context context, String levelCode) {
        if (context == null) {
            return -1;
        }
        // The Context check above runs before this switch, so a null Context with a null code
        // returns -1. A non-null Context with a null code throws NullPointerException here.
        switch (levelCode) {
            case "1":
                return context.getResources().getColor(R.color.zd_you);   //优
            case "2":
                return context.getResources().getColor(R.color.zd_liang);     //良
            case "3":
                return context.getResources().getColor(R.color.zd_qing);    //轻度污染
            case "4":
                return context.getResources().getColor(R.color.zd_zhong);      //中度污染
            case "5":
                return context.getResources().getColor(R.color.zd_zong);  //重度污染
            case "6":
                return context.getResources().getColor(R.color.zd_yan);   //严重污染
            default:
                return context.getResources().getColor(R.color.zd_you);
        }
    }

    /**
     * Same thresholds as getBasicLevelDrawable, applied to the city_ drawable set. For example,
     * 150 gives city_zhongdu and 151 gives city_zongdu. getCityDrawableByCode must keep the same
     * six ids in the same order so that both paths show the same image for a band.
     */
    public static int getCityDrawable(int pm25Value) {
        if (pm25Value <= 35) {
            return R.drawable.city_you;   //优
        } else if (35 < pm25Value && pm25Value <= 75) {
            return R.drawable.city_liang;     //良
        } else if (75 < pm25Value && pm25Value <= 115) {
            return R.drawable.city_qing;    //轻度污染
        } else if (115 < pm25Value && pm25Value <= 150) {
            return R.drawable.city_zhongdu;      //中度污染
        } else if (150 < pm25Value && pm25Value <= 250) {
            return R.drawable.city_zongdu;  //重度污染
        } else if (pm25Value > 250) {
            return R.drawable.city_yanzhong;   //严重污染
        } else {
            return R.drawable.city_you;
        }
    }

    /**
     * Threshold lookup for the map_des_ set. For example, 115 gives map_des_qingdu and 116 gives
     * map_des_middle. The fourth band uses map_des_middle and the fifth uses map_des_zhongdu, so
     * these names do not follow the order of the other sets.
     */
    public static int getMapDesDrawable(int level) {
        if (level <= 35) {
            return R.drawable.map_des_you;   //优
        } else if (35 < level && level <= 75) {
            return R.drawable.map_des_liang;     //良
        } else if (75 < level && level <= 115) {
            return R.drawable.map_des_qingdu;    //轻度污染
        } else if (115 < level && level <= 150) {
            return R.drawable.map_des_middle;      //中度污染
        } else if (150 < level && level <= 250) {
            return R.drawable.map_des_zhongdu;  //重度污染
        } else if (level > 250) {
            return R.drawable.map_des_yanzhong;   //严重污染
        } else {
            return R.drawable.map_des_you;
        }
    }

    /**
     * Threshold lookup for the rounded pollutant backgrounds. The band number is the suffix
     * number: 40 gives level_2 and 251 gives level_6.
     */
    public static int getBgPollutantDrawable(int level) {

        if (level <= 35) {
            return R.drawable.bg_pollutant_level_1_r5;   //优
        } else if (35 < level && level <= 75) {
            return R.drawable.bg_pollutant_level_2_r5;     //良
        } else if (75 < level && level <= 115) {
            return R.drawable.bg_pollutant_level_3_r5;    //轻度污染
        } else if (115 < level && level <= 150) {
            return R.drawable.bg_pollutant_level_4_r5;      //中度污染
        } else if (150 < level && level <= 250) {
            return R.drawable.bg_pollutant_level_5_r5;  //重度污染
        } else if (level > 250) {
            return R.drawable.bg_pollutant_level_6_r5;   //严重污染
        } else {
            return R.drawable.bg_pollutant_level_1_r5;
        }


    }


    /**
     * Code-based counterpart of getBgPollutantDrawable. Unlike the other code lookups, any value
     * outside 1 to 6 (0, 7, negatives) returns the gray background rather than the first band.
     */
    public static int getBgPollutantDrawableByLevel(int level) {

        if (level == 1) {
            return R.drawable.bg_pollutant_level_1_r5;   //优
        } else if (level == 2) {
            return R.drawable.bg_pollutant_level_2_r5;     //良
        } else if (level == 3) {
            return R.drawable.bg_pollutant_level_3_r5;    //轻度污染
        } else if (level == 4) {
            return R.drawable.bg_pollutant_level_4_r5;      //中度污染
        } else if (level == 5) {
            return R.drawable.bg_pollutant_level_5_r5;  //重度污染
        } else if (level == 6) {
            return R.drawable.bg_pollutant_level_6_r5;   //严重污染
        } else {
            return R.drawable.bg_pollutant_level_gray_r5;
        }
    }

    /**
     * Uses AQI breakpoints 50, 100, 150, 200 and 300, not the reading thresholds used elsewhere,
     * and returns labels without the 污染 suffix. Only upper bounds are tested because the order
     * rules out smaller values. For example, 101 gives 轻度, 300 gives 重度, 301 gives 严重, and 0 or a
     * negative gives 优.
     */
    public static String getAqiDegreeText(int aqi) {
        if (aqi <= 50) {
            return "优";
        } else if (aqi <= 100) {
            return "良";
        } else if (aqi <= 150) {
            return "轻度";
        } else if (aqi <= 200) {
            return "中度";
        } else if (aqi <= 300) {
            return "重度";
        } else {
            return "严重";
        }
    }

    /**
     * Reading thresholds with an extra first test: zero or below returns "NA", so 0 is "not
     * available" here while the drawable lookups treat it as 优. For example, 1 gives 优, 36 gives
     * 良, and 250 gives 重度污染.
     */
    public static String getAqiLevelText(int level) {
        if (level <= 0) {
            return "NA";
        } else if (level > 0 && level <= 35) {
            return "优";
        } else if (35 < level && level <= 75) {
            return "良";
        } else if (75 < level && level <= 115) {
            return "轻度污染";
        } else if (115 < level && level <= 150) {
            return "中度污染";
        } else if (150 < level && level <= 250) {
            return "重度污染";
        } else if (level > 250) {

            return "严重污染";
        } else {
            return "优";
        }
    }

    /**
     * Single-character form of getAqiLevelText with identical bands and the same "NA" rule for
     * values at or below zero. For example, 100 gives 轻 and 251 gives 严. The two must change
     * together so that long and short labels agree.
     */
    public static String getAqiLevelShortText(int level) {
        if (level <= 0) {
            return "NA";
        } else if (level > 0 && level <= 35) {
            return "优";
        } else if (35 < level && level <= 75) {
            return "良";
        } else if (75 < level && level <= 115) {
            return "轻";
        } else if (115 < level && level <= 150) {
            return "中";
        } else if (150 < level && level <= 250) {
            return "重";
        } else if (level > 250) {

            return "严";
        } else {
            return "优";
        }
    }

    /**
     * Threshold lookup for the btn_ drawables. For example, 120 falls in (115, 150] and gives
     * btn_zhong.
     */
    public static int getBtnDrawable(int level) {

        if (level <= 35) {
            return R.drawable.btn_you;   //优
        } else if (35 < level && level <= 75) {
            return R.drawable.btn_liang;     //良
        } else if (75 < level && level <= 115) {
            return R.drawable.btn_qing;    //轻度污染
        } else if (115 < level && level <= 150) {
            return R.drawable.btn_zhong;      //中度污染
        } else if (150 < level && level <= 250) {
            return R.drawable.btn_zong;  //重度污染
        } else if (level > 250) {

            return R.drawable.btn_yan;   //严重污染
        } else {
            return R.drawable.btn_you;
        }

    }


    /**
     * Int-code counterpart of getBtnDrawable. Codes 1 to 6 give the six btn_ drawables, and
     * anything else gives btn_you.
     */
    public static int getBtnDrawableByLevel(int level) {
        if (level == 1) {
            return R.drawable.btn_you;   //优
        } else if (level == 2) {
            return R.drawable.btn_liang;     //良
        } else if (level == 3) {
            return R.drawable.btn_qing;    //轻度污染
        } else if (level == 4) {
            return R.drawable.btn_zhong;      //中度污染
        } else if (level == 5) {
            return R.drawable.btn_zong;  //重度污染
        } else if (level == 6) {
            return R.drawable.btn_yan;   //严重污染
        } else {
            return R.drawable.btn_you;
        }
    }


    /**
     * Int version of getMapDesDrawableByCode with the same six ids in the same order, so the int
     * and String paths agree for a code.
     */
    public static int getMapDesDrawableByLevel(int level) {
        if (level == 1) {
            return R.drawable.map_des_you;   //优
        } else if (level == 2) {
            return R.drawable.map_des_liang;     //良
        } else if (level == 3) {
            return R.drawable.map_des_qingdu;    //轻度污染
        } else if (level == 4) {
            return R.drawable.map_des_middle;      //中度污染
        } else if (level == 5) {
            return R.drawable.map_des_zhongdu;  //重度污染
        } else if (level == 6) {
            return R.drawable.map_des_yanzhong;   //严重污染
        } else {
            return R.drawable.map_des_you;
        }
    }


    /**
     * AQI breakpoints, the same as getAqiDegreeText, so an AQI's color and label land in the same
     * band. For example, 180 gives zd_zhong and 中度. This method has no Context null guard, so the
     * Context must be non-null or getResources throws NullPointerException.
     */
    public static int getAqiColor(Context context, int level) {

        if (level <= 50) {
            return context.getResources().getColor(R.color.zd_you);   //优
        } else if (level <= 100) {
            return context.getResources().getColor(R.color.zd_liang);     //良
        } else if (level <= 150) {
            return context.getResources().getColor(R.color.zd_qing);    //轻度污染
        } else if (level <= 200) {
            return context.getResources().getColor(R.color.zd_zhong);      //中度污染
        } else if (level <= 300) {
            return context.getResources().getColor(R.color.zd_zong);  //重度污染
        } else if (level > 300) {
            return context.getResources().getColor(R.color.zd_yan);   //严重污染
        } else {
            return context.getResources().getColor(R.color.zd_you);
        }

    }

    /**
     * Reading thresholds mapped to the six zd_ colors. For example, 80 lies in (75, 115] and gives
     * zd_qing, while 35 or below gives zd_you. Returns -1 on a null Context.
     */
    public static int getPm25LevelColor(Context context, int level) {
        if (context == null) {
            return -1;
        }
        if (level <= 35) {
            return context.getResources().getColor(R.color.zd_you);   //优
        } else if (35 < level && level <= 75) {
            return context.getResources().getColor(R.color.zd_liang);     //良
        } else if (75 < level && level <= 115) {
            return context.getResources().getColor(R.color.zd_qing);      //轻度污染
        } else if (115 < level && level <= 150) {
            return context.getResources().getColor(R.color.zd_zhong);        //中度污染
        } else if (150 < level && level <= 250) {
            return context.getResources().getColor(R.color.zd_zong);    //重度污染
        } else if (level > 250) {
            return context.getResources().getColor(R.color.zd_yan);     //严重污染
        } else {
            return context.getResources().getColor(R.color.zd_you);
        }
    }

    /**
     * Int-code color lookup: 1 to 6 give zd_you through zd_yan, and anything else gives zd_you.
     * Returns -1 on a null Context.
     */
    public static int getPollutionLevelColor(Context context, int levelCode) {
        if (context == null) {
            return -1;
        }
        if (levelCode == 1) {
            return context.getResources().getColor(R.color.zd_you);   //优
        } else if (levelCode == 2) {
            return context.getResources().getColor(R.color.zd_liang);     //良
        } else if (levelCode == 3) {
            return context.getResources().getColor(R.color.zd_qing);    //轻度污染
        } else if (levelCode == 4) {
            return context.getResources().getColor(R.color.zd_zhong);      //中度污染
        } else if (levelCode == 5) {
            return context.getResources().getColor(R.color.zd_zong);  //重度污染
        } else if (levelCode == 6) {
            return context.getResources().getColor(R.color.zd_yan);   //严重污染
        } else {
            return context.getResources().getColor(R.color.zd_you);
        }
    }

    /**
     * Threshold lookup for the named value_tip_ set. For example, 200 gives value_tip_zhongdu.
     */
    public static int getValueTipDrawable(int level) {
        if (level <= 35) {
            return R.drawable.value_tip_you;   //优
        } else if (35 < level && level <= 75) {
            return R.drawable.value_tip_liang;     //良
        } else if (75 < level && level <= 115) {
            return R.drawable.value_tip_qingdu;    //轻度污染
        } else if (115 < level && level <= 150) {
            return R.drawable.value_tip_middle;      //中度污染
        } else if (150 < level && level <= 250) {
            return R.drawable.value_tip_zhongdu;  //重度污染
        } else if (level > 250) {
            return R.drawable.value_tip_yanzhong;   //严重污染
        } else {
            return R.drawable.value_tip_you;
        }
    }

    /**
     * Uses the numbered set value_tip1 to value_tip6, not the named value_tip_ set chosen by
     * getValueTipDrawable. The code must not be null.
     */
    public static int getValueTipDrawableByCode(String levelCode) {
        switch (levelCode) {
            case "1":
                return R.drawable.value_tip1;   //优
            case "2":
                return R.drawable.value_tip2;     //良
            case "3":
                return R.drawable.value_tip3;    //轻度污染
            case "4":
                return R.drawable.value_tip4;      //中度污染
            case "5":
                return R.drawable.value_tip5;  //重度污染
            case "6":
                return R.drawable.value_tip6;   //严重污染
            default:
                return R.drawable.value_tip1;
        }
    }

    /**
     * String-code version of getMapDesDrawableByLevel with the same ids. The code must not be
     * null.
     */
    public static int getMapDesDrawableByCode(String levelCode) {
        switch (levelCode) {
            case "1":
                return R.drawable.map_des_you;   //优
            case "2":
                return R.drawable.map_des_liang;     //良
            case "3":
                return R.drawable.map_des_qingdu;    //轻度污染
            case "4":
                return R.drawable.map_des_middle;      //中度污染
            case "5":
                return R.drawable.map_des_zhongdu;  //重度污染
            case "6":
                return R.drawable.map_des_yanzhong;   //严重污染
            default:
                return R.drawable.map_des_you;
        }
    }

    /**
     * Threshold lookup for the zd_item_ drawables. For example, 36 gives zd_item_liang.
     */
    public static int getZdItemDrawable(int level) {
        if (level <= 35) {
            return R.drawable.zd_item_you;   //优
        } else if (35 < level && level <= 75) {
            return R.drawable.zd_item_liang;     //良
        } else if (75 < level && level <= 115) {
            return R.drawable.zd_item_qing;    //轻度污染
        } else if (115 < level && level <= 150) {
            return R.drawable.zd_item_zhong;      //中度污染
        } else if (150 < level && level <= 250) {
            return R.drawable.zd_item_zong;  //重度污染
        } else if (level > 250) {
            return R.drawable.zd_item_yan;   //严重污染
        } else {
            return R.drawable.zd_item_you;
        }
    }

    public static int getLampblackDrawable(int level) {

        // Only two levels exist here: 2 gives map_lampblack_2, and 1 or any other value gives
        // map_lampblack_1. The Alt and Alt2 methods below return the same id for every input, so a
        // change here has to be repeated there to keep them in step.
        switch (level) {
            case 1:
                return R.drawable.map_lampblack_1;
            case 2:
                return R.drawable.map_lampblack_2;
            default:
                return R.drawable.map_lampblack_1;
        }
    }

    public static int getLampblackDrawableAlt(int level) {

        // Same two-way mapping as getLampblackDrawable.
        switch (level) {
            case 1:
                return R.drawable.map_lampblack_1;
            case 2:
                return R.drawable.map_lampblack_2;
            default:
                return R.drawable.map_lampblack_1;
        }
    }

    public static int getLampblackDrawableAlt2(int level) {
        // Same two-way mapping as getLampblackDrawable.
        switch (level) {
            case 1:
                return R.drawable.map_lampblack_1;
            case 2:
                return R.drawable.map_lampblack_2;
            default:
                return R.drawable.map_lampblack_1;
        }
    }

    /**
     * Two-level map marker: 2 gives map_des_middle, and every other value gives map_des_you.
     */
    public static int getMapDesDrawableSimple(int level) {
        if (level == 1) {
            return R.drawable.map_des_you;
        } else if (level == 2) {
            return R.drawable.map_des_middle;
        } else {
            return R.drawable.map_des_you;
        }
    }

    /**
     * Two-level background: 2 gives the level_3 background, and every other value gives level_1.
     */
    public static int getBgPollutantLevelDrawable(int level) {
        if (level == 1) {
            return R.drawable.bg_pollutant_level_1_r5;
        } else if (level == 2) {
            return R.drawable.bg_pollutant_level_3_r5;
        } else {
            return R.drawable.bg_pollutant_level_1_r5;
        }
    }

    /**
     * Water-quality colors keyed by the same "1" to "6" codes, resolving water_level1 to
     * water_level6.
     */
    public static int getWaterLevelColor(Context context, String levelCode) {
        if (context == null) {
            return -1;
        }


        // Calling equals on the literal rather than switching on levelCode lets a null code fall
        // through to water_level1 without throwing.
        if ("1".equals(levelCode)) {
            return context.getResources().getColor(R.color.water_level1);
        } else if ("2".equals(levelCode)) {
            return context.getResources().getColor(R.color.water_level2);
        } else if ("3".equals(levelCode)) {
            return context.getResources().getColor(R.color.water_level3);
        } else if ("4".equals(levelCode)) {
            return context.getResources().getColor(R.color.water_level4);
        } else if ("5".equals(levelCode)) {
            return context.getResources().getColor(R.color.water_level5);
        } else if ("6".equals(levelCode)) {
            return context.getResources().getColor(R.color.water_level6);
        } else {
            return context.getResources().getColor(R.color.water_level1);
        }
    }

    /**
     * Codes "1" to "6" select the marker_v7_p_ drawable of that number, and anything else gives
     * _1. The code must not be null.
     */
    public static int getMarkerPDrawable(String levelCode) {
        switch (levelCode) {
            case "1":
                return R.drawable.marker_v7_p_1;
            case "2":
                return R.drawable.marker_v7_p_2;
            case "3":
                return R.drawable.marker_v7_p_3;
            case "4":
                return R.drawable.marker_v7_p_4;
            case "5":
                return R.drawable.marker_v7_p_5;
            case "6":
                return R.drawable.marker_v7_p_6;
            default:
                return R.drawable.marker_v7_p_1;
        }
    }

    /**
     * Same code scheme for the marker_v7_c_ set.
     */
    public static int getMarkerCDrawable(String levelCode) {
        switch (levelCode) {
            case "1":
                return R.drawable.marker_v7_c_1;
            case "2":
                return R.drawable.marker_v7_c_2;
            case "3":
                return R.drawable.marker_v7_c_3;
            case "4":
                return R.drawable.marker_v7_c_4;
            case "5":
                return R.drawable.marker_v7_c_5;
            case "6":
                return R.drawable.marker_v7_c_6;
            default:
                return R.drawable.marker_v7_c_1;
        }
    }

    /**
     * Same code scheme for the marker_v7_n_ set.
     */
    public static int getMarkerNDrawable(String levelCode) {
        switch (levelCode) {
            case "1":
                return R.drawable.marker_v7_n_1;
            case "2":
                return R.drawable.marker_v7_n_2;
            case "3":
                return R.drawable.marker_v7_n_3;
            case "4":
                return R.drawable.marker_v7_n_4;
            case "5":
                return R.drawable.marker_v7_n_5;
            case "6":
                return R.drawable.marker_v7_n_6;
            default:
                return R.drawable.marker_v7_n_1;
        }
    }

    /**
     * Same code scheme for the marker_v7_b_ set.
     */
    public static int getMarkerBDrawable(String levelCode) {
        switch (levelCode) {
            case "1":
                return R.drawable.marker_v7_b_1;
            case "2":
                return R.drawable.marker_v7_b_2;
            case "3":
                return R.drawable.marker_v7_b_3;
            case "4":
                return R.drawable.marker_v7_b_4;
            case "5":
                return R.drawable.marker_v7_b_5;
            case "6":
                return R.drawable.marker_v7_b_6;
            default:
                return R.drawable.marker_v7_b_1;
        }
    }

    public static int getMapLevelDrawable(String levelCode) {
        // Only two codes are mapped: "2" gives map_level_4, and "1" or anything else gives
        // map_level_1. The code must not be null.
        switch (levelCode) {
            case "1":
                return R.drawable.map_level_1;
            case "2":
                return R.drawable.map_level_4;
            default:
                return R.drawable.map_level_1;
        }
    }


    //根据空气质量等级获取对应图片
    public static int getCityDrawableByCode(String levelCode) {
        // String-code counterpart of getCityDrawable. The six city_ ids must stay in the same band
        // order, and a null code throws NullPointerException.
        switch (levelCode) {
            case "1":
                return R.drawable.city_you;   //优
            case "2":
                return R.drawable.city_liang;     //良
            case "3":
                return R.drawable.city_qing;    //轻度污染
            case "4":
                return R.drawable.city_zhongdu;      //中度污染
            case "5":
                return R.drawable.city_zongdu;  //重度污染
            case "6":
                return R.drawable.city_yanzhong;   //严重污染
            default:
                return R.drawable.city_you;
        }
    }
}
