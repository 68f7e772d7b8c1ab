/*
 * Requests ranking data for an area, a rank type and a time, then hands the caller's Handler ten
 * sorted lists keyed by monitoring-item code. requestRankNew sends the call through RetrofitUtil
 * with this object as the callback; onSuccess or onFailure then turns the outcome into a Message.
 * On success the JSON becomes RankEntity objects, which StationFilter receives before buildRankMap
 * splits each station into per-item RankCommon entries and sorts each list. what 6001 carries the
 * map in obj; 6002 carries nothing. Unlike RankNewAllCallback, signal-list entries without a value
 * are skipped.
 */
package com.rk.android.qingxu.ecological.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.qingxu.entity.ecological.JcParam;
import com.rk.android.qingxu.entity.ecological.RankCommon;
import com.rk.android.qingxu.entity.ecological.RankCommonComparator;
import com.rk.android.qingxu.entity.ecological.RankEntity;
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.util.StationFilter;
import com.rk.android.qingxu.util.UserPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankNewCallback implements ResponseCallback {

    /**
     * 调用请求的Activity
     */
    private Activity activity;
    /**
     * 是否展示等待框
     */
    private boolean showDialog;
    /**
     * 结果回调
     */
    private Handler handler;
    /**
     * Sent as the first argument of rankNew.
     */
    private String area;
    /**
     * rankType goes to rankNew before rankTime, so their order in the call differs from their
     * order in the constructor.
     */
    private int rankTime, rankType;

    /**
     * 获取排名数据接口
     *
     * @param activity   调用请求的Activity
     * @param showDialog 是否展示等待框
     * @param handler    结果回调
     * @param area       区域
     * @param rankTime   排名时间
     * @param rankType   排名类型
     */
    public RankNewCallback(Activity activity, boolean showDialog, Handler handler, String area,
                           int rankTime, int rankType) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.handler = handler;
        this.area = area;
        this.rankTime = rankTime;
        this.rankType = rankType;
    }

    /**
     * Sorts in place with RankCommonComparator; a null or empty list is skipped.
     */
    private void sortRankLists(List<RankCommon> rankCommons) {
        if (rankCommons != null && rankCommons.size() != 0) {
            Collections.sort(rankCommons, new RankCommonComparator());
        }
    }

    /**
     * 获取排名数据
     */
    public void requestRankNew() {
        try {
            // Besides the constructor values, the request carries the mobile number from UserPrefs
            // and a fixed code; the reply returns to onSuccess or onFailure of this object.
            new RetrofitUtil<>(activity, showDialog).sendRequest(RequestUtil.getInstance().requestService().create(RequestServiceAir.class)
                            .rankNew(area, rankType, rankTime, UserPrefs.getMobile(), "140121"),
                    this, true);
        } catch (Exception e) {
            e.printStackTrace();
            // Errors while creating or sending the call are turned into the normal failure path,
            // so the handler still receives 6002.
            onFailure(null);
        }
    }

    private Map<String, List<RankCommon>> buildRankMap(List<RankEntity> rankEntities) {
        // The ten keys are put in first, so the returned map always has all of them, each with a
        // list that may be empty.
        Map<String, List<RankCommon>> rankCommonMap = new HashMap<>();
        rankCommonMap.put("aqi", new ArrayList<RankCommon>());
        rankCommonMap.put("index", new ArrayList<RankCommon>());
        rankCommonMap.put("a34004", new ArrayList<RankCommon>());
        rankCommonMap.put("a21026", new ArrayList<RankCommon>());
        rankCommonMap.put("a21004", new ArrayList<RankCommon>());
        rankCommonMap.put("a21005", new ArrayList<RankCommon>());
        rankCommonMap.put("a05024", new ArrayList<RankCommon>());
        rankCommonMap.put("a34002", new ArrayList<RankCommon>());
        rankCommonMap.put("a34001", new ArrayList<RankCommon>());
        rankCommonMap.put("n00001", new ArrayList<RankCommon>());
        // A null or empty input list skips the loop and returns the ten empty lists, sorted as a
        // no-op.
        if (rankEntities != null && rankEntities.size() > 0) {
            for (RankEntity rankEntity : rankEntities) {
                // Stations that are null or have an empty code are dropped. Every other station
                // adds one entry to each of the eight fixed lists. The "index" entry takes its
                // level from the AQI level, and only "index" and "a21005" pass true for the
                // boolean argument.
                if (rankEntity != null && !TextUtils.isEmpty(rankEntity.getCode())) {
                    //aqi
                    rankCommonMap.get("aqi").add(new RankCommon(rankEntity.getCode(), rankEntity.getName(),
                            rankEntity.getType(), rankEntity.getOnLineState(), rankEntity.getState(), rankEntity.getAreaType(),
                            rankEntity.getAqi(), rankEntity.getTotal_order(), rankEntity.getAqi_level(),
                            rankEntity.getDataTime(), rankEntity.getArea(), rankEntity.getAddress(), false,
                            rankEntity.getLatitude(), rankEntity.getLongitude()));
                    //综合指数
                    rankCommonMap.get("index").add(new RankCommon(rankEntity.getCode(), rankEntity.getName(),
                            rankEntity.getType(), rankEntity.getOnLineState(), rankEntity.getState(), rankEntity.getAreaType(),
                            rankEntity.getTotalIndex(), rankEntity.getTotalIndexOrder(), rankEntity.getAqi_level(),
                            rankEntity.getDataTime(), rankEntity.getArea(), rankEntity.getAddress(), true,
                            rankEntity.getLatitude(), rankEntity.getLongitude()));
                    //pm25
                    rankCommonMap.get("a34004").add(new RankCommon(rankEntity.getCode(), rankEntity.getName(),
                            rankEntity.getType(), rankEntity.getOnLineState(), rankEntity.getState(), rankEntity.getAreaType(),
                            rankEntity.getPm25(), rankEntity.getPm25_order(), rankEntity.getPm25_level(),
                            rankEntity.getDataTime(), rankEntity.getArea(), rankEntity.getAddress(), false,
                            rankEntity.getLatitude(), rankEntity.getLongitude()));
                    //so2
                    rankCommonMap.get("a21026").add(new RankCommon(rankEntity.getCode(), rankEntity.getName(),
                            rankEntity.getType(), rankEntity.getOnLineState(), rankEntity.getState(), rankEntity.getAreaType(),
                            rankEntity.getSo2(), rankEntity.getSo2_order(), rankEntity.getSo2_level(),
                            rankEntity.getDataTime(), rankEntity.getArea(), rankEntity.getAddress(), false,
                            rankEntity.getLatitude(), rankEntity.getLongitude()));
                    //no2
                    rankCommonMap.get("a21004").add(new RankCommon(rankEntity.getCode(), rankEntity.getName(),
                            rankEntity.getType(), rankEntity.getOnLineState(), rankEntity.getState(), rankEntity.getAreaType(),
                            rankEntity.getNo2(), rankEntity.getNo2_order(), rankEntity.getNo2_level(),
                            rankEntity.getDataTime(), rankEntity.getArea(), rankEntity.getAddress(), false,
                            rankEntity.getLatitude(), rankEntity.getLongitude()));
                    //co
                    rankCommonMap.get("a21005").add(new RankCommon(rankEntity.getCode(), rankEntity.getName(),
                            rankEntity.getType(), rankEntity.getOnLineState(), rankEntity.getState(), rankEntity.getAreaType(),
                            rankEntity.getCo(), rankEntity.getCo_order(), rankEntity.getCo_level(),
                            rankEntity.getDataTime(), rankEntity.getArea(), rankEntity.getAddress(), true,
                            rankEntity.getLatitude(), rankEntity.getLongitude()));
                    //o3
                    rankCommonMap.get("a05024").add(new RankCommon(rankEntity.getCode(), rankEntity.getName(),
                            rankEntity.getType(), rankEntity.getOnLineState(), rankEntity.getState(), rankEntity.getAreaType(),
                            rankEntity.getO3(), rankEntity.getO3_order(), rankEntity.getO3_level(),
                            rankEntity.getDataTime(), rankEntity.getArea(), rankEntity.getAddress(), false,
                            rankEntity.getLatitude(), rankEntity.getLongitude()));
                    //pm10
                    rankCommonMap.get("a34002").add(new RankCommon(rankEntity.getCode(), rankEntity.getName(),
                            rankEntity.getType(), rankEntity.getOnLineState(), rankEntity.getState(), rankEntity.getAreaType(),
                            rankEntity.getPm10(), rankEntity.getPm10_order(), rankEntity.getPm10_level(),
                            rankEntity.getDataTime(), rankEntity.getArea(), rankEntity.getAddress(), false,
                            rankEntity.getLatitude(), rankEntity.getLongitude()));
                    // The a34001 and n00001 lists come only from the station's signal list, so
                    // their sizes can differ from the eight fixed lists. Example: 4 stations where
                    // only 2 carry an a34001 signal with a value give an a34001 list of 2 entries.
                    if (rankEntity.getSignalList().size() > 0) {
                        for (JcParam jcParam : rankEntity.getSignalList()) {
                            // A JcParam with a matching code but an empty value string adds
                            // nothing, so stations without a reading for that item do not appear
                            // in its ranking at all.
                            if ("a34001".equals(jcParam.getCode()) && !TextUtils.isEmpty(jcParam.getValueSting())) {
                                rankCommonMap.get("a34001")
                                        .add(new RankCommon(rankEntity.getCode(), rankEntity.getName(),
                                                rankEntity.getType(), rankEntity.getOnLineState(), rankEntity.getState(), rankEntity.getAreaType(),
                                                jcParam.getValueSting(), jcParam.getOrder(), jcParam.getLevel(),
                                                rankEntity.getDataTime(), rankEntity.getArea(), rankEntity.getAddress(), false,
                                                rankEntity.getLatitude(), rankEntity.getLongitude()));
                            }
                            // Same rule for n00001; since each JcParam has one code, at most one
                            // of these two ifs can match it.
                            if ("n00001".equals(jcParam.getCode()) && !TextUtils.isEmpty(jcParam.getValueSting())) {
                                rankCommonMap.get("n00001")
                                        .add(new RankCommon(rankEntity.getCode(), rankEntity.getName(),
                                                rankEntity.getType(), rankEntity.getOnLineState(), rankEntity.getState(), rankEntity.getAreaType(),
                                                jcParam.getValueSting(), jcParam.getOrder(), jcParam.getLevel(),
                                                rankEntity.getDataTime(), rankEntity.getArea(), rankEntity.getAddress(), false,
                                                rankEntity.getLatitude(), rankEntity.getLongitude()));
                            }
                        }
                    }
                }
            }
        }
        // Each list is sorted on its own after all entries are in; Collections.sort is stable, so
        // ties keep their order from the response.
        sortRankLists(rankCommonMap.get("aqi"));
        sortRankLists(rankCommonMap.get("index"));
        sortRankLists(rankCommonMap.get("a34004"));
        sortRankLists(rankCommonMap.get("a21026"));
        sortRankLists(rankCommonMap.get("a21004"));
        sortRankLists(rankCommonMap.get("a21005"));
        sortRankLists(rankCommonMap.get("a05024"));
        sortRankLists(rankCommonMap.get("a34002"));
        sortRankLists(rankCommonMap.get("a34001"));
        sortRankLists(rankCommonMap.get("n00001"));
        return rankCommonMap;
    }

    @Override
    public void onSuccess(RKResponse_new response_new) {
        // With no handler the JSON is not even parsed.
        if (handler == null) {
            return;
        }
        // Gson yields null for a null or empty body, and that is treated like an empty array.
        RankEntity[] rankEntities = new Gson().fromJson(response_new.getJson(), RankEntity[].class);
        List<RankEntity> rankEntityList;
        if (rankEntities == null || rankEntities.length == 0) {
            rankEntityList = new ArrayList<>();
        } else {
            // The copy is needed because Arrays.asList is fixed-size; StationFilter receives the
            // resizable list, and only that list feeds buildRankMap.
            rankEntityList = new ArrayList<>(Arrays.asList(rankEntities));
            StationFilter.filterRankEntities(rankEntityList);
        }
        Message message = new Message();
        message.what = 6001;
        // Even with no stations, the result is 6001 with a map of ten empty lists, not a failure.
        message.obj = buildRankMap(rankEntityList);
        handler.handleMessage(message);
    }

    @Override
    public void onFailure(String msg) {
        if (handler == null) {
            return;
        }
        Message message = new Message();
        // No payload and msg is not forwarded; handleMessage is invoked directly, not queued.
        message.what = 6002;
        handler.handleMessage(message);
    }
}
