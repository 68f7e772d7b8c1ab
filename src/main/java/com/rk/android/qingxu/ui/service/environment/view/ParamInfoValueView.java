/*
 * Builds one row of a parameter's history for the item at index: a colour block for its level, its
 * value and time texts, and a ParamValueLineView that draws this item's point and half-segments,
 * so that stacked rows form one continuous line. The index must be within the list; rows whose
 * item is null or not flagged "N" are left unfilled.
 */
package com.rk.android.qingxu.ui.service.environment.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rk.android.library.util.DeviceUtils;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.service.lampblack.ParamInfoValueYY;
import com.rk.android.qingxu.util.AirLevelUtil;

import java.util.List;

/**
 * 污染因子历史数据
 */
public class ParamInfoValueView extends LinearLayout {
    private Activity activity;
    private View dividerView, colorView;
    private TextView valueView, hourView;
    private ParamValueLineView lineView;
    private List<ParamInfoValueYY> valueList;
    private String paramCode;
    private String dataType;
    private int index;
    private boolean showDivider;
    private boolean weekMode = false;

    public ParamInfoValueView(Context context) {
        super(context);
    }

    public ParamInfoValueView(Activity activity, List<ParamInfoValueYY> valueList, String paramCode, String dataType, int index, boolean showDivider) {
        // The view gets the application context, while inflation and colour lookups use the stored
        // Activity.
        this(activity.getApplicationContext());
        this.activity = activity;
        this.valueList = valueList;
        this.paramCode = paramCode;
        this.dataType = dataType;
        this.index = index;
        this.showDivider = showDivider;

        View view = LayoutInflater.from(this.activity).inflate(R.layout.param_info_value_env, this, true);
        dividerView = view.findViewById(R.id.dividerView);
        colorView = view.findViewById(R.id.colorView);
        valueView = (TextView) view.findViewById(R.id.tvValue);
        hourView = (TextView) view.findViewById(R.id.tvHour);
        lineView = (ParamValueLineView) view.findViewById(R.id.lineView);

        int color;
        // These early returns leave the inflated views without data or colour.
        if (this.valueList == null || this.valueList.size() == 0) {
            return;
        }
        if (this.valueList.get(this.index) == null ||
                (!"N".equals(this.valueList.get(this.index).getFlag()))) {
            return;
        }
        // For dataType "3" the level string is parsed as an int for the simple palette, so a
        // non-numeric level throws NumberFormatException; other types use the display level.
        if (!TextUtils.isEmpty(dataType) && "3".equals(dataType)) {
            color = AirLevelUtil.getSimpleColorByLevel(this.activity, Integer.parseInt(this.valueList.get(this.index).getLevel()));
        } else {
            color = AirLevelUtil.getColorByLevel(this.activity, this.valueList.get(this.index).getDisplayLevel());
        }

        // Example: a screen 1920 pixels high gives a chart height of 192, and the line view is
        // made 208 high.
        int height = DeviceUtils.getScreenHeight(this.activity) / 10;
        ViewGroup.LayoutParams lineParams = lineView.getLayoutParams();
        // 上下各留出8的边距
        lineParams.height = height + 16;
        lineView.setLayoutParams(lineParams);
        // The chart is scaled to height, not to the enlarged view; ParamValueLineView adds 8 to
        // every y, which uses that extra room.
        lineView.setData(this.valueList, this.paramCode, this.dataType, this.index, height, lineParams.width);
        // Hidden dividers are INVISIBLE, not GONE, so every row keeps its space.
        if (this.showDivider) {
            dividerView.setVisibility(View.VISIBLE);
        } else {
            dividerView.setVisibility(View.INVISIBLE);
        }
        colorView.setBackgroundColor(color);
        valueView.setText(this.valueList.get(this.index).getDisplayValueStr(this.paramCode, this.dataType));
        hourView.setText(this.weekMode ? this.valueList.get(this.index).getWeekDisplayTime() : this.valueList.get(this.index).getDisplayTime());
    }
}
