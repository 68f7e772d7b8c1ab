/*
 * A tab label for one parameter that shows its name and turns blue with an indicator bar when its
 * position equals the selected position. A click sends message 10004 with the position to the
 * given handler; onClick does not change the highlight, which is left to callers of setSelect.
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
import com.rk.android.qingxu.ui.service.lampblack.ParamInfoYY;

/**
 * 环保污染因子View
 */
public class ParamView extends LinearLayout implements View.OnClickListener {
    private Activity activity;
    private Handler handler;
    private ParamInfoYY paramInfo;
    private TextView nameView;
    private View indicatorView;
    private int position;
    private int selectedPosition;

    public ParamView(Context context) {
        super(context);
    }

    public ParamView(Activity activity, Handler handler, ParamInfoYY paramInfo, int position, int selectedPosition) {
        // The view gets the application context, while inflation and colours use the Activity,
        // which setSelect needs.
        this(activity.getApplicationContext());
        this.activity = activity;
        this.handler = handler;
        this.paramInfo = paramInfo;
        this.position = position;
        this.selectedPosition = selectedPosition;

        LayoutInflater inflater = LayoutInflater.from(this.activity);
        View view = inflater.inflate(R.layout.param_view, this, true);
        // inflate with attachToRoot returns this view, so the listener covers the whole label.
        view.setOnClickListener(this);
        nameView = (TextView) view.findViewById(R.id.tvName);
        indicatorView = view.findViewById(R.id.view);
        if(this.paramInfo != null) {
            // When sc is present it supplies the name; otherwise the display name is shown.
            if(this.paramInfo.getSc() == null) {
                nameView.setText(this.paramInfo.getDisplayName());
            } else {
                nameView.setText(this.paramInfo.getSc().getName());
            }
            // With a null paramInfo the name and highlight are left unset.
            setSelect(this.position == this.selectedPosition);
        }
    }

    /**
     * 设置选中
     */
    public void setSelect(boolean select) {
        // Selecting also records position as selectedPosition; deselecting leaves selectedPosition
        // unchanged.
        if(select) {
            selectedPosition = position;
            nameView.setTextColor(activity.getResources().getColor(R.color.text_blue));
            indicatorView.setBackgroundColor(activity.getResources().getColor(R.color.text_blue));
        } else {
            nameView.setTextColor(activity.getResources().getColor(R.color.text_black));
            indicatorView.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        }
        nameView.setSelected(select);
    }

    /**
     * 处理事件
     */
    @Override
    public void onClick(View view) {
        // Without a handler clicks are ignored.
        if(handler == null) {
            return;
        }
        Message message = new Message();
        message.what = 10004;
        // The position travels boxed as an Integer in obj.
        message.obj = position;
        handler.sendMessage(message);
    }
}
