package com.rk.android.qingxu.ui.service.lampblack;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rk.android.qingxu.R;

/**
 * Opens StationYYInfoActivity for the ranked station of the row. The rank row holds the device mn
 * as code and the outlet name as name; the detail screen loads the rest itself.
 */
final class StationRankClickListener implements View.OnClickListener {
    final StationAdapter adapter;
    final StationRank station;

    StationRankClickListener(StationAdapter adapter, StationRank station) {
        this.adapter = adapter;
        this.station = station;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(adapter.activity, StationYYInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity_key", new ZhanDianDetailYY(new ZhanDianViewYY(station.getName(), station.getCode()), station.getOnLineState()));
        intent.putExtras(bundle);
        adapter.activity.startActivity(intent);
        adapter.activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
    }
}
