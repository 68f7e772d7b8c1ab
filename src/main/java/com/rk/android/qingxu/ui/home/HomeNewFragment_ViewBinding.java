/*
 * Binds the web view and progress bar by id, failing if either is missing or of another type.
 * unbind clears both and forgets the target, so a second call throws IllegalStateException.
 */
package com.rk.android.qingxu.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.library.ui.view.X5WebView;
import com.rk.android.qingxu.R;

public class HomeNewFragment_ViewBinding implements Unbinder {
  private HomeNewFragment target;

  @UiThread
  public HomeNewFragment_ViewBinding(HomeNewFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", X5WebView.class);
    target.pbLoad = Utils.findRequiredViewAsType(source, R.id.pbLoad, "field 'pbLoad'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.pbLoad = null;
  }
}
