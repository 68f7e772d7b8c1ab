/*
 * Handler that applies StationInfoActivity's background results by message code. A station-list
 * success stores the stations and sends three rank requests. Environment-value, pollutant-chart
 * and level-chart codes first switch the visible content section, then fill it with the payload or
 * reset it. 10004 changes the selected parameter, 20007 updates the station detail, and 10063 and
 * 10064 set the station's attention flag and its icon.
 */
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
 * Routes the station page's results. Almost every data branch ends with stopRefreshing.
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
            // stationList is created only if it is null, then cleared and refilled in place.
            // Anything else holding the same list object therefore sees the new contents. stations
            // must be non-null, or addAll throws.
            if (this.activity.stationList == null) {
                this.activity.stationList = new ArrayList();
            }

            this.activity.stationList.clear();
            this.activity.stationList.addAll(stations);
            StationInfoActivity.requestAqiRank(this.activity);
            StationInfoActivity.requestPm25Rank(this.activity);
            StationInfoActivity.requestPm10Rank(this.activity);
            StationInfoActivity.showRankContent(this.activity);
            StationInfoActivity.stopRefreshing(this.activity);
        } else if (message.what == 6002) {
            // 6002 skips the list update and the first three calls, running only showRankContent and
            // stopRefreshing.
            StationInfoActivity.showRankContent(this.activity);
            StationInfoActivity.stopRefreshing(this.activity);
        } else {
            List values;
            if (message.what == 20003) {
                StationInfoActivity.showWhjContent(this.activity);
                StationInfoActivity.stopRefreshing(this.activity);
                // For 20003, the section is shown and refreshing stops before setParamList
                // receives the List payload. 20004 runs the same two steps with no data.
                values = (List) message.obj;
                StationInfoActivity.setParamList(this.activity, values);
            } else if (message.what == 20004) {
                StationInfoActivity.showWhjContent(this.activity);
                StationInfoActivity.stopRefreshing(this.activity);
            } else if (message.what == 10004) {
                // 10004 only passes its Integer payload to selectParam, and it neither switches
                // sections nor stops refreshing.
                StationInfoActivity.selectParam(this.activity, (Integer) message.obj);
            } else {
                if (message.what == 10028) {
                    StationInfoActivity.showWrwContent(this.activity);
                    StationInfoActivity.stopRefreshing(this.activity);
                    StationInfoActivity.updateWrwChart(this.activity, (WrwValue) message.obj);
                } else if (message.what == 10029) {
                    StationInfoActivity.showWrwContent(this.activity);
                    StationInfoActivity.stopRefreshing(this.activity);
                    // On the failure code, the chart is cleared through resetWrwChart instead of
                    // receiving a WrwValue.
                    this.activity.resetWrwChart();
                } else if (message.what == 20005) {
                    StationInfoActivity.showLevelContent(this.activity);
                    StationInfoActivity.stopRefreshing(this.activity);
                    StationInfoActivity.updateLevelChart(this.activity, (LevelChatValue) message.obj);
                } else if (message.what == 20006) {
                    StationInfoActivity.showLevelContent(this.activity);
                    StationInfoActivity.stopRefreshing(this.activity);
                    this.activity.resetLevelChart();
                } else if (message.what == 20007) {
                    // 20007 updates the station detail without stopping refreshing or switching
                    // sections.
                    StationInfoActivity.updateStationDetail(this.activity, (ZhanDianDetail) message.obj);
                } else if (message.what != 20008) {
                    if (message.what == 10063) {
                        // isAttention 1 goes with the collect_re icon and 0 with the collect icon,
                        // which keeps the stored flag and the drawn icon in step.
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
