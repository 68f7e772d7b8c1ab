/*
 * Holds the outcome of a password change for one login name: a state string, a failure type and a
 * message, all set by the constructor and replaceable through setters. Only isSuccess interprets
 * these values.
 */
package com.rk.android.qingxu.entity.ecological;

import android.text.TextUtils;

import java.io.Serializable;

public class ChangePwdResult implements Serializable {

	/**
	 * Fixed so that serialized instances stay readable after compatible changes to the class.
	 */
	private static final long serialVersionUID = -1018902893112087124L;
	private String loginName;
	private String state;
	private String failType;
	private String msg;

	public ChangePwdResult(String loginName, String state, String failType, String msg) {
		this.loginName = loginName;
		this.state = state;
		this.failType = failType;
		this.msg = msg;
	}

	public String getFailType() {
		return failType;
	}

	public String getLoginName() {
		return loginName;
	}

	public String getMsg() {
		return msg;
	}

	public String getState() {
		return state;
	}

	/**
	 * True only for the exact, case-sensitive state "success"; a null, empty or any other state
	 * gives false.
	 */
	public boolean isSuccess() {
		if (!TextUtils.isEmpty(state) && state.equals("success")) {
			return true;
		}
		return false;
	}

	public void setFailType(String failType) {
		this.failType = failType;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setState(String state) {
		this.state = state;
	}

}
