/*
 * A mutable holder for a notice being published: title, content, kind, release kind, a flag and an
 * attachment. Each is a plain string with its own getter and setter, and nothing here checks or
 * links the values.
 */
package com.rk.android.qingxu.entity;

/**
 * A notice being published.
 */
public class NoticeIssued {
    private String title;
    private String content;
    private String type;
    private String releaseType;
    private String flag;
    private String attachment;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    /**
     * The type holds whatever code the caller sets; nothing here ties it to a NoticeType.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getReleaseType() {
        return releaseType;
    }

    public void setReleaseType(String releaseType) {
        this.releaseType = releaseType;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getAttachment() {
        return attachment;
    }

    /**
     * The attachment is stored as one string, and any structure inside it is left to the code that
     * sets and reads it.
     */
    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }
}
