/*
 * Shows a styled dialog holding a tree of BaGrid entries and reports the grid the user taps. The
 * public constructor chains to the private one, which applies the dialog style, and then stores
 * the context, listener and grid list. onCreate inflates the layout, binds the container, and then
 * builds the tree recursively from each grid's child list. Tapping any node, parent or leaf,
 * passes that grid's name and id to the listener and closes the dialog. A null or empty grid list
 * leaves the container without a tree.
 */
package com.rk.android.qingxu.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.BaGrid;
import com.rk.android.qingxu.ui.view.treeview.IconTreeItemHolder;
import com.rk.android.qingxu.ui.view.treeview.TreeNode;
import com.rk.android.qingxu.ui.view.treeview.TreeView;

import java.util.ArrayList;
import java.util.List;

public class GridTreeDialog extends Dialog {

	public interface GridSelectListener {
		public void onGridSelected(String gridName, String gridId);
	}

	GridSelectListener listener;
	List<BaGrid> grids;
	private Context context;

	/**
	 * Fields are assigned after this(context) returns, but before onCreate runs, so buildTree can
	 * rely on context and grids.
	 */
	public GridTreeDialog(Context context, GridSelectListener listener,
			List<BaGrid> grids) {
		this(context);
		this.context = context;
		this.listener = listener;
		this.grids = grids;
	}

	private void loadGrids() {
		this.buildTree(grids);
	}
	
	private RelativeLayout container;
    private void bindContainer() {
    	container = (RelativeLayout) this.findViewById(R.id.rlContainer);
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tree_dialog_layout);

		// This must run before loadGrids, because buildTree adds the tree view to container.
		bindContainer();
		loadGrids();

	}

	//树布局
	private TreeView treeView;

	/* 点击选择网格 */
	private TreeNode.OnNodeClickListener nodeClickListener = new TreeNode.OnNodeClickListener() {
		@Override
		public void onNodeClick(TreeNode node, Object value) {
			// Each node is built from a BaGrid, so the cast holds for every node, including parent
			// nodes, which also trigger selection here.
			BaGrid gridToShow = (BaGrid) value;
			listener.onGridSelected(gridToShow.getGridName(),
					gridToShow.getGridId());
			GridTreeDialog.this.dismiss();
		}
	};

	/**
	 * Top-level grids become children of an invisible root, and deeper levels are attached by
	 * addChildNodes.
	 */
	private void buildTree(List<BaGrid> grids) {
		if (grids != null && grids.size() > 0) {
			// 树根
			TreeNode root = TreeNode.root();
			List<TreeNode> oneChild = new ArrayList<TreeNode>();
			//二级菜单
			List<TreeNode> twoChild = new ArrayList<TreeNode>();
			//三级菜单
			List<TreeNode> threeChild = new ArrayList<TreeNode>();
			for (int i = 0; i < grids.size(); i++) {
				BaGrid baGrid = grids.get(i);
				TreeNode one = new TreeNode(baGrid);
				if (baGrid.getChildList() != null
						&& baGrid.getChildList().size() > 0) {
					addChildNodes(one, baGrid.getChildList());
				}
				oneChild.add(one);

			}
			// 设置为根节点的子节点
			root.setChildren(oneChild);

			treeView = new TreeView(this.context, root);
			treeView.setNodeIconVisible(true);
			treeView.setDefaultNodeStyle(R.style.TreeNodeStyleCustom);
			treeView.setDefaultViewHolder(IconTreeItemHolder.class);
			// The one default listener handles clicks for every node in the tree, at any depth.
			treeView.setDefaultNodeClickListener(nodeClickListener);
			treeView.setSelectable(false);
			container.addView(treeView.getView());

		}

	}

	private GridTreeDialog(Context context) {
		super(context, R.style.MyDialogStyle);
	}

	/**
	 * 递归添加子节点
	 */
	private void addChildNodes(TreeNode node, List<BaGrid> grids) {
		List<TreeNode> currentLeve = new ArrayList<TreeNode>();
		for (int i = 0; i < grids.size(); i++) {
			TreeNode one = new TreeNode(grids.get(i));
			if (grids.get(i).getChildList() != null
					&& grids.get(i).getChildList().size() > 0) {
				addChildNodes(one, grids.get(i).getChildList());
			}
			currentLeve.add(one);

		}
		node.setChildren(currentLeve);

	}

}
