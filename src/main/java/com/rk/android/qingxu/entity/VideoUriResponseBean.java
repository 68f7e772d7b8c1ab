/*
 * A JSON reply that holds a camera's stream url under data; if the data object is missing, getData
 * returns null.
 */
package com.rk.android.qingxu.entity;

/**
 * Reply with a camera's stream url.
 */
public class VideoUriResponseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
