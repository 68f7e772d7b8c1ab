package com.rk.android.qingxu.ui.service.lampblack;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

/**
 * 油烟统计页面View Handler
 */
final class StatisticsYYViewHandler extends Handler {
    final StatisticsYYView view;

    StatisticsYYViewHandler(StatisticsYYView statisticsYYView) {
        this.view = statisticsYYView;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // Each request has a success code that fills data and a failure code. Both clear their
        // loaded flag and call notifyIfAllLoaded, so neither path leaves loading pending.
        if (message.what == 6001) {
            view.paramsLoaded = true;
            view.notifyIfAllLoaded();
            view.setParamInfos((List) message.obj);
        } else if (message.what == 6002) {
            view.paramsLoaded = true;
            view.notifyIfAllLoaded();
        } else if (message.what == 20016) {
            view.dayDataLoaded = true;
            view.notifyIfAllLoaded();
            // The container is shown only on success, before its chart is filled.
            view.tbfxContainer.setVisibility(View.VISIBLE);
            view.fillTbfxChart((List) message.obj);
        } else if (message.what == 20017) {
            view.dayDataLoaded = true;
            view.notifyIfAllLoaded();
        } else if (message.what == 20018) {
            view.monthDataLoaded = true;
            view.notifyIfAllLoaded();
            view.fztjContainer.setVisibility(View.VISIBLE);
            view.fillFztjChart((List) message.obj);
        } else if (message.what == 20019) {
            view.monthDataLoaded = true;
            view.notifyIfAllLoaded();
        } else if (message.what == 10004) {
            // Only selects the tapped parameter and leaves loading state alone. obj must be an Integer.
            view.selectParam((Integer) message.obj);
        } else if (message.what == 20003) {
            view.paramsLoaded = true;
            view.notifyIfAllLoaded();
            view.setParamInfos((List) message.obj);
        } else if (message.what == 20004) {
            view.paramsLoaded = true;
            view.notifyIfAllLoaded();
        }
    }
}
