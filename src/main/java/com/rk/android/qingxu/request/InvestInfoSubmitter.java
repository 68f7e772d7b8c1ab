/*
 * Posts an EseyyBasicInfoData record to the same submitInvest endpoint as EseyyInvestSubmitter,
 * but signals success with 6060 instead of 6058, so subscribers tell the two apart by code.
 * submitInvest sends the call with this object as callback. Any failure only shows a fixed toast
 * and posts no event.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.entity.EseyyBasicInfoData;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/** 提交基础信息 */
public class InvestInfoSubmitter implements ResponseCallback {

    private Activity activity;
    private boolean showLoading;
    private EseyyBasicInfoData basicInfo;

    public InvestInfoSubmitter(Activity activity, boolean showLoading, EseyyBasicInfoData basicInfo) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.basicInfo = basicInfo;
    }

    public void submitInvest() {
        try {
            RetrofitUtil<String> retrofitUtil = new RetrofitUtil<String>(this.activity, this.showLoading);
            RequestService service = RequestUtil.getInstance().requestService().create(RequestService.class);
            Call<String> resultCall = service.submitInvest(this.basicInfo);
            // Success is not judged from the response body; reaching onSuccess alone posts 6060.
            retrofitUtil.sendRequest(resultCall, this, false);
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions from building the call share the fixed failure toast; their message is
            // discarded.
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new data) {
        EventBus.getDefault().post(new MessageEvent<>(6060));
    }

    @Override
    public void onFailure(String errorInfo) {
        ToastUtils2.showToast("上报失败");
    }
}
