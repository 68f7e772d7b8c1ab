/*
 * Queries monitoring data for stations by city, time range, station type and keyword, and reshapes
 * it for a Handler. onError parses its string argument as an array of ParamInfo. When both the
 * wind-speed code a01007 and the wind-direction code a01008 are present, it merges them into one
 * combined parameter. It then sorts with SignalOrderComparator and sends what 20003 with the list.
 * onMessage sends 20004 with no payload and is also called when building the request throws. Both
 * call handleMessage directly and do nothing when the handler is null.
 */
package com.rk.android.qingxu.request2;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.rk.android.library.listener.MessageCallback;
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

/**
 * 查询站点数据
 */
public final class StationsDataRequest implements MessageCallback {

    private Activity activity;
    private Handler handler;
    private boolean showProgress;
    private String cityCode;
    private String beginTime;
    private String endTime;
    private String stationType;
    private String keyword;

    public StationsDataRequest(Activity activity,Handler handler,String cityCode,String beginTime,String endTime,String stationType,String keyword) {
        this.activity = activity;
        // Progress display is always off for this request.
        this.showProgress = false;
        this.handler = handler;

        this.cityCode = cityCode;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.stationType = stationType;
        this.keyword = keyword;
    }

    public void requestStations(){
        try {
            // Uses the requestRetrofitYY_ client with RetrofitUtil_String and a MessageCallback,
            // unlike the requestService client and ResponseCallback used by most requests here.
            new RetrofitUtil_String(activity, showProgress).sendRequest(RequestUtil.getInstance().requestRetrofitYY_().create(RequestService.class)
                    .stationsData(cityCode,beginTime,endTime,stationType,keyword), this);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            onMessage(null);
        }
    }

    @Override
    public void onError(String s) {
        if (handler == null) {
            return;
        }

        // Null or empty JSON and an empty array all give an empty, resizable list, so 20003 is
        // still sent, with no entries.
        ParamInfo[] paramInfos = new Gson().fromJson(s, ParamInfo[].class);
        List<ParamInfo> paramInfoList;
        if (paramInfos == null || paramInfos.length == 0) {
            paramInfoList = new ArrayList<>();
        } else {
            paramInfoList = new ArrayList<>(Arrays.asList(paramInfos));
        }

        //风速风向合并：将风向编码 a01008 的值合入风速编码 a01007 对应区域的数据中
        //风速编码 和 风向编码 的 自身索引
        int windSpeedIndex = -1;
        int windDirectionIndex = -1;
        // If a code appears more than once, the last occurrence wins, because the loop keeps
        // overwriting the index.
        for (int i = 0; i < paramInfoList.size(); i++) {
            if ("a01007".equals(paramInfoList.get(i).getCode())) {
                windSpeedIndex = i;
            }
            if ("a01008".equals(paramInfoList.get(i).getCode())) {
                windDirectionIndex = i;
            }
        }

        // Merging happens only when both codes exist. Otherwise the parameters are sorted and sent
        // as they are.
        if (windSpeedIndex != -1 && windDirectionIndex != -1) {
            //风速风向合成，新建的风速风向的ParamInfo父节点（对应的是ParamInfo的实体）
            ParamInfo windParam = new ParamInfo();
            // The merged parameter reuses the wind-speed code and gets a fixed signal order of 11.
            windParam.setCode("a01007");
            windParam.setName("风速风向");
            windParam.setSignalOrder(11);

            //风速风向合成，多区域的child（对应的是ParamInfo的实体）,注意多参数的child实体类中的类型是 ParamInfoValue
            List<ParamInfo> wsSiteList = new ArrayList<>();
            // Both parents need non-empty area lists. If either is empty, wsSiteList stays empty
            // and the original two entries are kept.
            if (paramInfoList.get(windSpeedIndex).getMoreAreaDataList() != null && paramInfoList.get(windSpeedIndex).getMoreAreaDataList().size() > 0
                    && paramInfoList.get(windDirectionIndex).getMoreAreaDataList() != null && paramInfoList.get(windDirectionIndex).getMoreAreaDataList().size() > 0) {
                //区域列表，（child的child，类型是ParamInfo,注意多参数的child的child实体类中的类型是 ParamInfoValue
                for (int i = 0; i < paramInfoList.get(windSpeedIndex).getMoreAreaDataList().size(); i++) {
                    for (int j = 0; j < paramInfoList.get(windDirectionIndex).getMoreAreaDataList().size(); j++) {

                        //找到风速风向的区域相对应的行
                        if (paramInfoList.get(windSpeedIndex).getMoreAreaDataList().get(i).getCode().equals(paramInfoList.get(windDirectionIndex).getMoreAreaDataList().get(j).getCode())) {
                            //新建的并行的一个区域
                            ParamInfo area = new ParamInfo();
                            area.setCode(paramInfoList.get(windSpeedIndex).getMoreAreaDataList().get(i).getCode());
                            area.setName(paramInfoList.get(windSpeedIndex).getMoreAreaDataList().get(i).getName());
                            area.setType(paramInfoList.get(windSpeedIndex).getMoreAreaDataList().get(i).getType());

                            //风速风向数据合成
                            List<ParamInfoValue> valueList = new ArrayList<>();
                            if (paramInfoList.get(windSpeedIndex).getMoreAreaDataList().get(i).getDataList() != null && paramInfoList.get(windSpeedIndex).getMoreAreaDataList().get(i).getDataList().size() > 0
                                    && paramInfoList.get(windDirectionIndex).getMoreAreaDataList().get(j).getDataList() != null && paramInfoList.get(windDirectionIndex).getMoreAreaDataList().get(j).getDataList().size() > 0) {

                                //循环同一个位置的值
                                for (int k = 0; k < paramInfoList.get(windSpeedIndex).getMoreAreaDataList().get(i).getDataList().size() && k < paramInfoList.get(windDirectionIndex).getMoreAreaDataList().get(j).getDataList().size(); k++) {
                                    //新建的同区域的 一组 连同方向的 值
                                    ParamInfoValue value = new ParamInfoValue();
                                    // The speed reading becomes signalValue and the direction
                                    // reading goes into valueDesc. Both time fields are taken from
                                    // the speed side.
                                    value.setSignalValue(paramInfoList.get(windSpeedIndex).getMoreAreaDataList().get(i).getDataList().get(k).getSignalValue());
                                    value.setValueDesc(paramInfoList.get(windDirectionIndex).getMoreAreaDataList().get(j).getDataList().get(k).getSignalValue());
                                    value.setDataTime(paramInfoList.get(windSpeedIndex).getMoreAreaDataList().get(i).getDataList().get(k).getDataTime());
                                    value.setInsertTime(paramInfoList.get(windSpeedIndex).getMoreAreaDataList().get(i).getDataList().get(k).getInsertTime());
                                    valueList.add(value);
                                }
                            }
                            // An area with no paired value is left out of the merged parameter.
                            if (valueList.size() > 0) {
                                area.setDataList(valueList);
                                wsSiteList.add(area);
                            }
                        }
                    }
                }
            }
            // The two original parameters are replaced only when at least one area was merged.
            if (wsSiteList.size() > 0) {
                windParam.setMoreAreaDataList(wsSiteList);
                //先移除靠后的索引，避免前面的移除使后面的索引偏移
                paramInfoList.remove(Math.max(windSpeedIndex, windDirectionIndex));
                paramInfoList.remove(Math.min(windSpeedIndex, windDirectionIndex));
                // The merged parameter is appended at the end, and the sort below decides where it
                // finally sits.
                paramInfoList.add(windParam);
            }
        }

        if (paramInfoList.size() > 0) {
            Collections.sort(paramInfoList, new SignalOrderComparator());
        }

        Message msg = new Message();
        msg.what = 20003;
        msg.obj = paramInfoList;
        handler.handleMessage(msg);
    }

    @Override
    public void onMessage(String content) {
        if (handler == null) {
            return;
        }
        Message msg = new Message();
        msg.what = 20004;
        handler.handleMessage(msg);
    }

}
