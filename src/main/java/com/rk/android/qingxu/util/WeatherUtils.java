/*
 * Maps integer weather codes to drawable resource ids, choosing night art by the current hour, and
 * maps wind codes to Chinese direction names. getWeatherIcon evaluates isNight on the current time
 * and passes the flag to getIconRes or getIconResWithColor. At night, codes 0, 1, 6, 8–11 and
 * 13–17 take night icons. Every other code, and every code by day, goes through the shared day
 * table, where codes outside 0–24 fall back to a default icon. getIconResWithColor repeats that
 * mapping with white icon variants when its color argument equals R.color.white.
 */
package com.rk.android.qingxu.util;

import com.rk.android.qingxu.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 天气工具类（图标）
 */
public class WeatherUtils {
    /**
     * Only static members are used, so the private constructor blocks instances.
     */
    private WeatherUtils() {
    }

    /**
     * 获得对应天气类型的图标
     *
     * @param weatherCode
     * @return
     */
    public static int getWeatherIcon(int weatherCode) {
        // Night is decided from the device clock at call time, so the same code can give a
        // different icon at 18:00 than at 17:59.
        return getIconRes(isNight(System.currentTimeMillis()),weatherCode);
    }

    public static int getWeatherIcon(int weatherCode, int textColor){
        // textColor is compared with the resource id R.color.white, so callers must pass the id,
        // not a resolved color value.
        return getIconResWithColor(isNight(System.currentTimeMillis()),weatherCode,textColor);
    }

    /**
     * 根据传入的时间判断该时间是否是夜间晚上的时间
     * @param timeMillis
     * @return
     */
    public static boolean isNight(long timeMillis){
        // "HH" gives the 24-hour hour in the default time zone.
        SimpleDateFormat f = new SimpleDateFormat("HH");
        String h = f.format(new Date(timeMillis));
        try {
            int hour = Integer.parseInt(h);
            // Both ends are inclusive: 18:00–23:59 and 00:00–06:59 are night, so 06:30 is night
            // and 07:00 is day.
            if(hour>=18||hour<=6){
                return true;
            }else {
                return false;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Reached only if the formatted hour fails to parse, which is treated as day.
        return false;
    }

    /**
     * 根据传入的天气简短预览获取图标资源
     * @param d 是否是夜间
     * @param abbrWeatherCode 天气符号的int值
     * @return 图标资源id
     */
    public static int getIconRes(boolean d,int abbrWeatherCode){
        // Only codes 0, 1, 6, 8–11 and 13–17 return early at night; every other code falls through
        // to the day table.
        if(d){
            if(abbrWeatherCode == 0){
                return R.drawable.ic_nightsunny_big;
            }else if(abbrWeatherCode ==1){
                return R.drawable.ic_nightcloudy_big;
            }else if(abbrWeatherCode==6){
                return R.drawable.ic_nightrain_big;
            }else switch (abbrWeatherCode){
                case 8 :
                case 9 :
                case 10 :
                case 11 :
                    return R.drawable.ic_nightrain_big;
                default:
                    break;
            }
            switch (abbrWeatherCode){
                case 13 :
                case 14 :
                case 15 :
                case 16 :
                case 17 :
                    return R.drawable.ic_nightsnow_big;
                default:
                    break;
            }
        }
        // Several codes share art here: 5, 6 and 9 give heavy rain, 13, 14, 16 and 17 give snow,
        // and 18–21 give sandstorm.
        switch (abbrWeatherCode) {
            case 0 :
                return R.drawable.ic_sunny_big;
            case 1 :
                return R.drawable.ic_cloudy_big;
            case 2:
                return R.drawable.ic_overcast_big;
            case 3:
                return R.drawable.tornado_day_night;
            case 4:
                return R.drawable.hurricane_day_night;
            case 5:
            case 6 :
                return R.drawable.ic_heavyrain_big;
            case 7:
                return R.drawable.ic_thundeshower_big;
            case 8:
                return R.drawable.ic_shower_big;
            case 9 :
                return R.drawable.ic_heavyrain_big;
            case 10:
                return R.drawable.ic_moderraterain_big;
            case 11:
                return R.drawable.ic_lightrain_big;
            case 12:
                return R.drawable.ic_sleet_big;
            case 13:
                return R.drawable.ic_snow_big;
            case 14:
                return R.drawable.ic_snow_big;
            case 15:
                return R.drawable.ic_heavysnow_big;
            case 16:
                return R.drawable.ic_snow_big;
            case 17:
                return R.drawable.ic_snow_big;
            case 18:
            case 19:
            case 20:
            case 21:
                return R.drawable.ic_sandstorm_big;
            case 22:
                return R.drawable.freezing_rain_day_night;
            case 23:
                return R.drawable.ic_dust_big;
            case 24:
                return R.drawable.ic_haze_big;
            default:
                break;
        }
        // Codes outside 0–24, including negatives, get the default icon.
        return R.drawable.ic_default_big;
    }


    public static int getIconResWithColor(boolean d,int abbrWeatherCode,int textColor){
        // Exact int match with the resource id; any other value, including a resolved color, takes
        // the non-white branch.
        if(textColor == R.color.white){
            // Same night rule as getIconRes, with white variants.
            if(d){
                if(abbrWeatherCode == 0){
                    return R.drawable.ic_nightsunny_big_white;
                }else if(abbrWeatherCode ==1){
                    return R.drawable.ic_nightcloudy_big_white;
                }else if(abbrWeatherCode==6){
                    return R.drawable.ic_nightrain_big_white;
                }else switch (abbrWeatherCode){
                    case 8 :
                    case 9 :
                    case 10 :
                    case 11 :
                        return R.drawable.ic_nightrain_big_white;
                    default:
                        break;
                }
                switch (abbrWeatherCode){
                    case 13 :
                    case 14 :
                    case 15 :
                    case 16 :
                    case 17 :
                        return R.drawable.ic_nightsnow_big_white;
                    default:
                        break;
                }
            }
            // Same day mapping as getIconRes, each id swapped for its white variant.
            switch (abbrWeatherCode) {
                case 0 :
                    return R.drawable.ic_sunny_big_white;
                case 1 :
                    return R.drawable.ic_cloudy_big_white;
                case 2:
                    return R.drawable.ic_overcast_big_white;
                case 3:
                    return R.drawable.tornado_day_night_white;
                case 4:
                    return R.drawable.hurricane_day_night_white;
                case 5:
                case 6 :
                    return R.drawable.ic_heavyrain_big_white;
                case 7:
                    return R.drawable.ic_thundeshower_big_white;
                case 8:
                    return R.drawable.ic_shower_big_white;
                case 9 :
                    return R.drawable.ic_heavyrain_big_white;
                case 10:
                    return R.drawable.ic_moderraterain_big_white;
                case 11:
                    return R.drawable.ic_lightrain_big_white;
                case 12:
                    return R.drawable.ic_sleet_big_white;
                case 13:
                    return R.drawable.ic_snow_big_white;
                case 14:
                    return R.drawable.ic_snow_big_white;
                case 15:
                    return R.drawable.ic_heavysnow_big_white;
                case 16:
                    return R.drawable.ic_snow_big_white;
                case 17:
                    return R.drawable.ic_snow_big_white;
                case 18:
                case 19:
                case 20:
                case 21:
                    return R.drawable.ic_sandstorm_big_white;
                case 22:
                    return R.drawable.freezing_rain_day_night_white;
                case 23:
                    return R.drawable.ic_dust_big_white;
                case 24:
                    return R.drawable.ic_haze_big_white;
                default:
                    break;
            }
            // White default for codes outside 0–24.
            return R.drawable.ic_default_big_white;
        }else {
            // This branch returns exactly what getIconRes returns for the same flag and code.
            if(d){
                if(abbrWeatherCode == 0){
                    return R.drawable.ic_nightsunny_big;
                }else if(abbrWeatherCode ==1){
                    return R.drawable.ic_nightcloudy_big;
                }else if(abbrWeatherCode==6){
                    return R.drawable.ic_nightrain_big;
                }else switch (abbrWeatherCode){
                    case 8 :
                    case 9 :
                    case 10 :
                    case 11 :
                        return R.drawable.ic_nightrain_big;
                    default:
                        break;
                }
                switch (abbrWeatherCode){
                    case 13 :
                    case 14 :
                    case 15 :
                    case 16 :
                    case 17 :
                        return R.drawable.ic_nightsnow_big;
                    default:
                        break;
                }
            }
            switch (abbrWeatherCode) {
                case 0 :
                    return R.drawable.ic_sunny_big;
                case 1 :
                    return R.drawable.ic_cloudy_big;
                case 2:
                    return R.drawable.ic_overcast_big;
                case 3:
                    return R.drawable.tornado_day_night;
                case 4:
                    return R.drawable.hurricane_day_night;
                case 5:
                case 6 :
                    return R.drawable.ic_heavyrain_big;
                case 7:
                    return R.drawable.ic_thundeshower_big;
                case 8:
                    return R.drawable.ic_shower_big;
                case 9 :
                    return R.drawable.ic_heavyrain_big;
                case 10:
                    return R.drawable.ic_moderraterain_big;
                case 11:
                    return R.drawable.ic_lightrain_big;
                case 12:
                    return R.drawable.ic_sleet_big;
                case 13:
                    return R.drawable.ic_snow_big;
                case 14:
                    return R.drawable.ic_snow_big;
                case 15:
                    return R.drawable.ic_heavysnow_big;
                case 16:
                    return R.drawable.ic_snow_big;
                case 17:
                    return R.drawable.ic_snow_big;
                case 18:
                case 19:
                case 20:
                case 21:
                    return R.drawable.ic_sandstorm_big;
                case 22:
                    return R.drawable.freezing_rain_day_night;
                case 23:
                    return R.drawable.ic_dust_big;
                case 24:
                    return R.drawable.ic_haze_big;
                default:
                    break;
            }
            return R.drawable.ic_default_big;
        }
    }

    /**
     * 根据风向代码转换为中文风向。
     * 未知的风向代码返回无持续风向
     * @param abbrWind
     */
    public static String getWindDirection(int abbrWind){

        // Only odd codes from 1 to 15 map, clockwise in steps of two: 1 north, 3 northeast, up to
        // 15 northwest. Even codes and all other values return the no-steady-direction text.
        return abbrWind == 1?"北风":abbrWind==3?"东北风":
                abbrWind ==5?"东风" :abbrWind==7?"东南风":abbrWind==9?"南风":
                        abbrWind==11?"西南风":abbrWind==13?"西风":
                                abbrWind==15?"西北风":"无持续风向";
    }
}
