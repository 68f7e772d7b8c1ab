/*
 * Handles UI messages for YangChenCloudActivity, chosen by the integer in what: it draws or
 * refreshes a station marker and info window, swaps the locate button with its progress indicator,
 * hides the map info window, and switches the selected monitoring parameter. The no-argument
 * Handler constructor ties it to the Looper of the thread that creates it, so messages are handled
 * on that thread.
 */
package com.rk.android.qingxu.ui.service.ycjc;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.rk.android.qingxu.entity.ecological.ParamInfo;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;

final class YangChenCloudHandler extends Handler {

    final YangChenCloudActivity activity;

    YangChenCloudHandler(YangChenCloudActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 10005) {
            // Senders put the station in obj and two ints in arg1 and arg2; the marker uses the
            // parameter that is selected when the message is handled, not when it was sent.
            YangChenCloudActivity.drawStationMarker(activity, (ZhanDianDetail) msg.obj, msg.arg1, msg.arg2, activity.selectedParamCode);
        } else if (msg.what == 10006) {
            activity.locationProgress.setVisibility(View.GONE);
            activity.locationButton.setVisibility(View.VISIBLE);
        } else if (msg.what == 10007) {
            activity.locationButton.setVisibility(View.GONE);
            activity.locationProgress.setVisibility(View.VISIBLE);
        } else if (msg.what == 10008) {
            YangChenCloudActivity.refreshInfoWindow(activity, (ZhanDianDetail) msg.obj);
        } else if (msg.what == 10011) {
            // Messages that arrive while baiduMap is null are dropped.
            if (activity.baiduMap == null) return;
            activity.baiduMap.hideInfoWindow();
        } else if (msg.what == 10026) {
            if (activity.baiduMap == null) return;
            ParamInfo entity = (ParamInfo) msg.obj;
            // Mark only the chosen parameter as selected, then reload the stations for it
            for (int i = 0; i < activity.paramList.size(); i++) {
                // Matching is by display name, so every entry that shares the chosen name is
                // marked.
                if (activity.paramList.get(i).getDisplayName().equals(entity.getDisplayName())) {
                    activity.paramList.get(i).setSelectType(1);
                } else {
                    activity.paramList.get(i).setSelectType(0);
                }
            }
            activity.paramAdapter.setParamList(activity.paramList);
            activity.paramAdapter.notifyDataSetChanged();
            activity.resetState();
            // These four names get zoom mode 1; every other parameter gets mode 2.
            if ("AQI".equals(entity.getDisplayName()) || "综合指数".equals(entity.getDisplayName())
                    || "PM2.5".equals(entity.getDisplayName()) || "PM10".equals(entity.getDisplayName())) {
                activity.mapZoomMode = 1;
            } else {
                activity.mapZoomMode = 2;
            }
            activity.hideLoading();
            // selectedParamCode must be set before loadData, so the reload and any later 10005
            // markers use the new parameter.
            activity.selectedParamCode = entity.getDisplayName();
            activity.loadData();
        }
    }
}
