/*
 * Builds the filter menu for a list screen. requestDeviceAreas fetches the area list, and the body
 * handed to onError becomes a list of Condition groups, each holding MapCondation options, which
 * is sent to the handler as message 20011. The pollutant group comes from the signal names in the
 * details passed to the constructor, and queryType decides whether the time group appears. A
 * failed or throwing request ends in onMessage, which sends 20012 with no payload. Both callbacks
 * call handler.handleMessage directly, so the handler runs on the calling thread and not through
 * the message queue.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.rk.android.library.listener.MessageCallback;
import com.rk.android.qingxu.entity.ecological.JcParam;
import com.rk.android.qingxu.entity.ecological.ParamInfo;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_String;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public final class ConditionListTask implements MessageCallback {

    private Activity mActivity;
    private boolean loading;
    private Handler handler;
    private List<ZhanDianDetailYY> details;
    private int queryType;
    private int collectType;
    private List<DeviceArea> areas;

    public ConditionListTask(Activity activity, Handler handler, List<ZhanDianDetailYY> details, int queryType, int collectType) {
        this.mActivity = activity;
        this.loading = false;
        this.handler = handler;
        this.queryType = queryType;
        this.collectType = collectType;
        this.details = details;
    }

    public final void requestDeviceAreas() {
        try {
            // The request is sent with loading still false, as set in the constructor; if building
            // or sending it throws, the catch runs the failure path at once, so the handler still
            // gets 20012.
            new RetrofitUtil_String(mActivity, loading).sendRequest(RequestUtil.getInstance().requestRetrofitYY().create(RequestService.class).getDeviceAreaList("140121"), this);
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            onMessage(null);
        }
    }

    /**
     * Treats the response body as the result and produces conditions with ids 1, 2, optionally 3,
     * and 4, in that order; with a null handler nothing is parsed or sent.
     */
    @Override
    public void onError(String responseData) {
        if (handler == null) {
            return;
        }

        Gson gson = new Gson();
        DeviceArea[] array = gson.fromJson(responseData, DeviceArea[].class);
        areas = new ArrayList<>(Arrays.asList(array));

        List<Condition> conditions = new ArrayList<>();
        // The 全部 entry is inserted at index 0, so it always heads the area options of condition 1.
        areas.add(0, new DeviceArea("全部"));
        if (areas != null && areas.size() > 0) {
            List<MapCondation> list2 = new ArrayList<>();
            for (DeviceArea area : areas) {
                if (area.getChildren() != null && area.getChildren().size() > 0) {
                    // Children are joined with a trailing comma, so children ["x", "y"] give
                    // "x,y,"; an area with null or empty children gets an option carrying only its
                    // name.
                    String child = "";
                    for (String str : area.getChildren()) {
                        child += str + ",";
                    }

                    list2.add(new MapCondation(area.getName(), child, false));
                } else {
                    list2.add(new MapCondation(area.getName(), false));
                }
            }

            conditions.add(new Condition(1, "城区", list2));
        }

        //污染物
        List<MapCondation> list4 = new ArrayList<>();
        if (details != null && details.size() > 0) {
            // Distinct names are collected in first-seen order across every detail; a detail that
            // is null or has no signals adds nothing.
            List<String> names = new ArrayList<>();
            for (ZhanDianDetailYY detailYY : details) {
                if (detailYY != null && detailYY.getSignalList() != null && detailYY.getSignalList().size() > 0) {
                    for (JcParam param : detailYY.getSignalList()) {
                        if (!names.contains(param.getSc().getName())) {
                            names.add(param.getSc().getName());
                        }
                    }
                }
            }

            // Known pollutants are moved to the front in this fixed order and the rest follow in
            // first-seen order; for names [CO, X, PM10] the result is [PM10, CO, X].
            List<String> names2 = new ArrayList<>();
            if (names.size() > 0) {
                if (names.contains("PM2.5")) {
                    names2.add("PM2.5");
                    names.remove("PM2.5");
                }
                if (names.contains("PM10")) {
                    names2.add("PM10");
                    names.remove("PM10");
                }
                if (names.contains("NO\u2082")) {
                    names2.add("NO\u2082");
                    names.remove("NO\u2082");
                }
                if (names.contains("CO")) {
                    names2.add("CO");
                    names.remove("CO");
                }
                if (names.contains("SO\u2082")) {
                    names2.add("SO\u2082");
                    names.remove("SO\u2082");
                }
                if (names.contains("O\u2083")) {
                    names2.add("O\u2083");
                    names.remove("O\u2083");
                }
                if (names.contains("O\u2083-8h")) {
                    names2.add("O\u2083-8h");
                    names.remove("O\u2083-8h");
                }

                if (names.size() > 0) {
                    names2.addAll(names);
                }
            }

            for (String name : names2) {
                // Null or empty names are dropped, and 油烟浓度 is skipped here because it is inserted
                // at index 0 below, so it appears once and first even when no details were given.
                if (name != null && !TextUtils.isEmpty(name) && !"油烟浓度".equals(name)) {
                    list4.add(new MapCondation(name, false));
                }
            }
        }
        list4.add(0, new MapCondation("油烟浓度", false));
        conditions.add(new Condition(2, "污染物", list4));

        // The time group, condition 3, with hour, day, month and year options, is left out when
        // queryType is 4 or 5.
        if (queryType != 4 && queryType != 5) {
            //时间
            List<MapCondation> list5 = new ArrayList<>();
            list5.add(new MapCondation("小时", false));
            list5.add(new MapCondation("日", false));
            list5.add(new MapCondation("月", false));
            list5.add(new MapCondation("年", false));
            conditions.add(new Condition(3, "时间", list5));
        }

        //排序方式
        List<MapCondation> list6 = new ArrayList<>();
        list6.add(new MapCondation("正序", false));
        list6.add(new MapCondation("倒序", false));
        conditions.add(new Condition(4, "排序方式", list6));

        Message message = new Message();
        message.what = 20011;
        message.obj = conditions;
        handler.handleMessage(message);
    }

    /**
     * Compares ParamInfo by ascending getOrderNm; the task passed in is not kept by the
     * comparator.
     */
    Comparator<ParamInfo> comparator = new ParamOrderComparator(this);

    @Override
    public void onMessage(String responseData) {
        if (handler == null) {
            return;
        }

        Message message = new Message();
        message.what = 20012;
        handler.handleMessage(message);
    }

}
