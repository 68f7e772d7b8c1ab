/*
 * Points the fragment's view fields at the views with matching ids in an inflated layout and
 * clears them again on unbind. The constructor looks up each id once; Utils.findRequiredViewAsType
 * fails when a view is missing or of the wrong class and names the field in its message. A binding
 * can be unbound only once: unbind nulls its own target and throws IllegalStateException on a
 * second call. After unbind returns, every bound field in the fragment is null, so later code must
 * not touch those views.
 */
package com.rk.android.qingxu.ui.service.command_center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.rk.android.qingxu.R;

public class CommandCenterStatisticsFragment_ViewBinding implements Unbinder {
    private CommandCenterStatisticsFragment target;

    /**
     * Runs on the UI thread, as the annotation requires, because it reads the view hierarchy.
     */
    @UiThread
    public CommandCenterStatisticsFragment_ViewBinding(CommandCenterStatisticsFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.barChart = Utils.findRequiredViewAsType(source, R.id.barChart, "field 'barChart'", BarChart.class);
        target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
        target.barChart1 = Utils.findRequiredViewAsType(source, R.id.barChart1, "field 'barChart1'", BarChart.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.tvSource = Utils.findRequiredViewAsType(source, R.id.tvSource, "field 'tvSource'", TextView.class);
        target.tvEventState = Utils.findRequiredViewAsType(source, R.id.tvEventState, "field 'tvEventState'", TextView.class);
        target.rgTime = Utils.findRequiredViewAsType(source, R.id.rgTime, "field 'rgTime'", RadioGroup.class);
        target.rbYear = Utils.findRequiredViewAsType(source, R.id.rbYear, "field 'rbYear'", RadioButton.class);
        target.rbMonth = Utils.findRequiredViewAsType(source, R.id.rbMonth, "field 'rbMonth'", RadioButton.class);
        target.rbDay = Utils.findRequiredViewAsType(source, R.id.rbDay, "field 'rbDay'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Keeps the target in a local before clearing the field, so the nulling below still
        // reaches the fragment.
        CommandCenterStatisticsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.barChart = null;
        target.pieChart = null;
        target.barChart1 = null;
        target.scrollView = null;
        target.tvSource = null;
        target.tvEventState = null;
        target.rgTime = null;
        target.rbYear = null;
        target.rbMonth = null;
        target.rbDay = null;
    }
}
