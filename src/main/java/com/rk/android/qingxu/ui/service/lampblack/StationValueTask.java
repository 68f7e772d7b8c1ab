/*
 * Fetches time series for one station, period and pollutant code and prepares them for display
 * before handing them to the caller's Handler. onFailure parses the response into ParamInfoYY
 * entries, merges the a01007 and a01008 series into one entry and rounds the a01001 and a01002
 * values to whole numbers. It then sorts the list with OrderNmComparator and sends it as message
 * 20003. onSuccess sends 20004 with no payload, and load() routes request setup errors there.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.rk.android.library.listener.StatusCallback;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_String;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class StationValueTask implements StatusCallback {

    private Activity activity;
    private boolean showLoading;
    private Handler handler;

    private String stationCode;
    private String startTime;
    private String endTime;
    private String pollutantCode;

    public StationValueTask(Activity activity, boolean showLoading, Handler handler, String stationCode, String startTime, String endTime, String pollutantCode) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.handler = handler;

        this.stationCode = stationCode;
        this.startTime = startTime;
        this.endTime = endTime;
        this.pollutantCode = pollutantCode;
    }

    public void load() {

        try {
            RetrofitUtil_String retrofitUtil = new RetrofitUtil_String(activity, showLoading);
            RequestService service = RequestUtil.getInstance().requestRetrofitYY().create(RequestService.class);
            retrofitUtil.sendRequest(service.stationYYData(
                    stationCode,
                    startTime,
                    endTime,
                    pollutantCode
            ), this);
        } catch (Exception e) {
            e.printStackTrace();
            onSuccess(null);
        }
    }

    @Override
    public void onFailure(String responseData) {
        Log.e("GetStationTimeDataTask", "responseData:" + responseData);
        if (handler == null) {
            return;
        }

        Gson gson = new Gson();
        ParamInfoYY[] paramInfoYYS = gson.fromJson(responseData, ParamInfoYY[].class);

        List<ParamInfoYY> params = null;
        // A null or empty parse gives an empty list, which is still sent as message 20003.
        if (paramInfoYYS != null && paramInfoYYS.length != 0) {
            List<ParamInfoYY> paramInfos = new ArrayList<>(Arrays.asList(paramInfoYYS));

            params = paramInfos;

        } else {
            params = new ArrayList<>();
        }

        int windSpeedIndex = -1;
        int windDirectionIndex = -1;
        // If a code occurs more than once, the index of its last occurrence is kept.
        for (int i = 0; i < params.size(); i++) {
            if ("a01007".equals(params.get(i).getSc().getCode())) {
                windSpeedIndex = i;
            }
            if ("a01008".equals(params.get(i).getSc().getCode())) {
                windDirectionIndex = i;
            }
        }

        if (windSpeedIndex != -1 && windDirectionIndex != -1) {
            // The merged entry reuses code a01007 and gets orderNm 11 for the sort below.
            ParamInfoYY windInfo = new ParamInfoYY();
            windInfo.getSc().setCode("a01007");
            windInfo.getSc().setName("风速风向");
            windInfo.getSc().setOrderNm(11);

            List<ParamInfoValueYY> valueYYS = new ArrayList<>();
            if (params.get(windSpeedIndex).getDataList() != null && params.get(windSpeedIndex).getDataList().size() > 0
                    && params.get(windDirectionIndex).getDataList() != null && params.get(windDirectionIndex).getDataList().size() > 0) {
                // Values are paired by index and stop at the end of the shorter list. No flag is
                // copied here.
                for (int k = 0; k < params.get(windSpeedIndex).getDataList().size() && k < params.get(windDirectionIndex).getDataList().size(); k++) {
                    ParamInfoValueYY valueYY = new ParamInfoValueYY();
                    // Each merged value holds the a01007 reading as signalValue and the a01008
                    // reading in valueDesc; both time fields come from the a01007 side only.
                    // Example: 3 a01007 values and 2 a01008 values give 2 merged values.
                    valueYY.setSignalValue(params.get(windSpeedIndex).getDataList().get(k).getSignalValue());
                    valueYY.setValueDesc(params.get(windDirectionIndex).getDataList().get(k).getSignalValue());
                    valueYY.setDataTime(params.get(windSpeedIndex).getDataList().get(k).getDataTime());
                    valueYY.setInsertTime(params.get(windSpeedIndex).getDataList().get(k).getInsertTime());

                    valueYYS.add(valueYY);
                }
            }

            // The originals are replaced only when at least one pair was made; otherwise both
            // series stay and no merged entry is added.
            if (valueYYS.size() > 0) {
                windInfo.setDataList(valueYYS);

                // 先删除下标较大的一项，避免下标偏移
                params.remove(Math.max(windSpeedIndex, windDirectionIndex));
                params.remove(Math.min(windSpeedIndex, windDirectionIndex));
                // The merged entry is appended last; the sort below settles its final place.
                params.add(windInfo);
            }
        }

        // a01001、a01002 的数值四舍五入为整数
        for (int i = 0; i < params.size(); i++) {
            if (params.get(i).getDataList() != null && ("a01001".equals(params.get(i).getSc().getCode()) || "a01002".equals(params.get(i).getSc().getCode()))) {
                // Entries with no data list are skipped.
                for (int j = 0; j < params.get(i).getDataList().size(); j++) {
                    String value = params.get(i).getDataList().get(j).getValue();

                    if(!TextUtils.isEmpty(value)){
                        // Non-empty text must parse as a float; otherwise parseFloat throws
                        // NumberFormatException out of this method.
                        float originalValue = Float.parseFloat(value);

                        // Math.round rounds to the nearest integer: 12.5 gives 13, 12.4
                        // gives 12, and -2.7 gives -3.
                        String roundValue = "" + Math.round(originalValue);
                        // The rounded text replaces the stored value in place, so "12.6" becomes
                        // "13".
                        params.get(i).getDataList().get(j).setValue(roundValue);
                    }


                }

            }
        }

        if (params.size() > 0) {
            Collections.sort(params, new OrderNmComparator());
        }

        Message message = new Message();
        message.what = 20003;
        message.obj = params;
        // As in the other callbacks, handleMessage is called directly rather than queued.
        handler.handleMessage(message);
    }

    @Override
    public void onSuccess(String responseData) {
        if (handler == null) {
            return;
        }

        Message message = new Message();
        message.what = 20004;
        handler.handleMessage(message);
    }

}
