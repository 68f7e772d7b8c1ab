/*
 * Click listener that calls operate on ForgetPwdActivity; ButterKnife's DebouncingOnClickListener
 * base filters out repeated clicks that arrive in quick succession.
 */
package com.rk.android.qingxu.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ForgetPwdOperateClickListener extends DebouncingOnClickListener {
    final ForgetPwdActivity_ViewBinding binding;
    final ForgetPwdActivity activity;

    ForgetPwdOperateClickListener(ForgetPwdActivity_ViewBinding binding, ForgetPwdActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.operate();
    }
}
