/*
 * Handles the back button click in ZhzliActivity by calling its doBack. The ButterKnife debouncing
 * base class drops rapid repeat clicks, so only doClick is overridden.
 */
package com.rk.android.qingxu.ui.service;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BackClickListener extends DebouncingOnClickListener {
    final ZhzliActivity_ViewBinding binding;
    final ZhzliActivity activity;

    BackClickListener(final ZhzliActivity_ViewBinding binding, final ZhzliActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public final void doClick(final View view) {
        this.activity.doBack();
    }
}
