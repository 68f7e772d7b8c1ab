/*
 * Carries the details of one reported event, from sender and task type through description, phone,
 * time, area, address and reason to x and y coordinates, method and file reference, all filled in
 * through the constructor. eventId is the one field the constructor leaves out, so it stays null
 * until setEventId is called. No getter or setter here substitutes defaults, so any field can be
 * read back as null.
 */
package com.rk.android.qingxu.entity;

import java.io.Serializable;

/**
 * 上报事件其他信息表实体类
 */

public class EventOtherInfo implements Serializable {

    private static final long serialVersionUID = 8147328460776066379L;
    // 事件id
    private String eventId;

    // 用户id
    private String senderUserid;

    private String taskType;

    // 事件信息
    private String eventInfo;

    // 事件电话
    private String eventPhone;

    // 事件时间
    private String eventTime;

    // 区域id
    private String areaId;

    // 区域名称
    private String areaName;

    // 事件详细地址
    private String eventAddress;

    private String reasonInfo;

    /**
     * Coordinates are boxed Double values and may be null; assigning one to a primitive double
     * unboxes it and throws NullPointerException when it is null.
     */
    private Double eventXaxes;

    private Double eventYaxes;

    private String eventMethod;

    /**
     * Held as a single String; any structure inside it, such as several paths, is not parsed here.
     */
    private String eventFile;

    /**
     * Assigns arguments in the order listed, which differs from the field declaration order; since
     * most parameters are Strings and the two coordinates are adjacent Doubles, swapped arguments
     * of the same type compile without error.
     */
    public EventOtherInfo(String senderUserid, String taskType,
                          String eventInfo, String eventPhone, String eventTime,
                          String areaId, String areaName, String eventAddress,
                          String reasonInfo, Double eventXaxes, Double eventYaxes,
                          String eventMethod, String eventFile) {
        super();
        this.senderUserid = senderUserid;
        this.taskType = taskType;
        this.eventInfo = eventInfo;
        this.eventPhone = eventPhone;
        this.eventTime = eventTime;
        this.areaId = areaId;
        this.areaName = areaName;
        this.eventAddress = eventAddress;
        this.reasonInfo = reasonInfo;
        this.eventXaxes = eventXaxes;
        this.eventYaxes = eventYaxes;
        this.eventMethod = eventMethod;
        this.eventFile = eventFile;
    }

    public String getSenderUserid() {
        return senderUserid;
    }

    public void setSenderUserid(String senderUserid) {
        this.senderUserid = senderUserid;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    /**
     * Null until setEventId runs, because no constructor argument supplies it.
     */
    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventInfo() {
        return eventInfo;
    }

    public void setEventInfo(String eventInfo) {
        this.eventInfo = eventInfo;
    }

    public String getEventPhone() {
        return eventPhone;
    }

    public void setEventPhone(String eventPhone) {
        this.eventPhone = eventPhone;
    }

    public String getEventTime() {
        return eventTime;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getEventAddress() {
        return eventAddress;
    }

    public void setEventAddress(String eventAddress) {
        this.eventAddress = eventAddress;
    }

    public String getReasonInfo() {
        return reasonInfo;
    }

    public void setReasonInfo(String reasonInfo) {
        this.reasonInfo = reasonInfo;
    }

    public Double getEventXaxes() {
        return eventXaxes;
    }

    public void setEventXaxes(Double eventXaxes) {
        this.eventXaxes = eventXaxes;
    }

    public Double getEventYaxes() {
        return eventYaxes;
    }

    public void setEventYaxes(Double eventYaxes) {
        this.eventYaxes = eventYaxes;
    }

    public String getEventMethod() {
        return eventMethod;
    }

    public void setEventMethod(String eventMethod) {
        this.eventMethod = eventMethod;
    }

    public String getEventFile() {
        return eventFile;
    }

    public void setEventFile(String eventFile) {
        this.eventFile = eventFile;
    }
}
