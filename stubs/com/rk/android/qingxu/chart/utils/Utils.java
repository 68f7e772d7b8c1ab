// Stand-in for MPAndroidChart 2.x as the app carries it, relocated into com.rk.android.qingxu.chart /
// .charting (that copy is not in the sources, and no registry serves it).
package com.rk.android.qingxu.chart.utils;

import java.text.DecimalFormat;

public final class Utils {

    private Utils() {
    }

    /** One decimal with grouping, e.g. 1234.56 gives "1,234.6". */
    public static String formatNumber(float number) {
        return new DecimalFormat("###,###,##0.0").format(number);
    }
}
