/*
 * Callback through which a fragment reports to its listener that it is ready.
 */
package com.rk.android.qingxu.ui.service.grid.listener;

import android.support.v4.app.Fragment;

public interface FragmentListener {

  void onFragmentReady(Fragment fragment);
}
