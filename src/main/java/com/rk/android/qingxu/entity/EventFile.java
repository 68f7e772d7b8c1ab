/*
 * Serializable holder for an attachment's path and type. Unlike the sibling entities, its getters
 * return the stored values directly, so unset fields come back null.
 */
package com.rk.android.qingxu.entity;

import java.io.Serializable;

public class EventFile implements Serializable {

	private static final long serialVersionUID = -6943806510109626962L;

	// 文件链接
	private String fujianPath;
	// 类型
	private String type;

	public String getFujianPath() {
		return fujianPath;
	}

	public String getType() {
		return type;
	}

	public void setFujianPath(String fujianPath) {
		this.fujianPath = fujianPath;
	}

	public void setType(String type) {
		this.type = type;
	}

}
