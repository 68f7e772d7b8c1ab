/*
 * Opens the task details screen for a tapped task. It passes the whole TaskInfo under "key_entity"
 * and the string "2" under "OPERATION_KEY", then slides the screen in from the right.
 */
package com.rk.android.qingxu.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.TaskInfo;
import com.rk.android.qingxu.ui.service.environment.TaskDetailsActivity;

final class TaskClickListener implements View.OnClickListener{

    final TaskInfo task;
    final MyEventAdapter adapter;

    TaskClickListener(MyEventAdapter adapter,TaskInfo task) {
        this.task = task;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // TextUtils.isEmpty is true for both null and empty, so a task without an event id ignores
        // taps.
        if (TextUtils.isEmpty(task.getEventId())) {
            return;
        }

        Intent intent = new Intent(adapter.activity,TaskDetailsActivity.class);
        intent.putExtra("key_entity",task);
        intent.putExtra("OPERATION_KEY", "2");
        adapter.activity.startActivity(intent);
        adapter.activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
    }

}
