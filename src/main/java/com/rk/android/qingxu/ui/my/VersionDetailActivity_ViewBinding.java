/*
 * Binds VersionDetailActivity's eight view fields to views in a given root by id, and clears them
 * in unbind. These include the operate icon, container and text views and the time and content
 * labels. The constructor records the target and then looks up each required view with a type
 * check; unbind reads and nulls the target before clearing every field.
 */
package com.rk.android.qingxu.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;

public class VersionDetailActivity_ViewBinding implements Unbinder {
    private VersionDetailActivity target;

    @UiThread
    public VersionDetailActivity_ViewBinding(VersionDetailActivity target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing from source or the view is of another class, so
        // the layout must hold all eight views.
        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.ivOperate = Utils.findRequiredViewAsType(source, R.id.ivOperate, "field 'ivOperate'", ImageView.class);
        target.rlOperate = Utils.findRequiredViewAsType(source, R.id.rlOperate, "field 'rlOperate'", RelativeLayout.class);
        target.tvOperate = Utils.findRequiredViewAsType(source, R.id.tvOperate, "field 'tvOperate'", TextView.class);
        target.rlOperateTxt = Utils.findRequiredViewAsType(source, R.id.rlOperateTxt, "field 'rlOperateTxt'", RelativeLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VersionDetailActivity target = this.target;
        // A null target means unbind has already run, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlBack = null;
        target.tvTitle = null;
        target.ivOperate = null;
        target.rlOperate = null;
        target.tvOperate = null;
        target.rlOperateTxt = null;
        target.tvTime = null;
        target.tvContent = null;
    }
}
