/*
 * Serializable record of one area's reading of one indicator, in one of two shapes. The two
 * eleven-argument constructors fill different fields: one the indicator name, unit, paramValue and
 * year-on-year fields, the other the coordinates, online state, value text, level, type and
 * areaType. Both set code, name, dataTime and primaryPollutant, and whatever a constructor skips
 * stays null, with level at 0.
 */
package com.rk.android.qingxu.ui.service.environment.entity;

import java.io.Serializable;

public class DistrictCountyRank implements Serializable{
	private String code ;//城市code
	private String dataTime ;//数据时间
	private String mainPollutant ;//主要污染物
	private String name ;//城市名称
	private String paramCode ;//指标code
	private String paramName ;//指标名称
	private String paramUnit ;//指标单位
	private String paramValue ;//监测数值
	private String primaryPollutant ;//首要污染物
	private String yoyResult;
	private String yoyValue;
	private String longitude;
	private String latitude;
	private String onLineState;
	private String value;
	private int level;
	private String type;
	private String areaType;
	/**
	 * Leaves every field null and level 0; the setters below can fill only the first constructor's
	 * fields afterwards.
	 */
	public DistrictCountyRank(){ 
		
	}
	
	public String getCode() {
		return code;
	}
	public String getDataTime() {
		return dataTime;
	}
	public String getMainPollutant() {
		return mainPollutant;
	}
	public String getName() {
		return name;
	}
	public String getParamCode() {
		return paramCode;
	}
	public String getParamName() {
		return paramName;
	}
	public String getParamUnit() {
		return paramUnit;
	}
	public String getParamValue() {
		return paramValue;
	}
	public String getPrimaryPollutant() {
		return primaryPollutant;
	}
	public String getYoyResult() {
		return yoyResult;
	}
	public String getYoyValue() {
		return yoyValue;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setDataTime(String dataTime) {
		this.dataTime = dataTime;
	}
	public void setMainPollutant(String mainPollutant) {
		this.mainPollutant = mainPollutant;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setParamCode(String paramCode) {
		this.paramCode = paramCode;
	}
	public void setParamName(String paramName) {
		this.paramName = paramName;
	}
	public void setParamUnit(String paramUnit) {
		this.paramUnit = paramUnit;
	}
	public void setParamValue(String paramValue) {
		this.paramValue = paramValue;
	}
	public void setPrimaryPollutant(String primaryPollutant) {
		this.primaryPollutant = primaryPollutant;
	}
	public void setYoyResult(String yoyResult) {
		this.yoyResult = yoyResult;
	}
	public void setYoyValue(String yoyValue) {
		this.yoyValue = yoyValue;
	}
	
	/**
	 * The monitored number goes into paramValue here, so getValue, getLevel, getOnLineState,
	 * getType and getAreaType return null or 0 for such records.
	 */
	public DistrictCountyRank(String code, String name, String dataTime,String mainPollutant,
			String primaryPollutant, String paramCode,
			String paramName, String paramValue, String paramUnit,String yoyResult,String yoyValue){
		this.code=code;
		this.name=name;
		this.dataTime=dataTime;
		this.mainPollutant=mainPollutant;
		this.primaryPollutant=primaryPollutant;
		this.paramCode=paramCode;
		this.paramName=paramName;
		this.paramValue=paramValue;
		this.paramUnit=paramUnit;
		this.yoyResult=yoyResult;
		this.yoyValue=yoyValue;
	}
	/**
	 * One station's value of one indicator, with its level, online state and station type.
	 */
	public DistrictCountyRank(String code, String name, String longitude, String latitude, String onLineState,
			String value, int level, String primaryPollutant, String type, String areaType, String dataTime) {
		this.code = code;
		this.name = name;
		this.longitude = longitude;
		this.latitude = latitude;
		this.onLineState = onLineState;
		this.value = value;
		this.level = level;
		this.primaryPollutant = primaryPollutant;
		this.type = type;
		this.areaType = areaType;
		this.dataTime = dataTime;
	}

	/**
	 * Filled only by the station constructor; there are no setters for this and the getters below,
	 * so other records return null here, or 0 for level.
	 */
	public String getValue() {
		return value;
	}

	public int getLevel() {
		return level;
	}

	public String getOnLineState() {
		return onLineState;
	}

	public String getType() {
		return type;
	}

	public String getAreaType() {
		return areaType;
	}
}
