/*
 * Wraps a message and a list of DataBean entries, each holding a method id, name and count as
 * strings. The outer getters and setters pass fields through untouched, so data and message may be
 * null. DataBean's getters turn null into the empty string, while its setters store null as given.
 */
package com.rk.android.qingxu.entity;

import java.io.Serializable;
import java.util.List;

public class EventSourceNum implements Serializable {

    private static final long serialVersionUID = 6061431426221449660L;

    private String message;
    private List<DataBean> data;

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes this
     * object's data.
     */
    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The count is kept as a string, so callers parse it themselves. An unset count reads as the
     * empty string rather than zero, and parsing that would fail.
     */
    public static class DataBean implements Serializable {

        private static final long serialVersionUID = -2032747920760166664L;
        private String methodCount;
        private String methodId;
        private String methodName;

        public String getMethodCount() {
            return methodCount == null ? "" : methodCount;
        }

        public String getMethodId() {
            return methodId == null ? "" : methodId;
        }

        public String getMethodName() {
            return methodName == null ? "" : methodName;
        }

        /**
         * Null is stored as given, and only the getters hide it.
         */
        public void setMethodCount(String methodCount) {
            this.methodCount = methodCount;
        }

        public void setMethodId(String methodId) {
            this.methodId = methodId;
        }

        public void setMethodName(String methodName) {
            this.methodName = methodName;
        }
    }
}
