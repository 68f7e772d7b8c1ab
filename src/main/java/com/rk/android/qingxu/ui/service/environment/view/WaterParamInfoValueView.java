/*
 * Draws one point of a parameter's value series: a colour swatch for the entry's quality level,
 * the entry's value and time, and a line segment drawn by ParamValueLineView from the whole list
 * and this index. The caller builds one view per list entry and says whether a divider follows it.
 * All data arrives through the constructor, and nothing is updated afterwards.
 */
package com.rk.android.qingxu.ui.service.environment.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rk.android.library.util.DeviceUtils;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.ParamInfoValue;

import java.util.List;

public class WaterParamInfoValueView extends LinearLayout {

    private com.rk.android.qingxu.ui.view.ParamValueLineView lineView;
    private TextView valueText;
    private TextView hourText;
    private View dividerView;
    private View colorView;
    private List<ParamInfoValue> valueList;
    private boolean showDivider;
    private String paramCode;
    private String paramType;
    /**
     * Position of this point in valueList; it must be a valid index whenever the list is
     * non-empty.
     */
    private int index;
    /**
     * Selects getWeekDisplayTime over getDisplayTime for the time label.
     */
    private boolean useWeekTime;

    private Activity activity;

    public WaterParamInfoValueView(Context context) {
        super(context);
    }

    public WaterParamInfoValueView(Activity activity, List<ParamInfoValue> valueList, String paramCode, String paramType, int index, boolean showDivider, boolean useWeekTime) {
        this(activity.getApplicationContext());

        this.activity = activity;
        this.valueList = valueList;
        this.paramCode = paramCode;
        this.paramType = paramType;
        this.index = index;
        this.showDivider = showDivider;
        this.useWeekTime = useWeekTime;
        View view = LayoutInflater.from(this.activity).inflate(R.layout.param_info_value, this, true);

        dividerView = view.findViewById(R.id.dividerView);
        colorView = view.findViewById(R.id.colorView);
        valueText = (TextView) view.findViewById(R.id.tvValue);
        hourText = (TextView) view.findViewById(R.id.tvHour);
        lineView = (com.rk.android.qingxu.ui.view.ParamValueLineView) view.findViewById(R.id.lineView);

        // A null or empty list leaves the inflated views unfilled.
        if(this.valueList == null || this.valueList.size() == 0)
            return;

        Context context = this.activity;
        String qualityLevel = this.valueList.get(this.index).getLevel();
        int color;
        // Levels "1" to "6" map to their water_level colours; any other value, null included,
        // falls back to the level-1 colour, and a missing activity gives white.
        if(context == null){
            color = Color.WHITE;
        }
        else if ("1".equals(qualityLevel)) {
            color = context.getResources().getColor(R.color.water_level1);
        } else if ("2".equals(qualityLevel)) {
            color = context.getResources().getColor(R.color.water_level2);
        } else if ("3".equals(qualityLevel)) {
            color = context.getResources().getColor(R.color.water_level3);
        } else if ("4".equals(qualityLevel)) {
            color = context.getResources().getColor(R.color.water_level4);
        } else if ("5".equals(qualityLevel)) {
            color = context.getResources().getColor(R.color.water_level5);
        } else if ("6".equals(qualityLevel)) {
            color = context.getResources().getColor(R.color.water_level6);
        }
        else {
            color = context.getResources().getColor(R.color.water_level1);
        }

        // The segment gets a tenth of the screen height plus 8 pixels above and below: on a
        // 1920-pixel screen that is 192 for the line and 208 for the view.
        int baseLineHeight = DeviceUtils.getScreenHeight(activity) / 10;
        ViewGroup.LayoutParams lineLp = lineView.getLayoutParams();
        lineLp.height = baseLineHeight + 8 * 2;
        lineView.setLayoutParams(lineLp);
        // The line view receives the whole list rather than only this entry, along with the base
        // height and the declared width.
        lineView.setData(valueList, paramCode, paramType, index, baseLineHeight, lineLp.width);

        if (showDivider) {
            dividerView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the divider's space in the layout.
            dividerView.setVisibility(View.INVISIBLE);
        }

        colorView.setBackgroundColor(color);
        valueText.setText(valueList.get(index).getValue());
        hourText.setText(useWeekTime ? valueList.get(index).getWeekDisplayTime() : valueList.get(index).getDisplayTime());
    }
}
