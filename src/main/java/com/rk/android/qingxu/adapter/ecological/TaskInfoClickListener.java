/*
 * Opens the detail page for one task when its row is tapped. It picks between two detail
 * activities depending on whether the adapter has a bussType.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.content.Intent;
import android.view.View;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.TaskInfo;
import com.rk.android.qingxu.ui.service.environment.TaskDetailsActivity;
import com.rk.android.qingxu.ui.service.grid.TaskDetailActivity;
import com.rk.android.qingxu.util.AppConstants;

/**
 * @description：任务列表中每个任务条目的点击监听器
 */
final class TaskInfoClickListener implements View.OnClickListener {
    final ChuliTaskNewAdapter adapter;
    final TaskInfo info;

    TaskInfoClickListener(ChuliTaskNewAdapter adapter, TaskInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.activity, TaskDetailsActivity.class);
        // Both extras are added before the target is settled, so either detail page receives the
        // task and the TYPE_2 operation code.
        intent.putExtra("key_entity", info);
        intent.putExtra("OPERATION_KEY", AppConstants.TYPE_2);
        // A non-null bussType makes setClass replace the earlier TaskDetailsActivity target with
        // TaskDetailActivity, and bussType is forwarded as an extra.
        if (adapter.bussType != null) {
            intent.setClass(adapter.activity, TaskDetailActivity.class);
            intent.putExtra("bussType", adapter.bussType);
        }
        adapter.activity.startActivity(intent);
        adapter.activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
    }
}
