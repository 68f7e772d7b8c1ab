/*
 * Binds the details activity's view fields: the constructor looks up each view in the source by id
 * and assigns it to the target, and unbind later nulls the same fields and forgets the target.
 * Construction must come first, and a second unbind throws IllegalStateException.
 */
package com.rk.android.qingxu.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;

public class MyEventDetailsActivity_ViewBinding implements Unbinder {
  private MyEventDetailsActivity target;

  @UiThread
  public MyEventDetailsActivity_ViewBinding(MyEventDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field in its message, when
    // the id is absent from the source or the view is not of the given class.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.tvCause = Utils.findRequiredViewAsType(source, R.id.tvCause, "field 'tvCause'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.tvSTime = Utils.findRequiredViewAsType(source, R.id.tvSTime, "field 'tvSTime'", TextView.class);
    target.tvETime = Utils.findRequiredViewAsType(source, R.id.tvETime, "field 'tvETime'", TextView.class);
    target.tvEnt = Utils.findRequiredViewAsType(source, R.id.tvEnt, "field 'tvEnt'", TextView.class);
    target.llETime = Utils.findRequiredViewAsType(source, R.id.llETime, "field 'llETime'", LinearLayout.class);
    target.tvFeedBack = Utils.findRequiredViewAsType(source, R.id.tvFeedBack, "field 'tvFeedBack'", TextView.class);
    target.tvQz = Utils.findRequiredViewAsType(source, R.id.tvQz, "field 'tvQz'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEventDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the check above.
    this.target = null;

    // Nulling every field releases the views so the activity no longer holds the view tree after
    // unbinding.
    target.rlBack = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.tvRemark = null;
    target.tvCause = null;
    target.tvArea = null;
    target.tvSTime = null;
    target.tvETime = null;
    target.tvEnt = null;
    target.llETime = null;
    target.tvFeedBack = null;
    target.tvQz = null;
  }
}
