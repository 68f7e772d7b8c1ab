/*
 * Starts a drag when a grid item is long-pressed, using the item's view as the shadow and its
 * position as the local state that DragSortDragListener reads. It then tells the reorder listener,
 * if set, that reordering has begun.
 */
package com.rk.android.qingxu.ui.view;

import android.view.View;
import android.widget.AdapterView;

final class DragSortLongClickListener implements AdapterView.OnItemLongClickListener {
	final DragSortGridView grid;

	DragSortLongClickListener (DragSortGridView paramDragSortGridView) {
		this.grid = paramDragSortGridView;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		View.DragShadowBuilder shadow = new View.DragShadowBuilder(view);
		view.startDrag(null, shadow, position, 0);
		if (grid.reorderListener != null) {
			grid.reorderListener.onReorderingStart();
		}
		// Returning true consumes the long press, so no click follows it.
		return true;
	}
}
