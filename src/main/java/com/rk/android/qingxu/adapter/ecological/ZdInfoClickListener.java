/*
 * Opens the detail page for one site when its row is tapped. It passes the ZdInfo under
 * "entity_key" and uses the right_in and no_move transition.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.content.Intent;
import android.view.View;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.ZdInfo;
import com.rk.android.qingxu.ui.service.environment.ZdInfoDetailActivity;

/**
 * @description：站点信息一览列表中的点击监听，点击后弹出该站点的详细信息
 */
final class ZdInfoClickListener implements View.OnClickListener {
    final ZdInfoAdapter adapter;
    final ZdInfo info;

    ZdInfoClickListener(ZdInfoAdapter adapter, ZdInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(adapter.activity, ZdInfoDetailActivity.class);
        // Putting an object into the intent requires ZdInfo to be Serializable or Parcelable.
        intent.putExtra("entity_key", info);
        adapter.activity.startActivity(intent);
        adapter.activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
    }
}
