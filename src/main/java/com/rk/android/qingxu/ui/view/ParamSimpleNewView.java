/*
 * A tab showing a parameter's display name, whose selected look comes from both text colour and
 * enabled state. The tab whose code matches the selection gets white text and is disabled; the
 * others use a colour state list and stay enabled. The constructor sets the label and, only when a
 * parameter is given, a position-based background drawable. setSelectName re-applies the
 * colouring, and a tap posts message code 10026 with the ParamInfo to the handler.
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

public class ParamSimpleNewView extends LinearLayout implements View.OnClickListener {

    private Activity activity;
    private TextView nameView;

    private Handler handler;
    private ParamInfo paramInfo;
    private ParamInfo selectedInfo;
    private int position;

    public ParamSimpleNewView(Context context) {
        super(context);
    }

    public ParamSimpleNewView(Activity activity, Handler handler, ParamInfo paramInfo, ParamInfo selectedInfo, int position) {

        this(activity.getApplicationContext());
        this.activity = activity;

        this.handler = handler;
        this.paramInfo = paramInfo;
        this.selectedInfo = selectedInfo;
        this.position = position;


        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.param_simple_new_view, this, true);
        view.setOnClickListener(this);

        this.nameView = (TextView) view.findViewById(R.id.tvName);

        if (this.paramInfo != null) {
            this.nameView.setText(this.paramInfo.getDisplayName());
            // Colours are applied before the background here. Only the text colour and enabled
            // state change, so the position drawable set next stays in place.
            updateColors(this.selectedInfo);

            // Positions 1 and 2 choose the left and right end drawables, and any other value gets
            // the middle one.
            if (this.position == 1) {
                this.nameView.setBackgroundResource(R.drawable.selector_paiming_rab_left);
            } else if (this.position == 2) {
                this.nameView.setBackgroundResource(R.drawable.selector_paiming_rab_right);
            } else {
                this.nameView.setBackgroundResource(R.drawable.selector_paiming_rab);
            }
        }
    }

    public void setSelectName(ParamInfo selectedInfo) {
        this.selectedInfo = selectedInfo;
        updateColors(this.selectedInfo);
    }

    private void updateColors(ParamInfo selectedInfo) {
        // Matching uses code equality. A non-null selection needs a non-null paramInfo and code,
        // or this throws.
        if (selectedInfo != null && selectedInfo.getCode().equals(this.paramInfo.getCode())) {
            nameView.setTextColor(activity.getResources().getColor(R.color.white));
            // The unselected branch restores both the colour state list and the enabled flag, so
            // the two must be changed together.
            nameView.setEnabled(false);
        } else {
            nameView.setTextColor(activity.getResources().getColorStateList(R.color.selector_paiming_rab_textcolor));
            nameView.setEnabled(true);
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
