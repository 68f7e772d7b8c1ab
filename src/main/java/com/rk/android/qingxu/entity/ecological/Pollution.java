/*
 * Holds one pollution record as a Serializable bean: identity, kind, map site and grid references,
 * text fields, status code with its display name, report details and a distance string. Every
 * field has a plain getter and setter with no default, so any may be null. PollutionComparator and
 * PollutionComparator1 sort lists of these records by parsing distance as a float.
 */
package com.rk.android.qingxu.entity.ecological;

import java.io.Serializable;

public class Pollution implements Serializable {
	private String pollutionId;
	/**
	 * These three referenced objects are serialized with the record, so Java serialization fails
	 * with NotSerializableException if any non-null one is not Serializable.
	 */
	private DicPollutionKind dicPollutionKind;
	private TaskLocation baMapSite;
	private BaGrid baGrid;
	private String pollutionName;
	private String pollutionDesc;
	private String pollutionAddr;
	private String pollutionLegal;
	private String pollutionPhone;
	private String pollutionType;
	private String pollutionLevel;
	private String pollutionSort;
	private String pollutionStatus;
	/**
	 * Stored separately from pollutionStatus; nothing in this class keeps the two consistent.
	 */
	private String pollutionStatusName;
	private String pollutionPath;
	private String reportPer;
	private String reportTime;
	/**
	 * Kept as text; the comparators parse it with Float.parseFloat, so a null or non-numeric
	 * distance makes any comparison involving that record return 0.
	 */
	private String distance;

	public String getPollutionId() {
		return pollutionId;
	}

	public void setPollutionId(String pollutionId) {
		this.pollutionId = pollutionId;
	}

	public DicPollutionKind getDicPollutionKind() {
		return dicPollutionKind;
	}

	public void setDicPollutionKind(DicPollutionKind dicPollutionKind) {
		this.dicPollutionKind = dicPollutionKind;
	}

	public TaskLocation getBaMapSite() {
		return baMapSite;
	}

	public void setBaMapSite(TaskLocation baMapSite) {
		this.baMapSite = baMapSite;
	}

	public BaGrid getBaGrid() {
		return baGrid;
	}

	public void setBaGrid(BaGrid baGrid) {
		this.baGrid = baGrid;
	}

	public String getPollutionName() {
		return pollutionName;
	}

	public void setPollutionName(String pollutionName) {
		this.pollutionName = pollutionName;
	}

	public String getPollutionDesc() {
		return pollutionDesc;
	}

	public void setPollutionDesc(String pollutionDesc) {
		this.pollutionDesc = pollutionDesc;
	}

	public String getPollutionAddr() {
		return pollutionAddr;
	}

	public void setPollutionAddr(String pollutionAddr) {
		this.pollutionAddr = pollutionAddr;
	}

	public String getPollutionLegal() {
		return pollutionLegal;
	}

	public void setPollutionLegal(String pollutionLegal) {
		this.pollutionLegal = pollutionLegal;
	}

	public String getPollutionPhone() {
		return pollutionPhone;
	}

	public void setPollutionPhone(String pollutionPhone) {
		this.pollutionPhone = pollutionPhone;
	}

	public String getPollutionType() {
		return pollutionType;
	}

	public void setPollutionType(String pollutionType) {
		this.pollutionType = pollutionType;
	}

	public String getPollutionLevel() {
		return pollutionLevel;
	}

	public void setPollutionLevel(String pollutionLevel) {
		this.pollutionLevel = pollutionLevel;
	}

	public String getPollutionSort() {
		return pollutionSort;
	}

	public void setPollutionSort(String pollutionSort) {
		this.pollutionSort = pollutionSort;
	}

	public String getPollutionStatus() {
		return pollutionStatus;
	}

	public void setPollutionStatus(String pollutionStatus) {
		this.pollutionStatus = pollutionStatus;
	}

	public String getPollutionStatusName() {
		return pollutionStatusName;
	}

	public void setPollutionStatusName(String pollutionStatusName) {
		this.pollutionStatusName = pollutionStatusName;
	}

	public String getPollutionPath() {
		return pollutionPath;
	}

	public void setPollutionPath(String pollutionPath) {
		this.pollutionPath = pollutionPath;
	}

	public String getReportPer() {
		return reportPer;
	}

	public void setReportPer(String reportPer) {
		this.reportPer = reportPer;
	}

	public String getReportTime() {
		return reportTime;
	}

	public void setReportTime(String reportTime) {
		this.reportTime = reportTime;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

}
