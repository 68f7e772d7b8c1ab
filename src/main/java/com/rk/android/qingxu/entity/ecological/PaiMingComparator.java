package com.rk.android.qingxu.entity.ecological;

import java.util.Comparator;

public class PaiMingComparator implements Comparator<ZhanDianDetail> {

    /**
     * Lower station order sorts first. Equal orders return 0, and any exception while
     * reading either order returns 0.
     */
    @Override
    public int compare(ZhanDianDetail o1, ZhanDianDetail o2) {
        try {
            if (o1.getStationOrder() < o2.getStationOrder()) {
                return -1;
            } else if (o1.getStationOrder() > o2.getStationOrder()) {
                return 1;
            } else {
                return 0;
            }
        } catch (Exception e) {
            return 0;
        }


    }
}
