/*
 * Fetches per-town quota details through the report-form Retrofit entry and hands the list to a
 * caller-supplied Handler. Fields the server leaves empty are filled from the request arguments.
 * The request sends town, quota and quarter plus the current user's role from UserPrefs. Success
 * delivers a List<QuotaDetail> with what 6001. Failure, or an exception while building the call,
 * sends what 6002. A null handler makes both callbacks do nothing.
 */
package com.rk.android.qingxu.request2;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.rk.android.qingxu.entity.ecological.QuotaDetail;
import com.rk.android.qingxu.http.QuotaResponseCallBack;
import com.rk.android.qingxu.http.QuotaRetrofitUtil;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.util.UserPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 单项指标请求类-镇街指标
 */
public final class QuotaListTask implements QuotaResponseCallBack {

    private Activity activity = null;

    private String town = "";

    private String quota = "";

    private String quarter = "";

    private Handler handler = null;

    private boolean showLoading = false;

    public QuotaListTask(Activity actvity, Handler handler, String town, String quota, String quarter) {
        this.activity = actvity;
        // Loading is on for this task and passed to QuotaRetrofitUtil.
        showLoading = true;
        this.handler = handler;

        this.town = town;
        this.quota = quota;
        this.quarter = quarter;
    }

    public final void request() {
        try {
            QuotaRetrofitUtil util = new QuotaRetrofitUtil(activity, showLoading);

            // The role is read when request runs, not at construction, so a role change in between
            // is picked up.
            String role = UserPrefs.getUserRole();

            // Uses requestRetrofitReportForm instead of the requestService entry that the other
            // tasks here use.
            util.sendRequest(RequestUtil.getInstance().requestRetrofitReportForm()
                    .create(RequestService.class).getListJiedao(town, quota, quarter, role), this);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            // failed ignores the message and only sends what 6002, so the exception text is not
            // shown.
            failed(null, e.getMessage());
        }
    }


    @Override
    public void success(RKResponse responseData) {
        if (handler == null) {
            return;
        }

        QuotaDetail[] list = new Gson().fromJson(responseData.getVal(), QuotaDetail[].class);

        List<QuotaDetail> results;

        // A null or zero-length parse result becomes an empty list, so the handler always receives
        // a non-null list.
        if (list != null && list.length != 0) {
            results = new ArrayList<>(Arrays.asList(list));
        } else {
            results = new ArrayList<>();
        }

        //空字段用请求参数补全
        if (results.size() > 0) {
            // Each empty quarter, town or quota is copied from the request. For example, a record
            // with an empty quarter fetched with quarter "2" ends up with "2". A record whose town
            // is already set keeps its own value.
            for (int i = 0; i < results.size(); i++) {
                if (TextUtils.isEmpty(results.get(i).getQuarter())) {
                    results.get(i).setQuarter(quarter);
                }
                if (TextUtils.isEmpty(results.get(i).getTown())) {
                    results.get(i).setTown(town);
                }
                if (TextUtils.isEmpty(results.get(i).getQuota())) {
                    results.get(i).setQuota(quota);
                }
            }
        }

        Message msg = new Message();
        msg.what = 6001;
        msg.obj = results;
        // Called directly, so it runs on the callback thread rather than through the handler's
        // message queue.
        handler.handleMessage(msg);
    }

    @Override
    public void failed(String code, String message) {
        if (handler == null) {
            return;
        }

        Message msg = new Message();
        // Sent without obj; receivers act on what alone.
        msg.what = 6002;
        handler.handleMessage(msg);
    }
}
