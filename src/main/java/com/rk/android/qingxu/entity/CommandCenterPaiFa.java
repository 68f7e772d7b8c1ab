/*
 * Holds data as a flat list of DataBean entries with no total count. Each entry has a task id, a
 * name and an appointTime kept as a String.
 */
package com.rk.android.qingxu.entity;

import java.util.List;

/**
 * Tasks dispatched by the command center.
 */
public class CommandCenterPaiFa {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String taskId;
        private String taskName;
        private String appointTime;

        public String getTaskId() {
            return taskId;
        }

        public String getTaskName() {
            return taskName;
        }

        public String getAppointTime() {
            return appointTime;
        }
    }
}
