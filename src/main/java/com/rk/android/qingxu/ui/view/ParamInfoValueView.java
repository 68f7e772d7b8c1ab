/*
 * Shows one entry of a series of parameter values: a colour swatch for the selected entry's level,
 * its formatted value and its time. A ParamValueLineView draws that entry's point and the
 * half-lines towards its neighbours. The whole list and the selected index are passed so the line
 * view can scale the point against the full series. Everything is set once in the constructor.
 */
package com.rk.android.qingxu.ui.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rk.android.library.util.DeviceUtils;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.ParamInfoValue;
import com.rk.android.qingxu.util.AirLevelUtil;

import java.util.List;

public class ParamInfoValueView extends LinearLayout {
    private Activity activity;

    private List<ParamInfoValue> values;
    private String dataType;
    private String timeUnit;
    private int selectedIndex;
    private boolean showDivider;
    private boolean showWeek;

    private ParamValueLineView lineView;
    private View colorView, dividerView;
    private TextView valueView, hourView;

    public ParamInfoValueView(Context context) {
        super(context);
    }

    /**
     * Shorthand that shows the normal time text rather than the week-style one.
     */
    public ParamInfoValueView(Activity activity, List<ParamInfoValue> values, String dataType, String timeUnit, int selectedIndex, boolean showDivider) {
        this(activity, values, dataType, timeUnit, selectedIndex, showDivider, false);
    }

    public ParamInfoValueView(Activity activity, List<ParamInfoValue> values, String dataType, String timeUnit, int selectedIndex, boolean showDivider, boolean showWeek) {
        this(activity.getApplicationContext());

        this.activity = activity;

        this.values = values;
        this.dataType = dataType;
        this.timeUnit = timeUnit;
        this.selectedIndex = selectedIndex;
        this.showDivider = showDivider;
        this.showWeek = showWeek;

        LayoutInflater inflater = LayoutInflater.from(this.activity);
        View view = inflater.inflate(R.layout.param_info_value, this, true);

        dividerView = (View) view.findViewById(R.id.dividerView);
        colorView = (View) view.findViewById(R.id.colorView);
        valueView = (TextView) view.findViewById(R.id.tvValue);
        hourView = (TextView) view.findViewById(R.id.tvHour);
        lineView = (ParamValueLineView) view.findViewById(R.id.lineView);

        // With no values, the layout stays inflated but empty. Otherwise selectedIndex must be a
        // valid index into values, since it is read without a bounds check.
        if (this.values == null || this.values.size() == 0) {
            return;
        }

        int color = AirLevelUtil.getColorByLevel(this.activity, this.values.get(this.selectedIndex).getDisplayLevel());
        int sH = DeviceUtils.getScreenHeight(this.activity);

        // The plot area is a tenth of the screen height, for example 192 pixels on a
        // 1920-pixel-tall screen.
        int height = sH / 10;
        ViewGroup.LayoutParams params = lineView.getLayoutParams();
        // 8 pixels are added above and below. This matches the dot radius of 8 and the 8-pixel
        // shift that ParamValueLineView adds to every y value, so a dot at the bottom edge stays
        // inside the view; 192 becomes 208.
        params.height = height + 8 + 8;
        lineView.setLayoutParams(params);

        // timeUnit goes in as the line view's dataKey argument. params.width is whatever the
        // layout supplies, since only the height was changed here.
        lineView.setData(values, dataType, timeUnit, selectedIndex, height, params.width);
        if (this.showDivider) {
            dividerView.setVisibility(View.VISIBLE);
        } else {
            dividerView.setVisibility(View.INVISIBLE);
        }
        colorView.setBackgroundColor(color);
        valueView.setText(this.values.get(this.selectedIndex).getDisplayValueStr(this.dataType, this.timeUnit));

        hourView.setText(this.showWeek ? this.values.get(this.selectedIndex).getWeekDisplayTime() : this.values.get(this.selectedIndex).getDisplayTime());
    }
}
