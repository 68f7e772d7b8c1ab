/*
 * Binds the event-type selection screen's views into SelectEventTypeActivity fields and routes
 * taps on both the operate row and the back row to its onClickView method. unbind reverses all of
 * this. The constructor must run after the activity's layout is set, because each lookup requires
 * its view to exist. unbind may be called only once: it clears the stored target and throws on a
 * second call.
 */
package com.rk.android.qingxu.ui.service.grid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;

public class SelectEventTypeActivity_ViewBinding implements Unbinder {
  private SelectEventTypeActivity target;

  /**
   * Kept only so unbind can detach the click listener from the operate row.
   */
  private View viewRlOperate;

  private View viewRlBack;

  @UiThread
  public SelectEventTypeActivity_ViewBinding(SelectEventTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectEventTypeActivity_ViewBinding(final SelectEventTypeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The same view both fills the rlOperate field and receives the click listener, so it is
    // looked up once and cast afterwards.
    view = Utils.findRequiredView(source, R.id.rlOperate, "field 'rlOperate' and method 'onClickView'");
    target.rlOperate = Utils.castView(view, R.id.rlOperate, "field 'rlOperate'", RelativeLayout.class);
    viewRlOperate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.ivOperate = Utils.findRequiredViewAsType(source, R.id.ivOperate, "field 'ivOperate'", ImageView.class);
    target.rvEventType = Utils.findRequiredViewAsType(source, R.id.rvEventType, "field 'rvEventType'", RecyclerView.class);
    target.rvEventContent = Utils.findRequiredViewAsType(source, R.id.rvEventContent, "field 'rvEventContent'", RecyclerView.class);
    // The back row has no field on the activity; it is held here just to attach its listener and
    // later remove it.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClickView'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectEventTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rlOperate = null;
    target.ivOperate = null;
    target.rvEventType = null;
    target.rvEventContent = null;

    viewRlOperate.setOnClickListener(null);
    viewRlOperate = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
  }
}
