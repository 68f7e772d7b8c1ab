package com.rk.android.qingxu.entity;

/**
 * A cell of a photo grid: type 0 is the "add photo" cell, type 1 a photo at url.
 */
public class RKPhoto {
    private int type;
    private String url;

    public RKPhoto(int type, String url) {
        this.type = type;
        this.url = url;
    }

    public boolean isAdd() {
        return type == 0;
    }

    public String getUrl() {
        return url;
    }
}
