// Stand-in for AndroidUtilCode's ScreenUtils (support-library line not on Central).
package com.blankj.utilcode.util;

public final class ScreenUtils {

    public static int getScreenWidth() {
        return Utils.getApp().getResources().getDisplayMetrics().widthPixels;
    }
}
