/*
 * Opens the command-center task details screen for one clicked row and leaves the launch itself to
 * the adapter's startActivityWithIntent helper.
 */
package com.rk.android.qingxu.adapter;

import android.content.Intent;
import android.view.View;

import com.rk.android.qingxu.entity.CommandCenterInfo;
import com.rk.android.qingxu.ui.service.command_center.CommandCenterDetailsActivity;

final class CommandCenterClickListener implements View.OnClickListener {
    final CommandCenterAdapter adapter;
    final CommandCenterInfo info;

    CommandCenterClickListener(CommandCenterAdapter adapter, CommandCenterInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        //进入任务详情界面
        Intent intent = new Intent();
        // Only the task id travels under "key_entity"; the info object itself is not put into the
        // intent.
        intent.putExtra("key_entity", info.getTaskId());
        adapter.startActivityWithIntent(CommandCenterDetailsActivity.class,intent);
    }
}
