/*
 * Opens ShowZdDetailActivity for a clicked rank row. It passes a ZhanDianDetail built from the
 * rank's code, name, type, online state, state and area type as a serializable extra under
 * "entity_key".
 */
package com.rk.android.qingxu.adapter.ecological;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.RankCommon;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.ui.service.environment.ShowZdDetailActivity;

/**
 * 排名条目点击事件，打开站点详情
 */
final class RankClickListener2 implements View.OnClickListener {

	final RankCommon rank;
	
	final RankAdapter2 adapter;
	
	RankClickListener2(RankAdapter2 adapter, RankCommon rank) {
		
		this.adapter = adapter;
		this.rank = rank;
	}
	
	public final void onClick(View view) {
		
		// When the adapter's activity has a parent activity, the parent starts the detail screen
		// and applies the transition; otherwise the activity itself does.
		Activity parent = null;
		if(adapter.activity.getParent() != null)
			parent = adapter.activity.getParent();
		else
			parent = adapter.activity;
		
		Intent intent = new Intent();
		intent.setClass(parent, ShowZdDetailActivity.class);
		
		Bundle bundle = new Bundle();
		bundle.putSerializable("entity_key", new ZhanDianDetail(rank.getCode(), 
				rank.getName(), rank.getType(), rank.getOnLineState(), 
				rank.getState(), rank.getAreaType()));
		
		intent.putExtras(bundle);
		parent.startActivity(intent);
		parent.overridePendingTransition(R.anim.right_in, R.anim.no_move);
		
	}

}
