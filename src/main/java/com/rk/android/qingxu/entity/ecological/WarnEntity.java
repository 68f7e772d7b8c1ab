/*
 * Carries one record of a signal reading: its source codes and names, the signal's value and unit,
 * a description, a flag, and start, end and insert times. It also holds three follow-up stages
 * (confirm, handle and send), each with its own status, time and person fields. All twenty-two
 * fields are Strings, so statuses and timestamps come in and go out unparsed, and callers must
 * interpret them. The only way to create an instance is the all-arguments constructor; after that,
 * any field can be replaced through its setter.
 */
package com.rk.android.qingxu.entity.ecological;

import java.io.Serializable;

public class WarnEntity implements Serializable {
    /**
     * Pinned so Java-serialized instances survive edits to the field list; changing it breaks
     * reading of previously serialized objects.
     */
    private static final long serialVersionUID = -4096370785637442778L;
    private String oid;
    private String airCode;
    private String airName;
    private String signalCode;
    private String signalName;
    private String signalValue;
    private String unit;
    private String recordDesc;
    private String flag;
    /**
     * Times are kept as raw strings and no format is checked here, so comparing or sorting them
     * needs parsing by the caller.
     */
    private String stime;
    private String etime;
    private String insertTime;
    /**
     * The confirm, handle and send statuses are Strings, not booleans, so the class imposes no set
     * of allowed values, and the getters are getIsConfirm, getIsHandle and getIsSend rather than
     * boolean-style isX accessors.
     */
    private String isConfirm;
    private String confirmTime;
    private String confirmPer;
    /**
     * isHandle sits beside handler, handleTime and handleRemark, but nothing ties them together,
     * so setting one neither clears nor updates the others.
     */
    private String isHandle;
    private String handler;
    private String handleTime;
    private String handleRemark;
    private String isSend;
    private String sendTime;
    private String sendPer;

    /**
     * Takes every field positionally in declaration order. All twenty-two parameters are Strings,
     * so swapping two arguments still compiles and silently stores values in the wrong fields;
     * match the order exactly when calling it. Declaring this constructor removes the implicit
     * no-argument one.
     */
    public WarnEntity(String oid, String airCode, String airName, String signalCode, String signalName, String signalValue, String unit, String recordDesc, String flag, String stime, String etime, String insertTime, String isConfirm, String confirmTime, String confirmPer, String isHandle, String handler, String handleTime, String handleRemark, String isSend, String sendTime, String sendPer) {
        this.oid = oid;
        this.airCode = airCode;
        this.airName = airName;
        this.signalCode = signalCode;
        this.signalName = signalName;
        this.signalValue = signalValue;
        this.unit = unit;
        this.recordDesc = recordDesc;
        this.flag = flag;
        this.stime = stime;
        this.etime = etime;
        this.insertTime = insertTime;
        this.isConfirm = isConfirm;
        this.confirmTime = confirmTime;
        this.confirmPer = confirmPer;
        this.isHandle = isHandle;
        this.handler = handler;
        this.handleTime = handleTime;
        this.handleRemark = handleRemark;
        this.isSend = isSend;
        this.sendTime = sendTime;
        this.sendPer = sendPer;
    }

    /**
     * The getters and setters below are plain field access with no copying or null checks. They
     * are listed alphabetically, which differs from the constructor's parameter order.
     */
    public String getAirCode() {
        return airCode;
    }

    public String getAirName() {
        return airName;
    }

    public String getConfirmPer() {
        return confirmPer;
    }

    public String getConfirmTime() {
        return confirmTime;
    }

    public String getEtime() {
        return etime;
    }

    public String getFlag() {
        return flag;
    }

    public String getHandleRemark() {
        return handleRemark;
    }

    public String getHandleTime() {
        return handleTime;
    }

    public String getHandler() {
        return handler;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public String getIsConfirm() {
        return isConfirm;
    }

    public String getIsHandle() {
        return isHandle;
    }

    public String getIsSend() {
        return isSend;
    }

    public String getOid() {
        return oid;
    }

    public String getRecordDesc() {
        return recordDesc;
    }

    public String getSendPer() {
        return sendPer;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getSignalCode() {
        return signalCode;
    }

    public String getSignalName() {
        return signalName;
    }

    public String getSignalValue() {
        return signalValue;
    }

    public String getStime() {
        return stime;
    }

    public String getUnit() {
        return unit;
    }

    public void setAirCode(String airCode) {
        this.airCode = airCode;
    }

    public void setAirName(String airName) {
        this.airName = airName;
    }

    public void setConfirmPer(String confirmPer) {
        this.confirmPer = confirmPer;
    }

    public void setConfirmTime(String confirmTime) {
        this.confirmTime = confirmTime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setHandleRemark(String handleRemark) {
        this.handleRemark = handleRemark;
    }

    public void setHandleTime(String handleTime) {
        this.handleTime = handleTime;
    }

    public void setHandler(String handler) {
        this.handler = handler;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public void setIsConfirm(String isConfirm) {
        this.isConfirm = isConfirm;
    }

    public void setIsHandle(String isHandle) {
        this.isHandle = isHandle;
    }

    public void setIsSend(String isSend) {
        this.isSend = isSend;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setRecordDesc(String recordDesc) {
        this.recordDesc = recordDesc;
    }

    public void setSendPer(String sendPer) {
        this.sendPer = sendPer;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setSignalCode(String signalCode) {
        this.signalCode = signalCode;
    }

    public void setSignalName(String signalName) {
        this.signalName = signalName;
    }

    public void setSignalValue(String signalValue) {
        this.signalValue = signalValue;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
