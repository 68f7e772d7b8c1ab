/*
 * Serializable login outcome: a state string, a message and an int type, plus the user's name,
 * department and role list. The constructor sets only state, message and type. The other fields
 * stay null until their setters run, and every getter here returns the stored value, null
 * included.
 */
package com.rk.android.qingxu.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class LoginResult implements Serializable {
	
	private static final long serialVersionUID = 818655538292664443L;
	
	private String deptName;
	
	private String msg;
	
	private String name;
	
	private ArrayList<String> roleList;
	
	private String state;
	
	private int type;
	
	
	public LoginResult(String state, String msg, int type) {
		this.state = state;
		this.msg = msg;
		this.type = type;
	}

	public String getDeptName() {
		return deptName;
	}

	public String getMsg() {
		return msg;
	}

	public String getName() {
		return name;
	}

	public ArrayList<String> getRoleList() {
		// Returns the stored list itself, so caller changes affect this object; null until
		// setRoleList runs.
		return roleList;
	}

	public String getState() {
		return state;
	}

	public int getType() {
		return type;
	}

	public boolean isSuccess() {
		// True only when state is exactly "success", case-sensitive. The isEmpty check makes a
		// null or empty state return false before equals is reached.
		return !TextUtils.isEmpty(state) && state.equals("success");
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRoleList(ArrayList<String> roleList) {
		this.roleList = roleList;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setType(int type) {
		this.type = type;
	}
}
