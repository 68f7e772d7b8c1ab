/*
 * Holds one record of text fields that are read and written only through plain getters and
 * setters, with no checks, conversions or derived values. Implementing Serializable lets the whole
 * record be passed or stored as one object.
 */
package com.rk.android.qingxu.entity.ecological;

import java.io.Serializable;

public class Mingxi implements Serializable{

	/**
	 * The coordinates are kept as text, so any numeric use must parse them first, and a null or
	 * non-numeric value comes back unchanged from its getter.
	 */
	private String latitude;
	private String longitude;
	
	/**
	 * Every field below is also a String, including the time, report and validity values, so
	 * comparing or ordering them works on text unless a caller converts them.
	 */
	private String eventId;
	private String flag;
	private String gridId;
	private String insertTime;
	private String isReport;
	private String isValid;
	private String loginName;
	private String occurrenceTime;
	private String oid;
	private String recordDesc;
	private String reportTime;
	private String signalCode;
	private String signalName;
	private String signalValue;
	private String stationCode;
	private String stationName;
	private String title;
	
	/**
	 * Each getter returns the stored reference as it is, and a field that was never set returns
	 * null.
	 */
	public String getEventId() {
		return eventId;
	}
	
	public String getFlag() {
		return flag;
	}
	
	public String getGridId() {
		return gridId;
	}
	
	public String getInsertTime() {
		return insertTime;
	}
	
	public String getIsReport() {
		return isReport;
	}
	
	public String getIsValid() {
		return isValid;
	}
	
	public String getLatitude() {
		return latitude;
	}
	
	public String getLoginName() {
		return loginName;
	}
	
	public String getLongitude() {
		return longitude;
	}
	
	public String getOccurrenceTime() {
		return occurrenceTime;
	}
	
	public String getOid() {
		return oid;
	}
	
	public String getRecordDesc() {
		return recordDesc;
	}
	
	public String getReportTime() {
		return reportTime;
	}
	
	public String getSignalCode() {
		return signalCode;
	}
	
	public String getSignalName() {
		return signalName;
	}
	
	public String getSignalValue() {
		return signalValue;
	}
	
	public String getStationCode() {
		return stationCode;
	}
	
	public String getStationName() {
		return stationName;
	}
	
	public String getTitle() {
		return title;
	}
	
	/**
	 * Each setter overwrites its field without validation, so null, empty or repeated values are
	 * all accepted and the last call wins.
	 */
	public void setEventId(String eventId) {
		this.eventId = eventId;
	}
	
	public void setFlag(String flag) {
		this.flag = flag;
	}
	
	public void setGridId(String gridId) {
		this.gridId = gridId;
	}
	
	public void setInsertTime(String insertTime) {
		this.insertTime = insertTime;
	}
	
	public void setIsReport(String isReport) {
		this.isReport = isReport;
	}
	
	public void setIsValid(String isValid) {
		this.isValid = isValid;
	}
	
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}
	
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	
	public void setOccurrenceTime(String occurrenceTime) {
		this.occurrenceTime = occurrenceTime;
	}
	
	public void setOid(String oid) {
		this.oid = oid;
	}
	
	public void setRecordDesc(String recordDesc) {
		this.recordDesc = recordDesc;
	}
	
	public void setReportTime(String reportTime) {
		this.reportTime = reportTime;
	}
	
	public void setSignalCode(String signalCode) {
		this.signalCode = signalCode;
	}
	
	public void setSignalName(String signalName) {
		this.signalName = signalName;
	}
	
	public void setSignalValue(String signalValue) {
		this.signalValue = signalValue;
	}
	
	public void setStationCode(String stationCode) {
		this.stationCode = stationCode;
	}
	
	public void setStationName(String stationName) {
		this.stationName = stationName;
	}
	
	/**
	 * The class defines no equals or hashCode, so two records with identical fields still compare
	 * unequal in sets or as map keys.
	 */
	public void setTitle(String title) {
		this.title = title;
	}
}
