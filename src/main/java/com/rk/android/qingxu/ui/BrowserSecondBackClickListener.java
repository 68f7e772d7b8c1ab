/*
 * Click listener that calls doBack on BrowserSecondActivity; ButterKnife's
 * DebouncingOnClickListener base filters out repeated clicks that arrive in quick succession.
 */
package com.rk.android.qingxu.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BrowserSecondBackClickListener extends DebouncingOnClickListener {
    final BrowserSecondActivity_ViewBinding binding;
    final BrowserSecondActivity activity;

    BrowserSecondBackClickListener(BrowserSecondActivity_ViewBinding binding, BrowserSecondActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.doBack();
    }
}
