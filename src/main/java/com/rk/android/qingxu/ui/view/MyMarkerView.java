/*
 * Chart marker that writes the selected entry's value into a label and is placed centred above the
 * point.
 */
package com.rk.android.qingxu.ui.view;

import android.widget.TextView;

import com.rk.android.qingxu.chart.components.MarkerView;
import com.rk.android.qingxu.chart.data.CandleEntry;
import com.rk.android.qingxu.chart.data.Entry;
import com.rk.android.qingxu.chart.utils.Utils;

public class MyMarkerView extends MarkerView {

    private TextView label;

    //在每次重新绘制Marker内容时调用
    @Override
    public final void refreshContent(Entry e) {
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            // 显示最高价
            label.setText("" + Utils.formatNumber(ce.getHigh()));
        } else {
            // 显示对应竖轴Entry的Y
            label.setText("" + Utils.formatNumber(e.getValue()));
        }
    }

    /**
     * Subtracting half the width centres the marker horizontally on the entry.
     */
    @Override
    public final int getOffsetX() {
        // 设置偏移位置
        return -(getWidth() / 2);
    }

    /**
     * Subtracting the full height puts the marker's bottom edge on the entry.
     */
    @Override
    public final int getOffsetY() {
        // 设置偏移位置
        return -getHeight();
    }
}
