/*
 * Holds one serializable indicator record: department, change value, current and previous ranking,
 * period, time, unit and remark. Getters turn null or empty values into display text, so dept,
 * remark, unit, increase and both rankings return "" rather than null. Id, name, quarter and time
 * come back unchanged and may be null.
 */
package com.rk.android.qingxu.entity.ecological;

import android.text.TextUtils;

import java.io.Serializable;

public class Quota implements Serializable {

    /**
     * The fixed serial version keeps serialized instances readable across builds while the fields
     * stay compatible.
     */
    private static final long serialVersionUID = -760175159497712879L;

    private String dept;
    private Long id;
    private Double increase;
    private String name;
    private String quarter;
    private String remark;
    private Integer sortLast;
    private Integer sortNow;
    private Long time;
    private String unit;
    
	public String getDept() {
		return TextUtils.isEmpty(dept) ? "" : dept;
	}
	public Long getId() {
		return id;
	}
	/**
	 * Converts the number to text by concatenation: 1.5 gives "1.5", 2 gives "2.0", and null gives
	 * "".
	 */
	public String getIncrease() {
		return increase == null ? "" : "" + increase;
	}
	public String getName() {
		return name;
	}
	public String getQuarter() {
		return quarter;
	}
	public String getRemark() {
		return TextUtils.isEmpty(remark) ? "" : remark;
	}
	/**
	 * The setter takes an Integer but this returns text, e.g. 3 gives "3", so get and set values
	 * are not interchangeable.
	 */
	public String getSortLast() {
		return sortLast == null ? "" : "" + sortLast;
	}
	public String getSortNow() {
		return sortNow == null ? "" : "" + sortNow;
	}
	public Long getTime() {
		return time;
	}
	public String getUnit() {
		return TextUtils.isEmpty(unit) ? "" : unit;
	}
	public void setDept(String dept) {
		this.dept = dept;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public void setIncrease(Double increase) {
		this.increase = increase;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setQuarter(String quarter) {
		this.quarter = quarter;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setSortLast(Integer sortLast) {
		this.sortLast = sortLast;
	}
	public void setSortNow(Integer sortNow) {
		this.sortNow = sortNow;
	}
	public void setTime(Long time) {
		this.time = time;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
    
}
