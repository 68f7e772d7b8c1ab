/*
 * Forwards clicks from the view binding to DetailsActivity.onViewClicked, and inherits the
 * debouncing of ButterKnife's DebouncingOnClickListener, so repeat taps that arrive before it
 * re-enables are ignored.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ViewClickListener extends DebouncingOnClickListener {
    final DetailsActivity_ViewBinding binding;
    final DetailsActivity activity;

    ViewClickListener(DetailsActivity_ViewBinding binding, DetailsActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onViewClicked(view);
    }
}
