/*
 * Binds the five views of KnowledgeShareActivity from a root view and releases them. Each lookup
 * fails immediately if its id is missing or holds a different view type. unbind clears the fields
 * so the activity stops referencing its views.
 */
package com.rk.android.qingxu.ui.service.knowledge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.library.ui.view.PagerSlidingTabStrip;
import com.rk.android.qingxu.R;

public class KnowledgeShareActivity_ViewBinding implements Unbinder {
  private KnowledgeShareActivity target;

  @UiThread
  public KnowledgeShareActivity_ViewBinding(KnowledgeShareActivity target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeShareActivity target = this.target;
    // Clearing the target first makes a repeated unbind throw rather than null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tabs = null;
    target.pager = null;
    target.llSearch = null;
  }
}
