/*
 * Forwards a debounced click to EnvironmentActivity.onViewClicked. ButterKnife's base class drops
 * further clicks until its re-enable post runs, and only then calls doClick.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class EnvironmentClickListener3 extends DebouncingOnClickListener {
    final EnvironmentActivity_ViewBinding binding;
    final EnvironmentActivity activity;

    EnvironmentClickListener3(EnvironmentActivity_ViewBinding binding, EnvironmentActivity activity) {
        super();
        this.binding=binding;
        this.activity=activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onViewClicked(view);
    }

}
