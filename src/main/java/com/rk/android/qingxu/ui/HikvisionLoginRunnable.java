/*
 * Logs in to the video platform through the VMS SDK and reports each stage to the activity's
 * handler by message code. The SDK writes its results into the activity's servInfo during login.
 * On success, that object is published to ServInfoHolder before code 2004 is sent. On failure,
 * only code 2005 is sent.
 */
package com.rk.android.qingxu.ui;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.hikvision.vmsnetsdk.VMSNetSDK;
import com.rk.android.qingxu.hkutil.ServInfoHolder;
import com.rk.android.qingxu.hkutil.VmsConstants;

final class HikvisionLoginRunnable implements Runnable {
    final BaseActivity activity;
    HikvisionLoginRunnable(BaseActivity activity){
        this.activity = activity;
    }
    @Override
    public final void run() {
        // 开始登录
        activity.handler.sendEmptyMessage(2002);
        String macAddress;
        // The Wi-Fi service is taken from the application context rather than the activity itself.
        WifiManager wm = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        macAddress = wm.getConnectionInfo().getMacAddress();
        // The device MAC is passed to login, and a null from the Wi-Fi info becomes an empty
        // string.
        if (macAddress == null) {
            macAddress = "";
        }
        boolean ret = VMSNetSDK.getInstance().login("http://203.0.113.58:81", "admin", "PASSWORD_PLACEHOLDER", 1, macAddress, 0,
                activity.servInfo);
        // servInfo is logged only when it is non-null, because login writes its results into that
        // object.
        if (null != activity.servInfo) {
            Log.i(VmsConstants.vmsDemoName, "login ret : " + ret);
            Log.i(VmsConstants.vmsDemoName,
                    "login response info[picServerInfo:" + activity.servInfo.picServerInfo + ",ptzProxyInfo:" + activity.servInfo.ptzProxyInfo + ",vmsList:"
                            + activity.servInfo.vmsList + ",vtduInfo:" + activity.servInfo.vtduInfo + ",webAppList:" + activity.servInfo.webAppList + "]");
        }
        if (ret) {// 保存平台信息
            ServInfoHolder.getInstance().setServInfo(activity.servInfo);
            activity.handler.sendEmptyMessage(2004);
        } else {// 登录失败，需要提示错误信息
            activity.handler.sendEmptyMessage(2005);
        }
    }
}
