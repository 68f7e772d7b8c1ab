/*
 * Holds the identifiers and display fields of a pushed oa task: process instance id, task instance
 * id, title and read state. Setters store values as given, null included, but every getter returns
 * "" in place of null, so callers can use the results without null checks.
 */
package com.rk.android.qingxu.entity;

import java.io.Serializable;

public class PushOaTask implements Serializable{

    private static final long serialVersionUID = 2559256282341929630L;
    
    // 服务端oa流程实例ID
    private String processInstId;
    
    // 服务端oa任务实例ID
    private String taskInstId;

    // 标题
    private String titleName;

    // 阅读状态
    private String openState;

    public String getProcessInstId() {
        return processInstId == null ? "" : processInstId;
    }

    public void setProcessInstId(String processInstId) {
        this.processInstId = processInstId;
    }

    public String getTaskInstId() {
        return taskInstId == null ? "" : taskInstId;
    }

    public void setTaskInstId(String taskInstId) {
        this.taskInstId = taskInstId;
    }

    public String getTitleName() {
        return titleName == null ? "" : titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    /**
     * Read state is plain text; this class defines no allowed values.
     */
    public String getOpenState() {
        return openState == null ? "" : openState;
    }

    public void setOpenState(String openState) {
        this.openState = openState;
    }

    
}
