/*
 * Makes the clicked task-menu item the only checked one, redraws the list, and posts event 7003 on
 * the default EventBus with the item's adapter position.
 */
package com.rk.android.qingxu.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.rk.android.library.entity.MessageEvent;

import org.greenrobot.eventbus.EventBus;

final class TaskMenuClickListener implements View.OnClickListener {
    final TaskMenuAdapter adapter;
    final BaseViewHolder holder;

    TaskMenuClickListener(TaskMenuAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Resetting first leaves a single true entry in checkedMap after the put below.
        adapter.resetCheckedMap();
        adapter.checkedMap.put(holder.getAdapterPosition(), true);
        adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new MessageEvent<>(7003, Integer.valueOf(holder.getAdapterPosition())));
    }
}
