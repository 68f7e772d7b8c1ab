/*
 * Connects ReportListActivity's views and clicks to the layout. The constructor looks up each
 * required view by id and stores it in the activity's package-visible fields. Clicks on the back
 * button and the date label go through debounced listeners to onViewChick. unbind reverses all of
 * this and can run only once.
 */
package com.rk.android.qingxu.ui.service.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReportListActivity_ViewBinding implements Unbinder {
    private ReportListActivity target;
    private View rlOperateTxtView;
    private View rlBackView;

    @UiThread
    public ReportListActivity_ViewBinding(ReportListActivity target) {
        // When no root is given, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportListActivity_ViewBinding(final ReportListActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // The date label is both a bound field and a click source, so its raw view is kept for
        // removing the listener later.
        view = Utils.findRequiredView(source, R.id.rlOperateTxt, "field 'rlOperateTxt' and method 'onViewChick'");
        target.rlOperateTxt = Utils.castView(view, R.id.rlOperateTxt, "field 'rlOperateTxt'", RelativeLayout.class);
        rlOperateTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewChick(v);
            }
        });
        target.tvOperate = Utils.findRequiredViewAsType(source, R.id.tvOperate, "field 'tvOperate'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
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
        // target is cleared first so that a second unbind throws IllegalStateException. The
        // activity's view fields are then nulled and both click listeners removed.
        ReportListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rlOperateTxt = null;
        target.tvOperate = null;
        target.refreshLayout = null;
        target.recyclerView = null;

        rlOperateTxtView.setOnClickListener(null);
        rlOperateTxtView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;
    }
}
