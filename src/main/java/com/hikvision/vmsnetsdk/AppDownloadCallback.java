/*
 * Adapts an xUtils file-download request to the SDK's listener, sdk.mNetCallback, sending it code
 * 1011 with a whole-number percentage while loading, 1012 with the target path on success, and
 * 1010 with the error text on failure. When mNetCallback is null, each event is only logged.
 */
package com.hikvision.vmsnetsdk;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 *@desc VMSNetSDK.java 文件下载
 */
class AppDownloadCallback extends RequestCallBack<File>
{

    /**
     * Supplies the listener that is read fresh on every event, so a listener set or cleared
     * mid-download takes effect at the next event.
     */
    final VMSNetSDK sdk;
    /**
     * Local path of the download; it is deleted on failure and handed back on success.
     */
    final String target;

    public void onFailure(HttpException httpexception, String s)
    {
        // Any file already at the target path is removed before failure is reported, with a
        // different log line depending on whether the delete worked.
        File file = new File(target);
        if (file.exists())
        {
            if (file.delete())
            {
                CNetSDKLog.d(VMSNetSDK.TAG, "\u5220\u9664\u5DF2\u5B58\u5728\u6587\u4EF6\u6210\u529F");
            } else
            {
                CNetSDKLog.d(VMSNetSDK.TAG, "\u5220\u9664\u5DF2\u5B58\u5728\u6587\u4EF6\u5931\u8D25");
            }
        }
        CNetSDKLog.d(VMSNetSDK.TAG, (new StringBuilder()).append("downLoadApp(url) getLatestApp fail errorDesrc is ").append(s).toString());
        if (sdk.mNetCallback != null)
        {
            sdk.mNetCallback.callback(1010, s);
            return;
        } else
        {
            CNetSDKLog.d(VMSNetSDK.TAG, "downLoadApp() mNetCallback is null");
            return;
        }
    }

    public void onLoading(long total, long current, boolean isUploading)
    {
        super.onLoading(total, current, isUploading);
        // The float ratio is scaled and truncated toward zero, e.g. current 512, total 2048 gives
        // 25, and 1023 of 2048 gives 49; total 0 with current 0 yields NaN, which casts to 0.
        int progress = (int)((float)current / (float)total * 100F);
        CNetSDKLog.d(VMSNetSDK.TAG, (new StringBuilder()).append("downLoadApp(url) onLoading::").append(progress).toString());
        if (sdk.mNetCallback != null)
        {
            sdk.mNetCallback.callback(1011, Integer.valueOf(progress));
            return;
        } else
        {
            CNetSDKLog.d(VMSNetSDK.TAG, "downLoadApp() mNetCallback is null");
            return;
        }
    }

    public void onSuccess(ResponseInfo<File> response)
    {
        if (sdk.mNetCallback != null)
        {
            // Reports the constructor's target path, not the File inside the response.
            sdk.mNetCallback.callback(1012, target);
            return;
        } else
        {
            CNetSDKLog.d(VMSNetSDK.TAG, "downLoadApp() mNetCallback is null");
            return;
        }
    }

    AppDownloadCallback(VMSNetSDK vmsnetsdk, String s)
    {
        super();
        sdk = vmsnetsdk;
        target = s;
    }
}
