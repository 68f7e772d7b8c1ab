/*
 * Maps air-quality levels to colors, drawables and short labels. Level lookups take either an int
 * level or a string code from 1 to 6, and any value outside that range falls back to the level-1
 * resource, apart from the -1 returned for a null context. The AQI-based methods first place a raw
 * AQI value into one of six bands with upper bounds 35, 75, 115, 150 and 250. The methods share no
 * state, so they can be called in any order.
 */
package com.rk.android.qingxu.util;

import android.content.Context;

import com.rk.android.qingxu.R;

/**
 * 空气级别相关工具类
 */
public final class AirLevelUtil {

    /**
     * 根据空气级别获取颜色
     * @param level "1"：优 "2"：良 "3"：轻度 "4"：中度 "5"：重度 "6"：严重
     */
    public static int getColorByLevel(Context context, int level) {
        // The -1 returned here is the same int as opaque white (0xFFFFFFFF) as a color value.
        if (context == null) {
            return -1;
        }
        if (level == 1) {
            return context.getResources().getColor(R.color.zd_you);
        } else if (level == 2) {
            return context.getResources().getColor(R.color.zd_liang);
        } else if (level == 3) {
            return context.getResources().getColor(R.color.zd_qing);
        } else if (level == 4) {
            return context.getResources().getColor(R.color.zd_zhong);
        } else if (level == 5) {
            return context.getResources().getColor(R.color.zd_zong);
        } else if (level == 6) {
            return context.getResources().getColor(R.color.zd_yan);
        } else {
            // Levels outside 1 to 6, including 0 and negatives, get the level-1 color.
            return context.getResources().getColor(R.color.zd_you);
        }
    }

    /**
     * 根据空气级别获取颜色
     * @param levelCode "1"：优 "2"：良 "3"：轻度 "4"：中度 "5"：重度 "6"：严重
     */
    public static int getColorByLevelCode(Context context, String levelCode) {
        if (context == null) {
            return -1;
        }

        // Switching on a String calls hashCode, so a null levelCode throws NullPointerException
        // instead of reaching default. Codes must match exactly, so "01" or " 1" fall to the
        // default.
        switch (levelCode) {
            case "1":
                return context.getResources().getColor(R.color.zd_you);
            case "2":
                return context.getResources().getColor(R.color.zd_liang);
            case "3":
                return context.getResources().getColor(R.color.zd_qing);
            case "4":
                return context.getResources().getColor(R.color.zd_zhong);
            case "5":
                return context.getResources().getColor(R.color.zd_zong);
            case "6":
                return context.getResources().getColor(R.color.zd_yan);
            default:
                return context.getResources().getColor(R.color.zd_you);
        }
    }

    /**
     * 根据空气级别获取指示图标
     * @param levelCode "1"：优 "2"：良 "3"：轻度 "4"：中度 "5"：重度 "6"：严重
     */
    public static int getIndicatorDrawable(String levelCode)
    {
        // Uses the same code table as getColorByLevelCode, with the same null and exact-match
        // behavior; an unknown code yields the level-1 icon.
        switch (levelCode) {
            case "1":
                return R.drawable.you;
            case "2":
                return R.drawable.liang;
            case "3":
                return R.drawable.qing;
            case "4":
                return R.drawable.zhong;
            case "5":
                return R.drawable.zong;
            case "6":
                return R.drawable.yan;
            default:
                return R.drawable.you;
        }
    }

    /**
     * 根据空气级别获取蓝色的标牌图标
     * @param levelCode "1"：优 "2"：良 "3"：轻度 "4"：中度 "5"：重度 "6"：严重
     */
    public static int getMarkerBlueDrawable(String levelCode)
    {
        // The b, n, p and c marker families all follow the same 1 to 6 table and level-1 default,
        // differing only in which drawable set they return.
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

    /**
     * 根据空气级别获取普通的标牌图标
     * @param levelCode "1"：优 "2"：良 "3"：轻度 "4"：中度 "5"：重度 "6"：严重
     */
    public static int getMarkerNormalDrawable(String levelCode)
    {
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
     * 根据空气级别获取紫色的标牌图标
     * @param levelCode "1"：优 "2"：良 "3"：轻度 "4"：中度 "5"：重度 "6"：严重
     */
    public static int getMarkerPurpleDrawable(String levelCode)
    {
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
     * 根据空气级别获取标牌图标
     * @param levelCode "1"：优 "2"：良 "3"：轻度 "4"：中度 "5"：重度 "6"：严重
     */
    public static int getMarkerCyanDrawable(String levelCode)
    {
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
     * 根据空气级别获取气泡图标
     * @param levelCode "1"：优 "2"：良 "3"：轻度 "4"：中度 "5"：重度 "6"：严重
     */
    public static int getValueTipDrawable(String levelCode)
    {
        // Bubble icons follow the same table; any unknown code gets value_tip1.
        switch (levelCode) {
            case "1":
                return R.drawable.value_tip1;
            case "2":
                return R.drawable.value_tip2;
            case "3":
                return R.drawable.value_tip3;
            case "4":
                return R.drawable.value_tip4;
            case "5":
                return R.drawable.value_tip5;
            case "6":
                return R.drawable.value_tip6;
            default:
                return R.drawable.value_tip1;
        }
    }

    /**
     * 根据空气级别获取图片标牌
     * @param levelCode "1"：优 "2"：良 "3"：轻度 "4"：中度 "5"：重度 "6"：严重
     */
    public static int getMapDescDrawable(String levelCode) {
        // String-code counterpart of getMapDescDrawableByLevel; the two must be kept in step when
        // a level's drawable changes.
        switch (levelCode) {
            case "1":
                return R.drawable.map_des_you;
            case "2":
                return R.drawable.map_des_liang;
            case "3":
                return R.drawable.map_des_qingdu;
            case "4":
                return R.drawable.map_des_middle;
            case "5":
                return R.drawable.map_des_zhongdu;
            case "6":
                return R.drawable.map_des_yanzhong;
            default:
                return R.drawable.map_des_you;
        }
    }

    /**
     * 根据空气级别获取颜色
     * @param level AQI等级
     */
    public static int getSimpleColorByLevel(Context context, int level) {
        if (context == null) {
            return -1;
        }
        // Only two levels are told apart here. Level 2 takes the zd_zhong color, which
        // getColorByLevel uses for level 4, and every other value, including 3 to 6, gets zd_you.
        if (level == 1) {
            return context.getResources().getColor(R.color.zd_you);
        } else if (level == 2) {
            return context.getResources().getColor(R.color.zd_zhong);
        } else {
            return context.getResources().getColor(R.color.zd_you);
        }
    }

    /**
     * 根据空气级别获取图片标牌
     * @param level AQI等级
     */
    public static int getMapDescDrawableByLevel(int level) {
        // Int counterpart of getMapDescDrawable: level 3 gives map_des_qingdu, 4 gives
        // map_des_middle, and anything outside 1 to 6 gives map_des_you.
        if (level == 1) {
            return R.drawable.map_des_you;
        } else if (level == 2) {
            return R.drawable.map_des_liang;
        } else if (level == 3) {
            return R.drawable.map_des_qingdu;
        } else if (level == 4) {
            return R.drawable.map_des_middle;
        } else if (level == 5) {
            return R.drawable.map_des_zhongdu;
        } else if (level == 6) {
            return R.drawable.map_des_yanzhong;
        } else {
            return R.drawable.map_des_you;
        }
    }

    /**
     * 根据空气级别获取按钮背景
     * @param level AQI等级
     */
    public static int getBtnDrawableByLevel(int level) {
        // Level n here gives the same drawable as AQI band n in getBtnDrawableByAqi; for example,
        // level 3 and aqi 100 both give btn_qing.
        if (level == 1) {
            return R.drawable.btn_you;
        } else if (level == 2) {
            return R.drawable.btn_liang;
        } else if (level == 3) {
            return R.drawable.btn_qing;
        } else if (level == 4) {
            return R.drawable.btn_zhong;
        } else if (level == 5) {
            return R.drawable.btn_zong;
        } else if (level == 6) {
            return R.drawable.btn_yan;
        } else {
            return R.drawable.btn_you;
        }
    }

    /**
     * Same level table as getBtnDrawableByLevel, drawn from the new_btn_ drawable set.
     */
    public static int getNewBtnDrawableByLevel(int level) {
        if (level == 1) {
            return R.drawable.new_btn_you;
        } else if (level == 2) {
            return R.drawable.new_btn_liang;
        } else if (level == 3) {
            return R.drawable.new_btn_qing;
        } else if (level == 4) {
            return R.drawable.new_btn_zhong;
        } else if (level == 5) {
            return R.drawable.new_btn_zong;
        } else if (level == 6) {
            return R.drawable.new_btn_yan;
        } else {
            return R.drawable.new_btn_you;
        }
    }

    /**
     * 根据AQI值获取按钮背景
     * @param aqi aqi
     */
    public static int getBtnDrawableByAqi(int aqi) {
        // Each band includes its upper bound, so 35 is in the first band and 36 in the second. For
        // example, aqi 80 satisfies 75 < 80 <= 115 and gets btn_qing. Zero and negative values
        // land in the first band here, unlike in getAqiLevelText.
        if (aqi <= 35) {
            return R.drawable.btn_you;
        } else if (35 < aqi && aqi <= 75) {
            return R.drawable.btn_liang;
        } else if (75 < aqi && aqi <= 115) {
            return R.drawable.btn_qing;
        } else if (115 < aqi && aqi <= 150) {
            return R.drawable.btn_zhong;
        } else if (150 < aqi && aqi <= 250) {
            return R.drawable.btn_zong;
        } else if (aqi > 250) {
            return R.drawable.btn_yan;
        } else {
            return R.drawable.btn_you;
        }
    }

    /**
     * 根据AQI值获取等级字符串
     * @param aqi aqi
     */
    public static String getAqiLevelText(int aqi) {
        // Non-positive AQI returns "NA". The other bands match getBtnDrawableByAqi, so aqi 150 is
        // in the fourth band and 151 in the fifth.
        if (aqi <= 0) {
            return "NA";
        } else if (0 < aqi && aqi <= 35) {
            return "优";
        } else if (35 < aqi && aqi <= 75) {
            return "良";
        } else if (75 < aqi && aqi <= 115) {
            return "轻";
        } else if (115 < aqi && aqi <= 150) {
            return "中";
        } else if (150 < aqi && aqi <= 250) {
            return "重";
        } else if (aqi > 250) {
            return "严";
        } else {
            return "优";
        }
    }

    /**
     * 根据污染物/AQI级别获取背景（1优 2良 3轻度 4中度 5重度 6严重，其他按优）
     */
    public static int getLevelBackground(int level) {
        // Level 1 has no case of its own: it and every unlisted value, such as 0 or 7, share the
        // default level-1 background.
        switch (level) {
            case 2:
                return R.drawable.bg_pollutant_level_2_r5;
            case 3:
                return R.drawable.bg_pollutant_level_3_r5;
            case 4:
                return R.drawable.bg_pollutant_level_4_r5;
            case 5:
                return R.drawable.bg_pollutant_level_5_r5;
            case 6:
                return R.drawable.bg_pollutant_level_6_r5;
            default:
                return R.drawable.bg_pollutant_level_1_r5;
        }
    }

    /**
     * 级别代码（"1"-"6"）的背景，非数字按优
     */
    public static int getLevelBgRes(String levelCode) {
        try {
            // String codes reuse the int table above. parseInt accepts a sign, so "+3" maps to
            // level 3, and "10" parses but falls to the default. Null, empty or space-padded codes
            // throw NumberFormatException and take the level-1 background.
            return getLevelBackground(Integer.parseInt(levelCode));
        } catch (NumberFormatException e) {
            return getLevelBackground(1);
        }
    }
}
