/*
 * Binds StationMapActivity's views and sends four clicks to onViewClick. The constructor looks up
 * each required view and assigns the eight fields. It attaches a debouncing click listener to
 * rlBack, llStation, llLocation and llShijing, and keeps those four views so unbind can detach the
 * listeners. unbind sets every field and listener to null and may run only once.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.rk.android.qingxu.R;

public class StationMapActivity_ViewBinding implements Unbinder {
  private StationMapActivity target;

  /**
   * Kept only so unbind can remove their click listeners; llLocation and llShijing have no field
   * on the activity.
   */
  private View rlBackView;
  private View llStationView;
  private View llLocationView;
  private View llShijingView;

  /**
   * Each required lookup throws an exception naming the field or method if the view is missing
   * from the layout. The debouncing listener drops rapid repeat clicks before forwarding them to
   * onViewClick.
   */
  @UiThread
  public StationMapActivity_ViewBinding(StationMapActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onViewClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.locationProgress = Utils.findRequiredViewAsType(source, R.id.locationProgress, "field 'locationProgress'", ProgressBar.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.ivLocation, "field 'ivLocation'", ImageView.class);
    target.ivWx = Utils.findRequiredViewAsType(source, R.id.ivWx, "field 'ivWx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llStation, "field 'llStation' and method 'onViewClick'");
    target.llStation = Utils.castView(view, R.id.llStation, "field 'llStation'", LinearLayout.class);
    llStationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.gvParam = Utils.findRequiredViewAsType(source, R.id.gvParam, "field 'gvParam'", GridView.class);
    view = Utils.findRequiredView(source, R.id.llLocation, "method 'onViewClick'");
    llLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llShijing, "method 'onViewClick'");
    llShijingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StationMapActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.locationProgress = null;
    target.ivLocation = null;
    target.ivWx = null;
    target.llStation = null;
    target.mapView = null;
    target.gvParam = null;

    // Listeners are removed so these views no longer reach the activity through onViewClick.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llStationView.setOnClickListener(null);
    llStationView = null;
    llLocationView.setOnClickListener(null);
    llLocationView = null;
    llShijingView.setOnClickListener(null);
    llShijingView = null;
  }
}
