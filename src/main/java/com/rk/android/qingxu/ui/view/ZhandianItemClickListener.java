package com.rk.android.qingxu.ui.view;

import android.view.View;
import android.widget.AdapterView;

import com.rk.android.qingxu.entity.ecological.ZhandianSelectItem;

final class ZhandianItemClickListener implements AdapterView.OnItemClickListener {
	final ZhandianSelectPopup popup;

	ZhandianItemClickListener(ZhandianSelectPopup popup) {
		this.popup = popup;
	}

	/**
	 * onItemClick - OnItemClickListener
	 * 
	 * @param parent
	 * @param view
	 * @param position
	 * @param id
	 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// position matches the index in items and in checkedStates, so the listener receives 0 or
		// 1.
		ZhandianSelectItem item = popup.items.get(position);
		
		if(!item.isSelected())	//若是当前未选中
		{
			item.setSelected(true);	//设置选中
			popup.listener.onItemToggled(position, true);	//通知已选中
		}
		else	//若是当前已选中
		{
			item.setSelected(false);	//设置不选中
			popup.listener.onItemToggled(position, false);	//通知未选中
		}
		
		// The item flips and the listener hears its new state before the refresh. Closing
		// afterwards means one tap toggles only one item.
		popup.adapter.notifyDataSetChanged();	//刷新适配器
		
		popup.dismiss();	//销毁弹出框
	}
}
