/*
 * Remembers whether tinting was enabled. enableStatusBarTint must be called first, because colour
 * calls made before it are ignored.
 */
package com.rk.android.library.util;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;

/**
 * Colours the status bar of an activity's window once tinting is enabled.
 */
public class StatusBarTinter {
    private final Activity activity;
    private boolean enabled;

    public StatusBarTinter(Activity activity) {
        this.activity = activity;
    }

    public void enableStatusBarTint() {
        enabled = true;
        // Lets the window paint the status bar background, which setStatusBarColor needs.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    public void setStatusBarTintColor(int color) {
        // Below Lollipop, or before tinting is enabled, the colour is dropped.
        if (enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    public void setStatusBarTintResource(int resId) {
        // Resolves the colour resource, then goes through the same checks.
        setStatusBarTintColor(ContextCompat.getColor(activity, resId));
    }
}
