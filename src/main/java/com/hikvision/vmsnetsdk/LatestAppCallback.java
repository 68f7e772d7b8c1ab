/*
 * Handles the request for latest-app information, filling the shared LatestAppResult and passing
 * it to sdk.mNetCallback. A reply counts as success (1303) only when it parses and carries result
 * code 200; every other outcome, including transport failure, is reported as 1302 with the same
 * object.
 */
package com.hikvision.vmsnetsdk;

import com.hikvision.vmsnetsdk.netLayer.msp.checkupdate.LatestAppResult;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 *@desc VMSNetSDK.java 获取更新包信息
 */
class LatestAppCallback extends RequestCallBack<String>
{

    final VMSNetSDK sdk;
    final LatestAppResult result;

    public void onFailure(HttpException httpexception, String s)
    {
        CNetSDKLog.d(VMSNetSDK.TAG, (new StringBuilder()).append("getLatestApp fail errorDesrc is ").append(s).toString());
        if (sdk.mNetCallback != null)
        {
            // Sets the result code from the exception and message before the description, so the
            // listener sees both.
            sdk.setResultCode(result, s, httpexception);
            result.setResultDesrc(s);
            sdk.mNetCallback.callback(1302, result);
            return;
        } else
        {
            CNetSDKLog.d(VMSNetSDK.TAG, "onFailure() mNetCallback is null");
            return;
        }
    }

    public void onSuccess(ResponseInfo<String> response)
    {
        // Parsing runs even without a listener, so the result object is filled either way.
        boolean flag = XMLParser.parseLatestApp(response.result, result);
        CNetSDKLog.d(VMSNetSDK.TAG, (new StringBuilder()).append("onSuccess() result is ").append(response.result).toString());
        if (sdk.mNetCallback != null)
        {
            if (flag)
            {
                // For example, a parsed reply with code 404 falls through to 1302.
                if (result.getResultCode() == 200)
                {
                    sdk.mNetCallback.callback(1303, result);
                    return;
                } else
                {
                    sdk.mNetCallback.callback(1302, result);
                    return;
                }
            }
            sdk.mNetCallback.callback(1302, result);
            return;
        } else
        {
            CNetSDKLog.d(VMSNetSDK.TAG, "onSuccess() mNetCallback is null");
            return;
        }
    }

    LatestAppCallback(VMSNetSDK vmsnetsdk, LatestAppResult latestappresult)
    {
        super();
        sdk = vmsnetsdk;
        result = latestappresult;
    }
}
