/*
 * Opens the station detail screen for one tapped XzRankAdapter row, using the Activity given to
 * the adapter's constructor.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.RankCommon;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.ui.service.environment.ShowZdDetailActivity;

final class XzRankClickListener implements View.OnClickListener {
    final XzRankAdapter adapter;
    final RankCommon rank;

    XzRankClickListener(XzRankAdapter adapter,RankCommon rank) {
        this.adapter = adapter;
        this.rank = rank;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(this.adapter.activity, ShowZdDetailActivity.class);
        Bundle bundle = new Bundle();
        // The entry's code, name, type, online state, state and area type are packed into a
        // serializable ZhanDianDetail under "entity_key".
        bundle.putSerializable("entity_key", new ZhanDianDetail(this.rank.getCode(), this.rank.getName(), this.rank.getType(), this.rank.getOnLineState(), this.rank.getState(), this.rank.getAreaType()));
        intent.putExtras(bundle);
        this.adapter.activity.startActivity(intent);
        // Called right after startActivity, so the right_in and no_move animations replace the
        // default transition for this launch.
        this.adapter.activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
    }
}
