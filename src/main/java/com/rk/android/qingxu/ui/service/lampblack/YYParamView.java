/*
 * Shows one ParamInfoYY as a selectable item. It inflates yy_param_view into itself and shows the
 * sc name, or the display name when sc is null. It is blue when its index equals selectedIndex. A
 * click sends a message with what 10004 and the item's index to the handler. Other items are not
 * changed here, so the caller has to call setSelect on each one.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rk.android.qingxu.R;

public class YYParamView extends LinearLayout implements View.OnClickListener {

    /**
     * The activity is used for inflation and for color lookups. The single-argument constructor
     * leaves it and every other field unset, and inflates nothing.
     */
    private Activity activity;
    private Handler handler;
    private ParamInfoYY paramInfo;
    // 指标索引
    private int index;
    // 当前选中指标的索引
    private int selectedIndex;
    private TextView nameView;
    private View lineView;

    public YYParamView(Context context) {
        super(context);
    }

    public YYParamView(Activity context, Handler handler, ParamInfoYY paramInfo, int index, int selectedIndex) {
        this(context.getApplicationContext());
        this.activity = context;
        this.handler = handler;
        this.paramInfo = paramInfo;
        this.index = index;
        this.selectedIndex = selectedIndex;
        LayoutInflater inflate = LayoutInflater.from(this.activity);
        // Because the layout is attached to this view, inflate returns this view itself. The click
        // listener therefore covers the whole item.
        View paramView = inflate.inflate(R.layout.yy_param_view, this, true);
        paramView.setOnClickListener(this);
        nameView = (TextView) paramView.findViewById(R.id.tvName);
        lineView = paramView.findViewById(R.id.view);
        // With a null paramInfo, the name stays as inflated and setSelect is never called, so the
        // layout's own colors remain.
        if (this.paramInfo != null) {
            if (this.paramInfo.getSc() == null) {
                nameView.setText(this.paramInfo.getDisplayName());
            } else {
                nameView.setText(this.paramInfo.getSc().getName());
            }
            // The item starts selected only when its own index matches the index passed in as
            // selected.
            setSelect(this.index == this.selectedIndex ? true : false);
        }
    }

    public void setSelect(boolean selected) {
        if (selected) {
            // Selecting also records selectedIndex = index. Deselecting leaves selectedIndex
            // unchanged.
            selectedIndex = index;
            nameView.setTextColor(activity.getResources().getColor(R.color.text_blue));
            lineView.setBackgroundColor(activity.getResources().getColor(R.color.text_blue));
        } else {
            nameView.setTextColor(activity.getResources().getColor(R.color.text_black));
            lineView.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        }
        nameView.setSelected(selected);
    }

    @Override
    public void onClick(View v) {
        // Without a handler, clicks are ignored.
        if (handler == null) {
            return;
        }
        // 把被点击指标的索引发给Handler
        Message msg = new Message();
        msg.what = 10004;
        // The index is autoboxed to an Integer, so the receiver must cast obj back to Integer.
        msg.obj = index;
        handler.sendMessage(msg);
    }
}
