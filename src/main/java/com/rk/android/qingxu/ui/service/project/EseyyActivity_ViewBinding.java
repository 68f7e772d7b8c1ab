/*
 * Binds the views of an EseyyActivity's layout to that activity's fields, and later clears them.
 * The constructor looks up each view by id inside the given source view and assigns it, checked
 * against the field's type. unbind() then sets the same fields back to null and detaches the
 * target. The two lists must stay in step, so a field added to one needs its twin in the other.
 * unbind() may only run once per binding.
 */
package com.rk.android.qingxu.ui.service.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.rk.android.qingxu.R;

public class EseyyActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; set by the constructor and nulled by unbind(), which is how a
     * second unbind() call is detected.
     */
    private EseyyActivity target;

    /**
     * Runs on the UI thread, and source must be the view tree holding every id below. Each lookup
     * throws an exception naming the field when the id is absent or the view has another type, so
     * a layout missing any of these views cannot be bound at all.
     */
    @UiThread
    public EseyyActivity_ViewBinding(EseyyActivity target, View source) {
        this.target = target;

        target.btnContrast = Utils.findRequiredViewAsType(source, R.id.btnContrast, "field 'btnContrast'", Button.class);
        target.rlOperate = Utils.findRequiredViewAsType(source, R.id.rlOperate, "field 'rlOperate'", android.widget.RelativeLayout.class);
        target.ivOperate = Utils.findRequiredViewAsType(source, R.id.ivOperate, "field 'ivOperate'", android.widget.ImageView.class);
        // The map view is only located here; nothing in this binding drives its lifecycle.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.ivSelect, "field 'ivSelect'", android.widget.ImageView.class);
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", android.widget.RelativeLayout.class);
        target.rlMap = Utils.findRequiredViewAsType(source, R.id.rlMap, "field 'rlMap'", android.widget.RelativeLayout.class);
        target.llSelect = Utils.findRequiredViewAsType(source, R.id.llSelect, "field 'llSelect'", android.widget.LinearLayout.class);
        // The nine custom* radio buttons and, further down, the four tv* ones are bound one by
        // one; whether they sit inside the RadioGroup bound last is decided by the layout, not
        // here.
        target.customGY = Utils.findRequiredViewAsType(source, R.id.customGY, "field 'customGY'", android.widget.RadioButton.class);
        target.customFW = Utils.findRequiredViewAsType(source, R.id.customFW, "field 'customFW'", android.widget.RadioButton.class);
        target.customJC = Utils.findRequiredViewAsType(source, R.id.customJC, "field 'customJC'", android.widget.RadioButton.class);
        target.customSH = Utils.findRequiredViewAsType(source, R.id.customSH, "field 'customSH'", android.widget.RadioButton.class);
        target.customSG = Utils.findRequiredViewAsType(source, R.id.customSG, "field 'customSG'", android.widget.RadioButton.class);
        target.customWSG = Utils.findRequiredViewAsType(source, R.id.customWSG, "field 'customWSG'", android.widget.RadioButton.class);
        target.customYTG = Utils.findRequiredViewAsType(source, R.id.customYTG, "field 'customYTG'", android.widget.RadioButton.class);
        target.customYFG = Utils.findRequiredViewAsType(source, R.id.customYFG, "field 'customYFG'", android.widget.RadioButton.class);
        target.customYWG = Utils.findRequiredViewAsType(source, R.id.customYWG, "field 'customYWG'", android.widget.RadioButton.class);
        target.ivProgress = Utils.findRequiredViewAsType(source, R.id.ivProgress, "field 'ivProgress'", android.widget.ImageView.class);
        target.ivRanking = Utils.findRequiredViewAsType(source, R.id.ivRanking, "field 'ivRanking'", android.widget.ImageView.class);
        target.commonTab1 = Utils.findRequiredViewAsType(source, R.id.commonTab1, "field 'commonTab1'", com.flyco.tablayout.CommonTabLayout.class);
        target.commonTab2 = Utils.findRequiredViewAsType(source, R.id.commonTab2, "field 'commonTab2'", com.flyco.tablayout.CommonTabLayout.class);
        target.tvCY = Utils.findRequiredViewAsType(source, R.id.tvCY, "field 'tvCY'", android.widget.RadioButton.class);
        target.tvYQ = Utils.findRequiredViewAsType(source, R.id.tvYQ, "field 'tvYQ'", android.widget.RadioButton.class);
        target.tvXM = Utils.findRequiredViewAsType(source, R.id.tvXM, "field 'tvXM'", android.widget.RadioButton.class);
        target.tvSHQY = Utils.findRequiredViewAsType(source, R.id.tvSHQY, "field 'tvSHQY'", android.widget.RadioButton.class);
        target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", android.widget.RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying the field to a local first lets the target be detached before its views are
        // cleared.
        EseyyActivity target = this.target;
        // A null target means unbind() already ran, so a repeated call throws instead of silently
        // succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to its views, so its code must
        // not touch them after unbind().
        target.btnContrast = null;
        target.rlOperate = null;
        target.ivOperate = null;
        target.mapView = null;
        target.ivSelect = null;
        target.rlContent = null;
        target.rlMap = null;
        target.llSelect = null;
        target.customGY = null;
        target.customFW = null;
        target.customJC = null;
        target.customSH = null;
        target.customSG = null;
        target.customWSG = null;
        target.customYTG = null;
        target.customYFG = null;
        target.customYWG = null;
        target.ivProgress = null;
        target.ivRanking = null;
        target.commonTab1 = null;
        target.commonTab2 = null;
        target.tvCY = null;
        target.tvYQ = null;
        target.tvXM = null;
        target.tvSHQY = null;
        target.rg = null;
    }
}
