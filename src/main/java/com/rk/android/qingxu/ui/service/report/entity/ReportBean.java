/*
 * Plain data holder for one report. It is Serializable so it can travel in an Intent or Bundle
 * extra, and every field is a String, so the whole object serializes as it is.
 */
package com.rk.android.qingxu.ui.service.report.entity;

import java.io.Serializable;

/**
 * One uploaded report: its business and report type, its date text and its files (a JSON array
 * of PicEntity).
 */
public class ReportBean implements Serializable {
    /**
     * Unlike the other fields, id has no setter, so it can only come from how the object is
     * filled, not from these setters.
     */
    private String id;
    private String addUser;
    private String bussType;
    private String bussTypeName;
    private String type;
    private String typeNameStart;
    private String typeNameEnd;
    /**
     * The files are kept as raw text, so reading them means parsing it first.
     */
    private String file;

    public String getId() {
        return id;
    }

    public String getAddUser() {
        return addUser;
    }

    public void setAddUser(String addUser) {
        this.addUser = addUser;
    }

    public String getBussType() {
        return bussType;
    }

    public void setBussType(String bussType) {
        this.bussType = bussType;
    }

    public String getBussTypeName() {
        return bussTypeName;
    }

    public void setBussTypeName(String bussTypeName) {
        this.bussTypeName = bussTypeName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeNameStart() {
        return typeNameStart;
    }

    public void setTypeNameStart(String typeNameStart) {
        this.typeNameStart = typeNameStart;
    }

    public String getTypeNameEnd() {
        return typeNameEnd;
    }

    public void setTypeNameEnd(String typeNameEnd) {
        this.typeNameEnd = typeNameEnd;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }
}
