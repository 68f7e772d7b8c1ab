/*
 * ButterKnife binding for ReportAddActivity: the constructor looks up six views by id and stores
 * them in the activity's fields. It also puts a debouncing click listener on five views, each
 * forwarding to onViewChick, which tells the clicks apart by view id. It keeps those five views so
 * unbind can detach their listeners. unbind clears the activity fields and this object's
 * references, and may run only once.
 */
package com.rk.android.qingxu.ui.service.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;

public class ReportAddActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind sees null and throws.
     */
    private ReportAddActivity target;

    /**
     * Held only so unbind can remove the click listeners set in the constructor.
     */
    private View rlBackView;
    private View llStartTimeView;
    private View llEndTimeView;
    private View tvAddFileView;
    private View btnSubmitView;

    @UiThread
    public ReportAddActivity_ViewBinding(ReportAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportAddActivity_ViewBinding(final ReportAddActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing or of the wrong class, and the
        // quoted text names the field in the error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.typeRecyclerView = Utils.findRequiredViewAsType(source, R.id.typeRecyclerView, "field 'typeRecyclerView'", RecyclerView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
        target.llEndTime = Utils.findRequiredViewAsType(source, R.id.llEndTime, "field 'llEndTime'", LinearLayout.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
        target.fileRecyclerView = Utils.findRequiredViewAsType(source, R.id.fileRecyclerView, "field 'fileRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rlBack, "method 'onViewChick'");
        rlBackView = view;
        // DebouncingOnClickListener drops clicks that follow one another too closely, so a rapid
        // double tap on submit reaches onViewChick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewChick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llStartTime, "method 'onViewChick'");
        llStartTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewChick(v);
            }
        });
        // llEndTime is both a bound field and a click source; the same view object is reached both
        // ways.
        view = Utils.findRequiredView(source, R.id.llEndTime, "method 'onViewChick'");
        llEndTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewChick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAddFile, "method 'onViewChick'");
        tvAddFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewChick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewChick'");
        btnSubmitView = view;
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
        ReportAddActivity target = this.target;
        // Clearing target first means a repeated call fails here rather than touching views
        // already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.typeRecyclerView = null;
        target.tvStartTime = null;
        target.llEndTime = null;
        target.tvEndTime = null;
        target.fileRecyclerView = null;

        // Removing the listeners keeps the views from holding a reference back to the activity
        // through the anonymous listeners.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        llStartTimeView.setOnClickListener(null);
        llStartTimeView = null;
        llEndTimeView.setOnClickListener(null);
        llEndTimeView = null;
        tvAddFileView.setOnClickListener(null);
        tvAddFileView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
