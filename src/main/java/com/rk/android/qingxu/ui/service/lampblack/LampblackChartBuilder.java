/*
 * Turns parallel lists of x-axis labels and float readings into hellocharts line and column chart
 * models. List index j becomes both the x position of a point or column and the x of its AxisValue
 * label. Each build method creates fresh series, axes and a chart data object, stores it in the
 * matching static field and returns it, so every call replaces the object the field held before.
 * The three line builders catch any exception, print it and return whatever lineData holds at that
 * moment, while the column builders let exceptions reach the caller. computeAxisFloor supplies
 * buildBarData's baseline.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.graphics.Color;

import com.hellocharts.model.ValueShape;

import java.util.ArrayList;
import java.util.List;

public class LampblackChartBuilder {

    /**
     * Holds the most recent line model; it stays null until a line builder reaches its assignment,
     * so a failure before that point returns the earlier model, or null if none was built.
     */
    private static com.hellocharts.model.LineChartData lineData;
    /**
     * Holds the most recent column model; each column builder call replaces it and returns the
     * same object.
     */
    private static com.hellocharts.model.ColumnChartData columnData;

    /**
     * Builds two series on one x axis: values1 first and values2 second, both placed at x = 0, 1,
     * 2 … with labels from strDates, so strDates needs at least as many entries as the longer
     * value list or get(j) throws into the catch below.
     */
    public static com.hellocharts.model.LineChartData buildDualLineData(List<String> strDates, List<Float> values1, List<Float> values2, String title){
        int numberOfLines = 2;
        try {
            List<com.hellocharts.model.AxisValue> axisValues = new ArrayList<>();
            List<com.hellocharts.model.Line> lines = new ArrayList<>();
            // The loop index only picks the branch: 0 builds the values1 series with the first
            // colour, 1 builds the values2 series with the second. Each pass appends labels for
            // its own points, so two lists of three values leave six AxisValue entries, two at
            // each x from 0 to 2.
            for (int i = 0; i < numberOfLines; i++) {
                if(i==0) {
                    List<com.hellocharts.model.PointValue> values = new ArrayList<>();
                    for (int j = 0; j < values1.size(); j++) {
                        float _x = (float) j;
                        // The label is trimmed and handed over as a char array, so an entry " P1 "
                        // shows as "P1".
                        axisValues.add(new com.hellocharts.model.AxisValue(_x, strDates.get(j).toString().trim().toCharArray()));
                        values.add(new com.hellocharts.model.PointValue(_x, values1.get(j)));
                    }
                    com.hellocharts.model.Line line = new com.hellocharts.model.Line(values);
                    line.setColor(Color.parseColor("#3dddd5"));   //折线的颜色
                    line.setShape(ValueShape.CIRCLE);   //折线图上每个小点
                    line.a(true);
                    line.b(false);
                    line.c(false);
                    line.d(false);
                    line.e(true);
                    line.f(true);
                    line.e(4);
                    line.f(2);
                    lines.add(line);
                }else{
                    List<com.hellocharts.model.PointValue> values = new ArrayList<>();
                    for (int j = 0; j < values2.size(); j++) {
                        float _x = (float) j;
                        axisValues.add(new com.hellocharts.model.AxisValue(_x, strDates.get(j).toString().trim().toCharArray()));
                        values.add(new com.hellocharts.model.PointValue(_x, values2.get(j)));
                    }
                    com.hellocharts.model.Line line = new com.hellocharts.model.Line(values);
                    line.setColor(Color.parseColor("#ff6753"));   //折线的颜色
                    line.setShape(ValueShape.CIRCLE);   //折线图上每个小点
                    line.a(true);
                    line.b(false);
                    line.c(false);
                    line.d(false);
                    line.e(true);
                    line.f(true);
                    line.e(4);
                    line.f(2);
                    lines.add(line);
                }
            }
            lineData = new com.hellocharts.model.LineChartData(lines);
            com.hellocharts.model.Axis axislabelX = new com.hellocharts.model.Axis();
            // Only the y axis calls setHasLines(true); the x axis keeps the library defaults apart
            // from its text colour and values.
            com.hellocharts.model.Axis axislabelY = new com.hellocharts.model.Axis().setHasLines(true);
            axislabelX.setTextColor(Color.parseColor("#99FFFFFF"));
            axislabelY.setTextColor(Color.parseColor("#99FFFFFF"));
            axislabelY.setLineColor(Color.parseColor("#505666"));
            axislabelX.setValues(axisValues);//横坐标值
            lineData.setAxisXBottom(axislabelX);
            lineData.setAxisYLeft(axislabelY);
            lineData.c(true);
            lineData.setBaseValue(Float.NEGATIVE_INFINITY);
        }catch (Exception e){
            e.printStackTrace();
        }
        return lineData;
    }

    /**
     * Builds a single white series from times, labelled by axisXValue at x = 0 … times.size()-1,
     * so axisXValue must hold at least times.size() entries or the catch returns the stored
     * lineData.
     */
    public static com.hellocharts.model.LineChartData buildLineData(List<String> axisXValue, List<Float> times,String title ){
        int numberOfLines = 1;
        try {
            ArrayList<com.hellocharts.model.AxisValue> axisValues = new ArrayList<>();
            ArrayList<com.hellocharts.model.Line> lines = new ArrayList<>();
            for (int i = 0; i < numberOfLines; ++i) {
                ArrayList values = new ArrayList();
                for (int j = 0; j < times.size(); ++j) {
                    float _x = (float) j;
                    axisValues.add(new com.hellocharts.model.AxisValue(_x, axisXValue.get(j).toString().trim().toCharArray()));
                    values.add(new com.hellocharts.model.PointValue(_x, times.get(j)));
                }
                com.hellocharts.model.Line line = new com.hellocharts.model.Line(values);
                line.setColor(Color.WHITE);   //折线的颜色
                line.setShape(ValueShape.CIRCLE);   //折线图上每个小点
                line.a(true);
                line.b(false);
                line.d(false);
                line.e(true);
                line.f(true);
                line.e(5);
                line.f(2);
                line.c(true);
                line.h(false);
                line.g(true);
                line.c(Color.parseColor("#191d26"));
                lines.add(line);
            }
            lineData = new com.hellocharts.model.LineChartData(lines);
            com.hellocharts.model.Axis axislabelX = new com.hellocharts.model.Axis();
            com.hellocharts.model.Axis axislabelY = new com.hellocharts.model.Axis();
            axislabelX.setTextColor(Color.parseColor("#b3ffffff"));
            axislabelY.setTextColor(Color.parseColor("#b3ffffff"));
            // "#00000000" has zero alpha, so both axis lines are set fully transparent while their
            // labels keep the #b3ffffff text colour.
            axislabelX.setLineColor(Color.parseColor("#00000000"));
            axislabelY.setLineColor(Color.parseColor("#00000000"));
            axislabelX.setValues(axisValues);//横坐标值
            lineData.setAxisXBottom(axislabelX);
            lineData.setAxisYLeft(axislabelY);
            lineData.c(false);
            lineData.b(Color.parseColor("#ffffff") );
            lineData.setBaseValue(Float.NEGATIVE_INFINITY);
        }catch (Exception e){
            e.printStackTrace();
        }
        return lineData;
    }

    /**
     * Builds the same single white series as buildLineData, but passes dataLabel to the line and
     * gives both axes setHasLines(true) with #42464f lines and white text.
     */
    public static com.hellocharts.model.LineChartData buildLineDataWithAxisLabel(List<String> axisXValue, List<Float> times,String lineLable ,String dataLabel){
        int numberOfLines = 1;
        try {
            ArrayList<com.hellocharts.model.AxisValue> axisValues = new ArrayList<>();
            ArrayList<com.hellocharts.model.Line> lines = new ArrayList<>();
            for (int i = 0; i < numberOfLines; ++i) {
                ArrayList values = new ArrayList();
                for (int j = 0; j < times.size(); ++j) {
                    float _x = (float) j;
                    axisValues.add(new com.hellocharts.model.AxisValue(_x, axisXValue.get(j).toString().trim().toCharArray()));
                    values.add(new com.hellocharts.model.PointValue(_x, times.get(j)));
                }
                com.hellocharts.model.Line line = new com.hellocharts.model.Line(values);
                line.setColor(Color.WHITE);   //折线的颜色
                line.setShape(ValueShape.CIRCLE);   //折线图上每个小点
                line.a(true);
                line.b(false);
                line.d(false);
                line.e(true);
                line.f(true);
                line.e(5);
                line.f(2);
                line.c(true);
                line.a(dataLabel);
                line.h(true);
                line.g(true);
                line.c(Color.parseColor("#191d26"));
                lines.add(line);
            }
            lineData = new com.hellocharts.model.LineChartData(lines);
            com.hellocharts.model.Axis axislabelX = new com.hellocharts.model.Axis().setHasLines(true);
            com.hellocharts.model.Axis axislabelY = new com.hellocharts.model.Axis().setHasLines(true);
            axislabelX.setTextColor(Color.WHITE);
            axislabelY.setTextColor(Color.WHITE);
            axislabelX.setLineColor(Color.parseColor("#42464f"));
            axislabelY.setLineColor(Color.parseColor("#42464f"));
            axislabelX.setValues(axisValues);//横坐标值
            lineData.setAxisXBottom(axislabelX);
            lineData.setAxisYLeft(axislabelY);
            lineData.c(true);
            lineData.b(Color.parseColor("#111111"));
            lineData.setBaseValue(Float.NEGATIVE_INFINITY);
        }catch (Exception e){
            e.printStackTrace();
        }
        return lineData;
    }

    /**
     * Each entry of values becomes one column at x = i labelled axisXValue.get(i), and each float
     * inside it becomes one bar coloured by color.get(j) for its position j. Example: values [[5,
     * 8], [6, 2]] with color [red, blue] gives two columns, each with a red bar of 5 or 6 followed
     * by a blue bar of 8 or 2. axisXValue needs values.size() labels and color needs as many
     * entries as the longest inner list, otherwise get throws out of this method.
     */
    public static com.hellocharts.model.ColumnChartData buildMultiColumnData(List<String> axisXValue, List<List<Float>> values, List<Integer> axisYValue, List<Integer> color) {
        int numSubcolumns = values.size();
        List<com.hellocharts.model.AxisValue> axisValues = new ArrayList<>();
        ArrayList<com.hellocharts.model.AxisValue> axisY = new ArrayList<>();
        List<com.hellocharts.model.Column> columns = new ArrayList<>();
        List<com.hellocharts.model.SubcolumnValue> subcolumnValues;

        for (int i = 0; i < numSubcolumns; ++i) {
            subcolumnValues = new ArrayList<>();
            // An empty inner list still produces a column and its x label, just with no bars.
            for (int j = 0; j < values.get(i).size(); ++j) {
                subcolumnValues.add(new com.hellocharts.model.SubcolumnValue(values.get(i).get(j),color.get(j)));
            }

            axisValues.add(new com.hellocharts.model.AxisValue(i, axisXValue.get(i).toString().trim().toCharArray()));

            com.hellocharts.model.Column column = new com.hellocharts.model.Column(subcolumnValues);
            column.setHasLabels(false);
            column.setHasLabelsOnlyForSelected(false);
            columns.add(column);
        }
        // axisYValue gives the exact y tick positions, each cast to int before becoming an
        // AxisValue; an empty list passes an empty value list to the y axis.
        for (int i =0 ;i<axisYValue.size();i++){
            axisY.add(new com.hellocharts.model.AxisValue(((int)axisYValue.get(i))));
        }
        columnData = new com.hellocharts.model.ColumnChartData(columns);
        com.hellocharts.model.Axis axisx = new com.hellocharts.model.Axis();
        com.hellocharts.model.Axis axisy = new com.hellocharts.model.Axis().setHasLines(true);
        axisy.setValues(axisY);
        axisx.setValues(axisValues);
        axisx.setMaxLabelChars(4);
        axisx.setTextSize(11);
        axisx.setHasTiltedLabels(true);
        axisx.setTextColor(Color.parseColor("#2a2a2a"));
        axisy.setTextColor(Color.parseColor("#2a2a2a"));
        columnData.setAxisXBottom(axisx);
        columnData.setAxisYLeft(axisy);
        // Columns grow from 0 here, whereas buildBarData lowers the baseline when readings are
        // negative.
        columnData.setBaseValue(0.0F);
        return columnData;

    }

    /**
     * Lays out columns and labels like buildMultiColumnData but sets no explicit y ticks; the
     * second SubcolumnValue argument for bar j comes from axisYValue.get(j), the slot
     * buildMultiColumnData fills from its color list, so axisYValue needs as many entries as the
     * longest inner list.
     */
    public static com.hellocharts.model.ColumnChartData buildColumnData(List<String> axisXValue, List<List<Float>> values,  List<Integer> axisYValue) {
        int numSubcolumns = values.size();
        List<com.hellocharts.model.AxisValue> axisValues = new ArrayList<>();
        List<com.hellocharts.model.Column> columns = new ArrayList<>();
        List<com.hellocharts.model.SubcolumnValue> subcolumnValues;

        for (int i = 0; i < numSubcolumns; ++i) {
            subcolumnValues = new ArrayList<>();
            for (int j = 0; j < values.get(i).size(); ++j) {
                subcolumnValues.add(new com.hellocharts.model.SubcolumnValue(values.get(i).get(j),axisYValue.get(j)));
            }

            axisValues.add(new com.hellocharts.model.AxisValue(i, axisXValue.get(i).toString().trim().toCharArray()));

            com.hellocharts.model.Column column = new com.hellocharts.model.Column(subcolumnValues);
            column.setHasLabels(false);
            column.setHasLabelsOnlyForSelected(false);
            columns.add(column);
        }

        columnData = new com.hellocharts.model.ColumnChartData(columns);
        com.hellocharts.model.Axis axisx = new com.hellocharts.model.Axis();
        com.hellocharts.model.Axis axisy = new com.hellocharts.model.Axis().setHasLines(true);
        axisx.setValues(axisValues);
        axisx.setMaxLabelChars(4);
        axisx.setTextSize(11);
        axisx.setHasTiltedLabels(true);
        axisx.setTextColor(Color.parseColor("#2a2a2a"));
        axisy.setTextColor(Color.parseColor("#2a2a2a"));
        columnData.setAxisXBottom(axisx);
        columnData.setAxisYLeft(axisy);
        columnData.setBaseValue(0.0F);
        return columnData;

    }

    /**
     * values decides the column count, the height of each column's single bar and the number
     * passed to columnData.setBaseValue through computeAxisFloor.
     */
    public static com.hellocharts.model.ColumnChartData buildBarData(List<String> axisXValue, List<Float> values) {
        int numSubcolumns = values.size();
        List<com.hellocharts.model.AxisValue> axisValues = new ArrayList<>();
        List<com.hellocharts.model.Column> columns = new ArrayList<>();
        List<com.hellocharts.model.SubcolumnValue> subcolumnValues;
        for (int i = 0; i < numSubcolumns; ++i) {
            subcolumnValues = new ArrayList<>();
            // This inner loop runs exactly once, so every column holds a single #3dddd5 bar and
            // gets exactly one x label, and axisXValue needs values.size() entries.
            for (int j = 0; j < 1; ++j) {
                subcolumnValues.add(new com.hellocharts.model.SubcolumnValue(values.get(i), Color.parseColor("#3dddd5")));
                axisValues.add(new com.hellocharts.model.AxisValue(i, axisXValue.get(i).toString().trim().toCharArray()));
            }

            com.hellocharts.model.Column column = new com.hellocharts.model.Column(subcolumnValues);
            column.setHasLabels(false);
            column.setHasLabelsOnlyForSelected(false);
            columns.add(column);
        }
        columnData = new com.hellocharts.model.ColumnChartData(columns);
        com.hellocharts.model.Axis axisx = new com.hellocharts.model.Axis();
        com.hellocharts.model.Axis axisy = new com.hellocharts.model.Axis().setHasLines(true);
        axisx.setValues(axisValues);
        axisx.setMaxLabelChars(6);
        axisx.setTextSize(11);
        axisx.setHasTiltedLabels(true);
        columnData.setAxisXBottom(axisx);
        columnData.setAxisYLeft(axisy);
        // For values [3, -12.5, 7] the baseline becomes -17, leaving room under the negative bar;
        // input with no value below zero keeps it at 0.
        columnData.setBaseValue(computeAxisFloor(values));
        return columnData;

    }

    // lowest value minus a margin of 5, or 0 when no value is below zero or the lowest value is -100 or less
    public  static int computeAxisFloor( List<Float> values ){
        // Starting at 0 means floor only ever moves down, so it ends as the minimum of 0 and all
        // values; an empty list leaves it at 0, and a null element throws when it is unboxed for
        // the comparison.
        float floor = 0;
        for (Float value : values) {
            if (floor > value) {
                floor = value;
            }
        }
        // Both tests use a 0.01 tolerance: a floor of -0.005 counts as not below zero and -99.995
        // counts as -100 or less, so each returns 0.
        boolean result = (floor - -100.0f) < 0.01 || !(floor < -0.01) ? true : false;
        if (result) {
            return 0;
        }
        // The int cast truncates toward zero: a floor of -12.5 gives -17.5 and then -17, while -20
        // gives exactly -25.
        int axisFloor = (int)(floor - 5);

        return axisFloor;
    }


}
