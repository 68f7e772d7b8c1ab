/*
 * Loads the quota list from the report-form service and posts the result to a Handler.
 * requestQuotaList picks the query parameters from the user's role and sends the call through a
 * QuotaRetrofitUtil, with this object as its QuotaResponseCallBack. success parses the response
 * value into Quota objects and queues what 6001. failed queues what 6002 and shows an error toast.
 * Unlike the other loaders here, this one uses sendMessage, so delivery goes through the handler's
 * queue.
 */
package com.rk.android.qingxu.request2;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.rk.android.library.util.ToastUtils2;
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

import retrofit2.Call;

public final class QuotaLoader implements QuotaResponseCallBack {
    private Activity activity;
    private Handler handler;
    private boolean showDialog;

    private String regionId;

    public QuotaLoader(Activity ac, Handler h, String id) {
        activity = ac;
        // Here the dialog flag is true, where the other loaders here pass false.
        showDialog = true;
        handler = h;
        regionId = id;
    }

    public void requestQuotaList() {
        try {
            QuotaRetrofitUtil retrofitUtil = new QuotaRetrofitUtil(activity, showDialog);
            // For the ADMIN_QU or ADMIN_ZW role, the department argument is an empty string. Any
            // other role, including a null role, queries by UserPrefs.getDeptName().
            if ("ADMIN_QU".equals(UserPrefs.getUserRole())||"ADMIN_ZW".equals(UserPrefs.getUserRole())) { //如果是管理员
                RequestService requestService = RequestUtil.getInstance().requestRetrofitReportForm().create(RequestService.class);
                Call<String> call = requestService.getQuotaList(regionId,"",UserPrefs.getUserCode());
                retrofitUtil.sendRequest(call, this);
            }else { //其他用户按部门查询
                RequestService requestService = RequestUtil.getInstance().requestRetrofitReportForm().create(RequestService.class);
                Call<String> call = requestService.getQuotaList(regionId, UserPrefs.getDeptName(),UserPrefs.getUserCode());
                retrofitUtil.sendRequest(call, this);

            }


        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
            // An exception is reported as failed("", ""). The empty message then falls back to the
            // server-error string in the toast.
            failed("", "");
        }
    }

    @Override
    public void success(RKResponse response) {
        // json 转 Quota数组
        Gson gson = new Gson();
        // The array is read from getVal(), not from a getJson() body. A null parse result becomes
        // an empty list.
        Quota[] quotas = gson.fromJson(response.getVal(), Quota[].class);
        List<Quota> quotaList = quotas == null ? new ArrayList<Quota>() : new ArrayList<>(Arrays.asList(quotas));

        // Parsing happens before the handler check, so a null handler still costs the Gson
        // conversion but sends nothing.
        if (handler == null) return;
        Message msg = new Message();
        msg.what = 6001;
        msg.obj = quotaList;
        handler.sendMessage(msg);
    }

    @Override
    public void failed(String code, String errorMsg) {
        if (handler == null) return;
        Message msg = new Message();
        msg.what = 6002;
        handler.sendMessage(msg);
        // For example, failed("", "") shows the server-error resource, while failed("x",
        // "timeout") shows "timeout". The code argument is not used.
        ToastUtils2.showToastText(TextUtils.isEmpty(errorMsg) ? activity.getString(R.string.str_server_error) : errorMsg);
    }
}
