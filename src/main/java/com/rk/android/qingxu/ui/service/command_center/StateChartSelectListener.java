/*
 * Holds the statistics fragment; that fragment registers it as the state chart's value-selection
 * listener.
 */
package com.rk.android.qingxu.ui.service.command_center;

final class StateChartSelectListener implements com.github.mikephil.charting.listener.OnChartValueSelectedListener {
   final CommandCenterStatisticsFragment fragment;

   StateChartSelectListener(CommandCenterStatisticsFragment fragment) {
      this.fragment = fragment;
   }
}
