/*
 * Serializable data holder for one district or county monitoring point: its identity, location
 * text, AQI figures, pollutant names and a list of per-indicator readings held as SignalListBean.
 * Fields are read and written through plain accessors, except totalIndex, which is stored as text
 * but read back as an int. areaType, and level in the nested class, have getters but no setters,
 * so nothing in this class assigns them.
 */
package com.rk.android.qingxu.ui.service.environment.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class DistrictCountyBean implements Serializable {
	private String address;
	/**
	 * Primitive, so an unset AQI or level reads as 0 rather than null.
	 */
	private int aqi;
	private int aqiLevel;
	private String aqiLevelDesc;
	private String aqiType;
	private String code;
	private String dataTime;
	private String isAttention;
	private String latitude;
	private String longitude;
	private String mainPollutant;
	private String name;
	private String onLineState;
	private String parentCode;
	private String parentName;
	private String primaryPollutant;
	/**
	 * Null until set; getSignalList returns this same list, so a caller changing it changes the
	 * bean.
	 */
	private List<SignalListBean> signalList;
	private String totalIndex;
	private String type;
	/**
	 * No setter is declared, so it reads null unless assigned outside the accessors.
	 */
	private String areaType;

	public String getAddress() {
		return address;
	}

	public int getAqi() {
		return aqi;
	}

	public int getAqiLevel() {
		return aqiLevel;
	}

	public String getAqiLevelDesc() {
		return aqiLevelDesc;
	}

	public String getAqiType() {
		return aqiType;
	}

	public String getCode() {
		return code;
	}

	public String getDataTime() {
		return dataTime;
	}

	public String getIsAttention() {
		return isAttention;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getMainPollutant() {
		return mainPollutant;
	}

	public String getName() {
		return name;
	}

	public String getOnLineState() {
		return onLineState;
	}

	public String getParentCode() {
		return parentCode;
	}

	public String getParentName() {
		return parentName;
	}

	public String getPrimaryPollutant() {
		return primaryPollutant;
	}

	public List<SignalListBean> getSignalList() {
		return signalList;
	}



	public String getType() {
		return type;
	}

	public String getAreaType() {
		return areaType;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAqi(int aqi) {
		this.aqi = aqi;
	}

	public void setAqiLevel(int aqiLevel) {
		this.aqiLevel = aqiLevel;
	}

	public void setAqiLevelDesc(String aqiLevelDesc) {
		this.aqiLevelDesc = aqiLevelDesc;
	}

	public void setAqiType(String aqiType) {
		this.aqiType = aqiType;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDataTime(String dataTime) {
		this.dataTime = dataTime;
	}

	public void setIsAttention(String isAttention) {
		this.isAttention = isAttention;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setMainPollutant(String mainPollutant) {
		this.mainPollutant = mainPollutant;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOnLineState(String onLineState) {
		this.onLineState = onLineState;
	}

	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public void setPrimaryPollutant(String primaryPollutant) {
		this.primaryPollutant = primaryPollutant;
	}

	public void setSignalList(List<SignalListBean> signalList) {
		this.signalList = signalList;
	}



	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Returns -1 for null or empty text as a no-value marker; otherwise the text must be a plain
	 * integer, so "57" gives 57 while "57.0" throws NumberFormatException.
	 */
	public int getTotalIndex() {
		if(TextUtils.isEmpty(totalIndex)){
			return -1;
		}else{
			return Integer.parseInt(totalIndex);
		}
	}

	public void setTotalIndex(String totalIndex) {
		this.totalIndex = totalIndex;
	}



	/**
	 * One indicator reading of the point: parameter code and name, value and unit as text, display
	 * order, level, and year-on-year result and value.
	 */
	public static class SignalListBean implements Serializable{
		private String code ;
		private String dataTime ;
		private String name ;
		private int orderNm ;
		private String paramCode ;
		private String unit ;
		private String value ;
		private String yoyResult;
		private String yoyValue;
		/**
		 * Has a getter but no setter, so it reads 0 unless assigned outside the accessors.
		 */
		private int level;
		public String getCode() {
			return code;
		}
		public String getDataTime() {
			return dataTime;
		}
		public String getName() {
			return name;
		}
		public int getOrderNm() {
			return orderNm;
		}
		public String getParamCode() {
			return paramCode;
		}
		public String getUnit() {
			return unit;
		}
		public String getValue() {
			return value;
		}
		public String getYoyResult() {
			return yoyResult;
		}
		public String getYoyValue() {
			return yoyValue;
		}
		public int getLevel() {
			return level;
		}
		public void setCode(String code) {
			this.code = code;
		}
		public void setDataTime(String dataTime) {
			this.dataTime = dataTime;
		}
		public void setName(String name) {
			this.name = name;
		}
		public void setOrderNm(int orderNm) {
			this.orderNm = orderNm;
		}
		public void setParamCode(String paramCode) {
			this.paramCode = paramCode;
		}
		public void setUnit(String unit) {
			this.unit = unit;
		}
		public void setValue(String value) {
			this.value = value;
		}
		public void setYoyResult(String yoyResult) {
			this.yoyResult = yoyResult;
		}
		public void setYoyValue(String yoyValue) {
			this.yoyValue = yoyValue;
		}
	}

}
