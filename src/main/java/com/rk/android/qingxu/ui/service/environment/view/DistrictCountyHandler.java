/*
 * Reacts only to message 10026, whose obj is a ParamInfo. It stores that as the view's selection
 * and refreshes the selection display. It then re-ranks from the cached ranksByParam, or loads
 * stations if nothing is cached yet. Other messages are ignored.
 */
package com.rk.android.qingxu.ui.service.environment.view;

import android.os.Handler;
import android.os.Message;

import com.rk.android.qingxu.entity.ecological.ParamInfo;

final class DistrictCountyHandler extends Handler {
  final DistrictCountyRankView view;

  DistrictCountyHandler(DistrictCountyRankView view) {
    this.view = view;
  }

  @Override
  public final void handleMessage(Message msg) {
    super.handleMessage(msg);
    if (msg.what == 10026) {
      view.selectedParam = (ParamInfo) msg.obj;
      DistrictCountyRankView.refreshParamSelection(view);
      if (view.ranksByParam != null) {
        view.updateRanking();
      } else {
        view.loadStations();
      }
    }
  }
}
