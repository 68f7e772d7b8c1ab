package com.rk.android.qingxu.ui.service.environment.entity;

import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;

import java.util.Comparator;

//站点距离比较器
public final class StationDistanceComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        // Both arguments must be ZhanDianDetail. The cast runs outside the try, so a
        // ClassCastException is not caught.
        return StationDistanceComparator.compareDistance((ZhanDianDetail) a, (ZhanDianDetail) b);
    }

    /**
     * Sorts by distance ascending, nearest first. Equal distances return 0, as does an exception
     * from the getters.
     */
    private static int compareDistance(ZhanDianDetail a, ZhanDianDetail b) {
        try {
            if (a.getDistance() == b.getDistance()) {
                return 0;
            }
            if (a.getDistance() <= b.getDistance()) {
                return -1;
            }

            return 1;
        } catch (Exception e) {
            return 0;
        }
    }
}
