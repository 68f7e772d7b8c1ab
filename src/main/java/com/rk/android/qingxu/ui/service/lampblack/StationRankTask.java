/*
 * Builds a ranked list of stations for one pollutant or for the purification rate, filtered by
 * district, and delivers it to a Handler. doInBackground calls loadRanks, which stores the result
 * of startTimeout in rankList. onPostExecute then sends that list as message 20009, and
 * onCancelled sends 20010 instead. startTimeout splits stations into ranked, no-data and offline
 * buckets and sorts the ranked bucket with StationRankComparator in the condition's order. It then
 * appends the other buckets and assigns rank numbers.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.rk.android.library.task.TimedProgressTask;
import com.rk.android.qingxu.entity.ecological.JcParam;
import com.rk.android.qingxu.util.ValueFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 站点排行
 * */
public class StationRankTask extends TimedProgressTask {
	private Handler handler;
	/**
	 * Per-station readings to rank; a null or empty list produces an empty result.
	 */
	private List<ZhanDianDetailYY> detailList;
	
	private DataCondition condition;
	/**
	 * Written in the background step and read in onPostExecute; it stays null if startTimeout
	 * throws, and the 20009 message then carries null.
	 */
	private List<StationRank> rankList;
	
	public StationRankTask(Handler handler, DataCondition condition,
			List<ZhanDianDetailYY> detailList) {
		super(null, false);
		this.handler=handler;
		this.condition = condition;
		this.detailList = detailList;
	}
	/**
	 * Returns true at the first non-null entry whose signal name equals the condition's pollutant;
	 * entries with an empty name are skipped, and a null or empty list gives false.
	 */
	private boolean hasPollutant(List<JcParam> list){
		if (list == null || list.size() == 0) {
			return false;
		}
		for(JcParam param:list){
			if (param != null&&!TextUtils.isEmpty(param.getSc().getName())) {
				if (param.getSc().getName().equals(condition.getWuRanWu())) {
					return true;
				}
			}
		}
		
		return false;
	}
	private boolean loadRanks(){
		rankList=startTimeout();
		return true;
	}
	@Override
	protected Boolean doInBackground(Void... params) {
		try {
			return loadRanks();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only after an exception, with rankList left as it was.
		return false;
	}
	@Override
	protected void onCancelled() {
		super.onCancelled();
		if (handler == null)
			return;
		
		Message msg = new Message();
		msg.what = 20010;
		handler.handleMessage(msg);
	}
	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if (handler == null)
			return;
		
		Message msg = new Message();
		msg.what = 20009;
		msg.obj=rankList;
		handler.handleMessage(msg);
	}

	private List<StationRank> startTimeout(){
		if(detailList==null||detailList.size()==0) return new ArrayList<StationRank>();
		
		List<StationRank> list = new ArrayList<StationRank>();
		List<StationRank> noDataList = new ArrayList<StationRank>();
		List<StationRank> offLineList = new ArrayList<StationRank>();
		// 净化率无效的站点归入此列表，不参与排名
		List<StationRank> noDataNoLine = new ArrayList<StationRank>();
		for (ZhanDianDetailYY dataDetail : detailList) {
			if(dataDetail==null) continue;
			// A station passes when no district is chosen, when the district is "全部", or when the
			// chosen district codes contain the station's area code.
			if (TextUtils.isEmpty(condition.getChengQu()) || condition.getChengQu().equals("全部") || condition.getChengQuCode()
					.contains(dataDetail.getEntDeviceView().getAreaCode())) {
				// AQI, the composite index and the purification rate skip the pollutant check; for
				// any other pollutant, a station without a matching signal is dropped.
				if (condition.getWuRanWu().equals("AQI")
						||condition.getWuRanWu().equals("综合指数")
						||condition.getWuRanWu().equals("净化率")) {
				}else if(!hasPollutant(dataDetail.getSignalList())){
					continue;
				}
				// An invalid rate goes to noDataNoLine whatever the online state. Offline stations
				// (state 0) with a valid rate go to offLineList with "NA". Online stations go to
				// noDataList when the rate is not numeric, and otherwise into the ranked list with
				// the rate as value.
				if(condition.getWuRanWu().equals("净化率")){
						if (dataDetail.getOnLineState() == 0) {
							if(!ValueFormatter.isValidReading(dataDetail.getPurificationRate())){
								noDataNoLine.add(new StationRank(dataDetail.getEntDeviceView().getMn(),dataDetail.getOnLineState(),dataDetail.getEntDeviceView().getEntName(),dataDetail.getEntDeviceView().getDevName(),"NA","JHL", -10));
							}else{
								offLineList.add(new StationRank(dataDetail.getEntDeviceView().getMn(),dataDetail.getOnLineState(),dataDetail.getEntDeviceView().getEntName(),dataDetail.getEntDeviceView().getDevName(),"NA","JHL", -10));
							}
						}else{	
							if(!ValueFormatter.isValidReading(dataDetail.getPurificationRate())){
								noDataNoLine.add(new StationRank(dataDetail.getEntDeviceView().getMn(),dataDetail.getOnLineState(),dataDetail.getEntDeviceView().getEntName(),dataDetail.getEntDeviceView().getDevName(),"NA","JHL", -10));
							}else if (!ValueFormatter.isNumeric(dataDetail.getPurificationRate())) {
								noDataList.add(new StationRank(dataDetail.getEntDeviceView().getMn(),dataDetail.getOnLineState(),dataDetail.getEntDeviceView().getEntName(),dataDetail.getEntDeviceView().getDevName(),"NA","JHL", -10));
							}else{
								list.add(new StationRank(dataDetail.getEntDeviceView().getMn(),dataDetail.getOnLineState(),dataDetail.getEntDeviceView().getEntName(),dataDetail.getEntDeviceView().getDevName(),dataDetail.getPurificationRate(),"JHL", -10));
							}
						}
				}else{
					// A station with no matching signal is skipped. A non-numeric getValueYs goes
					// to noDataList. A numeric one puts offline stations in offLineList with "NA"
					// and online stations in the ranked list with getValues, the value description
					// and the level.
					JcParam param=findParam(dataDetail.getSignalList());
					if (param!=null) {
						if (dataDetail.getOnLineState() == 0) {
							if(!ValueFormatter.isNumeric(param.getValueYs())){
								noDataList.add(new StationRank(dataDetail.getEntDeviceView().getMn(),dataDetail.getOnLineState(),dataDetail.getEntDeviceView().getEntName(),dataDetail.getEntDeviceView().getDevName(),"NA","", 0));
							}else{
								offLineList.add(new StationRank(dataDetail.getEntDeviceView().getMn(),dataDetail.getOnLineState(),dataDetail.getEntDeviceView().getEntName(),dataDetail.getEntDeviceView().getDevName(),"NA","", 0));
							}
						}else{	
							if(!ValueFormatter.isNumeric(param.getValueYs())){
								noDataList.add(new StationRank(dataDetail.getEntDeviceView().getMn(),dataDetail.getOnLineState(),dataDetail.getEntDeviceView().getEntName(),dataDetail.getEntDeviceView().getDevName(),"NA","", 0));
							}else{
								list.add(new StationRank(dataDetail.getEntDeviceView().getMn(),dataDetail.getOnLineState(),dataDetail.getEntDeviceView().getEntName(),dataDetail.getEntDeviceView().getDevName(),param.getValues(),param.getValueDesc(), param.getLevel()));
							}
						
					}
				}
			}
			
		}
		}
		// Only the ranked entries are sorted; no-data and then offline entries are appended after
		// them in input order.
		if (list.size()>0) {
			Collections.sort(list, new StationRankComparator(condition.getShunXu()));
		}
		if (noDataList.size()>0) {
			list.addAll(noDataList);
		}
		if (offLineList.size()>0) {
			list.addAll(offLineList);
		}
		// Equal adjacent values share the earlier rank, and the next different value takes its
		// list position plus one: values 50, 50, 60 get ranks 1, 1, 3. Appended entries all carry
		// "NA", so they share the rank of the first "NA" entry: 30, NA, NA gives 1, 2, 2.
		if (list.size() > 1) {
			for (int i = 0; i < list.size() - 1; i++) {
				if (i == 0) {
					list.get(i).setRankNum(i + 1);
				}
				if (list.get(i + 1).getValue()
						.equals(list.get(i).getValue())) {
					list.get(i + 1).setRankNum(list.get(i).getRankNum());
				} else {
					list.get(i + 1).setRankNum(i + 2);
				}
			}
		} else if (list.size() == 1) {
			list.get(0).setRankNum(1);
		}
		return list;
		
	}
	
	
	/**
	 * The last matching entry in the list wins, because the loop keeps overwriting returnData;
	 * null entries are skipped.
	 */
	private JcParam findParam(List<JcParam> list){
		String queryWuranwu = condition.getWuRanWu();
		if ("O₃".equals(queryWuranwu)) {
			// For ozone, any data type other than 1 looks up the "O₃-8h" signal instead of "O₃".
			if (condition.getShuJu() != 1) {
				queryWuranwu = "O₃-8h";
			}
		}
		JcParam returnData = null;
		if (list == null) return null;
		
		for (JcParam jcParam : list) {
			if(jcParam == null || !jcParam.getSc().getName().equals(queryWuranwu)) continue;
			returnData = jcParam;
		}
		return returnData;
	}
}
