/*
 * Holds one site's record of name, area, address, business details, contact and coordinates as a
 * serializable bean. Several text getters return "NA" in place of an empty string or the literal
 * text "null". The coordinate getters parse the stored strings into doubles and fall back to 0
 * when parsing fails.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.text.TextUtils;

import java.io.Serializable;

public class ZhanDianYY implements Serializable{
	private String name;
	private String oid;
	
	/**
	 * Kept as the raw value; getAreaCode applies no "NA" substitution.
	 */
	private String areaCode;
	private String areaName;
	private String addr;
	private String code;
	private String scale;//经营面积；
	private String bussType;//类别
	private String kitchenNum;//排口数；
	private String cookStyle;//烹饪方式；
	private String linkPerson;
	private String linkPhone;
	
	private String latitude;
	private String longitude;

	private String insertTime;
	private String ordernm;

	private String remark;
	private String isUse;
	
	public String getAddr() {
		// Both null and the string "null" map to "NA", so callers can show the result without
		// further checks.
		if (TextUtils.isEmpty(addr)||addr.equals("null")) {
			return "NA";
		}
		return addr;
	}
	public String getAreaCode() {
		return areaCode;
	}
	/**
	 * Returns the raw value; getAreaNameStr is the display form with the "NA" fallback.
	 */
	public String getAreaName() {
		return areaName;
	}
	public String getAreaNameStr() {
		if (TextUtils.isEmpty(areaName)||areaName.equals("null")) {
			return "NA";
		}
		return areaName;
	}
	public String getBussType() {
		if (TextUtils.isEmpty(bussType)||bussType.equals("null")) {
			return "NA";
		}
		return bussType;
	}
	public String getCode() {
		return code;
	}
	public String getCookStyle() {
		if (TextUtils.isEmpty(cookStyle)||cookStyle.equals("null")) {
			return "NA";
		}
		return cookStyle;
	}
	public String getInsertTime() {
		return insertTime;
	}
	public String getIsUse() {
		return isUse;
	}
	public String getKitchenNum() {
		if (TextUtils.isEmpty(kitchenNum)||kitchenNum.equals("null")) {
			return "NA";
		}
		return kitchenNum;
	}
	/**
	 * Coordinates are stored as strings and parsed on every call: a null or non-numeric value such
	 * as "abc" makes parseDouble throw and yields 0, while "39.5" yields 39.5.
	 */
	public double getLatitude() {
		try {
			return Double.parseDouble(latitude);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}
	public String getLinkPerson() {
		return linkPerson;
	}
	public String getLinkPhone() {
		return linkPhone;
	}
	/**
	 * Uses the same parsing and 0 fallback as getLatitude.
	 */
	public double getLongitude() {
		try {
			return Double.parseDouble(longitude);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}
	public String getName() {
		return name;
	}
	public String getOid() {
		return oid;
	}
	public String getOrdernm() {
		return ordernm;
	}
	public String getRemark() {
		return remark;
	}
	public String getScale() {
		return scale;
	}
	public void setAddr(String addr) {
		this.addr = addr;
	}
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	public void setBussType(String bussType) {
		this.bussType = bussType;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setCookStyle(String cookStyle) {
		this.cookStyle = cookStyle;
	}
	public void setInsertTime(String insertTime) {
		this.insertTime = insertTime;
	}
	public void setIsUse(String isUse) {
		this.isUse = isUse;
	}
	public void setKitchenNum(String kitchenNum) {
		this.kitchenNum = kitchenNum;
	}
	/**
	 * Stores the text unparsed, so a bad value only surfaces as 0 when getLatitude is called.
	 */
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public void setLinkPerson(String linkPerson) {
		this.linkPerson = linkPerson;
	}
	public void setLinkPhone(String linkPhone) {
		this.linkPhone = linkPhone;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setOid(String oid) {
		this.oid = oid;
	}
	public void setOrdernm(String ordernm) {
		this.ordernm = ordernm;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setScale(String scale) {
		this.scale = scale;
	}

	
}
