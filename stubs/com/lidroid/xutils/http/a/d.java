// Stand-in for the xUtils 2 request callback (shrunk name a.d = RequestCallBack; not served),
// which the in-tree VMSNetSDK$2/$3 extend.
package com.lidroid.xutils.http.a;

import com.lidroid.xutils.exception.HttpException;

public abstract class d<T> {

    public abstract void onSuccess(com.lidroid.xutils.http.d<T> response);

    public abstract void onFailure(HttpException exception, String message);

    public void onLoading(long total, long current, boolean isUploading) {
    }
}
