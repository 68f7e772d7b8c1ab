/*
 * Binds TaskLocationFragment's mapView field to the R.id.map view in the inflated layout and
 * clears it again on unbind.
 */
package com.rk.android.qingxu.ui.service.grid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.rk.android.qingxu.R;

public class TaskLocationFragment_ViewBinding implements Unbinder {
    private TaskLocationFragment target;

    @UiThread
    public TaskLocationFragment_ViewBinding(TaskLocationFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the layout has no R.id.map view or if that view is not a
        // MapView.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskLocationFragment target = this.target;
        // target is nulled after the first call, so a second unbind throws instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapView = null;
    }
}
