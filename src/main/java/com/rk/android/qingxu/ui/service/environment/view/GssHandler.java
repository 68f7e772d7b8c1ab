/*
 * Dispatches GssView messages by what code. 10032 passes a list to showParamList, and 6001 marks
 * data as loaded and passes a map to showRankMap. 6002 clears the loaded flag. 10026 stores the
 * chosen ParamInfo, refreshes the selection, then shows the loaded ranks or requests them.
 */
package com.rk.android.qingxu.ui.service.environment.view;

import android.os.Handler;
import android.os.Message;

import com.rk.android.qingxu.entity.ecological.ParamInfo;

import java.util.List;
import java.util.Map;

final class GssHandler extends Handler {
  final GssView view;

  GssHandler(GssView view) {
    this.view = view;
  }

  @Override
  public final void handleMessage(Message msg) {
    super.handleMessage(msg);
    if (msg.what == 10032) {
      GssView.showParamList(view, (List) msg.obj);
    } else if (msg.what == 10033) {
      // 不处理
    } else if (msg.what == 6001) {
      view.dataLoaded = true;
      GssView.showRankMap(view, (Map) msg.obj);
    } else if (msg.what == 6002) {
      view.dataLoaded = false;
    } else if (msg.what == 10026) {
      view.selectedParam = (ParamInfo) msg.obj;
      GssView.updateSelectedParam(view);
      if (view.dataLoaded) {
        view.showRankData();
      } else {
        view.requestData();
      }
    }
  }
}
