/*
 * Opens the detail screen for one task and passes the task as key_entity. By default it targets
 * TaskDetailsActivity with OPERATION_KEY set to AppConstants.TYPE_1. When the TaskNewAdapter has
 * an operation, it switches to TaskDetailActivity, replaces OPERATION_KEY with that operation and
 * adds bussType.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.content.Intent;
import android.view.View;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.TaskInfo;
import com.rk.android.qingxu.ui.service.environment.TaskDetailsActivity;
import com.rk.android.qingxu.ui.service.grid.TaskDetailActivity;
import com.rk.android.qingxu.util.AppConstants;

final class TaskDetailClickListener implements View.OnClickListener {

	final TaskNewAdapter adapter;
	final TaskInfo task;

	TaskDetailClickListener(TaskNewAdapter adapter, TaskInfo task) {
        this.adapter = adapter;
        this.task = task;
	}

	@Override
	public void onClick(View v) {
		Intent intent2 = new Intent();
		intent2.setClass(adapter.activity, TaskDetailsActivity.class);
		intent2.putExtra("OPERATION_KEY", AppConstants.TYPE_1);
		intent2.putExtra("key_entity", task);
		// Putting the same key again replaces the earlier extra, so only the operation value
		// reaches TaskDetailActivity.
		if (adapter.operation != null) {
			intent2.setClass(adapter.activity, TaskDetailActivity.class);
			intent2.putExtra("OPERATION_KEY", adapter.operation);
			intent2.putExtra("bussType", adapter.bussType);
		}
		adapter.activity.startActivity(intent2);
		adapter.activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
	}

}
