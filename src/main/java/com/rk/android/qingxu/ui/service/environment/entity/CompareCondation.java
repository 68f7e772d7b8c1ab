/*
 * Serializable holder for a named option with a distance and a selected flag, all set in the
 * constructor and changeable through setters.
 */
package com.rk.android.qingxu.ui.service.environment.entity;

import java.io.Serializable;

public class CompareCondation implements Serializable {
	private String name;
	private double distance;
	/**
	 * Read through isSelect() and written through setSelect().
	 */
	private boolean isSelect;
	
	public CompareCondation(String name, double distance ,boolean isSelect) {
		super();
		this.name = name;
		this.distance = distance;
		this.isSelect = isSelect;
	}

	public double getDistance() {
		return distance;
	}

	public String getName() {
		return name;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

}
