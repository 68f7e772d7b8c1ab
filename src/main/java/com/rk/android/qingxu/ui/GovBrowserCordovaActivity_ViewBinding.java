/*
 * Looks up four required views in the given source view and assigns them to the activity's fields,
 * then nulls those same fields on unbind. Utils.findRequiredViewAsType throws if an id is absent
 * or the view is not of the stated class.
 */
package com.rk.android.qingxu.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;

import ezy.ui.layout.LoadingLayout;

public class GovBrowserCordovaActivity_ViewBinding implements Unbinder {
  private GovBrowserCordovaActivity target;

  @UiThread
  public GovBrowserCordovaActivity_ViewBinding(GovBrowserCordovaActivity target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'titleTV'", TextView.class);
    // The view with id webview is taken as a LinearLayout, so the layout must declare it as one.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", LinearLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GovBrowserCordovaActivity target = this.target;
    // Unbind may run only once; the target is cleared before the fields, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.titleTV = null;
    target.webview = null;
    target.loading = null;
  }
}
