/*
 * Sends the same submitInvest call as InvestSubmitAltRequest but posts event 6059 on success and
 * shows a different failure toast. Setup exceptions also end in that toast.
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

public class InvestSubmitRequest implements ResponseCallback {

    private Activity activity;
    private boolean showProgress;
    private EseyyBasicInfoData investInfo;

    public InvestSubmitRequest(Activity activity, boolean showProgress, EseyyBasicInfoData investInfo) {
        this.activity = activity;
        this.showProgress = showProgress;
        this.investInfo = investInfo;
    }

    public void submitInvest() {
        try {
            Call<String> call = RequestUtil.getInstance().requestService().create(RequestService.class).submitInvest(investInfo);
            new RetrofitUtil<>(activity, showProgress).sendRequest(call, this, false);
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions during setup fall through to onFailure, so the user sees the failure
            // toast even when no request was sent.
            onFailure(null);
        }
    }


    @Override
    public void onSuccess(RKResponse_new response) {
        // Only the fact of success is posted; the response content is ignored.
        EventBus.getDefault().post(new MessageEvent<>(6059));

    }

    @Override
    public void onFailure(String msg) {
        // Shows a fixed failure text and ignores msg, so server error text never reaches the user
        // here.
        ToastUtils2.showToast("上报失败");
    }
}
