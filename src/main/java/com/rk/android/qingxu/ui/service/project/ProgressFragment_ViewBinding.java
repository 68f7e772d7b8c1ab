/*
 * Binds eight views of ProgressFragment's content view to the fragment's fields, and clears them
 * in unbind(). The constructor resolves each id with Utils.findRequiredViewAsType, which throws
 * and names the field if the view is absent or of the wrong class. This means tvNoneContent is
 * never null between construction and unbind(). unbind() nulls the same eight fields and works
 * once; a second call throws IllegalStateException.
 */
package com.rk.android.qingxu.ui.service.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.library.ui.view.ScrollViewForGridView;
import com.rk.android.qingxu.R;

public class ProgressFragment_ViewBinding implements Unbinder {
    /**
     * Cleared on the first unbind(), so it also shows whether the bindings are still live.
     */
    private ProgressFragment target;

    @UiThread
    public ProgressFragment_ViewBinding(ProgressFragment target, View source) {
        this.target = target;

        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", TextView.class);
        target.edtNextWeek = Utils.findRequiredViewAsType(source, R.id.edtNextWeek, "field 'edtNextWeek'", TextView.class);
        target.gvPhoto = Utils.findRequiredViewAsType(source, R.id.gvPhoto, "field 'gvPhoto'", ScrollViewForGridView.class);
        // The two LinearLayout containers are required like the other views; a layout missing
        // either one throws here.
        target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
        target.llNextWeek = Utils.findRequiredViewAsType(source, R.id.llNextWeek, "field 'llNextWeek'", LinearLayout.class);
        target.tvNoneContent = Utils.findRequiredViewAsType(source, R.id.tvNoneContent, "field 'tvNoneContent'", TextView.class);
        target.tvStartStatus = Utils.findRequiredViewAsType(source, R.id.tvStartStatus, "field 'tvStartStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProgressFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the fields, so a second unbind() throws at the check above.
        this.target = null;

        target.tvTime = null;
        target.etContent = null;
        target.edtNextWeek = null;
        target.gvPhoto = null;
        target.llContent = null;
        target.llNextWeek = null;
        target.tvNoneContent = null;
        target.tvStartStatus = null;
    }
}
