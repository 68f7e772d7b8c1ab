// Stand-in for Baidu Mobile Stat (an analytics service that can't be had): nothing is traced.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    public static void autoTrace(Context context, boolean trackFragments, boolean trackWebViews) {
    }
}
