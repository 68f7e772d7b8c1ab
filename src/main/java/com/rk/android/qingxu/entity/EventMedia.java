/*
 * Serializable record of one media item tied to an event: its type, upload time, remark, event id,
 * on-site evidence id, file path and a flag. Every getter maps an unset field to "", while the
 * setters store values unchanged, null included.
 */
package com.rk.android.qingxu.entity;

import java.io.Serializable;

public class EventMedia implements Serializable {

	private static final long serialVersionUID = -2386921500249446643L;

	private String type;// 媒资类型
	private String uploadTime;// 时间
	private String remark;// 备注
	private String taskUuid;// 事件id
	private String xcqzId;// 现场取证id
	private String fujianPath;// 文件地址
	/**
	 * flag has no documented values; it is stored as given and read back as "" when unset.
	 */
	private String flag;

	public String getFlag() {
		if (flag == null) {
			return "";
		}
		return flag;
	}

	public String getFujianPath() {
		if (fujianPath == null) {
			return "";
		}
		return fujianPath;
	}

	public String getRemark() {
		if (remark == null) {
			return "";
		}
		return remark;
	}

	public String getTaskUuid() {
		if (taskUuid == null) {
			return "";
		}
		return taskUuid;
	}

	public String getType() {
		if (type == null) {
			return "";
		}
		return type;
	}

	public String getUploadTime() {
		if (uploadTime == null) {
			return "";
		}
		return uploadTime;
	}

	public String getXcqzId() {
		if (xcqzId == null) {
			return "";
		}
		return xcqzId;
	}

	/**
	 * Like every setter here, this stores null as is; the getters do the empty-string
	 * substitution.
	 */
	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setFujianPath(String fujianPath) {
		this.fujianPath = fujianPath;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setTaskUuid(String taskUuid) {
		this.taskUuid = taskUuid;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUploadTime(String uploadTime) {
		this.uploadTime = uploadTime;
	}

	public void setXcqzId(String xcqzId) {
		this.xcqzId = xcqzId;
	}
}
