/*
 * Connects RegisterActivity's annotated view fields to the views of its layout and later detaches
 * them. The constructor looks up each id in the given root view and assigns it to the activity,
 * cast to the field's type. unbind breaks that link and clears every field, and can succeed only
 * once.
 */
package com.rk.android.qingxu.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
        // Kept so unbind can reach the same activity later; null means the bindings were already
        // cleared.
        this.target = target;

        // A required lookup fails with an error naming the quoted field if the id is missing from
        // the layout or its view has another type. The layout must therefore contain all thirteen
        // ids.
        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.register_layout1 = Utils.findRequiredViewAsType(source, R.id.register_layout1, "field 'register_layout1'", LinearLayout.class);
        target.register_layout2 = Utils.findRequiredViewAsType(source, R.id.register_layout2, "field 'register_layout2'", LinearLayout.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        target.etNum = Utils.findRequiredViewAsType(source, R.id.etNum, "field 'etNum'", EditText.class);
        target.userNameET = Utils.findRequiredViewAsType(source, R.id.userNameET, "field 'userNameET'", EditText.class);
        target.pwdET1 = Utils.findRequiredViewAsType(source, R.id.pwdET1, "field 'pwdET1'", EditText.class);
        target.pwdET2 = Utils.findRequiredViewAsType(source, R.id.pwdET2, "field 'pwdET2'", EditText.class);
        target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btnRegister, "field 'btnRegister'", Button.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // The target is cleared before the fields, so a second unbind throws instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views; using any of them
        // afterwards throws a NullPointerException.
        target.rlBack = null;
        target.tvTitle = null;
        target.register_layout1 = null;
        target.register_layout2 = null;
        target.etName = null;
        target.etNum = null;
        target.userNameET = null;
        target.pwdET1 = null;
        target.pwdET2 = null;
        target.btnRegister = null;
        target.etPhone = null;
        target.iv1 = null;
        target.iv2 = null;
    }
}
