package com.rk.android.qingxu.ui.service.lampblack;

/**
 * Reply of the follow / unfollow requests: flag is "success" when the change was stored.
 */
public class GuanzhuResult {
    private String flag;

    public String getFlag() {
        return flag;
    }
}
