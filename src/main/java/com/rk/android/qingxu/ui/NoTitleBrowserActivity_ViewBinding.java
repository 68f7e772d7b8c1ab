/*
 * Links the activity's loading field to the view with id loading under a given root, and clears
 * the link again on unbind.
 */
package com.rk.android.qingxu.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;

import ezy.ui.layout.LoadingLayout;

public class NoTitleBrowserActivity_ViewBinding implements Unbinder {
    private NoTitleBrowserActivity target;

    @UiThread
    public NoTitleBrowserActivity_ViewBinding(NoTitleBrowserActivity target, View source) {
        this.target = target;

        // Throws if the view is missing or of another type, naming the field in the message.
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoTitleBrowserActivity target = this.target;
        // unbind works only once, and a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loading = null;
    }
}
