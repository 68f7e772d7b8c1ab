/*
 * Debounced click handler for UnifiedVideoActivity_ViewBinding: each accepted click calls the
 * activity's onViewClicked, whichever view was clicked.
 */
package com.rk.android.qingxu.ui.service.unifiedvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class UnifiedVideoBackClickListener extends DebouncingOnClickListener {
  final UnifiedVideoActivity_ViewBinding binding;

  final UnifiedVideoActivity activity;

  UnifiedVideoBackClickListener(UnifiedVideoActivity_ViewBinding binding,
      UnifiedVideoActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onViewClicked();
  }
}
