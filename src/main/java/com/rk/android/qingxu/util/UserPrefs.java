/*
 * Typed accessors over the key-value store inherited from SettingsStore, one key per value. User
 * name, password, nickname, user id, mobile, id card and login sid are passed through
 * CryptoUtil.desEncrypt on write and desDecrypt on read. The remaining values are stored as plain
 * strings, except the User object, which is stored as Gson JSON. Each setter and its getter must
 * use the same key string, or stored data is no longer found.
 */
package com.rk.android.qingxu.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.rk.android.library.BaseApplication;
import com.rk.android.library.setting.SettingsStore;
import com.rk.android.library.util.CryptoUtil;
import com.rk.android.qingxu.entity.User;

import java.util.UUID;

public final class UserPrefs extends SettingsStore {

    public static String getSid() {
        return getString2("sid");
    }

    public static void setSid(String sid) {
        putString("sid", sid);
    }

    public static User getUser() {
        // If the stored JSON string is null or empty, Gson returns null. getUserRole and
        // CurrentUser.getLoginName check for that null.
        return new Gson().fromJson(getString2("user"), User.class);
    }

    public static void setUser(User user) {
        putString("user", new Gson().toJson(user));
    }

    public static String getUserName() {
        // The value is kept in desEncrypt form, so only setUserName should write this key.
        return CryptoUtil.desDecrypt(getString2("user_name"));
    }

    public static void setUserName(String loginNm) {
        putString("user_name", CryptoUtil.desEncrypt(loginNm));
    }

    public static String getPassword() {
        // Same encrypt-on-write, decrypt-on-read pairing as the user name, under its own key.
        return CryptoUtil.desDecrypt(getString2("password"));
    }

    public static void setPassword(String rawPassword) {
        putString("password", CryptoUtil.desEncrypt(rawPassword));
    }

    public static void setEventSources(String sources) {
        putString("eventsources", sources);
    }

    public static String getDeptId() {
        return getString2("deptId");
    }

    public static void setDeptId(String deptId) {
        putString("deptId", deptId);
    }

    public static String getDeptName() {
        return getString2("deptNm");
    }

    public static void setDeptName(String deptName) {
        putString("deptNm", deptName);
    }

    public static String getAppPathTemp() {
        return getString2("app_path_temp");
    }

    public static void setAppPathTemp(String path) {
        putString("app_path_temp", path);
    }

    public static void setCheckUpdateDate(String date) {
        putString("check_update_date", date);
    }

    public static String getMenuIndex() {
        return getString2("menu_index");
    }

    public static void setMenuIndex(String index) {
        putString("menu_index", index);
    }

    public static String getUserTypeCode() {
        return getString2("user_type_code");
    }

    public static void setUserTypeCode(String typeCode) {
        putString("user_type_code", typeCode);
    }

    /**
     * Read through getInt2, while setSelectZd writes the key directly into the "rk_setting"
     * SharedPreferences.
     */
    public static int getSelectZd() {
        return getInt2("select_zd");
    }

    /** The role code (e.g. ADMIN_ZW) of the user that login stored, "" when nobody is logged in. */
    public static String getUserRole() {
        User user = getUser();
        return user == null ? "" : user.getFlag();
    }

    public static String getUserCode() {
        return getString2("user_code");
    }

    public static String getUniqueId() {
        // Generated lazily: the first call with no stored id creates a random UUID and saves it.
        // Later calls return that same id until the store is cleared.
        String id = getString2("unique_id");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            putString("unique_id", id);
        }
        return id;
    }

    public static void setOnlineState(boolean online) {
        // Stored as the string "true" or "false", not as a boolean.
        putString("online_state", String.valueOf(online));
    }

    /**
     * Keeps the source of the task being opened ("2" environment, "1" other).
     */
    public static void setTaskType(String taskType) {
        putString("task_type", taskType);
    }

    public static int getUserType() {
        return getInt2("user_type");
    }

    public static String getUserDeptName() {
        return getString2("user_deptname");
    }

    public static String getNickname() {
        return CryptoUtil.desDecrypt(getString2("nickname"));
    }

    public static void setNickname(String nickname) {
        putString("nickname", CryptoUtil.desEncrypt(nickname));
    }

    public static String getUserId() {
        return CryptoUtil.desDecrypt(getString2("user_id"));
    }

    public static void setUserId(String userId) {
        putString("user_id", CryptoUtil.desEncrypt(userId));
    }

    public static String getMobile() {
        return CryptoUtil.desDecrypt(getString2("mobile"));
    }

    public static void setMobile(String mobile) {
        putString("mobile", CryptoUtil.desEncrypt(mobile));
    }

    public static void setIdCard(String idCard) {
        putString("idCard", CryptoUtil.desEncrypt(idCard));
    }

    public static String getLoginSid() {
        // An empty or null decrypted value is returned as "". PushMessageHandler appends this
        // value to a URL.
        if (TextUtils.isEmpty(CryptoUtil.desDecrypt(getString2("login_sid")))) {
            return "";
        }
        return CryptoUtil.desDecrypt(getString2("login_sid"));
    }

    public static void setLoginSid(String loginSid) {
        putString("login_sid", CryptoUtil.desEncrypt(loginSid));
    }

    public static void setSelectZd(int selectZd) {
        // apply() writes to disk asynchronously and does not report failures.
        SharedPreferences slePreferences = BaseApplication.getInstance()
                .getSharedPreferences("rk_setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = slePreferences.edit();
        editor.putInt("select_zd", selectZd);
        editor.apply();
    }
}
