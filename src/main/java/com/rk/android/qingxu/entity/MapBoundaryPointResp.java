/*
 * Serializable holder for a named region's boundary as received, with a colour string and nested
 * lists of numbers.
 */
package com.rk.android.qingxu.entity;

import java.io.Serializable;
import java.util.List;

public class MapBoundaryPointResp implements Serializable {

	/**
	 * Three nesting levels of Double lists with no size or null checks, so inner lists of any
	 * length are kept as given.
	 */
	private List<List<List<Double>>> boundary;

	private String color;

	private String name;

	public List<List<List<Double>>> getBoundary() {
		return this.boundary;
	}

	public String getColor() {
		return this.color;
	}

	public String getName() {
		return this.name;
	}

	public void setBoundary(List<List<List<Double>>> boundary) {
		this.boundary = boundary;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public void setName(String name) {
		this.name = name;
	}
}
