/*
 * Dialog that shows a list of grids and their nested child lists as an expandable tree and reports
 * the grid the user taps. The public constructor stores the context, listener and grids. onCreate
 * turns each top-level grid into a node under a root node, recursing through addChildNodes, then
 * adds the TreeViewAdapter's view to the container. A node click goes to GridTreeClickListener,
 * which calls listener.onGridSelected with the grid's name and id and then dismisses the dialog.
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
import com.rk.android.qingxu.ui.view.treeview.TreeViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 网格树选择Dialog
 */
public final class TreeSelectDialog extends Dialog{
	
	private Context context;	//上下文
	private RelativeLayout treeContainer;	//网格树容器
	private TreeViewAdapter treeManager;	//树形适配器
	private List<BaGrid> grids;	//网格列表
	
	/** 网格选择监听器 */
	GridSelectListener listener;
	
	/** 树节点单击事件监听器 */
	private TreeNode.TreeNodeClickListener nodeClickListener = new GridTreeClickListener(this);

	/**
	 * 网格树选择Dialog构造函数
	 * 
	 * @param context
	 * @param listener
	 * @param grids
	 */
	public TreeSelectDialog(Context context, GridSelectListener listener, List<BaGrid> grids)
	{
		this(context);
		this.context = context;
		this.listener = listener;
		this.grids = grids;
	}
	
	/**
	 * Only the public constructor calls this one, and it sets context, listener and grids right
	 * after.
	 */
	private TreeSelectDialog(Context context) 
	{
		super(context, R.style.MyDialogStyle);
	}

	/**
	 * onCreate - Dialog
	 * 
	 * @param savedInstanceState
	 */
	@Override
	protected final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tree_dialog_layout);
		
		// Null or empty grids skip the block below, so the container stays empty and no tree is
		// shown.
		treeContainer = (RelativeLayout) findViewById(R.id.rlContainer);
		
		//初始化，加载数据
		if(this.grids != null && this.grids.size() > 0)
		{
			TreeNode root = TreeNode.root();	//创建根节点
			List<TreeNode> nodes = new ArrayList<TreeNode>();	//创建节点List
			List<BaGrid> tempGrids = new ArrayList<BaGrid>();	//未使用的网格List
			List<BaGrid> childGrids = new ArrayList<BaGrid>();	//未使用的子网格List
			BaGrid grid = null;
			TreeNode node = null;
			
			for (int i = 0; i < this.grids.size(); i++)	//循环树节点
			{
				grid = this.grids.get(i);	//获取节点
				// Each node holds its BaGrid as its value, which GridTreeClickListener casts back
				// on a click.
				node = new TreeNode(grid);	//创建节点
				
				if(grid.getChildList() != null && grid.getChildList().size() > 0)	//若是有子节点
				{
					addChildNodes(node, grid.getChildList());	//添加子节点
				}
				
				nodes.add(node);	//保存节点
			}
			root.addChildren(nodes);	//保存节点数组
			
			treeManager = new TreeViewAdapter(context, root);	//树形适配器
			treeManager.enableDefaultAnimation();
			treeManager.applyDefaultContainerStyle();
			treeManager.setDefaultViewHolder(IconTreeItemHolder.class);	//树节点右侧布局ViewHolder，Holder文件列设定布局
			treeManager.setDefaultNodeClickListener(nodeClickListener);	//树节点点击事件
			treeManager.getView();	//创建树节点
			
			treeContainer.addView(treeManager.getView());	//添加树形视图
		}
	}
	
	/**
	 * 树节点添加子节点
	 * 
	 * @param parent
	 * @param childs
	 */
	private void addChildNodes(TreeNode parent, List<BaGrid> childs)
	{
		BaGrid grid = null;
		TreeNode node = null;
		List<TreeNode> nodes = new ArrayList<TreeNode>();	//创建节点List
		
		for(int i = 0; i < childs.size(); i++)	//循环子节点
		{
			grid = childs.get(i);	//获取子节点
			node = new TreeNode(childs.get(i));	//创建节点
			
			if(grid.getChildList() != null && grid.getChildList().size() > 0)	//若是有子节点
			{
				addChildNodes(node, grid.getChildList());	//添加子节点
			}
			
			nodes.add(node);	//保存节点到List
		}
		
		// Children are attached together after each child's own subtree is built, keeping list
		// order.
		parent.addChildren(nodes);
	}
	
	/**
	 * 网格选择监听器接口
	 */
	public interface GridSelectListener
	{
		/**
		 * name and code receive the grid's name and id respectively.
		 */
		public void onGridSelected(String name, String code);
	}
}
