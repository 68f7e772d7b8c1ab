/*
 * Opens the type page for one discovery-life entry when its type area is tapped, passing the entry
 * under "entity_key". It starts the page from the adapter's package-visible activity field, which
 * the adapter sets in its constructor.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rk.android.library.entity.DiscoveryLife;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.service.environment.DisLifeTypeActivity;

/**
 * @description：发现生态页面列表中类型布局的点击监听器，用于跳转到该类型的页面
 */
final class DisLifeTypeClickListener implements View.OnClickListener {
    final DiscoveryLifeAdapter adapter;
    final DiscoveryLife life;

    DisLifeTypeClickListener(DiscoveryLifeAdapter adapter, DiscoveryLife life) {
        this.adapter = adapter;
        this.life = life;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.activity, DisLifeTypeActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a DisLifeTypeActivity already on the back stack and
        // drops the activities above it, instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP );
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity_key", life);
        intent.putExtras(bundle);
        adapter.activity.startActivity(intent);
        adapter.activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
    }
}
