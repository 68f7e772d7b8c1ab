/*
 * Opens ShowZdDetailActivity for a tapped StationAdapter row, passing the station object itself as
 * a Serializable extra under "entity_key", the same key RankClickListener3 uses.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.ui.service.environment.ShowZdDetailActivity;

final class StationClickListener implements View.OnClickListener {
	
	final StationAdapter adapter;

	final ZhanDianDetail station;

	StationClickListener(StationAdapter adapter, ZhanDianDetail station) {
		super();
		this.adapter = adapter;
		this.station = station;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent();
		// The screen is started from the adapter's activity directly, with no parent lookup. The
		// animation is set after startActivity so it applies to this launch.
		intent.setClass(adapter.activity, ShowZdDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("entity_key", station);
		intent.putExtras(bundle);
		adapter.activity.startActivity(intent);
		adapter.activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
	}

}
