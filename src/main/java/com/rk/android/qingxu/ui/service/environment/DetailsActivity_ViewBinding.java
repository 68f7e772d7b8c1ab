/*
 * Butter Knife binding for a details screen: the constructor looks up each required view in the
 * inflated source, stores it in a DetailsActivity field, and attaches a listener object to five
 * clickable views. unbind() reverses this by nulling every bound field and detaching those five
 * listeners. The target field doubles as the bound/unbound marker, so the constructor runs once
 * per inflation and unbind may be called only once.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.view.NoScrollGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null in unbind; a null value means the bindings were already
   * cleared.
   */
  private DetailsActivity target;

  /**
   * This field and the four after it keep the raw clickable Views so unbind can remove their
   * listeners even after the matching target fields have been set to null.
   */
  private View llSelectCauseView;

  private View llSelectDeptView;

  private View llSelectGridView;

  private View btnSubmitView;

  private View llOperatorView;

  @UiThread
  public DetailsActivity_ViewBinding(final DetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception when the id is missing from source; the
    // quoted field description goes into that error message. Otherwise it returns the view cast to
    // the requested class.
    target.ivDetails = Utils.findRequiredViewAsType(source, R.id.ivDetails, "field 'ivDetails'", ImageView.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tvTaskName, "field 'tvTaskName'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvGridName = Utils.findRequiredViewAsType(source, R.id.tvGridName, "field 'tvGridName'", TextView.class);
    target.tvSourceName = Utils.findRequiredViewAsType(source, R.id.tvSourceName, "field 'tvSourceName'", TextView.class);
    target.tvTaskDes = Utils.findRequiredViewAsType(source, R.id.tvTaskDes, "field 'tvTaskDes'", TextView.class);
    target.tvAdvice = Utils.findRequiredViewAsType(source, R.id.tvAdvice, "field 'tvAdvice'", TextView.class);
    target.linearJY = Utils.findRequiredViewAsType(source, R.id.linearJY, "field 'linearJY'", LinearLayout.class);
    target.tvEventLevel = Utils.findRequiredViewAsType(source, R.id.tvEventLevel, "field 'tvEventLevel'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvWJType = Utils.findRequiredViewAsType(source, R.id.tvWJType, "field 'tvWJType'", TextView.class);
    target.tvCause = Utils.findRequiredViewAsType(source, R.id.tvCause, "field 'tvCause'", TextView.class);
    target.noScrollGridView = Utils.findRequiredViewAsType(source, R.id.noScrollGridView, "field 'noScrollGridView'", NoScrollGridView.class);
    target.scrDetails = Utils.findRequiredViewAsType(source, R.id.scrDetails, "field 'scrDetails'", ScrollView.class);
    target.linearDetails = Utils.findRequiredViewAsType(source, R.id.linearDetails, "field 'linearDetails'", LinearLayout.class);
    target.linearChuli = Utils.findRequiredViewAsType(source, R.id.linearChuli, "field 'linearChuli'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvOperator = Utils.findRequiredViewAsType(source, R.id.tvOperator, "field 'tvOperator'", TextView.class);
    // Clickable views are found in two steps, findRequiredView then castView, because the uncast
    // View is also needed for the cached field and the listener.
    view = Utils.findRequiredView(source, R.id.llOperator, "field 'llOperator' and method 'onViewClicked'");
    target.llOperator = Utils.castView(view, R.id.llOperator, "field 'llOperator'", LinearLayout.class);
    llOperatorView = view;
    // Each listener object gets both this binding and the target; the same pattern repeats for the
    // cause, department, grid and submit views with their own listener classes.
    view.setOnClickListener(new ViewClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.llSelectCause, "field 'llSelectCause' and method 'onViewClicked'");
    target.llSelectCause = Utils.castView(view, R.id.llSelectCause, "field 'llSelectCause'", LinearLayout.class);
    llSelectCauseView = view;
    view.setOnClickListener(new DetailsClickListener(this, target));
    target.tvSelectCause = Utils.findRequiredViewAsType(source, R.id.tvSelectCause, "field 'tvSelectCause'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llSelectDept, "field 'llSelectDept' and method 'onViewClicked'");
    target.llSelectDept = Utils.castView(view, R.id.llSelectDept, "field 'llSelectDept'", LinearLayout.class);
    llSelectDeptView = view;
    view.setOnClickListener(new DetailsClickListener2(this, target));
    target.tvSelectDept = Utils.findRequiredViewAsType(source, R.id.tvSelectDept, "field 'tvSelectDept'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llSelectGrid, "field 'llSelectGrid' and method 'onViewClicked'");
    target.llSelectGrid = Utils.castView(view, R.id.llSelectGrid, "field 'llSelectGrid'", LinearLayout.class);
    llSelectGridView = view;
    view.setOnClickListener(new DetailsClickListener3(this, target));
    target.tvSelectGrid = Utils.findRequiredViewAsType(source, R.id.tvSelectGrid, "field 'tvSelectGrid'", TextView.class);
    // The field gvPhoto is bound to the layout id gridview, so the field name and the id differ
    // here.
    target.gvPhoto = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gvPhoto'", NoScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DetailsClickListener4(this, target));
    target.llSubmit = Utils.findRequiredViewAsType(source, R.id.llSubmit, "field 'llSubmit'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    target.edtAdvice = Utils.findRequiredViewAsType(source, R.id.edtAdvice, "field 'edtAdvice'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the code below can still
    // reach the activity's fields.
    DetailsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDetails = null;
    target.tvTaskName = null;
    target.tvStartTime = null;
    target.tvState = null;
    target.tvGridName = null;
    target.tvSourceName = null;
    target.tvTaskDes = null;
    target.tvAdvice = null;
    target.linearJY = null;
    target.tvEventLevel = null;
    target.tvAddress = null;
    target.tvWJType = null;
    target.tvCause = null;
    target.noScrollGridView = null;
    target.scrDetails = null;
    target.linearDetails = null;
    target.linearChuli = null;
    target.recyclerView = null;
    target.tvOperator = null;
    target.llOperator = null;
    target.llSelectCause = null;
    target.tvSelectCause = null;
    target.llSelectDept = null;
    target.tvSelectDept = null;
    target.llSelectGrid = null;
    target.tvSelectGrid = null;
    target.gvPhoto = null;
    target.btnSubmit = null;
    target.llSubmit = null;
    target.refreshLayout = null;
    target.mainLayout = null;
    target.edtAdvice = null;

    // Listeners are detached through the cached Views, because the matching target fields were set
    // to null just above.
    llOperatorView.setOnClickListener(null);
    llOperatorView = null;
    llSelectCauseView.setOnClickListener(null);
    llSelectCauseView = null;
    llSelectDeptView.setOnClickListener(null);
    llSelectDeptView = null;
    llSelectGridView.setOnClickListener(null);
    llSelectGridView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
