/*
 * Serializable dictionary entry for a pollution kind: code, name, flag and remark strings plus two
 * image paths, one for event map markers and one for pollution-source map markers. Every accessor
 * reads or writes its field unchanged, with no checks, so any field may be null.
 */
package com.rk.android.qingxu.entity.ecological;

import java.io.Serializable;

public class DicPollutionKind implements Serializable {

	private String code;
	/**
	 * 事件地图marker图标
	 */
	private String eventIconPath;
	private String flag;
	private String name;
	/**
	 * 污染源地图marker图标
	 */
	private String pollKindIconPath;
	private String remark;

	public String getCode() {
		return code;
	}

	public String getEventIconPath() {
		return eventIconPath;
	}

	public String getFlag() {
		return flag;
	}

	public String getName() {
		return name;
	}

	public String getPollKindIconPath() {
		return pollKindIconPath;
	}

	public String getRemark() {
		return remark;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setEventIconPath(String eventIconPath) {
		this.eventIconPath = eventIconPath;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPollKindIconPath(String pollKindIconPath) {
		this.pollKindIconPath = pollKindIconPath;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
