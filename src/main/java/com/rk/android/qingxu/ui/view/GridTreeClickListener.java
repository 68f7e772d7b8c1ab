/*
 * Tree node click handler for the grid dialog that casts the node value to a grid, passes its name
 * and id to the dialog's listener, then dismisses the dialog.
 */
package com.rk.android.qingxu.ui.view;

import com.rk.android.qingxu.entity.ecological.BaGrid;
import com.rk.android.qingxu.ui.view.treeview.TreeNode;

final class GridTreeClickListener implements TreeNode.TreeNodeClickListener {
	final TreeSelectDialog treeSelectDialog;

	GridTreeClickListener(TreeSelectDialog treeSelectDialog) {
		this.treeSelectDialog = treeSelectDialog;
	}

	/**
	 * onNodeClick - TreeNodeClickListener
	 * 
	 * @param node
	 * @param value
	 */
	@Override
	public final void onNodeClick(TreeNode node, Object value) {
		BaGrid grid = (BaGrid) value;
		treeSelectDialog.listener.onGridSelected(grid.getGridName(), grid.getGridId());
		treeSelectDialog.dismiss();
	}
}
