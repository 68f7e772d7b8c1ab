/*
 * Serializable data holder for one message entry: its id, type id, type name and color, title,
 * description, image URL, content, a time value, a viewed flag and a read label. Several accessors
 * use names that differ from the fields they reach: getTypeId reads messageType, getDescription
 * reads remark, getLogoUrl reads imageUrl and getTime reads longTime. The three short constructors
 * fill only a few fields, and the long one fills every field.
 */
package com.rk.android.library.entity;

import java.io.Serializable;

public class DiscoveryLife implements Serializable {
    /**
     * Fixed so that serialized instances still deserialize after the class is recompiled; changing
     * it makes Java serialization reject old data with InvalidClassException.
     */
    private static final long serialVersionUID = -5785881876887157082L;
    /**
     * id
     */
    private String id ;
    /**
     * typeId
     */
    private String messageType ;
    /**
     * 类型名称
     */
    private String messageTypeName;
    /**
     * 类型颜色
     */
    private int messageTypeColor ;

    /**
     * 标题
     */
    private String contentTitle;
    /**
     * 描述
     */
    private String remark;
    /**
     * logo图标Url
     */
    private String imageUrl;
    /**
     * content
     */
    private String content;
    /**
     * 时间
     */
    private long longTime;
    /**
     * 是否查看过
     */
    private String flag;
    /**
     * 已读未读标签
     */
    private String msgLabel;

    public DiscoveryLife() {
    }

    /**
     * Sets only the flag and label, so every other String field stays null and the color and time
     * stay 0.
     */
    public DiscoveryLife(String flag,String msgLabel) {
        this.flag = flag;
        this.msgLabel=msgLabel;
    }

    /**
     * Same as the two-argument form, plus the message type; id, title, content and the other
     * strings stay null.
     */
    public DiscoveryLife(String messageType,String flag,String msgLabel) {
        this.messageType = messageType;
        this.flag = flag;
        this.msgLabel=msgLabel;
    }

    /**
     * Most arguments are Strings in a fixed order, so swapping two of them, such as id and
     * messageType, still compiles but stores the values in the wrong fields.
     */
    public DiscoveryLife(String id, String messageType, String messageTypeName,int messageTypeColor, String contentTitle, String remark, String imageUrl, String content,long longTime,String flag,String msgLabel) {
        this.id = id;
        this.messageType = messageType;
        this.messageTypeName = messageTypeName;
        this.messageTypeColor=messageTypeColor;
        this.contentTitle = contentTitle;
        this.remark = remark;
        this.imageUrl = imageUrl;
        this.content = content;
        this.longTime=longTime;
        this.flag=flag;
        this.msgLabel=msgLabel;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Property name is typeId, but the value is held in the messageType field; the setter below
     * writes the same field.
     */
    public String getTypeId() {
        return messageType;
    }

    public void setTypeId(String messageType) {
        this.messageType = messageType;
    }

    public String getTypeName() {
        return messageTypeName;
    }

    public void setTypeName(String messageTypeName) {
        this.messageTypeName = messageTypeName;
    }

    public int getTypeColor() {
        return messageTypeColor;
    }

    public void setTypeColor(int messageTypeColor) {
        this.messageTypeColor = messageTypeColor;
    }


    public String getTitle() {
        return contentTitle;
    }

    public void setTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getDescription() {
        return remark;
    }

    public void setDescription(String remark) {
        this.remark= remark;
    }

    public String getLogoUrl() {
        return imageUrl;
    }

    public void setLogoUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the raw long stored by setTime or the full constructor, with no conversion; it is 0
     * when a short constructor was used.
     */
    public long getTime() {
        return longTime;
    }

    public void setTime(long longTime) {
        this.longTime = longTime;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }


    public String getMsgLabel() {
        return msgLabel;
    }

    public void setMsgLabel(String msgLabel) {
        this.msgLabel = msgLabel;
    }
}
