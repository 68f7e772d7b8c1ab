/*
 * Binds the views of a StationRankAdapter.ViewHolder from a row layout and releases them again.
 * The constructor looks up each of the six views by id and assigns it to the matching holder
 * field. Because the lookups are optional, a view missing from the layout leaves its field null
 * instead of failing. unbind clears every field and drops the holder, so it may be called only
 * once per binding.
 */
package com.rk.android.qingxu.ui.service.environment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;

public class StationRankAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StationRankAdapter.ViewHolder target;

    @UiThread
    public StationRankAdapter$ViewHolder_ViewBinding(StationRankAdapter.ViewHolder target, View source) {
        this.target = target;

        target.llItem = Utils.findOptionalViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
        target.tvPaiMing = Utils.findOptionalViewAsType(source, R.id.tvPaiMing, "field 'tvPaiMing'", TextView.class);
        target.tvTypeOrArea = Utils.findOptionalViewAsType(source, R.id.tvTypeOrArea, "field 'tvTypeOrArea'", TextView.class);
        target.tvName = Utils.findOptionalViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvValue = Utils.findOptionalViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
        target.tvFirstCondation = Utils.findOptionalViewAsType(source, R.id.tvFirstCondation, "field 'tvFirstCondation'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StationRankAdapter.ViewHolder target = this.target;
        // A second unbind finds no holder and throws, which stops the same binding from being
        // cleared twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llItem = null;
        target.tvPaiMing = null;
        target.tvTypeOrArea = null;
        target.tvName = null;
        target.tvValue = null;
        target.tvFirstCondation = null;
    }
}
