/*
 * Applies Message.what codes to BigMapActivity, writing its shared fields directly: wgStations,
 * gkStations, bzStations, paramList, selectedParam, zoomLevelMode and mapReady. Codes 6001 and
 * 6002 set mapReady and reset the map state. Code 10056 splits a station list into two groups, and
 * 10026 switches the displayed parameter. Several branches end by queueing 10006, which this class
 * answers by hiding locationProgress and showing locationButton; 10007 does the reverse. Each
 * msg.obj is cast without a check, so the sender must attach the type each branch expects.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.rk.android.qingxu.entity.ecological.ParamInfo;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.request2.WuRanListTask;

import java.util.ArrayList;
import java.util.List;

final class BigMapMessageHandler extends Handler {
    final BigMapActivity activity;

    BigMapMessageHandler(BigMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // On a successful load, the list in msg.obj replaces wgStations and markers are drawn for
        // the selected parameter.
        if (msg.what == 6001) {
            activity.mapReady = true;
            BigMapActivity.resetMapState(activity);
            activity.mapTipLayout.setOnClickListener(activity);
            // Code 10006 is queued rather than applied here, so the button swap runs after this
            // message; nothing is queued when handler is null.
            if (activity.handler != null){
                Message m = new Message();
                m.what = 10006;
                activity.handler.sendMessage(m);
            }
            activity.wgStations.clear();
            activity.wgStations.addAll((List<ZhanDianDetail>)msg.obj);
            activity.addStationMarkers(activity.wgStations,activity.selectedParam);
        } else if (msg.what == 6002) {
            activity.mapReady = false;
            BigMapActivity.resetMapState(activity);
            activity.mapTipLayout.setOnClickListener(activity);
            if (activity.handler != null){
                Message m = new Message();
                m.what = 10006;
                activity.handler.sendMessage(m);
            }
        } else if (msg.what == 10005) {
            activity.addStationMarker((ZhanDianDetail)msg.obj, msg.arg1, msg.arg2, activity.selectedParam);
        }
        else if (msg.what == 10006) {
            activity.locationProgress.setVisibility(View.GONE);
            activity.locationButton.setVisibility(View.VISIBLE);
        }
        else if (msg.what == 10007) {
            activity.locationButton.setVisibility(View.GONE);
            activity.locationProgress.setVisibility(View.VISIBLE);
        }
        else if (msg.what == 10008) {
            activity.refreshInfoWindow((ZhanDianDetail)msg.obj);
        }
        else if (msg.what == 10009) {
            // The task is given activity.handler, with typeAll and requestLevel turned into
            // strings; wgStations is replaced only after load() is called.
            WuRanListTask task = new WuRanListTask(activity,activity.handler, activity.typeAll + "", activity.requestLevel + "");
            task.load();
            activity.wgStations.clear();
            activity.wgStations.addAll((List<ZhanDianDetail>)msg.obj);
        }
        else if (msg.what == 10010) {
            // The filters are reset before refreshStations, so the redraw sees the reset state.
            BigMapActivity.resetStationFilters(activity);
            activity.refreshStations();
            activity.mapTipLayout.setOnClickListener(activity);
            if (activity.handler != null){
                Message m = new Message();
                m.what = 10006;
                activity.handler.sendMessage(m);
            }
        } else if (msg.what == 10056) {
            BigMapActivity.clearStationMarkers(activity);
            BigMapActivity.hideMapTip(activity);
            ArrayList<ZhanDianDetail> wrStations = new ArrayList<>();
            wrStations.addAll((List<ZhanDianDetail>)msg.obj);
            // An empty list returns after the markers are cleared but before gkStations and
            // bzStations are cleared, so both keep their old contents and no 10006 is queued.
            if(wrStations.size() <= 0){
                return;
            }
            activity.gkStations.clear();
            activity.bzStations.clear();
            // A value of 1 goes to gkStations and 4 to bzStations; any other value is dropped. For
            // example, [1, 4, 2] puts one station in each list and skips the third.
            for(int i = 0; i < wrStations.size(); i++){
                if(wrStations.get(i).getIsControlPoint() == 1){
                    activity.gkStations.add(wrStations.get(i));
                } else if(wrStations.get(i).getIsControlPoint() == 4){
                    activity.bzStations.add(wrStations.get(i));
                }
            }
            activity.refreshStations();
            activity.mapTipLayout.setOnClickListener(activity);
            if (activity.handler != null){
                Message m = new Message();
                m.what = 10006;
                activity.handler.sendMessage(m);
            }
        } else if(msg.what == 10011){
            if(activity.baiduMap == null){
                return;
            }
            activity.baiduMap.hideInfoWindow();
        } else if (msg.what == 10026) {
            if(activity.baiduMap == null){
                return;
            }
            ParamInfo paramInfo = (ParamInfo)msg.obj;
            // Each entry whose display name equals the chosen one gets selectType 1 and every
            // other entry gets 0.
            for (int i = 0; i < activity.paramList.size(); i++) {
                if (activity.paramList.get(i).getDisplayName().equals(paramInfo.getDisplayName())) {
                    activity.paramList.get(i).setSelectType(1);
                } else {
                    activity.paramList.get(i).setSelectType(0);
                }
            }
            activity.paramAdapter.setParamList(activity.paramList);
            activity.paramAdapter.notifyDataSetChanged();
            activity.resetMap();
            // AQI, 综合指数, PM2.5 and PM10 use zoomLevelMode 1 and every other parameter uses 2;
            // selectedParam is set before refreshStations, so the redraw uses it.
            if("AQI".equals(paramInfo.getDisplayName()) || "综合指数".equals(paramInfo.getDisplayName()) || "PM2.5".equals(paramInfo.getDisplayName()) || "PM10".equals(paramInfo.getDisplayName())){
                activity.zoomLevelMode = 1;
            } else {
                activity.zoomLevelMode = 2;
            }
            activity.moveToCenter();
            activity.selectedParam = paramInfo.getDisplayName();
            activity.refreshStations();
        } else if (msg.what == 10032) {
            activity.updateParamList((List<ParamInfo>)msg.obj);
        }
    }

}
