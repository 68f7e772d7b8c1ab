/*
 * Fetches map station data for the current user and regroups every signal reading by its signal
 * code for the handler. requestMapStations sends the request; the body handed to onError is parsed
 * into ZhanDianNewDetailYY entries, flattened by buildParamMap into a map from code to readings,
 * and sent as message 20020. A null parse result, a failed request or an exception while sending
 * leads to onMessage, which sends 20021 with no payload.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.rk.android.library.listener.MessageCallback;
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

public final class GetMapPointInfoTask implements MessageCallback {

    private Activity activity;
    private boolean loading;
    private Handler handler;

    public GetMapPointInfoTask(Activity activity, Handler handler) {
        this.activity = activity;
        this.loading = false;
        this.handler = handler;
    }

    public final void requestMapStations() {
        try {
            // The user id is read from UserPrefs each time this runs, so every request carries the
            // id current at that moment.
            new RetrofitUtil_String(activity, loading).sendRequest(RequestUtil.getInstance().requestRetrofitYY().create(RequestService.class).getMapStationsYY("140121", "1", UserPrefs.getUserId()), this);
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            onMessage(null);
        }
    }

    @Override
    public void onError(String responseData) {
        if (handler == null) {
            return;
        }

        Log.e("GetMapPointInfoTask", "responseData:" + responseData);

        Gson gson = new Gson();
        ZhanDianNewDetailYY[] zhanDianDetails = gson.fromJson(responseData, ZhanDianNewDetailYY[].class);

        // Gson returns null for an empty body, which is routed to the failure message instead of
        // producing an empty map.
        if (zhanDianDetails == null) {
            onMessage("");
            return;
        }

        List<ZhanDianNewDetailYY> list = new ArrayList<>(Arrays.asList(zhanDianDetails));
        Map<String, List<JcParam>> data = buildParamMap(list);

        Message message = new Message();
        message.what = 20020;
        message.obj = data;
        handler.handleMessage(message);
    }

    /**
     * 构建指定格式的 Map
     */
    private static Map<String, List<JcParam>> buildParamMap(List<ZhanDianNewDetailYY> list) {
        // Walks every detail of every station; a detail with a null or empty signal list adds
        // nothing, not even a 净化率 reading. Readings keep the order they are met, so two details
        // each holding codes A and B give {净化率:[r1,r2], A:[a1,a2], B:[b1,b2]}; HashMap leaves key
        // order unspecified.
        Map<String, List<JcParam>> data = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            List<ZhanDianDetailYY> zhanDianDetailList = list.get(i).getDataList();
            for (int j = 0; j < zhanDianDetailList.size(); j++) {
                List<JcParam> list1 = zhanDianDetailList.get(j).getSignalList();
                if (list1 != null && list1.size() > 0) {
                    //添加净化率
                    JcParam purificationRateJcParam = new JcParam();
                    JcParamYY purificationRateCodeBean = new JcParamYY();
                    purificationRateCodeBean.setName("净化率");
                    purificationRateCodeBean.setCode("净化率");
                    purificationRateJcParam.setSc(purificationRateCodeBean);
                    purificationRateJcParam.setCode("净化率");
                    purificationRateJcParam.setDetailYY(zhanDianDetailList.get(j));
                    purificationRateJcParam.setTime(zhanDianDetailList.get(j).getDataTime());
                    purificationRateJcParam.setValue(zhanDianDetailList.get(j).getPurificationRate());
                    if (data.containsKey("净化率")) {
                        data.get("净化率").add(purificationRateJcParam);
                    } else {
                        List<JcParam> purificationRateList = new ArrayList<>();
                        purificationRateList.add(purificationRateJcParam);
                        data.put("净化率", purificationRateList);
                    }

                    for (int k = 0; k < list1.size(); k++) {
                        // Each parsed reading gets a back-reference to its detail before grouping,
                        // so station fields can be reached from any reading in the map.
                        list1.get(k).setDetailYY(zhanDianDetailList.get(j));
                        if (data.containsKey(list1.get(k).getSc().getCode())) {
                            data.get(list1.get(k).getSc().getCode()).add(list1.get(k));
                        } else {
                            List<JcParam> list3 = new ArrayList<>();
                            list3.add(list1.get(k));
                            data.put(list1.get(k).getSc().getCode(), list3);
                        }
                    }
                }
            }
        }
        return data;
    }

    @Override
    public void onMessage(String responseData) {
        if (handler == null) {
            return;
        }

        Message message = new Message();
        message.what = 20021;
        handler.handleMessage(message);
    }

}
