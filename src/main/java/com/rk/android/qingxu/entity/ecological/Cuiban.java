/*
 * Serializable pair of a message and a boolean update result, which stays false until
 * setUpdateResult is called.
 */
package com.rk.android.qingxu.entity.ecological;

import java.io.Serializable;

public class Cuiban implements Serializable {
	private String msg;
	private boolean updateResult;

	public String getMsg() {
		return msg;
	}

	public boolean isUpdateResult() {
		return updateResult;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setUpdateResult(boolean updateResult) {
		this.updateResult = updateResult;
	}
}
