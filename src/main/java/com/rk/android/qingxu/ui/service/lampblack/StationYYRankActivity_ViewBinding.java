/*
 * Binds four views of StationYYRankActivity's layout into its fields by id, throwing if an id is
 * missing or has the wrong type, and clears them in unbind. No click listeners are attached here;
 * the activity registers rlBack itself in initViews.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;

public class StationYYRankActivity_ViewBinding implements Unbinder {
  private StationYYRankActivity target;

  @UiThread
  public StationYYRankActivity_ViewBinding(StationYYRankActivity target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.lvRank = Utils.findRequiredViewAsType(source, R.id.lv_rank, "field 'lvRank'", ListView.class);
    target.tvWuRanWuDes = Utils.findRequiredViewAsType(source, R.id.tvWuRanWuDes, "field 'tvWuRanWuDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StationYYRankActivity target = this.target;
    // target is null only after an earlier unbind, so a second call throws here instead of
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.lvRank = null;
    target.tvWuRanWuDes = null;
  }
}
