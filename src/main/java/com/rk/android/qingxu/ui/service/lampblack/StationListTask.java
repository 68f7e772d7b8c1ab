/*
 * Builds the filter conditions for a station list: device areas fetched for a fixed area code,
 * pollutant names found in the station details passed in, fixed time choices and two sort orders.
 * load() sends the request with this object as the callback and routes setup errors to onSuccess.
 * onFailure assembles three or four Condition groups and sends them as message 20011. onSuccess
 * sends message 20012 with no payload.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.rk.android.library.listener.StatusCallback;
import com.rk.android.qingxu.entity.ecological.JcParam;
import com.rk.android.qingxu.entity.ecological.ParamInfo;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_String;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class StationListTask implements StatusCallback {

    private Activity activity;
    private boolean showLoading;
    private Handler handler;

    private int sortType;
    private int timeType;
    private List<DeviceArea> areas;
    /**
     * Supplied by the caller and may be null or empty; only its signal names are read, to build
     * the pollutant choices.
     */
    private List<ZhanDianDetailYY> details;

    /**
     * 排序
     */
    Comparator<ParamInfo> orderComparator = new Comparator<ParamInfo>() {

        @Override
        public int compare(ParamInfo em0, ParamInfo em1) {
            // Orders ParamInfo objects by ascending getOrderNm.
            return em0.getOrderNm() - em1.getOrderNm();
        }
    };

    public StationListTask(Activity activity, boolean showLoading, Handler handler, List<ZhanDianDetailYY> details, int timeType, int sortType) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.handler = handler;
        this.timeType = timeType;
        this.sortType = sortType;
        this.details = details;
    }

    public void load() {

        try {
            RetrofitUtil_String retrofitUtil = new RetrofitUtil_String(activity, showLoading);
            RequestService service = RequestUtil.getInstance().requestRetrofitYY().create(RequestService.class);
            retrofitUtil.sendRequest(service.getDeviceAreaList("140121"), this);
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

        Gson gson = new Gson();
        DeviceArea[] areaArr = gson.fromJson(responseData, DeviceArea[].class);
        // The parsed areas stay in the field after this call, including the "全部" entry added
        // below.
        areas = new ArrayList<>(Arrays.asList(areaArr));

        List<Condition> condations = new ArrayList<>();

        // "全部" goes first and has no children, so it takes the two-argument MapCondation form like
        // any childless area.
        areas.add(0, new DeviceArea("全部"));
        if (areas != null && areas.size() > 0) {
            List<MapCondation> areaCodes = new ArrayList<>();
            for (DeviceArea item : areas) {
                if (item.getChildren() != null && item.getChildren().size() > 0) {
                    // Each child code is followed by a comma, so children "a" and "b" give "a,b,".
                    String oss = "";
                    for (String child : item.getChildren()) {
                        oss += child + ",";
                    }
                    areaCodes.add(new MapCondation(item.getName(), oss, false));
                } else {
                    areaCodes.add(new MapCondation(item.getName(), false));
                }
            }
            // Group 1 is always added, because the list holds at least the "全部" entry.
            condations.add(new Condition(1, "城区", areaCodes));
        }

        List<MapCondation> pollutantCodes = new ArrayList<>();
        if (details != null && details.size() > 0) {
            List<String> ps = new ArrayList<>();
            for (ZhanDianDetailYY item : details) {
                // Each name is collected once, in the order first met across all details and their
                // signals.
                if (item != null && item.getSignalList() != null && item.getSignalList().size() > 0) {
                    for (JcParam ss : item.getSignalList()) {
                        if (!ps.contains(ss.getSc().getName())) {
                            ps.add(ss.getSc().getName());
                        }
                    }
                }
            }
            List<String> titleParams = sortPollutantNames(ps);
            if (titleParams != null) {
                for (String code : titleParams) {
                    // "油烟浓度" is skipped here because it is inserted at the head afterwards, so it
                    // appears exactly once and first, even when there are no details.
                    if (code == null || TextUtils.isEmpty(code) || "油烟浓度".equals(code)) {
                        continue;
                    }
                    pollutantCodes.add(new MapCondation(code, false));
                }
            }
        }
        pollutantCodes.add(0, new MapCondation("油烟浓度", false));
        condations.add(new Condition(2, "污染物", pollutantCodes));

        // 类型为 4 或 5 时不添加时间筛选条件
        if (timeType != 4 && timeType != 5) {
            List<MapCondation> timeList = new ArrayList<>();
            timeList.add(new MapCondation("小时", false));
            timeList.add(new MapCondation("日", false));
            timeList.add(new MapCondation("月", false));
            timeList.add(new MapCondation("年", false));
            condations.add(new Condition(3, "时间", timeList));
        }

        List<MapCondation> sortList = new ArrayList<>();
        sortList.add(new MapCondation("正序", false));
        sortList.add(new MapCondation("倒序", false));
        condations.add(new Condition(4, "排序方式", sortList));

        Message message = new Message();
        message.what = 20011;
        message.obj = condations;
        handler.handleMessage(message);
    }

    /**
     * Puts known names in the fixed order PM2.5, PM10, NO₂, CO, SO₂, O₃, O₃-8h, then any others in
     * their original order; for example [CO, X, PM2.5] becomes [PM2.5, CO, X]. Returns null for a
     * null or empty input, and removes the matched names from the list passed in.
     */
    private List<String> sortPollutantNames(List<String> ps) {
        List<String> titleParams = new ArrayList<>();

        if (ps == null || ps.size() <= 0) {
            return null;
        }

        if (ps.contains("PM2.5")) {
            titleParams.add("PM2.5");
            ps.remove("PM2.5");
        }
        if (ps.contains("PM10")) {
            titleParams.add("PM10");
            ps.remove("PM10");
        }
        if (ps.contains("NO₂")) {
            titleParams.add("NO₂");
            ps.remove("NO₂");
        }
        if (ps.contains("CO")) {
            titleParams.add("CO");
            ps.remove("CO");
        }
        if (ps.contains("SO₂")) {
            titleParams.add("SO₂");
            ps.remove("SO₂");
        }
        if (ps.contains("O₃")) {
            titleParams.add("O₃");
            ps.remove("O₃");
        }
        if (ps.contains("O₃-8h")) {
            titleParams.add("O₃-8h");
            ps.remove("O₃-8h");
        }
        if (ps.size() > 0) {
            titleParams.addAll(ps);
        }
        return titleParams;
    }

    @Override
    public void onSuccess(String responseData) {
        if (handler == null) {
            return;
        }

        Message message = new Message();
        message.what = 20012;
        handler.handleMessage(message);
    }

}
