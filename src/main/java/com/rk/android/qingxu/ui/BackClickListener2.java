/*
 * Sends a tap on the back button to activity.doBack(). DebouncingOnClickListener drops rapid
 * repeat taps, so one quick burst of taps runs doClick only once.
 */
package com.rk.android.qingxu.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BackClickListener2 extends DebouncingOnClickListener {
    final com.rk.android.qingxu.ui.BrowserNewActivity_ViewBinding binding;
    final BrowserNewActivity activity;

    BackClickListener2(com.rk.android.qingxu.ui.BrowserNewActivity_ViewBinding binding, BrowserNewActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.doBack();
    }
}
