/*
 * Holds one report record whose fields use upper-case names, each a String with a plain getter and
 * setter. Only getREPORT_NAME alters what it returns, giving "" instead of null or empty text;
 * every other getter may return null. Setter parameters differ from their fields only in the case
 * of the first letter, so the assignments need no this prefix.
 */
package com.rk.android.qingxu.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class ReportForm implements Serializable {

    private static final long serialVersionUID = 5671872285263523040L;

    /**
     * Java serialization matches these exact upper-case names, so changing a field's case loses
     * that value when older serialized copies are read.
     */
    private String BINDID;

    private String CREATEDATE;

    private String CREATEUSER;

    private String FILE_DEPT;

    private String FILE_NAME;

    private String FILE_TIME;

    private String ID;

    /**
     * A String, not a boolean; no values are checked here.
     */
    private String ISEND;

    private String ORGID;

    private String PROCESSDEFID;

    /**
     * Month and year are separate Strings, with no check that they are numeric or form a valid
     * period.
     */
    private String REPORTMONTH;

    private String REPORTYEAR;

    private String REPORT_DESC;

    /**
     * Kept independent of FILE_NAME, FILE_DEPT and FILE_TIME; setting one never updates the
     * others.
     */
    private String REPORT_FILE;

    private String REPORT_NAME;

    private String UPDATEDATE;

    private String UPDATEUSER;

    public String getBINDID() {
        return BINDID;
    }

    public void setBINDID(String bINDID) {
        // Works only because bINDID differs in case from BINDID. Renaming the parameter to BINDID
        // would assign the parameter to itself and leave the field unchanged.
        BINDID = bINDID;
    }

    public String getCREATEDATE() {
        return CREATEDATE;
    }

    public void setCREATEDATE(String cREATEDATE) {
        CREATEDATE = cREATEDATE;
    }

    public String getCREATEUSER() {
        return CREATEUSER;
    }

    public void setCREATEUSER(String cREATEUSER) {
        CREATEUSER = cREATEUSER;
    }

    public String getFILE_DEPT() {
        return FILE_DEPT;
    }

    public void setFILE_DEPT(String fILE_DEPT) {
        FILE_DEPT = fILE_DEPT;
    }

    public String getFILE_NAME() {
        return FILE_NAME;
    }

    public void setFILE_NAME(String fILE_NAME) {
        FILE_NAME = fILE_NAME;
    }

    public String getFILE_TIME() {
        return FILE_TIME;
    }

    public void setFILE_TIME(String fILE_TIME) {
        FILE_TIME = fILE_TIME;
    }

    public String getID() {
        return ID;
    }

    public void setID(String iD) {
        ID = iD;
    }

    public String getISEND() {
        return ISEND;
    }

    public void setISEND(String iSEND) {
        ISEND = iSEND;
    }

    public String getORGID() {
        return ORGID;
    }

    public void setORGID(String oRGID) {
        ORGID = oRGID;
    }

    public String getPROCESSDEFID() {
        return PROCESSDEFID;
    }

    public void setPROCESSDEFID(String pROCESSDEFID) {
        PROCESSDEFID = pROCESSDEFID;
    }

    public String getREPORTMONTH() {
        return REPORTMONTH;
    }

    public void setREPORTMONTH(String rEPORTMONTH) {
        REPORTMONTH = rEPORTMONTH;
    }

    public String getREPORTYEAR() {
        return REPORTYEAR;
    }

    public void setREPORTYEAR(String rEPORTYEAR) {
        REPORTYEAR = rEPORTYEAR;
    }

    public String getREPORT_DESC() {
        return REPORT_DESC;
    }

    public void setREPORT_DESC(String rEPORT_DESC) {
        REPORT_DESC = rEPORT_DESC;
    }

    public String getREPORT_FILE() {
        return REPORT_FILE;
    }

    public void setREPORT_FILE(String rEPORT_FILE) {
        REPORT_FILE = rEPORT_FILE;
    }

    public String getREPORT_NAME() {
        // TextUtils.isEmpty treats null and "" alike, so an unset name reads as "" while the field
        // itself keeps its null.
        return TextUtils.isEmpty(REPORT_NAME) ? "" : REPORT_NAME;
    }

    public void setREPORT_NAME(String rEPORT_NAME) {
        REPORT_NAME = rEPORT_NAME;
    }

    public String getUPDATEDATE() {
        return UPDATEDATE;
    }

    public void setUPDATEDATE(String uPDATEDATE) {
        UPDATEDATE = uPDATEDATE;
    }

    /**
     * Unlike getREPORT_NAME, returns null when unset.
     */
    public String getUPDATEUSER() {
        return UPDATEUSER;
    }

    public void setUPDATEUSER(String uPDATEUSER) {
        UPDATEUSER = uPDATEUSER;
    }

}
