/*
 * Selecting a tab stores its index and sets sort order "0" for tab 0 or "1" for any other. It then
 * shows the refresh indicator and reloads data.
 */
package com.rk.android.qingxu.ui.service.project;

import com.flyco.tablayout.listener.OnTabSelectListener;

final class EseyyTabSelectListener implements OnTabSelectListener {
  final EseyyActivity activity;

  EseyyTabSelectListener(EseyyActivity activity) {
    this.activity = activity;
  }

  @Override public final void onTabSelect(int position) {
   activity.tabIndex = position;
   
   if (position == 0) {
    activity. sortOrder = "0";
   } else {
    activity. sortOrder = "1";
   }
   
   activity. listView.setRefreshing();
   activity. loadData();
  }

  /**
   * Reselecting the current tab does nothing, so no reload happens.
   */
  @Override public final void onTabReselect(int position) {
  }
}
