/*
 * Debounced click handler. Every click accepted by ButterKnife's debounce is forwarded, view
 * included, to the nearby activity's onViewClicked, unchanged.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 油烟附近页面点击监听C
 */
final class YYNearbyClickListenerC extends DebouncingOnClickListener {
    final YYNearbyActivity_ViewBinding binding;
    final YYNearbyActivity activity;

    YYNearbyClickListenerC(YYNearbyActivity_ViewBinding viewBinding, YYNearbyActivity nearbyActivity) {
        this.binding = viewBinding;
        this.activity = nearbyActivity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
