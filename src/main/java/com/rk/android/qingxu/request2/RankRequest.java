/*
 * Requests station rankings through RequestServiceAir.rankNew with a caller-chosen sort order, and
 * returns them grouped by pollutant. execute sends type, sortOrder, period, the UserPrefs mobile
 * number and a fixed code. The response goes through Gson, StationFilter and then groupRanks.
 * groupRanks builds ten RankCommon lists keyed by pollutant code, sorts each with
 * RankCommonComparator, and delivers the map as message 6001. Failures, including build
 * exceptions, send 6002 without a payload. Unlike RankAllRequest, signal params with an empty
 * value are left out of their groups.
 */
package com.rk.android.qingxu.request2;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.library.listener.ResponseCallback;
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

/**
 * 获取排名
 */
public final class RankRequest implements ResponseCallback {

    private Activity activity;
    /**
     * Passed to RetrofitUtil's constructor and fixed false here, whereas RankAllRequest passes
     * true.
     */
    private boolean showLoading = false;
    private Handler handler;
    private String type;
    /**
     * sortOrder is only forwarded to the server call and plays no part in local sorting, which
     * uses RankCommonComparator regardless.
     */
    private int sortOrder, period;

    public RankRequest(Activity activity, Handler handler, String type, int period, int sortOrder) {
        this.activity = activity;
        this.handler = handler;
        this.type = type;
        this.period = period;
        this.sortOrder = sortOrder;
    }

    public void execute() {
        try {
            // The argument order matters: sortOrder comes before period, the reverse of the
            // constructor's parameter order.
            new RetrofitUtil<>(activity, showLoading).sendRequest(RequestUtil.getInstance().requestService().create(RequestServiceAir.class).rankNew(type, sortOrder, period, UserPrefs.getMobile(), "140121"), this, true);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            // A setup exception sends the same 6002 message as a request failure, so the caller's
            // failure handling covers both cases.
            onFailure(null);
        }
    }

    /**
     * Creates the ten keyed lists before reading any input. Even an empty list therefore returns a
     * map in which every key maps to an empty list rather than null.
     */
    private static Map<String, List<RankCommon>> groupRanks(final List<RankEntity> list) {
        Map<String, List<RankCommon>> groups = new HashMap<>();
        groups.put("aqi", new ArrayList<RankCommon>());
        groups.put("index", new ArrayList<RankCommon>());
        groups.put("a34004", new ArrayList<RankCommon>());
        groups.put("a21026", new ArrayList<RankCommon>());
        groups.put("a21004", new ArrayList<RankCommon>());
        groups.put("a21005", new ArrayList<RankCommon>());
        groups.put("a05024", new ArrayList<RankCommon>());
        groups.put("a34002", new ArrayList<RankCommon>());
        groups.put("a34001", new ArrayList<RankCommon>());
        groups.put("n00001", new ArrayList<RankCommon>());
        if (list.size() > 0) {
            for (RankEntity entity : list) {
                // Null entities and those with an empty code are dropped. Every other entity
                // contributes one entry to each of the eight fixed groups, built from that
                // pollutant's value, order and level getters together with the shared station
                // fields.
                if (entity != null && !TextUtils.isEmpty(entity.getCode())) {
                    groups.get("aqi").add(new RankCommon(entity.getCode(), entity.getName(), entity.getType(), entity.getOnLineState(), entity.getState(), entity.getAreaType(), entity.getAqi(), entity.getTotal_order(), entity.getAqi_level(), entity.getDataTime(), entity.getArea(), entity.getAddress(), false, entity.getLatitude(), entity.getLongitude()));
                    // The index group reuses getAqi_level for its level. The true boolean argument
                    // appears only here and in a21005.
                    groups.get("index").add(new RankCommon(entity.getCode(), entity.getName(), entity.getType(), entity.getOnLineState(), entity.getState(), entity.getAreaType(), entity.getTotalIndex(), entity.getTotalIndexOrder(), entity.getAqi_level(), entity.getDataTime(), entity.getArea(), entity.getAddress(), true, entity.getLatitude(), entity.getLongitude()));
                    groups.get("a34004").add(new RankCommon(entity.getCode(), entity.getName(), entity.getType(), entity.getOnLineState(), entity.getState(), entity.getAreaType(), entity.getPm25(), entity.getPm25_order(), entity.getPm25_level(), entity.getDataTime(), entity.getArea(), entity.getAddress(), false, entity.getLatitude(), entity.getLongitude()));
                    groups.get("a21026").add(new RankCommon(entity.getCode(), entity.getName(), entity.getType(), entity.getOnLineState(), entity.getState(), entity.getAreaType(), entity.getSo2(), entity.getSo2_order(), entity.getSo2_level(), entity.getDataTime(), entity.getArea(), entity.getAddress(), false, entity.getLatitude(), entity.getLongitude()));
                    groups.get("a21004").add(new RankCommon(entity.getCode(), entity.getName(), entity.getType(), entity.getOnLineState(), entity.getState(), entity.getAreaType(), entity.getNo2(), entity.getNo2_order(), entity.getNo2_level(), entity.getDataTime(), entity.getArea(), entity.getAddress(), false, entity.getLatitude(), entity.getLongitude()));
                    groups.get("a21005").add(new RankCommon(entity.getCode(), entity.getName(), entity.getType(), entity.getOnLineState(), entity.getState(), entity.getAreaType(), entity.getCo(), entity.getCo_order(), entity.getCo_level(), entity.getDataTime(), entity.getArea(), entity.getAddress(), true, entity.getLatitude(), entity.getLongitude()));//一氧化碳
                    groups.get("a05024").add(new RankCommon(entity.getCode(), entity.getName(), entity.getType(), entity.getOnLineState(), entity.getState(), entity.getAreaType(), entity.getO3(), entity.getO3_order(), entity.getO3_level(), entity.getDataTime(), entity.getArea(), entity.getAddress(), false, entity.getLatitude(), entity.getLongitude()));
                    groups.get("a34002").add(new RankCommon(entity.getCode(), entity.getName(), entity.getType(), entity.getOnLineState(), entity.getState(), entity.getAreaType(), entity.getPm10(), entity.getPm10_order(), entity.getPm10_level(), entity.getDataTime(), entity.getArea(), entity.getAddress(), false, entity.getLatitude(), entity.getLongitude()));
                    // Signal params feed a34001 and n00001 only when the code matches and the
                    // value string is non-empty. A station whose a34001 value is empty therefore
                    // appears in aqi but not in a34001. For example, take two valid stations, one
                    // with an empty a34001 value. aqi ends with 2 entries and a34001 with 1.
                    if (entity.getSignalList().size() > 0) {
                        for (JcParam param : entity.getSignalList()) {
                            if ("a34001".equals(param.getCode()) && !TextUtils.isEmpty(param.getValueSting())) {
                                groups.get("a34001").add(new RankCommon(entity.getCode(), entity.getName(), entity.getType(), entity.getOnLineState(), entity.getState(), entity.getAreaType(), param.getValueSting(), param.getOrder(), param.getLevel(), entity.getDataTime(), entity.getArea(), entity.getAddress(), false, entity.getLatitude(), entity.getLongitude()));
                            }
                            // A station is added once for each matching param, so duplicate codes
                            // in its signal list produce duplicate entries.
                            if ("n00001".equals(param.getCode()) && !TextUtils.isEmpty(param.getValueSting())) {
                                groups.get("n00001").add(new RankCommon(entity.getCode(), entity.getName(), entity.getType(), entity.getOnLineState(), entity.getState(), entity.getAreaType(), param.getValueSting(), param.getOrder(), param.getLevel(), entity.getDataTime(), entity.getArea(), entity.getAddress(), false, entity.getLatitude(), entity.getLongitude()));
                            }
                        }
                    }
                }
            }
        }

        //各组进行排序
        sortRanks(groups.get("aqi"));
        sortRanks(groups.get("index"));
        sortRanks(groups.get("a34004"));
        sortRanks(groups.get("a21026"));
        sortRanks(groups.get("a21004"));
        sortRanks(groups.get("a21005"));
        sortRanks(groups.get("a05024"));
        sortRanks(groups.get("a34002"));
        sortRanks(groups.get("a34001"));
        sortRanks(groups.get("n00001"));
        // The map returned here always contains exactly these ten keys.
        return groups;
    }

    /**
     * Sorts in place with RankCommonComparator, and that comparator sets the order shown as
     * ranking. A null or empty list is left untouched.
     */
    private static void sortRanks(List<RankCommon> ranks) {
        if (ranks == null || ranks.size() == 0) return;
        Collections.sort(ranks, new RankCommonComparator());
    }

    @Override
    public void onSuccess(RKResponse_new response) {
        if (handler == null) return;
        // Both a null Gson result and an empty array lead to an empty entity list, and from that
        // to ten empty groups.
        RankEntity[] array = (new Gson()).fromJson(response.getJson(), RankEntity[].class);
        ArrayList<RankEntity> list;
        if (array != null && array.length != 0) {
            list = new ArrayList<>(Arrays.asList(array));
            // The StationFilter call runs only when entities arrived, and before grouping, so any
            // station it removes is absent from every group.
            StationFilter.filterRankEntities(list);
        } else {
            list = new ArrayList<RankEntity>();
        }
        Message msg = new Message();
        msg.what = 6001;
        // The 6001 payload is the grouped map, not a list, and the receiver must cast it as
        // Map<String, List<RankCommon>>.
        msg.obj = groupRanks(list);
        // handleMessage is invoked directly, not posted, so it runs on the callback's thread.
        handler.handleMessage(msg);
    }

    @Override
    public void onFailure(String message) {
        // A missing handler makes both callbacks no-ops.
        if (handler == null) return;
        Message msg = new Message();
        msg.what = 6002;
        handler.handleMessage(msg);
    }
}
