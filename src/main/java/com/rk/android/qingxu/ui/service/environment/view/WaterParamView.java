/*
 * Shows one parameter name as a selectable tab and reports a click to the handler as message 10004
 * carrying the tab's position. Selection starts as position == selectedPosition and is changed
 * later through setSelect.
 */
package com.rk.android.qingxu.ui.service.environment.view;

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

public class WaterParamView extends LinearLayout implements android.view.View.OnClickListener  {

    private TextView nameView;
    private ParamInfo paramInfo;
    /**
     * Index into the owner's parameter list; it is what a click sends back.
     */
    private int position;
    private int selectedPosition;

    private Activity activity;
    private Handler handler;

    public WaterParamView(Context context) {
        super(context);
    }

    public WaterParamView(Activity activity, Handler handler, ParamInfo paramInfo, int position, int selectedPosition) {
        this(activity.getApplicationContext());

        this.activity = activity;
        this.handler = handler;
        this.paramInfo = paramInfo;
        this.position = position;
        this.selectedPosition = selectedPosition;
        View view = LayoutInflater.from(this.activity).inflate(R.layout.param_view, this, true);
        view.setOnClickListener(this);
        nameView = (TextView) view.findViewById(R.id.tvName);
        if (this.paramInfo != null) {
            nameView.setText(this.paramInfo.getName());
            nameView.setSelected(this.position == this.selectedPosition);
        }
    }

    /**
     * Selecting records this tab as the selected one; deselecting only clears the visual state and
     * leaves selectedPosition unchanged.
     */
    public void setSelect(boolean selected) {
        if(selected){
            this.selectedPosition = this.position;
        }
        nameView.setSelected(selected);
    }

    @Override
    public void onClick(View view) {
        // Without a handler a click is ignored.
        if (handler == null)
            return;
        Message msg = new Message();
        msg.what = 10004;
        msg.obj = this.position;
        handler.sendMessage(msg);
    }
}
