/*
 * Holds a handler, a parameter and a selection. On click it posts message code 10026 carrying the
 * parameter, but only when both handler and parameter are set. setSelectName only stores the
 * selection and changes nothing on screen, and no layout is inflated here.
 */
package com.rk.android.qingxu.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.rk.android.qingxu.entity.ecological.ParamInfo;

public class ParamLineView extends LinearLayout implements View.OnClickListener {
    private Handler handler;
    private ParamInfo paramInfo;
    private ParamInfo selectedInfo;

    public ParamLineView(Context context) {
        super(context);
    }

    public void setSelectName(ParamInfo selectedInfo) {
        this.selectedInfo = selectedInfo;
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
