// Stand-in for AndroidUtilCode's RegexUtils (support-library line not on Central): Chinese name,
// mainland ID card (15/18 digits) and mobile number checks.
package com.blankj.utilcode.util;

import java.util.regex.Pattern;

public final class RegexUtils {
    private static final String DATE = "(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])";

    public static boolean isZh(CharSequence input) {
        return matches("[\\u4e00-\\u9fa5]+", input);
    }

    public static boolean isIDCard15(CharSequence input) {
        return matches("[1-9]\\d{7}" + DATE + "\\d{3}", input);
    }

    public static boolean isIDCard18(CharSequence input) {
        return matches("[1-9]\\d{5}(18|19|20)\\d{2}" + DATE + "\\d{3}[\\dXx]", input);
    }

    public static boolean isMobileExact(CharSequence input) {
        return matches("1[3-9]\\d{9}", input);
    }

    private static boolean matches(String regex, CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }
}
