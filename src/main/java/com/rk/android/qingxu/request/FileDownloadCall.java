/*
 * Ties an untyped RetrofitUtil call to the FileDownloadRequest that creates it, and forwards the
 * activity and loading flag.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.rk.android.qingxu.http.RetrofitUtil;

final class FileDownloadCall extends RetrofitUtil {
    final FileDownloadRequest owner;

    FileDownloadCall(FileDownloadRequest fileDownloadTask, Activity activity, boolean showLoading) {
        super(activity, showLoading);
        owner = fileDownloadTask;
    }
}
