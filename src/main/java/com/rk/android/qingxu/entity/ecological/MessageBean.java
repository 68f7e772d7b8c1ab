/*
 * Carries one message record as plain properties: title, summary, content, images, link,
 * identifiers, two long timestamps and three nested objects for the message type, receiver type
 * and operate type. Apart from isUser starting out true, it has nothing but getters and setters.
 */
package com.rk.android.qingxu.entity.ecological;

import java.io.Serializable;

/**
 * No explicit serialVersionUID is declared, so Java derives one from the class shape. Adding,
 * removing or retyping a field changes that ID and stops previously serialized instances from
 * deserializing.
 */
public class MessageBean implements Serializable{

    private String dataTime;
    private MessageReceiverTypeBean messageReceiverType;
    private String flag;
    private String summary;
    private String receiverOid;
    private String imgs;
    /**
     * insertTime and effectiveTime are primitive longs, so an unset value reads as 0 rather than
     * null. dataTime, by contrast, is a String and can be null.
     */
    private long effectiveTime;
    private String title;
    private MessageTypeBean messageType;
    private long insertTime;
    private String url;
    private String content;
    private String oid;
    private MessageOperateTypeBean messageOperateType;
    /**
     * isUser() returns true on every new instance until setUser(false) is called.
     */
    private boolean isUser = true;
    private String externalOid;
    public String getDataTime() {
        return dataTime;
    }

    public void setDataTime(String dataTime) {
        this.dataTime = dataTime;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(long insertTime) {
        this.insertTime = insertTime;
    }

    public long getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(long effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public MessageTypeBean getMessageType() {
        return messageType;
    }

    public void setMessageType(MessageTypeBean messageType) {
        this.messageType = messageType;
    }

    public MessageReceiverTypeBean getMessageReceiverType() {
        return messageReceiverType;
    }

    public void setMessageReceiverType(MessageReceiverTypeBean messageReceiverType) {
        this.messageReceiverType = messageReceiverType;
    }

    public MessageOperateTypeBean getMessageOperateType() {
        return messageOperateType;
    }

    public void setMessageOperateType(MessageOperateTypeBean messageOperateType) {
        this.messageOperateType = messageOperateType;
    }

    public String getReceiverOid() {
        return receiverOid;
    }

    public void setReceiverOid(String receiverOid) {
        this.receiverOid = receiverOid;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getExternalOid() {
        return externalOid;
    }

    public void setExternalOid(String externalOid) {
        this.externalOid = externalOid;
    }

    /**
     * The isUser/setUser pair forms a bean property named user over the field isUser.
     */
    public boolean isUser() {
        return isUser;
    }

    public void setUser(boolean user) {
        isUser = user;
    }
}
