/*
 * Opens the site detail screen for a tapped RankAdapter4 row. It builds a ZhanDianDetail from the
 * rank entry's code, name, type, online state, state and area type, then passes it under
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

final class RankClickListener3 implements View.OnClickListener {
	
	final RankAdapter4 adapter;

	final RankCommon rank;

	RankClickListener3(RankAdapter4 adapter, RankCommon rank) {
		super();
		this.adapter = adapter;
		this.rank = rank;
	}

	@Override
	public void onClick(View arg0) {
		Activity activity;
		// When the adapter's activity is embedded in a parent activity, the parent starts the new
		// screen and plays the transition; otherwise the activity itself does.
		if (adapter.activity.getParent() != null) {
			activity = adapter.activity.getParent();
		}
		else {
			activity = adapter.activity;
		}
		Intent intent = new Intent();
		intent.setClass(activity, ShowZdDetailActivity.class);
		Bundle bundle = new Bundle();
		ZhanDianDetail zhanDianDetail = new ZhanDianDetail(rank.getCode(), rank.getName(), rank.getType(),
				rank.getOnLineState(), rank.getState(), rank.getAreaType());
		bundle.putSerializable("entity_key", zhanDianDetail);
		intent.putExtras(bundle);
		activity.startActivity(intent);
		// This is called after startActivity so that the right-in and no-move animations apply to
		// this launch.
		activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
	}

}
