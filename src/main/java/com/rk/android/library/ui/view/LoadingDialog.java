/*
 * Provides a loading dialog with no title whose width is capped when shown. The layout is set in
 * the constructor. show resizes the window against the screen of the hosting activity before
 * displaying it.
 */
package com.rk.android.library.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.rk.android.library.R;
import com.rk.android.library.util.DeviceUtils;

/**
 * 加载提示框
 *
 */
public class LoadingDialog extends Dialog {

    private Context context;
    private Window window;
    private Activity activity;

    public LoadingDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        window = getWindow();

        if (this.context instanceof Activity) {
            activity = (Activity) this.context;
        }

        // Android requires window features to be requested before content is added, so this call
        // must come before setContentView.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.progress_dialog);
    }

    private static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel: at density 3, 350 dp gives 1050.5, which truncates to 1050.
        return (int) (dp * getDensity(context) + 0.5F);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        // Any exception from resizing or showing is printed and swallowed. The caller gets no
        // signal, and the dialog may stay hidden.
        try {
            adjustWindow();
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static float getDensity(Context context) {
        return context.getApplicationContext().getResources().getDisplayMetrics().density;
    }

    /**
     * 调整Window参数
     */
    private void adjustWindow() {
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.x = 0;
        layoutParams.y = 0;

        // Only an Activity context gives a screen size. Otherwise the width already in the window
        // attributes is kept.
        if (this.activity != null) {
            // 计算屏幕尺寸
            int screenWidth = DeviceUtils.getScreenWidth(this.activity);
            int screenHeight = DeviceUtils.getScreenHeight(this.activity);
            int sideSize = (int) (Math.min(screenWidth, screenHeight) * 0.85);

            // For example, a 1080 by 1920 screen gives 918, which is below 1050 for 350 dp at
            // density 3, so the width is 918.
            layoutParams.width = Math.min(sideSize, dpToPx(context, 350));
        }

        window.setAttributes(layoutParams);
    }

}
