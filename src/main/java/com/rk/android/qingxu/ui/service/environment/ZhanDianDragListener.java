/*
 * Connects drag-sort grid events to ManagerZhanDianActivity. Starting a drag puts the screen into
 * edit mode. Each finished move reorders the in-memory station list and writes the order back
 * through ZhanDianDBUtil.
 */
package com.rk.android.qingxu.ui.service.environment;

import com.rk.android.qingxu.db.ZhanDianDBUtil;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.ui.view.DragSortGridView;

/**
 * 自定义站点拖拽事件监听器
 */
final class ZhanDianDragListener implements DragSortGridView.OnReorderingListener {
	final ManagerZhanDianActivity activity;

	ZhanDianDragListener(ManagerZhanDianActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReorderingStart() {
		if (activity.adapter.editMode) { // 正在编辑状态中，不需要重复进入编辑状态，直接进行移动操作
			return;
		}
		activity.toggleEditMode(); // 设置成编辑状态
	}

	@Override
	public final void onItemMoved(int start, int end) {
		final ManagerZhanDianActivity.ZhanDianGridAdapter adapter = activity.adapter;
		// 将站点移动到新位置并刷新列表
		if (start != end) {
			// Remove-then-insert shifts the stations in between. For [A, B, C, D], moving 0 to 2
			// gives [B, C, A, D].
			ZhanDianDetail detail = (ZhanDianDetail) adapter.activity.zhanDians.get(start);
			adapter.activity.zhanDians.remove(start);
			adapter.activity.zhanDians.add(end, detail);
			adapter.notifyDataSetChanged();
		}
		// The order is written back even when start equals end.
		new ZhanDianDBUtil(activity.getContentResolver()).sort(activity.zhanDians); // 更新排序值
	}
}
