/*
 * Installs the file at the dialog's savePath followed by fileName through AppUtils.installApp,
 * using the given provider authority. DownloadApkDialog posts it once the download completes.
 */
package com.rk.android.qingxu.ui.view;

import com.blankj.utilcode.util.AppUtils;

final class InstallApkTask implements Runnable {
	final String fileName;
	final DownloadApkDialog dialog;

	InstallApkTask(DownloadApkDialog dialog, String fileName) {
		this.dialog=dialog;
		this.fileName=fileName;
	}

	@Override
	public final void run() {
		AppUtils.installApp(dialog.savePath+fileName, "com.rk.android.qingxu.provider");
	}
}
