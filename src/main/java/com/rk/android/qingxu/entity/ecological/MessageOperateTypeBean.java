package com.rk.android.qingxu.entity.ecological;

import java.io.Serializable;

/**
 * Plain holder for code, descrip and oid; every field stays null until its setter runs, with no
 * defaults or checks.
 */
public class MessageOperateTypeBean implements Serializable {
	
	private String code;
	private String descrip;
	private String oid;
	
	/**
	 * @return the code
	 */
	public String getCode() {
		return code;
	}
	/**
	 * @return the descrip
	 */
	public String getDescrip() {
		return descrip;
	}
	/**
	 * @return the oid
	 */
	public String getOid() {
		return oid;
	}
	/**
	 * @param code the code to set
	 */
	public void setCode(String code) {
		this.code = code;
	}
	/**
	 * @param descrip the descrip to set
	 */
	public void setDescrip(String descrip) {
		this.descrip = descrip;
	}
	/**
	 * @param oid the oid to set
	 */
	public void setOid(String oid) {
		this.oid = oid;
	}

	
}
