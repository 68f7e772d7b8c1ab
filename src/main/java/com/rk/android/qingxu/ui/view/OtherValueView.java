/*
 * Shows one monitored value as a row: the parameter code, its value text, and a background
 * drawable that AirLevelUtil chooses from its level. Widths are set as fractions of the screen
 * width, and a divider can be shown. Everything is set in the constructor, and no method changes
 * it later.
 */
package com.rk.android.qingxu.ui.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rk.android.library.util.DeviceUtils;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.JcParam;
import com.rk.android.qingxu.util.AirLevelUtil;

public class OtherValueView extends LinearLayout {


    private Activity activity;

    private boolean showDivider = false;
    private RelativeLayout lineLayout;
    private TextView nameView;
    private TextView valueView, dividerView;
    private LinearLayout valueLayout;
    private JcParam jcParam;

    public OtherValueView(Context context) {
        super(context);
    }

    /**
     * jcParam must be non-null, because its code, value and level are read without any check.
     */
    public OtherValueView(Activity activity, JcParam jcParam, boolean showDivider) {
        this(activity.getApplicationContext());

        this.activity = activity;
        this.jcParam = jcParam;
        this.showDivider = showDivider;

        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.other_value_view, this, true);

        valueLayout = (LinearLayout) view.findViewById(R.id.llValue);
        lineLayout = (RelativeLayout) view.findViewById(R.id.linear);
        // The inflate call attached to and returned this view, so looking up the divider on this
        // or on view finds the same child.
        dividerView = (TextView) findViewById(R.id.view);
        nameView = (TextView) view.findViewById(R.id.tvName);
        valueView = (TextView) view.findViewById(R.id.tvValue);


        ViewGroup.LayoutParams params = valueLayout.getLayoutParams();
        // One sixth of the screen width, for example 180 pixels on a 1080-pixel-wide screen.
        params.width = DeviceUtils.getScreenWidth(this.activity) / 6;
        valueLayout.setLayoutParams(params);

        params = lineLayout.getLayoutParams();
        // A tenth of the screen width. Multiplying before dividing limits integer rounding: 3 *
        // 1080 / 30 gives 108.
        params.width = 3 * DeviceUtils.getScreenWidth(this.activity) / 30;

        if (this.showDivider) {
            dividerView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the divider's space, so rows with and without it
            // stay aligned.
            dividerView.setVisibility(View.INVISIBLE);
        }

        this.nameView.setText(this.jcParam.getParamCode());
        this.valueView.setText(this.jcParam.getValueStr());

        lineLayout.setBackgroundResource(AirLevelUtil.getMapDescDrawableByLevel(this.jcParam.getLevel()));
    }
}
