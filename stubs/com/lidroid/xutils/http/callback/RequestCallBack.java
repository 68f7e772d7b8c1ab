// Stand-in for the xUtils 2 request callback RequestCallBack (not served), which the in-tree
// LatestAppCallback and AppDownloadCallback extend.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {

    public abstract void onSuccess(ResponseInfo<T> response);

    public abstract void onFailure(HttpException exception, String message);

    public void onLoading(long total, long current, boolean isUploading) {
    }
}
