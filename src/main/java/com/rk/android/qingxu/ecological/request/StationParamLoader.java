/*
 * Loads per-parameter station data for an area and time range and delivers it to a Handler, sorted
 * by signal order. load sends the request with this object as the StatusCallback. The response
 * body is parsed in onFailure, where the separate a01007 and a01008 parameters are merged into one
 * entry before sorting and delivering what 20003. onSuccess, which is also called when load
 * throws, delivers 20004 with no payload.
 */
package com.rk.android.qingxu.ecological.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.rk.android.library.listener.StatusCallback;
import com.rk.android.qingxu.entity.ecological.ParamInfo;
import com.rk.android.qingxu.entity.ecological.ParamInfoValue;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_String;
import com.rk.android.qingxu.ui.service.environment.entity.SignalOrderComparator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class StationParamLoader implements StatusCallback {
    private Activity activity;
    private boolean showDialog;
    private String type;
    private String areaCode;
    private String startTime;
    private String endTime;
    private String dataType;
    private Handler handler;

    public StationParamLoader(Activity activity, boolean showDialog, Handler handler, String type, String areaCode, String startTime, String endTime, String dataType) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.handler = handler;
        this.type = type;
        this.areaCode = areaCode;
        this.startTime = startTime;
        this.endTime = endTime;
        this.dataType = dataType;
    }

    public void load() {
        try {
            RetrofitUtil_String retrofitUtil = new RetrofitUtil_String(activity, showDialog);
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestRetrofitYY_().create(RequestService.class).stationsData(type, areaCode, startTime, endTime, dataType), this);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while building or sending the request ends up as what 20004, the same as
            // the onSuccess path.
            onSuccess(null);
        }
    }

    @Override
    public void onFailure(String result) {
        // With no handler the response is dropped before parsing.
        if (handler == null) {
            return;
        }
        ParamInfo[] objs = new Gson().fromJson(result, ParamInfo[].class);
        // A null or empty parse gives an empty mutable list. That list skips the merge and the
        // sort and is still delivered.
        List<ParamInfo> params = (objs == null || objs.length == 0) ? new ArrayList<>() : new ArrayList(Arrays.asList(objs));
        //合并风速、风向数据
        int windSpeed = -1;
        int windDirection = -1;
        // The scan keeps the last index of each code, so if a code appears twice, the later entry
        // is the one merged and removed.
        for (int i = 0; i < params.size(); i++) {
            if ("a01007".equals(params.get(i).getCode())) {
                windSpeed = i;
            }
            if ("a01008".equals(params.get(i).getCode())) {
                windDirection = i;
            }
        }
        // The merge runs only when both codes are present. The merged entry keeps the a01007 code
        // and takes the fixed signal order 11.
        if (windSpeed != -1 && windDirection != -1) {
            ParamInfo paramInfo = new ParamInfo();
            paramInfo.setCode("a01007");
            paramInfo.setName("风速风向");
            paramInfo.setSignalOrder(11);
            List<ParamInfo> paramInfoList = new ArrayList<>();
            if (params.get(windSpeed).getMoreAreaDataList() != null && params.get(windSpeed).getMoreAreaDataList().size() > 0 && params.get(windDirection).getMoreAreaDataList() != null && params.get(windDirection).getMoreAreaDataList().size() > 0) {
                for (int i = 0; i < params.get(windSpeed).getMoreAreaDataList().size(); i++) {
                    for (int j = 0; j < params.get(windDirection).getMoreAreaDataList().size(); j++) {
                        // Sub-entries are matched by equal code in a nested loop. Every
                        // speed/direction pair with the same code yields an item named and typed
                        // after the speed side, so duplicate codes give several items.
                        if (params.get(windSpeed).getMoreAreaDataList().get(i).getCode().equals(params.get(windDirection).getMoreAreaDataList().get(j).getCode())) {
                            ParamInfo item = new ParamInfo();
                            item.setCode(params.get(windSpeed).getMoreAreaDataList().get(i).getCode());
                            item.setName(params.get(windSpeed).getMoreAreaDataList().get(i).getName());
                            item.setType(params.get(windSpeed).getMoreAreaDataList().get(i).getType());
                            List<ParamInfoValue> paramInfoValueList = new ArrayList<>();
                            if (params.get(windSpeed).getMoreAreaDataList().get(i).getDataList() != null && params.get(windSpeed).getMoreAreaDataList().get(i).getDataList().size() > 0 && params.get(windDirection).getMoreAreaDataList().get(j).getDataList() != null && params.get(windDirection).getMoreAreaDataList().get(j).getDataList().size() > 0) {
                                // k indexes both data lists, so values pair by position and stop
                                // at the end of the shorter list.
                                // Each pair stores the a01008 value as valueDesc and takes its
                                // times from a01007.
                                for (int k = 0; k < params.get(windSpeed).getMoreAreaDataList().get(i).getDataList().size() && k < params.get(windDirection).getMoreAreaDataList().get(j).getDataList().size(); k++) {
                                    ParamInfoValue paramInfoValue = new ParamInfoValue();
                                    paramInfoValue.setSignalValue(params.get(windSpeed).getMoreAreaDataList().get(i).getDataList().get(k).getSignalValue());
                                    paramInfoValue.setValueDesc(params.get(windDirection).getMoreAreaDataList().get(j).getDataList().get(k).getSignalValue());
                                    paramInfoValue.setDataTime(params.get(windSpeed).getMoreAreaDataList().get(i).getDataList().get(k).getDataTime());
                                    paramInfoValue.setInsertTime(params.get(windSpeed).getMoreAreaDataList().get(i).getDataList().get(k).getInsertTime());
                                    paramInfoValueList.add(paramInfoValue);
                                }
                            }
                            // Items whose paired value list ends up empty are dropped.
                            if (paramInfoValueList.size() > 0) {
                                item.setDataList(paramInfoValueList);
                                paramInfoList.add(item);
                            }
                        }
                    }
                }
            }
            // If no sub-entry pair produced values, both original parameters stay in the list
            // unchanged and no merged entry is added.
            if (paramInfoList.size() > 0) {
                paramInfo.setMoreAreaDataList(paramInfoList);
                // 先删除下标较大的一项，避免下标偏移
                params.remove(Math.max(windSpeed, windDirection));
                // For example, with a01007 at 5 and a01008 at 2, index 5 is removed first and
                // index 2 still points at the other original. The merged entry then goes on the
                // end before sorting.
                params.remove(Math.min(windSpeed, windDirection));
                params.add(paramInfo);
            }
        }
        if (params.size() > 0) {
            // Sorting after the merge lets SignalOrderComparator place the appended entry among
            // the others instead of leaving it last.
            Collections.sort(params, new SignalOrderComparator());
        }
        Message message = new Message();
        message.what = 20003;
        message.obj = params;
        // what 20003 is sent for any parsed result, so the delivered list may be empty.
        handler.handleMessage(message);
    }

    @Override
    public void onSuccess(String result) {
        if (handler == null) {
            return;
        }
        Message message = new Message();
        message.what = 20004;
        handler.handleMessage(message);
    }
}
