/*
 * Binds the title, web view and loading views of BrowserSecondActivity by id and routes clicks on
 * rlBack to doBack. unbind clears the fields and detaches the listener, and a second call throws.
 */
package com.rk.android.qingxu.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rk.android.library.ui.view.X5WebView;
import com.rk.android.qingxu.R;

import ezy.ui.layout.LoadingLayout;

public class BrowserSecondActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, after which it marks the bindings as cleared.
   */
  private BrowserSecondActivity target;

  /**
   * Kept so unbind can remove the click listener from rlBack.
   */
  private View backView;

  @UiThread
  public BrowserSecondActivity_ViewBinding(final BrowserSecondActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", X5WebView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    // Throws if the layout has no rlBack, and the description names doBack in that error.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'doBack'");
    backView = view;
    // The debouncing listener ignores a repeat click that arrives before the earlier one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowserSecondActivity target = this.target;
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.webView = null;
    target.loading = null;

    // Detaching the listener stops clicks made after unbind from reaching the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
