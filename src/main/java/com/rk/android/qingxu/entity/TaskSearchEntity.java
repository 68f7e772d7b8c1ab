/*
 * Serializable holder for search criteria: a title and a start and end time, all as strings. Each
 * getter returns an empty string instead of null, while the setters store whatever they receive,
 * null included.
 */
package com.rk.android.qingxu.entity;

import java.io.Serializable;

public class TaskSearchEntity implements Serializable {
	private static final long serialVersionUID = 1257914970255684372L;
	private String title;
	private String starTtime;
	private String endTime;

	public String getEndTime() {
		return endTime == null ? "" : endTime;
	}

	public String getStarTtime() {
		return starTtime == null ? "" : starTtime;
	}

	public String getTitle() {
		return title == null ? "" : title;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setStarTtime(String starTtime) {
		this.starTtime = starTtime;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
