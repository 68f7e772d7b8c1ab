/*
 * Carries one serializable per-town detail row of an indicator, holding completion, percentage,
 * quota, both rankings, period, time and unit entirely as strings. Unlike Quota, its getters
 * return fields exactly as stored with no defaulting, so any value may be null and callers must
 * handle that themselves.
 */
package com.rk.android.qingxu.entity.ecological;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure, and adding or
 * removing fields changes it and breaks reading older serialized data.
 */
public class QuotaDetail implements Serializable {
	private String complete;
	private String id;
	private String percentage;
	private String quarter;
	private String quota;
	private String sortAbsolutely;
	private String sortIncrease;
	private String time;
	private String town;
	private String unit;

	public String getComplete() {
		return complete;
	}

	public String getId() {
		return id;
	}

	public String getPercentage() {
		return percentage;
	}

	public String getQuarter() {
		return quarter;
	}

	public String getQuota() {
		return quota;
	}

	public String getSortAbsolutely() {
		return sortAbsolutely;
	}

	public String getSortIncrease() {
		return sortIncrease;
	}

	public String getTime() {
		return time;
	}

	public String getTown() {
		return town;
	}

	public String getUnit() {
		return unit;
	}

	public void setComplete(String complete) {
		this.complete = complete;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPercentage(String percentage) {
		this.percentage = percentage;
	}

	public void setQuarter(String quarter) {
		this.quarter = quarter;
	}

	public void setQuota(String quota) {
		this.quota = quota;
	}

	public void setSortAbsolutely(String sortAbsolutely) {
		this.sortAbsolutely = sortAbsolutely;
	}

	public void setSortIncrease(String sortIncrease) {
		this.sortIncrease = sortIncrease;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTown(String town) {
		this.town = town;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

}
