/*
 * Dispatches file-sharing results to KnowledgeShareView: 6001 shows the file listing in msg.obj,
 * 6004 downloads from the returned file URL, and 6006 and 6007 switch the shared
 * AppConstants.enabled flag.
 */
package com.rk.android.qingxu.ui.view;

import android.os.Handler;
import android.os.Message;

import com.rk.android.qingxu.entity.ShareFileInfo;
import com.rk.android.qingxu.entity.ShareFileUrl;
import com.rk.android.qingxu.util.AppConstants;

final class KnowledgeShareViewHandler extends Handler {
	final KnowledgeShareView view;

	KnowledgeShareViewHandler(KnowledgeShareView view) {
		super();
		this.view = view;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 6001) {
			view.showFiles((ShareFileInfo) msg.obj);
		} else
			if (msg.what == 6004) {
				view.downloadFile((ShareFileUrl) msg.obj);
			} else
				if (msg.what == 6006) {
					// The global flag is cleared before a file URL is requested and stays false
					// until a 6007 message sets it true again.
					AppConstants.enabled = false;
					view.requestFileUrl();
				} else
					if (msg.what == 6007) {
						AppConstants.enabled = true;
					}
	}
}
