/*
 * Keeps one task bean with a click listener and passes that bean to the owning TaskAdapter on each
 * click; the listener holds no other state.
 */
package com.rk.android.qingxu.adapter;

import android.view.View;

import com.rk.android.qingxu.entity.TaskInfoBean;

final class TaskDeleteListener implements View.OnClickListener {
    final TaskAdapter adapter;
    final TaskInfoBean bean;

    TaskDeleteListener(TaskAdapter adapter, TaskInfoBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public final void onClick(View view) {
        // The click forwards the row's bean to TaskAdapter.openTask.
        adapter.openTask(bean);
    }
}
