/*
 * Builds a hellocharts ColumnChartData in which each inner list of valueLists becomes one column
 * of colored subcolumns. Each column is labeled on the x axis with the label at the same index,
 * and the y axis gets one tick value per entry of axisValues. The result is also stored in the
 * static chart field, which every call overwrites.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * 此工具类主要用于构建图表的Data
 *
 */
public final class ChartBuilder {

    /**
     * Holds the most recently built chart. buildChart assigns this field and returns that same
     * object.
     */
    private static com.hellocharts.model.ColumnChartData chart;


    /**
     *构造图表的数据
     * @param labels x轴坐标
     * @param valueLists 数据集合
     * @param axisValues Y轴坐标
     * @param integers 柱图的颜色不一样，一次传入不同的颜色
     * @return 用于返回图表数据
     */
    public static com.hellocharts.model.ColumnChartData buildChart(List<String> labels, List<List<Float>> valueLists,
                                                    List<Integer> axisValues, List<Integer> integers) {
        List<com.hellocharts.model.SubcolumnValue> values;
        List<com.hellocharts.model.AxisValue> xAxisValues;
        List<com.hellocharts.model.AxisValue> aixValuesY;
        List<com.hellocharts.model.Column> linesList;
        com.hellocharts.model.Column line;
        // Each outer list yields one column and one x-axis label at position i, so labels needs at
        // least valueLists.size() entries or labels.get(i) throws.
        int numLines = valueLists.size();
        xAxisValues = new ArrayList<>();
        aixValuesY = new ArrayList<>();
        linesList = new ArrayList<>();
        for (int i = 0; i < numLines; i++) {
            values = new ArrayList<>();
            for (int j = 0; j < valueLists.get(i).size(); j++) {
                // The color is chosen by subcolumn position j, not by column i, so integers needs
                // as many entries as the longest inner list. For example, inner lists of 3 values
                // use colors 0, 1 and 2 in every column.
                int color = integers.get(j);
                com.hellocharts.model.SubcolumnValue value = new com.hellocharts.model.SubcolumnValue(valueLists.get(i)
                        .get(j), color);
                values.add(value);
            }
            // The axis value's position is the column index i, which places label i under column
            // i. trim drops the label's surrounding whitespace.
            xAxisValues.add(new com.hellocharts.model.AxisValue(i, labels.get(i).toString()
                    .trim().toCharArray()));

            line = new com.hellocharts.model.Column(values);
            line.setHasLabels();
            line.f();
            linesList.add(line);
        }
        // Y-axis tick values come only from axisValues, one AxisValue per integer, in list order.
        for (int i = 0; i < axisValues.size(); i++) {
            aixValuesY.add(new com.hellocharts.model.AxisValue(axisValues.get(i)));
        }
        chart = new com.hellocharts.model.ColumnChartData(linesList);
        com.hellocharts.model.Axis axisX = new com.hellocharts.model.Axis();
        com.hellocharts.model.Axis axisY = new com.hellocharts.model.Axis().setHasLines();
        axisY.setValues(aixValuesY);
        axisX.setValues(xAxisValues);
        axisX.l();
        axisX.j();
        axisX.o();
        axisX.setTextColor(Color.parseColor("#2a2a2a"));
        axisY.setTextColor(Color.parseColor("#2a2a2a"));
        chart.setAxisXBottom(axisX);
        chart.setAxisYLeft(axisY);
        chart.r();
        return chart;

    }
}
