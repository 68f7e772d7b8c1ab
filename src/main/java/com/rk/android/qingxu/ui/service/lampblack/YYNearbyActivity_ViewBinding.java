/*
 * Implements Butter Knife's Unbinder for YYNearbyActivity. The constructor assigns each of the
 * activity's view fields from a lookup by id in source. It also sets click listeners on three
 * containers and keeps those containers, so unbind can detach the listeners. unbind nulls every
 * bound field, and a second call throws IllegalStateException.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.view.NoScrollGridView;

public class YYNearbyActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. That null is the "already cleared" marker checked there.
     */
    private YYNearbyActivity target;
    /**
     * viewShowPt, viewShowWx and viewCondation are kept only so unbind can remove the listeners
     * set on them in the constructor.
     */
    private View viewShowPt;
    private View viewShowWx;
    private View viewCondation;

    /**
     * findRequiredViewAsType looks up the id in source and casts the view to the given class.
     * Butter Knife throws if the view is missing or has the wrong type, and the quoted description
     * appears in the error message.
     */
    @UiThread
    public YYNearbyActivity_ViewBinding(final YYNearbyActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitleCondation = Utils.findRequiredViewAsType(source, R.id.tvTitleCondation, "field 'tvTitleCondation'", TextView.class);
        target.tvCondation = Utils.findRequiredViewAsType(source, R.id.tvCondation, "field 'tvCondation'", TextView.class);
        target.gvParam = Utils.findRequiredViewAsType(source, R.id.gvParam, "field 'gvParam'", NoScrollGridView.class);
        target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'bmapView'", MapView.class);
        target.ivLocation = Utils.findRequiredViewAsType(source, R.id.ivLocation, "field 'ivLocation'", ImageView.class);
        target.locationProgress = Utils.findRequiredViewAsType(source, R.id.locationProgress, "field 'locationProgress'", ProgressBar.class);
        target.ivWx = Utils.findRequiredViewAsType(source, R.id.ivWx, "field 'ivWx'", ImageView.class);
        target.ivPt = Utils.findRequiredViewAsType(source, R.id.ivPt, "field 'ivPt'", ImageView.class);
        target.ivZoomIn = Utils.findRequiredViewAsType(source, R.id.ivZoomIn, "field 'ivZoomIn'", ImageView.class);
        target.ivZoomOut = Utils.findRequiredViewAsType(source, R.id.ivZoomOut, "field 'ivZoomOut'", ImageView.class);
        target.tvBiaozhun = Utils.findRequiredViewAsType(source, R.id.tvBiaozhun, "field 'tvBiaozhun'", TextView.class);
        target.tvWeiguan = Utils.findRequiredViewAsType(source, R.id.tvWeiguan, "field 'tvWeiguan'", TextView.class);
        target.gvBzCondations = Utils.findRequiredViewAsType(source, R.id.gvBzCondations, "field 'gvBzCondations'", NoScrollGridView.class);
        target.gvWgCondations = Utils.findRequiredViewAsType(source, R.id.gvWgCondations, "field 'gvWgCondations'", NoScrollGridView.class);
        target.rlMenu = Utils.findRequiredViewAsType(source, R.id.rlMenu, "field 'rlMenu'", FrameLayout.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
        target.ivShowPt = Utils.findRequiredViewAsType(source, R.id.ivShowPt, "field 'ivShowPt'", ImageView.class);
        target.ivShowWx = Utils.findRequiredViewAsType(source, R.id.ivShowWx, "field 'ivShowWx'", ImageView.class);
        // statusBarView2 is bound as a plain View, with no type check.
        target.statusBarView2 = Utils.findRequiredView(source, R.id.statusBarView2, "field 'statusBarView2'");
        target.tvMap = Utils.findRequiredViewAsType(source, R.id.tvMap, "field 'tvMap'", TextView.class);
        target.ivMap = Utils.findRequiredViewAsType(source, R.id.ivMap, "field 'ivMap'", ImageView.class);
        // The field name and the layout id differ here (rlMap from rl_map), and likewise for
        // rlCanyin and lyTime. Renaming the ids means editing these lines.
        target.rlMap = Utils.findRequiredViewAsType(source, R.id.rl_map, "field 'rlMap'", RelativeLayout.class);
        target.tvCanyin = Utils.findRequiredViewAsType(source, R.id.tvCanyin, "field 'tvCanyin'", TextView.class);
        target.ivCanyin = Utils.findRequiredViewAsType(source, R.id.ivCanyin, "field 'ivCanyin'", ImageView.class);
        target.rlCanyin = Utils.findRequiredViewAsType(source, R.id.rl_canyin, "field 'rlCanyin'", RelativeLayout.class);
        target.lySelect = Utils.findRequiredViewAsType(source, R.id.lySelect, "field 'lySelect'", LinearLayout.class);
        target.gvTime = Utils.findRequiredViewAsType(source, R.id.gvTime, "field 'gvTime'", NoScrollGridView.class);
        target.lyTime = Utils.findRequiredViewAsType(source, R.id.ly_time, "field 'lyTime'", LinearLayout.class);

        // These three containers are looked up but not stored on the activity. Each one gets its
        // own listener class, built with this binding and the target.
        view = Utils.findRequiredView(source, R.id.rlShowPt, "method 'onViewClicked'");
        viewShowPt = view;
        view.setOnClickListener(new YYNearbyClickListenerA(this, target));

        view = Utils.findRequiredView(source, R.id.rlShowWx, "method 'onViewClicked'");
        viewShowWx = view;
        view.setOnClickListener(new YYNearbyClickListenerB(this, target));

        view = Utils.findRequiredView(source, R.id.lyCondation, "method 'onViewClicked'");
        viewCondation = view;
        view.setOnClickListener(new YYNearbyClickListenerC(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        YYNearbyActivity target = this.target;
        // Catches a repeated unbind, since the target field is already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The field is cleared before anything else, so any later call fails the check above.
        this.target = null;

        // After this, the activity holds no references to these views. Any code that reads them
        // later will see null.
        target.tvTitleCondation = null;
        target.tvCondation = null;
        target.gvParam = null;
        target.bmapView = null;
        target.ivLocation = null;
        target.locationProgress = null;
        target.ivWx = null;
        target.ivPt = null;
        target.ivZoomIn = null;
        target.ivZoomOut = null;
        target.tvBiaozhun = null;
        target.tvWeiguan = null;
        target.gvBzCondations = null;
        target.gvWgCondations = null;
        target.rlMenu = null;
        target.drawerLayout = null;
        target.ivShowPt = null;
        target.ivShowWx = null;
        target.statusBarView2 = null;
        target.tvMap = null;
        target.ivMap = null;
        target.rlMap = null;
        target.tvCanyin = null;
        target.ivCanyin = null;
        target.rlCanyin = null;
        target.lySelect = null;
        target.gvTime = null;
        target.lyTime = null;

        // The listeners are removed before the references are dropped, because each listener was
        // built holding this binding and the target.
        this.viewShowPt.setOnClickListener(null);
        this.viewShowPt = null;
        this.viewShowWx.setOnClickListener(null);
        this.viewShowWx = null;
        this.viewCondation.setOnClickListener(null);
        this.viewCondation = null;
    }
}
