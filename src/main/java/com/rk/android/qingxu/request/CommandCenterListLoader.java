/*
 * Loads the command center list for the given query parameters and posts the decoded CommandCenter
 * with event code 7024. requestCommandCenterList builds the call from params and hands it to the
 * library RetrofitUtil. That helper then reports back through onSuccess or onFailure on this
 * object.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.qingxu.entity.CommandCenter;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class CommandCenterListLoader implements ResponseCallback {

    private Activity activity;
    private boolean showProgress;
    private Map<String, String> params;//查询参数

    public CommandCenterListLoader(Activity activity, boolean showProgress, Map<String, String> params) {
        this.activity = activity;
        this.showProgress = showProgress;
        this.params = params;
    }

    public void requestCommandCenterList() {
        try {
            // params is passed straight to the service method. The constructor keeps the caller's
            // map reference, so changes made to that map before this call show up in the query.
            Call<String> call = RequestUtil.getInstance().requestService().create(RequestService.class).getCommandCenterList(params);
            new RetrofitUtil<>(activity, showProgress).sendRequest(call, this, true);
        } catch (Exception e) {
            // Setup exceptions are only printed and produce no event.
            e.printStackTrace();
        }
    }


    @Override
    public void onSuccess(RKResponse_new response) {
        // Logs the whole response through its toString form at error level.
        Log.e("TAG","responseData = "+response);
        CommandCenter commandCenterList;
        // Gson returns null for null or empty JSON and that null is posted; malformed JSON throws
        // out of onSuccess.
        commandCenterList = new Gson().fromJson(response.getJson(), CommandCenter.class);
        EventBus.getDefault().post(new MessageEvent<>(7024, commandCenterList));

    }

    @Override
    public void onFailure(String msg) {

    }
}
