/*
 * Sets the status bar colour and requests dark status bar icons across Android releases and two
 * vendor ROMs. setStatusBarDarkMode is the entry point. It first makes the bar transparent or
 * translucent, then picks one dark-icon route in order: the API 23 light flag, the MIUI extra
 * flag, the Flyme flag, or a light gray bar. The vendor routes use reflection and print and
 * swallow every exception, so on devices without those fields they change nothing. No state is
 * held; each call acts on the given activity's window.
 */
package com.rk.android.qingxu.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.rk.android.library.util.StatusBarTinter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {
    /**
     * API 21+ colours the bar directly; API 19–20 turns on translucency and lays a StatusBarTinter
     * tint view behind the bar; below 19 nothing happens.
     */
    public static void setStatusBarBackgroundColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            window.setStatusBarColor(color);
        } else if (Build.VERSION.SDK_INT >= 19) {
            StatusBarUtils.setTranslucentStatus(activity);
            StatusBarTinter statusBarHelper = new StatusBarTinter(activity);
            statusBarHelper.enableStatusBarTint();
            statusBarHelper.setStatusBarTintColor(color);
        }
    }

    /**
     * Style codes switched on in applyDarkModeStyle; 2 has no case, and it or any other value
     * reaches the default and does nothing.
     */
    public static final int MIUI_STYLE = 0;

    public static final int FLYME_STYLE = 1;

    public static final int ANDROID_M_STYLE = 3;

    @Retention(RetentionPolicy.SOURCE)
    @interface StatusBarMarker {
    }

    /**
     * On API 21+ content is laid out under the bar and the bar made transparent;
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect.
     */
    @TargetApi(19)
    public static void setTranslucentStatus(Activity activity) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static void setMiuiDarkMode(Activity activity, boolean isFontColorDark) {
        try {
            Window window = activity.getWindow();
            Class<?> clazz = activity.getWindow().getClass();
            Class<?> layoutParams = Class
                    .forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams
                    .getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method method = clazz.getMethod("setExtraFlags", int.class,
                    int.class);
            // setExtraFlags takes a value and a mask: passing the flag as both sets the bit, while
            // passing 0 with the flag as mask clears it.
            if (isFontColorDark) {
                method.invoke(window, darkModeFlag, darkModeFlag);
            } else {
                method.invoke(window, 0, darkModeFlag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void setLightStatusBarFlag(Activity activity) {
        // Replaces the decor view's whole visibility word, so the LAYOUT_STABLE bit set by
        // setTranslucentStatus is dropped here.
        if (Build.VERSION.SDK_INT >= 23) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }


    public static void setStatusBarDarkMode(Activity activity, boolean isFontColorDark) {
        setTranslucentStatus(activity);
        if (isFontColorDark) {
            if (Build.VERSION.SDK_INT >= 23) {
                applyDarkModeStyle(activity, ANDROID_M_STYLE);
            } else if (RomUtils.isMiui()) {
                applyDarkModeStyle(activity, MIUI_STYLE);
            } else if (RomUtils.isMeizu()) {
                applyDarkModeStyle(activity, FLYME_STYLE);
            } else {
                // Reached only below API 23, so this paints over the transparent colour that
                // setTranslucentStatus just set.
                setStatusBarBackgroundColor(activity, Color.LTGRAY);
            }
        }
    }

    public static void applyDarkModeStyle(Activity activity, @StatusBarUtils.StatusBarMarker int marker) {
        switch (marker) {
            case MIUI_STYLE: {
                StatusBarUtils.setMiuiDarkMode(activity, true);
                break;
            }
            case FLYME_STYLE: {
                StatusBarUtils.setFlymeDarkMode(activity, true);
                break;
            }
            case ANDROID_M_STYLE: {
                StatusBarUtils.setLightStatusBarFlag(activity);
                break;
            }
            default:
                break;
        }
    }

    public static void setFlymeDarkMode(Activity activity, boolean value) {
        try {
            int dark;
            int currentFlags;
            Window window = activity.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The field is static, so getInt ignores the object and null is accepted.
            int bit = darkFlag.getInt(null);
            currentFlags = meizuFlags.getInt(params);
            if (value) {
                dark = bit | currentFlags;
            }
            else {
                // bit ^ 0xFFFFFFFF equals ~bit, so only that bit is cleared: with bit 0x200 and
                // currentFlags 0x201 the result is 0x001.
                dark = currentFlags & (bit ^ 0xFFFFFFFF);
            }
            meizuFlags.setInt(params, dark);
            // The edited params copy reaches the window only through setAttributes.
            window.setAttributes(params);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
