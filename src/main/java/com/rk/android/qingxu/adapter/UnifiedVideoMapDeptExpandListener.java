package com.rk.android.qingxu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rk.android.qingxu.entity.UnifiedVideoDept;

/**
 * Expands the rows with children, each of which the adapter binds to its own child list, and
 * clears every selection.
 */
final class UnifiedVideoMapDeptExpandListener implements View.OnClickListener {
    final UnifiedVideoMapDeptTypeAdapter adapter;
    final RecyclerView recyclerView;
    final UnifiedVideoDept dept;

    UnifiedVideoMapDeptExpandListener(UnifiedVideoMapDeptTypeAdapter adapter, RecyclerView recyclerView, UnifiedVideoDept dept) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        this.dept = dept;
    }

    @Override
    public final void onClick(View view) {
        // Marks the adapter as showing the child level; a type click resets it to false. The
        // rebinding below gives each row with children its own child list.
        adapter.expanded = true;

        // No row stays selected after expanding.
        for (int i = 0; i < adapter.getData().size(); i++) {
            adapter.selectionStates.put(i, false);
        }
        adapter.notifyDataSetChanged();
    }
}
