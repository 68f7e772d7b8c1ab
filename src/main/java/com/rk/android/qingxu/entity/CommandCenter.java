/*
 * Nests as data.result. totalCount is an overall count, and result holds ResultBean items. Each
 * item keeps its id, name, time, end type, and urge and supervise flags as Strings, plus a
 * position in taskXaxes and taskYaxes. Callers have to compare the String flags as text, not as
 * booleans.
 */
package com.rk.android.qingxu.entity;

import java.util.List;

/**
 * A page of command-center tasks with their map position.
 */
public class CommandCenter {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int totalCount;
        private List<ResultBean> result;

        public int getTotalCount() {
            return totalCount;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {
            private String taskId;
            private String taskName;
            private String taskTime;
            private String taskEndtype;
            private String isUrge;
            private String isSuperivise;
            /**
             * The coordinates are primitive doubles. A missing value leaves 0.0 rather than null,
             * so from these fields alone a task without a position looks like one placed at zero.
             */
            private double taskXaxes;
            private double taskYaxes;

            public String getTaskId() {
                return taskId;
            }

            public String getTaskName() {
                return taskName;
            }

            public String getTaskTime() {
                return taskTime;
            }

            public String getTaskEndtype() {
                return taskEndtype;
            }

            public String getIsUrge() {
                return isUrge;
            }

            public String getIsSuperivise() {
                return isSuperivise;
            }

            public double getTaskXaxes() {
                return taskXaxes;
            }

            public double getTaskYaxes() {
                return taskYaxes;
            }
        }
    }
}
