/*
 * Holds a message string and one DataBean of seven task counts, all kept as strings with plain
 * getters and setters. The outer getters return their fields as stored, so getMessage and getData
 * can give null. Every DataBean getter turns a null count into "", and its setters store whatever
 * they are handed, null included. Both classes pin serialVersionUID so serialized copies stay
 * readable while the field set is unchanged.
 */
package com.rk.android.qingxu.entity;

import java.io.Serializable;

public class EventStateNum implements Serializable {

    private static final long serialVersionUID = 1138406698369062472L;
    private String message;
    /**
     * Null until setData is called, so callers must check it before reaching the counts.
     */
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String value) {
        this.message = value;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean value) {
        this.data = value;
    }

    /**
     * Each count is a String rather than a number. An unset count reads back as "", which
     * Integer.parseInt rejects, so check for empty before parsing.
     */
    public static class DataBean implements Serializable {

        private static final long serialVersionUID = 7697801487263651489L;
        private String taskCount;
        private String taskReadCount;
        private String taskAPPOINTCount;
        private String taskCompleteCount;
        private String taskURGECount;

        private String taskTobedoneCount;
        private String taskSuperiviseCount;

        /**
         * Same null-to-"" guard as every getter below. A count set to null reads back as "", so
         * null and an empty string can't be told apart through the getters.
         */
        public String getTaskCount() {
            if (taskCount == null) {
                return "";
            } else {
                return taskCount;
            }
        }

        public void setTaskCount(String value) {
            this.taskCount = value;
        }

        public String getTaskReadCount() {
            if (taskReadCount == null) {
                return "";
            } else {
                return taskReadCount;
            }
        }

        public void setTaskReadCount(String value) {
            this.taskReadCount = value;
        }

        public String getTaskAPPOINTCount() {
            if (taskAPPOINTCount == null) {
                return "";
            } else {
                return taskAPPOINTCount;
            }
        }

        public void setTaskAPPOINTCount(String value) {
            this.taskAPPOINTCount = value;
        }

        public String getTaskCompleteCount() {
            if (taskCompleteCount == null) {
                return "";
            } else {
                return taskCompleteCount;
            }
        }

        public void setTaskCompleteCount(String value) {
            this.taskCompleteCount = value;
        }

        public String getTaskURGECount() {
            if (taskURGECount == null) {
                return "";
            } else {
                return taskURGECount;
            }
        }

        public void setTaskURGECount(String value) {
            this.taskURGECount = value;
        }

        public String getTaskTobedoneCount() {
            if (taskTobedoneCount == null) {
                return "";
            } else {
                return taskTobedoneCount;
            }
        }

        public void setTaskTobedoneCount(String value) {
            this.taskTobedoneCount = value;
        }

        public String getTaskSuperiviseCount() {
            if (taskSuperiviseCount == null) {
                return "";
            } else {
                return taskSuperiviseCount;
            }
        }

        public void setTaskSuperiviseCount(String value) {
            this.taskSuperiviseCount = value;
        }
    }
}
