/*
 * Holds one operation step: content, description, operator id and name, start and end times as
 * strings, and a list of OperMedia attachments. Every string getter returns "" in place of null,
 * so readers need no null checks.
 */
package com.rk.android.qingxu.entity.ecological;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Oper implements Serializable {
    private static final long serialVersionUID = 3269126979003134162L;

    private String content;
    private String endTime;
    private String operId;
    private String operator;
    private String startTime;
    private String operDesc;
    private String operatorName;
    private List<OperMedia> flInstanceAttachs;

    public String getContent() {
        // The getter checks for null as well as the setter, because the field stays null until a
        // setter runs, as on a default-constructed instance.
        if (content == null) {
            return "";
        }
        return content;
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
    }

    public String getEndTime() {
        if (endTime == null) {
            return "";
        }
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime == null ? "" : endTime;
    }

    public String getOperId() {
        if (operId == null) {
            return "";
        }
        return operId;
    }

    public void setOperId(String operId) {
        this.operId = operId == null ? "" : operId;
    }

    public String getOperator() {
        if (operator == null) {
            return "";
        }
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator == null ? "" : operator;
    }

    public String getStartTime() {
        if (startTime == null) {
            return "";
        }
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime == null ? "" : startTime;
    }

    public String getOperDesc() {
        if (operDesc == null) {
            return "";
        }
        return operDesc;
    }

    public void setOperDesc(String operDesc) {
        this.operDesc = operDesc == null ? "" : operDesc;
    }

    public String getOperatorName() {
        if (operatorName == null) {
            return "";
        }
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName == null ? "" : operatorName;
    }

    public List<OperMedia> getFlInstanceAttachs() {
        // A null list yields a new empty ArrayList on each call, and that list is not stored, so
        // items added to it are lost. To attach media, build a list and pass it to
        // setFlInstanceAttachs.
        if (flInstanceAttachs == null) {
            return new ArrayList<>();
        }
        return flInstanceAttachs;
    }

    public void setFlInstanceAttachs(List<OperMedia> flInstanceAttachs) {
        // Unlike the string setters, this one stores null as given; the getter then covers that
        // case.
        this.flInstanceAttachs = flInstanceAttachs;
    }
}
