/*
 * Routes Message codes from background tasks into StationYYInfoActivity, writing its fields and
 * calling its static helpers. Codes 6001 and 6002 end the station load: 6001 replaces detailList
 * with the delivered stations, sorts them, shows the rank layout and stops refreshing, while 6002
 * shows the layout with no new data. Codes 20003 and 20004 do the same with showWhjLayout, 20003
 * also handing a list to updateParamList. The remaining codes select a parameter, open a station
 * detail or flip the attention flag and collect icon; 20008 and unknown codes do nothing.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.os.Handler;
import android.os.Message;

import com.rk.android.qingxu.R;

import java.util.ArrayList;
import java.util.List;

final class MessageHandler extends Handler {
    final StationYYInfoActivity activity;

    MessageHandler(StationYYInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == 6001) {
            // msg.obj must be a non-null List of ZhanDianDetailYY; a null payload makes addAll
            // throw a NullPointerException.
            final List<ZhanDianDetailYY> details = (List<ZhanDianDetailYY>) msg.obj;
            // detailList is created lazily and then cleared and refilled in place, so other
            // holders of the same list object see the new contents.
            if (this.activity.detailList == null) {
                this.activity.detailList = new ArrayList<ZhanDianDetailYY>();
            }
            this.activity.detailList.clear();
            this.activity.detailList.addAll(details);
            StationYYInfoActivity.sortRankList(this.activity);
            StationYYInfoActivity.showRankLayout(this.activity);
            StationYYInfoActivity.stopRefreshing(this.activity);
        } else if (msg.what == 6002) {
            StationYYInfoActivity.showRankLayout(this.activity);
            StationYYInfoActivity.stopRefreshing(this.activity);
        } else if (msg.what == 20003) {
            StationYYInfoActivity.showWhjLayout(this.activity);
            StationYYInfoActivity.stopRefreshing(this.activity);

            StationYYInfoActivity.updateParamList(this.activity, (List) msg.obj);
        } else if (msg.what == 20004) {
            StationYYInfoActivity.showWhjLayout(this.activity);
            StationYYInfoActivity.stopRefreshing(this.activity);
        } else if (msg.what == 10004) {
            StationYYInfoActivity.selectParam(this.activity, (Integer) msg.obj);
        } else if (msg.what == 20007) {
            StationYYInfoActivity.showStationDetail(this.activity, (ZhanDianDetailYY) msg.obj);
        } else if (msg.what == 20008) {
            // nothing to do for this message
        } else if (msg.what == 10063) {
            // 10063 sets isAttention to 1 with the collect_re icon and 10064 sets it to 0 with the
            // collect icon; zhanDianDetail must already be set.
            this.activity.zhanDianDetail.setIsAttention(1);
            this.activity.ivOperate.setImageResource(R.drawable.collect_re);
        } else if (msg.what == 10064) {
            this.activity.zhanDianDetail.setIsAttention(0);
            this.activity.ivOperate.setImageResource(R.drawable.collect);
        }
    }
}
