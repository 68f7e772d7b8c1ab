/*
 * Butter Knife click binding for WaterDetailActivity: the inherited debouncing drops rapid repeat
 * clicks, and each accepted click calls onViewClicked on the activity.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class WaterDetailClickListener extends DebouncingOnClickListener {
    final WaterDetailActivity_ViewBinding binding;
    final WaterDetailActivity activity;
    
    WaterDetailClickListener(WaterDetailActivity_ViewBinding binding, WaterDetailActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }
    
    @Override
    public final void doClick(View v) {
        activity.onViewClicked();
    }
}
