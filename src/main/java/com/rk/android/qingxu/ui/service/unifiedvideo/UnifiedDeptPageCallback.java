package com.rk.android.qingxu.ui.service.unifiedvideo;

import android.app.Activity;
import android.util.Log;

import com.rk.android.library.entity.DataResult_;
import com.rk.android.library.entity.PageInfo;
import com.rk.android.qingxu.entity.UnifiedVideo;
import com.rk.android.qingxu.http.RetrofitUtil_Data;
import com.rk.android.qingxu.ui.view.treeview.TreeNode;

/**
 * Handles the paged camera list for a node, which goes to showNodes like the direct list.
 * Expects getData() and its list to be non-null. Failures are ignored.
 */
final class UnifiedDeptPageCallback extends RetrofitUtil_Data<PageInfo<UnifiedVideo>> {
  final UnifiedDeptListFragment fragment;

  final TreeNode node;

  UnifiedDeptPageCallback(UnifiedDeptListFragment source, Activity activity, TreeNode node) {
    super(activity, true);
    this.fragment = source;
    this.node = node;
  }

  @Override
  public final void success(DataResult_<PageInfo<UnifiedVideo>> result) {
    Log.e("http", "--->" + result.getData().getList().size());
    fragment.showNodes(result.getData().getList(), node);
  }

  @Override
  public final void failed(String result) {
  }
}
