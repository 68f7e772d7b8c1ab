/*
 * Labels the type chart's x axis by truncating the x value to an index and wrapping it modulo the
 * list size; 6.0 with five type names gives name 1, and 3.9 gives name 3.
 */
package com.rk.android.qingxu.ui.service.command_center;

import java.util.List;

final class TypeNameAxisFormatter implements com.github.mikephil.charting.formatter.ValueFormatter {
   final CommandCenterStatisticsFragment fragment;
   final List labels;

   TypeNameAxisFormatter(CommandCenterStatisticsFragment fragment, List labels) {
      this.fragment = fragment;
      this.labels = labels;
   }

   @Override
   public final String getFormattedValue(float value) {
      return (String)this.labels.get((int)value % this.labels.size());
   }
}
