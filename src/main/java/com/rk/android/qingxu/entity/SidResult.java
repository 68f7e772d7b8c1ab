package com.rk.android.qingxu.entity;

/**
 * Reply of the OA session request: the sid under data.
 */
public class SidResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String sid;

        public String getSid() {
            return sid;
        }
    }
}
