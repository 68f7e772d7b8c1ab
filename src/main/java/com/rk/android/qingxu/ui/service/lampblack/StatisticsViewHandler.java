/*
 * Feeds results from the area, pollutant and level loads back into a StatisticsView. In each
 * branch that sets a done flag, the flag is set before isDataLoadFinished runs and drawing
 * follows. Codes 6001/6002 come from LoadParamTask, and 20003/20004 make the same area updates.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.os.Handler;
import android.os.Message;

import java.util.List;

/**
 * Routes results to StatisticsView. Each code expects its own obj type, and every branch except
 * 10004 calls isDataLoadFinished.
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

        // 6001 and 20003 mark the area load done and pass msg.obj, a parameter list, to
        // setParamInfos; 6002 and 20004 only mark it done.
        if (msg.what == 6001) {
            this.statisticsView.areaTaskDone = true;
            this.statisticsView.isDataLoadFinished();

            this.statisticsView.setParamInfos((List) msg.obj);
        } else if (msg.what == 6002) {
            this.statisticsView.areaTaskDone = true;
            this.statisticsView.isDataLoadFinished();
        } else if (msg.what == 10029) {
            // 10028 and 10029 both mark wrwTaskDone. 10028 draws its WrwValue, and 10029
            // shows the empty pollutant chart.
            this.statisticsView.wrwTaskDone = true;
            this.statisticsView.isDataLoadFinished();
            this.statisticsView.showEmptyPollutantChart();
        } else if (msg.what == 10031) {
            // 10031, 20005 and 20006 mark levelTaskDone. 20005 draws a LevelChatValue, and the
            // other two show the empty level chart.
            this.statisticsView.levelTaskDone = true;
            this.statisticsView.isDataLoadFinished();
            this.statisticsView.showEmptyLevelChart();
        } else if (msg.what == 10004) {
            // Sets no done flag; msg.obj is cast to Integer.
            statisticsView.selectParam((Integer) msg.obj);
        } else if (msg.what == 20003) {
            this.statisticsView.areaTaskDone = true;
            this.statisticsView.isDataLoadFinished();

            this.statisticsView.setParamInfos((List) msg.obj);
        } else if (msg.what == 20004) {
            this.statisticsView.areaTaskDone = true;
            this.statisticsView.isDataLoadFinished();
        } else if (msg.what == 20005) {
            this.statisticsView.levelTaskDone = true;
            this.statisticsView.isDataLoadFinished();
            // msg.obj must be a LevelChatValue or the cast throws a ClassCastException.
            this.statisticsView.showLevelData((LevelChatValue) msg.obj);
        } else if (msg.what == 20006) {
            this.statisticsView.levelTaskDone = true;
            this.statisticsView.isDataLoadFinished();
            this.statisticsView.showEmptyLevelChart();
        } else if (msg.what == 10028) {
            statisticsView.wrwTaskDone = true;
            this.statisticsView.isDataLoadFinished();
            // msg.obj must be a WrwValue or the cast throws a ClassCastException.
            this.statisticsView.showPollutantData((WrwValue) msg.obj);
        }
    }
}
