/*
 * Fills the camera type filter of UnifiedVideoMapFragment from a JSON array of types. onError
 * shows or hides videoTypeRv depending on whether any type arrived, replaces videoTypes and starts
 * loadCircumVideos. It then puts a "全部" entry first, with the sum of all type counts, refreshes
 * videoTypeAdapter, sets its select mode from noRegionSelected and clears cameraType.
 */
package com.rk.android.qingxu.ui.service.unifiedvideo;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.rk.android.library.listener.MessageCallback;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.UnifiedVideoType;

import java.util.Arrays;

final class UnifiedVideoMapTypeCallback implements MessageCallback {
  final UnifiedVideoMapFragment fragment;

  UnifiedVideoMapTypeCallback(UnifiedVideoMapFragment source) {
    this.fragment = source;
  }

  @Override
  public final void onError(final String result) {
    // Any exception during parsing or updating is reported to the user with a toast.
    try {
      if (TextUtils.isEmpty(result)) {
        ToastUtils2.showToast(fragment.getString(R.string.error_no_data));
      } else {
        UnifiedVideoType[] cameras = new Gson().fromJson(
            result, UnifiedVideoType[].class);
        if ((cameras != null) && (cameras.length > 0)) {
          fragment.videoTypeRv.setVisibility(View.VISIBLE);
        } else {
          fragment.videoTypeRv.setVisibility(View.GONE);
        }
        fragment.videoTypes.clear();
        if (cameras != null) {
          fragment.videoTypes.addAll(Arrays.asList(cameras));
        }
        // loadCircumVideos runs before the "全部" entry is inserted, and also when no type arrived.
        fragment.loadCircumVideos();
        int totalCam = 0;
        for (int i = 0; i < fragment.videoTypes.size(); i++) {
          totalCam += fragment.videoTypes.get(i).getNum();
        }
        // Example: types with counts 4 and 6 give totalCam 10 and a list of three, with "全部"
        // first. An empty type list gets no such entry.
        if (!fragment.videoTypes.isEmpty()
            && !fragment.videoTypes.get(0).getCam_name().equals("全部")) {
          UnifiedVideoType cameraType = new UnifiedVideoType();
          cameraType.setCam_name("全部");
          cameraType.setNum(totalCam);
          cameraType.setCam_index_id("");
          fragment.videoTypes.add(0,cameraType);
        }
        fragment.videoTypeAdapter.setNewData(fragment.videoTypes);
        fragment.videoTypeAdapter.setSelectMode(Boolean.valueOf(fragment.noRegionSelected));
        // cameraType is reset to empty, the same id that the "全部" entry carries.
        fragment.cameraType = "";
      }
    } catch (Exception e) {
      ToastUtils2.showToast(fragment.getString(R.string.error_no_data));
    }
  }

  @Override
  public final void onMessage(String msg) {
    ToastUtils2.showToast(msg);
  }
}
