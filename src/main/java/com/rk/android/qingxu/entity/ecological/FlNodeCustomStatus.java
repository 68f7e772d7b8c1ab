/*
 * Describes one custom status of a node: its status code, display name, parameter name, button
 * text and remark, plus the operations the node offers. The five String accessors normalize null
 * to the empty string on both set and get. operateList has only a getter here and returns null if
 * it was never filled.
 */
package com.rk.android.qingxu.entity.ecological;

import com.rk.android.qingxu.entity.EventOperation;

import java.io.Serializable;
import java.util.List;

public class FlNodeCustomStatus implements Serializable {

	private static final long serialVersionUID = -4507309285524929909L;
	private String customStatusCode;
	private String statusName;
	private String paramName;
	private String buttonStr;
	private String remark;
	
	public String getCustomStatusCode() {
		if(customStatusCode == null) return "";
		return customStatusCode;
	}
	public void setCustomStatusCode(String customStatusCode) {
		this.customStatusCode = (customStatusCode == null ? "": customStatusCode);
	}
	public String getStatusName() {
		if(statusName == null) return "";
		return statusName;
	}
	public void setStatusName(String statusName) {
		this.statusName = (statusName == null ? "": statusName);
	}
	public String getParamName() {
		if(paramName == null) return "";
		return paramName;
	}
	public void setParamName(String paramName) {
		this.paramName = (paramName == null ? "": paramName);
	}
	public String getButtonStr() {
		if(buttonStr == null) return "";
		return buttonStr;
	}
	public void setButtonStr(String buttonStr) {
		this.buttonStr = (buttonStr == null ? "": buttonStr);
	}
	public String getRemark() {
		if(remark == null) return "";
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = (remark == null ? "": remark);
	}

	
	

	

    // The operations the current node offers.
    private List<EventOperation> operateList;

    /**
     * Returns the stored list itself, so changes made through it alter this object.
     */
    public List<EventOperation> getOperateList() {
        return operateList;
    }
}
