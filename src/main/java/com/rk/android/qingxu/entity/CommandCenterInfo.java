/*
 * Serializable holder for a task id, title, time text and two flag strings, where each getter
 * turns a null field into an empty string.
 */
package com.rk.android.qingxu.entity;

import java.io.Serializable;

/**
 * 指挥中心信息表实体类
 */

public class CommandCenterInfo implements Serializable {

    private static final long serialVersionUID = 7694871881644915668L;
    private String taskId;
    private String title;
    private String time;
    /**
     * Both flags start as the string "0" rather than null; passing null to their setters later
     * makes the getters return "" instead of "0", so an untouched flag and a cleared one read
     * differently.
     */
    private String isUrge = "0";
    private String isSuperivise = "0";

    public String getTaskId() {
        if (taskId == null) {
            return "";
        }

        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTitle() {
        if (title == null) {
            return "";
        }

        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        if (time == null) {
            return "";
        }

        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIsUrge() {
        if (isUrge == null) {
            return "";
        }

        return isUrge;
    }

    public void setIsUrge(String isUrge) {
        this.isUrge = isUrge;
    }

    public String getIsSuperivise() {
        if (isSuperivise == null) {
            return "";
        }

        return isSuperivise;
    }

    public void setIsSuperivise(String isSuperivise) {
        this.isSuperivise = isSuperivise;
    }
}
