/*
 * Serializable record for one event that holds strings for title, description, type, status, time,
 * picture path, operator, suggestion and remark, along with a nested Address and Pollution. Each
 * getter returns its field unchanged, including null, and each setter stores its argument as
 * given, so callers must check values themselves.
 */
package com.rk.android.qingxu.entity.ecological;

import java.io.Serializable;

public class Event implements Serializable {

	/**
	 * Serializing an Event also writes its Address and Pollution. A non-null nested object that is
	 * not Serializable makes writeObject throw NotSerializableException.
	 */
	private Address address;
	private String description;
	private String eventType;
	/**
	 * Kept as a String; nothing here parses or checks its format, so any date layout passes
	 * through as received.
	 */
	private String occurrenceTime;
	private String oid;
	private String operator;
	private String picPath;
	/**
	 * Free text; no set of allowed values is checked in this class.
	 */
	private String processStatus;
	/**
	 * psTypeCode and psTypes are separate strings, and no link between them is enforced here.
	 */
	private String psTypeCode;
	private String psTypes;
	/**
	 * Set and read through setPullution and getPullution; null means no pollution data is
	 * attached.
	 */
	private Pollution pullution;
	private String remark;
	private String suggestion;
	private String title;

	public Address getAddress() {
		return address;
	}

	public String getDescription() {
		return description;
	}

	public String getEventType() {
		return eventType;
	}

	public String getOccurrenceTime() {
		return occurrenceTime;
	}

	public String getOid() {
		return oid;
	}

	public String getOperator() {
		return operator;
	}

	public String getPicPath() {
		return picPath;
	}

	public String getProcessStatus() {
		return processStatus;
	}

	public String getPsTypeCode() {
		return psTypeCode;
	}

	public String getPsTypes() {
		return psTypes;
	}

	public Pollution getPullution() {
		return pullution;
	}

	public String getRemark() {
		return remark;
	}

	public String getSuggestion() {
		return suggestion;
	}

	public String getTitle() {
		return title;
	}

	public void setAddress(Address address) {
		this.address = address;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public void setOccurrenceTime(String occurrenceTime) {
		this.occurrenceTime = occurrenceTime;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public void setOperator(String operater) {
		this.operator = operater;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}

	public void setProcessStatus(String processStatus) {
		this.processStatus = processStatus;
	}

	public void setPsTypeCode(String psTypeCode) {
		this.psTypeCode = psTypeCode;
	}

	public void setPsTypes(String psTypes) {
		this.psTypes = psTypes;
	}

	public void setPullution(Pollution pullution) {
		this.pullution = pullution;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setSuggestion(String saggestion) {
		this.suggestion = saggestion;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
