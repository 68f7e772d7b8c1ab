/*
 * Labels the state chart's x axis by truncating the x value to an index and wrapping it modulo the
 * list size; 8.0 with seven labels gives label 1, and 2.7 gives label 2.
 */
package com.rk.android.qingxu.ui.service.command_center;

import java.util.List;

final class StateNameAxisFormatter implements com.github.mikephil.charting.formatter.ValueFormatter {
   final CommandCenterStatisticsFragment fragment;
   final List labels;

   StateNameAxisFormatter(CommandCenterStatisticsFragment fragment, List labels) {
      this.fragment = fragment;
      this.labels = labels;
   }

   @Override
   public final String getFormattedValue(float value) {
      return (String)this.labels.get((int)value % this.labels.size());
   }
}
