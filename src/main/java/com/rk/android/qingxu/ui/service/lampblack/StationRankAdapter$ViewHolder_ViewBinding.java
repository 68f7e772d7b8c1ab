/*
 * Connects StationRankAdapter.ViewHolder to one row view. The constructor finds the six row views
 * by id and stores them in the holder's fields, and unbind sets them back to null. The lookups are
 * optional, matching the holder's @Nullable fields.
 */
package com.rk.android.qingxu.ui.service.lampblack;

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

    /**
     * target is cleared before the fields, so a second call finds null and throws
     * IllegalStateException instead of clearing again.
     */
    @Override
    @CallSuper
    public void unbind() {
        StationRankAdapter.ViewHolder target = this.target;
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
