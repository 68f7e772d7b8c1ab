/*
 * Click handler that passes each click surviving ButterKnife's debounce, with the clicked view, to
 * the nearby activity's onViewClicked. It adds no logic of its own.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 油烟附近页面点击监听
 */
final class YYNearbyClickListenerA extends DebouncingOnClickListener {
    final YYNearbyActivity_ViewBinding binding;
    final YYNearbyActivity activity;

    YYNearbyClickListenerA(YYNearbyActivity_ViewBinding viewBinding, YYNearbyActivity nearbyActivity) {
        this.binding = viewBinding;
        this.activity = nearbyActivity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
