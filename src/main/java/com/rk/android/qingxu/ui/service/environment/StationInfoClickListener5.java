/*
 * ButterKnife DebouncingOnClickListener that passes a click on its bound view, with that view, to
 * StationInfoActivity.onViewClicked. The base class filters rapid repeat clicks before doClick
 * runs.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class StationInfoClickListener5 extends DebouncingOnClickListener {
    final StationInfoActivity_ViewBinding binding;
    final StationInfoActivity activity;

    StationInfoClickListener5(StationInfoActivity_ViewBinding binding, StationInfoActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    public final void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
