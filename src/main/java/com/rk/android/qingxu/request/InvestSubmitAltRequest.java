/*
 * Submits the given EseyyBasicInfoData through submitInvest. On success it posts event 6075 with
 * no payload. On failure, including exceptions while building the call, it shows a toast instead
 * of posting an event.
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

public class InvestSubmitAltRequest implements ResponseCallback {

    private Activity activity;
    private boolean showProgress;
    private EseyyBasicInfoData investInfo;

    public InvestSubmitAltRequest(Activity activity, boolean showProgress, EseyyBasicInfoData investInfo) {
        this.activity = activity;
        this.showProgress = showProgress;
        this.investInfo = investInfo;
    }


    public void submitInvest() {
        try {
            Call<String> call = RequestUtil.getInstance().requestService().create(RequestService.class).submitInvest(investInfo);
            // Passes false as the third sendRequest argument, where the list loaders pass true.
            new RetrofitUtil<>(activity, showProgress).sendRequest(call, this, false);
        } catch (Exception e) {
            e.printStackTrace();
            // Routing setup exceptions into onFailure gives the user the same toast as a failed
            // request.
            onFailure(null);
        }
    }


    @Override
    public void onSuccess(RKResponse_new response) {
        // The response body is not read; only the fact of success is signalled.
        EventBus.getDefault().post(new MessageEvent<>(6075));

    }

    @Override
    public void onFailure(String msg) {
        ToastUtils2.showToast("提交失败");
    }
}
