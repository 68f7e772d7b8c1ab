/*
 * Fetches one page of air-quality rankings for an area and hands them to a Handler grouped by
 * indicator. requestRank builds the rankNewGss call from the rank type, the page, the stored
 * mobile number and the area code, and registers this object as the callback. onSuccess parses the
 * JSON body into RankEntity records and runs them through StationFilter. It then builds ten
 * per-indicator RankCommon lists, sorts each one and passes the map on as message 6001. onFailure
 * passes on 6002 with no payload. Both callbacks do nothing when the handler is null, and both
 * call handleMessage directly, so the receiver runs on whatever thread the callback arrives on.
 */
package com.rk.android.qingxu.request2;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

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
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取空气质量排名_新接口
 */
public final class AirRankTask implements ResponseCallback {

    /** 当前页 */
    private int page;
    /** 显示loading加载对话框 */
    private boolean showProgress;
    /** activity */
    private Activity activity;
    /** 区域编码 */
    private String areaCode = "";
    
	/** Handler对象 */
    private Handler handler;
    /**
     * 排名类型
     */
    private String rankType;


	/**
	 * 构造函数 初始化
	 */
	public AirRankTask(Activity activity, Handler handler, String rankType, int page, String areaCode) {
		// 显示loading加载对话框
		this.activity = activity;
		// The loading dialog is always requested for this task, because no constructor argument
		// can turn it off.
		this.showProgress = true;
		// A null handler is accepted here. Both callbacks check for it and then deliver nothing at
		// all, so the request still goes out but its result is dropped.
		this.handler = handler;
		this.rankType = rankType;
		// page and areaCode are passed unchanged to rankNewGss. No range or null check is made on
		// either of them here.
		this.page = page;
		// areaCode replaces the empty-string default with whatever is given, so a null argument
		// reaches the request as null.
		this.areaCode = areaCode;
	}

    /**
     * 请求排名数据
     */
	public final void requestRank() {

		// Any exception thrown while building or sending the request is caught below and turned
		// into the same failure message as a failed response, so the Handler sees 6002 either way.
		// UserPrefs.getMobile() is read each time requestRank runs, not captured at construction.
		try {
			// 接口：rankNewGss
			new RetrofitUtil<>(activity, showProgress)
					.sendRequest(
							// 访问后台，返回数据
							RequestUtil.getInstance().requestService().create(RequestServiceAir.class)
									.rankNewGss(rankType, page, UserPrefs.getMobile(), areaCode), AirRankTask.this,
							true);

		} catch (final Exception e) {
			// 统计异常信息
			ThrowableExtension.printStackTrace(e);
			// onFailure never looks at its argument, so null here only serves to trigger the 6002
			// message. If the handler is null, even this is dropped silently.
			onFailure(null);
		}

	}

    /**
     * 按照污染物分组
     * 
     * @return 各指标排序后的排名列表
     */
	private static Map<String, List<RankCommon>> groupByIndicator(List<RankEntity> rankList) {
        // Each call builds a new map and new lists, so messages from separate requests never share
        // list objects.
        Map<String, List<RankCommon>> map = new HashMap<String, List<RankCommon>>();
        // All ten keys are created up front for two reasons. The add calls below use
        // map.get(key).add(...) with no null check. The receiver also always finds every key, with
        // an empty list for an indicator that got no entries.
        map.put("aqi", new ArrayList<RankCommon>());
        map.put("index", new ArrayList<RankCommon>());
        map.put("a34004", new ArrayList<RankCommon>());
        map.put("a21026", new ArrayList<RankCommon>());
        map.put("a21004", new ArrayList<RankCommon>());
        map.put("a21005", new ArrayList<RankCommon>());
        map.put("a05024", new ArrayList<RankCommon>());
        map.put("a34002", new ArrayList<RankCommon>());
        map.put("a34001", new ArrayList<RankCommon>());
        // a34001 and n00001 are filled only from each station's signal list. Each of the eight
        // keys above gets exactly one entry per accepted station.
        map.put("n00001", new ArrayList<RankCommon>());

        // The size guard only short-cuts the loop. With an empty list the method still falls
        // through to sorting and returns ten empty lists.
        if (rankList.size() > 0) {
			// Each accepted station adds one RankCommon to each of the eight fixed lists. These
			// entries share the station's code, name, type, states, area type, time, area,
			// address, rates, belong flags and coordinates, and differ only in the ranked value,
			// order and level taken from the matching getters. For the index list the level is
			// fixed at 0. The boolean argument is true for the index and a21005 lists and false
			// for the other six. For example, three stations with non-empty codes give eight lists
			// of three entries each before sorting.
			for (RankEntity rankObj : rankList) {
				// Null entries and stations with a null or empty code are skipped before anything
				// is added, so such a station appears in none of the ten lists, including the two
				// built from signal items.
				if (rankObj == null || TextUtils.isEmpty(rankObj.getCode()))
                    continue;

				// AQI
				map.get("aqi").add(
						new RankCommon(// 监测点编码
								rankObj.getCode(),
								// 监测点名称
								rankObj.getName(),
								// 监测点类型
								rankObj.getType(),
								// 在线状态、状态
								rankObj.getOnLineState(), rankObj.getState(),
								// 站点类型
								rankObj.getAreaType(),
								// 参与排名的值（AQI）
								rankObj.getAqi(),
								// 排名
								rankObj.getTotal_order(),
								// 级别
								rankObj.getAqi_level(),
								// 数据时间
								rankObj.getDataTime(),
								// 区域名称
								rankObj.getArea(),
								// 监测点地址
								rankObj.getAddress(),
								false,
								// 首要污染物
								rankObj.getPrimaryPollutant(),
								// 浓度变化（减少:reductionRate）
								rankObj.getReductionRate(),
								// 浓度变化（改善:improveRate）
								rankObj.getImproveRate(),
								// 浓度变化（恶化:deteriorationRate）
								rankObj.getDeteriorationRate(),
								// 归属
								rankObj.getBelong(),
								// 是否控制点
								rankObj.getIsControlPoint(),
								// 是否比对点
								rankObj.getIsComparePoint(),
								rankObj.getLatitude(),
								rankObj.getLongitude()));
                

				// 综合指数
				map.get("index").add(
						new RankCommon(// 监测点编码
								rankObj.getCode(),
								// 监测点名称
								rankObj.getName(),
								// 监测点类型
								rankObj.getType(),
								// 在线状态、状态
								rankObj.getOnLineState(), rankObj.getState(),
								// 站点类型
								rankObj.getAreaType(),
								// 参与排名的值（综合指数）
								rankObj.getTotalIndex(),
								// 排名
								rankObj.getTotalIndexOrder(),
								// 级别
								0,
								// 数据时间
								rankObj.getDataTime(),
								// 区域名称
								rankObj.getArea(),
								// 监测点地址
								rankObj.getAddress(),
								true,
								// 首要污染物
								rankObj.getPrimaryPollutant(),
								// 浓度变化（减少:reductionRate）
								rankObj.getReductionRate(),
								// 浓度变化（改善:improveRate）
								rankObj.getImproveRate(),
								// 浓度变化（恶化:deteriorationRate）
								rankObj.getDeteriorationRate(),
								// 归属
								rankObj.getBelong(),
								// 是否控制点
								rankObj.getIsControlPoint(),
								// 是否比对点
								rankObj.getIsComparePoint(),
								rankObj.getLatitude(),
								rankObj.getLongitude()));
				
				// PM2.5
				map.get("a34004").add(
                        new RankCommon(// 监测点编码
                                       rankObj.getCode(),
                                       // 监测点名称
                                       rankObj.getName(),
                                       // 监测点类型
                                       rankObj.getType(),
                                       // 在线状态、状态
                                       rankObj.getOnLineState(), rankObj.getState(),
                                       // 站点类型
                                       rankObj.getAreaType(),
                                       // 参与排名的值（PM2.5）
                                       rankObj.getPm25(),
                                       // 排名
                                       rankObj.getPm25_order(),
                                       // 分级
                                       rankObj.getPm25_level(),
                                       // 数据时间
                                       rankObj.getDataTime(),
                                       // 区域名称
                                       rankObj.getArea(),
                                       // 监测点地址
                                       rankObj.getAddress(),
                                       false,
                                       // 首要污染物
                                       rankObj.getPrimaryPollutant(),
                                       // 浓度变化（减少:reductionRate）
                                       rankObj.getReductionRate(),
                                       // 浓度变化（改善:improveRate）
                                       rankObj.getImproveRate(),
                                       // 浓度变化（恶化:deteriorationRate）
                                       rankObj.getDeteriorationRate(),
                                       // 归属
                                       rankObj.getBelong(),
                                       // 是否控制点
                                       rankObj.getIsControlPoint(),
                                       // 是否比对点
                                       rankObj.getIsComparePoint(),
                                       rankObj.getLatitude(),
                                       rankObj.getLongitude()));

				// SO2
				map.get("a21026").add(
                        new RankCommon(// 监测点编码
                                       rankObj.getCode(),
                                       // 监测点名称
                                       rankObj.getName(),
                                       // 监测点类型
                                       rankObj.getType(),
                                       // 在线状态、状态
                                       rankObj.getOnLineState(), rankObj.getState(),
                                       // 站点类型
                                       rankObj.getAreaType(),
                                       // 参与排名的值（SO2）
                                       rankObj.getSo2(),
                                       // 排名
                                       rankObj.getSo2_order(),
                                       // 分级
                                       rankObj.getSo2_level(),
                                       // 数据时间
                                       rankObj.getDataTime(),
                                       // 区域名称
                                       rankObj.getArea(),
                                       // 监测点地址
                                       rankObj.getAddress(),
                                       false,
                                       // 首要污染物
                                       rankObj.getPrimaryPollutant(),
                                       // 浓度变化（减少:reductionRate）
                                       rankObj.getReductionRate(),
                                       // 浓度变化（改善:improveRate）
                                       rankObj.getImproveRate(),
                                       // 浓度变化（恶化:deteriorationRate）
                                       rankObj.getDeteriorationRate(),
                                       // 归属
                                       rankObj.getBelong(),
                                       // 是否控制点
                                       rankObj.getIsControlPoint(),
                                       // 是否比对点
                                       rankObj.getIsComparePoint(),
                                       rankObj.getLatitude(),
                                       rankObj.getLongitude()));

				// NO2
				map.get("a21004").add(
                        new RankCommon(// 监测点编码
                                       rankObj.getCode(),
                                       // 监测点名称
                                       rankObj.getName(),
                                       // 监测点类型
                                       rankObj.getType(),
                                       // 在线状态、状态
                                       rankObj.getOnLineState(), rankObj.getState(),
                                       // 站点类型
                                       rankObj.getAreaType(),
                                       // 参与排名的值（NO2）
                                       rankObj.getNo2(),
                                       // 排名
                                       rankObj.getNo2_order(),
                                       // 分级
                                       rankObj.getNo2_level(),
                                       // 数据时间
                                       rankObj.getDataTime(),
                                       // 区域名称
                                       rankObj.getArea(),
                                       // 监测点地址
                                       rankObj.getAddress(),
                                       false,
                                       // 首要污染物
                                       rankObj.getPrimaryPollutant(),
                                       // 浓度变化（减少:reductionRate）
                                       rankObj.getReductionRate(),
                                       // 浓度变化（改善:improveRate）
                                       rankObj.getImproveRate(),
                                       // 浓度变化（恶化:deteriorationRate）
                                       rankObj.getDeteriorationRate(),
                                       // 归属
                                       rankObj.getBelong(),
                                       // 是否控制点
                                       rankObj.getIsControlPoint(),
                                       // 是否比对点
                                       rankObj.getIsComparePoint(),
                                       rankObj.getLatitude(),
                                       rankObj.getLongitude()));

				// CO
				map.get("a21005").add(
                        new RankCommon(// 监测点编码
                                       rankObj.getCode(),
                                       // 监测点名称
                                       rankObj.getName(),
                                       // 监测点类型
                                       rankObj.getType(),
                                       // 在线状态、状态
                                       rankObj.getOnLineState(), rankObj.getState(),
                                       // 站点类型
                                       rankObj.getAreaType(),
                                       // 参与排名的值（CO）
                                       rankObj.getCo(),
                                       // 排名
                                       rankObj.getCo_order(),
                                       // 分级
                                       rankObj.getCo_level(),
                                       // 数据时间
                                       rankObj.getDataTime(),
                                       // 区域名称
                                       rankObj.getArea(),
                                       // 监测点地址
                                       rankObj.getAddress(),
                                       true,
                                       // 首要污染物
                                       rankObj.getPrimaryPollutant(),
                                       // 浓度变化（减少:reductionRate）
                                       rankObj.getReductionRate(),
                                       // 浓度变化（改善:improveRate）
                                       rankObj.getImproveRate(),
                                       // 浓度变化（恶化:deteriorationRate）
                                       rankObj.getDeteriorationRate(),
                                       // 归属
                                       rankObj.getBelong(),
                                       // 是否控制点
                                       rankObj.getIsControlPoint(),
                                       // 是否比对点
                                       rankObj.getIsComparePoint(),
                                       rankObj.getLatitude(),
                                       rankObj.getLongitude()));

				// O3
				map.get("a05024").add(
                        new RankCommon(// 监测点编码
                                       rankObj.getCode(),
                                       // 监测点名称
                                       rankObj.getName(),
                                       // 监测点类型
                                       rankObj.getType(),
                                       // 在线状态、状态
                                       rankObj.getOnLineState(), rankObj.getState(),
                                       // 站点类型
                                       rankObj.getAreaType(),
                                       // 参与排名的值（O3）
                                       rankObj.getO3(),
                                       // 排名
                                       rankObj.getO3_order(),
                                       // 分级
                                       rankObj.getO3_level(),
                                       // 数据时间
                                       rankObj.getDataTime(),
                                       // 区域名称
                                       rankObj.getArea(),
                                       // 监测点地址
                                       rankObj.getAddress(),
                                       false,
                                       // 首要污染物
                                       rankObj.getPrimaryPollutant(),
                                       // 浓度变化（减少:reductionRate）
                                       rankObj.getReductionRate(),
                                       // 浓度变化（改善:improveRate）
                                       rankObj.getImproveRate(),
                                       // 浓度变化（恶化:deteriorationRate）
                                       rankObj.getDeteriorationRate(),
                                       // 归属
                                       rankObj.getBelong(),
                                       // 是否控制点
                                       rankObj.getIsControlPoint(),
                                       // 是否比对点
                                       rankObj.getIsComparePoint(),
                                       rankObj.getLatitude(),
                                       rankObj.getLongitude()));

				// PM10
				map.get("a34002").add(
                        new RankCommon(// 监测点编码
                                       rankObj.getCode(),
                                       // 监测点名称
                                       rankObj.getName(),
                                       // 监测点类型
                                       rankObj.getType(),
                                       // 在线状态、状态
                                       rankObj.getOnLineState(), rankObj.getState(),
                                       // 站点类型
                                       rankObj.getAreaType(),
                                       // 参与排名的值（PM10）
                                       rankObj.getPm10(),
                                       // 排名
                                       rankObj.getPm10_order(),
                                       // 分级
                                       rankObj.getPm10_level(),
                                       // 数据时间
                                       rankObj.getDataTime(),
                                       // 区域名称
                                       rankObj.getArea(),
                                       // 监测点地址
                                       rankObj.getAddress(),
                                       false,
                                       // 首要污染物
                                       rankObj.getPrimaryPollutant(),
                                       // 浓度变化（减少:reductionRate）
                                       rankObj.getReductionRate(),
                                       // 浓度变化（改善:improveRate）
                                       rankObj.getImproveRate(),
                                       // 浓度变化（恶化:deteriorationRate）
                                       rankObj.getDeteriorationRate(),
                                       // 归属
                                       rankObj.getBelong(),
                                       // 是否控制点
                                       rankObj.getIsControlPoint(),
                                       // 是否比对点
                                       rankObj.getIsComparePoint(),
                                       rankObj.getLatitude(),
                                       rankObj.getLongitude()));

                // 信号列表中的 a34001、n00001 监测项
                if (rankObj.getSignalList().size() > 0) {
                    // The whole signal list is scanned for every station. A station whose list
                    // holds two a34001 items with values adds two entries to that ranking, and a
                    // station with neither code adds nothing to either list.
                    for (JcParam jcInfo : rankObj.getSignalList()) {
                        // The code match is exact and case-sensitive, and TextUtils.isEmpty
                        // rejects both null and empty value strings. The ranked value, order and
                        // level come from the signal item rather than from the station record.
                        if ("a34001".equals(jcInfo.getCode()) && !TextUtils.isEmpty(jcInfo.getValueSting())) {
                            // This shorter RankCommon constructor takes no primary pollutant,
                            // rate, belong, control-point or compare-point arguments, unlike the
                            // eight fixed lists. The boolean passed is false.
                            map.get("a34001").add(
                                    new RankCommon(rankObj.getCode(), rankObj.getName(), rankObj
                                            .getType(), rankObj.getOnLineState(), rankObj
                                            .getState(), rankObj.getAreaType(), jcInfo
                                            .getValueSting(), jcInfo.getOrder(), jcInfo.getLevel(),
                                            rankObj.getDataTime(), rankObj.getArea(), rankObj
                                                    .getAddress(), false, rankObj.getLatitude(),
                                            rankObj.getLongitude()));
                        }
                        
                        // This is a second independent check, not an else branch. Both checks run
                        // for every item, but an item carries one code, so at most one of them
                        // adds it.
                        if ("n00001".equals(jcInfo.getCode()) && !TextUtils.isEmpty(jcInfo.getValueSting())) {
                            // Same field mapping as the a34001 entry above, filed under n00001
                            // instead.
                            map.get("n00001").add(
                                    new RankCommon(rankObj.getCode(), rankObj.getName(), rankObj
                                            .getType(), rankObj.getOnLineState(), rankObj
                                            .getState(), rankObj.getAreaType(), jcInfo
                                            .getValueSting(), jcInfo.getOrder(), jcInfo.getLevel(),
                                            rankObj.getDataTime(), rankObj.getArea(), rankObj
                                                    .getAddress(), false, rankObj.getLatitude(),
                                            rankObj.getLongitude()));
                        }
                    }
                }
            }
            

        }

        // Sorting runs only after every station has been added, so the final order is set by
        // RankCommonComparator alone. Collections.sort is stable, so entries the comparator treats
        // as equal keep the order in which the response listed their stations.
        sortRanks(map.get("aqi"));
        sortRanks(map.get("index"));
        sortRanks(map.get("a34004"));
        sortRanks(map.get("a21026"));
        sortRanks(map.get("a21004"));
        sortRanks(map.get("a21005"));
        sortRanks(map.get("a05024"));
        sortRanks(map.get("a34002"));
        // The two signal-based lists are sorted the same way, even though they can be shorter than
        // the eight fixed lists or empty.
        sortRanks(map.get("a34001"));
        sortRanks(map.get("n00001"));

        // The returned map always holds exactly the ten keys put in at the start, each mapped to a
        // sorted list that may be empty.
        return map;
	}
        

    
    /**
     * Sorts one list in place with a new RankCommonComparator. The ordering rule lives entirely in
     * that comparator, and no copy of the list is made.
     */
    private static void sortRanks(List<RankCommon> rankList) {
        // Null and empty lists are returned untouched. groupByIndicator never passes null here,
        // because it creates every list before filling them.
        if (rankList == null || rankList.size() == 0)
            return;
        Collections.sort(rankList, new RankCommonComparator());
    }
    
    /**
     * 处理后台返回的排名数据
     * 
     * @param rk_res
     */
    @Override
    public final void onSuccess(RKResponse_new rk_res) {

        // With no receiver, the response is not even parsed, so no grouping work is done.
        if (handler == null) {
            return;
        }
        
    	// 解析排名json
    	RankEntity[] rankArr = new Gson().fromJson(
    			rk_res.getJson(), RankEntity[].class);
    	
    	// rankList starts as an empty list rather than null. When Gson yields null (as it does for
    	// a null body) or an empty array, grouping therefore still runs and the handler gets ten
    	// empty lists.
    	List<RankEntity> rankList = new ArrayList<RankEntity>();
    	if (rankArr != null && rankArr.length != 0) {
    		// Arrays.asList returns a fixed-size view backed by the array. Copying it into an
    		// ArrayList gives a list that supports add and remove, which the in-place filter call
    		// below may need.
    		rankList = new ArrayList<>(Arrays.asList(rankArr));
    		// The call's return value, if any, is not used, so only changes StationFilter makes to
    		// rankList itself affect the rankings.
    		StationFilter.filterRankEntities(rankList);
    	}

        // The receiver tells success from failure by what alone. 6001 carries the grouped map in
        // obj, while 6002 from onFailure leaves obj null.
        Message msg = new Message();
        // what属性为6001
        msg.what = 6001;
        // Grouping and sorting run here, on the thread that delivered onSuccess, before the
        // handler sees anything.
        msg.obj = groupByIndicator(rankList);

        // handleMessage is called directly instead of going through the message queue. The
        // receiver's code therefore runs synchronously on the current thread, and any exception it
        // throws comes back into this callback.
        handler.handleMessage(msg);
    }
    
    /**
     * 处理请求失败
     * 
     * @param sResult
     */
    @Override
    public final void onFailure(String sResult) {

        // Failures are reported only when there is a handler. sResult is not read, so the receiver
        // learns nothing about the cause.
        if (handler == null) {
            return;
        }
        
    	Message msg = new Message();
    	// 6002 is the failure code the receiver must handle, and obj stays null.
    	msg.what = 6002;
    	// As in onSuccess, this runs the handler's code synchronously on the caller's thread,
    	// including when requestRank calls it from its catch block.
    	handler.handleMessage(msg);
    }
}
