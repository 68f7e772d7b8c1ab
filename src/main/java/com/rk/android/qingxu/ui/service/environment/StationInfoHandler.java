package com.rk.android.qingxu.ui.service.environment;

import android.os.Handler;
import android.os.Message;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.ui.service.lampblack.LevelChatValue;
import com.rk.android.qingxu.ui.service.lampblack.WrwValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Routes the station page's results. Almost every data branch ends with access$7400.
 */
final class StationInfoHandler extends Handler {
    final StationInfoActivity activity;

    StationInfoHandler(StationInfoActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 6001) {
            List stations = (List) message.obj;
            // Creates the list lazily, so the first 6001 works even if the activity never set it.
            if (this.activity.stationList == null) {
                this.activity.stationList = new ArrayList();
            }

            // Clear and addAll replace the contents but keep the same list instance. Anything
            // already holding that list sees the new stations.
            this.activity.stationList.clear();
            this.activity.stationList.addAll(stations);
            StationInfoActivity.access$7000(this.activity);
            StationInfoActivity.access$7100(this.activity);
            StationInfoActivity.access$7200(this.activity);
            StationInfoActivity.access$7300(this.activity);
            StationInfoActivity.access$7400(this.activity);
        } else if (message.what == 6002) {
            // 6002 skips the list update and the first three calls, running only access$7300 and
            // access$7400.
            StationInfoActivity.access$7300(this.activity);
            StationInfoActivity.access$7400(this.activity);
        } else {
            List values;
            if (message.what == 20003) {
                StationInfoActivity.access$7500(this.activity);
                StationInfoActivity.access$7400(this.activity);
                values = (List) message.obj;
                StationInfoActivity.access$7600(this.activity, values);
            } else if (message.what == 20004) {
                StationInfoActivity.access$7500(this.activity);
                StationInfoActivity.access$7400(this.activity);
            } else if (message.what == 10004) {
                StationInfoActivity.access$7700(this.activity, (Integer) message.obj);
            } else {
                if (message.what == 10028) {
                    StationInfoActivity.access$7800(this.activity);
                    StationInfoActivity.access$7400(this.activity);
                    StationInfoActivity.access$7900(this.activity, (WrwValue) message.obj);
                } else if (message.what == 10029) {
                    StationInfoActivity.access$7800(this.activity);
                    StationInfoActivity.access$7400(this.activity);
                    this.activity.resetWrwChart();
                } else if (message.what == 20005) {
                    StationInfoActivity.access$8000(this.activity);
                    StationInfoActivity.access$7400(this.activity);
                    StationInfoActivity.access$8100(this.activity, (LevelChatValue) message.obj);
                } else if (message.what == 20006) {
                    StationInfoActivity.access$8000(this.activity);
                    StationInfoActivity.access$7400(this.activity);
                    this.activity.resetLevelChart();
                } else if (message.what == 20007) {
                    StationInfoActivity.access$8200(this.activity, (ZhanDianDetail) message.obj);
                } else if (message.what != 20008) {
                    if (message.what == 10063) {
                        // The station's isAttention flag and the icon change together: 1 with
                        // collect_re, 0 with collect.
                        this.activity.station.setIsAttention(1);
                        this.activity.ivOperate.setImageResource(R.drawable.collect_re);
                    } else if (message.what == 10064) {
                        this.activity.station.setIsAttention(0);
                        this.activity.ivOperate.setImageResource(R.drawable.collect);
                    }
                }
            }
        }

    }
}
