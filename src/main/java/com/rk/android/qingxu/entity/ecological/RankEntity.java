/*
 * Holds one monitoring point's air-quality record for ranking screens: its identity, location,
 * overall index and ranks, seven pollutant groups, change rates and lists of monitored quantities.
 * Objects are filled either positionally through one of the two long constructors or field by
 * field through setters after the no-argument constructor, and are then read back through getters.
 * Almost every member is a plain accessor over its field. The exceptions are getValueStr, which
 * formats a number string through ValueUtils without touching any field, and getHourSignalList,
 * which returns an empty list instead of null.
 */
package com.rk.android.qingxu.entity.ecological;

import com.rk.android.qingxu.util.ValueUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RankEntity implements Serializable {
	/**
	 * Fixed so that records serialized earlier stay readable after fields are added; changing this
	 * number makes previously serialized RankEntity objects fail to deserialize.
	 */
	private static final long serialVersionUID = 2675772356288817477L;
    private String code; //监测点编号
	private String name; //监测点名称
	private String isControlPoint;//是否是控制点
   private String isComparePoint;  // 是否为对比断面
	/**
	 * These three start at 1, not 0, so an object built with the no-argument constructor reports 1
	 * for online state, state and area type until a setter runs; both full constructors overwrite
	 * all three from their arguments.
	 */
	private int onLineState = 1; //联网状态
	private int state = 1;  //状态
	private int areaType = 1; //区域类型
	private double longitude; //经度
	private double latitude; //纬度
	private String  airQualityLevel; // 空气质量等级
	private String airQualityType; //空气质量类型
	private String airQualityColor; // 空气质量颜色
	/**
	 * An int, so an unset rank reads as 0 rather than null, which a caller must tell apart from a
	 * real rank.
	 */
	private int totalIndexOrder;  //总指数排名

    private int type; //监测点类型
    private String dataTime; //数据采集时间
    /**
     * Only the longer constructor and setSignalList assign this list; getSignalList returns it
     * unchanged, null included.
     */
    private List<JcParam> signalList; //监测量列表

    //污染物浓度
	private String pm25; 
	/**
	 * pm25 opens the first of seven pollutant groups (pm25, pm10, so2, no2, co, o3, o3_8), each
	 * with the same five fields: the value and iaqi kept as strings, order and level as ints that
	 * default to 0, and a desc string.
	 */
	private String pm25_iaqi; 
	private int pm25_order;
	private String pm25_desc;
	private int pm25_level; 
	private String pm10; 
	private String pm10_iaqi; 
	private int pm10_order;
	private String pm10_desc;
	private int pm10_level; 
	private String so2; 
	private String so2_iaqi; 
	private int so2_order;
	private String so2_desc;
	private int so2_level; 
	private String no2; 
	private String no2_iaqi; 
	private int no2_order;
	private String no2_desc;
	private int no2_level; 
	private String co; 
	private String co_iaqi; 
	private int co_order;
	private String co_desc;
	private int co_level; 
	private String o3; 
	private String o3_iaqi; 
	private int o3_order;
	private String o3_desc;
	private int o3_level; 
	/**
	 * The o3_8 group is kept apart from the o3 group, with its own value, iaqi, rank, description
	 * and level, so each ozone figure is set and read through its own accessors.
	 */
	private String o3_8; 
	private String o3_8_iaqi; 
	private int o3_8_order;
	private String o3_8_desc;
	private int o3_8_level;

	
    
    /**
     * The overall value is a string while its level is an int, so a missing value shows up as null
     * but a missing level shows up as 0.
     */
    private String aqi; //总浓度
    private int aqi_level;  //总浓度等级
    private int total_order;//总评价排名
    private String total_desc;//总评价描述
	/**
	 * The combined index has its own rank field, totalIndexOrder, separate from total_order; the
	 * two constructors and setters fill them independently.
	 */
	private String totalIndex;//综合指数
	private String totalIndexDesc;//综合指数描述
	private String primaryPollutant;//首要污染物
	private String overPollutant;//超标因子
	private String reductionRate; // 降低幅度
	private String improveRate;
	private String deteriorationRate;// 恶化幅度 
	/**
	 * Held as a string; no method in this class reads or interprets it.
	 */
	private String invalidFlag;
	/**
	 * Neither constructor sets this list; it is filled only through setHourSignalList.
	 */
	private List<JcParam> hourSignalList; //小时数据监测量
	private String belong; //所属街道
	private String address; //详细地址
	private String area; // 所属区域
	
	/**
	 * Leaves every reference field null, every numeric field 0 and the three state fields at 1,
	 * for callers that fill the object through setters.
	 */
	public RankEntity(){}
	
	/**
	 * Arguments are positional and many are adjacent strings, so a swap compiles silently: the
	 * pollutant groups come in the order pm25, so2, no2, pm10, co, o3, o3_8, which differs from
	 * the field declaration order. This constructor does not set the change rates, signalList,
	 * belong, area, address, coordinates, point flags or hourSignalList.
	 */
	public RankEntity(String code, String name, int type, int onLineState,
			int state, int areaType, String dataTime, String pm25,
			String pm25_iaqi, int pm25_order, String pm25_desc, int pm25_level,
			String so2, String so2_iaqi, int so2_order, String so2_desc, int so2_level,
			String no2, String no2_iaqi, int no2_order, String no2_desc, int no2_level,
			String pm10, String pm10_iaqi, int pm10_order, String pm10_desc, int pm10_level,
			String co, String co_iaqi, int co_order, String co_desc, int co_level,
			String o3, String o3_iaqi, int o3_order, String o3_desc, int o3_level,
			String o3_8, String o3_8_iaqi, int o3_8_order, String o3_8_desc, int o3_8_level,
			String aqi, int aqi_level, int total_order, String airQualityLevel,
			String airQualityType, String airQualityColor, String total_desc,
			String primaryPollutant, String overPollutant,String invalidFlag,
			String totalIndex, int totalIndexOrder, String totalIndexDesc) {
		super();
		this.code = code;
		this.name = name;
		this.type = type;
		this.onLineState = onLineState;
		this.state = state;
		this.areaType = areaType;
		this.dataTime = dataTime;
		this.pm25 = pm25;
		this.pm25_iaqi = pm25_iaqi;
		this.pm25_order = pm25_order;
		this.pm25_desc = pm25_desc;
		this.pm25_level = pm25_level;
		this.so2 = so2;
		this.so2_iaqi = so2_iaqi;
		this.so2_order = so2_order;
		this.so2_desc = so2_desc;
		this.so2_level = so2_level;
		this.no2 = no2;
		this.no2_iaqi = no2_iaqi;
		this.no2_order = no2_order;
		this.no2_desc = no2_desc;
		this.no2_level = no2_level;
		this.pm10 = pm10;
		this.pm10_iaqi = pm10_iaqi;
		this.pm10_order = pm10_order;
		this.pm10_desc = pm10_desc;
		this.pm10_level = pm10_level;
		this.co = co;
		this.co_iaqi = co_iaqi;
		this.co_order = co_order;
		this.co_desc = co_desc;
		this.co_level = co_level;
		this.o3 = o3;
		this.o3_iaqi = o3_iaqi;
		this.o3_order = o3_order;
		this.o3_desc = o3_desc;
		this.o3_level = o3_level;
		this.o3_8 = o3_8;
		this.o3_8_iaqi = o3_8_iaqi;
		this.o3_8_order = o3_8_order;
		this.o3_8_desc = o3_8_desc;
		this.o3_8_level = o3_8_level;
		this.aqi = aqi;
		this.aqi_level = aqi_level;
		this.total_order = total_order;
		this.airQualityLevel = airQualityLevel;
		this.airQualityType = airQualityType;
		this.airQualityColor = airQualityColor;
		this.total_desc = total_desc;
		this.primaryPollutant = primaryPollutant;
		this.overPollutant = overPollutant;
		this.invalidFlag = invalidFlag;
		this.totalIndex = totalIndex;
		this.totalIndexOrder = totalIndexOrder;
		this.totalIndexDesc = totalIndexDesc;
	}

	/**
	 * Takes the same leading arguments as the shorter constructor, in the same order, then adds
	 * the three change rates, signalList, belong, area and address; note that area comes before
	 * address here. Coordinates, the control and compare point flags and hourSignalList are still
	 * left unset.
	 */
	public RankEntity(String code, String name, int type, int onLineState,
			int state, int areaType, String dataTime, String pm25,
			String pm25_iaqi, int pm25_order, String pm25_desc, int pm25_level,
			String so2, String so2_iaqi, int so2_order, String so2_desc, int so2_level,
			String no2, String no2_iaqi, int no2_order, String no2_desc, int no2_level,
			String pm10, String pm10_iaqi, int pm10_order, String pm10_desc, int pm10_level,
			String co, String co_iaqi, int co_order, String co_desc, int co_level,
			String o3, String o3_iaqi, int o3_order, String o3_desc, int o3_level,
			String o3_8, String o3_8_iaqi, int o3_8_order, String o3_8_desc, int o3_8_level,
			String aqi, int aqi_level, int total_order, String airQualityLevel,
			String airQualityType, String airQualityColor, String total_desc,
			String primaryPollutant, String overPollutant,String invalidFlag,
			String totalIndex, int totalIndexOrder, String totalIndexDesc,String reductionRate
					 ,String improveRate,String deteriorationRate,List<JcParam> signalList,
					 String belong,String area,String address) {
		super();
		this.code = code;
		this.name = name;
		this.type = type;
		this.onLineState = onLineState;
		this.state = state;
		this.areaType = areaType;
		this.dataTime = dataTime;
		this.pm25 = pm25;
		this.pm25_iaqi = pm25_iaqi;
		this.pm25_order = pm25_order;
		this.pm25_desc = pm25_desc;
		this.pm25_level = pm25_level;
		this.so2 = so2;
		this.so2_iaqi = so2_iaqi;
		this.so2_order = so2_order;
		this.so2_desc = so2_desc;
		this.so2_level = so2_level;
		this.no2 = no2;
		this.no2_iaqi = no2_iaqi;
		this.no2_order = no2_order;
		this.no2_desc = no2_desc;
		this.no2_level = no2_level;
		this.pm10 = pm10;
		this.pm10_iaqi = pm10_iaqi;
		this.pm10_order = pm10_order;
		this.pm10_desc = pm10_desc;
		this.pm10_level = pm10_level;
		this.co = co;
		this.co_iaqi = co_iaqi;
		this.co_order = co_order;
		this.co_desc = co_desc;
		this.co_level = co_level;
		this.o3 = o3;
		this.o3_iaqi = o3_iaqi;
		this.o3_order = o3_order;
		this.o3_desc = o3_desc;
		this.o3_level = o3_level;
		this.o3_8 = o3_8;
		this.o3_8_iaqi = o3_8_iaqi;
		this.o3_8_order = o3_8_order;
		this.o3_8_desc = o3_8_desc;
		this.o3_8_level = o3_8_level;
		this.aqi = aqi;
		this.aqi_level = aqi_level;
		this.total_order = total_order;
		this.airQualityLevel = airQualityLevel;
		this.airQualityType = airQualityType;
		this.airQualityColor = airQualityColor;
		this.total_desc = total_desc;
		this.primaryPollutant = primaryPollutant;
		this.overPollutant = overPollutant;
		this.invalidFlag = invalidFlag;
		this.totalIndex = totalIndex;
		this.totalIndexOrder = totalIndexOrder;
		this.totalIndexDesc = totalIndexDesc;
		this.reductionRate = reductionRate; // 降低幅度
		this.improveRate = improveRate;
		this.deteriorationRate = deteriorationRate;// 恶化幅度
		this.signalList = signalList;
		this.belong = belong;
		this.address = address;
		this.area = area;
	}
	
	/**
	 * The accessors below neither validate nor convert; each getter returns the stored field and
	 * each setter overwrites it.
	 */
	public String getTotalIndex() {
		return totalIndex;
	}

	public void setTotalIndex(String totalIndex) {
		this.totalIndex = totalIndex;
	}

	public int getTotalIndexOrder() {
		return totalIndexOrder;
	}

	public void setTotalIndexOrder(int totalIndexOrder) {
		this.totalIndexOrder = totalIndexOrder;
	}

	public String getTotalIndexDesc() {
		return totalIndexDesc;
	}

	public void setTotalIndexDesc(String totalIndexDesc) {
		this.totalIndexDesc = totalIndexDesc;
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
	public String getDataTime() {
		return dataTime;
	}
	public void setDataTime(String dataTime) {
		this.dataTime = dataTime;
	}
	
	public String getPm25() {
		return pm25;
	}

	public void setPm25(String pm25) {
		this.pm25 = pm25;
	}

	public String getPm25_iaqi() {
		return pm25_iaqi;
	}

	public void setPm25_iaqi(String pm25_iaqi) {
		this.pm25_iaqi = pm25_iaqi;
	}

	/**
	 * Returns 0 when no rank has been set, the same as a rank explicitly set to 0.
	 */
	public int getPm25_order() {
		return pm25_order;
	}

	public void setPm25_order(int pm25_order) {
		this.pm25_order = pm25_order;
	}

	public String getPm25_desc() {
		return pm25_desc;
	}

	public void setPm25_desc(String pm25_desc) {
		this.pm25_desc = pm25_desc;
	}

	public int getPm25_level() {
		return pm25_level;
	}

	public void setPm25_level(int pm25_level) {
		this.pm25_level = pm25_level;
	}

	public String getSo2() {
		return so2;
	}

	public void setSo2(String so2) {
		this.so2 = so2;
	}

	public String getSo2_iaqi() {
		return so2_iaqi;
	}

	public void setSo2_iaqi(String so2_iaqi) {
		this.so2_iaqi = so2_iaqi;
	}

	public int getSo2_order() {
		return so2_order;
	}

	public void setSo2_order(int so2_order) {
		this.so2_order = so2_order;
	}

	public String getSo2_desc() {
		return so2_desc;
	}

	public void setSo2_desc(String so2_desc) {
		this.so2_desc = so2_desc;
	}

	public int getSo2_level() {
		return so2_level;
	}

	public void setSo2_level(int so2_level) {
		this.so2_level = so2_level;
	}

	public String getNo2() {
		return no2;
	}

	public void setNo2(String no2) {
		this.no2 = no2;
	}

	public String getNo2_iaqi() {
		return no2_iaqi;
	}

	public void setNo2_iaqi(String no2_iaqi) {
		this.no2_iaqi = no2_iaqi;
	}

	public int getNo2_order() {
		return no2_order;
	}

	public void setNo2_order(int no2_order) {
		this.no2_order = no2_order;
	}

	public String getNo2_desc() {
		return no2_desc;
	}

	public void setNo2_desc(String no2_desc) {
		this.no2_desc = no2_desc;
	}

	public int getNo2_level() {
		return no2_level;
	}

	public void setNo2_level(int no2_level) {
		this.no2_level = no2_level;
	}

	public String getPm10() {
		return pm10;
	}

	public void setPm10(String pm10) {
		this.pm10 = pm10;
	}

	public String getPm10_iaqi() {
		return pm10_iaqi;
	}

	public void setPm10_iaqi(String pm10_iaqi) {
		this.pm10_iaqi = pm10_iaqi;
	}

	public int getPm10_order() {
		return pm10_order;
	}

	public void setPm10_order(int pm10_order) {
		this.pm10_order = pm10_order;
	}

	public String getPm10_desc() {
		return pm10_desc;
	}

	public void setPm10_desc(String pm10_desc) {
		this.pm10_desc = pm10_desc;
	}

	public int getPm10_level() {
		return pm10_level;
	}

	public void setPm10_level(int pm10_level) {
		this.pm10_level = pm10_level;
	}

	public String getCo() {
		return co;
	}

	public void setCo(String co) {
		this.co = co;
	}

	public String getCo_iaqi() {
		return co_iaqi;
	}

	public void setCo_iaqi(String co_iaqi) {
		this.co_iaqi = co_iaqi;
	}

	public int getCo_order() {
		return co_order;
	}

	public void setCo_order(int co_order) {
		this.co_order = co_order;
	}

	public String getCo_desc() {
		return co_desc;
	}

	public void setCo_desc(String co_desc) {
		this.co_desc = co_desc;
	}

	public int getCo_level() {
		return co_level;
	}

	public void setCo_level(int co_level) {
		this.co_level = co_level;
	}

	public String getO3() {
		return o3;
	}

	public void setO3(String o3) {
		this.o3 = o3;
	}

	public String getO3_iaqi() {
		return o3_iaqi;
	}

	public void setO3_iaqi(String o3_iaqi) {
		this.o3_iaqi = o3_iaqi;
	}

	public int getO3_order() {
		return o3_order;
	}

	public void setO3_order(int o3_order) {
		this.o3_order = o3_order;
	}

	public String getO3_desc() {
		return o3_desc;
	}

	public void setO3_desc(String o3_desc) {
		this.o3_desc = o3_desc;
	}

	public int getO3_level() {
		return o3_level;
	}

	public void setO3_level(int o3_level) {
		this.o3_level = o3_level;
	}

	public String getO3_8() {
		return o3_8;
	}

	public void setO3_8(String o3_8) {
		this.o3_8 = o3_8;
	}

	public String getO3_8_iaqi() {
		return o3_8_iaqi;
	}

	public void setO3_8_iaqi(String o3_8_iaqi) {
		this.o3_8_iaqi = o3_8_iaqi;
	}

	public int getO3_8_order() {
		return o3_8_order;
	}

	public void setO3_8_order(int o3_8_order) {
		this.o3_8_order = o3_8_order;
	}

	public String getO3_8_desc() {
		return o3_8_desc;
	}

	public void setO3_8_desc(String o3_8_desc) {
		this.o3_8_desc = o3_8_desc;
	}

	public int getO3_8_level() {
		return o3_8_level;
	}

	public void setO3_8_level(int o3_8_level) {
		this.o3_8_level = o3_8_level;
	}

	public String getAqi() {
		return aqi;
	}

	public void setAqi(String aqi) {
		this.aqi = aqi;
	}

	public int getAqi_level() {
		return aqi_level;
	}

	public void setAqi_level(int aqi_level) {
		this.aqi_level = aqi_level;
	}

	public int getTotal_order() {
		return total_order;
	}

	public void setTotal_order(int total_order) {
		this.total_order = total_order;
	}

	public String getAirQualityLevel() {
		return airQualityLevel;
	}

	public void setAirQualityLevel(String airQualityLevel) {
		this.airQualityLevel = airQualityLevel;
	}

	public String getAirQualityType() {
		return airQualityType;
	}

	public void setAirQualityType(String airQualityType) {
		this.airQualityType = airQualityType;
	}

	public String getAirQualityColor() {
		return airQualityColor;
	}

	public void setAirQualityColor(String airQualityColor) {
		this.airQualityColor = airQualityColor;
	}

	public String getTotal_desc() {
		return total_desc;
	}

	public void setTotal_desc(String total_desc) {
		this.total_desc = total_desc;
	}

	public String getPrimaryPollutant() {
		return primaryPollutant;
	}

	public void setPrimaryPollutant(String primaryPollutant) {
		this.primaryPollutant = primaryPollutant;
	}

	public String getOverPollutant() {
		return overPollutant;
	}

	public void setOverPollutant(String overPollutant) {
		this.overPollutant = overPollutant;
	}
	
	public String getInvalidFlag() {
		return invalidFlag;
	}

	public void setInvalidFlag(String invalidFlag) {
		this.invalidFlag = invalidFlag;
	}

	/**
	 * Reads no field of this object: the string passed in goes to ValueUtils.parseFloatString when
	 * isFloat is true and to ValueUtils.parseCeilString otherwise, and whatever that call returns
	 * is passed back unchanged.
	 */
	public String getValueStr(String value,boolean isFloat) {
		if(isFloat)
			return ValueUtils.parseFloatString(value);
		return ValueUtils.parseCeilString(value);
	}

	public String getReductionRate() {
		return reductionRate;
	}

	public void setReductionRate(String reductionRate) {
		this.reductionRate = reductionRate;
	}

	public String getImproveRate() {
		return improveRate;
	}

	public void setImproveRate(String improveRate) {
		this.improveRate = improveRate;
	}

	public String getDeteriorationRate() {
		return deteriorationRate;
	}

	public void setDeteriorationRate(String deteriorationRate) {
		this.deteriorationRate = deteriorationRate;
	}

	/**
	 * Unlike getHourSignalList, this getter applies no null substitution, so callers must check
	 * for null before iterating.
	 */
	public List<JcParam> getSignalList() {
		return signalList;
	}

	/**
	 * Stores the caller's list reference, so later changes the caller makes to that list are
	 * visible through getSignalList.
	 */
	public void setSignalList(List<JcParam> signalList) {
		this.signalList = signalList;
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

	public String getBelong() {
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

	/**
	 * When the field is null a new empty ArrayList is returned on each call and is not stored.
	 * Elements added to that returned list are lost, and hourSignalList stays null until
	 * setHourSignalList is called.
	 */
	public List<JcParam> getHourSignalList() {
		if(hourSignalList == null)
			return new ArrayList<JcParam>();
		return hourSignalList;
	}

	public void setHourSignalList(List<JcParam> hourSignalList) {
		this.hourSignalList = hourSignalList;
	}

	/**
	 * No constructor assigns the coordinates, so they read 0.0 until setLongitude and setLatitude
	 * run.
	 */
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

    // Good-air days and year-on-year changes (tb), read by the ranking map.
    private String ylts;
    /**
     * These fields have getters only; neither constructor nor any setter in this class assigns
     * them, so within this class they keep their default of null.
     */
    private String yltstb;
    private String pm25Tb;
    private String pm10Tb;
    private String so2Tb;
    private String no2Tb;
    private String coTb;
    private String o3Tb;
    private String totalIndexTb;

    /**
     * Returns the stored string as is, null when it has never been assigned.
     */
    public String getYlts() {
        return ylts;
    }

    public String getYltstb() {
        return yltstb;
    }

    public String getPm25Tb() {
        return pm25Tb;
    }

    public String getPm10Tb() {
        return pm10Tb;
    }

    public String getSo2Tb() {
        return so2Tb;
    }

    public String getNo2Tb() {
        return no2Tb;
    }

    public String getCoTb() {
        return coTb;
    }

    public String getO3Tb() {
        return o3Tb;
    }

    public String getTotalIndexTb() {
        return totalIndexTb;
    }
}
