/*
 * Holds one monitored parameter for display: identifiers, name, raw value, descriptive value,
 * unit, time and type, plus nested ParamInfoValue lists and further ParamInfo entries. The display
 * getters replace missing fields with fallbacks ("aqi" for code, "NA" for name, unit and wind
 * text), so views can bind them directly. The type field picks the display path: "1" or "2" show
 * valueDesc, anything else formats value through ValueUtils.
 */
package com.rk.android.qingxu.entity.ecological;

import android.text.TextUtils;

import com.rk.android.qingxu.ui.service.lampblack.JcParamYY;
import com.rk.android.qingxu.util.ValueUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ParamInfo implements Serializable {

	private static final long serialVersionUID = 4046793280457939129L;
	private String code;
	private String paramCode;
	private String name;
	private String value;
	private String valueDesc;
	private String unit;
	private String time;
	private String type; // 1--风向 2--风力 其余显示值
	private List<ParamInfoValue> list;
	/**
	 * Stays 0 unless the three-argument constructor or setSelectType changes it.
	 */
	private int selectType = 0;
	private int orderNm;
	
	private int signalOrder;
	
	private List<ParamInfoValue> dataList;
	
	private List<ParamInfo> moreAreaDataList;
	
	private JcParamYY sc;//监测因子
	
	
	public ParamInfo() {}

	public ParamInfo(String code,String paramCode) {
		this.code = code;
		this.paramCode = paramCode;
	}
	
	public ParamInfo(String code,String paramCode, int selectType) {
		this.code = code;
		this.paramCode = paramCode;
		this.selectType = selectType;
	}

	public ParamInfo(String code,String paramCode, String name, String value, String valueDesc, String unit, String time,
			String type, List<ParamInfoValue> list) {
		super();
		this.code = code;
		this.paramCode = paramCode;
		this.name = name;
		this.value = value;
		this.valueDesc = valueDesc;
		this.unit = unit;
		this.time = time;
		this.type = type;
		this.list = list;
	}

	/**
	 * Null or empty code reads back as "aqi", so callers never get null here; for example,
	 * setCode(null) then getCode() gives "aqi".
	 */
	public String getCode() {
		if(TextUtils.isEmpty(code)){
			return "aqi";
		}
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
	
	public String getParamCode() {
		return paramCode;
	}

	public void setParamCode(String paramCode) {
		this.paramCode = paramCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getValueDesc() {
		return valueDesc;
	}

	public void setValueDesc(String valueDesc) {
		this.valueDesc = valueDesc;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
	
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public List<ParamInfoValue> getList() {
		return list;
	}

	public void setList(List<ParamInfoValue> list) {
		this.list = list;
	}
	
	public int getSelectType() {
		return selectType;
	}

	public void setSelectType(int selectType) {
		this.selectType = selectType;
	}

	/**
	 * paramCode wins over name: name is used only when paramCode is empty, and "NA" is returned
	 * when both are empty. Either way the text goes through ValueUtils.subscriptPollutantName.
	 */
	public String getDisplayName(){
		if(!TextUtils.isEmpty(paramCode)){
			return ValueUtils.subscriptPollutantName(paramCode);
		}
		if(TextUtils.isEmpty(name)){
			return "NA";
		}
		return ValueUtils.subscriptPollutantName(name);
	}
	
	public String getDisplayUnit(){
		if(TextUtils.isEmpty(unit)){
			return "NA";
		}
		return unit;
	}
	
	public String getDisplayValueStr(){
		// A null type also takes this branch, so only "1" and "2" use valueDesc. For example, type
		// "2" with a null valueDesc returns "NA".
		if(TextUtils.isEmpty(type) || (!type.equals("1") && !type.equals("2"))){//如果非风力风向 需要格式化value
			return ValueUtils.parseCeilString(value);
		}
		if(TextUtils.isEmpty(valueDesc)){
			return "NA";
		}
		return valueDesc;
	}

	public int getSignalOrder() {
		return signalOrder;
	}

	public void setSignalOrder(int signalOrder) {
		this.signalOrder = signalOrder;
	}

	/**
	 * When unset, a new empty list is returned each call, so items added to it are not kept; use
	 * setDataList to store a list.
	 */
	public List<ParamInfoValue> getDataList() {
		if(dataList == null){
			return new ArrayList<ParamInfoValue>();
		}
		return dataList;
	}

	public void setDataList(List<ParamInfoValue> dataList) {
		this.dataList = dataList;
	}
	
	/**
	 * Same fallback as getDataList: adding to the returned empty list changes nothing stored.
	 */
	public List<ParamInfo> getMoreAreaDataList() {
		if(moreAreaDataList == null){
			return new ArrayList<ParamInfo>();
		}
		return moreAreaDataList;
	}

	public void setMoreAreaDataList(List<ParamInfo> moreAreaDataList) {
		this.moreAreaDataList = moreAreaDataList;
	}

	public int getOrderNm() {
		return orderNm;
	}

	public void setOrderNm(int orderNm) {
		this.orderNm = orderNm;
	}

	public JcParamYY getSc() {
		return sc;
	}

	public void setSc(JcParamYY sc) {
		this.sc = sc;
	}
	
}
