/*
 * Holds a generic tree: each node keeps its value, a parent link and an ordered, live list of
 * children, and the expanded flag is package-visible so the tree adapter can set it. Nested types
 * define the click and expand listeners and the base view holder the adapter creates for each
 * shown node.
 */
package com.rk.android.qingxu.ui.view.treeview;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 树节点：一个值和它的子节点
 */
public class TreeNode {

    private final Object value;
    private TreeNode parent;
    private final List<TreeNode> children = new ArrayList<>();
    /**
     * Written by TreeViewAdapter on expand or collapse; false for new nodes.
     */
    boolean expanded;

    public TreeNode(Object value) {
        this.value = value;
    }

    /**
     * 根节点（不显示）
     */
    public static TreeNode root() {
        TreeNode root = new TreeNode(null);
        // Starts expanded, so its children are shown and nodes added to it through the adapter
        // appear at once.
        root.expanded = true;
        return root;
    }

    public void addChild(TreeNode child) {
        // Sets the parent link that getLevel walks.
        child.parent = this;
        children.add(child);
    }

    public void addChildren(List<TreeNode> nodes) {
        for (TreeNode node : nodes) {
            addChild(node);
        }
    }

    public void setChildren(List<TreeNode> nodes) {
        children.clear();
        addChildren(nodes);
    }

    public List<TreeNode> getChildren() {
        // The live list: changes made through it bypass the parent links set by addChild.
        return children;
    }

    public TreeNode getParent() {
        return parent;
    }

    public Object getValue() {
        return value;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * 节点层级，根节点的子节点为1
     */
    public int getLevel() {
        int level = 0;
        for (TreeNode node = parent; node != null; node = node.parent) {
            level++;
        }
        return level;
    }

    public interface TreeNodeClickListener {
        void onNodeClick(TreeNode node, Object value);
    }

    public interface OnNodeClickListener extends TreeNodeClickListener {
    }

    public interface TreeNodeExpandListener {
        default void onNodeExpandChanged(TreeNode node, boolean expanded) {
        }
    }

    /**
     * 节点视图：由 {@link TreeViewAdapter#setDefaultViewHolder} 指定的类创建，须有 (Context) 构造方法
     */
    public abstract static class BaseNodeViewHolder<E> {
        protected Context context;

        public BaseNodeViewHolder(Context context) {
            this.context = context;
        }

        public abstract View createNodeView(TreeNode node, E value);

        /**
         * 展开/收起时调用
         */
        public void toggle(boolean expanded) {
        }
    }
}
