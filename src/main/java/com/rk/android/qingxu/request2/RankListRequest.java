/*
 * Fetches a station ranking and turns it into one sorted list per pollutant metric for a Handler.
 * requestRankList sends rankType, rankPeriod and the stored mobile number through RetrofitUtil.
 * onSuccess parses RankEntity objects and runs StationFilter on a non-empty list. It then has
 * buildRankMap spread each station over ten keyed lists and sort each one, and sends the map as
 * what 6001. onFailure sends 6002 and is also reached when building the request throws. Both
 * callbacks call handleMessage directly and do nothing when the handler is null.
 */
package com.rk.android.qingxu.request2;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.qingxu.entity.ecological.JcParam;
import com.rk.android.qingxu.entity.ecological.RankCommon;
import com.rk.android.qingxu.entity.ecological.RankCommonComparator;
import com.rk.android.qingxu.entity.ecological.RankEntity;
import com.rk.android.qingxu.http.RequestServiceYc;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.util.StationFilter;
import com.rk.android.qingxu.util.UserPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 排名接口
 */
public final class RankListRequest implements ResponseCallback {

    private Activity activity;
    private Handler handler;
    private boolean showProgress;
    private String rankType;
    /**
     * Sent to rankYc together with rankType and the mobile number read from UserPrefs.
     */
    private int rankPeriod;

    public RankListRequest(Activity activity, Handler handler, String rankType, int rankPeriod) {
        this.activity = activity;
        // Progress display is always off for this request.
        this.showProgress = false;
        this.handler = handler;
        this.rankType = rankType;
        this.rankPeriod = rankPeriod;
    }

    public void requestRankList() {
        try {
            new RetrofitUtil(activity, showProgress).sendRequest(RequestUtil.getInstance().requestService().create(RequestServiceYc.class).rankYc(rankType, rankPeriod, UserPrefs.getMobile()), this, true);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new t) {
        if (handler == null) {
            return;
        }
        // Gson gives null for null or empty JSON, and that case and an empty array both lead to an
        // empty entity list.
        RankEntity[] array = new Gson().fromJson(t.getJson(), RankEntity[].class);
        List<RankEntity> entityList;
        if (array == null || array.length == 0) {
            entityList = new ArrayList<>();
        } else {
            entityList = new ArrayList<>(Arrays.asList(array));
            // The filter runs only on a non-empty list, and it gets the resizable ArrayList copy,
            // not the fixed-size Arrays.asList view.
            StationFilter.filterRankEntities(entityList);
        }

        Message msg = new Message();
        msg.what = 6001;
        // Even an empty entity list produces a map with all ten keys, each holding an empty list.
        msg.obj = buildRankMap(entityList);
        handler.handleMessage(msg);
    }

    @Override
    public void onFailure(String e) {
        if (handler == null) {
            return;
        }
        Message msg = new Message();
        msg.what = 6002;
        handler.handleMessage(msg);
    }

    /**
     * Creates the ten keyed lists, adds one RankCommon per valid entity to each of the first
     * eight, adds matching signal-list items to the last two, and then sorts every list. For
     * example, with three entities where one has a blank code, each of the eight fixed lists ends
     * with two entries.
     */
    private static Map<String, List<RankCommon>> buildRankMap(List<RankEntity> entityList) {
        Map<String, List<RankCommon>> map = new HashMap<>();
        map.put("aqi", new ArrayList<>());//AQI
        map.put("index", new ArrayList<>());//综合指数
        map.put("a34004", new ArrayList<>());//pm2.5
        map.put("a21026", new ArrayList<>());//so2
        map.put("a21004", new ArrayList<>());//no2
        map.put("a21005", new ArrayList<>());//co
        map.put("a05024", new ArrayList<>());//o3
        map.put("a34002", new ArrayList<>());//pm10
        // All ten keys are put in before any entity is read, so every map.get below and in the
        // receiver finds a list and never null.
        map.put("a34001", new ArrayList<>());
        map.put("n00001", new ArrayList<>());

        if (entityList.size() > 0) {
            for (RankEntity signal : entityList) {
                // An entity that is null or has an empty code is skipped completely, so it appears
                // in none of the ten lists.
                if (signal == null || TextUtils.isEmpty(signal.getCode())) {
                    continue;
                }
                //AQI
                map.get("aqi").add(new RankCommon(signal.getCode(), signal.getName(), signal.getType(), signal.getOnLineState(), signal.getState(), signal.getAreaType(), signal.getAqi(), signal.getTotal_order(), signal.getAqi_level(), signal.getDataTime(), signal.getArea(), signal.getAddress(), false, signal.getLatitude(), signal.getLongitude()));

                // The index entry, like the CO entry, passes true as the thirteenth constructor
                // argument, where every other entry passes false.
                map.get("index").add(new RankCommon(signal.getCode(), signal.getName(), signal.getType(), signal.getOnLineState(), signal.getState(), signal.getAreaType(), signal.getTotalIndex(), signal.getTotalIndexOrder(), signal.getAqi_level(), signal.getDataTime(), signal.getArea(), signal.getAddress(), true, signal.getLatitude(), signal.getLongitude()));

                //PM2.5
                map.get("a34004").add(new RankCommon(signal.getCode(), signal.getName(), signal.getType(), signal.getOnLineState(), signal.getState(), signal.getAreaType(), signal.getPm25(), signal.getPm25_order(), signal.getPm25_level(), signal.getDataTime(), signal.getArea(), signal.getAddress(), false, signal.getLatitude(), signal.getLongitude()));
                //SO2
                map.get("a21026").add(new RankCommon(signal.getCode(), signal.getName(), signal.getType(), signal.getOnLineState(), signal.getState(), signal.getAreaType(), signal.getSo2(), signal.getSo2_order(), signal.getSo2_level(), signal.getDataTime(), signal.getArea(), signal.getAddress(), false, signal.getLatitude(), signal.getLongitude()));
                //NO2
                map.get("a21004").add(new RankCommon(signal.getCode(), signal.getName(), signal.getType(), signal.getOnLineState(), signal.getState(), signal.getAreaType(), signal.getNo2(), signal.getNo2_order(), signal.getNo2_level(), signal.getDataTime(), signal.getArea(), signal.getAddress(), false, signal.getLatitude(), signal.getLongitude()));
                //CO
                map.get("a21005").add(new RankCommon(signal.getCode(), signal.getName(), signal.getType(), signal.getOnLineState(), signal.getState(), signal.getAreaType(), signal.getCo(), signal.getCo_order(), signal.getCo_level(), signal.getDataTime(), signal.getArea(), signal.getAddress(), true, signal.getLatitude(), signal.getLongitude()));
                //O3
                map.get("a05024").add(new RankCommon(signal.getCode(), signal.getName(), signal.getType(), signal.getOnLineState(), signal.getState(), signal.getAreaType(), signal.getO3(), signal.getO3_order(), signal.getO3_level(), signal.getDataTime(), signal.getArea(), signal.getAddress(), false, signal.getLatitude(), signal.getLongitude()));
                //PM10
                map.get("a34002").add(new RankCommon(signal.getCode(), signal.getName(), signal.getType(), signal.getOnLineState(), signal.getState(), signal.getAreaType(), signal.getPm10(), signal.getPm10_order(), signal.getPm10_level(), signal.getDataTime(), signal.getArea(), signal.getAddress(), false, signal.getLatitude(), signal.getLongitude()));

                // a34001 and n00001 are filled only from the nested signal list. An entity without
                // that code adds nothing, and one holding the code twice adds two entries, so
                // these lists can differ in length from the other eight.
                if (signal.getSignalList().size() > 0) {
                    for (JcParam entity : signal.getSignalList()) {
                        if ("a34001".equals(entity.getCode())) {
                            map.get("a34001").add(new RankCommon(signal.getCode(), signal.getName(), signal.getType(), signal.getOnLineState(), signal.getState(), signal.getAreaType(), entity.getValueSting(), entity.getOrder(), entity.getLevel(), signal.getDataTime(), signal.getArea(), signal.getAddress(), false, signal.getLatitude(), signal.getLongitude()));
                        }
                        if ("n00001".equals(entity.getCode())) {
                            map.get("n00001").add(new RankCommon(signal.getCode(), signal.getName(), signal.getType(), signal.getOnLineState(), signal.getState(), signal.getAreaType(), entity.getValueSting(), entity.getOrder(), entity.getLevel(), signal.getDataTime(), signal.getArea(), signal.getAddress(), false, signal.getLatitude(), signal.getLongitude()));
                        }
                    }
                }
            }
        }

        // Each list is sorted on its own with RankCommonComparator, so a position in one list says
        // nothing about a position in another.
        sortRankList(map.get("aqi"));
        sortRankList(map.get("index"));
        sortRankList(map.get("a34004"));
        sortRankList(map.get("a21026"));
        sortRankList(map.get("a21004"));
        sortRankList(map.get("a21005"));
        sortRankList(map.get("a05024"));
        sortRankList(map.get("a34002"));
        sortRankList(map.get("a34001"));
        sortRankList(map.get("n00001"));

        return map;
    }

    /**
     * 对排名list进行排序
     */
    private static void sortRankList(List<RankCommon> list) {
        // A null or empty list is left as it is, and no comparator is created.
        if (list == null || list.size() == 0) {
            return;
        }
        Collections.sort(list, new RankCommonComparator());
    }
}
