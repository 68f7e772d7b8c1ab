/*
 * Static helpers around the application context and the current activity: network status, the
 * version of this or another package, and hiding the soft keyboard or showing it after a delay.
 * Each helper returns a fallback or does nothing, instead of throwing, when its input or the
 * system service is missing.
 */
package com.rk.android.library.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.rk.android.library.BaseApplication;

/**
 * Android工具.
 */
public final class AndroidUtil {

    /**
     * 判断网络是否可用.
     */
    public static boolean isNetworkAvailable() {

        boolean result = false;    //返回值
        Context context = BaseApplication.getContext();
        if (context == null) {
            return false;
        }

        //检查网络
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = (manager != null) ? manager.getActiveNetworkInfo() : null;
        // True only when an active network exists and reports both available and connected. A
        // missing application context also gives false.
        if ((networkInfo != null) && networkInfo.isAvailable() && networkInfo.isConnected()) {
            result = true;
        }

        return result;
    }

    /**
     * 版本名称.
     * @param context 上下文.
     * @return String 版本名称.
     */
    public static String getVersionName(Context context) {

        String versionName = null;    //版本名称
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Prefixes "V": version "1.2.0" gives "V1.2.0", while a lookup failure or an empty name
        // gives "V***".
        return "V" + (TextUtils.isEmpty(versionName) ? "***" : versionName);
    }

    /**
     * 获取指定包名应用的版本号.
     * @param apkPackageName 安装包的包名.
     * @return 版本号,获取失败时返回-1.
     */
    public static int getVersionCode(String apkPackageName) {

        // Returns -1 for an empty name, for a package that is not installed, or when no package
        // info comes back.
        if (TextUtils.isEmpty(apkPackageName)) {
            return -1;
        }

        int versionCode = -1;
        PackageManager pm = BaseApplication.getContext().getPackageManager();
        try {

            PackageInfo packageInfo = pm.getPackageInfo(apkPackageName, 0);
            if (packageInfo != null) {
                versionCode = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
            return -1;
        }

        return versionCode;
    }

    /**
     * 隐藏软键盘.
     *
     * @param activity   上下文.
     * @param editInput EditText.
     */
    public static void hideKeyboard(Activity activity, EditText editInput) {

        try {
            if (activity != null && editInput != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Uses the field's window token, so the field must be attached to a window for the
                // keyboard to close. Any exception is swallowed.
                imm.hideSoftInputFromWindow(editInput.getWindowToken(), 0);
            }
        } catch (Exception ignore) {}
    }

    /**
     * 弹出软键盘.
     *
     * @param activity 上下文.
     * @param editText EditText.
     */
    public static void showKeyboardDelayed(Activity activity, View editText) {

        try {
            if (activity != null && editText != null) {

                final ShowKeyboardTask showTask = new ShowKeyboardTask((activity), editText);
                // The Handler binds to the calling thread's Looper, so this must run on a thread
                // that has one, typically the main thread. Otherwise the constructor throws and
                // the exception is ignored.
                Handler handleKeyBoard = new Handler();
                // ShowKeyboardTask runs 300 ms later on that same thread.
                handleKeyBoard.postDelayed(showTask, 300);
            }
        } catch (Exception ignore) {}
    }

    public static int getSdkVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }
}
