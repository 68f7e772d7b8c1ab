/*
 * Toggles one site option on tap. Tapping the chosen item clears the choice, and tapping another
 * first unselects the adapter's current selectedItem. It then posts event 40003 with the tapped
 * item on the default EventBus in either case, and redraws the list.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.view.View;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.entity.ecological.ZhandianSelectItem;

import org.greenrobot.eventbus.EventBus;

final class ZhandianSelectClickListener implements View.OnClickListener {
	final ZhandianSelectAdapter adapter;
	final ZhandianSelectItem item;

	ZhandianSelectClickListener(ZhandianSelectAdapter adapter,
			ZhandianSelectItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		// The posted item carries its new flag: false after this branch and true after the other.
		if (item.isSelected()) {
			item.setSelected(false);
			adapter.selectedItem = null;
		} else {
			if (adapter.selectedItem != null) {
				adapter.selectedItem.setSelected(false);
			}
			item.setSelected(true);
			adapter.selectedItem = item;
		}
		EventBus.getDefault().post(
				new MessageEvent<ZhandianSelectItem>(
						40003, item));
		// Makes the list rebind its visible rows, so both the old and the new icon update.
		adapter.notifyDataSetChanged();
	}
}
