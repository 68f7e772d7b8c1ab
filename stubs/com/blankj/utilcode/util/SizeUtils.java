// Stand-in for AndroidUtilCode's SizeUtils (support-library line not on Central).
package com.blankj.utilcode.util;

public final class SizeUtils {

    public static int dp2px(float dpValue) {
        return ConvertUtils.dp2px(dpValue);
    }
}
