/*
 * Opens WaterTjActivity for one tapped WaterRankAdapter item, passing only the item's code.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.content.Intent;
import android.view.View;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.WaterValueItem;
import com.rk.android.qingxu.ui.service.environment.WaterTjActivity;

final class WaterRankClickListener implements View.OnClickListener {

    final WaterRankAdapter adapter;
    final WaterValueItem item;

    WaterRankClickListener(WaterRankAdapter adapter, WaterValueItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(this.adapter.activity, WaterTjActivity.class);
        // Unlike the station listeners, "entity_key" carries the plain code, not a serialized
        // detail object.
        intent.putExtra("entity_key", this.item.getCode());
        this.adapter.activity.startActivity(intent);
        // Called right after startActivity so the animations apply to this launch.
        this.adapter.activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
    }
}
