/*
 * Updates GuanZhuActivity from messages chosen by message.what. 10012 refreshes the stations using
 * both message arguments, and 10019 moves the pager to the station stored in UserPrefs. 10020
 * reloads stations from the database and adds those matching the user type to selectedZhanDians.
 * 10021, posted by GuanZhuTimerTask, shakes the calendar icon.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Handler;
import android.os.Message;

import com.rk.android.qingxu.db.ZhanDianDBUtil;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.util.UserPrefs;

final class GuanZhuHandler extends Handler {
    final GuanZhuActivity activity;

    GuanZhuHandler(GuanZhuActivity activity) {
        super();
        this.activity=activity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 10012) {
            activity.refreshZhanDians(message.arg1, message.arg2);
        } else if (message.what == 10019) {
            // The pager may be gone, for example after the views are unbound, so the message is
            // dropped then.
            if (activity.viewPager == null) {
                return;
            }

            activity.viewPager.setCurrentItem(UserPrefs.getSelectZd());
        } else if (message.what == 10020) {
            // Stations are read again from the ContentResolver each time, and matches are appended
            // to selectedZhanDians, which this handler does not clear.
            activity.zhanDians = (new ZhanDianDBUtil(activity.getContentResolver())).getZhanDians();
            String userTypeCode = UserPrefs.getUserTypeCode();

            // user type "1" sees every station except type 6, others only type 6
            for (int i = 0; i < activity.zhanDians.size(); ++i) {
                ZhanDianDetail detail = activity.zhanDians.get(i);
                if (detail != null) {
                    // For example, with stations of type 1 and 6, user type "1" keeps only the
                    // type 1 station, and any other user type keeps only the type 6 one; null
                    // entries are skipped.
                    if (userTypeCode.equals("1")) {
                        if (detail.getType() != 6) {
                            activity.selectedZhanDians.add(detail);
                        }
                    } else if (detail.getType() == 6) {
                        activity.selectedZhanDians.add(detail);
                    }
                }
            }
        } else if (message.what == 10021) {
            activity.shakeCalendarIcon();
        }

    }
}
