/*
 * ButterKnife debouncing listener whose accepted clicks go, with the clicked view, to
 * StationYYInfoActivity.onViewClicked, which therefore receives clicks from several bound views.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ViewClickListener2 extends DebouncingOnClickListener {
    final StationYYInfoActivity_ViewBinding binding;
    final StationYYInfoActivity target;

    ViewClickListener2(StationYYInfoActivity_ViewBinding binding, StationYYInfoActivity target) {
        super();
        this.binding = binding;
        this.target = target;
    }

    @Override
    public final void doClick(View view) {
        this.target.onViewClicked(view);
    }
}
