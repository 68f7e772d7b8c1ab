/*
 * Selects one child department in the map's department list. Every row is cleared and the clicked
 * one is marked. Its camera index ids are stored on the adapter, the list is redrawn, and event
 * 200001 carries those ids on EventBus.
 */
package com.rk.android.qingxu.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.entity.UnifiedVideoDept;

import org.greenrobot.eventbus.EventBus;

final class UnifiedVideoMapChildDeptClickListener implements View.OnClickListener {
    final UnifiedVideoMapChildDeptAdapter adapter;
    final BaseViewHolder holder;
    final UnifiedVideoDept dept;

    UnifiedVideoMapChildDeptClickListener(UnifiedVideoMapChildDeptAdapter adapter, BaseViewHolder holder, UnifiedVideoDept dept) {
        this.adapter = adapter;
        this.holder = holder;
        this.dept = dept;
    }

    @Override
    public final void onClick(View view) {

        // Each index of the current data is set false before the clicked position is set true,
        // which leaves one selected row.
        for (int i = 0; i < adapter.getData().size(); i++) {
            adapter.selectionStates.put(i, false);
        }
        adapter.selectionStates.put(holder.getAdapterPosition(), true);
        adapter.camIndexIds = dept.getCam_index_id();

        adapter.notifyDataSetChanged();

        EventBus.getDefault().post(new MessageEvent<>(200001, adapter.camIndexIds));
    }
}
