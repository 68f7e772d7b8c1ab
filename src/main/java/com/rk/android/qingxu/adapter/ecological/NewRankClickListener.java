/*
 * Opens VideoListActivity for the coordinates of one tapped NewRankAdapter entry, then applies the
 * right_in and no_move animations to that launch.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.content.Intent;
import android.view.View;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.RankCommon;
import com.rk.android.qingxu.ui.service.unifiedvideo.VideoListActivity;

final class NewRankClickListener implements View.OnClickListener {
    final NewRankAdapter adapter;
    final RankCommon rank;

    NewRankClickListener(NewRankAdapter adapter,RankCommon rank) {
        this.adapter = adapter;
        this.rank = rank;
    }

    @Override
    public final void onClick(View v) {
        Intent intentVl = new Intent(this.adapter.activity, VideoListActivity.class);
        // Concatenating with "" sends both coordinates as string extras, whatever type the getters
        // return.
        intentVl.putExtra("longitude", "" + rank.getLongitude());
        intentVl.putExtra("latitude", "" + rank.getLatitude());
        this.adapter.activity.startActivity(intentVl);
        this.adapter.activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
    }
}
