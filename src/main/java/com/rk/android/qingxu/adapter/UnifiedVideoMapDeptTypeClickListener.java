/*
 * Selects a department type in the map's department list and publishes the cameras behind it. A
 * type without children uses its own camera index ids; a type with children uses its children's
 * ids joined by commas. The handler also resets expanded, leaves one row selected, redraws the
 * list and posts the ids as event 200001.
 */
package com.rk.android.qingxu.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.entity.UnifiedVideoDept;

import org.greenrobot.eventbus.EventBus;

final class UnifiedVideoMapDeptTypeClickListener implements View.OnClickListener {
    final UnifiedVideoMapDeptTypeAdapter adapter;
    final BaseViewHolder holder;
    final UnifiedVideoDept dept;

    UnifiedVideoMapDeptTypeClickListener(UnifiedVideoMapDeptTypeAdapter adapter, BaseViewHolder holder, UnifiedVideoDept dept) {
        this.adapter = adapter;
        this.holder = holder;
        this.dept = dept;
    }

    @Override
    public final void onClick(View view) {

        adapter.expanded = false;

        for (int i = 0; i < adapter.getData().size(); i++) {
            adapter.selectionStates.put(i, false);
        }
        adapter.selectionStates.put(holder.getAdapterPosition(), true);

        // A null children list and an empty one both fall back to the type's own ids.
        if (dept.getChildren() == null || dept.getChildren().size() == 0) {
            adapter.camIndexIds = dept.getCam_index_id();
        } else {
            // The first child replaces any earlier value rather than appending to it. For example,
            // children with ids "a" and "b,c" give "a,b,c".
            for (int i = 0; i < dept.getChildren().size(); i++) {
                if (i == 0) {
                    adapter.camIndexIds = dept.getChildren().get(0).getCam_index_id();
                } else {
                    adapter.camIndexIds += ("," + dept.getChildren().get(i).getCam_index_id());
                }
            }
        }

        adapter.notifyDataSetChanged();

        EventBus.getDefault().post(new MessageEvent<>(200001, adapter.camIndexIds));
    }
}
