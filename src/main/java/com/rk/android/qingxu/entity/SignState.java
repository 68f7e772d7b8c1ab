/*
 * Morning and evening sign-in status: where the user signed in, how many times, and whether they
 * are signed in now. isSign reads the numeric state as yes or no.
 */
package com.rk.android.qingxu.entity;

import java.io.Serializable;

// 早晚签到状态
public class SignState implements Serializable {
    private static final long serialVersionUID = -3084277623470383767L;
    private String address;     // 地址
    private int count;          // 签到次数
    private int state;          // 签到状态(0,未签到;1,已签到)

    public SignState(String address, int count, int state) {
        this.address = address;
        this.count = count;
        this.state = state;
    }

    public String getAddress() {
        return address;
    }

    public int getCount() {
        return count;
    }

    public int getState() {
        return state;
    }

    /**
     * True only when state is 1. A state of 0, or any other value, counts as not signed in.
     */
    public boolean isSign() {
        return state == 1;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setState(int state) {
        this.state = state;
    }
}
