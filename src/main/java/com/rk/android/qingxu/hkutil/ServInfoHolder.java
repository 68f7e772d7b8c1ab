/*
 * Eagerly created singleton that holds one ServInfo for the app; setServInfo replaces it, and
 * every getInstance caller shares it.
 */
package com.rk.android.qingxu.hkutil;

import com.hikvision.vmsnetsdk.ServInfo;

/**
 * 描述：SDK相关业务类
 */
public final class ServInfoHolder {

    private ServInfo servInfo;

    private static ServInfoHolder instance = new ServInfoHolder();

    public static ServInfoHolder getInstance() {
        return instance;
    }

    public void setServInfo(ServInfo servInfo) {
        this.servInfo = servInfo;
    }

}
