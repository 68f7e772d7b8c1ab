/*
 * A horizontal-layout cell that inflates wind_line_yy into itself and fills it from one entry of a
 * ParamInfoValueYY list. The cell holds a WindValueLineViewYY chart column, wind-direction, speed
 * and time texts, and an optional divider. All the work happens in the five-argument constructor,
 * which is the only place the list, index and options are read.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rk.android.library.util.DeviceUtils;
import com.rk.android.qingxu.R;

import java.util.List;

/**
 * 餐饮监测--实时数据--各参数View
 */
public class WindLineViewYY extends LinearLayout {
    private Activity activity;
    private View divider;
    private WindValueLineViewYY lineView;
    private TextView windText;
    private TextView speedText;
    private TextView hourText;
    private List<ParamInfoValueYY> valueList;
    private int index;
    private boolean showDivider;
    private boolean useWeekTime; // 是否显示星期时间


    /**
     * Only calls the superclass; it inflates no layout and sets no data.
     */
    public WindLineViewYY(Context context) {
        super(context);
    }

    public WindLineViewYY(Activity activity, List<ParamInfoValueYY> valueList, int index, boolean showDivider, boolean useWeekTime) {
        // The view itself is built on the application context, while the layout below is inflated
        // with the activity.
        this(activity.getApplicationContext());
        this.activity = activity;
        this.valueList = valueList;
        this.index = index;
        this.showDivider = showDivider;
        this.useWeekTime = useWeekTime;

        View view = LayoutInflater.from(this.activity).inflate(
                R.layout.wind_line_yy, this, true);
        divider = view.findViewById(R.id.dividerView);
        windText = (TextView) view.findViewById(R.id.tvWind);
        speedText = (TextView) view.findViewById(R.id.tvSpeed);
        hourText = (TextView) view.findViewById(R.id.tvHour);
        lineView = (WindValueLineViewYY) view.findViewById(R.id.lineView);

        // When the list is null or empty, or the entry at index is null or its flag is not "N",
        // the constructor stops after inflating and leaves the chart and texts as the layout
        // defines them.
        if (this.valueList == null || this.valueList.size() == 0) {
            return;
        }

        if (this.valueList.get(this.index) == null || !"N".equals(this.valueList.get(this.index).getFlag())) {
            return;
        }

        // The chart span is a tenth of the screen height. The extra 38 px is added only to the
        // view's height, not to the span passed to setData: the 30 px WindValueLineViewYY adds to
        // each y (room for the wind icon above the point) and the 8 px dot radius.
        int height = (DeviceUtils.getScreenHeight(this.activity) / 10);// 屏幕有10分
        ViewGroup.LayoutParams layoutParam = lineView.getLayoutParams();
        layoutParam.height = height + 38;
        lineView.setLayoutParams(layoutParam);
        // 调用曲线view的方法
        lineView.setData(this.valueList, this.index, height, layoutParam.width);
        // 分割线显示隐藏
        if (this.showDivider) {
            divider.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the divider but keeps the space it takes in the layout.
            divider.setVisibility(View.INVISIBLE);
        }
        windText.setText(this.valueList.get(this.index).getWindDirectStr());
        speedText.setText(this.valueList.get(this.index).getDisplayValueStr("", "2"));

        // useWeekTime picks between the entry's week-style time text and its plain time text.
        hourText.setText(useWeekTime ? this.valueList.get(this.index).getWeekDisplayTime() : this.valueList.get(this.index).getDisplayTime());
    }
}
