/*
 * Loads station rankings for an area and regroups them into one sorted list per indicator for a
 * Handler. load sends rankYc with the area code, the sort type and the user's mobile number from
 * UserPrefs. onSuccess parses a RankEntity array and runs it through
 * StationFilter.filterRankEntities. groupByIndicator then fans each station out into RankCommon
 * entries under ten fixed keys, and sortRank orders each list. The map goes to the handler with
 * code 6001; onFailure, also reached when building the request throws, sends 6002 with no payload.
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

import retrofit2.Call;

public class RankYcLoader implements ResponseCallback {

    private Activity activity;
    private boolean showDialog;
    private Handler handler;
    private String areaCode;
    /**
     * Sent to the server as given; the lists handed to the handler are re-sorted locally by
     * RankCommonComparator whatever this value is.
     */
    private int sortType;

    public RankYcLoader(Activity activity, boolean showDialog, Handler handler, String areaCode, int sortType) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.handler = handler;
        this.areaCode = areaCode;
        this.sortType = sortType;
    }

    public void load() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(activity, showDialog);

            RequestServiceYc service = RequestUtil.getInstance()
                    .requestService()
                    .create(RequestServiceYc.class);

            Call<String> call = service.rankYc(areaCode, sortType, UserPrefs.getMobile());

            retrofitUtil.sendRequest(call, this, true);
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(null);
        }
    }

    /**
     * Sorts in place with RankCommonComparator. Null or empty lists are left untouched, so it can
     * be called on every key whether or not any entry was added.
     */
    private void sortRank(List<RankCommon> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        Collections.sort(list, new RankCommonComparator());
    }

    private Map<String, List<RankCommon>> groupByIndicator(List<RankEntity> list) {
        Map<String, List<RankCommon>> group = new HashMap<>();

        // All ten keys are created before the input check, so the map holds every key even for
        // null or empty input, and the later get calls never return null.
        group.put("aqi", new ArrayList<RankCommon>());
        group.put("index", new ArrayList<RankCommon>());
        group.put("a34004", new ArrayList<RankCommon>());
        group.put("a21026", new ArrayList<RankCommon>());
        group.put("a21004", new ArrayList<RankCommon>());
        group.put("a21005", new ArrayList<RankCommon>());
        group.put("a05024", new ArrayList<RankCommon>());
        group.put("a34002", new ArrayList<RankCommon>());
        group.put("a34001", new ArrayList<RankCommon>());
        group.put("n00001", new ArrayList<RankCommon>());

        if (list == null || list.size() <= 0) {
            return group;
        }
        for (RankEntity par : list) {
            // Null entries and entries with an empty code are skipped and appear in no list.
            if (par == null || TextUtils.isEmpty(par.getCode())) {
                continue;
            }
            // Each entry copies the station's identity, location, state and time fields and takes
            // the value, order and level for its own indicator; here that is the aqi value with
            // total_order and aqi_level.
            group.get("aqi").add(new RankCommon(par.getCode(), par.getName(), par.getType(), par.getOnLineState(), par.getState(),
                    par.getAreaType(), par.getAqi(), par.getTotal_order(), par.getAqi_level(), par.getDataTime(), par.getArea(), par.getAddress(), false,
                    par.getLatitude(), par.getLongitude()
            ));

            // The index entry pairs getTotalIndex and getTotalIndexOrder with the aqi level. The
            // boolean argument is true only here and for a21005, and false for every other key.
            group.get("index").add(new RankCommon(par.getCode(), par.getName(), par.getType(), par.getOnLineState(), par.getState(),
                    par.getAreaType(), par.getTotalIndex(), par.getTotalIndexOrder(), par.getAqi_level(), par.getDataTime(), par.getArea(), par.getAddress(), true,
                    par.getLatitude(), par.getLongitude()
            ));

            // a34004 takes the getPm25 value, order and level; the next five keys follow the same
            // pattern with the SO2, NO2, CO, O3 and PM10 getters.
            group.get("a34004").add(new RankCommon(par.getCode(), par.getName(), par.getType(), par.getOnLineState(), par.getState(),
                    par.getAreaType(), par.getPm25(), par.getPm25_order(), par.getPm25_level(), par.getDataTime(), par.getArea(), par.getAddress(), false,
                    par.getLatitude(), par.getLongitude()
            ));

            group.get("a21026").add(new RankCommon(par.getCode(), par.getName(), par.getType(), par.getOnLineState(), par.getState(),
                    par.getAreaType(), par.getSo2(), par.getSo2_order(), par.getSo2_level(), par.getDataTime(), par.getArea(), par.getAddress(), false,
                    par.getLatitude(), par.getLongitude()
            ));

            group.get("a21004").add(new RankCommon(par.getCode(), par.getName(), par.getType(), par.getOnLineState(), par.getState(),
                    par.getAreaType(), par.getNo2(), par.getNo2_order(), par.getNo2_level(), par.getDataTime(), par.getArea(), par.getAddress(), false,
                    par.getLatitude(), par.getLongitude()
            ));

            group.get("a21005").add(new RankCommon(par.getCode(), par.getName(), par.getType(), par.getOnLineState(), par.getState(),
                    par.getAreaType(), par.getCo(), par.getCo_order(), par.getCo_level(), par.getDataTime(), par.getArea(), par.getAddress(), true,
                    par.getLatitude(), par.getLongitude()
            ));

            group.get("a05024").add(new RankCommon(par.getCode(), par.getName(), par.getType(), par.getOnLineState(), par.getState(),
                    par.getAreaType(), par.getO3(), par.getO3_order(), par.getO3_level(), par.getDataTime(), par.getArea(), par.getAddress(), false,
                    par.getLatitude(), par.getLongitude()
            ));

            group.get("a34002").add(new RankCommon(par.getCode(), par.getName(), par.getType(), par.getOnLineState(), par.getState(),
                    par.getAreaType(), par.getPm10(), par.getPm10_order(), par.getPm10_level(), par.getDataTime(), par.getArea(), par.getAddress(), false,
                    par.getLatitude(), par.getLongitude()
            ));

            // The last two keys are filled only from matching codes in the station's signal list,
            // using the JcParam's value, order and level. A station without a match adds nothing,
            // and a code listed twice adds two entries. Example: for stations A and B where only A
            // lists a34001, aqi gets two entries, a34001 one and n00001 none.
            if (par.getSignalList().size() > 0) {
                for (JcParam param : par.getSignalList()) {
                    if ("a34001".equals(param.getCode())) {
                        group.get("a34001").add(new RankCommon(par.getCode(), par.getName(), par.getType(), par.getOnLineState(), par.getState(),
                                par.getAreaType(), param.getValueSting(), param.getOrder(), param.getLevel(), par.getDataTime(), par.getArea(), par.getAddress(), false,
                                par.getLatitude(), par.getLongitude()
                        ));
                    }
                    if ("n00001".equals(param.getCode())) {
                        group.get("n00001").add(new RankCommon(par.getCode(), par.getName(), par.getType(), par.getOnLineState(), par.getState(),
                                par.getAreaType(), param.getValueSting(), param.getOrder(), param.getLevel(), par.getDataTime(), par.getArea(), par.getAddress(), false,
                                par.getLatitude(), par.getLongitude()
                        ));
                    }
                }
            }
        }

        // Sorting runs only after every station is added, so each list is ordered across all
        // stations rather than kept in response order.
        sortRank(group.get("aqi"));
        sortRank(group.get("index"));
        sortRank(group.get("a34004"));
        sortRank(group.get("a21026"));
        sortRank(group.get("a21004"));
        sortRank(group.get("a21005"));
        sortRank(group.get("a05024"));
        sortRank(group.get("a34002"));
        sortRank(group.get("a34001"));
        sortRank(group.get("n00001"));

        return group;
    }

    @Override
    public void onSuccess(RKResponse_new object) {
        if (handler == null) {
            return;
        }
        Gson gson = new Gson();
        RankEntity[] array = gson.fromJson(object.getJson(), RankEntity[].class);
        List<RankEntity> result = null;
        // A null or empty parse skips the filter and yields an empty list, which groupByIndicator
        // turns into ten empty lists still sent as 6001.
        if (array != null && array.length != 0) {
            result = new ArrayList<RankEntity>(Arrays.asList(array));
            // The filter gets the ArrayList copy, which, unlike the Arrays.asList view, supports
            // removal.
            StationFilter.filterRankEntities(result);
        } else {
            result = new ArrayList<RankEntity>();
        }
        Message msg = new Message();
        msg.what = 6001;
        // msg.obj is a Map<String, List<RankCommon>>, so the receiver must cast to that type and
        // can look up any of the ten keys.
        msg.obj = groupByIndicator(result);
        handler.handleMessage(msg);
    }

    @Override
    public void onFailure(String error) {
        if (handler == null) {
            return;
        }
        Message msg = new Message();
        msg.what = 6002;
        handler.handleMessage(msg);
    }

}
