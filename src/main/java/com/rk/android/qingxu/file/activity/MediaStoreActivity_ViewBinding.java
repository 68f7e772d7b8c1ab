/*
 * Binds MediaStoreActivity's annotated view fields and click handlers to its layout in the manner
 * of ButterKnife. The one-argument constructor uses the window's decor view as the root; the
 * two-argument one looks up each required view, assigns the fields, and routes confirm and back
 * clicks through debouncing listeners to onViewClick and doBack. unbind clears the fields and
 * listeners and can run only once per binding.
 */
package com.rk.android.qingxu.file.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;

public class MediaStoreActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private MediaStoreActivity target;

    /**
     * Both views are kept only so unbind can detach their click listeners.
     */
    private View rlBackView;

    private View btnConfirmView;

    @UiThread
    public MediaStoreActivity_ViewBinding(MediaStoreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MediaStoreActivity_ViewBinding(final MediaStoreActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tlFile = Utils.findRequiredViewAsType(source, R.id.tl_file, "field 'tlFile'", TabLayout.class);
        target.vpFile = Utils.findRequiredViewAsType(source, R.id.vp_file, "field 'vpFile'", ViewPager.class);
        target.selectNumTV = Utils.findRequiredViewAsType(source, R.id.selectNumTV, "field 'selectNumTV'", TextView.class);
        target.selectFileSizeTV = Utils.findRequiredViewAsType(source, R.id.selectFileSizeTV, "field 'selectFileSizeTV'", TextView.class);
        // The confirm view is looked up as a plain View because it serves both the field and the
        // click listener; castView then checks that it is a Button.
        view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClick'");
        target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlBack, "method 'doBack'");
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.doBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MediaStoreActivity target = this.target;
        // A second call throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tlFile = null;
        target.vpFile = null;
        target.selectNumTV = null;
        target.selectFileSizeTV = null;
        target.btnConfirm = null;

        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;
    }
}
