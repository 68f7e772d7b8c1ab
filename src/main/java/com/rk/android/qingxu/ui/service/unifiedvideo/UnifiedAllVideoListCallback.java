/*
 * Handles the response for one page of the full camera list in UnifiedAllVideoListFragment.
 * onError receives the response text, parses it into UnifiedVideoInfoData and, for a non-empty
 * result, replaces the adapter data on page 1 or appends to it, switching load-more by totalCount.
 * Empty text is routed through onMessage, which lowers pageIndex for any page after the first and
 * shows the message as a toast.
 */
package com.rk.android.qingxu.ui.service.unifiedvideo;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.rk.android.library.listener.MessageCallback;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.service.unifiedvideo.entity.UnifiedVideoInfo;
import com.rk.android.qingxu.entity.UnifiedVideoInfoData;

import java.util.List;

final class UnifiedAllVideoListCallback implements MessageCallback {
  final UnifiedAllVideoListFragment fragment;

  UnifiedAllVideoListCallback(UnifiedAllVideoListFragment source) {
    this.fragment = source;
  }

  @Override
  public final void onError(final String result) {
    if (TextUtils.isEmpty(result)) {
      onMessage(fragment.getString(R.string.error_no_data));
    } else {
      UnifiedVideoInfoData serverData = new Gson().fromJson(result, UnifiedVideoInfoData.class);
      if (serverData != null) {
        List<UnifiedVideoInfo> cams = serverData.getResult();
        if ((cams != null) && (cams.size() > 0)) {
          // The items listed once this page is in (page 1 replaces the list) are compared with
          // totalCount: load-more is turned off when the last page has arrived.
          if ((fragment.pageIndex == 1 ? 0 : fragment.adapter.getData().size()) + cams.size() == serverData.getTotalCount()) {
            // Example: 20 items already listed, page 2 brings 5 and totalCount is 25, so 20 + 5 =
            // 25 and load-more is switched off; with totalCount 30 it stays on.
            fragment.refreshLayout.setEnableLoadMore(false);
          } else {
            fragment.refreshLayout.setEnableLoadMore(true);
          }
          if (fragment.pageIndex == 1) {
            fragment.adapter.setNewData(cams);
          } else {
            fragment.adapter.addData(cams);
          }
        }
      }
    }
  }

  @Override
  public final void onMessage(String msg) {
    // Example: a failure on page 3 leaves pageIndex at 2, while page 1 stays 1.
    if (fragment.pageIndex > 1) {
      fragment.pageIndex -= 1;
    }
    ToastUtils2.showToast(msg);
  }
}
