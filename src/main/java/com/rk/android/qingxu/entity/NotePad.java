/*
 * A notepad entry with its id, text and creation time, all read-only strings; it is Serializable,
 * so an entry can be passed whole.
 */
package com.rk.android.qingxu.entity;

import java.io.Serializable;

/**
 * A notepad entry.
 */
public class NotePad implements Serializable {
    private String id;
    private String content;
    private String createTime;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
