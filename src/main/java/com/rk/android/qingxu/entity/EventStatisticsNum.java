/*
 * Pairs a message with one DataBean per type. Its typeCount is a String, not a number, so totals
 * need parsing before any arithmetic.
 */
package com.rk.android.qingxu.entity;

import java.util.List;

/**
 * Event counts per event type.
 */
public class EventStatisticsNum {
    private String message;
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String typeName;
        private String typeCount;

        public String getTypeName() {
            return typeName;
        }

        public String getTypeCount() {
            return typeCount;
        }
    }
}
