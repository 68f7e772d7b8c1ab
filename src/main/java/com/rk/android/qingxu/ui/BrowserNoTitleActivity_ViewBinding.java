/*
 * Binds the web view and loading view of BrowserNoTitleActivity by id. No click handlers are
 * attached, so unbind only clears the two fields, and it throws if it is called a second time.
 */
package com.rk.android.qingxu.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.library.ui.view.X5WebView;
import com.rk.android.qingxu.R;

import ezy.ui.layout.LoadingLayout;

public class BrowserNoTitleActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs; null afterwards marks the bindings as cleared.
   */
  private BrowserNoTitleActivity target;

  @UiThread
  public BrowserNoTitleActivity_ViewBinding(BrowserNoTitleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", X5WebView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowserNoTitleActivity target = this.target;
    // A second unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.loading = null;
  }
}
