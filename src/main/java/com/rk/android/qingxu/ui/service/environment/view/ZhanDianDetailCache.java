/*
 * Keeps one shared list of ZhanDianDetail objects in a single instance built at class load, so one
 * caller can store the list and others read it back.
 */
package com.rk.android.qingxu.ui.service.environment.view;

import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;

import java.util.ArrayList;

/**
 * 站点详情缓存
 */
public class ZhanDianDetailCache {

    /**
     * Null until setZhanDianDetails runs; the caller's own list reference is stored, not a copy.
     */
    private ArrayList<ZhanDianDetail> zhanDianDetails;

    private static final ZhanDianDetailCache instance=new ZhanDianDetailCache();

    public static ZhanDianDetailCache getInstance() {
        return instance;
    }

    public ArrayList<ZhanDianDetail> getZhanDianDetails() {
        return zhanDianDetails;
    }

    public void setZhanDianDetails(ArrayList<ZhanDianDetail> zhanDianDetails) {
        this.zhanDianDetails = zhanDianDetails;
    }
}
