/*
 * Drives EventMapActivity's Baidu map from messages chosen by message.what. A successful load
 * (6001) refills the cached task list and draws markers for the current status index, while a
 * failed load (6002) only clears dataRequested. Both then post 10006, which swaps the location
 * progress back to the button, and 10007 does the reverse. 10005 adds one marker, and 10047 shows
 * a reusable info window for a task. 10026 changes the selected parameter and redraws the markers
 * from the cached list.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.baidu.mapapi.map.InfoWindow;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.ParamInfo;
import com.rk.android.qingxu.entity.ecological.TaskInfo;
import com.rk.android.qingxu.ui.view.EventMapInfoView;

import java.util.List;

final class EventMapHandler extends Handler {
    final EventMapActivity activity;

    EventMapHandler(EventMapActivity activity) {
        super();
        this.activity=activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 6001) {
            // resetMap clears the guard flags and the mask overlay with the markers, so the mask
            // is drawn again before the flag is set. After onDestroy (handler null) the map is
            // left alone.
            if (activity.handler != null) {
                activity.resetMap();
                activity.loadEventPoints();
            }
            activity.dataRequested = true;
            // The activity's list object is kept and refilled, so a later 10026 can redraw markers
            // from it without a new request.
            activity.taskInfos.clear();
            activity.taskInfos.addAll((List) message.obj);
            EventMapActivity.addTaskMarkers(activity, activity.taskInfos, activity.defaultStatusIndex);
            if (activity.handler != null) {
                Message doneMessage = new Message();
                doneMessage.what = 10006;
                activity.handler.sendMessage(doneMessage);
            }
        } else if (message.what == 6002) {
            activity.dataRequested = false;
            if (activity.handler != null) {
                Message doneMessage = new Message();
                doneMessage.what = 10006;
                activity.handler.sendMessage(doneMessage);
            }
        } else if (message.what == 10005) {
            activity.addMarker((TaskInfo) message.obj, message.arg1);
        } else if (message.what == 10006) {
            activity.locationProgress.setVisibility(View.GONE);
            activity.locationButton.setVisibility(View.VISIBLE);
        } else if (message.what == 10007) {
            activity.locationButton.setVisibility(View.GONE);
            activity.locationProgress.setVisibility(View.VISIBLE);
        } else if (message.what == 10047) {
            if (activity.infoView == null) {
                // The info view is built on the first 10047 and then rebound for each task shown
                // after that.
                activity.infoView = new EventMapInfoView(activity, activity.handler, activity);
            }

            activity.infoView.bind((TaskInfo) message.obj);
            // The window is anchored at selectedPosition and moved on the y axis by the negated
            // dp_size_22 dimension.
            activity.baiduMap.showInfoWindow(new InfoWindow(activity.infoView, activity.selectedPosition, -activity.getResources().getDimensionPixelSize(R.dimen.dp_size_22)));
        } else if (message.what == 10026) {
            if (activity.baiduMap == null) {
                return;
            }

            final ParamInfo selected = (ParamInfo) message.obj;

            // mark only the chosen parameter as selected
            for (int i = 0; i < activity.paramInfos.size(); ++i) {
                // Names are compared exactly, so every entry that shares the chosen display name
                // is marked as selected.
                if (activity.paramInfos.get(i).getDisplayName().equals(selected.getDisplayName())) {
                    activity.paramInfos.get(i).setSelectType(1);
                } else {
                    activity.paramInfos.get(i).setSelectType(0);
                }
            }

            activity.paramAdapter.setParamList(activity.paramInfos);
            activity.paramAdapter.notifyDataSetChanged();
            activity.resetMap();
            activity.loadEventPoints();
            // The code must be numeric: for example, "3" makes 3 the status index given to
            // addTaskMarkers, while a non-numeric code throws NumberFormatException before the
            // markers are redrawn.
            activity.defaultStatusIndex = Integer.parseInt(selected.getCode());
            EventMapActivity.addTaskMarkers(activity,activity.taskInfos, activity.defaultStatusIndex);
        }

    }
}
