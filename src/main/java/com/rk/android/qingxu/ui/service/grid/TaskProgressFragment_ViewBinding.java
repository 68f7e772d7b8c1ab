/*
 * Binds TaskProgressFragment's listview field to the R.id.listview view in the inflated layout and
 * sets it back to null on unbind.
 */
package com.rk.android.qingxu.ui.service.grid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;

public class TaskProgressFragment_ViewBinding implements Unbinder {
    private TaskProgressFragment target;

    @UiThread
    public TaskProgressFragment_ViewBinding(TaskProgressFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the layout has no R.id.listview view or if that view is
        // not a ListView.
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskProgressFragment target = this.target;
        // After the first unbind target is null, so a repeat call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listview = null;
    }
}
