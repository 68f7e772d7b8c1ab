/*
 * Fetches per-town quota rows for a town, quota and quarter and delivers them to a Handler.
 * loadData builds the call on the report-form Retrofit instance with the stored channel id, and
 * QuotaRetrofitUtil sends it. success or failed then answers with what 6001 (a List<QuotaDetail>)
 * or 6002. Returned rows that are missing a query field get the requested value filled in before
 * delivery.
 */
package com.rk.android.qingxu.ecological.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.rk.android.library.prefs.PrefUtil;
import com.rk.android.qingxu.entity.ecological.QuotaDetail;
import com.rk.android.qingxu.http.QuotaResponseCallBack;
import com.rk.android.qingxu.http.QuotaRetrofitUtil;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

public class QuotaTask implements QuotaResponseCallBack {
    private Activity activity;
    private boolean showLoading;
    private Handler handler;
    private String town;
    private String quota;
    private String quarter;

    public QuotaTask(Activity activity, boolean showLoading, Handler handler,  String town,String quota,String quarter) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.handler = handler;
        this.town = town;
        this.quota = quota;
        this.quarter = quarter;
    }

    public void loadData() {
        try{
            // PrefUtil.getChannelId() is read at call time, so the request uses the preference
            // value current when loadData runs.
            Call<String> call = RequestUtil.getInstance().requestRetrofitReportForm().create(RequestService.class).getListJiedao(town,quota,quarter, PrefUtil.getChannelId());
            new QuotaRetrofitUtil(activity,showLoading).sendRequest(call,this);
        }catch (Exception e){
            e.printStackTrace();
            // The exception text is passed as the second argument, but failed ignores both
            // arguments and only sends 6002.
            failed(null, e.getMessage());
        }

    }

    @Override
    public void failed(String info, String exception) {
        if(handler == null){
            return;
        }

        // 通知
        Message msg = new Message();
        msg.what = 6002;
        handler.handleMessage(msg);
    }

    @Override
    public void success(RKResponse reponse) {
        if(handler == null){
            return;
        }
        // The payload is read with getVal; a null or empty value yields an empty list rather than
        // null.
        String result = reponse.getVal();
        List<QuotaDetail> quotaDetails = null;
        QuotaDetail[] quotaDetails1 = new Gson().fromJson(result,QuotaDetail[].class);
        if(quotaDetails1 == null || quotaDetails1.length == 0){
            quotaDetails = new ArrayList<>();
        }else {
            quotaDetails = new ArrayList<>(Arrays.asList(quotaDetails1));
        }
        // Fill in the query values the server left empty
        if(quotaDetails.size() > 0 ){
            // Example: querying town "T1", quota "Q", quarter "2" and receiving a row with an
            // empty town but quota "X" keeps quota "X" and sets town to "T1"; an empty quarter
            // would become "2".
            for(int i = 0; i < quotaDetails.size();i ++){
                if(TextUtils.isEmpty(quotaDetails.get(i).getQuarter())){
                    quotaDetails.get(i).setQuarter(quarter);
                }
                if(TextUtils.isEmpty(quotaDetails.get(i).getTown())) {
                    quotaDetails.get(i).setTown(town);
                }
                if(TextUtils.isEmpty(quotaDetails.get(i).getQuota())) {
                    quotaDetails.get(i).setQuota(quota);
                }
            }
        }
        // 通知
        Message msg = new Message();
        msg.what = 6001;
        msg.obj = quotaDetails;
        handler.handleMessage(msg);
    }
}
