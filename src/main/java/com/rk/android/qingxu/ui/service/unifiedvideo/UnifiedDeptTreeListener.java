/*
 * Holds the department list fragment for tree expand events and declares nothing beyond its
 * constructor.
 */
package com.rk.android.qingxu.ui.service.unifiedvideo;

import com.rk.android.qingxu.ui.view.treeview.TreeNode;

final class UnifiedDeptTreeListener implements TreeNode.TreeNodeExpandListener {
  final UnifiedDeptListFragment fragment;

  UnifiedDeptTreeListener(UnifiedDeptListFragment source) {
    this.fragment = source;
  }
}
