/*
 * Holds one step of a process's progress: the step name, its list of Oper entries, an exec id, a
 * flag and a sort value, all set by callers.
 */
package com.rk.android.qingxu.entity.ecological;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class ProgressDetails implements Serializable {

	private static final long serialVersionUID = -9002302015461913785L;
	private String flag;
	private String execId;
	private List<Oper> operList;//操作进度 
	private String nodeDesc;//环节名称
	private String sort;
	
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public String getExecId() {
		return execId;
	}
	public void setExecId(String execId) {
		this.execId = execId;
	}
	public List<Oper> getOperList() {
		return operList;
	}
	public void setOperList(List<Oper> operList) {
		this.operList = operList;
	}
	public String getNodeDesc() {
		// Null or empty nodeDesc returns "", so callers can show it without a null check. operList
		// has no such fallback and may be null.
		if(TextUtils.isEmpty(nodeDesc)){
			return "";
		}
		return nodeDesc;
	}
	public void setNodeDesc(String nodeDesc) {
		this.nodeDesc = nodeDesc;
	}
	public String getSort() {
		return sort;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	
	
}
