package com.rk.android.qingxu.ui.service.lampblack;

import com.hellocharts.d.b;
import com.hellocharts.model.o;
import com.rk.android.library.util.ToastUtils2;

/**
 * 图表数值选中监听
 */
final class ChartSelectLogListenerAlt implements b {
    final StatisticsYYView view;

    ChartSelectLogListenerAlt(StatisticsYYView statisticsYYView) {
        this.view = statisticsYYView;
    }

    @Override
    public final void a(o value) {
        // Null selections are ignored. Any other value is shown as a toast of value.b().
        if (value == null) return;
        ToastUtils2.showToast(String.valueOf(value.b()));
    }
}
