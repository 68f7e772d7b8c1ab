package com.rk.android.qingxu.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rk.android.qingxu.entity.UnifiedVideoDept;

import java.util.ArrayList;

/**
 * Replaces the recycler's adapter with a child list of the dept's children and clears every
 * selection.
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
        // Marks the adapter as showing the child level; a type click resets it to false.
        adapter.expanded = true;
        //设置二级界面adapter
        UnifiedVideoMapChildDeptAdapter childAdapter = new UnifiedVideoMapChildDeptAdapter(adapter.activity, new ArrayList<UnifiedVideoDept>());
        //绑定childAdapter
        recyclerView.setLayoutManager(new LinearLayoutManager(adapter.activity));
        // The layout manager is set first so the new adapter has one when it binds.
        recyclerView.setAdapter(childAdapter);
        //设置数据
        childAdapter.setNewData(dept.getChildren());

        // No row stays selected after expanding.
        for (int i = 0; i < adapter.getData().size(); i++) {
            adapter.selectionStates.put(i, false);
        }
        adapter.notifyDataSetChanged();
    }
}
