/*
 * Binds StationRankActivity's four views with required lookups, which throw when a view is
 * missing, and clears them in unbind. No click listeners are attached here; the activity sets its
 * own on rlBack in initViews.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;

public class StationRankActivity_ViewBinding implements Unbinder {
  private StationRankActivity target;

  @UiThread
  public StationRankActivity_ViewBinding(StationRankActivity target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.lvRank = Utils.findRequiredViewAsType(source, R.id.lv_rank, "field 'lvRank'", ListView.class);
    target.tvWuRanWuDes = Utils.findRequiredViewAsType(source, R.id.tvWuRanWuDes, "field 'tvWuRanWuDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StationRankActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.lvRank = null;
    target.tvWuRanWuDes = null;
  }
}
