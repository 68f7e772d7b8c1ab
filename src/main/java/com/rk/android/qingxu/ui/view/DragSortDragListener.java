/*
 * Drives drag reordering in DragSortGridView. On drag start it builds a fresh DragPositions for
 * the adapter's item count, records the dragged index and fades that cell. While dragging it moves
 * the item under the finger, unless grid.animating is set. On drop it clears the fade and reports
 * the move to reorderListener.
 */
package com.rk.android.qingxu.ui.view;

import android.view.DragEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import com.rk.android.qingxu.R;

final class DragSortDragListener implements View.OnDragListener {
	final DragSortGridView grid;

	DragSortDragListener (DragSortGridView paramDragSortGridView) {
		this.grid = paramDragSortGridView;
	}
	/**
	 * 处理拖拽事件（拖拽开始、拖拽中位置变化、拖拽目标区域被放下）
	 */
	@Override
	public final boolean onDrag(View v, DragEvent e) {
		int type = e.getAction();
		int x = Math.round(e.getX());
		int y = Math.round(e.getY());
		switch (type) {
			case DragEvent.ACTION_DRAG_STARTED:
				grid.positions = grid.new DragPositions(grid.getAdapter().getCount());
				// The local state is the Integer position that DragSortLongClickListener passed to
				// startDrag.
				grid.dragPosition = (Integer)e.getLocalState();
				if (grid.animation == null) {
					grid.animation = AnimationUtils.loadAnimation(grid.getContext(), R.anim.fade);
				}
				grid.getViewAt(grid.dragPosition).startAnimation(grid.animation);
				break;

			case DragEvent.ACTION_DRAG_LOCATION:
				if (!grid.animating) {
					int targetPosition = grid.pointToPosition(x,y);
					// A point that hits no cell gives -1 and moves nothing.
					int position = (targetPosition == AdapterView.INVALID_POSITION) ? -1 : grid.positions.indexOf(targetPosition);
					if(-1 != position && grid.dragPosition != position) {
						grid.moveItem(grid.dragPosition, position);     // 动态调整Item的位置
						grid.positions.movePosition(grid.dragPosition, position);
						grid.dragPosition = position;
						// Further moves are ignored until animating is cleared again.
						grid.animating = true;
					}
				}
				break;

			case DragEvent.ACTION_DROP:
				int targetPosition = grid.pointToPosition(x,y);
				int position = (targetPosition == AdapterView.INVALID_POSITION) ? -1 : grid.positions.indexOf(targetPosition);
				grid.getViewAt(grid.dragPosition).clearAnimation();
				if (grid.reorderListener != null) {
					// The original position from local state is used, not dragPosition, so a drag
					// from item 2 to item 5 over several steps is reported once as (2, 5).
					int fromPosition = (Integer)e.getLocalState();
					if(position!=-1 && position!=fromPosition){
						grid.reorderListener.onItemMoved(fromPosition, position);
					}
				}
				break;
			default:
				break;
		}
		// Returning true keeps this listener receiving the rest of the drag's events.
		return true;
	}
}
