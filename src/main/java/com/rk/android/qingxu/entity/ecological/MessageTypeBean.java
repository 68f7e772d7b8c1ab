/*
 * Describes one message type: identifier, name, integer style and color, a sort number, and a link
 * to a ParentMessageTypeBean, all through plain getters and setters.
 */
package com.rk.android.qingxu.entity.ecological;

import java.io.Serializable;

/**
 * Without an explicit serialVersionUID, any field change alters the derived ID and breaks reading
 * of older serialized instances.
 */
public class MessageTypeBean implements Serializable{

    private String oid;
    private String name;
    private int typeStyle;
    private ParentMessageTypeBean parentMessageType;
    /**
     * orderNm and typeColor are primitive ints, so unset values read as 0.
     */
    private int orderNm;
    private int typeColor;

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

    public int getTypeStyle() {
        return typeStyle;
    }

    public void setTypeStyle(int typeStyle) {
        this.typeStyle = typeStyle;
    }

    public ParentMessageTypeBean getParentMessageType() {
        return parentMessageType;
    }

    public void setParentMessageType(ParentMessageTypeBean parentMessageType) {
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

}
