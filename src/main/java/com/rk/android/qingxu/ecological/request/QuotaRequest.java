/*
 * Fetches a list of Quota records for one type and hands the result to a Handler. load builds the
 * request, and QuotaRetrofitUtil sends it with this object as the callback. success or failed then
 * turns the reply into a Message: success gives what 6001 with a List<Quota>, and failure gives
 * 6002 plus a toast. Both use sendMessage, so the handler receives them on its own looper, not
 * inside the callback.
 */
package com.rk.android.qingxu.ecological.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.library.prefs.PrefUtil;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.Quota;
import com.rk.android.qingxu.http.QuotaResponseCallBack;
import com.rk.android.qingxu.http.QuotaRetrofitUtil;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.util.UserPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuotaRequest implements QuotaResponseCallBack {
    private Activity activity;
    private boolean showDialog;
    private Handler handler;
    private String type;

    public QuotaRequest(Activity activity, boolean showDialog, Handler handler, String type) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.handler = handler;
        this.type = type;
    }

    public void load() {
        try {
            QuotaRetrofitUtil quotaRetrofitUtil = new QuotaRetrofitUtil(activity, showDialog);

//            ADMIN_QU、ADMIN_ZW 角色不按部门过滤
            if("ADMIN_QU".equals(UserPrefs.getUserRole()) || "ADMIN_ZW".equals(UserPrefs.getUserRole())) {
                // Users with either admin role send an empty department argument. Every other role
                // sends its own department name, so the department filter depends on the stored
                // role.
                quotaRetrofitUtil.sendRequest(RequestUtil.getInstance().requestRetrofitReportForm().create(RequestService.class).getQuotaList(type,"", PrefUtil.getChannelId()), this);
            }else{
                quotaRetrofitUtil.sendRequest(RequestUtil.getInstance().requestRetrofitReportForm().create(RequestService.class).getQuotaList(type,UserPrefs.getDeptName(), PrefUtil.getChannelId()), this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The empty message makes failed fall back to the str_server_error text for the toast.
            failed("", "");
        }
    }


    @Override
    public void failed(String code, String msg) {
        // With no handler nothing is reported, not even the toast, because the return comes before
        // it.
        if (handler == null) {
            return;
        }
        Message message = new Message();
        message.what = 6002;
        handler.sendMessage(message);

        ToastUtils2.showToast(TextUtils.isEmpty(msg) ? activity.getString(R.string.str_server_error) : msg, false);
    }

    @Override
    public void success(RKResponse rkResponse) {
        // getVal holds a JSON array. A null parse result becomes an empty list, so a 6001 message
        // never carries a null list. Parsing happens before the handler check.
        Quota[] objs = new Gson().fromJson(rkResponse.getVal(), Quota[].class);
        List<Quota> quotas = objs == null ? new ArrayList<Quota>() : new ArrayList<>(Arrays.asList(objs));

        if (handler == null) {
            return;
        }
        Message message = new Message();
        message.what = 6001;
        message.obj = quotas;
        handler.sendMessage(message);
    }

}
