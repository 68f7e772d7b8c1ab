/*
 * Loads one page of sign-in records and reports it on the default EventBus. loadSignList checks
 * the network, then requests page pageNum with a page size of 10 using the given sid. success
 * parses the raw val with Gson into MsgResult<PageInfo<Sign>> and posts the inner Sign list. Page
 * numbers above 1 use codes 8009 for data and 8010 for failure, and other pages use 8007 and 8008,
 * so subscribers can tell a first load from a later page. Every failure also shows a toast.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.entity.PageInfo;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.MsgResult;
import com.rk.android.qingxu.entity.Sign;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.ResponseCallBack;
import com.rk.android.qingxu.http.RetrofitUtil;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取签到列表回调
 *
 */

public class SignListCallback implements ResponseCallBack {

    private Activity activity;
    private boolean showDialog;

    private String sid;
    /**
     * Chooses the requested page and also the event codes: values above 1 get the later-page
     * codes, and 1, 0 or negative values get the first-page codes.
     */
    private int pageNum;

    public SignListCallback(Activity activity, boolean showDialog, String sid, int pageNum) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.sid = sid;
        this.pageNum = pageNum;
    }

    /**
     * 发起加载任务
     */
    public void loadSignList() {

        try {
            if (AndroidUtil.isNetworkAvailable()) {
                new RetrofitUtil<>(activity, showDialog)
                        .sendRequest(RequestUtil.getInstance().requestService().create(RequestService.class)
                                .signList(sid, pageNum, 10), this);
            } else {
                // Without a network no request is made; the connectivity message becomes the toast
                // text and the failure event still fires.
                failed(null, activity.getString(R.string.str_connectivity_failed), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            failed(null, e.getMessage(), null);
        }
    }

    @Override
    public void failed(String code, String msg, Object data) {
        //加载已失败
        ToastUtils2.showToast(TextUtils.isEmpty(msg) ? activity.getString(R.string.error_load_fail) : msg);

        // Example: pageNum 1 posts 8008, and pageNum 3 posts 8010.
        if (pageNum > 1) {
            EventBus.getDefault().post(new MessageEvent<Object>(8010));
        } else {
            EventBus.getDefault().post(new MessageEvent<Object>(8008));
        }

    }

    @Override
    public void success(RKResponse response) {

        // A null response or a null val is treated like a server failure, with the generic
        // load-failure toast.
        if ((response == null) || (response.getVal() == null)) {//自行判断返回的数据结构中，是否包含实体，或者列表

            failed(null, null, null);
            return;
        }

        // Gson needs the full nested generic type to build Sign elements inside PageInfo; a plain
        // Class would lose it.
        Type type = new TypeToken<MsgResult<PageInfo<Sign>>>() {
        }.getType();
        Gson gson = new Gson();
        MsgResult<PageInfo<Sign>> snapData = gson.fromJson(response.getVal(), type);

        // A body that parses but reports isSuccess false or has no result also counts as failure
        // and goes through the same toast and event.
        if (snapData == null || snapData.getResult() == null || snapData.isSuccess() == false) {
            failed(null, null, null);
            return;
        }


        //loading succeeded
        if (pageNum > 1) {
            // Subscribers receive only the Sign list from the PageInfo, not the paging data around
            // it.
            EventBus.getDefault().post(new MessageEvent<List<Sign>>(8009, snapData.getResult().getResult()));
        } else {
            EventBus.getDefault().post(new MessageEvent<List<Sign>>(8007, snapData.getResult().getResult()));
        }
    }
}
