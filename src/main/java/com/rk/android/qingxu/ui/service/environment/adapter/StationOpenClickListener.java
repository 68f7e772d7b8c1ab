/*
 * Opens the station detail screen for a tapped ranking row. It passes a ZhanDianDetail built from
 * the entry's code, name, type, area type and online state under the extra key entity_key.
 */
package com.rk.android.qingxu.ui.service.environment.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.ui.service.environment.StationInfoActivity;
import com.rk.android.qingxu.ui.service.environment.entity.DistrictCountyRank;

final class StationOpenClickListener implements View.OnClickListener {
    final DistrictCountyRank rank;
    final DistrictCountyRankAdapter adapter;

    StationOpenClickListener(final DistrictCountyRankAdapter adapter, DistrictCountyRank station) {
        this.adapter = adapter;
        this.rank = station;
    }

    public void onClick(View v) {
        // Type and area type are parsed with Integer.parseInt, so they must be numeric text. A
        // missing online state is passed as 1.
        Intent intent = new Intent(adapter.activity, StationInfoActivity.class);

        // 站点信息
        ZhanDianDetail stationSimple = new ZhanDianDetail(
                rank.getCode(),
                rank.getName(),
                Integer.parseInt(rank.getType()),
                Integer.parseInt(rank.getAreaType()),
                TextUtils.isEmpty(rank.getOnLineState()) ? 1 : Integer.parseInt(rank.getOnLineState()));

        intent.putExtra("entity_key", stationSimple);
        adapter.activity.startActivity(intent);
        // Called right after startActivity so the new screen slides in from the right while this
        // one stays put.
        adapter.activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
    }

}
