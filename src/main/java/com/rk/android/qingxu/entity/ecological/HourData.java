package com.rk.android.qingxu.entity.ecological;

import java.io.Serializable;

/**
 * Serializable holder for one record of hour data. All fourteen fields are Strings with no
 * defaults, so each getter returns null until its setter runs. No serialVersionUID is declared, so
 * the JVM derives one from the class structure, and adding, removing or renaming members makes
 * earlier serialized copies unreadable.
 */
public class HourData implements Serializable {
	
	/**
	 * dataTime is stored exactly as given, with no format check.
	 */
	private String dataTime;
	private String eventOid;
	private String flag;
	private String flag2;
	private String oid;
	private String paramCode;
	private String signalCode;
	private String signalLevel;
	private String signalName;
	/**
	 * signalValue and signalLevel are kept as raw text; nothing here parses them, so callers that
	 * need numbers must handle empty or non-numeric strings themselves.
	 */
	private String signalValue;
	private String stationCode;
	private String stationName;
	private String unit;
	private String warnOid;
	/**
	 * @return the dataTime
	 */
	public String getDataTime() {
		return dataTime;
	}
	/**
	 * @return the eventOid
	 */
	public String getEventOid() {
		return eventOid;
	}
	/**
	 * @return the flag
	 */
	public String getFlag() {
		return flag;
	}
	/**
	 * @return the flag2
	 */
	public String getFlag2() {
		return flag2;
	}
	/**
	 * @return the oid
	 */
	public String getOid() {
		return oid;
	}
	/**
	 * @return the paramCode
	 */
	public String getParamCode() {
		return paramCode;
	}
	/**
	 * @return the signalCode
	 */
	public String getSignalCode() {
		return signalCode;
	}
	/**
	 * @return the signalLevel
	 */
	public String getSignalLevel() {
		return signalLevel;
	}
	/**
	 * @return the signalName
	 */
	public String getSignalName() {
		return signalName;
	}
	/**
	 * @return the signalValue
	 */
	public String getSignalValue() {
		return signalValue;
	}
	/**
	 * @return the stationCode
	 */
	public String getStationCode() {
		return stationCode;
	}
	/**
	 * @return the stationName
	 */
	public String getStationName() {
		return stationName;
	}
	/**
	 * @return the unit
	 */
	public String getUnit() {
		return unit;
	}
	/**
	 * @return the warnOid
	 */
	public String getWarnOid() {
		return warnOid;
	}
	/**
	 * @param dataTime the dataTime to set
	 */
	public void setDataTime(String dataTime) {
		this.dataTime = dataTime;
	}
	/**
	 * @param eventOid the eventOid to set
	 */
	public void setEventOid(String eventOid) {
		this.eventOid = eventOid;
	}
	/**
	 * @param flag the flag to set
	 */
	public void setFlag(String flag) {
		this.flag = flag;
	}
	/**
	 * @param flag2 the flag2 to set
	 */
	public void setFlag2(String flag2) {
		this.flag2 = flag2;
	}
	/**
	 * @param oid the oid to set
	 */
	public void setOid(String oid) {
		this.oid = oid;
	}
	/**
	 * @param paramCode the paramCode to set
	 */
	public void setParamCode(String paramCode) {
		this.paramCode = paramCode;
	}
	/**
	 * @param signalCode the signalCode to set
	 */
	public void setSignalCode(String signalCode) {
		this.signalCode = signalCode;
	}
	/**
	 * @param signalLevel the signalLevel to set
	 */
	public void setSignalLevel(String signalLevel) {
		this.signalLevel = signalLevel;
	}
	/**
	 * @param signalName the signalName to set
	 */
	public void setSignalName(String signalName) {
		this.signalName = signalName;
	}
	/**
	 * @param signalValue the signalValue to set
	 */
	public void setSignalValue(String signalValue) {
		this.signalValue = signalValue;
	}
	/**
	 * @param stationCode the stationCode to set
	 */
	public void setStationCode(String stationCode) {
		this.stationCode = stationCode;
	}
	/**
	 * @param stationName the stationName to set
	 */
	public void setStationName(String stationName) {
		this.stationName = stationName;
	}
	/**
	 * @param unit the unit to set
	 */
	public void setUnit(String unit) {
		this.unit = unit;
	}
	/**
	 * @param warnOid the warnOid to set
	 */
	public void setWarnOid(String warnOid) {
		this.warnOid = warnOid;
	}
	
	
}
