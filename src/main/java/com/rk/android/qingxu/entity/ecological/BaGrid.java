/*
 * Models one node of a grid hierarchy. The node points to its parent through gridParent and holds
 * its children in childList, which can nest to any depth. The String fields are normalized to the
 * empty string in both setters and getters, so callers never read null text. gridLevel and
 * gridSort are Integers and may be null.
 */
package com.rk.android.qingxu.entity.ecological;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BaGrid implements Serializable {


	private static final long serialVersionUID = 8653744527285815102L;
	private String gridId;
	private String gridCode;
	private String gridName;
	private Integer gridLevel;
	private String gridParent;
	private String gridDesc;
	private String gridPath;
	private Integer gridSort;

	private List<BaGrid> childList;

	public String getGridId() {
		// The getter's null check covers a field that was never set, because the setter alone
		// never stores null.
		if(gridId == null) return "";
		return gridId;
	}

	public void setGridId(String gridId) {
		this.gridId = (gridId == null ? "": gridId);
	}

	public String getGridCode() {
		if(gridCode == null) return "";
		return gridCode;
	}

	public void setGridCode(String gridCode) {
		this.gridCode = (gridCode == null ? "": gridCode);
	}

	public String getGridName() {
		if(gridName == null) return "";
		return gridName;
	}

	public void setGridName(String gridName) {
		this.gridName = (gridName == null ? "": gridName);
	}

	public Integer getGridLevel() {
		return gridLevel;
	}

	public void setGridLevel(Integer gridLevel) {
		this.gridLevel = gridLevel;
	}

	public String getGridParent() {
		if(gridParent == null) return "";
		return gridParent;
	}

	public void setGridParent(String gridParent) {
		this.gridParent = (gridParent == null ? "": gridParent);
	}

	public String getGridDesc() {
		if(gridDesc == null) return "";
		return gridDesc;
	}

	public void setGridDesc(String gridDesc) {
		this.gridDesc = (gridDesc == null ? "": gridDesc);
	}

	public String getGridPath() {
		if(gridPath == null) return "";
		return gridPath;
	}

	public void setGridPath(String gridPath) {
		this.gridPath = (gridPath == null ? "": gridPath);
	}

	public Integer getGridSort() {
		return gridSort;
	}

	public void setGridSort(Integer gridSort) {
		this.gridSort = gridSort;
	}

	/**
	 * When no list has been set, each call returns a new empty ArrayList that is not stored, so
	 * anything added to it is lost. Call setChildList first to build up children.
	 */
	public List<BaGrid> getChildList() {
		if(childList == null) return new ArrayList<BaGrid>();
		return childList;
	}

	public void setChildList(List<BaGrid> childList) {
		this.childList = childList;
	}
	
	
}
