/*
 * Holds the newest release's package name, int version code, description and download address. The
 * fields are only read through getters; nothing in this class sets them.
 */
package com.rk.android.library.entity;

/**
 * Newest version as the version service describes it.
 */
public class NewVersion {
    private String packageName;
    private int versionCode;
    private String description;
    private String downloadUrl;

    public String getPackageName() {
        return packageName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getDescription() {
        return description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
