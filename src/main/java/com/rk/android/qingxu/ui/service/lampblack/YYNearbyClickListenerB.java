/*
 * Debounced click handler. Each click that ButterKnife's base class lets through goes, with its
 * view, straight to the nearby activity's onViewClicked.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 油烟附近页面点击监听B
 */
final class YYNearbyClickListenerB extends DebouncingOnClickListener {
    final YYNearbyActivity_ViewBinding binding;
    final YYNearbyActivity activity;

    YYNearbyClickListenerB(YYNearbyActivity_ViewBinding viewBinding, YYNearbyActivity nearbyActivity) {
        this.binding = viewBinding;
        this.activity = nearbyActivity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
