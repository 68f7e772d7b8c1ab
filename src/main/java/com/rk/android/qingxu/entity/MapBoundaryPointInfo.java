/*
 * Serializable description of a named map region ready for drawing: a list of Baidu map LatLng
 * points with an outline colour string and a fill colour string. Accessors pass values through
 * unchanged, so any field may be null.
 */
package com.rk.android.qingxu.entity;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;
import java.util.List;

public class MapBoundaryPointInfo implements Serializable {

	private String colorFill;

	private String colorStr;

	/**
	 * The list reference is stored and handed out directly, so callers share it and can modify it.
	 */
	private List<LatLng> latLngs;

	private String name;

	public String getColorFill() {
		return this.colorFill;
	}

	public String getColorStr() {
		return this.colorStr;
	}

	public List<LatLng> getLatLngs() {
		return this.latLngs;
	}

	public String getName() {
		return this.name;
	}

	public void setColorFill(String colorFill) {
		this.colorFill = colorFill;
	}

	public void setColorStr(String colorStr) {
		this.colorStr = colorStr;
	}

	public void setLatLngs(List<LatLng> latLngs) {
		this.latLngs = latLngs;
	}

	public void setName(String name) {
		this.name = name;
	}
}
