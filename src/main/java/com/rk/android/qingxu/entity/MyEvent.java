/*
 * Holds one event list entry: task ids, reporter, upload times, title, status flag and grid name.
 * String getters return an empty string for null, except getReceiverName, which returns the fixed
 * label 指挥中心 whenever the name is null or empty. Setters store values unchanged, so the fallbacks
 * apply only when reading.
 */
package com.rk.android.qingxu.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class MyEvent implements Serializable {

    /**
     * Seriable UID
     */
    private static final long serialVersionUID = 7835994762706027348L;

    /**
     * 事件上传任务ID
     */
    private String uploadTaskId;

    /**
     * 上报人名,事件来源
     */
    private String senderName;

    /**
     * 上报时间,事件来源
     */
    private String uploadTime;

    /**
     * 处理情况标识--01待处理; 02已办结
     */
    private String flag;

    /**
     * 当前事件标题
     */
    private String taskTitle;

    /**
     * 当前事件所在网格
     */
    private String receiverName;

    /**
     * 实际上传时间
     */
    private String sbUploadTime;

    /**
     * 事件uuid
     */
    private String taskUuid;

    /**
     * Returns the raw code, 01 or 02 per the field comment, or an empty string when unset, which
     * matches neither code.
     */
    public String getFlag() {
        if (flag == null) {
            return "";
        }
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getSenderName() {
        if (senderName == null) {
            return "";
        }
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getUploadTime() {
        if (uploadTime == null) {
            return "";
        }
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public String getUploadTaskId() {
        if (uploadTaskId == null) {
            return "";
        }

        return uploadTaskId;
    }

    public void setUploadTaskId(String uploadTaskId) {
        this.uploadTaskId = uploadTaskId;
    }

    public String getTaskTitle() {
        if (taskTitle == null) {
            return "";
        }

        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    /**
     * Uses TextUtils.isEmpty rather than a null check, so both null and an empty string fall back
     * to the label, and a name set to an empty string never comes back as one. A name made only of
     * spaces is not empty and is returned as it is.
     */
    public String getReceiverName() {
        if (TextUtils.isEmpty(receiverName)) {
            return "指挥中心";
        }
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getTaskUuid() {
        if (taskUuid == null) {
            return "";
        }

        return taskUuid;
    }

    public void setTaskUuid(String taskUuid) {
        this.taskUuid = taskUuid;
    }

    /**
     * Kept separately from uploadTime; both are plain strings and neither getter formats or checks
     * them.
     */
    public String getSbUploadTime() {
        if (sbUploadTime == null) {
            return "";
        }
        return sbUploadTime;
    }

    public void setSbUploadTime(String sbUploadTime) {
        this.sbUploadTime = sbUploadTime;
    }

}
