/*
 * Fills the activity's five bound view fields from its layout and clears them again in unbind,
 * which throws if it is called a second time. It sets no listeners; the activity attaches its own.
 */
package com.rk.android.qingxu.ui.service.unifiedvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoAroundActivity_ViewBinding implements Unbinder {
    private VideoAroundActivity target;

    @UiThread
    public VideoAroundActivity_ViewBinding(VideoAroundActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when a required id is missing from the layout or the view
        // has another type.
        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VideoAroundActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlBack = null;
        target.tvTitle = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.tvEmpty = null;
    }
}
