/*
 * ButterKnife view binding for AddressBookFragment. The constructor finds each @BindView field's
 * view in the given root and assigns it, and unbind clears the fields so the fragment holds no
 * views after teardown. findRequiredViewAsType throws if an id is missing or the view has another
 * type, so the layout must contain all eight views.
 */
package com.rk.android.qingxu.ui.addressbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddressBookFragment_ViewBinding implements Unbinder {
    private AddressBookFragment target;

    @UiThread
    public AddressBookFragment_ViewBinding(AddressBookFragment target, View source) {
        this.target = target;

        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.rlOperate = Utils.findRequiredViewAsType(source, R.id.rlOperate, "field 'rlOperate'", RelativeLayout.class);
        target.ivOperate = Utils.findRequiredViewAsType(source, R.id.ivOperate, "field 'ivOperate'", ImageView.class);
        target.rlOperateTxt = Utils.findRequiredViewAsType(source, R.id.rlOperateTxt, "field 'rlOperateTxt'", RelativeLayout.class);
        target.tvOperate = Utils.findRequiredViewAsType(source, R.id.tvOperate, "field 'tvOperate'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressBookFragment target = this.target;
        // A second unbind throws instead of passing quietly, and target is cleared before the
        // fields so the binding keeps no reference to the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlBack = null;
        target.tvTitle = null;
        target.rlOperate = null;
        target.ivOperate = null;
        target.rlOperateTxt = null;
        target.tvOperate = null;
        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
