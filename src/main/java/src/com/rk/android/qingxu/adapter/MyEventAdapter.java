/*
 * Binds the user's event tasks. Each row shows a TaskInfo's title, description, grid name and
 * start time, and the whole row is wired to a TaskClickListener built from this adapter and the
 * item.
 */
package com.rk.android.qingxu.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.TaskInfo;

import java.util.ArrayList;

public class MyEventAdapter extends BaseQuickAdapter<TaskInfo, BaseViewHolder> {
    Activity activity;

    public MyEventAdapter(Activity activity, @Nullable ArrayList<TaskInfo> data) {
        super(R.layout.myevent_item, data);
        this.activity = activity;
    }

    @Override
    protected final void convert(BaseViewHolder helper, TaskInfo item) {
        LinearLayout llLayout = helper.getView(R.id.llLayout);
        TextView txtTitle = helper.getView(R.id.tvTitle);
        TextView txtDesc = helper.getView(R.id.tvDesc);
        TextView txtGridName = helper.getView(R.id.tvGridName);
        TextView txtSTime = helper.getView(R.id.tvSTime);

        txtTitle.setText(item.getEventTitle());
        txtDesc.setText(item.getEventDesc());
        txtGridName.setText(item.getGridName());
        txtSTime.setText(item.getEventStartTime());

        // A new listener is set on every bind, replacing the one from the row's previous item, so
        // a recycled row always acts on the task it currently shows.
        llLayout.setOnClickListener(new TaskClickListener(this, item));
    }
}
