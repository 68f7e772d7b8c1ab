/*
 * Lists the user's reported events with title, description, grid name and start time, and opens
 * TaskDetailActivity for an event when its row is tapped. The tapped TaskInfo travels in the
 * intent under key_entity, so it must be a type an intent extra can carry. key_entity_1 is set to
 * "0".
 */
package com.rk.android.qingxu.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.TaskInfo;
import com.rk.android.qingxu.ui.service.grid.TaskDetailActivity;

import java.util.ArrayList;

public class MyEventAdapter extends BaseQuickAdapter<TaskInfo, BaseViewHolder> {
    /**
     * Package-private; used to start the detail screen and set its transition.
     */
    Activity activity;
    public MyEventAdapter(Activity activity, @Nullable ArrayList<TaskInfo> dataList) {
        super(R.layout.myevent_item, dataList);
        this.activity = activity;

    }

    @Override
    protected void convert(BaseViewHolder helper, final TaskInfo taskInfo) {
        //我的事件
        LinearLayout llLayout = helper.getView(R.id.llLayout);
        //标题
        TextView tvTitle = helper.getView(R.id.tvTitle);
        //内容
        TextView tvDesc = helper.getView(R.id.tvDesc);
        //网格
        TextView tvGridName = helper.getView(R.id.tvGridName);
        //时间
        TextView tvSTime = helper.getView(R.id.tvSTime);

        tvTitle.setText(taskInfo.getEventTitle());
        tvDesc.setText(taskInfo.getEventDesc());
        tvGridName.setText(taskInfo.getGridName());
        tvSTime.setText(taskInfo.getEventStartTime());

        // A new listener is set on each bind, so a recycled row always opens the event it
        // currently shows.
        llLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Events without an id are not opened, and the tap does nothing.
                if (TextUtils.isEmpty(taskInfo.getEventId())) {
                    return;
                }
                Intent intent = new Intent(activity, TaskDetailActivity.class);
                intent.putExtra("key_entity", taskInfo);
                intent.putExtra("key_entity_1", "0");
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
            }
        });

    }
}
