/*
 * Holds one task record as a serializable bean of text fields plus one Event reference. Each field
 * has a plain getter and setter with no validation, conversion or default. Getters return exactly
 * what was last set, so any field may come back null, unlike the null-masking getters in UserInfo.
 */
package com.rk.android.qingxu.entity.ecological;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure. Adding, removing
 * or retyping a field changes it, and bytes serialized before such a change then fail to
 * deserialize with InvalidClassException. Event must itself be Serializable for an instance with a
 * non-null event to serialize.
 */
public class TaskItem implements Serializable {

    /**
     * All time values are kept as raw strings; nothing here parses or checks their format, so
     * ordering or comparing them is left to callers.
     */
    private String createTime;
    private String dispatcher;
    private String endTime;
    private Event event;
    /**
     * Both flags are strings rather than booleans; this class gives their values no meaning and
     * does not restrict them.
     */
    private String isAutoDispatch;
    private String isRehandle;
    private String objectName;
    private String oid;
    private String planDispatchTime;
    private String planEndTime;
    private String processor;
    private String rehandleReason;
    private String result;
    private String status;
    private String text;

    public String getCreateTime() {
        return createTime;
    }

    public String getDispatcher() {
        return dispatcher;
    }

    public Event getEvent() {
        return event;
    }

    public String getIsRehandle() {
        return isRehandle;
    }

    public String getObjectName() {
        return objectName;
    }

    public String getOid() {
        return oid;
    }

    public String getProcessor() {
        return processor;
    }

    public String getRehandleReason() {
        return rehandleReason;
    }

    public String getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDispatcher(String dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    public void setIsRehandle(String isRehandle) {
        this.isRehandle = isRehandle;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setProcessor(String processor) {
        this.processor = processor;
    }

    public void setRehandleReason(String rehandleReason) {
        this.rehandleReason = rehandleReason;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getIsAutoDispatch() {
        return isAutoDispatch;
    }

    public void setIsAutoDispatch(String isAutoDispatch) {
        this.isAutoDispatch = isAutoDispatch;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPlanDispatchTime() {
        return planDispatchTime;
    }

    public void setPlanDispatchTime(String planDispatchTime) {
        this.planDispatchTime = planDispatchTime;
    }

    public String getPlanEndTime() {
        return planEndTime;
    }

    public void setPlanEndTime(String planEndTime) {
        this.planEndTime = planEndTime;
    }
}
