/*
 * Holds the statistics fragment; that fragment registers it as the pie chart's value-selection
 * listener.
 */
package com.rk.android.qingxu.ui.service.command_center;

final class PieChartSelectListener implements com.github.mikephil.charting.listener.OnChartValueSelectedListener {
   final CommandCenterStatisticsFragment fragment;

   PieChartSelectListener(CommandCenterStatisticsFragment fragment) {
      this.fragment = fragment;
   }
}
