/*
 * Selects one video type in the map's type list and posts its camera index ids as event 200002 on
 * EventBus. Before posting, it makes the clicked row the only selected one and redraws the list.
 */
package com.rk.android.qingxu.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.entity.UnifiedVideoType;

import org.greenrobot.eventbus.EventBus;

final class UnifiedVideoMapVideoTypeClickListener implements View.OnClickListener {
    final UnifiedVideoMapVideoTypeAdapter adapter;
    final BaseViewHolder holder;
    final UnifiedVideoType type;

    UnifiedVideoMapVideoTypeClickListener(UnifiedVideoMapVideoTypeAdapter adapter, BaseViewHolder holder, UnifiedVideoType type) {
        this.adapter = adapter;
        this.holder = holder;
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        // While selectMode is on, a click changes nothing: no selection, no stored ids and no
        // event.
        if (adapter.selectMode) return;

        for (int i = 0; i < adapter.getData().size(); i++) {
            adapter.selectionStates.put(i, false);
        }
        adapter.selectionStates.put(holder.getAdapterPosition(), true);
        adapter.camIndexIds = type.getCam_index_id();

        adapter.notifyDataSetChanged();

        EventBus.getDefault().post(new MessageEvent<>(200002, adapter.camIndexIds));
    }
}
