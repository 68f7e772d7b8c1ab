/*
 * A row showing up to two township names side by side. A name is made INVISIBLE, keeping its
 * space, when its entry is null. Tapping a name opens XiangZhenZdActivity for that township,
 * passing the entry under "entity_key" and starting it from the activity's parent.
 */
package com.rk.android.qingxu.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.XiangZhen;
import com.rk.android.qingxu.ui.service.environment.XiangZhenZdActivity;

public class XiangZhenItemView extends LinearLayout implements View.OnClickListener {

	private Activity activity;
	private XiangZhen firstZhen;
	private XiangZhen secondZhen;
	
	private TextView firstNameView;
	private TextView secondNameView;
	
	public XiangZhenItemView(Context context) {
		super(context);
	}
	
	public XiangZhenItemView(Activity activity, XiangZhen xiangzhen1, XiangZhen xiangzhen2) {
		this(activity.getApplicationContext());
		this.activity = activity;
		this.firstZhen = xiangzhen1;
		this.secondZhen = xiangzhen2;
		
		View view = LayoutInflater.from(this.activity).inflate(R.layout.xz_item_view, this, true);
		firstNameView = (TextView)view.findViewById(R.id.tvName1);
		secondNameView = (TextView)view.findViewById(R.id.tvName2);
		
		// Listeners are set on both names; openDetail returns early for null, so an empty slot
		// does nothing.
		firstNameView.setOnClickListener(this);
		secondNameView.setOnClickListener(this);
		
		if (this.firstZhen != null) {
			firstNameView.setVisibility(View.VISIBLE);
			firstNameView.setText(this.firstZhen.getNameStr());
		} else {
			firstNameView.setVisibility(View.INVISIBLE);
		}
		
		if (this.secondZhen != null) {
			secondNameView.setVisibility(View.VISIBLE);
			secondNameView.setText(this.secondZhen.getNameStr());
		} else {
			secondNameView.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * The activity must be embedded in a parent activity, since getParent() supplies both the
	 * launch context and the activity that starts the screen.
	 */
	private void openDetail(XiangZhen zhen) {
		if (zhen == null) {
			return;
		}
		
		Intent intent = new Intent();
		intent.setClass(this.activity.getParent(), XiangZhenZdActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("entity_key", zhen);
		intent.putExtras(bundle);
		this.activity.getParent().startActivity(intent);		
		// Sets a slide-in animation on the parent right after it starts the new screen.
		this.activity.getParent().overridePendingTransition(R.anim.right_in, R.anim.no_move);
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the id of the tapped name to pick its entry.
		if (v.getId() == R.id.tvName1) {
			openDetail(this.firstZhen);
		} else if (v.getId() == R.id.tvName2) {
			openDetail(this.secondZhen);
		}		
	}
	
}
