/*
 * On tab select, records the tab index and maps tab 0 to sort order "0" and every other tab to
 * "1". It then shows the refresh indicator and reloads the list.
 */
package com.rk.android.qingxu.ui.service.project;

import com.flyco.tablayout.listener.OnTabSelectListener;

final class EseyyTabListener implements OnTabSelectListener {
  final EseyyActivity activity;

  EseyyTabListener(EseyyActivity activity) {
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

  @Override public final void onTabReselect(int position) {
  }
}
