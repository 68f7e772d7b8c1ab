/*
 * Holds one task list entry as serializable strings, most of them stored and returned exactly as
 * given. Latitude and longitude can each be reached through two accessor pairs on the same field.
 * getLat and getLon replace an empty value or the text "null" with a fixed fallback coordinate,
 * while getLatitude and getLongitude only turn null into "". The setters differ in the same way:
 * setLatitude, setLongitude and setInstanceId store "" for null, whereas setLat and setLon store
 * their argument unchanged.
 */
package com.rk.android.qingxu.entity.ecological;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 任务列表Item实体类
 */
public class Task implements Serializable {

    /**
     * Fixed so that serialized instances stay readable after compatible changes to the class;
     * changing it makes older serialized data fail to deserialize.
     */
    private static final long serialVersionUID = -15506847926770067L;


    /**
     * Read through getInstanceId, which yields "" rather than null.
     */
    private String instanceId;
    private String eventId;        // 事件Id
    private String operId;        // 当前流程实例工单Id


    //地图坐标
    private String latitude;//        任务坐标 lat
    private String longitude;//        任务坐标 lon


    private String eventOccurrenceTime;    //    任务上报时间
    private String eventOccurrenceAddress;    //    任务上报地点
    private String operator;    //        查阅人
    private String operatorName;    //        查阅人姓名
    private String eventDesc;    // 任务描述


    private String eventTitle;        // 事件名称
    private String eventStatus;        // 事件状态
    private String eventStartTime;    // 事件开始时间
    private String eventEndTime;    // 事件结束时间
    private String eventImgPath;        // 事件图片
    private String eventVideoPath;        // 事件视频
    private String eventAudioPath;        // 事件音频


    public Task() {
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public String getEventStatus() {
        return eventStatus;
    }

    public void setEventStatus(String eventStatus) {
        this.eventStatus = eventStatus;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getEventDesc() {
        return eventDesc;
    }

    public void setEventDesc(String eventDesc) {
        this.eventDesc = eventDesc;
    }

    public String getEventEndTime() {
        return eventEndTime;
    }

    public void setEventEndTime(String eventEndTime) {
        this.eventEndTime = eventEndTime;
    }

    public String getEventOccurrenceTime() {
        return eventOccurrenceTime;
    }

    public void setEventOccurrenceTime(String eventOccurrenceTime) {
        this.eventOccurrenceTime = eventOccurrenceTime;
    }

    public String getEventStartTime() {
        return eventStartTime;
    }

    public void setEventStartTime(String eventStartTime) {
        this.eventStartTime = eventStartTime;
    }

    /**
     * Returns the stored text when it is usable; null, "" or the literal string "null" all yield
     * the fixed fallback. For example "38.0" comes back as "38.0", while a field set to "null"
     * returns "37.612861".
     */
    public String getLat() {
        if (TextUtils.isEmpty(latitude) || "null".equals(latitude)) {
            return "37.612861";
        }
        return latitude;
    }

    /**
     * Stores null unchanged; after that, getLat returns the fallback and getLatitude returns "".
     */
    public void setLat(String lat) {
        this.latitude = lat;
    }

    /**
     * Uses the same fallback rule as getLat: null, "" or "null" give "112.414989", and anything
     * else is returned as stored.
     */
    public String getLon() {
        if (TextUtils.isEmpty(longitude) || "null".equals(longitude)) {
            return "112.414989";
        }
        return longitude;
    }

    public void setLon(String lon) {
        this.longitude = lon;
    }

    public String getOperId() {
        return operId;
    }

    public void setOperId(String operId) {
        this.operId = operId;
    }

    public String getEventAudioPath() {
        return eventAudioPath;
    }

    public void setEventAudioPath(String eventAudioPath) {
        this.eventAudioPath = eventAudioPath;
    }

    public String getEventImgPath() {
        return eventImgPath;
    }

    public void setEventImgPath(String eventImgPath) {
        this.eventImgPath = eventImgPath;
    }

    public String getEventOccurrenceAddress() {
        return eventOccurrenceAddress;
    }

    public void setEventOccurrenceAddress(String eventOccurrenceAddress) {
        this.eventOccurrenceAddress = eventOccurrenceAddress;
    }

    public String getEventVideoPath() {
        return eventVideoPath;
    }

    public void setEventVideoPath(String eventVideoPath) {
        this.eventVideoPath = eventVideoPath;
    }

    /**
     * Only null is replaced here; "" and the text "null" come back unchanged, unlike in getLon.
     */
    public String getLongitude() {
        if (longitude==null)
            return "";
        return longitude;
    }

    /**
     * Normalizes null to "", which getLon still treats as missing and answers with its fallback.
     */
    public void setLongitude(String longitude) {
        this.longitude = longitude==null?"":longitude;
    }

    public String getLatitude() {
        if (latitude==null)
            return "";
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude==null?"":latitude;
    }

    /**
     * Guards against null on read as well, since a default-constructed Task has instanceId null
     * until setInstanceId runs.
     */
    public String getInstanceId() {
        if (instanceId==null)
            return "";
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId==null?"":instanceId;
    }
}
