/*
 * Serializable set of string filters for a paged task query: a time range, page number and size,
 * sender id, a type, a title and bz. Setters store values as given, null included; getters never
 * return null, giving "" for an unset field, except page size.
 */
package com.rk.android.qingxu.entity;

import java.io.Serializable;

public class GetTaskParam implements Serializable {

	private static final long serialVersionUID = -6404518420000688200L;

	private String bz;
	
	private String endTime;
	
	private String pageNo;
	
	private String pageSize;
	
	private String senderUserid;
	
	private String startTime;
	
	private String suggType;
	
	private String taskTitle;

	public String getBz() {
		return bz == null ? "" : bz;
	}

	public String getEndTime() {
		return endTime == null ? "" : endTime;
	}

	public String getPageNo() {
		// Page number has no default, so an unset value yields "", unlike page size below.
		return pageNo == null ? "" : pageNo;
	}

	public String getPageSize() {
		// An unset page size falls back to "10", so a query built without setPageSize still has a
		// usable size; an explicit "" is returned unchanged, not replaced.
		return pageSize == null ? "10" : pageSize;
	}

	public String getSenderUserid() {
		return senderUserid == null ? "" : senderUserid;
	}

	public String getStartTime() {
		return startTime == null ? "" : startTime;
	}

	public String getSuggType() {
		return suggType == null ? "" : suggType;
	}

	public String getTaskTitle() {
		return taskTitle == null ? "" : taskTitle;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public void setSenderUserid(String senderUserid) {
		this.senderUserid = senderUserid;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setSuggType(String suggType) {
		this.suggType = suggType;
	}

	public void setTaskTitle(String taskTitle) {
		this.taskTitle = taskTitle;
	}
	
}
