package com.rk.android.qingxu.ui.view;

import android.view.View;
import android.widget.AdapterView;

final class ItemSelectPopupClickListener implements AdapterView.OnItemClickListener {
	final ItemSelectPopup popup;

	ItemSelectPopupClickListener(ItemSelectPopup popup) {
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
		// position indexes items directly, so rows must be in list order. The listener receives
		// the code, not the name.
		popup.listener.onItemSelected(position, popup.items.get(position).getCode());	//通知选择项目的位置
		popup.dismiss();	//销毁弹出框
	}
}
