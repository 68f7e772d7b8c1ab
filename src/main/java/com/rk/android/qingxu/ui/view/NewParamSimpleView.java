/*
 * Builds one tab that shows a parameter's display name and tells a Handler when it is tapped. The
 * constructor inflates the layout into this view and picks a background by position. It then
 * colours the label by comparing its own parameter's code with the selected one, and setSelectName
 * repeats that colouring whenever the selection changes. A tap posts message code 10026 with the
 * ParamInfo as its object, and the handler's owner decides what happens next.
 */
package com.rk.android.qingxu.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.ParamInfo;

public class NewParamSimpleView extends LinearLayout implements View.OnClickListener {

    private Activity activity;
    private TextView nameView;

    private Handler handler;
    private ParamInfo paramInfo;
    private ParamInfo selectedInfo;
    private int position;

    public NewParamSimpleView(Context context) {
        super(context);
    }

    public NewParamSimpleView(Activity activity, Handler handler, ParamInfo paramInfo, ParamInfo selectedInfo, int position) {
        this(activity.getApplicationContext());

        this.activity = activity;

        this.handler = handler;
        this.paramInfo = paramInfo;
        this.selectedInfo = selectedInfo;
        this.position = position;


        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflating with attachToRoot true returns this view itself, so the click listener set
        // next covers the whole tab.
        View view = inflater.inflate(R.layout.new_param_simple_view, this, true);
        view.setOnClickListener(this);

        this.nameView = (TextView) view.findViewById(R.id.tvName);

        // Positions 1 and 2 pick the left and right end drawables; every other value, including 0,
        // gets the middle one.
        if (this.position == 1) {
            this.nameView.setBackgroundResource(R.drawable.selector_paiming_rab_left);
        } else if (this.position == 2) {
            this.nameView.setBackgroundResource(R.drawable.selector_paiming_rab_right);
        } else {
            this.nameView.setBackgroundResource(R.drawable.selector_paiming_rab);
        }

        if (this.paramInfo != null) {
            this.nameView.setText(this.paramInfo.getDisplayName());
            // setBackgroundColor puts a plain colour in place of the drawable chosen above, so the
            // position backgrounds remain only when paramInfo is null.
            updateColors(this.selectedInfo);
        }
    }

    public void setSelectName(ParamInfo selectedInfo) {
        this.selectedInfo = selectedInfo;
        updateColors(this.selectedInfo);
    }

    /**
     * Selection is matched by code equality, not object identity. When a non-null selection is
     * passed, paramInfo and the selection's code must be non-null, or the comparison throws.
     */
    private void updateColors(ParamInfo selectedInfo){
        if (selectedInfo != null && selectedInfo.getCode().equals(this.paramInfo.getCode())) {
            nameView.setBackgroundColor(activity.getResources().getColor(R.color.color_rab_bg));
            nameView.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            nameView.setBackgroundColor(activity.getResources().getColor(R.color.white));
            nameView.setTextColor(activity.getResources().getColor(R.color.common_font_color));
        }
    }

    @Override
    public void onClick(View view) {
        if (this.handler == null || this.paramInfo == null) {
            return;
        }

        Message msg = new Message();
        msg.what = 10026;
        msg.obj = this.paramInfo;
        this.handler.sendMessage(msg);
    }
}
