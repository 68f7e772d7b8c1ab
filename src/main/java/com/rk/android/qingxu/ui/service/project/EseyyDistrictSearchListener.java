/*
 * Forwards each district search result from the Baidu map search to the activity's static
 * outline-drawing helper, along with the activity given at construction.
 */
package com.rk.android.qingxu.ui.service.project;

import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.OnGetDistricSearchResultListener;

final class EseyyDistrictSearchListener implements OnGetDistricSearchResultListener {
  final EseyyActivity activity;

  EseyyDistrictSearchListener(EseyyActivity activity) {
    this.activity = activity;
  }

  @Override public final void onGetDistrictResult(DistrictResult result) {
   EseyyActivity.drawDistrictOutline(activity, result);
  }
}
