/*
 * Holds one reply in a feedback thread: its own oid, a pid, the content, time and type, and the
 * author's id and name. Each getter turns null into the empty string, except getUserName, which
 * also treats an empty name as missing and returns a fixed label. The setters store values
 * unchanged.
 */
package com.rk.android.qingxu.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class FeedbackReply implements Serializable {

    private static final long serialVersionUID = 6581490146344476110L;
    private String oid;
    private String pid;
    private String content;
    private String time;
    private String type;
    private String userId;
    private String userName;

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getOid() {
        return oid == null ? "" : oid;
    }

    public String getPid() {
        return pid == null ? "" : pid;
    }

    public String getTime() {
        return time == null ? "" : time;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    /**
     * Uses the same administrator-reply label as Feedback.getReplyUser, so a reply with no author
     * name shows consistently in both places.
     */
    public String getUserName() {
        return TextUtils.isEmpty(userName) ? "管理员的回复:" : userName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
