/*
 * Serializable bean of nine string fields with plain getters and setters and no logic of its own.
 * Values are stored and returned unchanged, with no null-to-empty conversion, so any getter
 * returns null for a field that was never set.
 */
package com.rk.android.qingxu.entity;

import java.io.Serializable;

public class UnifiedVideoClassify implements Serializable {

	/**
	 * Every value here, including the create and update times and the level and type, is kept as a
	 * string, and no parsing or format check is done in this class.
	 */
	private String createTime;
	private String indexCode;
	private String name;
	private String parentIndexCode;
	private String pid;
	private String regionpath;
	private String unitLevel;
	private String unitType;
	private String updateTime;

	public String getCreateTime() {
		return createTime;
	}

	public String getIndexCode() {
		return indexCode;
	}

	public String getName() {
		return name;
	}

	public String getParentIndexCode() {
		return parentIndexCode;
	}

	public String getPid() {
		return pid;
	}

	public String getRegionpath() {
		return regionpath;
	}

	public String getUnitLevel() {
		return unitLevel;
	}

	public String getUnitType() {
		return unitType;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setIndexCode(String indexCode) {
		this.indexCode = indexCode;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParentIndexCode(String parentIndexCode) {
		this.parentIndexCode = parentIndexCode;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setRegionpath(String regionpath) {
		this.regionpath = regionpath;
	}

	public void setUnitLevel(String unitLevel) {
		this.unitLevel = unitLevel;
	}

	public void setUnitType(String unitType) {
		this.unitType = unitType;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

}
