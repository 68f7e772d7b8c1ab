/*
 * Drop-down popup that lists SelectItem rows. The public constructor sizes it to one third of the
 * screen width and delegates to the private one, which inflates the list layout, puts an adapter
 * over the caller's list and registers ItemSelectPopupClickListener. A row click reports the row's
 * index and code to the OnItemSelectListener and dismisses the popup.
 */
package com.rk.android.qingxu.ui.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ecological.SelectItemAdapter;
import com.rk.android.qingxu.entity.ecological.SelectItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉选择弹出框
 */
public final class ItemSelectPopup extends PopupWindow{
	private Context context;	//上下文

	private View contentView;	//弹出框加载的填充内容
	private ListView listView;	//列表
	
	/** 项目列表 */
	List<SelectItem> items = new ArrayList<SelectItem>();
	private SelectItemAdapter adapter;	//项目适配器
	
	OnItemSelectListener listener;	//选择项目监听器

	/**
	 * ItemSelectPopup构造函数
	 * 
	 * @param context
	 * @param width
	 * @param items
	 * @param listener
	 */
	private ItemSelectPopup(Context context, int width, List<SelectItem> items, OnItemSelectListener listener)
	{
		super(context);
		
		this.context = context;
		this.listener = listener;
		// The caller's list is kept as is, so the index reported to the listener is a position in
		// that list.
		this.items = items;		
		
		setWidth(width);	//设置宽度
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);	//设置高度，自适应
		
		setFocusable(true);	//触摸焦点在弹出框上
		setOutsideTouchable(true);
		setTouchable(true);
		
		contentView = LayoutInflater.from(this.context).inflate(R.layout.selsct_pop_view, null);
		setContentView(contentView);
		
		listView = (ListView)contentView.findViewById(R.id.lvSelect);
		
		setBackgroundDrawable(new BitmapDrawable());
		
		adapter = new SelectItemAdapter(this.context, this.items);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new ItemSelectPopupClickListener(this));	//列表点击事件
	}
	
	public ItemSelectPopup(Context context, List<SelectItem> items, OnItemSelectListener listener)
	{
		// The width uses integer division, so a 1080-pixel-wide screen gives a 360-pixel popup and
		// a 1000-pixel screen gives 333.
		this(context, context.getResources().getDisplayMetrics().widthPixels/3, items, listener);
	}
	
	/**
	 * 选择项目监听器接口
	 */
	public interface OnItemSelectListener
	{
		public void onItemSelected(int index, String value);
	}
}
