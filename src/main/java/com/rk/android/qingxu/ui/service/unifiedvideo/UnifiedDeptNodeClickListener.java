/*
 * Reacts to taps in the department tree of UnifiedDeptListFragment. Entries with an indexCode are
 * departments: tapping a collapsed one loads its children through loadDepts unless it already has
 * some, and a top-level one becomes rootNode and sets deptId. Entries with only a cameraIndexCode
 * open VideoPlayActivity, which reads the "video_code" extra to request the stream.
 */
package com.rk.android.qingxu.ui.service.unifiedvideo;

import android.content.Intent;
import android.text.TextUtils;

import com.rk.android.qingxu.entity.UnifiedVideo;
import com.rk.android.qingxu.ui.view.treeview.TreeNode;

final class UnifiedDeptNodeClickListener implements TreeNode.TreeNodeClickListener {
  final UnifiedDeptListFragment fragment;

  UnifiedDeptNodeClickListener(UnifiedDeptListFragment source) {
    this.fragment = source;
  }

  @Override
  public final void onNodeClick(TreeNode node, Object value) {
    UnifiedVideo model = (UnifiedVideo) value;
    // If another top-level department is tapped, the remembered root node is collapsed first.
    if ((fragment.rootNode != null) && (fragment.rootNode != node)
        && TextUtils.equals(model.getParentIndexCode(), "root000000")) {
      fragment.treeAdapter.collapseNode(fragment.rootNode);
    }
    if (!TextUtils.isEmpty(model.getIndexCode())) {
      if (!node.isExpanded()) {
        if ("root000000".equals(model.getParentIndexCode())) {
          fragment.rootNode = node;
          fragment.deptId = model.getIndexCode();
        }
        // Children are fetched once per node; a node that already has children triggers no new
        // request.
        if (node.getChildren().size() > 0) {
          return;
        }
        fragment.loadDepts(node, model.getIndexCode());
        return;
      }
    } else {
      if (!TextUtils.isEmpty(model.getCameraIndexCode())) {
        Intent intent = new Intent();
        intent.putExtra("video_code", model.getCameraIndexCode());
        intent.putExtra("video_name", model.getCameraName());
        fragment.openActivity(VideoPlayActivity.class, intent);
      }
      return;
    }
  }
}
