/*
 * Requests station rankings for a type, rank type and area code, then regroups each station's row
 * into one list per indicator for a Handler. load sends the request with this object as the
 * StatusCallback. The response body arrives in onFailure, which parses RankEntity rows, passes
 * them through StationFilter and builds the map in buildRankMap before delivering it as what 6001.
 * onSuccess, which is also called when load throws, delivers 6002 with no payload. Both go through
 * handleMessage, so the handler code runs synchronously on the callback's thread.
 */
package com.rk.android.qingxu.ecological.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.rk.android.library.listener.StatusCallback;
import com.rk.android.qingxu.entity.ecological.JcParam;
import com.rk.android.qingxu.entity.ecological.RankCommon;
import com.rk.android.qingxu.entity.ecological.RankCommonComparator;
import com.rk.android.qingxu.entity.ecological.RankEntity;
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_String;
import com.rk.android.qingxu.util.UserPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankMapLoader implements StatusCallback {

    private Handler handler;
    private boolean showDialog;
    private Activity activity;
    private String type;
    private int rankType;
    /**
     * Both constructors overwrite this. The five-argument one sets a fixed default code, and the
     * six-argument one stores the caller's value as given, including null or empty.
     */
    private String areaCode = "";

    public RankMapLoader(Activity activity, boolean showDialog, Handler handler, String type, int rankType) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.handler = handler;
        this.type = type;
        this.rankType = rankType;
        this.areaCode = "140121";
    }

    public RankMapLoader(Activity activity, boolean showDialog, Handler handler, String type, int rankType, String areaCode) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.handler = handler;
        this.type = type;
        this.rankType = rankType;
        this.areaCode = areaCode;
    }

    /**
     * Sorts in place with RankCommonComparator. Null and empty lists are left alone, so every map
     * list can be passed in without a check.
     */
    private void sortList(List<RankCommon> rankCommons) {
        if (rankCommons == null || rankCommons.size() == 0) {
            return;
        }
        Collections.sort(rankCommons, new RankCommonComparator());
    }

    public void load() {
        try {
            RetrofitUtil_String retrofitUtil = new RetrofitUtil_String(activity, showDialog);
            // The user's mobile number is sent along with the area code, and the reply reaches
            // this object as a raw string.
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().create(RequestServiceAir.class).rankNewAll(type, rankType, UserPrefs.getMobile(),areaCode), this);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while building or sending the request is reported the same way as the
            // onSuccess path: what 6002 with no object.
            onSuccess(null);
        }
    }

    @Override
    public void onFailure(String result) {
        // The handler check comes before parsing, so with no handler the response is dropped
        // unparsed.
        if (handler == null) {
            return;
        }
        RankEntity[] objs = new Gson().fromJson(result, RankEntity[].class);
        List<RankEntity> rankList;
        // A null parse, which Gson gives for an empty body, or an empty array skips the station
        // filter and yields an empty list. That list still produces a map with every key present.
        if (objs != null && objs.length != 0) {
            rankList = new ArrayList<RankEntity>(Arrays.asList(objs));
            com.rk.android.qingxu.util.StationFilter.filterRankEntities(rankList);
        } else {
            rankList = new ArrayList<RankEntity>();
        }
        Message message = new Message();
        message.what = 6001;
        message.obj = buildRankMap(rankList);
        handler.handleMessage(message);
    }

    @Override
    public void onSuccess(String s) {
        if (handler == null) {
            return;
        }
        Message message = new Message();
        message.what = 6002;
        handler.handleMessage(message);
    }

    /**
     * Builds a map from indicator key to a sorted list holding one RankCommon per station. Every
     * key is created up front, so get never returns null in the loop and the receiver finds each
     * key even with no data. The a99054 key exists only for type "wg". For example, two rows where
     * one has an empty code give one entry under each of the nine fixed keys.
     */
    private Map<String, List<RankCommon>> buildRankMap(List<RankEntity> rankList) {
        Map<String, List<RankCommon>> rankMap = new HashMap<>();
        rankMap.put("aqi", new ArrayList<RankCommon>());
        rankMap.put("index", new ArrayList<RankCommon>());
        rankMap.put("goodDays", new ArrayList<RankCommon>());
        rankMap.put("a34004", new ArrayList<RankCommon>());
        rankMap.put("a34002", new ArrayList<RankCommon>());
        rankMap.put("a21026", new ArrayList<RankCommon>());
        rankMap.put("a21004", new ArrayList<RankCommon>());
        rankMap.put("a21005", new ArrayList<RankCommon>());
        rankMap.put("a05024", new ArrayList<RankCommon>());
        if ("wg".equals(type)) {
            rankMap.put("a99054", new ArrayList<RankCommon>());
        }
        if (rankList != null && rankList.size() > 0) {
            for (RankEntity entity : rankList) {
                if (entity == null ||  TextUtils.isEmpty(entity.getCode())) {
//                    跳过空数据的点位
                    continue;
                }

                // All entries repeat the station's descriptive fields and differ only in the
                // value, order, level, boolean flag and final text argument. Here those are the
                // AQI value, total_order, aqi_level, false and an empty string.
                rankMap.get("aqi").add(new RankCommon(entity.getCode(), entity.getName(), entity.getType(), entity.getOnLineState(), entity.getState(), entity.getAreaType(), entity.getAqi(), entity.getTotal_order(), entity.getAqi_level(), entity.getDataTime(), entity.getArea(), entity.getAddress(), false, entity.getPrimaryPollutant(),entity.getReductionRate(),entity.getImproveRate(),entity.getDeteriorationRate(),entity.getBelong(),entity.getIsControlPoint(),entity.getIsComparePoint(),entity.getLatitude(),entity.getLongitude(),""));

                // The index entry takes the total index with its own order, a fixed level 0, flag
                // true, and the total-index Tb value turned into text by string concatenation.
                rankMap.get("index").add(new RankCommon(entity.getCode(), entity.getName(), entity.getType(), entity.getOnLineState(), entity.getState(), entity.getAreaType(), entity.getTotalIndex(), entity.getTotalIndexOrder(), 0, entity.getDataTime(), entity.getArea(), entity.getAddress(), true, entity.getPrimaryPollutant(),entity.getReductionRate(),entity.getImproveRate(),entity.getDeteriorationRate(),entity.getBelong(),entity.getIsControlPoint(),entity.getIsComparePoint(),entity.getLatitude(),entity.getLongitude(),""+ entity.getTotalIndexTb()));

                // goodDays pairs the getYlts value with getTotalIndexOrder, the same order the
                // index list uses. It also gets level 0, flag true and getYltstb as given.
                rankMap.get("goodDays").add(new RankCommon(entity.getCode(), entity.getName(), entity.getType(), entity.getOnLineState(), entity.getState(), entity.getAreaType(), entity.getYlts(), entity.getTotalIndexOrder(), 0, entity.getDataTime(), entity.getArea(), entity.getAddress(), true, entity.getPrimaryPollutant(),entity.getReductionRate(),entity.getImproveRate(),entity.getDeteriorationRate(),entity.getBelong(),entity.getIsControlPoint(),entity.getIsComparePoint(),entity.getLatitude(),entity.getLongitude(),entity.getYltstb()));

                // The pollutant lists share one pattern: the value, its _order and _level getters,
                // a flag, and the matching Tb value as text. a34004 takes the pm25 getters, a21026
                // so2, a21004 no2, a05024 o3 and a34002 pm10.
                rankMap.get("a34004").add(new RankCommon(entity.getCode(), entity.getName(), entity.getType(), entity.getOnLineState(), entity.getState(), entity.getAreaType(), entity.getPm25(), entity.getPm25_order(), entity.getPm25_level(), entity.getDataTime(), entity.getArea(), entity.getAddress(), false, entity.getPrimaryPollutant(),entity.getReductionRate(),entity.getImproveRate(),entity.getDeteriorationRate(),entity.getBelong(),entity.getIsControlPoint(),entity.getIsComparePoint(),entity.getLatitude(),entity.getLongitude(),""+ entity.getPm25Tb()));

                rankMap.get("a21026").add(new RankCommon(entity.getCode(), entity.getName(), entity.getType(), entity.getOnLineState(), entity.getState(), entity.getAreaType(), entity.getSo2(), entity.getSo2_order(), entity.getSo2_level(), entity.getDataTime(), entity.getArea(), entity.getAddress(), false, entity.getPrimaryPollutant(),entity.getReductionRate(),entity.getImproveRate(),entity.getDeteriorationRate(),entity.getBelong(),entity.getIsControlPoint(),entity.getIsComparePoint(),entity.getLatitude(),entity.getLongitude(),""+ entity.getSo2Tb()));

                rankMap.get("a21004").add(new RankCommon(entity.getCode(), entity.getName(), entity.getType(), entity.getOnLineState(), entity.getState(), entity.getAreaType(), entity.getNo2(), entity.getNo2_order(), entity.getNo2_level(), entity.getDataTime(), entity.getArea(), entity.getAddress(), false, entity.getPrimaryPollutant(),entity.getReductionRate(),entity.getImproveRate(),entity.getDeteriorationRate(),entity.getBelong(),entity.getIsControlPoint(),entity.getIsComparePoint(),entity.getLatitude(),entity.getLongitude(),""+ entity.getNo2Tb()));

                // a21005 takes the co getters and is the only pollutant key given flag true.
                rankMap.get("a21005").add(new RankCommon(entity.getCode(), entity.getName(), entity.getType(), entity.getOnLineState(), entity.getState(), entity.getAreaType(), entity.getCo(), entity.getCo_order(), entity.getCo_level(), entity.getDataTime(), entity.getArea(), entity.getAddress(), true, entity.getPrimaryPollutant(),entity.getReductionRate(),entity.getImproveRate(),entity.getDeteriorationRate(),entity.getBelong(),entity.getIsControlPoint(),entity.getIsComparePoint(),entity.getLatitude(),entity.getLongitude(),""+ entity.getCoTb()));

                rankMap.get("a05024").add(new RankCommon(entity.getCode(), entity.getName(), entity.getType(), entity.getOnLineState(), entity.getState(), entity.getAreaType(), entity.getO3(), entity.getO3_order(), entity.getO3_level(), entity.getDataTime(), entity.getArea(), entity.getAddress(), false, entity.getPrimaryPollutant(),entity.getReductionRate(),entity.getImproveRate(),entity.getDeteriorationRate(),entity.getBelong(),entity.getIsControlPoint(),entity.getIsComparePoint(),entity.getLatitude(),entity.getLongitude(),""+ entity.getO3Tb()));

                rankMap.get("a34002").add(new RankCommon(entity.getCode(), entity.getName(), entity.getType(), entity.getOnLineState(), entity.getState(), entity.getAreaType(), entity.getPm10(), entity.getPm10_order(), entity.getPm10_level(), entity.getDataTime(), entity.getArea(), entity.getAddress(), false, entity.getPrimaryPollutant(),entity.getReductionRate(),entity.getImproveRate(),entity.getDeteriorationRate(),entity.getBelong(),entity.getIsControlPoint(),entity.getIsComparePoint(),entity.getLatitude(),entity.getLongitude(),""+ entity.getPm10Tb()));


                    if ("wg".equals(type)) {
                        // For "wg" rows the signal list is searched for a99054 signals with a
                        // non-empty value string. Each match adds its own entry with the signal's
                        // value, order and level and flag true. A station with two matches
                        // therefore appears twice, and one with none is absent.
                        if(entity.getSignalList().size()>0) {
                            for (JcParam param : entity.getSignalList()) {
                                if ("a99054".equals(param.getCode()) && !TextUtils.isEmpty(param.getValueSting())) {
                                    rankMap.get("a99054").add(new RankCommon(entity.getCode(), entity.getName(), entity.getType(), entity.getOnLineState(), entity.getState(), entity.getAreaType(), param.getValueSting(), param.getOrder(), param.getLevel(), entity.getDataTime(), entity.getArea(), entity.getAddress(), true, entity.getPrimaryPollutant(),entity.getReductionRate(),entity.getImproveRate(),entity.getDeteriorationRate(),entity.getBelong(),entity.getIsControlPoint(),entity.getIsComparePoint(),entity.getLatitude(),entity.getLongitude(),""));
                                }
                            }
                        }
                    }

            }
        }
        // Each list is sorted once all rows are in. Collections.sort is stable, so stations that
        // compare equal keep their response order.
        sortList(rankMap.get("aqi"));
        sortList(rankMap.get("index"));
        sortList(rankMap.get("goodDays"));
        sortList(rankMap.get("a34004"));
        sortList(rankMap.get("a34002"));
        sortList(rankMap.get("a21026"));
        sortList(rankMap.get("a21004"));
        sortList(rankMap.get("a21005"));
        sortList(rankMap.get("a05024"));

        if ("wg".equals(type)) {
            // a99054 is sorted only when its key exists, though sortList would also skip the null
            // it would get otherwise.
            sortList(rankMap.get("a99054"));
        }

        return rankMap;
    }
}
