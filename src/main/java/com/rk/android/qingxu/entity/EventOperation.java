/*
 * Describes one operation button by name and value, plus four text settings: isSaveGrid,
 * selectOperMode, showReformLimit and opinionIsMust. Null is normalised to "" twice, once in each
 * setter and again in each getter. The getter check is needed because the no-argument constructor
 * leaves every field null until a setter runs.
 */
package com.rk.android.qingxu.entity;

import java.io.Serializable;

public class EventOperation implements Serializable {

	private static final long serialVersionUID = 7584499124042726260L;


	private String isSaveGrid;
	private String selectOperMode;
	private String buttonName;
	private String showReformLimit;
	private String opinionIsMust;
	private String buttonVal;

	/**
	 * Leaves all fields null; the getters still return "" for them.
	 */
	public EventOperation() {
	}

	/**
	 * An operation button from a node's button string: its name and its value.
	 */
	public EventOperation(String buttonName, String buttonVal) {
		// Goes through the setters so that null arguments are stored as "" rather than null.
		setButtonName(buttonName);
		setButtonVal(buttonVal);
	}

	public String getButtonName() {
		if (buttonName == null) {
			return "";
		}
		return buttonName;
	}

	public String getButtonVal() {
		if (buttonVal == null) {
			return "";
		}
		return buttonVal;
	}

	public String getIsSaveGrid() {
		if (isSaveGrid == null) {
			return "";
		}
		return isSaveGrid;
	}

	public String getOpinionIsMust() {
		if (opinionIsMust == null) {
			return "";
		}
		return opinionIsMust;
	}

	public String getSelectOperMode() {
		if (selectOperMode == null) {
			return "";
		}
		return selectOperMode;
	}

	public String getShowReformLimit() {
		if (showReformLimit == null) {
			return "";
		}
		return showReformLimit;
	}

	/**
	 * Replacing null here keeps the field non-null once it has been set, so serialized instances
	 * carry "" instead of null for this value.
	 */
	public void setButtonName(String buttonName) {
		if (buttonName == null)
			buttonName = "";
		this.buttonName = buttonName;
	}

	public void setButtonVal(String buttonVal) {
		if (buttonVal == null)
			buttonVal = "";
		this.buttonVal = buttonVal;
	}

	public void setIsSaveGrid(String isSaveGrid) {
		if (isSaveGrid == null)
			isSaveGrid = "";
		this.isSaveGrid = isSaveGrid;
	}

	public void setOpinionIsMust(String opinionIsMust) {
		if (opinionIsMust == null)
			opinionIsMust = "";
		this.opinionIsMust = opinionIsMust;
	}

	public void setSelectOperMode(String selectOperMode) {
		if (selectOperMode == null)
			selectOperMode = "";
		this.selectOperMode = selectOperMode;
	}

	public void setShowReformLimit(String showReformLimit) {
		if (showReformLimit == null)
			showReformLimit = "";
		this.showReformLimit = showReformLimit;
	}

}
