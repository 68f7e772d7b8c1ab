/*
 * Opens the site detail page for one ZhanDianDetail when it is tapped, passing it under
 * "entity_key". The page is started through the parent activity when the adapter's activity is
 * embedded in one, and otherwise through the adapter's activity itself.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.ui.service.environment.ShowZdDetailActivity;

/**
 * @description：点击弹出站点详情页面的监听器
 */

final class ShowZdDetailClickListener implements View.OnClickListener {
    final DetailAdapter adapter;
    final ZhanDianDetail detail;

    ShowZdDetailClickListener(DetailAdapter adapter, ZhanDianDetail detail) {
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public final void onClick(View v) {
        Activity parent;
        // getParent is non-null only for an activity embedded in another. In that case the new
        // page and its transition are started from the outer activity.
        if (adapter.activity.getParent() != null) {
            parent = adapter.activity.getParent();
        } else {
            parent = adapter.activity;
        }

        Intent intent = new Intent();
        intent.setClass(parent, ShowZdDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity_key", detail);
        intent.putExtras(bundle);
        parent.startActivity(intent);
        parent.overridePendingTransition(R.anim.right_in, R.anim.no_move);
    }
}
