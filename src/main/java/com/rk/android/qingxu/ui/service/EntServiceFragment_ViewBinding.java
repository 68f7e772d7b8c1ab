/*
 * Binds EntServiceFragment's menu list, content grid and type label to views in a given root by id
 * with type checks, and nulls them in unbind; the stored target shows whether the bindings are
 * live.
 */
package com.rk.android.qingxu.ui.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;

public class EntServiceFragment_ViewBinding implements Unbinder {
    private EntServiceFragment target;

    @UiThread
    public EntServiceFragment_ViewBinding(EntServiceFragment target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class makes the lookup fail.
        target.ryMenu = Utils.findRequiredViewAsType(source, R.id.ryMenu, "field 'ryMenu'", RecyclerView.class);
        target.ryContent = Utils.findRequiredViewAsType(source, R.id.ryContent, "field 'ryContent'", RecyclerView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        EntServiceFragment target = this.target;
        // A second unbind finds a null target and throws rather than clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ryMenu = null;
        target.ryContent = null;
        target.tvType = null;
    }
}
