/*
 * Fetches a station's signal series for a time range and data type, then reshapes them before
 * sending: the two wind series are merged into one entry, values of codes a01001 and a01002 are
 * rounded, and the list is sorted with OrderNmComparator. The result goes out as 20003 and
 * failures as 20004, the same codes as StationTimeDataTask. Unlike that task it reads codes and
 * order through getSc(), uses requestRetrofitYY, and copies no flag into merged points.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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

public final class StationYYDataTask implements MessageCallback {

    private Activity mActivity;
    private boolean loading;
    private Handler handler;
    private String stationId;
    private String beginTime;
    private String endTime;
    private String dataType;

    /**
     * The constructor's beginDate, endDate and queryParam are stored as beginTime, endTime and
     * dataType and sent in that order.
     */
    public StationYYDataTask(Activity activity, Handler handler, String stationId, String beginDate, String endDate, String queryParam) {
        this.mActivity = activity;
        this.loading = false;
        this.handler = handler;
        this.stationId = stationId;
        this.beginTime = beginDate;
        this.endTime = endDate;
        this.dataType = queryParam;
    }

    public final void requestStationYYData() {
        try {
            new RetrofitUtil_String(mActivity, loading).sendRequest(RequestUtil.getInstance().requestRetrofitYY().create(RequestService.class).stationYYData(stationId, beginTime, endTime, dataType), this);
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            onMessage(null);
        }
    }

    @Override
    public void onError(String responseData) {
        // The body is logged under the same tag StationTimeDataTask uses, and before the handler
        // check.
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
        // Codes are read through getSc() here; if a code repeats, the last entry with it is the
        // one merged.
        for (int i = 0; i < list.size(); i++) {
            if ("a01007".equals(list.get(i).getSc().getCode())) {
                a01007Index = i;
            }
            if ("a01008".equals(list.get(i).getSc().getCode())) {
                a01008Index = i;
            }
        }
        if (a01007Index != -1 && a01008Index != -1) {
            // The merged entry keeps code a01007 and gets order number 11 for the sort at the end.
            ParamInfoYY paramInfo = new ParamInfoYY();
            paramInfo.getSc().setCode("a01007");
            paramInfo.getSc().setName("风速风向");
            paramInfo.getSc().setOrderNm(11);

            List<ParamInfoValueYY> list2 = new ArrayList<>();
            if (list.get(a01007Index).getDataList() != null && list.get(a01007Index).getDataList().size() > 0 && list.get(a01008Index).getDataList() != null && list.get(a01008Index).getDataList().size() > 0) {
                // Points are paired by position and stop at the end of the shorter series.
                for (int i = 0; i < list.get(a01007Index).getDataList().size() && i < list.get(a01008Index).getDataList().size(); i++) {
                    ParamInfoValueYY paramInfoValue = new ParamInfoValueYY();
                    // Speed fills signalValue and direction fills valueDesc, both read through
                    // getSignalValue; time and insert time come from the a01007 point.
                    paramInfoValue.setSignalValue(list.get(a01007Index).getDataList().get(i).getSignalValue()); //风速
                    paramInfoValue.setValueDesc(list.get(a01008Index).getDataList().get(i).getSignalValue()); //风向
                    paramInfoValue.setDataTime(list.get(a01007Index).getDataList().get(i).getDataTime());
                    paramInfoValue.setInsertTime(list.get(a01007Index).getDataList().get(i).getInsertTime());
                    list2.add(paramInfoValue);
                }
            }

            // Nothing changes unless at least one pair was built; then both originals go and the
            // merged entry is appended. With a01008 at 0 and a01007 at 3, index 3 is removed first
            // and index 0 after it, untouched by the shift.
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

        for (int i = 0; i < list.size(); i++) {
            // a01001 and a01002 values become whole numbers: "23.5" gives "24", "23.4" gives "23".
            // Values round to the nearest integer, so "-2.7" gives "-3". Entries with no data
            // list are skipped.
            if (list.get(i).getDataList() != null && ("a01001".equals(list.get(i).getSc().getCode()) || "a01002".equals(list.get(i).getSc().getCode()))) {
                // This loop runs after the merge, so the merged a01007 entry is never rounded;
                // empty or null values are left as they are.
                for (int j = 0; j < list.get(i).getDataList().size(); j++) {
                    String val = list.get(i).getDataList().get(j).getValue();
                    if (!TextUtils.isEmpty(val)) {
                        float f = Float.parseFloat(val);
                        list.get(i).getDataList().get(j).setValue(Math.round(f) + "");
                    }
                }
            }
        }


        // Sorting last moves the appended merged entry to its order-number place.
        if (list.size() > 0) {
            Collections.sort(list, new OrderNmComparator());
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
