/*
 * Requests the command-center list over Retrofit with the given parameters and posts the
 * Gson-parsed CommandCenter on the default EventBus as event 7024. It makes the same list call as
 * CommandCenterLoader in its non-dispatch mode but under a different event code, so listeners of
 * 7012 do not receive its results.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.qingxu.entity.CommandCenter;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public final class CommandCenterSimpleLoader implements ResponseCallback {

    private Activity activity = null;

    private Map<String, String> params = null;

    private boolean showLoading = false;

    /**
     * 调度中心请求数据的构造方法
     *
     * @param activity 上下文
     * @param params   请求的参数
     */
    public CommandCenterSimpleLoader(Activity activity, Map<String, String> params) {
        this.activity = activity;
        showLoading = false;
        this.params = params;
    }

    public final void request() {
        try {
            RetrofitUtil<RKResponse_new> util = new RetrofitUtil<>(activity, showLoading);

            // An exception while building or sending the call is only printed; no event of any
            // kind follows.
            util.sendRequest(RequestUtil.getInstance().requestService().create(RequestService.class).getCommandCenterList(params), this, true);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public final void onSuccess(RKResponse_new response) {
        // Logs the whole response at error level before parsing.
        Log.e("TAG", "responseData = " + response);
        CommandCenter obj = new Gson().fromJson(response.getJson(), CommandCenter.class);
        EventBus.getDefault().post(new MessageEvent<>(7024, obj));
    }

    @Override
    public final void onFailure(String code) {

    }
}
