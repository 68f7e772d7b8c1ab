/*
 * Connects ReportManageActivity's title, operate button, icon and list to the views found under a
 * given root. Debounced clicks on the operate button and the back button go to onViewChick. unbind
 * clears the fields and listeners and throws if called twice.
 */
package com.rk.android.qingxu.ui.service.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;

public class ReportManageActivity_ViewBinding implements Unbinder {

    private ReportManageActivity target;
    private View rlOperateView;
    private View rlBackView;

    @UiThread
    public ReportManageActivity_ViewBinding(ReportManageActivity target) {
        // When no root is given, the activity window's decor view is used.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportManageActivity_ViewBinding(final ReportManageActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // The operate button is both a field and a click source, so its view is kept for removing
        // the listener in unbind.
        view = Utils.findRequiredView(source, R.id.rlOperate, "field 'rlOperate' and method 'onViewChick'");
        target.rlOperate = Utils.castView(view, R.id.rlOperate, "field 'rlOperate'", RelativeLayout.class);
        rlOperateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewChick(v);
            }
        });
        target.ivOperate = Utils.findRequiredViewAsType(source, R.id.ivOperate, "field 'ivOperate'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rlBack, "method 'onViewChick'");
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewChick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportManageActivity target = this.target;
        // Nulling target before the rest of the cleanup makes a repeated unbind throw
        // IllegalStateException instead of running the cleanup again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rlOperate = null;
        target.ivOperate = null;
        target.recyclerView = null;

        rlOperateView.setOnClickListener(null);
        rlOperateView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;
    }
}
