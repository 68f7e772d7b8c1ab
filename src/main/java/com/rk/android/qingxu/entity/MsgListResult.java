/*
 * Serializable generic wrapper that pairs a list of results of any type with a status message.
 * Success depends only on msg being exactly "success". A wrapper built with the list-only
 * constructor has a null msg, so it reports failure until setMsg runs.
 */
package com.rk.android.qingxu.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class MsgListResult<T> implements Serializable {

	private static final long serialVersionUID = -3801622645027133963L;
	
	private String msg;

	private List<T> result;

	public MsgListResult(List<T> result) {
		this.result = result;
	}

	public String getMsg() {
		return msg;
	}

	public List<T> getResult() {
		return result;
	}

	public boolean isSuccess() {
		// A null or empty msg gives false; the comparison is case-sensitive.
		return !TextUtils.isEmpty(msg) && msg.equals("success");
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setResult(List<T> result) {
		this.result = result;
	}
	
	public MsgListResult(String msg, List<T> result) {
		this.msg = msg;
		this.result = result;
	}
}
