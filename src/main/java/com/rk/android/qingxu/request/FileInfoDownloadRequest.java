/*
 * Downloads a remote file into the folder and under the name held by a FileInfoEntity, then
 * reports the outcome over EventBus. download() first joins the save folder and file name into
 * filePath, checks the network, and hands a Retrofit download call to RetrofitUtil with this
 * object as the callback. success() posts successCode with filePath. failed() deletes whatever
 * sits at filePath, posts failCode, and shows and logs a message. The constructors chain from five
 * to seven arguments, and only the seven-argument one registers a progress listener with the
 * shared RequestUtil instance.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;
import android.text.TextUtils;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.Logger;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.FileInfoEntity;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.ResponseCallBack;
import com.rk.android.qingxu.http.ResponseDownLoadFileCallBack;
import com.rk.android.qingxu.http.RetrofitUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class FileInfoDownloadRequest implements ResponseCallBack {
	private Activity activity;
	private boolean showDialog;

	private String url;
	// 保存到本地的路径
	private String savePath;
	// 保存到本地的名字
	private String fileName;

	/**
	 * If download() throws before this is set, it stays null; new File(null) then throws inside
	 * failed(), that catch absorbs it, and the event and toast still go out.
	 */
	private String filePath;

	private int successCode;
	/**
	 * Stays 0 unless the six- or seven-argument constructor supplies it; failed() posts it as it
	 * is.
	 */
	private int failCode;
	private FileInfoEntity fileInfo;

	private ResponseDownLoadFileCallBack progressCallBack;

	public FileInfoDownloadRequest(Activity aty, boolean sd, String url, FileInfoEntity fileInfo, int code) {
		this.activity = aty;
		this.showDialog = sd;
		this.url = url;
		this.fileInfo = fileInfo;
		this.successCode = code;
	}

	public void download() {
		try {

			savePath = fileInfo.getSavePath();
			fileName = fileInfo.getFileName();
			// A trailing separator is not doubled: folder "dl/" with name "a.pdf" gives
			// "dl/a.pdf", and "dl" without the separator gives the same path.
			if (savePath.endsWith(File.separator)) {
				this.filePath = savePath + fileName;
			} else {
				this.filePath = this.savePath + File.separator + fileName;
			}

			// 判断网络
			if (AndroidUtil.isNetworkAvailable()) {

				// An empty url or save folder ends the call silently, so no request is sent and
				// neither callback runs or posts an event.
				if (TextUtils.isEmpty(url) || TextUtils.isEmpty(savePath))
					return;

				RetrofitUtil retrofitUtil = new RetrofitUtil(activity, showDialog) {
				};
				retrofitUtil.sendDownloadRequest(RequestUtil.getInstance().requestService().create(RequestService.class)
								.downloadFile(url),
						this, fileInfo);
			} else {
				// Being offline still goes through failed(), so the file deletion and the failCode
				// event run even though nothing was downloaded.
				failed(null, "网络暂时无法链接", null);
			}
		} catch (Exception e) {
			e.printStackTrace();
			failed(null, e.getMessage(), null);
		}
	}

	@Override
	public void failed(String code, String errorMsg, Object result) {
		try {
			// Removes a partly written file; delete() on a missing file just returns false.
			File file = new File(filePath);
			file.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}

		EventBus.getDefault().post(new MessageEvent(failCode));
		// A null or empty message falls back to error_file_download for both the toast and the
		// log.
		ToastUtils2.showToast(TextUtils.isEmpty(errorMsg) ? activity.getString(R.string.error_file_download) : errorMsg);
		Logger.info(TextUtils.isEmpty(errorMsg) ? activity.getString(R.string.error_file_download) : errorMsg);
	}

	@Override
	public void success(RKResponse response) {
		// Receivers get the local path in the event, not the response body.
		EventBus.getDefault().post(new MessageEvent(successCode, filePath));
	}

	public FileInfoDownloadRequest(Activity aty, boolean sd, String url, FileInfoEntity fileInfo, int code, int fCode) {
		this(aty, sd, url, fileInfo, code);
		this.failCode = fCode;
		this.fileInfo = fileInfo;
	}

	public FileInfoDownloadRequest(Activity aty, boolean sd, String url, FileInfoEntity fileInfo, int code, int fCode,
	                               ResponseDownLoadFileCallBack downLoadFileCallBack) {
		this(aty, sd, url, fileInfo, code, fCode);
		this.progressCallBack = downLoadFileCallBack;
		this.fileInfo = fileInfo;
		// Hands the listener and fileInfo to the shared RequestUtil instance; the five- and
		// six-argument constructors skip this step.
		RequestUtil.getInstance().setResponseDownLoadFileCallBack(downLoadFileCallBack, fileInfo);

	}
}
