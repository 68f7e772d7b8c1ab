// Stand-in for AndroidUtilCode's ActivityUtils (support-library line not on Central): starts from
// the top activity and looks into the stack that Utils keeps.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Intent;

public final class ActivityUtils {

    public static void startActivity(Intent intent, int enterAnim, int exitAnim) {
        Activity top = Utils.topActivity();
        top.startActivity(intent);
        top.overridePendingTransition(enterAnim, exitAnim);
    }

    public static boolean isActivityExistsInStack(Class<? extends Activity> clz) {
        for (Activity activity : Utils.activities) {
            if (activity.getClass() == clz && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }
}
