package com.rk.android.qingxu.ui.service.unifiedvideo;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.rk.android.library.listener.MessageCallback;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.service.unifiedvideo.entity.UnifiedVideoInfo;

import java.util.Arrays;

/**
 * Loads the cameras in the map's query range. A non-empty array goes to addVideoOverlays; an empty one
 * shows the "no camera in range" toast.
 */
final class UnifiedVideoMapInfoCallback implements MessageCallback {
  final UnifiedVideoMapFragment fragment;

  UnifiedVideoMapInfoCallback(UnifiedVideoMapFragment source) {
    this.fragment = source;
  }

  @Override
  public final void onError(final String result) {
    if (TextUtils.isEmpty(result)) {
      ToastUtils2.showToast(fragment.getString(R.string.error_no_data));
    } else {
      UnifiedVideoInfo[] videos = new Gson().fromJson(
          result, UnifiedVideoInfo[].class);
      if ((videos != null) && (videos.length > 0)) {
        UnifiedVideoMapFragment.addVideoOverlays(fragment, Arrays.asList(videos));
      } else {
        ToastUtils2.showToast("所查范围内暂无摄像头");
      }
    }
  }

  @Override
  public final void onMessage(String msg) {
    ToastUtils2.showToast(msg);
  }
}
