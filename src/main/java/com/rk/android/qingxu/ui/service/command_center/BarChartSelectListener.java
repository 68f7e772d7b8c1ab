/*
 * Holds the statistics fragment; that fragment registers it as the first bar chart's
 * value-selection listener.
 */
package com.rk.android.qingxu.ui.service.command_center;

final class BarChartSelectListener implements com.github.mikephil.charting.listener.OnChartValueSelectedListener {
   final CommandCenterStatisticsFragment fragment;

   BarChartSelectListener(CommandCenterStatisticsFragment fragment) {
      this.fragment = fragment;
   }
}
