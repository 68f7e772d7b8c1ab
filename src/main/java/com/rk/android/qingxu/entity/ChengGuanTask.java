/*
 * Same nesting as the finished-case page, but record holds TaskCGInfo items. totalRecords is an
 * int count kept apart from record's size.
 */
package com.rk.android.qingxu.entity;

import java.util.List;

/**
 * A page of open city-management (chengguan) tasks.
 */
public class ChengGuanTask {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int totalRecords;
        private List<TaskCGInfo> record;

        public int getTotalRecords() {
            return totalRecords;
        }

        public List<TaskCGInfo> getRecord() {
            return record;
        }
    }
}
