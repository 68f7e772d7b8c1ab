/*
 * Holds one grid's location and responsibility details as plain strings. It has two parallel
 * coordinate groups, each with a level, a points value, a longitude and a latitude. It also has
 * the grid's code, parent, level, name and description, and the people named for it. Every
 * accessor reads or writes its field directly, with no null handling or parsing, so a field that
 * was never set reads back as null.
 */
package com.rk.android.qingxu.entity.ecological;

import java.io.Serializable;

public class Address implements Serializable {
	/**
	 * The two coordinate groups are stored separately, and nothing here converts one into the
	 * other, so setting one group leaves the other unchanged.
	 */
	private String wgs84Level, baiduLevel;
	private String dutySubject;
	/**
	 * The latitude field in this group ends in a lower-case "lat", and its getter and setter
	 * follow that spelling, unlike the other group's "Lat".
	 */
	private String baiduLong, baiduPoints, baidulat;
	private String wgs84Points, wgs84Long, wgs84Lat;
	private String leader;
	private String code;
	private String gridParent;
	/**
	 * The grid level is a String here, while BaGrid holds its level as an Integer, so copying
	 * between the two needs a conversion.
	 */
	private String gridLevel;
	private String gridName;
	private String immediateLeader;
	private String gridDesc;

	public String getBaidulat() {
		return baidulat;
	}

	public void setBaidulat(String baidulat) {
		this.baidulat = baidulat;
	}

	public String getBaiduLevel() {
		return baiduLevel;
	}

	public void setBaiduLevel(String baiduLevel) {
		this.baiduLevel = baiduLevel;
	}

	public String getBaiduLong() {
		return baiduLong;
	}

	public void setBaiduLong(String baiduLong) {
		this.baiduLong = baiduLong;
	}

	public String getBaiduPoints() {
		return baiduPoints;
	}

	public void setBaiduPoints(String baiduPoints) {
		this.baiduPoints = baiduPoints;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDutySubject() {
		return dutySubject;
	}

	public void setDutySubject(String dutySubject) {
		this.dutySubject = dutySubject;
	}

	public String getGridDesc() {
		return gridDesc;
	}

	public void setGridDesc(String gridDesc) {
		this.gridDesc = gridDesc;
	}

	public String getGridLevel() {
		return gridLevel;
	}

	public void setGridLevel(String gridLevel) {
		this.gridLevel = gridLevel;
	}

	public String getGridName() {
		return gridName;
	}

	public void setGridName(String gridName) {
		this.gridName = gridName;
	}

	public String getGridParent() {
		return gridParent;
	}

	public void setGridParent(String gridParent) {
		this.gridParent = gridParent;
	}

	public String getImmediateLeader() {
		return immediateLeader;
	}

	public void setImmediateLeader(String immediateLeader) {
		this.immediateLeader = immediateLeader;
	}

	public String getLeader() {
		return leader;
	}

	public void setLeader(String leader) {
		this.leader = leader;
	}

	public String getWgs84Lat() {
		return wgs84Lat;
	}

	public void setWgs84Lat(String wgs84Lat) {
		this.wgs84Lat = wgs84Lat;
	}

	public String getWgs84Level() {
		return wgs84Level;
	}

	public void setWgs84Level(String wgs84Level) {
		this.wgs84Level = wgs84Level;
	}

	public String getWgs84Long() {
		return wgs84Long;
	}

	public void setWgs84Long(String wgs84Long) {
		this.wgs84Long = wgs84Long;
	}

	public String getWgs84Points() {
		return wgs84Points;
	}

	public void setWgs84Points(String wgs84Points) {
		this.wgs84Points = wgs84Points;
	}

}
