/*
 * ButterKnife DebouncingOnClickListener that passes a click on its bound view, with that view, to
 * StationMapActivity.onViewClick. The base class filters rapid repeat clicks before doClick runs.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class StationMapClickListener4 extends DebouncingOnClickListener {
    final StationMapActivity_ViewBinding binding;
    final StationMapActivity activity;

    StationMapClickListener4(StationMapActivity_ViewBinding binding, StationMapActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    public final void doClick(View view) {
        this.activity.onViewClick(view);
    }
}
