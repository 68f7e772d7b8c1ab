/*
 * Opens the station detail screen for a ranked row: the RankCommon captured at bind time is turned
 * into a ZhanDianDetail, put in a Bundle under entity_key and sent to ShowZdDetailActivity with a
 * right-in transition.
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

final class RankItemClickListener implements View.OnClickListener {
	final RankAdapter3 rank;

	RankItemClickListener(RankAdapter3 rank, RankCommon r) {
		this.rank = rank;
		this.r = r;
	}

	final RankCommon r;

	@Override
	public void onClick(View arg0) {
		Activity next = rank.activity;
		// When the adapter's activity is hosted inside a parent activity, the parent starts the
		// screen and plays the transition.
		if (rank.activity.getParent() != null) {
			next = rank.activity.getParent();
		}
		Intent intent = new Intent();
		intent.setClass(next, ShowZdDetailActivity.class);

		Bundle b = new Bundle();
		b.putSerializable("entity_key",
				new ZhanDianDetail(r.getCode(), r.getName(),
						r.getType(), r.getOnLineState(),
						r.getState(), r.getAreaType()));

		intent.putExtras(b);
		next.startActivity(intent);
		next.overridePendingTransition(R.anim.right_in, R.anim.no_move);
	}

}
