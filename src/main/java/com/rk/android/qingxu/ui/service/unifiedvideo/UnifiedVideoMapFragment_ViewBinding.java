/*
 * Fills the fragment's bound view fields from its layout and routes taps on the two location
 * layouts to onViewClicked through FragmentViewClickListener and FragmentViewClickListenerAlt. It
 * keeps those two views so that unbind can remove their listeners after clearing every field.
 * unbind works only once.
 */
package com.rk.android.qingxu.ui.service.unifiedvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.rk.android.qingxu.R;

public class UnifiedVideoMapFragment_ViewBinding implements Unbinder {
    private UnifiedVideoMapFragment target;

    private View locationLayoutView;
    private View initLocationView;

    @UiThread
    public UnifiedVideoMapFragment_ViewBinding(final UnifiedVideoMapFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from the layout or the view has a
        // different type.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mapView'", MapView.class);
        target.tvLongitude = Utils.findRequiredViewAsType(source, R.id.tvLongitude, "field 'tvLongitude'", TextView.class);
        target.tvLatitude = Utils.findRequiredViewAsType(source, R.id.tvLatitude, "field 'tvLatitude'", TextView.class);
        target.locationProgress = Utils.findRequiredViewAsType(source, R.id.locationProgress, "field 'locationProgress'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.locationLayout, "field 'locationLayout' and method 'onViewClicked'");
        target.locationLayout = Utils.castView(view, R.id.locationLayout, "field 'locationLayout'", LinearLayout.class);
        // Kept only so unbind can detach the click listener later.
        locationLayoutView = view;
        view.setOnClickListener(new FragmentViewClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.llInitLocation, "field 'llInitLocation' and method 'onViewClicked'");
        target.llInitLocation = Utils.castView(view, R.id.llInitLocation, "field 'llInitLocation'", LinearLayout.class);
        initLocationView = view;
        view.setOnClickListener(new FragmentViewClickListenerAlt(this, target));
        target.entTypeRv = Utils.findRequiredViewAsType(source, R.id.entTypeRv, "field 'entTypeRv'", RecyclerView.class);
        target.videoTypeRv = Utils.findRequiredViewAsType(source, R.id.videoTypeRv, "field 'videoTypeRv'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        UnifiedVideoMapFragment target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapView = null;
        target.tvLongitude = null;
        target.tvLatitude = null;
        target.locationProgress = null;
        target.locationLayout = null;
        target.llInitLocation = null;
        target.entTypeRv = null;
        target.videoTypeRv = null;

        // Listeners are removed after the fields are cleared, so neither view keeps calling into
        // the fragment.
        locationLayoutView.setOnClickListener(null);
        locationLayoutView = null;
        initLocationView.setOnClickListener(null);
        initLocationView = null;
    }
}
