/*
 * Loads a station ranking from the server and regroups it into one sorted list per indicator for a
 * Handler. loadRank sends the rank type, count, stored mobile number and an area code through
 * RetrofitUtil, with this object as callback. onSuccess parses the RankEntity array and lets
 * StationFilter drop entries. buildRankMap then turns each remaining station into RankCommon rows
 * under twelve keys and sorts every list with RankCommonComparator. The map goes out as message
 * 6001. Failures, including exceptions while sending, arrive as message 6002 with no payload.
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

public class RankRequest implements ResponseCallback {

    private Activity activity;//请求的Activity
    private boolean showProgress;
    private Handler handler;
    /**
     * Passed unchanged as the first argument of rankNewGss.
     */
    private String rankType;//排名类型
    /**
     * Passed unchanged as the second argument of rankNewGss; no range check is made here.
     */
    private int count;//排名数量
    /**
     * The empty initializer never survives, since both constructors assign areaCode.
     */
    private String areaCode="";//行政区域编码

    /**
     * Five-argument form for callers that do not choose an area: the fixed area code assigned
     * below is used.
     */
    public RankRequest(Activity act, boolean show_progress, Handler handler, String rankType, int count) {
        activity = act;
        showProgress = show_progress;
        this.handler = handler;
        this.rankType = rankType;
        this.count = count;
        this.areaCode = "140121";
    }

    /**
     * Same as the other constructor except that the area code comes from the caller and is sent as
     * given.
     */
    public RankRequest(Activity act, boolean show_progress, Handler handler, String rankType, int count, String areaCode) {
        activity = act;
        showProgress = show_progress;
        this.handler = handler;
        this.rankType = rankType;
        this.count = count;
        this.areaCode = areaCode;
    }

    //排名数据按排名排序
    private void sortRankList(List<RankCommon> sortList) {
        // Sorts in place, so the lists already stored in the map are reordered and no new list is
        // made.
        if (sortList != null && sortList.size() != 0)
            Collections.sort(sortList, new RankCommonComparator());
    }

    /**
     * The request is sent with this object as callback, so the result arrives through onSuccess
     * or onFailure. Any exception while building or sending the call is turned into onFailure, so the
     * handler still receives 6002 instead of nothing.
     */
    public void loadRank() {
        try {
            RetrofitUtil<RankEntity[]> call = new RetrofitUtil<>(activity, showProgress);
            // UserPrefs.getMobile() is read each time loadRank runs, so a change to the stored
            // value affects the next request without rebuilding this object.
            call.sendRequest(RequestUtil.getInstance().requestService().create(RequestServiceAir.class)
                    .rankNewGss(rankType, count, UserPrefs.getMobile(), areaCode), this, true);
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new response) {
        if (handler == null) return;

        // Gson yields null for a null or empty body. With the check below, that case and an empty
        // array both leave rankList empty, and buildRankMap still returns all twelve keys with
        // empty lists.
        RankEntity[] rankArray = new Gson().fromJson(response.getJson(), RankEntity[].class);
        List<RankEntity> rankList = new ArrayList<>();
        if (rankArray != null && rankArray.length != 0) {
            // Copied into an ArrayList because Arrays.asList is fixed-size and would throw
            // UnsupportedOperationException if filterRankEntities removes entries.
            rankList = new ArrayList<>(Arrays.asList(rankArray));
            // Filtering runs before buildRankMap, so stations removed here appear in none of the
            // twelve lists.
            StationFilter.filterRankEntities(rankList);
        }

        Message message = new Message();
        message.what = 6001;
        message.obj = buildRankMap(rankList);
        // Called directly rather than via sendMessage, so the receiver runs synchronously on the
        // thread that invoked onSuccess.
        handler.handleMessage(message);
    }

    private Map<String, List<RankCommon>> buildRankMap(List<RankEntity> rankList) {
        // HashMap keeps no insertion order, so receivers must look lists up by key.
        Map<String, List<RankCommon>> mapList = new HashMap<>();
        // Every key is created up front. mapList.get(key) in the loop and in callers therefore
        // never returns null, even when no station supplies that indicator.
        mapList.put("aqi", new ArrayList<RankCommon>());
        mapList.put("index", new ArrayList<RankCommon>());
        mapList.put("a34004", new ArrayList<RankCommon>());
        mapList.put("a21026", new ArrayList<RankCommon>());
        mapList.put("a21004", new ArrayList<RankCommon>());
        mapList.put("a21005", new ArrayList<RankCommon>());
        mapList.put("a05024", new ArrayList<RankCommon>());
        mapList.put("a34002", new ArrayList<RankCommon>());
        mapList.put("a34001", new ArrayList<RankCommon>());
        mapList.put("n00001", new ArrayList<RankCommon>());
        mapList.put("a21001", new ArrayList<RankCommon>());
        mapList.put("a99054", new ArrayList<RankCommon>());

        // A null or empty list skips the loop, leaving every key mapped to an empty list.
        if (rankList != null && rankList.size() > 0) {
            for (RankEntity rank : rankList) {
                // A null entry or one without a code is skipped for all twelve lists, not just
                // some of them.
                if (rank == null || TextUtils.isEmpty(rank.getCode())) continue;

                // Each of the eight blocks from here to the signal loop adds exactly one row per
                // station, so these eight lists end up the same length. The blocks differ only in
                // the value, order and level getters and in the boolean argument.
                mapList.get("aqi").add(new RankCommon(rank.getCode(),
                        rank.getName(), rank.getType(), rank.getOnLineState(), rank.getState(),
                        rank.getAreaType(), rank.getAqi(), rank.getTotal_order(),
                        rank.getAqi_level(), rank.getDataTime(),
                        rank.getArea(), rank.getAddress(), false, rank.getPrimaryPollutant(),
                        rank.getReductionRate(), rank.getImproveRate(), rank.getDeteriorationRate(),
                        rank.getBelong(), rank.getIsControlPoint(), rank.getIsComparePoint(),
                        rank.getLatitude(), rank.getLongitude(), ""));

                // For this list the level argument is fixed at 0 and the boolean is true. The
                // boolean is also true for the a21005 list and false for the other lists built
                // from fixed fields.
                mapList.get("index").add(new RankCommon(rank.getCode(),
                        rank.getName(), rank.getType(), rank.getOnLineState(), rank.getState(),
                        rank.getAreaType(), rank.getTotalIndex()
                        , rank.getTotalIndexOrder(), 0,
                        rank.getDataTime(), rank.getArea(), rank.getAddress(), true, rank.getPrimaryPollutant(),
                        rank.getReductionRate(), rank.getImproveRate(), rank.getDeteriorationRate(),
                        rank.getBelong(), rank.getIsControlPoint(), rank.getIsComparePoint(),
                        rank.getLatitude(), rank.getLongitude(), ""));

                // The key-to-getter pairing in these six blocks is a34004 with pm25, a21026 with
                // so2, a21004 with no2, a21005 with co, a05024 with o3 and a34002 with pm10.
                // Renaming a key means keeping its getters in step.
                mapList.get("a34004").add(new RankCommon(rank.getCode(),
                        rank.getName(), rank.getType(), rank.getOnLineState(), rank.getState(),
                        rank.getAreaType(), rank.getPm25(), rank.getPm25_order(),
                        rank.getPm25_level(), rank.getDataTime(),
                        rank.getArea(), rank.getAddress(), false, rank.getPrimaryPollutant(),
                        rank.getReductionRate(), rank.getImproveRate(), rank.getDeteriorationRate(),
                        rank.getBelong(), rank.getIsControlPoint(), rank.getIsComparePoint(),
                        rank.getLatitude(), rank.getLongitude(), ""));

                mapList.get("a21026").add(new RankCommon(rank.getCode(),
                        rank.getName(), rank.getType(), rank.getOnLineState(), rank.getState(),
                        rank.getAreaType(), rank.getSo2(), rank.getSo2_order(), rank.getSo2_level(),
                        rank.getDataTime(),
                        rank.getArea(), rank.getAddress(), false, rank.getPrimaryPollutant(),
                        rank.getReductionRate(), rank.getImproveRate(), rank.getDeteriorationRate(),
                        rank.getBelong(), rank.getIsControlPoint(), rank.getIsComparePoint(),
                        rank.getLatitude(), rank.getLongitude(), ""));

                mapList.get("a21004").add(new RankCommon(rank.getCode(),
                        rank.getName(), rank.getType(), rank.getOnLineState(), rank.getState(),
                        rank.getAreaType(), rank.getNo2(), rank.getNo2_order(), rank.getNo2_level(),
                        rank.getDataTime(),
                        rank.getArea(), rank.getAddress(), false, rank.getPrimaryPollutant(),
                        rank.getReductionRate(), rank.getImproveRate(), rank.getDeteriorationRate(),
                        rank.getBelong(), rank.getIsControlPoint(), rank.getIsComparePoint(),
                        rank.getLatitude(), rank.getLongitude(), ""));

                mapList.get("a21005").add(new RankCommon(rank.getCode(),
                        rank.getName(), rank.getType(), rank.getOnLineState(), rank.getState(),
                        rank.getAreaType(), rank.getCo(), rank.getCo_order(), rank.getCo_level(),
                        rank.getDataTime(),
                        rank.getArea(), rank.getAddress(), true, rank.getPrimaryPollutant(),
                        rank.getReductionRate(), rank.getImproveRate(), rank.getDeteriorationRate(),
                        rank.getBelong(), rank.getIsControlPoint(), rank.getIsComparePoint(),
                        rank.getLatitude(), rank.getLongitude(), ""));

                mapList.get("a05024").add(new RankCommon(rank.getCode(),
                        rank.getName(), rank.getType(), rank.getOnLineState(), rank.getState(),
                        rank.getAreaType(), rank.getO3(), rank.getO3_order(), rank.getO3_level(),
                        rank.getDataTime(),
                        rank.getArea(), rank.getAddress(), false, rank.getPrimaryPollutant(),
                        rank.getReductionRate(), rank.getImproveRate(), rank.getDeteriorationRate(),
                        rank.getBelong(), rank.getIsControlPoint(), rank.getIsComparePoint(),
                        rank.getLatitude(), rank.getLongitude(), ""));

                mapList.get("a34002").add(new RankCommon(rank.getCode(),
                        rank.getName(), rank.getType(), rank.getOnLineState(), rank.getState(),
                        rank.getAreaType(), rank.getPm10(), rank.getPm10_order(),
                        rank.getPm10_level(), rank.getDataTime(),
                        rank.getArea(), rank.getAddress(), false, rank.getPrimaryPollutant(),
                        rank.getReductionRate(), rank.getImproveRate(), rank.getDeteriorationRate(),
                        rank.getBelong(), rank.getIsControlPoint(), rank.getIsComparePoint(),
                        rank.getLatitude(), rank.getLongitude(), ""));


                // The last four lists are fed from the station's signal list rather than from
                // fixed fields. A station lands in one only when a JcParam with the matching code
                // has a non-empty value string. Example: signals a34001 = "35" and n00001 = "" put
                // the station in the a34001 list but not in the n00001 list, and a21001 and a99054
                // stay untouched.
                if (rank.getSignalList().size() > 0) {
                    // Each match adds on its own, so a station with two params carrying the same
                    // code gets two rows in that list.
                    for (JcParam param : rank.getSignalList()) {
                        if ("a34001".equals(param.getCode()) && !TextUtils.isEmpty(param.getValueSting())) {
                            // This branch and the n00001 branch use the shorter RankCommon
                            // constructor. It is called without primary pollutant, rates, belong
                            // or the point flags, unlike the a21001 and a99054 rows.
                            mapList.get("a34001").add(new RankCommon(rank.getCode(),
                                    rank.getName(), rank.getType(), rank.getOnLineState(), rank.getState(),
                                    rank.getAreaType(),
                                    param.getValueSting(), param.getOrder(), param.getLevel(),
                                    rank.getDataTime(),
                                    rank.getArea(), rank.getAddress(), false, rank.getLatitude(), rank.getLongitude()));
                        }
                        if ("n00001".equals(param.getCode()) && !TextUtils.isEmpty(param.getValueSting())) {
                            mapList.get("n00001").add(new RankCommon(rank.getCode(),
                                    rank.getName(), rank.getType(), rank.getOnLineState(), rank.getState(),
                                    rank.getAreaType(),
                                    param.getValueSting(), param.getOrder(), param.getLevel(),
                                    rank.getDataTime(),
                                    rank.getArea(), rank.getAddress(), false, rank.getLatitude(), rank.getLongitude()));
                        }
                        if ("a21001".equals(param.getCode()) && !TextUtils.isEmpty(param.getValueSting())) {
                            mapList.get("a21001").add(new RankCommon(rank.getCode(),
                                    rank.getName(), rank.getType(), rank.getOnLineState(), rank.getState(),
                                    rank.getAreaType(),
                                    param.getValueSting(), param.getOrder(), param.getLevel(),
                                    rank.getDataTime(),
                                    rank.getArea(), rank.getAddress(), false, rank.getPrimaryPollutant(),
                                    rank.getReductionRate(), rank.getImproveRate(), rank.getDeteriorationRate(),
                                    rank.getBelong(), rank.getIsControlPoint(), rank.getIsComparePoint(),
                                    rank.getLatitude(), rank.getLongitude(), ""));
                        }
                        if ("a99054".equals(param.getCode()) && !TextUtils.isEmpty(param.getValueSting())) {
                            mapList.get("a99054").add(new RankCommon(rank.getCode(),
                                    rank.getName(), rank.getType(), rank.getOnLineState(), rank.getState(),
                                    rank.getAreaType(),
                                    param.getValueSting(), param.getOrder(), param.getLevel(),
                                    rank.getDataTime(),
                                    rank.getArea(), rank.getAddress(), false, rank.getPrimaryPollutant(),
                                    rank.getReductionRate(), rank.getImproveRate(), rank.getDeteriorationRate(),
                                    rank.getBelong(), rank.getIsControlPoint(), rank.getIsComparePoint(),
                                    rank.getLatitude(), rank.getLongitude(), ""));
                        }
                    }
                }
            }
        }

        // Sorting happens only after every station is added, so the server's order does not
        // survive and the comparator alone decides the final order of each list.
        sortRankList(mapList.get("aqi"));
        sortRankList(mapList.get("index"));
        sortRankList(mapList.get("a34004"));
        sortRankList(mapList.get("a21026"));
        sortRankList(mapList.get("a21004"));
        sortRankList(mapList.get("a21005"));
        sortRankList(mapList.get("a05024"));
        sortRankList(mapList.get("a34002"));
        sortRankList(mapList.get("a34001"));
        sortRankList(mapList.get("n00001"));
        sortRankList(mapList.get("a21001"));
        sortRankList(mapList.get("a99054"));
        return mapList;
    }

    @Override
    public void onFailure(String msg) {
        // Delivered by the same direct call as onSuccess. msg is ignored, so the handler learns
        // only that the request failed, not why.
        if (handler == null) return;

        Message message = new Message();
        message.what = 6002;
        handler.handleMessage(message);
    }
}
