/*
 * Receives Baidu district search results and passes each one, together with the activity it was
 * built with, to TaskFenbuActivity.drawDistrictBoundary. It keeps no other state.
 */
package com.rk.android.qingxu.ui.service.environment;

import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.OnGetDistricSearchResultListener;

final class TaskFenbuDistrictListener implements OnGetDistricSearchResultListener {
    final TaskFenbuActivity activity;
    
    TaskFenbuDistrictListener(TaskFenbuActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onGetDistrictResult(DistrictResult districtResult) {
        TaskFenbuActivity.drawDistrictBoundary(activity, districtResult);
    }
}
