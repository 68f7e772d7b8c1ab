/*
 * Applies results delivered by message to IndexActivity. Code 6001 loads a quota list, 10027 ends
 * editing after a successful submit and closes the screen, and 10046 switches the screen into edit
 * mode.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Handler;
import android.os.Message;

import com.rk.android.library.util.ToastUtils2;

import java.util.List;

final class IndexHandler extends Handler {
	final IndexActivity activity;

	IndexHandler(IndexActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 6001) {
			IndexActivity.setQuotas(activity, (List) msg.obj);
		} else if (msg.what == 6002) {
		} else if (msg.what == 10027) {
			// Resets the button label and editing flag before finish() closes the screen.
			activity.operateText.setText("编辑");
			activity.editing = false;
			ToastUtils2.showToastText("提交成功！");
			activity.finish();
		} else if (msg.what == 10046) {
			activity.operateText.setText("保存");
			activity.editing = true;
			// The adapter can be null here, so editability is only pushed when one exists.
			if (activity.adapter != null) {
				activity.adapter.setEditable(activity.editing);
			}
		}
	}
}
