/*
 * A tab with a parameter's display name, with no position-based background. Its text is white when
 * its code matches the selected parameter and uses the other colour resource otherwise. The
 * constructor fills in the name only for a non-null parameter, and setSelectName re-colours it
 * after a selection change. A tap sends message code 10026 carrying the ParamInfo to the handler,
 * if both are set.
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

public class ParamSimpleView extends LinearLayout implements View.OnClickListener {

    private Activity activity;
    private TextView nameView;

    private Handler handler;
    private ParamInfo paramInfo;
    private ParamInfo selectedInfo;


    public ParamSimpleView(Context context) {
        super(context);
    }

    public ParamSimpleView(Activity activity, Handler handler, ParamInfo paramInfo, ParamInfo selectedInfo) {
        this(activity.getApplicationContext());

        this.activity = activity;

        this.handler = handler;
        this.paramInfo = paramInfo;
        this.selectedInfo = selectedInfo;

        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.param_simple_view, this, true);
        // Inflating with attachToRoot true hands back this view, so the whole tab is the click
        // target.
        view.setOnClickListener(this);

        this.nameView = (TextView) view.findViewById(R.id.tvName);

        if (this.paramInfo != null) {
            this.nameView.setText(this.paramInfo.getDisplayName());
            updateColors(this.selectedInfo);
        }
    }

    public void setSelectName(ParamInfo selectedInfo) {
        this.selectedInfo = selectedInfo;
        updateColors(this.selectedInfo);
    }

    private void updateColors(ParamInfo selectedInfo){
        // Codes are compared with equals, so a non-null selection requires paramInfo and the
        // selection's code to be non-null.
        if (selectedInfo != null && selectedInfo.getCode().equals(this.paramInfo.getCode())) {
            this.nameView.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            this.nameView.setTextColor(activity.getResources().getColor(R.color.color_80ffffff));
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
