/*
 * ButterKnife-style binder: the constructor finds each required view in source, assigns it to the
 * activity's fields and attaches click listeners for tvCause and llAddress, which lead to
 * doAddressClick. unbind nulls the fields and detaches both listeners, and calling it a second
 * time throws.
 */
package com.rk.android.qingxu.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.view.NoScrollGridView;

public class PublicReportActivity_ViewBinding implements Unbinder {
    private PublicReportActivity target;

    /**
     * Kept only so unbind can remove the click listeners from these two views.
     */
    private View view2131296832;
    private View view2131297536;

    @UiThread
    public PublicReportActivity_ViewBinding(final PublicReportActivity target, View source) {
        this.target = target;

        View view;
        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.gvPhoto = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gvPhoto'", NoScrollGridView.class);
        target.btn_report = Utils.findRequiredViewAsType(source, R.id.btn_report, "field 'btn_report'", Button.class);
        target.edtDescribe = Utils.findRequiredViewAsType(source, R.id.edtDescribe, "field 'edtDescribe'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.tvGridName = Utils.findRequiredViewAsType(source, R.id.tvGridName, "field 'tvGridName'", TextView.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
        // One lookup serves both the tvCause field and its click binding, so the view is found
        // once and then cast.
        view = Utils.findRequiredView(source, R.id.tvCause, "field 'tvCause' and method 'doAddressClick'");
        target.tvCause = Utils.castView(view, R.id.tvCause, "field 'tvCause'", TextView.class);
        view2131296832 = view;
        view.setOnClickListener(new AddressButtonClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.llAddress, "method 'doAddressClick'");
        this.view2131297536 = view;
        view.setOnClickListener(new AddressViewClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        PublicReportActivity target = this.target;
        // Clearing target first makes any second unbind fail immediately.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlBack = null;
        target.tvTitle = null;
        target.gvPhoto = null;
        target.btn_report = null;
        target.edtDescribe = null;
        target.etPhone = null;
        target.tvGridName = null;
        target.etAddress = null;
        target.tvCause = null;

        // Listeners are detached before the references are dropped, so the views stop calling back
        // into the unbound activity.
        view2131296832.setOnClickListener(null);
        view2131296832 = null;

        view2131297536.setOnClickListener(null);
        view2131297536 = null;
    }
}
