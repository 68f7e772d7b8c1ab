/*
 * Popup grid holding two toggleable station items whose initial states come from the caller's
 * checkedStates list. The public constructor forwards to the private one, which inflates the grid
 * layout, builds one item per state and registers ZhandianItemClickListener. A tap flips that
 * item's selection, reports the index and new state through onItemToggled, refreshes the adapter
 * and dismisses the popup.
 */
package com.rk.android.qingxu.ui.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ecological.ZhandianSelectAdapter;
import com.rk.android.qingxu.entity.ecological.ZhandianSelectItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 站点选择弹出框
 */
public final class ZhandianSelectPopup extends PopupWindow{
	private Context context;	//上下文

	private View contentView;	//弹出框加载的填充内容
	private GridView gridView;	//列表
	
	/**
	 * Must hold at least two entries, because indexes 0 and 1 seed the two items; a shorter list
	 * throws IndexOutOfBoundsException in the constructor.
	 */
	private List<Boolean> checkedStates;	//复选框选择状态
	
	/** 项目列表 */
	List<ZhandianSelectItem> items = new ArrayList<ZhandianSelectItem>();
	
	ZhandianSelectAdapter adapter;	//站点选择项目适配器
	
	OnZhandianSelectListener listener;	//站点选择监听器

	/**
	 * ZhandianSelectPopup构造函数
	 * 
	 * @param context
	 * @param checkedStates
	 * @param listener
	 * @param flag
	 */
	private ZhandianSelectPopup(Context context, List<Boolean> checkedStates, OnZhandianSelectListener listener, byte flag)
	{
		super(context);
		
		this.context = context;
		this.listener = listener;
		this.checkedStates = checkedStates;
		
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);	//设置宽度
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);	//设置高度，自适应
		
		setFocusable(true);	//触摸焦点在弹出框上
		setOutsideTouchable(true);
		setTouchable(true);
		
		contentView = LayoutInflater.from(this.context).inflate(R.layout.zhandian_select_pop_view, null);
		setContentView(contentView);
		
		gridView = (GridView)contentView.findViewById(R.id.gvSelect);
		
		setBackgroundDrawable(new BitmapDrawable());
		
		// The list is rebuilt here, so item indexes 0 and 1, which are the indexes passed to
		// onItemToggled, match checkedStates positions 0 and 1.
		this.items.clear();
		this.items.add(new ZhandianSelectItem("乡镇标站", R.drawable.map_zhandian_select_xz, this.checkedStates.get(0)));
		this.items.add(new ZhandianSelectItem("微观", R.drawable.map_zhandian_select_wg, this.checkedStates.get(1)));
		
		adapter = new ZhandianSelectAdapter(this.context, this.items);
		gridView.setAdapter(adapter);
		
		gridView.setOnItemClickListener(new ZhandianItemClickListener(this));	//列表点击事件
	}
	
	public ZhandianSelectPopup(Context context, List<Boolean> checkedStates, OnZhandianSelectListener listener){
		// The byte argument is never read; it only tells the two constructors apart.
		this(context, checkedStates, listener, (byte)0);
	}
	
	/**
	 * 选择项目监听器接口
	 */
	public interface OnZhandianSelectListener
	{
		public void onItemToggled(int index, boolean isChecked);
	}
}
