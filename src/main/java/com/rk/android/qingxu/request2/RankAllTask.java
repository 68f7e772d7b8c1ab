/*
 * Fetches one page of air-quality rankings through the rankNewAll endpoint and delivers them to a
 * Handler grouped by indicator. requestRank sends the call through RetrofitUtil_String with this
 * object as the MessageCallback. onError takes a raw JSON string, parses it into RankEntity
 * records, filters them with StationFilter, builds ten sorted per-indicator RankCommon lists and
 * hands the map over as message 6001. onMessage, which requestRank also calls when sending throws,
 * hands over 6002 with no payload. The map keys and message codes are the same ones AirRankTask
 * produces.
 */
package com.rk.android.qingxu.request2;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.rk.android.library.listener.MessageCallback;
import com.rk.android.qingxu.entity.ecological.JcParam;
import com.rk.android.qingxu.entity.ecological.RankCommon;
import com.rk.android.qingxu.entity.ecological.RankCommonComparator;
import com.rk.android.qingxu.entity.ecological.RankEntity;
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_String;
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
 * 获取空气质量排名
 */
public final class RankAllTask implements MessageCallback {

	/**
	 * 当前页
	 */
	private int page;
	
	/**显示loading加载对话框*/
    private boolean showProgress;

	/**
	 * activity
	 */
	private Activity activity;
	
	/**
	 * 区域编码
	 */
	private String areaCode = "";
	
	/**
	 * Handler对象
	 */
	private Handler handler;
	/**
	 * 排名类型
	 */
	private String rankType;

	/**
	 * 构造函数 初始化（使用默认区域编码）
	 */
	public RankAllTask(Activity activity, Handler handler, String rankType, int page) {
		// 显示loading加载对话框
		this.activity = activity;
		// The loading dialog is always requested, in this constructor and in the other one.
		this.showProgress = true;
		// handler may be null, in which case both callbacks drop every result.
		this.handler = handler;
		this.rankType = rankType;
		this.page = page;
		// This constructor fixes areaCode to this literal instead of taking it from the caller.
		// Use the five-argument form for any other area.
		this.areaCode = "140121";
	}

	/**
	 * 构造函数 初始化（指定区域编码）
	 */
	public RankAllTask(Activity activity, Handler handler, String rankType, int page, String code) {
		// 显示loading加载对话框
		this.activity = activity;
		this.showProgress = true;
		this.handler = handler;
		this.rankType = rankType;
		this.page = page;
		// code is stored as given, so a null or empty value is sent to rankNewAll unchanged.
		this.areaCode = code;
	}

	/**
	 * 请求排名数据
	 */
	public final void requestRank() {

		// Failures while creating or sending the call are caught below and reported through
		// onMessage(null), so the Handler gets 6002 in that case too.
		try {

			// UserPrefs.getMobile() is read when requestRank runs. The callback methods of this
			// interface receive a plain String rather than an RKResponse_new, which is why parsing
			// works on sResult directly.
			new RetrofitUtil_String(activity, showProgress).sendRequest(
					// 访问后台，返回数据
					RequestUtil.getInstance().requestService().create(RequestServiceAir.class)
							.rankNewAll(rankType, page, UserPrefs.getMobile(), areaCode), RankAllTask.this);

		} catch (final Exception e) {
			// 统计异常信息
			ThrowableExtension.printStackTrace(e);
			// onMessage ignores its argument, so null here just triggers the 6002 message.
			onMessage(null);
		}

	}

	/**
	 * 按照污染物分组
	 * 
	 * @return 各指标排序后的排名列表
	 */
	private static Map<String, List<RankCommon>> groupByIndicator(List<RankEntity> rankList) {
		// A new map and new lists are built on every call, so results from different requests
		// never share lists.
		Map<String, List<RankCommon>> map = new HashMap<String, List<RankCommon>>();
		// Every key is created before the loop, because the add calls below use
		// map.get(key).add(...) without a null check. It also means the receiver always finds all
		// ten keys, with empty lists where nothing was added.
		map.put("aqi", new ArrayList<RankCommon>());
		map.put("index", new ArrayList<RankCommon>());
		map.put("a34004", new ArrayList<RankCommon>());
		map.put("a21026", new ArrayList<RankCommon>());
		map.put("a21004", new ArrayList<RankCommon>());
		map.put("a21005", new ArrayList<RankCommon>());
		map.put("a05024", new ArrayList<RankCommon>());
		map.put("a34002", new ArrayList<RankCommon>());
		map.put("a34001", new ArrayList<RankCommon>());
		// a34001 and n00001 receive entries only from signal items. The eight keys above get
		// exactly one entry per accepted station.
		map.put("n00001", new ArrayList<RankCommon>());

		// The guard only skips the loop. An empty list still reaches the sorting calls and yields
		// ten empty lists.
		if (rankList.size() > 0) {
			// Each accepted station contributes one RankCommon to each of the eight fixed lists.
			// The entries share the station's descriptive fields and differ in the ranked value,
			// order and level taken from the matching getters. The index list uses level 0, and
			// its boolean argument is true, as it is for a21005, while the other six pass false.
			// For example, four stations with codes give eight lists of four entries before
			// sorting.
			for (RankEntity rankObj : rankList) {
				// A null entry or one whose code is null or empty is skipped entirely, so it
				// appears in none of the ten lists.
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
                    // Every signal item of the station is examined. Two a34001 items with values
                    // give two entries for the same station, and none gives no entry.
                    for (JcParam jcInfo : rankObj.getSignalList()) {
                        // The code must match exactly, and a null or empty value string is
                        // rejected by TextUtils.isEmpty. Value, order and level are taken from the
                        // signal item, not from the station record.
                        if ("a34001".equals(jcInfo.getCode()) && !TextUtils.isEmpty(jcInfo.getValueSting())) {
                            // Built with the shorter RankCommon constructor, which takes no
                            // pollutant, rate, belong or point-type arguments, and the boolean is
                            // false.
                            map.get("a34001").add(
                                    new RankCommon(rankObj.getCode(), rankObj.getName(), rankObj
                                            .getType(), rankObj.getOnLineState(), rankObj
                                            .getState(), rankObj.getAreaType(), jcInfo
                                            .getValueSting(), jcInfo.getOrder(), jcInfo.getLevel(),
                                            rankObj.getDataTime(), rankObj.getArea(), rankObj
                                                    .getAddress(), false, rankObj.getLatitude(),
                                            rankObj.getLongitude()));
                        }
                        
                        // This check is independent of the one above, but since each item has a
                        // single code, an item lands in at most one of the two lists.
                        if ("n00001".equals(jcInfo.getCode()) && !TextUtils.isEmpty(jcInfo.getValueSting())) {
                            // Uses the same mapping as the a34001 entry, filed under n00001.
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

        // All lists are sorted only after every station is in place. Collections.sort is stable,
        // so entries the comparator ranks equal keep the order in which their stations arrived.
        sortRanks(map.get("aqi"));
        sortRanks(map.get("index"));
        sortRanks(map.get("a34004"));
        sortRanks(map.get("a21026"));
        sortRanks(map.get("a21004"));
        sortRanks(map.get("a21005"));
        sortRanks(map.get("a05024"));
        sortRanks(map.get("a34002"));
        // The signal-based lists are sorted like the others, whether they end up shorter or empty.
        sortRanks(map.get("a34001"));
        sortRanks(map.get("n00001"));

        // The map returned always has exactly the ten keys put in at the start, each holding a
        // sorted list that may be empty.
        return map;
	}
        

    
    /**
     * Sorts the given list in place with a fresh RankCommonComparator, which alone decides the
     * order.
     */
    private static void sortRanks(List<RankCommon> rankList) {
        // Null or empty lists are left as they are. groupByIndicator never passes null, because
        // every list exists before sorting.
        if (rankList == null || rankList.size() == 0)
            return;
        Collections.sort(rankList, new RankCommonComparator());
    }
    
    /**
     * 处理后台返回的排名数据
     * 
     * @param sResult
     */
    @Override
    public final void onError(String sResult) {
        
        // Without a handler, the string is not parsed at all.
        if (handler == null)
            return;
        
        // sResult is parsed directly as a JSON array of RankEntity. Gson returns null for a null
        // string, and the check below turns that into an empty list.
        RankEntity[] rankArr = new Gson().fromJson(sResult, RankEntity[].class);
        
        // 转为站点列表
        List<RankEntity> rankList = new ArrayList<RankEntity>();
        // A null or empty array leaves rankList empty, so the handler still gets a 6001 message
        // holding ten empty lists.
        if (rankArr != null && rankArr.length != 0) {
            // Arrays.asList is a fixed-size view over the array. The ArrayList copy supports add
            // and remove, which the in-place filter call below may need.
            rankList = new ArrayList<>(Arrays.asList(rankArr));
            
            // Any return value is discarded, so only changes made to rankList itself affect the
            // rankings.
            StationFilter.filterRankEntities(rankList);
        }

        // The receiver tells the outcome by what alone. 6001 carries the grouped map in obj, while
        // 6002 from onMessage carries none.
        Message msg = new Message();
        // what属性为6001
        msg.what = 6001;
        // Grouping and sorting run on the thread that delivered this callback, before the handler
        // is involved.
        msg.obj = groupByIndicator(rankList);

        // Called directly rather than queued, so the handler's code runs synchronously here and
        // any exception it throws propagates into this method.
        handler.handleMessage(msg);
    }
    
    /**
     * 处理请求失败
     * 
     * @param sResult
     */
    @Override
    public final void onMessage(String sResult) {

        // No handler means the failure is not reported anywhere.
        if (handler == null) {
            return;
        }
        
    	Message msg = new Message();
    	// 6002 marks failure. obj stays null and sResult is not passed on.
    	msg.what = 6002;
    	// Runs the handler synchronously, including when requestRank calls this from its catch
    	// block.
    	handler.handleMessage(msg);
    }
}
