/*
 * Builds the department filter of UnifiedVideoMapFragment from a JSON array of classify entries.
 * onError keeps the entries whose parent code is "root000000" as top-level departments, with
 * children gathered by getChildDepts. It replaces fragment.depts with them, makes sure a "全部"
 * entry leads the list, passes the list to deptTypeAdapter and then calls loadVideoTypes. Empty
 * text or an empty array only shows the no-data toast, and onMessage shows the given message.
 */
package com.rk.android.qingxu.ui.service.unifiedvideo;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.rk.android.library.listener.MessageCallback;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.UnifiedVideoClassify;
import com.rk.android.qingxu.entity.UnifiedVideoDept;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class UnifiedVideoMapClassifyCallback implements MessageCallback {
  final UnifiedVideoMapFragment fragment;

  UnifiedVideoMapClassifyCallback(UnifiedVideoMapFragment source) {
    this.fragment = source;
  }

  @Override
  public final void onError(final String result) {
    if (TextUtils.isEmpty(result)) {
      ToastUtils2.showToast(fragment.getString(R.string.error_no_data));
    } else {
      List<UnifiedVideoClassify> cams = Arrays.asList(new Gson().fromJson(
          result, UnifiedVideoClassify[].class));
      if ((cams != null) && (cams.size() > 0)) {
        List<UnifiedVideoDept> list = new ArrayList<>();
        for (UnifiedVideoClassify subCam: cams) {
          UnifiedVideoDept subDept = new UnifiedVideoDept();
          // Only entries whose parent is "root000000" become top-level departments. getChildDepts
          // receives the whole flat list and this entry's code to collect its children.
          if ("root000000".equals(subCam.getParentIndexCode())) {
            subDept.setCam_index_id(subCam.getIndexCode());
            subDept.setDept_name(subCam.getName());
            subDept.setChildren(UnifiedVideoMapFragment.getChildDepts(cams, subCam.getIndexCode()));
            list.add(subDept);
          }
        }
        Log.e("http", "--->" + new Gson().toJson(list));
        fragment.depts.clear();
        fragment.depts.addAll(list);
        // The leading "全部" entry has an empty cam_index_id. It is added unless the first
        // department already has that name, so the list never starts with two of them. Example:
        // three root departments give a list of four.
        if (fragment.depts.isEmpty() || !fragment.depts.get(0).getDept_name().equals("全部")) {
          UnifiedVideoDept dept = new UnifiedVideoDept();
          dept.setDept_name("全部");
          dept.setCam_index_id("");
          fragment.depts.add(0,dept);
        }
        fragment.deptTypeAdapter.setNewData(fragment.depts);
        // Video types are requested only once the department list is in place; the empty-response
        // paths never reach this call.
        fragment.loadVideoTypes();
      } else {
        ToastUtils2.showToast(fragment.getString(R.string.error_no_data));
      }
    }
  }

  @Override
  public final void onMessage(String msg) {
    ToastUtils2.showToast(msg);
  }
}
