/*
 * Forwards a debounced click to DetailsActivity.onViewClicked. ButterKnife's base class drops
 * further clicks until its re-enable post runs, and only then calls doClick.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class DetailsClickListener3 extends DebouncingOnClickListener {
    final DetailsActivity_ViewBinding binding;
    final DetailsActivity activity;

    DetailsClickListener3(DetailsActivity_ViewBinding binding, DetailsActivity activity) {
        super();
        this.binding=binding;
        this.activity=activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onViewClicked(view);
    }

}
