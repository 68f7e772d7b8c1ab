/*
 * Holds a message and an update-result string, and derives success from the latter.
 */
package com.rk.android.qingxu.entity.ecological;

import android.text.TextUtils;

public class DoResult {
	private String msg;
	private String updateResult;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getUpdateResult() {
		return updateResult;
	}

	public void setUpdateResult(String updateResult) {
		this.updateResult = updateResult;
	}

	/**
	 * Success means updateResult is exactly "true", case-sensitive; null, "" and "TRUE" all give
	 * false.
	 */
	public boolean isSuccess() {
		return !TextUtils.isEmpty(updateResult)
				&& updateResult.equals("true");
	}

}
