/*
 * Drives TaskFenbuActivity's map screen by message code. 6001 replaces the event list and starts
 * the heat map build, and both 6001 and 6002 then post 10006 to activity.handler. 10006 and 10007
 * swap the progress bar and the location button, 10005 adds a task marker, 10047 shows a task's
 * info window, and 10026 applies a parameter selection and resets the map.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.baidu.mapapi.map.InfoWindow;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.EventNew;
import com.rk.android.qingxu.entity.ecological.ParamInfo;
import com.rk.android.qingxu.entity.ecological.TaskInfo;
import com.rk.android.qingxu.ui.view.EventMapInfoView;

import java.util.List;

final class TaskFenbuHandler extends Handler {
    final TaskFenbuActivity activity;
    
    TaskFenbuHandler(TaskFenbuActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == 6001) {
            activity.loading = true;
            activity.loading = true;
            // Clearing first makes the list hold only the latest reply instead of growing with
            // each load.
            activity.eventList.clear();
            activity.eventList.addAll((List<EventNew>) msg.obj);
            TaskFenbuActivity.startHeatMapThread(activity);
            
            // When the activity has no handler the follow-up 10006 is skipped; in this class 10006
            // hides the progress bar and shows the location button.
            if (activity.handler != null) {
                Message message = new Message();
                message.what = 10006;
                activity.handler.sendMessage(message);
            }
        } else if (msg.what == 6002) {
            activity.loading = false;
            
            if (activity.handler != null) {
                Message message = new Message();
                message.what = 10006;
                activity.handler.sendMessage(message);
            }
        } else if (msg.what == 10005) {
            // arg1 carries an int that is passed through to addTaskMarker along with the task.
            TaskFenbuActivity.addTaskMarker(activity, (TaskInfo) msg.obj, msg.arg1);
        } else if (msg.what == 10006) {
            activity.progressBar.setVisibility(View.GONE);
            activity.locationButton.setVisibility(View.VISIBLE);
        } else if (msg.what == 10007) {
            activity.locationButton.setVisibility(View.GONE);
            activity.progressBar.setVisibility(View.VISIBLE);
        } else if (msg.what == 10047) {
            // The info view is created once and reused, rebound to each task that is shown.
            if (activity.eventInfoView == null) {
                activity.eventInfoView = new EventMapInfoView(activity, activity.handler, activity);
            }
            
            activity.eventInfoView.bind((TaskInfo) msg.obj);
            // The negative dp_size_22 offset lifts the window above markerPosition so that it sits
            // over the marker.
            InfoWindow window = new InfoWindow(activity.eventInfoView, activity.markerPosition, -activity.getResources().getDimensionPixelSize(R.dimen.dp_size_22));
            activity.baiduMap.showInfoWindow(window);
        } else if (msg.what == 10026) {
            // Without a map the method returns early, so the selection list and the page size stay
            // unchanged as well.
            if (activity.baiduMap == null) {
                return;
            }
            
            ParamInfo info = (ParamInfo) msg.obj;
            
            // Entries are matched by display name: each matching entry gets select type 1 and
            // every other entry gets 0.
            for (int i = 0; i < activity.paramList.size(); i++) {
                if (activity.paramList.get(i).getDisplayName().equals(info.getDisplayName())) {
                    activity.paramList.get(i).setSelectType(1);
                } else {
                    activity.paramList.get(i).setSelectType(0);
                }
            }
            
            activity.paramAdapter.setParamList(activity.paramList);
            activity.paramAdapter.notifyDataSetChanged();
            activity.resetMap();
            activity.searchDistrictBoundary();
            // Integer.parseInt throws NumberFormatException on a non-numeric code, and by then the
            // map has already been reset.
            activity.pageSize = Integer.parseInt(info.getCode());
        }
    }
}
