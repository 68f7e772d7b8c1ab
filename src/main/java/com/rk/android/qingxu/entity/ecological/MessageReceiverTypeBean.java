package com.rk.android.qingxu.entity.ecological;

import java.io.Serializable;

/**
 * Serializable holder of four Strings. handlerClass is stored as plain text; nothing in this class
 * loads or checks a class by that name.
 */
public class MessageReceiverTypeBean implements Serializable {
	
	private String handlerClass;
	private String name;
	private String oid;
	private String typeDesc;
	/**
	 * @return the handlerClass
	 */
	public String getHandlerClass() {
		return handlerClass;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @return the oid
	 */
	public String getOid() {
		return oid;
	}
	/**
	 * @return the typeDesc
	 */
	public String getTypeDesc() {
		return typeDesc;
	}
	/**
	 * @param handlerClass the handlerClass to set
	 */
	public void setHandlerClass(String handlerClass) {
		this.handlerClass = handlerClass;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @param oid the oid to set
	 */
	public void setOid(String oid) {
		this.oid = oid;
	}
	/**
	 * @param typeDesc the typeDesc to set
	 */
	public void setTypeDesc(String typeDesc) {
		this.typeDesc = typeDesc;
	}

	
}
