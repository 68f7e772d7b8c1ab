/*
 * Turns a chart axis value into a category name by truncating it to an int and wrapping it with
 * modulo. For example, value 5 with 3 names gives index 2.
 */
package com.rk.android.qingxu.ui.service.project;

final class ProjectInvestmentAxisFormatter implements com.github.mikephil.charting.formatter.ValueFormatter {
  final EseyyProjectInvestmentActivity activity;

  ProjectInvestmentAxisFormatter(EseyyProjectInvestmentActivity activity) {
    this.activity = activity;
  }

  @Override public final String getFormattedValue(float value) {
   return activity. categoryNames[(int) (value % activity. categoryNames.length)];
  }
}
