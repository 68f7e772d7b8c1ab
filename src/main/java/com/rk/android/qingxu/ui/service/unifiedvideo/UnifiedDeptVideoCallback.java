package com.rk.android.qingxu.ui.service.unifiedvideo;

import android.app.Activity;

import com.rk.android.library.entity.DataResult_;
import com.rk.android.qingxu.entity.UnifiedVideo;
import com.rk.android.qingxu.http.RetrofitUtil_Data;
import com.rk.android.qingxu.ui.view.treeview.TreeNode;

import java.util.List;

/**
 * Loads the cameras under one tree node. A null or empty list passes node and indexCode on to
 * loadVideos; otherwise the list goes to showNodes under that node. Failures are ignored.
 */
final class UnifiedDeptVideoCallback extends RetrofitUtil_Data<List<UnifiedVideo>> {
  final UnifiedDeptListFragment fragment;

  final TreeNode node;

  final String indexCode;

  UnifiedDeptVideoCallback(UnifiedDeptListFragment source, Activity activity, TreeNode node,
      String indexCode) {
    super(activity, true);
    this.fragment = source;
    this.node = node;
    this.indexCode = indexCode;
  }

  @Override
  public final void success(DataResult_<List<UnifiedVideo>> result) {
    if ((result.getData() == null) || (result.getData().size() == 0)) {
      fragment.loadVideos(node, indexCode);
    } else {
      fragment.showNodes(result.getData(), node);
    }
  }

  @Override
  public final void failed(String result) {
  }
}
