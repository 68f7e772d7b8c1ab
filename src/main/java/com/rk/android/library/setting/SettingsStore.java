/*
 * Persists a few string settings in the private preferences file "rk_setting", passing each value
 * through CryptoUtil's DES helpers so the file holds uppercase hex ciphertext. Setters encrypt and
 * then write; getters read and then decrypt, so a missing key or an undecryptable value comes back
 * as null.
 */
package com.rk.android.library.setting;

import android.content.Context;
import android.content.SharedPreferences;

import com.rk.android.library.BaseApplication;
import com.rk.android.library.util.CryptoUtil;

/**
 * 设置数据.
 */
public class SettingsStore {

	public static String getChannelId() {
        return CryptoUtil.desDecrypt(SettingsStore.getString2("channel_id"));
	}

	/**
	 * An empty or null channel encrypts to null, and writing null makes the editor remove the key.
	 */
	public static void setChannelId(String channel) {
        SettingsStore.putString("channel_id", CryptoUtil.desEncrypt(channel));
	}

	public static String getPushContent() {
		return CryptoUtil.desDecrypt(SettingsStore.getString2("push_content"));
	}

	public static void setPushContent(String content) {
		SettingsStore.putString("push_content", CryptoUtil.desEncrypt(content));
	}
	
	protected static void putString(String key, String value) {

		SharedPreferences preferences = BaseApplication.getContext().getSharedPreferences("rk_setting", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// apply updates the in-memory preferences at once and writes to disk in the background.
		editor.putString(key, value);

		//提交修改
		editor.apply();
	}

	protected static String getString2(String key) {

		SharedPreferences preferences = BaseApplication.getContext().getSharedPreferences("rk_setting", Context.MODE_PRIVATE);
		return preferences.getString(key, null);
	}

	/**
	 * Returns 0 for a missing key.
	 */
	protected static int getInt2(String key) {

		SharedPreferences preferences = BaseApplication.getContext().getSharedPreferences("rk_setting", Context.MODE_PRIVATE);
		return preferences.getInt(key, 0);
	}
}
