/*
 * Copies views found by id from a TasksMyActivity layout into the activity's fields, and routes
 * taps on four of them to the activity's onClickView. The constructor does all lookups and wiring
 * at once, and unbind reverses it. Lookups through Butter Knife's Utils throw if an id is missing
 * or the view has the wrong type. Because both steps touch views and click listeners, both are
 * marked for the UI thread. unbind may run only once after a successful bind.
 */
package com.rk.android.qingxu.ui.service.grid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TasksMyActivity_ViewBinding implements Unbinder {
  private TasksMyActivity target;

  /**
   * Kept only so unbind can detach the click listener; the activity also holds this view as
   * llEventState, but unbind nulls that field first.
   */
  private View llEventStateView;

  private View llStartTimeView;

  private View llEndTimeView;

  private View rlBackView;

  @UiThread
  public TasksMyActivity_ViewBinding(TasksMyActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TasksMyActivity_ViewBinding(final TasksMyActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: first found untyped, then cast for the field, then given its
    // listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llEventSearch = Utils.findRequiredViewAsType(source, R.id.llEventSearch, "field 'llEventSearch'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    // The description names both the field and the method, so a missing view produces an error
    // message that mentions both.
    view = Utils.findRequiredView(source, R.id.llEventState, "field 'llEventState' and method 'onClickView'");
    target.llEventState = Utils.castView(view, R.id.llEventState, "field 'llEventState'", LinearLayout.class);
    llEventStateView = view;
    // The debouncing base class ignores a second tap that arrives before the first has been
    // handled, so onClickView is not run twice by a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tvEventState = Utils.findRequiredViewAsType(source, R.id.tvEventState, "field 'tvEventState'", TextView.class);
    target.ivEventState = Utils.findRequiredViewAsType(source, R.id.ivEventState, "field 'ivEventState'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llStartTime, "field 'llStartTime' and method 'onClickView'");
    target.llStartTime = Utils.castView(view, R.id.llStartTime, "field 'llStartTime'", LinearLayout.class);
    llStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.ivStartTime = Utils.findRequiredViewAsType(source, R.id.ivStartTime, "field 'ivStartTime'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llEndTime, "field 'llEndTime' and method 'onClickView'");
    target.llEndTime = Utils.castView(view, R.id.llEndTime, "field 'llEndTime'", LinearLayout.class);
    llEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.ivEndTime = Utils.findRequiredViewAsType(source, R.id.ivEndTime, "field 'ivEndTime'", ImageView.class);
    target.llSelectState = Utils.findRequiredViewAsType(source, R.id.llSelectState, "field 'llSelectState'", LinearLayout.class);
    target.rvState = Utils.findRequiredViewAsType(source, R.id.rvState, "field 'rvState'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // rlBack gets no field on the activity, only a click handler, so this reference is the sole
    // one used to detach it later.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClickView'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing target before touching fields makes a second unbind throw instead of
    // acting on views that are already released.
    TasksMyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from keeping the view tree reachable after
    // unbinding.
    target.tvTitle = null;
    target.llEventSearch = null;
    target.etSearch = null;
    target.llEventState = null;
    target.tvEventState = null;
    target.ivEventState = null;
    target.llStartTime = null;
    target.tvStartTime = null;
    target.ivStartTime = null;
    target.llEndTime = null;
    target.tvEndTime = null;
    target.ivEndTime = null;
    target.llSelectState = null;
    target.rvState = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures target and would otherwise keep the activity reachable.
    llEventStateView.setOnClickListener(null);
    llEventStateView = null;
    llStartTimeView.setOnClickListener(null);
    llStartTimeView = null;
    llEndTimeView.setOnClickListener(null);
    llEndTimeView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
