/*
 * Retrieves the station list for the current user's mobile number from the air service and passes
 * it to a Handler. requestJyzList sends the call with this object as its ResponseCallback.
 * onSuccess parses the JSON into ZhanDianDetail objects, runs StationFilter.filterStations over
 * them and delivers the list as what 6001. onFailure delivers what 6002 with no payload.
 */
package com.rk.android.qingxu.request2;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.util.StationFilter;
import com.rk.android.qingxu.util.UserPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

public final class ZhanDianLoader implements ResponseCallback{

    private Activity activity;
    private Handler handler;
    private boolean showDialog;


    public ZhanDianLoader(Activity ac,Handler h) {
        activity = ac;
        showDialog = false;
        handler = h;
    }

    public void requestJyzList() {
        try {
            RequestServiceAir service = RequestUtil.getInstance().requestService()
                    .create(RequestServiceAir.class);
            // The query key is UserPrefs.getMobile(), not the user id that the grid loaders use.
            Call<String> call = service.jyzListByUser(UserPrefs.getMobile());
            RetrofitUtil<RKResponse_new> retrofitUtil = new RetrofitUtil<>(activity,showDialog);
            retrofitUtil.sendRequest(call,this,true);
        }
        catch (Exception ex) {
            // Exceptions during setup go to onFailure(null), so the handler still receives 6002.
            ThrowableExtension.printStackTrace(ex);
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new t) {
        if (handler == null) return;

        // json 转 ZhanDianDetail数组
        Gson gson = new Gson();
        ZhanDianDetail[] detailArray = gson.fromJson(t.getJson(), ZhanDianDetail[].class);

        List<ZhanDianDetail> zhanDianDetails;

        // The filter only runs on a non-empty parse. Null or zero-length results become an empty
        // list and skip filtering.
        if (detailArray != null && detailArray.length != 0) {
            // Arrays.asList alone is fixed-size, but the ArrayList copy is a list whose size may
            // change, which is what gets passed to filterStations.
            zhanDianDetails = new ArrayList<>(Arrays.asList(detailArray));
            StationFilter.filterStations(zhanDianDetails);
        } else{
            zhanDianDetails = new ArrayList<>();
        }

        Message msg = new Message();
        msg.what = 6001;
        // The list sent is the same instance passed to filterStations, so the handler receives it
        // in its post-filter state.
        msg.obj = zhanDianDetails;
        handler.handleMessage(msg);
    }

    @Override
    public void onFailure(String errorMsg) {
        if (handler == null) return;
        Message msg = new Message();
        msg.what = 6002;
        // handleMessage is called synchronously, so failure handling runs on the callback's
        // thread.
        handler.handleMessage(msg);
    }
}
