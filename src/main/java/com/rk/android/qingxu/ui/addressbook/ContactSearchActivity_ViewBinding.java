/*
 * Assigns ContactSearchActivity's four @BindView fields from the root view and throws if an id is
 * missing or has another view type. unbind clears target first, so a repeated call throws
 * IllegalStateException, then nulls the four fields so the activity keeps no view references. The
 * list and empty view are not bound here; the activity finds them itself.
 */
package com.rk.android.qingxu.ui.addressbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;

public class ContactSearchActivity_ViewBinding implements Unbinder {
    private ContactSearchActivity target;

    @UiThread
    public ContactSearchActivity_ViewBinding(ContactSearchActivity target, View source) {
        this.target = target;

        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.rlCancel = Utils.findRequiredViewAsType(source, R.id.rlCancel, "field 'rlCancel'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlBack = null;
        target.tvTitle = null;
        target.etSearch = null;
        target.rlCancel = null;
    }
}
