/*
 * Holds app-wide codes and shared values as public statics. The code, type and level strings are
 * plain mutable fields, as are the cached city, the cached district and the enabled flag, so any
 * class can read or overwrite them. The two URL prefixes are built when the class is initialized
 * by decrypting configuration entries, and callers append a code or id to the end.
 */
package com.rk.android.qingxu.util;

import com.rk.android.library.AppConfig;
import com.rk.android.library.util.CryptoUtil;
import com.rk.android.library.util.EmptyHolder;

/**
 * App常量
 */

public final class AppConstants extends EmptyHolder {

    public static String CODE_21 = "21";
    public static String CODE_22 = "22";
    public static String CODE_23 = "23";
    public static String CODE_24 = "24";
    public static String CODE_25 = "25";
    public static String CODE_0 = "0";
    public static String CODE_1 = "1";
    public static String CODE_2 = "2";
    public static String CODE_3 = "3";
    public static String CODE_4 = "4";

    public static String cachedCity = "";
    public static String cachedDistrict = "";
    public static boolean enabled = true;

    public static String TYPE_1 = "1";
    public static String TYPE_2 = "2";
    public static String LEVEL_1 = "1";
    public static String LEVEL_2 = "2";
    public static String LEVEL_3 = "3";
    public static String LEVEL_4 = "4";
    public static String LEVEL_41 = "41";
    public static String TYPE_5 = "5";
    public static String TYPE_6 = "6";
    public static String TYPE_7 = "7";
    public static String TYPE_8 = "8";
    public static String TYPE_10 = "10";
    public static String TYPE_11 = "11";
    public static String TYPE_12 = "12";
    public static String TYPE_13 = "13";
    public static String TYPE_14 = "14";
    public static String TYPE_16 = "16";
    public static String TYPE_17 = "17";
    public static String TYPE_18 = "18";
    public static String TYPE_19 = "19";
    public static String TYPE_20 = "20";

    /**
     * Class initialization runs these decryptions, so touching any field of this class requires
     * AppConfig to supply the values first. An exception thrown here surfaces as an initialization
     * error for the whole class.
     */
    public static final String MONITOR_URL = "http://" + CryptoUtil.desDecrypt(AppConfig.getConfigValue("other_ip")) + "monitor/monitor0160.action?code=";
    public static final String NOTICE_URL = "http://" + CryptoUtil.desDecrypt(AppConfig.getConfigValue("check_update_ip")) + ":" + CryptoUtil.desDecrypt(AppConfig.getConfigValue("news_port")) + "/pm25admin/sys/sysNotice/ueditor.sv?sign=LifMessage&id=";
}
