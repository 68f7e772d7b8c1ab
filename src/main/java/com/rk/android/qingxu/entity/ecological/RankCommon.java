/*
 * Holds one ranked entry, such as a monitoring point, as a Serializable bean: its code and name, a
 * value kept as text, a rank order and level, a time, location text, coordinates and several
 * optional text attributes. Four constructors fill progressively more fields, and the last one
 * delegates to the one before it. Several getters never return null or empty text but substitute
 * "NA" or "--", while the matching setters store input as given. getValueStr and getRankHour
 * derive display text from value and time through ValueUtils and DateUtils, and the comparators in
 * this package sort on order.
 */
package com.rk.android.qingxu.entity.ecological;

import android.text.TextUtils;

import com.rk.android.library.util.DateUtils;
import com.rk.android.qingxu.util.ValueUtils;

import java.io.Serializable;

public class RankCommon implements Serializable{
	/**
	 * Kept fixed so instances serialized earlier still deserialize after the class changes;
	 * altering it makes those streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 7530442385509670733L;
	private String code;// 监测点代码
	private String name;
	private int type;
	/**
	 * Every constructor here assigns onLineState, state and areaType, so this default of 1 is
	 * replaced whenever an object is built.
	 */
	private int onLineState = 1;// 在线状态
	private int state = 1;
	private int areaType = 1;
	private String value;
	private int order;
	private int level;
	private String time;
	private String address;
	private String area;
	private boolean isCo;
	private String sywrw;
	private String xjl;
	private String gsl;
	private String ehl;
	private String belong;
	private String isControlPoint;
	private String isComparePoint;
	private double longitude;
	private double latitude;
	private String tb;// 同比
	
	

	/**
	 * Sets coordinates but none of sywrw, xjl, gsl, ehl, belong or tb, so their getters answer
	 * "NA" or "--" and tb stays null; note that area comes before address and latitude before
	 * longitude in the parameter list.
	 */
	public RankCommon(String code, String name, int type, int onLineState,
			int state, int areaType, String value, int order, int level,
			String time, String area, String address, boolean isCo,
			double latitude, double longitude) {
		super();
		this.code = code;
		this.name = name;
		this.type = type;
		this.onLineState = onLineState;
		this.state = state;
		this.areaType = areaType;
		this.value = value;
		this.order = order;
		this.level = level;
		this.time = time;
		this.area = area;
		this.address = address;
		this.isCo = isCo;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	/**
	 * Leaves latitude and longitude at 0.0, and sywrw is the only optional text field it sets.
	 */
	public RankCommon(String code, String name, int type, int onLineState,
			int state, int areaType, String value, int order, int level,
			String time, String area, String address, boolean isCo, String sywrw) {
		super();
		this.code = code;
		this.name = name;
		this.type = type;
		this.onLineState = onLineState;
		this.state = state;
		this.areaType = areaType;
		this.value = value;
		this.order = order;
		this.level = level;
		this.time = time;
		this.area = area;
		this.address = address;
		this.isCo = isCo;
		this.sywrw = sywrw;
	}

	
	public RankCommon(String code, String name, int type, int onLineState,
			int state, int areaType, String value, int order, int level,
			String time, String area, String address, boolean isCo,
			String sywrw, String xjl, String gsl, String ehl, String belong,
			String isControlPoint, String isComparePoint,double latitude,double longitude) {
		super();
		this.code = code;
		this.name = name;
		this.type = type;
		this.onLineState = onLineState;
		this.state = state;
		this.areaType = areaType;
		this.value = value;
		this.order = order;
		this.level = level;
		this.time = time;
		this.area = area;
		this.address = address;
		this.isCo = isCo;
		this.sywrw = sywrw;
		this.xjl = xjl;
		this.gsl = gsl;
		this.ehl = ehl;
		this.belong = belong;
		this.isControlPoint = isControlPoint;
		this.isComparePoint = isComparePoint;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	/**
	 * The full constructor plus the year-on-year change (tb) of the value.
	 */
	public RankCommon(String code, String name, int type, int onLineState,
			int state, int areaType, String value, int order, int level,
			String time, String area, String address, boolean isCo,
			String sywrw, String xjl, String gsl, String ehl, String belong,
			String isControlPoint, String isComparePoint, double latitude, double longitude, String tb) {
		// Delegating keeps the shared assignments in one constructor, so a new common field needs
		// adding only there; tb is then set on top.
		this(code, name, type, onLineState, state, areaType, value, order, level, time, area, address, isCo,
				sywrw, xjl, gsl, ehl, belong, isControlPoint, isComparePoint, latitude, longitude);
		this.tb = tb;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getOnLineState() {
		return onLineState;
	}

	public void setOnLineState(int onLineState) {
		this.onLineState = onLineState;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getAreaType() {
		return areaType;
	}

	public void setAreaType(int areaType) {
		this.areaType = areaType;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public boolean isCo() {
		return isCo;
	}

	public void setCo(boolean isCo) {
		this.isCo = isCo;
	}

	/**
	 * TextUtils.isEmpty covers both null and "", so a stored "" reads back as "NA"; getXjl, getGsl
	 * and getEhl follow the same rule.
	 */
	public String getSywrw() {
		if (TextUtils.isEmpty(sywrw)) {
			return "NA";
		}
		return sywrw;
	}

	public void setSywrw(String sywrw) {
		this.sywrw = sywrw;
	}

	public String getXjl() {
		if (TextUtils.isEmpty(xjl)) {
			return "NA";
		}
		return xjl;
	}

	public void setXjl(String xjl) {
		this.xjl = xjl;
	}

	public String getGsl() {
		if (TextUtils.isEmpty(gsl)) {
			return "NA";
		}
		return gsl;
	}

	public void setGsl(String gsl) {
		this.gsl = gsl;
	}

	public String getBelong() {
		// isDigitsOnly is true for a purely numeric string and also for "", so "12" and "" both
		// read as "--" while "A1" is returned unchanged; null is checked first because
		// isDigitsOnly would throw on it.
		if (belong == null || TextUtils.isDigitsOnly(belong)) {
			return "--";
		}
		return belong;
	}

	public void setBelong(String belong) {
		this.belong = belong;
	}

	public String getIsControlPoint() {
		return isControlPoint;
	}

	public void setIsControlPoint(String isControlPoint) {
		this.isControlPoint = isControlPoint;
	}

	public String getIsComparePoint() {
		return isComparePoint;
	}

	public void setIsComparePoint(String isComparePoint) {
		this.isComparePoint = isComparePoint;
	}

	public String getEhl() {
		if (TextUtils.isEmpty(ehl)) {
			return "NA";
		}
		return ehl;
	}

	public void setEhl(String ehl) {
		this.ehl = ehl;
	}

	/**
	 * Unlike getName, which can return null, this substitutes "NA" for a null or empty name.
	 */
	public String getNameStr() {
		if (TextUtils.isEmpty(name)) {
			return "NA";
		}
		else {
			return name;
		}
	}

	public String getValueStr() {
		// isCo picks which ValueUtils formatter renders the raw value text; the stored value
		// itself is not changed.
		if(isCo){
			return ValueUtils.parseFloatString(value);
		}else{
			return ValueUtils.parseCeilString(value);
		}
	}
	
	public String getRankHour(){
		// The hour comes from DateUtils.extractHour, so time must be in the format that method
		// parses.
		return DateUtils.extractHour(time);
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	
	
	
}
