/*
 * Looks up four views by id, assigns them to the activity's fields and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, and the two-argument form
 * searches any given root. A missing view, or one of the wrong type, makes the Butter Knife lookup
 * fail.
 */
package com.rk.android.qingxu.ui.service.grid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;

public class SearchEventTypeActivity_ViewBinding implements Unbinder {
    private SearchEventTypeActivity target;

    @UiThread
    public SearchEventTypeActivity_ViewBinding(SearchEventTypeActivity target) {
        // The decor view is the root of the whole window, so views anywhere in the activity's
        // layout are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchEventTypeActivity_ViewBinding(SearchEventTypeActivity target, View source) {
        this.target = target;

        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.ivOperate = Utils.findRequiredViewAsType(source, R.id.ivOperate, "field 'ivOperate'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchEventTypeActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlBack = null;
        target.etSearch = null;
        target.ivOperate = null;
        target.recyclerView = null;
    }
}
