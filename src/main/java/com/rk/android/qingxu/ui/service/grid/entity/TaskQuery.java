/*
 * Holds the search filters for a task list as plain fields with getters and setters and no
 * validation. Because it implements Serializable, a whole query can be stored in a Bundle or an
 * Intent extra.
 */
package com.rk.android.qingxu.ui.service.grid.entity;

import java.io.Serializable;

public class TaskQuery implements Serializable {
    private String title; //标题
    private String bussType;
    private String sourceCode;
    /**
     * A single string, so several status codes must be joined by the caller into one value.
     */
    private String statusCodes; //状态
    private String eventCode; //事项编码
    private String eventTitle; //事项
    private String operator; //经手人
    /**
     * Defaults to 0 when never set, while every string field defaults to null, so unset filters
     * must be treated as absent by whoever reads the query.
     */
    private int type;

    public String getBussType() {
        return bussType;
    }

    public String getEventCode() {
        return eventCode;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public String getOperator() {
        return operator;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public String getStatusCodes() {
        return statusCodes;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setBussType(String bussType) {
        this.bussType = bussType;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public void setStatusCodes(String statusCodes) {
        this.statusCodes = statusCodes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
