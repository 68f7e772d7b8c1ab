/*
 * An info panel for a map event showing its title, the grid user's name and the start time. The
 * Activity constructor stores the activity, handler and listener, inflates the panel and makes the
 * detail row and the analysis text clickable. bind fills the texts from a TaskInfo; a click on the
 * detail row turns that info into a Task and opens TaskDetailsActivity.
 */
package com.rk.android.qingxu.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.BaGridUser;
import com.rk.android.qingxu.entity.ecological.Task;
import com.rk.android.qingxu.entity.ecological.TaskInfo;
import com.rk.android.qingxu.ui.service.environment.TaskDetailsActivity;
import com.rk.android.qingxu.util.AppConstants;

public class EventMapInfoView extends LinearLayout implements View.OnClickListener {

    private Activity activity;
    private Handler handler;
    private EventInfoListener listener;
    private TextView titleView;
    private TextView nameView;
    private TextView timeView;
    private LinearLayout detailLayout;
    private TextView analysisView;
    private TaskInfo info;

    public EventMapInfoView(Context context) {
        super(context);
    }

    public EventMapInfoView(Activity activity, Handler handler, EventInfoListener listener) {
        // The view uses the application context, while the activity is kept for inflating and for
        // starting the detail screen.
        this(activity.getApplicationContext());
        this.activity = activity;
        this.handler = handler;
        this.listener = listener;
        View view = LayoutInflater.from(this.activity).inflate(R.layout.event_map_info, this, true);
        titleView = view.findViewById(R.id.tvTitle);
        nameView = view.findViewById(R.id.tvName);
        timeView = view.findViewById(R.id.tvTime);
        detailLayout = view.findViewById(R.id.lyDetail);
        detailLayout.setOnClickListener(this);
        analysisView = view.findViewById(R.id.tvAnalysis);
        analysisView.setOnClickListener(this);
    }

    public final void bind(TaskInfo item) {
        info = item;
        // A null item is still stored, and the texts keep their previous values.
        if (null == info)  return;
        // The grid user must be non-null, since its name is read without a check.
        BaGridUser user = info.getBaGridUser();
        titleView.setText(info.getEventTitle());
        nameView.setText(user.getName());
        timeView.setText(info.getEventStartTime());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lyDetail:
            {
                // TaskDetailsActivity gets a Task rather than the TaskInfo; status, latitude and
                // longitude become strings by concatenation with an empty string, so a status of 2
                // becomes "2".
                Task task = new Task();
                task.setEventStatus("" + info.getEventStatusInt());
                task.setEventId(info.getEventId());
                task.setLat("" + info.getLatitude());
                task.setLon("" + info.getLongitude());
                Intent intent = new Intent();
                intent.setClass(activity, TaskDetailsActivity.class);
                intent.putExtra("key_entity", task);
                // OPERATION_KEY carries AppConstants.TYPE_2 alongside the task.
                intent.putExtra("OPERATION_KEY", AppConstants.TYPE_2);
                activity.startActivity(intent);
                // Called right after startActivity so the new screen slides in from the right
                // while the current one stays still.
                activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
            }
            break;
            // Clicks on the analysis view do nothing.
            case R.id.tvAnalysis:
                break;
        }
    }

    /**
     * Declares no callbacks; it only types the listener given to the constructor.
     */
    public interface EventInfoListener {

    }
}
