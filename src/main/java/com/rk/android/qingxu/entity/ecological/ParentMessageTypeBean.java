/*
 * Plain Serializable bean for a message type entry: string oid and name, plus integer parent type,
 * order, colour and style values, each with its own getter and setter. The integer fields read as
 * 0 until set.
 */
package com.rk.android.qingxu.entity.ecological;

import java.io.Serializable;

public class ParentMessageTypeBean implements Serializable {

	private String oid;
	private String name;
	
	private int parentMessageType;//父类
	private int orderNm;
	private int typeColor;
	private int typeStyle;
	
	public String getOid() {
		return oid;
	}
	public void setOid(String oid) {
		this.oid = oid;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getParentMessageType() {
		return parentMessageType;
	}
	public void setParentMessageType(int parentMessageType) {
		this.parentMessageType = parentMessageType;
	}
	public int getOrderNm() {
		return orderNm;
	}
	public void setOrderNm(int orderNm) {
		this.orderNm = orderNm;
	}
	public int getTypeColor() {
		return typeColor;
	}
	public void setTypeColor(int typeColor) {
		this.typeColor = typeColor;
	}
	public int getTypeStyle() {
		return typeStyle;
	}
	public void setTypeStyle(int typeStyle) {
		this.typeStyle = typeStyle;
	}
	
	
}
