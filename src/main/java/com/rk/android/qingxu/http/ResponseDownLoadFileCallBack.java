/*
 * Reports download progress as total bytes and bytes received so far.
 */
package com.rk.android.qingxu.http;

public interface ResponseDownLoadFileCallBack {
    void onLoading(long totalBytes, long currentBytes);
}
