/*
 * A single township name tile. Tapping anywhere on it opens XiangZhenItemActivity from the
 * activity itself, with the entry under "entity_key".
 */
package com.rk.android.qingxu.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.XiangZhen;
import com.rk.android.qingxu.ui.service.environment.XiangZhenItemActivity;

public class XiangZhenView extends RelativeLayout implements View.OnClickListener {

	private Activity activity;
	private XiangZhen zhen;
	
	private TextView nameView;
	
	public XiangZhenView(Context context) {
		super(context);
	}
	
	public XiangZhenView(Activity activity, XiangZhen zhen) {
		this(activity.getApplicationContext());
		this.activity = activity;
		this.zhen = zhen;
		
		View view = LayoutInflater.from(this.activity).inflate(R.layout.xiang_zhen_view, this, true);
		nameView = (TextView)view.findViewById(R.id.tvName);
		// Inflating with attach set to true returns this view, so the whole tile reacts to taps.
		view.setOnClickListener(this);
		
		// A null entry keeps the layout's own text.
		if (this.zhen != null) {
			nameView.setText(this.zhen.getNameStr());
		}
	}
	
	@Override
	public void onClick(View v) {
		// Without an entry or an activity a tap does nothing.
		if (this.zhen == null || this.activity == null) {
			return;
		}

		Intent intent = new Intent();
		intent.setClass(this.activity, XiangZhenItemActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("entity_key", this.zhen);
		intent.putExtras(bundle);
		this.activity.startActivity(intent);		
		// Slide-in animation for the newly started screen.
		this.activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
	}
	
	
	
}
