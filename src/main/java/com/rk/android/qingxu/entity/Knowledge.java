/*
 * Serializable record of a stored item, all as strings: id, parent id, name, type, extension,
 * attachment, URL, and who added it and when. Every getter turns an unset (null) field into "", so
 * callers can compare or concatenate without null checks. Setters store values unchanged, so null
 * can go in but never comes back out.
 */
package com.rk.android.qingxu.entity;

import java.io.Serializable;

public class Knowledge implements Serializable {

	private static final long serialVersionUID = 8768438766972327514L;

	private String addTime;
	
	private String addUserId;

	private String attachment;

	private String extName;

	private String id;

	private String name;

	/**
	 * Refers to another record's id; nothing here checks that such a record exists.
	 */
	private String parentId;

	private String type;

	private String url;

	public String getAddTime() {
		return addTime == null ? "" : addTime;
	}

	public String getAddUserId() {
		return addUserId == null ? "" : addUserId;
	}

	public String getAttachment() {
		return attachment == null ? "" : attachment;
	}

	public String getExtName() {
		return extName == null ? "" : extName;
	}

	public String getId() {
		// An unset id comes back as "", so two records with no id report equal ids.
		return id == null ? "" : id;
	}

	public String getName() {
		return name == null ? "" : name;
	}

	public String getParentId() {
		return parentId == null ? "" : parentId;
	}

	public String getType() {
		return type == null ? "" : type;
	}

	public String getUrl() {
		return url == null ? "" : url;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public void setAddUserId(String addUserId) {
		this.addUserId = addUserId;
	}

	public void setAttachment(String attachment) {
		this.attachment = attachment;
	}

	public void setExtName(String extName) {
		this.extName = extName;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
