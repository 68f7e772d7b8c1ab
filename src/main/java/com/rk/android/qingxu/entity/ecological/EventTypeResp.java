/*
 * Serializable entry with id, remark, tagKey and tagValue strings that never exposes null: both
 * the setters and the getters turn null into an empty string.
 */
package com.rk.android.qingxu.entity.ecological;

import java.io.Serializable;

public class EventTypeResp implements Serializable {

	private String id;

	private String remark;

	private String tagKey;

	private String tagValue;

	public String getId() {
		// The null check is still needed because the fields start out null until a setter runs.
		return id == null ? "" : id;
	}

	public String getRemark() {
		return remark == null ? "" : remark;
	}

	public String getTagKey() {
		return tagKey == null ? "" : tagKey;
	}

	public String getTagValue() {
		return tagValue == null ? "" : tagValue;
	}

	public void setId(String id) {
		this.id = id == null ? "" : id;
	}

	public void setRemark(String remark) {
		this.remark = remark == null ? "" : remark;
	}

	public void setTagKey(String tagKey) {
		this.tagKey = tagKey == null ? "" : tagKey;
	}

	public void setTagValue(String tagValue) {
		this.tagValue = tagValue == null ? "" : tagValue;
	}
}
