/*
 * Handler for StationMapActivity's map events. 10008 refreshes the info window with a
 * ZhanDianDetail, 10011 hides the info window, and 10026 applies the user's parameter choice. Both
 * 10011 and 10026 return early while baiduMap is null, so a choice made before the map exists is
 * dropped.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Handler;
import android.os.Message;

import com.rk.android.qingxu.entity.ecological.ParamInfo;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;

final class StationMapHandler extends Handler {
    final StationMapActivity activity;

    StationMapHandler(StationMapActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 10008) {
            StationMapActivity.refreshInfoWindow(this.activity, (ZhanDianDetail) message.obj);
        } else if (message.what == 10011) {
            if (this.activity.baiduMap == null) {
                return;
            }

            this.activity.baiduMap.hideInfoWindow();
        } else if (message.what == 10026) {
            if (this.activity.baiduMap == null) {
                return;
            }

            ParamInfo selected = (ParamInfo) message.obj;

            // Selection is matched by display name. The matching entry gets selectType 1 and every
            // other entry gets 0, so for three entries where the second matches, the types become
            // 0, 1, 0.
            for (int index = 0; index < this.activity.paramList.size(); ++index) {
                if (((ParamInfo) this.activity.paramList.get(index)).getDisplayName().equals(selected.getDisplayName())) {
                    ((ParamInfo) this.activity.paramList.get(index)).setSelectType(1);
                } else {
                    ((ParamInfo) this.activity.paramList.get(index)).setSelectType(0);
                }
            }

            // The adapter is handed the same list again and then notified, so its rows redraw with
            // the new selection marks.
            this.activity.paramAdapter.setParamList(this.activity.paramList);
            this.activity.paramAdapter.notifyDataSetChanged();
            this.activity.dismissLoadingDialog();
            this.activity.searchDistrict();
            // selectedParamCode holds the display name. It is assigned after searchDistrict and
            // before addStationMarkers, so reordering changes which call can see the new value.
            this.activity.selectedParamCode = selected.getDisplayName();
            StationMapActivity.addStationMarkers(this.activity);
        }

    }
}
