/*
 * Station list filters. isTargetStation tests one station for type 3 and areaType 4.
 * filterStations and filterRankEntities remove, in place, each non-null element whose type is not
 * 2 and whose state is not 1. They return the same list they were given.
 */
package com.rk.android.qingxu.util;

import com.rk.android.qingxu.entity.ecological.RankEntity;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 站点过滤
 */
public final class StationFilter {

    /**
     * 判断站点 type 是否为 3 且 areaType 为 4
     */
    public static boolean isTargetStation(ZhanDianDetail pt) {
        if (pt == null || pt.getType() != 3 || pt.getAreaType() != 4) {
            return false;
        }
        return true;
    }

    /**
     * 移除 type 不为 2 且 state 不为 1 的站点
     */
    public static List<ZhanDianDetail> filterStations(List<ZhanDianDetail> list) {
        // Null or empty input is returned unchanged.
        if (list == null || list.size() == 0) {
            return list;
        }
        List<ZhanDianDetail> tmpList = new ArrayList<>();
        // Iterating a copy lets elements be removed from list without breaking the loop. Each
        // remove() drops the first element equal to pt.
        tmpList.addAll(list);
        try {
            for (ZhanDianDetail pt : tmpList) {
                // An element survives if its type is 2 or its state is 1. For example, type 2 with
                // state 0 stays, type 3 with state 1 stays, and type 3 with state 0 is removed.
                if (pt != null && pt.getType() != 2 && pt.getState() != 1) {
                    list.remove(pt);
                }
            }
        } catch (Exception ignored) {
        }
        return list;
    }

    /**
     * 过滤排名站点
     */
    public static List<RankEntity> filterRankEntities(List<RankEntity> list) {
        // Unlike filterStations there is no null check, so a null list throws here.
        if (list.size() == 0) {
            return list;
        }
        List<RankEntity> list1 = new ArrayList<>();
        list1.addAll(list);
        try {
            for (RankEntity pt : list1) {
                if (pt != null && pt.getType() != 2 && pt.getState() != 1) {
                    list.remove(pt);
                }
            }
        } catch (Exception ignored) {
        }
        return list;
    }
}
