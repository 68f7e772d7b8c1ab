/*
 * A selectable inspection-parameter label. setSelectName highlights the name in the title colour
 * when the given item's code matches this view's item. A click posts the item to the handler with
 * what 10026.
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
import com.rk.android.qingxu.entity.ecological.ParamInfo;

public class XunjianParamSimpleView extends LinearLayout implements View.OnClickListener {

	private Activity activity;
	private Handler handler;
	
	// 要高亮的控件
	private ParamInfo highlightedItem;
	private ParamInfo selectedItem;
	
	private TextView nameView;
	
	public XunjianParamSimpleView(Context context) {
		super(context);
	}
	
	public void setSelectName(ParamInfo item) {
		highlightedItem = item;
		// Matches by code. A null item gives plain white and black; selectedItem, nameView and
		// activity must be set first.
		if (highlightedItem != null && highlightedItem.getCode().equals(selectedItem.getCode())) {
			nameView.setBackgroundColor(activity.getResources().getColor(R.color.common_title_color));
			nameView.setTextColor(activity.getResources().getColor(R.color.white));
		} else {
			nameView.setBackgroundColor(activity.getResources().getColor(R.color.white));
			nameView.setTextColor(activity.getResources().getColor(R.color.black));
		}
	}
	
	@Override
	public void onClick(View v) {
		// Only posts when both a handler and an item are present.
		if (handler == null || selectedItem == null) {
			return;
		}
		
		// The receiver identifies this message by what and takes the item from obj.
		Message msg = new Message();
		msg.what = 10026;	
		msg.obj = selectedItem;	
		handler.sendMessage(msg);
	}
	
}
