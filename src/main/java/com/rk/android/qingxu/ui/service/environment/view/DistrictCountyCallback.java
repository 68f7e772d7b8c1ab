/*
 * Handles the JSON reply for a DistrictCountyRankView. It parses the reply as an array of
 * DistrictCountyBean into the view, builds the parameter choices from the first bean's signals in
 * orderNm order and shows them. It then groups ranks by parameter and redraws the ranking. An
 * empty reply only shows a toast and leaves the view's data as it was.
 */
package com.rk.android.qingxu.ui.service.environment.view;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.rk.android.library.listener.MessageCallback;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.entity.ecological.ParamInfo;
import com.rk.android.qingxu.ui.service.environment.entity.DistrictCountyBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class DistrictCountyCallback implements MessageCallback {
  final DistrictCountyRankView view;

  DistrictCountyCallback(DistrictCountyRankView view) {
    this.view = view;
  }

  @Override
  public final void onMessage(String json) {
    if (TextUtils.isEmpty(json)) {
      ToastUtils2.showToast("暂无数据");
      return;
    }

    // Arrays.asList gives a fixed-size list backed by the parsed array, so later code can read it
    // but not add to it.
    view.districtBeans = Arrays.asList(new Gson().fromJson(json, DistrictCountyBean[].class));
    Log.e("HTTP", "list = " + view.districtBeans.size());
    if (view.districtBeans != null && view.districtBeans.size() > 0) {
      List<ParamInfo> paramInfos = new ArrayList<>();
      // Only the first bean's signals define the parameter choices.
      List<DistrictCountyBean.SignalListBean> signalList = ((DistrictCountyBean) view.districtBeans
          .get(0)).getSignalList();
      Collections.sort(signalList, SignalOrderComparator.INSTANCE);
      for (DistrictCountyBean.SignalListBean signalListBean : signalList) {
        paramInfos.add(new ParamInfo(signalListBean.getCode(), signalListBean.getParamCode()));
      }
      DistrictCountyRankView.showParams(view, paramInfos);
      view.ranksByParam = DistrictCountyRankView.groupRanksByParam(view.districtBeans);

      view.updateRanking();
    } else {
      // An empty JSON array reaches this branch and hides the title.
      view.titleView.setVisibility(View.GONE);
    }
  }

  @Override
  public final void onError(String err) {
    // Error text goes through the same path: empty text shows the toast, any other text is parsed
    // as JSON.
    onMessage(err);
  }
}
