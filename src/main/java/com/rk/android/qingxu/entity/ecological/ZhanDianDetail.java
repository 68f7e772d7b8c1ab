/*
 * Holds one monitoring station as a serializable record: its identity, location, online and state
 * flags, and pollutant readings (WuRanWu) at real-time, hourly and daily granularity, plus its
 * parent node and a set of AQI string fields. The many overlapping constructors each fill a
 * different subset of fields, and anything not passed keeps its declared default (areaType 1, type
 * 2, onLineState 1, state 1, logoImgPath "0"). Most getters replace missing data with a
 * placeholder: "NA" for names, times and the total index, "" for the AQI strings, a lazily created
 * WuRanWu for the reading maps, an empty list for the signal lists, and 0 for numbers that cannot
 * be parsed. The time formatters parse "yyyy-MM-dd HH:mm:ss" and shorten the result depending on
 * how close the timestamp is to the current clock.
 */
package com.rk.android.qingxu.entity.ecological;

import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.rk.android.qingxu.util.ValueUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ZhanDianDetail implements Serializable{

	/**
	 * Fixed so Java serialization keeps the same class identity; changing it makes instances
	 * serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 2668242505721078785L;
	
	private String code;
	private String name;
	/**
	 * Default of 1 applies whenever the chosen constructor takes no areaType.
	 */
	private int areaType = 1;
	private String time;
	/**
	 * Only getType applies this mapping; getFullName reads the raw field, so a stored 0 or 1
	 * follows the non-2 branch there.
	 */
	private int type = 2;//0 和 1 按 2 处理
	/**
	 * Defaults to 1 unless a constructor or setter supplies it.
	 */
	private int onLineState = 1;//站点在线状态
	private int state = 1;
	/**
	 * Returned exactly as stored, so it may be null, unlike the real, hour and day lists further
	 * down.
	 */
	private List<JcParam> signalList;
	/**
	 * Can be null; getWuRanWu fills in a placeholder on first read, while getSignalMap returns the
	 * raw value.
	 */
	private WuRanWu signalMap;//实时站
	private WuRanWu hourSignalMap;//小时站
	private WuRanWu daySignalMap;//日站
	private String indexLevel;//五环优,良,中,差 1 2 3 4
	private String indexLevelDesc;//五环优,良,中,差 1 2 3 4 对于的中文描述
	private String totalIndex;//总指数
	private String isControlPoint;//是否是直管站点
	private int isAttention;//是否重点关注
	/**
	 * getAddTime replaces this with the current clock on every call, so a value from a constructor
	 * or setter is not what that getter reports.
	 */
	private long addTime;//上一次更新时间
	private int stationOrder;//站点 传送过来的站点序号
	/**
	 * Coordinates are kept as text and parsed on each read by getLatitude/getLongitude, which fall
	 * back to 0.
	 */
	private String latitude;
	private String longitude;
	
	/**
	 * These AQI-related strings pass through getters and setters that turn null into "", so
	 * readers never see null from them.
	 */
	private String address;
	private String dataTime;
	private String aqi;
	private String aqiType;
	private String aqiLevel;
	private String aqiLevelDesc;
	private String aqiOrder;
	private String primaryPollutant;
	private String totalIndexLevel;
	private String category;
	private String mainPollutant;
	/**
	 * When these are null, the getters return a fresh empty list that is not stored back.
	 */
	private List<JcParam> realSignalList;
	private List<JcParam> hourSignalList;
	private List<JcParam> daySignalList;
	

	
	
	private String parentCode;//父节点
	private String parentName;
	private WuRanWu parentSignalMap;//父节点的指标
	
	/**
	 * "0" marks the default image, per the field comment.
	 */
	private String logoImgPath = "0";//展示在列表的图片路径  0为默认
	
	private boolean isSelect = false;
	
	
	/**
	 * Not computed in this class; it only changes through setDistance.
	 */
	private double distance;

	/**
	 * Sets identity, type, areaType and onLineState; readings, times and parent data stay null and
	 * state keeps its default of 1.
	 */
	public ZhanDianDetail(String code, String name, int type, int areaType,
			int onLineState) {
		super();
		this.code = code;
		this.name = name;
		this.type = type;
		this.areaType = areaType;
		this.onLineState = onLineState;
	}

	/**
	 * The parameter order differs from the constructor above (onLineState comes before areaType,
	 * and state sits between them), so callers must match positions exactly.
	 */
	public ZhanDianDetail(String code, String name, int type, int onLineState, int state, int areaType) {
		super();
		this.code = code;
		this.name = name;
		this.type = type;
		this.onLineState = onLineState;
		this.state = state;
		this.areaType = areaType;
	}
	
	/**
	 * Fills only the real-time reading map; the hour and day maps stay null until a setter or a
	 * lazy getter fills them.
	 */
	public ZhanDianDetail(String code, String name, String time, int type,
			WuRanWu signalMap) {
		super();
		this.code = code;
		this.name = name;
		this.time = time;
		this.type = type;
		this.signalMap = signalMap;
	}

	public ZhanDianDetail(String code, String name, String time, int type,
			WuRanWu signalMap, WuRanWu hourSignalMap, WuRanWu daySignalMap) {
		super();
		this.code = code;
		this.name = name;
		this.time = time;
		this.type = type;
		this.signalMap = signalMap;
		this.hourSignalMap = hourSignalMap;
		this.daySignalMap = daySignalMap;
	}

	public ZhanDianDetail(String code, String name, String time, int type,
			WuRanWu signalMap, WuRanWu hourSignalMap, WuRanWu daySignalMap,
			long addTime) {
		super();
		this.code = code;
		this.name = name;
		this.time = time;
		this.type = type;
		this.signalMap = signalMap;
		this.hourSignalMap = hourSignalMap;
		this.daySignalMap = daySignalMap;
		this.addTime = addTime;
	}

	/**
	 * Adds station order and coordinates as raw strings; these are parsed only when
	 * getLatitude/getLongitude are called.
	 */
	public ZhanDianDetail(String code, String name, String time, int type,
			WuRanWu signalMap, WuRanWu hourSignalMap, WuRanWu daySignalMap,
			long addTime, int stationOrder, String latitude, String longitude) {
		super();
		this.code = code;
		this.name = name;
		this.time = time;
		this.type = type;
		this.signalMap = signalMap;
		this.hourSignalMap = hourSignalMap;
		this.daySignalMap = daySignalMap;
		this.addTime = addTime;
		this.stationOrder = stationOrder;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	/**
	 * Adds the parent node and its readings; state and areaType keep their defaults.
	 */
	public ZhanDianDetail(String code, String name, String time, int type,
			WuRanWu signalMap, WuRanWu hourSignalMap, WuRanWu daySignalMap,
			long addTime, int stationOrder, String latitude, String longitude,
			int onLineState, String parentCode, String parentName,
			WuRanWu parentSignalMap) {
		super();
		this.code = code;
		this.name = name;
		this.time = time;
		this.type = type;
		this.signalMap = signalMap;
		this.hourSignalMap = hourSignalMap;
		this.daySignalMap = daySignalMap;
		this.addTime = addTime;
		this.stationOrder = stationOrder;
		this.latitude = latitude;
		this.longitude = longitude;
		this.onLineState = onLineState;
		this.parentCode = parentCode;
		this.parentName = parentName;
		this.parentSignalMap = parentSignalMap;
	}

	public ZhanDianDetail(String code, String name, String time, int type,
			WuRanWu signalMap, WuRanWu hourSignalMap, WuRanWu daySignalMap,
			long addTime, int stationOrder, String latitude, String longitude,
			int onLineState, String parentCode, String parentName,
			WuRanWu parentSignalMap, int state)
	{
		super();
		this.code = code;
		this.name = name;
		this.time = time;
		this.type = type;
		this.signalMap = signalMap;
		this.hourSignalMap = hourSignalMap;
		this.daySignalMap = daySignalMap;
		this.addTime = addTime;
		this.stationOrder = stationOrder;
		this.latitude = latitude;
		this.longitude = longitude;
		this.onLineState = onLineState;
		this.parentCode = parentCode;
		this.parentName = parentName;
		this.parentSignalMap = parentSignalMap;
		this.state = state;
	
	}
	
	/**
	 * Sets the widest set of fields, including signalList and areaType; the AQI strings, address
	 * and the three signal lists still start as null.
	 */
	public ZhanDianDetail(String code, String name, String time, int type,
			WuRanWu signalMap, WuRanWu hourSignalMap, WuRanWu daySignalMap,
			long addTime, int stationOrder, String latitude, String longitude,
			int onLineState, String parentCode, String parentName,
			WuRanWu parentSignalMap, int state, List<JcParam> signalList, int areaType)
	{
		super();
		this.code = code;
		this.name = name;
		this.time = time;
		this.type = type;
		this.signalMap = signalMap;
		this.hourSignalMap = hourSignalMap;
		this.daySignalMap = daySignalMap;
		this.addTime = addTime;
		this.stationOrder = stationOrder;
		this.latitude = latitude;
		this.longitude = longitude;
		this.onLineState = onLineState;
		this.parentCode = parentCode;
		this.parentName = parentName;
		this.parentSignalMap = parentSignalMap;
		this.state = state;
		this.signalList = signalList;
		this.areaType = areaType;
	}
	
	/**
	 * Omits stationOrder and coordinates, so they stay 0 and null, and getLatitude/getLongitude
	 * will return 0.
	 */
	public ZhanDianDetail(String code, String name, String time, int type, 
			WuRanWu signalMap, WuRanWu hourSignalMap, WuRanWu daySignalMap, 
			long addTime, int onLineState, 
			String parentCode, String parentName,
			WuRanWu parentSignalMap, int areaType) {
		this.code = code;
		this.name = name;
		this.time = time;
		this.type = type;
		this.signalMap = signalMap;
		this.hourSignalMap = hourSignalMap;
		this.daySignalMap = daySignalMap;
		this.addTime = addTime;
		this.onLineState = onLineState;
		this.parentCode = parentCode;
		this.parentName = parentName;
		this.parentSignalMap = parentSignalMap;
		this.areaType = areaType;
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
	
	/**
	 * Returns "NA" for both null and empty names, so callers can display the result directly.
	 */
	public String getNameStr() {
		if (TextUtils.isEmpty(name)) {
			return "NA";
		}else{
			return name;
		}
	}

	public int getAreaType() {
		return areaType;
	}

	public void setAreaType(int areaType) {
		this.areaType = areaType;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * Reduces a full timestamp to hour and minute, e.g. a time of 08:30:15 gives "08:30"; an empty
	 * time or a parse failure gives "NA".
	 */
	public String getFormatTimeSimple(){
		if (TextUtils.isEmpty(time)) {
			return "NA";
		}
		try {
			// The formatters are created on each call, so no SimpleDateFormat instance is shared
			// between threads.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat sdfTrueTime = new SimpleDateFormat("HH:mm");
			Date dateTemp = sdf.parse(time);
			return sdfTrueTime.format(dateTemp);
		} catch (Exception e) {
			return "NA";
		}
	}
	
	/**
	 * Picks the shortest form that is still unambiguous relative to now: the same calendar day
	 * gives "HH:mm", the same year gives "MM-dd HH:mm", and any other year gives "yyyy-MM-dd
	 * HH:mm".
	 */
	public String getFormatTime(){
		if (TextUtils.isEmpty(time)) {
			return "NA";
		}
		
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat sdfTrueTime = new SimpleDateFormat("HH:mm");
			SimpleDateFormat sdfTrueDay = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat sdfTrueYear = new SimpleDateFormat("yyyy");
			SimpleDateFormat sdfAllTime = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			SimpleDateFormat sdfFormatTimeBefor = new SimpleDateFormat("MM-dd HH:mm");
			
			// Both sides are formatted in the default time zone and compared as strings, so the
			// result for one stored time can change as the clock moves past midnight or a new
			// year.
			Date dateNow = new Date(System.currentTimeMillis());
			String monthDayNow = sdfTrueDay.format(dateNow);
			String yearNow = sdfTrueYear.format(dateNow);
			
			String monthDayOld;
			String yearOld;
			Date dateTemp = sdf.parse(time);
			monthDayOld = sdfTrueDay.format(dateTemp);
			yearOld = sdfTrueYear.format(dateTemp);
			
			String formatTime;
			// The year check runs first; sdfTrueDay also contains the year, so the day comparison
			// alone would also separate years, but the outer branch chooses the longer format.
			if (yearOld.equals(yearNow)) {
				if (monthDayOld.equals(monthDayNow)) {
					formatTime = sdfTrueTime.format(dateTemp);
				}else{
					formatTime = sdfFormatTimeBefor.format(dateTemp);
				}
			}else{
				formatTime = sdfAllTime.format(dateTemp);
			}
			return formatTime;
		} catch (Exception e) {
			return "NA";
		}
	}
	
	/**
	 * Applies the same day/year shortening rules as getFormatTime, but to the argument rather than
	 * the field, and leaves the object unchanged.
	 */
	public String getSignalFormatTime(String time){
		if (TextUtils.isEmpty(time)) {
			return "NA";
		}
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat sdfTrueTime = new SimpleDateFormat("HH:mm");
			SimpleDateFormat sdfTrueDay = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat sdfTrueYear = new SimpleDateFormat("yyyy");
			SimpleDateFormat sdfAllTime = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			SimpleDateFormat sdfFormatTimeBefor = new SimpleDateFormat("MM-dd HH:mm");
			
			Date dateNow = new Date(System.currentTimeMillis());
			String monthDayNow = sdfTrueDay.format(dateNow);
			String yearNow = sdfTrueYear.format(dateNow);
			
			String monthDayOld;
			String yearOld;
			Date dateTemp = sdf.parse(time);
			monthDayOld = sdfTrueDay.format(dateTemp);
			yearOld = sdfTrueYear.format(dateTemp);
			
			String formatTime;
			if (yearOld.equals(yearNow)) {
				if (monthDayOld.equals(monthDayNow)) {
					formatTime = sdfTrueTime.format(dateTemp);
				}else{
					formatTime = sdfFormatTimeBefor.format(dateTemp);
				}
			}else{
				formatTime = sdfAllTime.format(dateTemp);
			}
			return formatTime;
		} catch (Exception e) {
			return "NA";
		}
	}
	
	/**
	 * Outputs the zero-padded month and day joined by a hyphen, dropping the year and time; an
	 * empty time or a parse failure gives "NA".
	 */
	public String getWeekFormatTime(){
		if (TextUtils.isEmpty(time)) {
			return "NA";
		}
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat sdfTrueDay = new SimpleDateFormat("MM-dd");
			Date dateTemp = sdf.parse(time);
			return sdfTrueDay.format(dateTemp);
		} catch (Exception e) {
			return "NA";
		}
	}
	
	/**
	 * Creates and stores a placeholder reading on first access, so after this call getSignalMap
	 * also returns non-null.
	 */
	public WuRanWu getWuRanWu() {
		if (signalMap == null) {
			this.signalMap = new WuRanWu("0", null, null);
		}
		return signalMap;
	}

	public void setWuRanWu(WuRanWu signalMap) {
		this.signalMap = signalMap;
	}

	/**
	 * Like getWuRanWu, this stores the placeholder, which a later getHourSignalMap will then
	 * return.
	 */
	public WuRanWu getHourWuRanWu() {
		if (hourSignalMap == null) {
			this.hourSignalMap = new WuRanWu("0");
		}
		return hourSignalMap;
	}

	public void setHourWuRanWu(WuRanWu hourSignalMap) {
		this.hourSignalMap = hourSignalMap;
	}

	public WuRanWu getDayWuRanWu() {
		if (daySignalMap == null) {
			this.daySignalMap = new WuRanWu("0");
		}
		return daySignalMap;
	}

	public void setDayWuRanWu(WuRanWu daySignalMap) {
		this.daySignalMap = daySignalMap;
	}

	/**
	 * The stored value is overwritten on each read, so two calls can return different times.
	 */
	public long getAddTime() {
		addTime = System.currentTimeMillis();
		return addTime;
	}

	public void setAddTime(long addTime) {
		this.addTime = addTime;
	}

	public int getStationOrder() {
		return stationOrder;
	}

	public void setStationOrder(int stationOrder) {
		this.stationOrder = stationOrder;
	}

	/**
	 * A null string raises NullPointerException and text like "abc" raises NumberFormatException;
	 * both are caught by the broad catch and give 0, which cannot be told apart from a real 0
	 * coordinate.
	 */
	public double getLatitude() {
		try {
			return Double.parseDouble(latitude);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
		return 0;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		try {
			return Double.parseDouble(longitude);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
		return 0;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	/**
	 * Folds 0 and 1 into 2, matching the field comment; other values, including negatives, pass
	 * through unchanged.
	 */
	public int getType() {
		if (type == 0 || type == 1) {
			return 2;
		}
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

	public String getParentCode() {
		return parentCode;
	}

	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}

	/**
	 * Uses the raw type field. For type 2, or when name is empty, the result is the name or "NA".
	 * Otherwise, with parentName "A" and name "B", the result is "A-B", unless the parent name is
	 * empty or the literal string "null".
	 */
	public String getFullName() {
		String otherStr = "";
		if (type == 2) {
			otherStr = getNameStr();
		}else{
			if (TextUtils.isEmpty(name)) {
				otherStr = getNameStr();
			}else{
				if (!TextUtils.isEmpty(parentName) && !parentName.equals("null")) {
					otherStr = parentName + "-" + name;
				}else{
					otherStr = getNameStr();
				}
			}
		}
		return otherStr;
	}
	
	public String getParentName() {
		return parentName;
		
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}
	
	/**
	 * Treats the literal text "null" the same as a missing value and returns "NA" for both.
	 */
	public String getParentNameStr() {
		if (TextUtils.isEmpty(parentName) || parentName.equals("null")) {
			return "NA";
		}else{
			return parentName;
		}
	}

	public WuRanWu getParentWuRanWu() {
		if (parentSignalMap==null) {
			this.parentSignalMap = new WuRanWu("0");
		}
		return parentSignalMap;
	}

	public void setParentWuRanWu(WuRanWu parentSignalMap) {
		this.parentSignalMap = parentSignalMap;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public List<JcParam> getSignalList() {
		return signalList;
	}

	public void setSignalList(List<JcParam> signalList) {
		this.signalList = signalList;
	}

	/**
	 * An empty level reads as "1", and the matching description getter defaults to "优", so the two
	 * defaults agree.
	 */
	public String getIndexLevel() {
		if (TextUtils.isEmpty(indexLevel)) {
			return "1";
		}
		return indexLevel;
	}

	public void setIndexLevel(String indexLevel) {
		this.indexLevel = indexLevel;
	}

	public String getIndexLevelDesc() {
		if (TextUtils.isEmpty(indexLevelDesc)) {
			return "优";
		}
		return indexLevelDesc;
	}

	public void setIndexLevelDesc(String indexLevelDesc) {
		this.indexLevelDesc = indexLevelDesc;
	}

	public String getTotalIndex() {
		if (TextUtils.isEmpty(totalIndex)) {
			return "NA";
		}
		return totalIndex;
	}

	public void setTotalIndex(String totalIndex) {
		this.totalIndex = totalIndex;
	}

	//是否是直管站点
	public int getIsControlPoint() {
		// Empty or "null" gives 0; any other non-numeric text throws NumberFormatException to the
		// caller, because this parse has no catch, unlike the other numeric getters.
		if (TextUtils.isEmpty(isControlPoint) || isControlPoint.equals("null")) {
			return 0;
		}
		return Integer.parseInt(isControlPoint);
	}

	public void setIsControlPoint(String isControlPoint) {
		this.isControlPoint = isControlPoint;
	}

	public String getLogoImgPath() {
		return logoImgPath;
	}


	public void setLogoImgPath(String logoImgPath) {
		this.logoImgPath = logoImgPath;
	}


	public WuRanWu getSignalMap() {
		return signalMap;
	}


	public void setSignalMap(WuRanWu signalMap) {
		this.signalMap = signalMap;
	}


	public WuRanWu getHourSignalMap() {
		return hourSignalMap;
	}


	public void setHourSignalMap(WuRanWu hourSignalMap) {
		this.hourSignalMap = hourSignalMap;
	}


	public WuRanWu getDaySignalMap() {
		return daySignalMap;
	}


	public void setDaySignalMap(WuRanWu daySignalMap) {
		this.daySignalMap = daySignalMap;
	}


	public WuRanWu getParentSignalMap() {
		return parentSignalMap;
	}


	public void setParentSignalMap(WuRanWu parentSignalMap) {
		this.parentSignalMap = parentSignalMap;
	}


	public int getIsAttention() {
		return isAttention;
	}


	public void setIsAttention(int isAttention) {
		this.isAttention = isAttention;
	}


	/**
	 * Null is normalised to "" on both read and write, so the field holds null only if nothing was
	 * ever set.
	 */
	public String getCategory() {
		return category == null ? "" : category;
	}

	public void setCategory(String category) {
		this.category = category == null ? "" : category;
	}

	public String getAqi() {
		return aqi == null ? "" : aqi;
	}

	public void setAqi(String aqi) {
		this.aqi = aqi == null ? "" : aqi;
	}

	public String getAqiLevel() {
		return aqiLevel == null ? "" : aqiLevel;
	}

	public void setAqiLevel(String aqiLevel) {
		this.aqiLevel = aqiLevel == null ? "" : aqiLevel;
	}

	public String getAqiOrder() {
		return aqiOrder == null ? "" : aqiOrder;
	}

	public void setAqiOrder(String aqiOrder) {
		this.aqiOrder = aqiOrder == null ? "" : aqiOrder;
	}

	public String getPrimaryPollutant() {
		return primaryPollutant == null ? "" : primaryPollutant;
	}

	public void setPrimaryPollutant(String primaryPollutant) {
		this.primaryPollutant = primaryPollutant == null ? "" : primaryPollutant;
	}
	
	/**
	 * Gives 0 both for a null aqi and for one that cannot be parsed, e.g. "—" or "", so getAqiStr
	 * never sees an exception.
	 */
	private float getFloatAqi() {
		if (aqi == null) {
			return 0;
		}
		try {
			return Float.parseFloat(aqi);
		} catch (NumberFormatException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return 0;
	}

	/**
	 * The value is formatted by ValueUtils.toCeilString; a missing or non-numeric aqi reaches it
	 * as 0.
	 */
	public String getAqiStr() {
		return ValueUtils.toCeilString(getFloatAqi());
	}
	
	/**
	 * An empty or non-numeric level gives 0, which is outside the 1–4 range described for the
	 * index levels.
	 */
	public int getAqiLevelInt() {
		try {
			if (TextUtils.isEmpty(aqiLevel)) {
				return 0;
			}
			return Integer.parseInt(aqiLevel);
		} catch (NumberFormatException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return 0;
	}

	/**
	 * The empty list is not stored, so adding items to it while the field is null has no effect on
	 * this object.
	 */
	public List<JcParam> getRealSignalList() {
		if (realSignalList == null) {
			return new ArrayList<JcParam>();
		}
		return realSignalList;
	}

	public void setRealSignalList(List<JcParam> realSignalList) {
		this.realSignalList = realSignalList;
	}

	public List<JcParam> getHourSignalList() {
		if (hourSignalList == null) {
			return new ArrayList<JcParam>();
		}
		return hourSignalList;
	}

	public void setHourSignalList(List<JcParam> hourSignalList) {
		this.hourSignalList = hourSignalList;
	}

	public List<JcParam> getDaySignalList() {
		if (daySignalList == null) {
			return new ArrayList<JcParam>();
		}
		return daySignalList;
	}

	public void setDaySignalList(List<JcParam> daySignalList) {
		this.daySignalList = daySignalList;
	}

	public String getAddress() {
		return address == null ? "" : address;
	}

	public void setAddress(String address) {
		this.address = address == null ? "" : address;
	}

	public String getDataTime() {
		return dataTime == null ? "" : dataTime;
	}

	public void setDataTime(String dataTime) {
		this.dataTime = dataTime == null ? "" : dataTime;
	}

	public String getAqiType() {
		return aqiType == null ? "" : aqiType;
	}

	public void setAqiType(String aqiType) {
		this.aqiType = aqiType == null ? "" : aqiType;
	}

	public String getAqiLevelDesc() {
		return aqiLevelDesc == null ? "" : aqiLevelDesc;
	}

	public void setAqiLevelDesc(String aqiLevelDesc) {
		this.aqiLevelDesc = aqiLevelDesc == null ? "" : aqiLevelDesc;
	}

	public String getTotalIndexLevel() {
		return totalIndexLevel == null ? "" : totalIndexLevel;
	}

	public void setTotalIndexLevel(String totalIndexLevel) {
		this.totalIndexLevel = totalIndexLevel == null ? "" : totalIndexLevel;
	}

	public String getMainPollutant() {
		return mainPollutant == null ? "" : mainPollutant;
	}

	public void setMainPollutant(String mainPollutant) {
		this.mainPollutant = mainPollutant == null ? "" : mainPollutant;
	}

	/**
	 * Selection flag, default false, changed only through setSelect.
	 */
	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}


}
