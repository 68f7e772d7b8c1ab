/*
 * Represents a selectable tree node: a cause name and code, a grid id, name and code, a checked
 * flag, and child nodes of the same type. Only the cause name and code are normalized from null to
 * the empty string. The grid fields and the child list are returned as stored and can be null.
 */
package com.rk.android.qingxu.entity.ecological;

import java.io.Serializable;
import java.util.List;

public class Cause implements Serializable {

	private static final long serialVersionUID = -2845620915775738968L;
	private String causeName;
	private String causeCode;
	private String gridId;
	private String gridName;
	private String gridCode;
	/**
	 * Starts unchecked; only setChecked changes it.
	 */
	private boolean isChecked = false;
	private List<Cause> subGridList;

	public Cause(String gridId, String gridName) {
		this.gridId = gridId;
		this.gridName = gridName;
	}

	public String getGridName() {
		return gridName;
	}

	public void setGridName(String gridName) {
		this.gridName = gridName;
	}

	public String getCauseCode() {
		if (causeCode == null)
			return "";
		return causeCode;
	}

	public void setCauseCode(String causeCode) {
		this.causeCode = (causeCode == null ? "" : causeCode);
	}

	public String getCauseName() {
		if (causeName == null)
			return "";
		return causeName;
	}

	public void setCauseName(String causeName) {
		this.causeName = (causeName == null ? "" : causeName);
	}

	public String getGridCode() {
		return gridCode;
	}

	public void setGridCode(String gridCode) {
		this.gridCode = gridCode;
	}

	public List<Cause> getSubGridList() {
		return subGridList;
	}

	public void setSubGridList(List<Cause> subGridList) {
		this.subGridList = subGridList;
	}

	public String getGridId() {
		return gridId;
	}

	public void setGridId(String gridId) {
		this.gridId = gridId;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	
}
