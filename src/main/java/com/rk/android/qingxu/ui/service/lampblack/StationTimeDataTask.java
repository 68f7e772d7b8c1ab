/*
 * Fetches per-signal time series for one station and date range, merges the two wind series into
 * one entry, and sorts the result with SignalOrderComparator before sending it as message 20003.
 * requestStationData goes through requestRetrofitYY_ and not requestRetrofitYY, and passes all
 * five constructor strings unchanged. Failures, and any exception while sending, end in onMessage
 * with 20004; StationYYDataTask sends the same two codes, so a handler cannot tell the two tasks
 * apart by what alone.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.rk.android.library.listener.MessageCallback;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_String;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class StationTimeDataTask implements MessageCallback {

    private Activity mActivity;
    private boolean loading;
    private Handler handler;
    private String stationId;
    private String beginDate;
    private String endDate;
    private String queryParam;
    private String queryType;

    public StationTimeDataTask(Activity activity, Handler handler, String stationId, String beginDate, String endDate, String queryParam, String queryType) {
        this.mActivity = activity;
        this.loading = false;
        this.handler = handler;
        this.stationId = stationId;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.queryParam = queryParam;
        this.queryType = queryType;
    }

    public final void requestStationData() {
        try {
            new RetrofitUtil_String(mActivity, loading).sendRequest(RequestUtil.getInstance().requestRetrofitYY_().create(RequestService.class).stationData(stationId, beginDate, endDate, queryParam, queryType), this);
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            onMessage(null);
        }
    }

    @Override
    public void onError(String responseData) {
        // The raw body is logged before the handler check, so it is written even when nothing will
        // be delivered.
        Log.e("GetStationTimeDataTask", "responseData:" + responseData);
        if (handler == null) {
            return;
        }

        Gson gson = new Gson();
        ParamInfoYY[] paramInfoYYS = gson.fromJson(responseData, ParamInfoYY[].class);
        List<ParamInfoYY> list;
        if (paramInfoYYS == null || paramInfoYYS.length == 0) {
            list = new ArrayList<>();
        } else {
            list = new ArrayList<>(Arrays.asList(paramInfoYYS));
        }

        //添加风速风向数据
        int a01007Index = -1;
        int a01008Index = -1;
        // Each scan keeps the last matching index, so if a code appears twice only its final entry
        // is merged.
        for (int i = 0; i < list.size(); i++) {
            if ("a01007".equals(list.get(i).getCode())) {
                a01007Index = i;
            }
            if ("a01008".equals(list.get(i).getCode())) {
                a01008Index = i;
            }
        }
        if (a01007Index != -1 && a01008Index != -1) {
            // The merged entry reuses code a01007 and takes signal order 11 for the sort at the
            // end.
            ParamInfoYY paramInfo = new ParamInfoYY();
            paramInfo.setCode("a01007");
            paramInfo.setName("风速风向");
            paramInfo.setSignalOrder(11);

            List<ParamInfoValueYY> list2 = new ArrayList<>();
            if (list.get(a01007Index).getDataList() != null && list.get(a01007Index).getDataList().size() > 0 && list.get(a01008Index).getDataList() != null && list.get(a01008Index).getDataList().size() > 0) {
                // Points are paired by position and stop at the end of the shorter series.
                for (int i = 0; i < list.get(a01007Index).getDataList().size() && i < list.get(a01008Index).getDataList().size(); i++) {
                    ParamInfoValueYY paramInfoValue = new ParamInfoValueYY();
                    // Speed from the a01007 series goes to signalValue and direction from a01008
                    // goes to valueDesc; time, insert time and flag come from the a01007 point
                    // only.
                    paramInfoValue.setSignalValue(list.get(a01007Index).getDataList().get(i).getSignalValue()); //风速
                    paramInfoValue.setValueDesc(list.get(a01008Index).getDataList().get(i).getSignalValue()); //风向
                    paramInfoValue.setDataTime(list.get(a01007Index).getDataList().get(i).getDataTime());
                    paramInfoValue.setInsertTime(list.get(a01007Index).getDataList().get(i).getInsertTime());
                    paramInfoValue.setFlag(list.get(a01007Index).getDataList().get(i).getFlag());
                    list2.add(paramInfoValue);
                }
            }

            // When either series is null or empty nothing is merged and both originals stay.
            // Otherwise both are removed: with a01007 at 2 and a01008 at 5, removing index 2
            // shifts the other to 4, so index 4 is removed; with a01008 at 1 its index is
            // unaffected.
            if (list2.size() > 0) {
                paramInfo.setDataList(list2);
                list.remove(a01007Index);
                // 先删除的元素之后的下标已前移一位
                if (a01008Index < a01007Index) {
                    list.remove(a01008Index);
                } else {
                    list.remove(a01008Index - 1);
                }
                list.add(paramInfo);
            }
        }

        // The merged entry was appended at the end, so this sort is what moves it into place.
        if (list.size() > 0) {
            Collections.sort(list, new SignalOrderComparator());
        }

        Message message = new Message();
        message.what = 20003;
        message.obj = list;
        handler.handleMessage(message);
    }

    @Override
    public void onMessage(String responseData) {
        if (handler == null) {
            return;
        }

        Message message = new Message();
        message.what = 20004;
        handler.handleMessage(message);
    }

}
