/*
 * Shows a BaGrid node as a padded label; createNodeView keeps the node and label in fields that
 * toggle reads, so toggle works only after createNodeView, and the tree adapter calls it again on
 * each expand change to swap the arrow.
 */
package com.rk.android.qingxu.ui.view.treeview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.rk.android.qingxu.entity.ecological.BaGrid;

/**
 * One grid node of the grid trees: its name, with an arrow when it has sub-grids.
 */
public class IconTreeItemHolder extends TreeNode.BaseNodeViewHolder<BaGrid> {

    private TextView textView;
    private TreeNode node;

    public IconTreeItemHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, BaGrid value) {
        this.node = node;
        textView = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(Color.parseColor("#333333"));
        toggle(node.isExpanded());
        return textView;
    }

    @Override
    public void toggle(boolean expanded) {
        String name = ((BaGrid) node.getValue()).getGridName();
        if (node.getChildren().isEmpty()) {
            // Leaves get four spaces in place of an arrow, so their names are indented like those
            // of parent nodes.
            textView.setText("    " + name);
        } else {
            // Down-pointing triangle when expanded, right-pointing when collapsed.
            textView.setText((expanded ? "\u25BE " : "\u25B8 ") + name);
        }
    }
}
