/*
 * Binds the views of CommandCenterActivity from a root view and clears them again. The constructor
 * looks up six required views by id and assigns them to the activity's fields, and unbind sets the
 * same fields to null. The activity must not use these fields after unbind.
 */
package com.rk.android.qingxu.ui.service.command_center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.view.ViewPagerFreeScroll;

public class CommandCenterActivity_ViewBinding implements Unbinder {
    private CommandCenterActivity target;

    @UiThread
    public CommandCenterActivity_ViewBinding(CommandCenterActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // message names the field.
        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.rlOperate = Utils.findRequiredViewAsType(source, R.id.rlOperate, "field 'rlOperate'", RelativeLayout.class);
        target.ivOperate = Utils.findRequiredViewAsType(source, R.id.ivOperate, "field 'ivOperate'", ImageView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPagerFreeScroll.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommandCenterActivity target = this.target;
        // A second unbind finds target already null and throws instead of repeating silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlBack = null;
        target.tvTitle = null;
        target.rlOperate = null;
        target.ivOperate = null;
        target.mViewPager = null;
        target.mTabLayout = null;
    }
}
