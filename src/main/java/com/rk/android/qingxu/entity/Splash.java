package com.rk.android.qingxu.entity;

/**
 * A splash/banner ad; attachment is a JSON array of PicEntity.
 */
public class Splash {
    private String name;
    private String attachment;

    public String getName() {
        return name;
    }

    public String getAttachment() {
        return attachment;
    }
}
