/*
 * Pairs a last-login time with an online duration as display strings. The constructor stores both
 * as given, and the getters turn a null or empty value into "--" so a view never shows a blank.
 */
package com.rk.android.qingxu.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class OnlineTjDetail implements Serializable {

    private static final long serialVersionUID = 220379962623376049L;

    private String lastTime; // 上次登录时间

    private String onlineTime; // 在线时长

    public OnlineTjDetail(String lastTime, String onlineTime) {
        super();
        this.lastTime = lastTime;
        this.onlineTime = onlineTime;
    }

    public String getLastTime() {
        return TextUtils.isEmpty(lastTime) ? "--" : lastTime;
    }

    /**
     * An empty value stored here still reads back as "--".
     */
    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getOnlineTime() {
        return TextUtils.isEmpty(onlineTime) ? "--" : onlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

}
