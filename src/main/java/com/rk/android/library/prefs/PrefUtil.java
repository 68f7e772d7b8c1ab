/*
 * Keeps a few app settings in the private SharedPreferences file rk_setting, opened through
 * BaseApplication.getInstance() on every call. Public accessors for channel id, device IP and push
 * content run values through CryptoUtil.desEncrypt before storing and CryptoUtil.desDecrypt after
 * reading, while the sync time is stored as a plain long. Protected typed helpers read with a
 * fixed default for missing keys and write one key per editor with apply(), which updates memory
 * at once and writes to disk in the background.
 */
package com.rk.android.library.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.rk.android.library.BaseApplication;
import com.rk.android.library.util.CryptoUtil;

public class PrefUtil {

    private static final String prefsName = "rk_setting";

    private static final String deviceIpKey = "device_ip";

    private static final String syncDataTimeKey = "sync_data_time";

    private static final String channelIdKey = "channel_id";

    private static final String pushContentKey = "push_content";

    public static void setSyncDataTime(long syncDataTime) {
        putLong(syncDataTimeKey, syncDataTime);
    }

    /**
     * Reads the raw stored string, null when nothing was set or after clear(), and decrypts it;
     * the value must have been written by setChannelId so the encrypt and decrypt calls match.
     */
    public static String getChannelId() {
        String channelId = getString2(channelIdKey);
        //解密
        return CryptoUtil.desDecrypt(channelId);
    }

    /**
     * Removes every key in rk_setting, not only those named here; afterwards getSyncDataTime
     * returns 0.
     */
    public static void clear() {
        SharedPreferences sp = BaseApplication.getInstance()
                .getSharedPreferences(prefsName,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.apply();
    }
    /**
     * 获取设备IP
     */
    public static String getDeviceIp() {
        String deviceIp = getString2(deviceIpKey);
        //解密
        deviceIp = CryptoUtil.desDecrypt(deviceIp);
        // TextUtils.isEmpty covers both null and "", so a missing or empty decrypted value yields
        // 127.0.0.1.
        if (TextUtils.isEmpty(deviceIp))
            deviceIp = "127.0.0.1";
        return deviceIp;
    }

    protected static String getString2(String key) {
        SharedPreferences sp = BaseApplication.getInstance()
                .getSharedPreferences(prefsName,Context.MODE_PRIVATE);
        return sp.getString(key, null);
    }

    protected static double getDouble(String key){
        SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences(prefsName,Context.MODE_PRIVATE);
        // putDouble stores the number as text, e.g. 2.5 becomes "2.5", which parseDouble turns
        // back into 2.5; a missing or empty entry returns 0 without parsing.
        if ( TextUtils.isEmpty(sp.getString(key, null)) )
            return 0;
        return Double.parseDouble(sp.getString(key, null));
    }

    /**
     * Missing keys give 0 here, and likewise 0, 0f and false in the long, float and boolean
     * readers below.
     */
    protected static int getInt2(String key) {
        SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences(prefsName,Context.MODE_PRIVATE);
        return sp.getInt(key, 0);
    }

    protected static long getLong2(String key) {
        SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences(prefsName,Context.MODE_PRIVATE);
        return sp.getLong(key, 0);
    }

    protected static float getFloat2(String key) {
        SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences(prefsName,Context.MODE_PRIVATE);
        return sp.getFloat(key, 0f);
    }

    protected static boolean getBoolean2(String key) {
        SharedPreferences sp = BaseApplication.getInstance()
                .getSharedPreferences(prefsName,Context.MODE_PRIVATE);
        return sp.getBoolean(key, false);
    }

    /**
     * Each writer opens its own editor for one key, so a caller setting several keys triggers
     * several separate asynchronous writes.
     */
    protected static void putString(String key, String val) {
        SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences(prefsName,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(key, val);
        edit.apply();
    }

    protected static void putInt(String key, int val) {
        SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences(prefsName,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt(key, val);
        edit.apply();
    }

    protected static void putBoolean(String key, boolean val) {
        SharedPreferences sp = BaseApplication.getInstance()
                .getSharedPreferences(prefsName,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(key, val);
        edit.apply();
    }

    protected static void putLong(String key, long val) {
        SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences(prefsName,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putLong(key, val);
        edit.apply();
    }

    protected static void putFloat(String key, float val) {
        SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences(prefsName,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putFloat(key, val);
        edit.apply();
    }

    protected static void putDouble(String key, double val) {
        SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences(prefsName,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // SharedPreferences has no double type, so the value is kept as a string and only
        // getDouble reads it back.
        edit.putString(key, val + "");
        edit.apply();
    }

    public static void setChannelId(String channelId) {
        //加密
        channelId = CryptoUtil.desEncrypt(channelId);
        putString(channelIdKey, channelId);
    }

    /**
     * @param deviceIp 设备的IP地址
     */
    public static void setDeviceIp(String deviceIp) {
        //加密
        deviceIp = CryptoUtil.desEncrypt(deviceIp);
        putString(deviceIpKey, deviceIp);
    }

    /**
     * 获取推送内容
     */
    public static String getPushContent() {
        String pushContent = getString2(pushContentKey);
        //解密
        return CryptoUtil.desDecrypt(pushContent);
    }

    /**
     * 设置推送内容
     * @param pushContent 推送内容
     */
    public static void setPushContent(String pushContent) {
        //加密
        pushContent = CryptoUtil.desEncrypt(pushContent);
        putString(pushContentKey, pushContent);
    }

    /**
     * Returns 0 until setSyncDataTime has stored a value.
     */
    public static long getSyncDataTime() {
        return getLong2(syncDataTimeKey);
    }
}
