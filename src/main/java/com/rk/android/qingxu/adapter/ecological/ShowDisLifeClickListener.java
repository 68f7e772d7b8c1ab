/*
 * Opens the detail page for one discovery-life entry when its content area is tapped. It sends the
 * entry under "entity_key" and starts the page from the adapter's activity with the right_in and
 * no_move transition.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rk.android.library.entity.DiscoveryLife;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.service.environment.ShowDisLifeActivity;

/**
 * @description：发现生态页面列表内容布局的点击监听器，点击跳到该条生态的详情页面
 */
final class ShowDisLifeClickListener implements View.OnClickListener {
    final DiscoveryLifeAdapter adapter;
    final DiscoveryLife life;

    ShowDisLifeClickListener(DiscoveryLifeAdapter adapter, DiscoveryLife life) {
        this.adapter = adapter;
        this.life = life;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.activity, ShowDisLifeActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings back an existing ShowDisLifeActivity rather than
        // stacking a second one, and clears the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP );
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity_key", life);
        intent.putExtras(bundle);
        adapter.activity.startActivity(intent);
        adapter.activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
    }
}
