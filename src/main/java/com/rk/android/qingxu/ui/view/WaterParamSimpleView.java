/*
 * A selectable water-parameter label. setSelectName highlights the name when the given item has
 * the same code as this view's item. A click posts this view's item to the handler as a message
 * with what 10026.
 */
package com.rk.android.qingxu.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.WaterParamItem;

public class WaterParamSimpleView extends LinearLayout implements View.OnClickListener {

	private Activity activity;
	private Handler handler;
	
	// 要高亮的控件
	private WaterParamItem highlightedItem;
	private WaterParamItem selectedItem;
	
	private TextView nameView;
	
	public WaterParamSimpleView(Context context) {
		super(context);
	}
	
	public void setSelectName(WaterParamItem item) {
		highlightedItem = item;
		// Items are matched by code, not identity. A null item shows the plain colours.
		// selectedItem, nameView and activity must be non-null for this to run.
		if (highlightedItem != null && highlightedItem.getCode().equals(selectedItem.getCode())) {
			nameView.setBackgroundColor(activity.getResources().getColor(R.color.color_rab_bg));
			nameView.setTextColor(activity.getResources().getColor(R.color.white));
		} else {
			nameView.setBackgroundColor(activity.getResources().getColor(R.color.white));
			nameView.setTextColor(activity.getResources().getColor(R.color.common_font_color));
		}
	}
	
	@Override
	public void onClick(View v) {
		// Nothing is sent until both a handler and an item are present.
		if (handler == null || selectedItem == null) {
			return;
		}
		
		// The receiver tells this message apart by its what value and reads the item from obj.
		Message msg = new Message();
		msg.what = 10026;	
		msg.obj = selectedItem;	
		handler.sendMessage(msg);
	}
	
}
