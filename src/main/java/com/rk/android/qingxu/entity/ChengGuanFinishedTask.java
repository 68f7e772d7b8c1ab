/*
 * Nests as result.record and result.totalRecords. record holds the CaseMap items returned, and
 * totalRecords is a separate overall count that need not equal record's size.
 */
package com.rk.android.qingxu.entity;

import java.util.List;

/**
 * A page of finished city-management (chengguan) cases.
 */
public class ChengGuanFinishedTask {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int totalRecords;
        private List<CaseMap> record;

        public int getTotalRecords() {
            return totalRecords;
        }

        public List<CaseMap> getRecord() {
            return record;
        }
    }
}
