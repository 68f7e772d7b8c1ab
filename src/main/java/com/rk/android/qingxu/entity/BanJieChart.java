/*
 * Wraps a message and a list of DataBean rows, each with a type id, name and rate. All of these
 * are Strings, the rate included, so typeRate must be parsed before it is used as a number.
 */
package com.rk.android.qingxu.entity;

import java.util.List;

/**
 * Closed-case statistics per event type.
 */
public class BanJieChart {
    private String message;
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String typeId;
        private String typeName;
        private String typeRate;

        public String getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getTypeRate() {
            return typeRate;
        }
    }
}
