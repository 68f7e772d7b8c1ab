package com.rk.android.qingxu.entity;

/**
 * Login of the OA (AWS) portal: the session id under data.
 */
public class AwsToken {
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
