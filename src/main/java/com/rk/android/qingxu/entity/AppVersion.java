/*
 * Fields have no setters or constructor here, so content stays null until something fills it. Each
 * ContentBean carries a title, a description and a creation date. Only the entry is Serializable;
 * the outer wrapper is not.
 */
package com.rk.android.qingxu.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The app's version history: one entry per published version.
 */
public class AppVersion {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean implements Serializable {
        private String title;
        private String appDesc;
        private String creDate;

        public String getTitle() {
            return title;
        }

        public String getAppDesc() {
            return appDesc;
        }

        public String getCreDate() {
            return creDate;
        }
    }
}
