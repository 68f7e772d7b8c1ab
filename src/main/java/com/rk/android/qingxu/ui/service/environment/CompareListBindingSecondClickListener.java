/*
 * A second Butter Knife debouncing binding for CompareListActivity that sends its view's click to
 * the shared onViewClicked method, so one handler serves both bindings.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CompareListBindingSecondClickListener extends DebouncingOnClickListener {
    final CompareListActivity_ViewBinding binding;
    final CompareListActivity activity;

    CompareListBindingSecondClickListener(CompareListActivity_ViewBinding binding, CompareListActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onViewClicked(view);
    }
}
