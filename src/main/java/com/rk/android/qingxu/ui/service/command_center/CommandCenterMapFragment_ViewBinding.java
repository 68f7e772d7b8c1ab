/*
 * Binds and releases the fragment's view fields. The constructor finds each view in source by id
 * and assigns it to the matching field, and unbind sets them all back to null.
 */
package com.rk.android.qingxu.ui.service.command_center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.rk.android.qingxu.R;

public class CommandCenterMapFragment_ViewBinding implements Unbinder {
  private CommandCenterMapFragment target;

  @UiThread
  public CommandCenterMapFragment_ViewBinding(CommandCenterMapFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, with a message naming the field, if the id is absent from
    // source or the view is of a different type.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.ivHB = Utils.findRequiredViewAsType(source, R.id.ivHB, "field 'ivHB'", ImageView.class);
    target.ivCG = Utils.findRequiredViewAsType(source, R.id.ivCG, "field 'ivCG'", ImageView.class);
    target.ivQT = Utils.findRequiredViewAsType(source, R.id.ivQT, "field 'ivQT'", ImageView.class);
    target.ivWJ = Utils.findRequiredViewAsType(source, R.id.ivWJ, "field 'ivWJ'", ImageView.class);
    target.ivGG = Utils.findRequiredViewAsType(source, R.id.ivGG, "field 'ivGG'", ImageView.class);
    target.ivJian = Utils.findRequiredViewAsType(source, R.id.ivJian, "field 'ivJian'", ImageView.class);
    target.ivJia = Utils.findRequiredViewAsType(source, R.id.ivJia, "field 'ivJia'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommandCenterMapFragment target = this.target;
    // The target is cleared on the first call, so a second call to unbind throws instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the fragment outlive its destroyed view without keeping it
    // in memory.
    target.mapView = null;
    target.ivHB = null;
    target.ivCG = null;
    target.ivQT = null;
    target.ivWJ = null;
    target.ivGG = null;
    target.ivJian = null;
    target.ivJia = null;
  }
}
