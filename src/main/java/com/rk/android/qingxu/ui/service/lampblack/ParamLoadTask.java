/*
 * Loads the stations for a fixed area code and the current user, then regroups their readings by
 * parameter code for the caller's Handler. load() sends the request with this object as the
 * callback. onFailure parses the response into ZhanDianNewDetailYY records, flattens them with
 * groupByPollutant and sends the map as message 20020. onSuccess sends message 20021 with no
 * payload, and the same path is taken when request setup throws or the response parses to null.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.rk.android.library.listener.StatusCallback;
import com.rk.android.qingxu.entity.ecological.JcParam;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_String;
import com.rk.android.qingxu.util.UserPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParamLoadTask implements StatusCallback {

    private Activity activity;
    private boolean showLoading;
    private Handler handler;

    public ParamLoadTask(Activity activity, boolean showLoading, Handler handler) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.handler = handler;
    }

    public void load() {

        try {
            RetrofitUtil_String retrofitUtil = new RetrofitUtil_String(activity, showLoading);
            RequestService service = RequestUtil.getInstance().requestRetrofitYY().create(RequestService.class);
            // "140121" and "1" are fixed arguments; only the user id comes from UserPrefs.
            retrofitUtil.sendRequest(service.getMapStationsYY("140121", "1", UserPrefs.getUserId()), this);
        } catch (Exception e) {
            e.printStackTrace();
            onSuccess(null);
        }
    }

    @Override
    public void onFailure(String responseData) {
        if (handler == null) {
            return;
        }
        Log.e("GetMapPointInfoTask", "responseData:" + responseData);

        Gson gson = new Gson();
        ZhanDianNewDetailYY[] details = gson.fromJson(responseData, ZhanDianNewDetailYY[].class);
        // A null array, as an empty body gives, is reported through onSuccess, so the handler
        // receives 20021 instead of an empty map.
        if (details == null) {
            onSuccess("");
            return;
        }

        List<ZhanDianNewDetailYY> detailList = new ArrayList<>(Arrays.asList(details));

        Map<String, List<JcParam>> siplify = groupByPollutant(detailList);

        Message message = new Message();
        message.what = 20020;
        message.obj = siplify;
        handler.handleMessage(message);
    }

    /**
     * Builds a map from parameter code to every JcParam filed under that code, in the order they
     * are met. Each data item yields one synthetic "净化率" entry holding its getPurificationRate
     * value and data time, plus its own signals filed under getSc().getCode(). Example: two data
     * items, each with signals coded A and B, give three keys, each with a list of two entries.
     */
    private Map<String, List<JcParam>> groupByPollutant(List<ZhanDianNewDetailYY> detailList) {
        Map<String, List<JcParam>> siplify = new HashMap<>();

        for (int i = 0; i < detailList.size(); i++) {
            List<ZhanDianDetailYY> dataList = detailList.get(i).getDataList();
            for (int j = 0; j < dataList.size(); j++) {

                List<JcParam> signalList = dataList.get(j).getSignalList();

                // Items with no signals are skipped entirely, so they add no "净化率" entry either.
                if (signalList == null || signalList.size() <= 0) {
                    continue;
                }

                JcParam chroma = new JcParam();

                JcParamYY sc_ = new JcParamYY();
                sc_.setName("净化率");
                sc_.setCode("净化率");
                chroma.setSc(sc_);
                chroma.setCode("净化率");
                // Each entry keeps a reference to its source data item; the signals below get the
                // same link.
                chroma.setDetailYY(dataList.get(j));
                chroma.setTime(dataList.get(j).getDataTime());
                chroma.setValue(dataList.get(j).getPurificationRate());

                if (siplify.containsKey("净化率")) {
                    siplify.get("净化率").add(chroma);
                } else {
                    List<JcParam> childrenParams = new ArrayList<>();
                    childrenParams.add(chroma);
                    siplify.put("净化率", childrenParams);
                }

                for (int k = 0; k < signalList.size(); k++) {
                    // The signal objects from the parsed response are changed in place and stored
                    // in the map as they are.
                    signalList.get(k).setDetailYY(dataList.get(j));
                    if (siplify.containsKey(signalList.get(k).getSc().getCode())) {
                        siplify.get(signalList.get(k).getSc().getCode()).add(signalList.get(k));
                    } else {
                        List<JcParam> childrenParams = new ArrayList<>();
                        childrenParams.add(signalList.get(k));
                        siplify.put(signalList.get(k).getSc().getCode(), childrenParams);
                    }

                }
            }
        }
        return siplify;
    }


    @Override
    public void onSuccess(String responseData) {
        if (handler == null) {
            return;
        }

        Message message = new Message();
        message.what = 20021;
        handler.handleMessage(message);
    }

}
