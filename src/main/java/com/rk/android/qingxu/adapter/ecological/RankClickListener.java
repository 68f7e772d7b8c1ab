/*
 * Opens ShowZdDetailActivity for one ranked item, passing a ZhanDianDetail built from the item's
 * fields as a serializable extra.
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

final class RankClickListener implements View.OnClickListener {
    final RankAdapter adapter;
    final RankCommon rank;

    RankClickListener(RankAdapter adapter, RankCommon rank) {
        this.adapter = adapter;
        this.rank=rank;
    }

    @Override
    public void onClick(View v) {
        // When the adapter's activity is embedded in a parent activity, the parent starts the new
        // screen and runs the transition; otherwise the activity itself does.
        Activity parent = adapter.activity.getParent() != null ? adapter.activity
                .getParent() : adapter.activity;

        Intent intent = new Intent();
        intent.setClass(parent, ShowZdDetailActivity.class);
        Bundle bundle = new Bundle();
        // The detail travels under the "entity_key" extra; the constructor receives code, name,
        // type, online state, state and area type in that order.
        bundle.putSerializable(
                "entity_key",
                new ZhanDianDetail(rank.getCode(), rank.getName(), rank.getType(),
                        rank.getOnLineState(), rank.getState(), rank.getAreaType()));
        intent.putExtras(bundle);
        parent.startActivity(intent);
        // Must follow startActivity so the right_in and no_move animations apply to this
        // transition.
        parent.overridePendingTransition(R.anim.right_in, R.anim.no_move);
    }
}
