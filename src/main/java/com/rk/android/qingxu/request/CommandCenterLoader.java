/*
 * Fetches either the command-center list or its dispatch records over Retrofit and publishes the
 * Gson-parsed result on the default EventBus. The isPaiFa flag is fixed at construction. It picks
 * both the service call in request and the result class and event code in onSuccess, so these must
 * stay in step. Callers construct it, call request, and listen for event 7012 (list), 7026
 * (dispatch records) or 7013 (failure).
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.qingxu.entity.CommandCenter;
import com.rk.android.qingxu.entity.CommandCenterPaiFa;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public final class CommandCenterLoader implements ResponseCallback {

    private Activity activity = null;

    /**
     * When true, requests dispatch records and parses them into CommandCenterPaiFa. When false,
     * requests the list and parses it into CommandCenter.
     */
    private boolean isPaiFa = false;

    private Map<String, String> params = null;

    private boolean showLoading = false;

    /**
     * 调度中心请求数据的构造方法
     *
     * @param activity 上下文
     * @param params   请求的参数
     */
    public CommandCenterLoader(Activity activity, Map<String, String> params, boolean isPaiFa) {
        this.activity = activity;
        showLoading = false;
        this.params = params;
        this.isPaiFa = isPaiFa;
    }

    public final void request() {
        try {
            RetrofitUtil<RKResponse_new> util = new RetrofitUtil<>(activity, showLoading);

            // This object is passed as the callback, so the response arrives in onSuccess or
            // onFailure. An exception while building the call is only printed, and no event is
            // posted.
            util.sendRequest(isPaiFa
                    ? RequestUtil.getInstance().requestService().create(RequestService.class).getCommandCenterListPaiFaJiLu(params)
                    : RequestUtil.getInstance().requestService().create(RequestService.class).getCommandCenterList(params),
                    this, true);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public final void onSuccess(RKResponse_new response) {
        if (isPaiFa) {
            CommandCenterPaiFa obj = new Gson().fromJson(response.getJson(), CommandCenterPaiFa.class);
            EventBus.getDefault().post(new MessageEvent<>(7026, obj));
        } else {
            CommandCenter obj = new Gson().fromJson(response.getJson(), CommandCenter.class);
            EventBus.getDefault().post(new MessageEvent<>(7012, obj));
        }
    }

    @Override
    public final void onFailure(String code) {
        // The same payload-less failure event is posted in both modes, so a listener cannot tell
        // from it which kind of request failed.
        EventBus.getDefault().post(new MessageEvent(7013));
    }
}
