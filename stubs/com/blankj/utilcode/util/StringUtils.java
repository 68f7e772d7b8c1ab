// Stand-in for AndroidUtilCode's StringUtils (support-library line not on Central).
package com.blankj.utilcode.util;

public final class StringUtils {

    public static int length(CharSequence s) {
        return s == null ? 0 : s.length();
    }
}
