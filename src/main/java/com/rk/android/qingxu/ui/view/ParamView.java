/*
 * A tab that shows a parameter's display name and tracks selection by position: it starts selected
 * when its index equals the selected index given at construction. setSelect toggles the label's
 * selected state. A tap sends message code 10004 with the tab's index as the object, so the
 * receiver works with positions rather than ParamInfo objects.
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

public class ParamView extends LinearLayout implements View.OnClickListener {

    private Activity activity;
    private TextView nameView;

    private Handler handler;
    private ParamInfo paramInfo;
    private int index;
    private int selectedIndex;

    public ParamView(Context context) {
        super(context);
    }

    public ParamView(Activity activity, Handler handler, ParamInfo paramInfo, int index, int selectedIndex) {
        this(activity.getApplicationContext());

        this.activity = activity;

        this.handler = handler;
        this.paramInfo = paramInfo;
        this.index = index;
        this.selectedIndex = selectedIndex;


        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.param_view, this, true);
        view.setOnClickListener(this);

        this.nameView = (TextView) view.findViewById(R.id.tvName);

        if (this.paramInfo != null) {
            this.nameView.setText(this.paramInfo.getDisplayName());
            this.nameView.setSelected(this.index == this.selectedIndex);
        }
    }

    public void setSelect(boolean isSelect) {
        if (isSelect) {
            // Only a true selection updates selectedIndex. Deselecting clears the label's state
            // but leaves the stored index unchanged.
            this.selectedIndex = this.index;
        }
        this.nameView.setSelected(isSelect);
    }

    @Override
    public void onClick(View view) {
        // Unlike the label text, a tap does not require paramInfo, so a tab without a parameter
        // still reports its index.
        if (this.handler == null) {
            return;
        }

        Message msg = new Message();
        msg.what = 10004;
        msg.obj = this.index;
        this.handler.sendMessage(msg);
    }
}
