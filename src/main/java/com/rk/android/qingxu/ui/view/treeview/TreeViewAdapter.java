/*
 * Builds the view of a TreeNode tree once, as nested vertical LinearLayouts: each shown node gets
 * a layout with the item view from a new holder and a container for its children, both recorded in
 * nodeViews. Expanding or collapsing rebuilds a node's child container from its current children,
 * so child views exist only while their parent is expanded. The animation, container and holder
 * setters affect only views built afterwards, so they must come before getView to shape the first
 * build.
 */
package com.rk.android.qingxu.ui.view.treeview;

import android.animation.LayoutTransition;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.HashMap;
import java.util.Map;

/**
 * 把 {@link TreeNode} 树做成可展开/收起的视图
 */
public class TreeViewAdapter {

    private final Context context;
    private final TreeNode root;
    /**
     * Must be set before any node view is built, and needs a public constructor taking a Context,
     * since createNodeView looks it up with getConstructor.
     */
    private Class<? extends TreeNode.BaseNodeViewHolder> holderClass;
    private TreeNode.TreeNodeClickListener clickListener;
    private TreeNode.TreeNodeExpandListener expandListener;
    private boolean animate;
    private boolean scrollContainer;
    private View view;
    /**
     * Maps each node to its holder and child container; the root's entry has no holder.
     */
    private final Map<TreeNode, NodeViews> nodeViews = new HashMap<>();

    private static final class NodeViews {
        TreeNode.BaseNodeViewHolder holder;
        LinearLayout childContainer;
    }

    public TreeViewAdapter(Context context, TreeNode root) {
        this.context = context;
        this.root = root;
    }

    public void enableDefaultAnimation() {
        animate = true;
    }

    public void applyDefaultContainerStyle() {
        scrollContainer = true;
    }

    public void setDefaultViewHolder(Class<? extends TreeNode.BaseNodeViewHolder> holderClass) {
        this.holderClass = holderClass;
    }

    public void setDefaultNodeClickListener(TreeNode.TreeNodeClickListener listener) {
        this.clickListener = listener;
    }

    public void setDefaultNodeExpandListener(TreeNode.TreeNodeExpandListener listener) {
        this.expandListener = listener;
    }

    public View getView() {
        // Built only on the first call; later calls return the same view, so later child changes
        // show only through addNode or setExpanded.
        if (view == null) {
            LinearLayout rootContainer = newContainer();
            NodeViews views = new NodeViews();
            views.childContainer = rootContainer;
            nodeViews.put(root, views);
            // The root has no item view; its children are added whatever its expanded flag.
            for (TreeNode child : root.getChildren()) {
                rootContainer.addView(createNodeView(child));
            }
            if (scrollContainer) {
                ScrollView scrollView = new ScrollView(context);
                scrollView.addView(rootContainer);
                view = scrollView;
            } else {
                view = rootContainer;
            }
        }
        return view;
    }

    /**
     * 给 parent 加一个子节点；parent 已展开时立即显示
     */
    public void addNode(TreeNode parent, TreeNode node) {
        parent.addChild(node);
        NodeViews views = nodeViews.get(parent);
        // When the parent's views are not built yet or it is collapsed, only the model changes;
        // the child appears when the parent is next expanded, since setExpanded rebuilds from the
        // children list.
        if (views != null && parent.isExpanded()) {
            views.childContainer.addView(createNodeView(node));
        }
    }

    public void collapseNode(TreeNode node) {
        setExpanded(node, false);
    }

    public void toggleNode(TreeNode node) {
        setExpanded(node, !node.isExpanded());
    }

    private void setExpanded(TreeNode node, boolean expanded) {
        // Set even when no views exist, so a later createNodeView shows the node in this state.
        node.expanded = expanded;
        NodeViews views = nodeViews.get(node);
        if (views == null) {
            return;
        }
        // Child views are dropped and recreated on each expand, making new holders every time;
        // collapsing leaves the container empty.
        views.childContainer.removeAllViews();
        if (expanded) {
            for (TreeNode child : node.getChildren()) {
                views.childContainer.addView(createNodeView(child));
            }
        }
        views.childContainer.setVisibility(expanded ? View.VISIBLE : View.GONE);
        // Null only for the root's entry.
        if (views.holder != null) {
            views.holder.toggle(expanded);
        }
        if (expandListener != null) {
            expandListener.onNodeExpandChanged(node, expanded);
        }
    }

    @SuppressWarnings("unchecked")
    private View createNodeView(final TreeNode node) {
        LinearLayout nodeLayout = new LinearLayout(context);
        nodeLayout.setOrientation(LinearLayout.VERTICAL);
        NodeViews views = new NodeViews();
        View itemView;
        try {
            views.holder = holderClass.getConstructor(Context.class).newInstance(context);
            itemView = views.holder.createNodeView(node, node.getValue());
        } catch (Exception e) {
            // A null holderClass or a failing constructor also ends here, as an
            // IllegalStateException naming the class.
            throw new IllegalStateException("cannot create the node view of " + holderClass, e);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs before toggleNode, so the listener sees the state from before the tap;
                // every tap toggles, leaves included.
                if (clickListener != null) {
                    clickListener.onNodeClick(node, node.getValue());
                }
                toggleNode(node);
            }
        });
        nodeLayout.addView(itemView);
        // The 16dp left padding nests, so a node at level n sits 16*(n-1) dp in: level 3 is 32dp.
        views.childContainer = newContainer();
        // 子节点缩进16dp
        views.childContainer.setPadding((int) (16 * context.getResources().getDisplayMetrics().density), 0, 0, 0);
        views.childContainer.setVisibility(node.isExpanded() ? View.VISIBLE : View.GONE);
        if (node.isExpanded()) {
            for (TreeNode child : node.getChildren()) {
                views.childContainer.addView(createNodeView(child));
            }
        }
        nodeLayout.addView(views.childContainer);
        // Overwrites any earlier entry for the node, so after a rebuild the map points to the new
        // views.
        nodeViews.put(node, views);
        return nodeLayout;
    }

    private LinearLayout newContainer() {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Animates child views being added and removed; only containers made after
        // enableDefaultAnimation get it.
        if (animate) {
            container.setLayoutTransition(new LayoutTransition());
        }
        return container;
    }
}
