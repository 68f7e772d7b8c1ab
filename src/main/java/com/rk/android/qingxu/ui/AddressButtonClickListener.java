/*
 * Forwards a tap from a bound view on the public report screen to the activity's address handler.
 * The binding reference is stored but not read here.
 */
package com.rk.android.qingxu.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AddressButtonClickListener extends DebouncingOnClickListener {
    final PublicReportActivity_ViewBinding binding;
    final PublicReportActivity activity;
    AddressButtonClickListener(PublicReportActivity_ViewBinding binding,PublicReportActivity activity){
        super();
        this.binding = binding;
        this.activity = activity;
    }
    @Override
    public final void doClick(View view) {
        activity.doAddressClick(view);
    }
}
