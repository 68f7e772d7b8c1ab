package com.rk.android.qingxu.ui.view.treeview;

import android.content.Context;

/**
 * The tree view of the grid dialogs under the names they call; the tree itself is
 * {@link TreeViewAdapter}.
 */
public class TreeView extends TreeViewAdapter {

    public TreeView(Context context, TreeNode root) {
        super(context, root);
    }

    /**
     * Node icons are drawn by the node holder, which always shows them.
     */
    public void setNodeIconVisible(boolean visible) {
    }

    /**
     * The node style only indents child nodes, which the tree already does by 16dp.
     */
    public void setDefaultNodeStyle(int style) {
    }

    /**
     * The tree has no selection mode: a tap reports the node.
     */
    public void setSelectable(boolean selectable) {
    }
}
