package com.rk.android.qingxu.ui.service.lampblack;

import android.os.Handler;
import android.os.Message;

import java.util.List;

/**
 * Routes results to StatisticsView. Each code expects its own obj type, and every branch except
 * 10004 calls access$7200.
 */
final class StatisticsViewHandler extends Handler {
    final StatisticsView statisticsView;

    StatisticsViewHandler(StatisticsView view) {
        super();
        this.statisticsView = view;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        // 6001 and 20003 are handled alike and both carry a List. 6002 and 20004 are their no-data
        // forms.
        if (msg.what == 6001) {
            StatisticsView.access$4600(this.statisticsView);
            StatisticsView.access$7200(this.statisticsView);

            StatisticsView.access$7300(this.statisticsView, (List) msg.obj);
        } else if (msg.what == 6002) {
            StatisticsView.access$4600(this.statisticsView);
            StatisticsView.access$7200(this.statisticsView);
        } else if (msg.what == 10029) {
            // 10028 and 10029 both go through access$4900. 10028 draws its WrwValue, and 10029
            // shows the empty pollutant chart.
            StatisticsView.access$4900(this.statisticsView);
            StatisticsView.access$7200(this.statisticsView);
            this.statisticsView.showEmptyPollutantChart();
        } else if (msg.what == 10031) {
            // 10031, 20005 and 20006 go through access$6700. 20005 draws a LevelChatValue, and the
            // other two show the empty level chart.
            StatisticsView.access$6700(this.statisticsView);
            StatisticsView.access$7200(this.statisticsView);
            this.statisticsView.showEmptyLevelChart();
        } else if (msg.what == 10004) {
            // obj must be an Integer.
            StatisticsView.access$7400(statisticsView, (Integer) msg.obj);
        } else if (msg.what == 20003) {
            StatisticsView.access$4600(this.statisticsView);
            StatisticsView.access$7200(this.statisticsView);

            StatisticsView.access$7300(this.statisticsView, (List) msg.obj);
        } else if (msg.what == 20004) {
            StatisticsView.access$4600(this.statisticsView);
            StatisticsView.access$7200(this.statisticsView);
        } else if (msg.what == 20005) {
            StatisticsView.access$6700(this.statisticsView);
            StatisticsView.access$7200(this.statisticsView);
            StatisticsView.access$7500(this.statisticsView, (LevelChatValue) msg.obj);
        } else if (msg.what == 20006) {
            StatisticsView.access$6700(this.statisticsView);
            StatisticsView.access$7200(this.statisticsView);
            this.statisticsView.showEmptyLevelChart();
        } else if (msg.what == 10028) {
            StatisticsView.access$4900(statisticsView);
            StatisticsView.access$7200(this.statisticsView);
            StatisticsView.access$7600(this.statisticsView, (WrwValue) msg.obj);
        }
    }
}
