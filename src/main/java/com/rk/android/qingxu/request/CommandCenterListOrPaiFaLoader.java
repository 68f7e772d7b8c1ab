/*
 * Loads one of two command center lists, chosen by isPaiFaRecord. The PaiFa record list is decoded
 * as CommandCenterPaiFa and posted with 7026; the plain list is decoded as CommandCenter and
 * posted with 7012. Both kinds share one failure event, 7013, which is posted with no payload when
 * the library helper reports a failure.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.google.gson.Gson;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.qingxu.entity.CommandCenter;
import com.rk.android.qingxu.entity.CommandCenterPaiFa;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class CommandCenterListOrPaiFaLoader implements ResponseCallback {

    private Activity activity;
    private boolean showProgress;
    private Map<String, String> params;//查询参数
    /**
     * Decides the endpoint in requestCommandCenterList and the entity class and success code in
     * onSuccess. It is set only in the constructor, so for one instance the request and the
     * decoding always match.
     */
    private boolean isPaiFaRecord = false;

    public CommandCenterListOrPaiFaLoader(Activity activity, boolean showProgress, Map<String, String> params, boolean isPaiFaRecord) {
        this.activity = activity;
        this.showProgress = showProgress;
        this.params = params;
        this.isPaiFaRecord = isPaiFaRecord;
    }

    public void requestCommandCenterList() {
        try {
            // For example, with isPaiFaRecord true the same params go to
            // getCommandCenterListPaiFaJiLu; otherwise they go to getCommandCenterList.
            Call<String> call = isPaiFaRecord ? RequestUtil.getInstance().requestService().create(RequestService.class).getCommandCenterListPaiFaJiLu(params) : RequestUtil.getInstance().requestService().create(RequestService.class).getCommandCenterList(params);
            new RetrofitUtil<>(activity, showProgress).sendRequest(call, this, true);
        } catch (Exception e) {
            // Setup exceptions are only printed and onFailure is not called, so no 7013 is posted
            // for them.
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess( RKResponse_new response) {
        if (isPaiFaRecord) {
            CommandCenterPaiFa commandCenterList;
            // Gson returns null for null or empty JSON, and that null is posted. Malformed JSON
            // throws JsonSyntaxException out of onSuccess.
            commandCenterList = new Gson().fromJson(response.getJson(), CommandCenterPaiFa.class);
            EventBus.getDefault().post(new MessageEvent<>(7026, commandCenterList));
        } else {
            CommandCenter commandCenterList;
            // The decoding rules are the same as in the branch above: a null or empty body posts
            // null with 7012.
            commandCenterList = new Gson().fromJson(response.getJson(), CommandCenter.class);
            EventBus.getDefault().post(new MessageEvent<>(7012, commandCenterList));
        }


    }

    @Override
    public void onFailure(String msg) {
        EventBus.getDefault().post(new MessageEvent<>(7013));
    }
}
