/*
 * Connects WelcomeActivity's five annotated view fields to the views found in its layout and
 * detaches them again. The constructor requires each id to be present with the expected type and
 * otherwise fails with an error naming the field. unbind clears its target first, so a second call
 * throws, and then nulls each field.
 */
package com.rk.android.qingxu.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;
import com.youth.banner.Banner;

public class WelcomeActivity_ViewBinding implements Unbinder {
    private WelcomeActivity target;

    @UiThread
    public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
        this.target = target;

        target.tvTg = Utils.findRequiredViewAsType(source, R.id.tvTg, "field 'tvTg'", TextView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.ivSplash = Utils.findRequiredViewAsType(source, R.id.ivSplash, "field 'ivSplash'", ImageView.class);
        target.llAdver = Utils.findRequiredViewAsType(source, R.id.llAdver, "field 'llAdver'", LinearLayout.class);
        target.rlText = Utils.findRequiredViewAsType(source, R.id.rlText, "field 'rlText'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        WelcomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once banner is null, onStart and onStop skip their banner calls.
        target.tvTg = null;
        target.banner = null;
        target.ivSplash = null;
        target.llAdver = null;
        target.rlText = null;
    }
}
