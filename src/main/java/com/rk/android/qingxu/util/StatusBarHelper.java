/*
 * Makes an activity's status bar transparent and, on request, switches its icons to dark.
 * setStatusBarDarkMode always calls setTransparentStatusBar first, then picks a dark-icon route.
 * On API 23+ it uses the platform light-status-bar flag. On older releases it uses vendor
 * reflection when RomUtils.isMiui or isMeizu holds, and otherwise tints the bar light grey.
 * applyVendorDarkMode's int selects the route: 0 and 1 reflect into vendor window fields, 3 uses
 * the platform flag, and any other value does nothing.
 */
package com.rk.android.qingxu.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.rk.android.library.util.StatusBarTinter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class StatusBarHelper {


    /**
     * 设置状态栏全透明
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static void setTransparentStatusBar(Activity activity) {

        // On API 21+ the translucent flag is cleared and the window draws its own bar background,
        // which is then set to transparent. The layout flags let content extend under the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = activity.getWindow();
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 设置状态栏状态
     * <p>
     * Makes the status bar transparent, then optionally sets dark mode.
     *
     * @param activity This activity.
     * @param isDarkMode True to use dark mode, otherwise only the transparent status bar is set.
     */
    public static void setStatusBarDarkMode(Activity activity, boolean isDarkMode) {
        setTransparentStatusBar(activity);
        if (!isDarkMode) {
            return;
        }
        // From API 23 the platform flag is used even on vendor ROMs, so the vendor checks run only
        // on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            applyVendorDarkMode(activity, 3);
        } else {
            // isMiui is checked before isMeizu, so a device matching both takes the first route.
            if (RomUtils.isMiui()) {
                applyVendorDarkMode(activity, 0);
            } else if (RomUtils.isMeizu()) {
                applyVendorDarkMode(activity, 1);
            } else {
                // With no dark-icon route available, the bar background is made light grey
                // instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    activity.getWindow().setStatusBarColor(Color.LTGRAY);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // Re-applies the transparent setup, then StatusBarTinter colours the status
                    // bar area light grey.
                    setTransparentStatusBar(activity);
                    StatusBarTinter statusBarTinter = new StatusBarTinter(activity);
                    statusBarTinter.enableStatusBarTint();
                    statusBarTinter.setStatusBarTintColor(Color.LTGRAY);
                }
            }
        }
    }

    /**
     * 在状态栏显示黑色字符图标
     * <p>
     * Vendor definition.
     *
     * @param activity This activity.
     * @param vendor Vendor.
     */
    private static void applyVendorDarkMode(Activity activity, int vendor) {
        switch (vendor) {
            case 0:
                try {
                    Window window = activity.getWindow();
                    // Reads EXTRA_FLAG_STATUS_BAR_DARK_MODE from the vendor LayoutParams class and
                    // passes it as both value and mask to setExtraFlags, which turns that flag on.
                    // A missing class, field or method is logged and ignored.
                    Class clazz = activity.getWindow().getClass();
                    Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
                    Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
                break;
            case 1:
                try {
                    Window window = activity.getWindow();
                    // ORs the vendor dark-icon bit into the hidden meizuFlags field of the window
                    // attributes. setAttributes then reapplies them so the change takes effect.
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    Field darkFlag = WindowManager.LayoutParams.class
                            .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                    Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                    darkFlag.setAccessible(true);
                    meizuFlags.setAccessible(true);
                    int bit = darkFlag.getInt(null);
                    int value = meizuFlags.getInt(layoutParams);
                    value |= bit;
                    meizuFlags.setInt(layoutParams, value);
                    window.setAttributes(layoutParams);
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
                break;
            case 3:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The flags are set rather than added, so the resulting visibility is exactly
                    // LIGHT_STATUS_BAR plus LAYOUT_FULLSCREEN. The LAYOUT_STABLE set in
                    // setTransparentStatusBar is not kept.
                    int newUI = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    newUI |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    activity.getWindow().getDecorView().setSystemUiVisibility(newUI);
                }
                break;
            default:
                break;
        }
    }

}
