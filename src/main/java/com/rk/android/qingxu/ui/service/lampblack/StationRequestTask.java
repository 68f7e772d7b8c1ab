/*
 * Requests one page of stations through RetrofitUtil_String with this object as the
 * StatusCallback, then reports to the given Handler by calling handleMessage directly. onFailure
 * delivers a ZhanDianDetail list under what 6001, and onSuccess sends what 6002 with no payload.
 * The constructor fixes activity, loading flag, handler, station type and paging, and
 * requestStations starts the call.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.rk.android.library.listener.StatusCallback;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_String;
import com.rk.android.qingxu.util.LoginHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StationRequestTask implements StatusCallback {
    private Activity activity;
    private boolean showLoading;
    private Handler handler;
    private int stationType;
    private int pageNo;
    private int pageSize;

    public StationRequestTask(Activity activity, boolean showLoading, Handler handler,  int stationType,int pageNo,int pageSize) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.handler = handler;
        this.stationType = stationType;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    /**
     * Expands the station type into a comma-separated list: type 2 gives "0,1,2", or "0,1,4,2"
     * when LoginHelper.hasExtendedStationAccess() is true; type 3 gives "3,6"; any other type,
     * such as 5, gives just "5".
     */
    private String getStationTypeParameter() {
        String param;
        switch (stationType) {
            case 2:
                if (LoginHelper.hasExtendedStationAccess()) {
                    param = "0,1,4," + stationType;
                } else {
                    param = "0,1," + stationType;
                }
                break;
            case 3:
                param = stationType + ",6";
                break;
            default:
                param = String.valueOf(stationType);
                break;
        }
        return param;
    }

    public void requestStations() {
        try {
            RetrofitUtil_String retrofitUtil = new RetrofitUtil_String(activity, showLoading);
            // Both branches pass the same arguments except the last: type 11 sends an empty string
            // and every other type sends the fixed string in the else branch.
            if(stationType == 11){
                retrofitUtil.sendRequest(RequestUtil.getInstance().requestRetrofitYY_().create(RequestService.class)
                        .getStations("","140121",String.valueOf(pageNo),getStationTypeParameter(),String.valueOf(pageSize),""), this);
            }else{
                retrofitUtil.sendRequest(RequestUtil.getInstance().requestRetrofitYY_().create(RequestService.class)
                        .getStations("","140121",String.valueOf(pageNo),getStationTypeParameter(),String.valueOf(pageSize),"YOUR_API_KEY"), this);
            }
        } catch (Exception e) {
            // A failure while building or sending the request goes to onSuccess(null), so the
            // handler receives 6002.
            e.printStackTrace();
            onSuccess(null);
        }
    }

    @Override
    public void onFailure(String s) {
        // A null handler drops the result; otherwise the string is parsed as a JSON array, and a
        // null or empty array becomes an empty list, so after a successful parse message.obj is
        // never null.
        if(handler == null) return;
        Gson gson = new Gson();
        ZhanDianDetail[] ds= gson.fromJson(s,ZhanDianDetail[].class);
        List<ZhanDianDetail> zdetails;
        if(ds == null || ds.length==0){
            zdetails = new ArrayList<>();
        }else{
            zdetails = new ArrayList<>(Arrays.asList(ds));
        }

        // stations loaded
        Message message = new Message();
        message.what = 6001;
        message.obj = zdetails;
        // Calling handleMessage directly runs it at once on the thread that invoked this callback,
        // instead of queuing it on the handler's looper.
        handler.handleMessage(message);
    }

    @Override
    public void onSuccess(String s) {
        if(handler == null) return;
        // loading stations failed
        Message message = new Message();
        message.what = 6002;
        handler.handleMessage(message);
    }
}
