/*
 * Loads one page of station information and hands it to the caller's Handler. requestZdInfo sends
 * the page with this object as the ResponseCallback. onSuccess or onFailure then picks the message
 * code by loadMore: 10014 or 10015 for loading more, 6001 or 6002 otherwise. Success carries a
 * List of ZdInfo in obj, possibly empty; failure carries nothing. The page is never advanced here,
 * so each next page must be passed in through a new instance.
 */
package com.rk.android.qingxu.ecological.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.qingxu.entity.ecological.ZdInfo;
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 站点信息
 */
public class ZdInfoCallback implements ResponseCallback {

    /**
     * 调用请求的Activity
     */
    private Activity activity;
    /**
     * 是否展示等待框
     */
    private boolean showDialog;
    /**
     * 结果回调
     */
    private Handler handler;
    //从1开始
    private int page;
    /**
     * Chooses both whether the page is reset to 1 and which pair of message codes the handler
     * receives.
     */
    private boolean loadMore;

    /**
     * 站点信息
     *
     * @param activity   调用请求的Activity
     * @param showDialog 是否展示等待框
     * @param handler    结果回调
     * @param loadMore   是否加载更多
     */
    public ZdInfoCallback(Activity activity, boolean showDialog, Handler handler, int page, boolean loadMore) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.handler = handler;
        this.page = page;
        this.loadMore = loadMore;
    }

    /**
     * 请求数据
     */
    public void requestZdInfo() {
        try {
            // A fresh load always sends page 1 and stores it in the field; a load-more request
            // sends the constructor's page unchanged, so for example page 3 goes out as "3".
            if (!loadMore) {
                page = 1;
            }
            new RetrofitUtil<>(activity, showDialog).sendRequest(RequestUtil.getInstance().requestService().create(RequestServiceAir.class).zdInfo
                    (String.valueOf(page), ""), this, true);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while building or sending the request goes through the same onFailure path,
            // so the handler still gets 10015 or 6002.
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new rkResponse_new) {
        if (handler == null) {
            return;
        }
        // Gson gives null for a null or empty body, which ends up as an empty list below.
        ZdInfo[] zdInfos = new Gson().fromJson(rkResponse_new.getJson(), ZdInfo[].class);
        List<ZdInfo> zdInfoList;
        if (zdInfos == null || zdInfos.length == 0) {
            zdInfoList = new ArrayList<>();
        } else {
            zdInfoList = new ArrayList<>(Arrays.asList(zdInfos));
        }
        Message message = new Message();
        // An empty page is still a success; with loadMore the caller gets 10014 and an empty list,
        // which can signal the end of the data.
        if (loadMore) {
            message.what = 10014;
        } else {
            message.what = 6001;
        }
        message.obj = zdInfoList;
        handler.handleMessage(message);
    }

    @Override
    public void onFailure(String msg) {
        if (handler == null) {
            return;
        }
        Message message = new Message();
        // The failure code follows the same loadMore choice, so a caller that is loading more sees
        // 10015 rather than 6002.
        if (loadMore) {
            message.what = 10015;
        } else {
            message.what = 6002;
        }
        handler.handleMessage(message);
    }
}
