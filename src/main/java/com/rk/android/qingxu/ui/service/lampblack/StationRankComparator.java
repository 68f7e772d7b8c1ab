/*
 * Orders StationRank items by getFloatValue(): order "正序" sorts ascending and "倒序" descending.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import java.util.Comparator;

public class StationRankComparator implements Comparator<StationRank> {
    private String order;

    public StationRankComparator(String order){
        this.order = order;
    }

    @Override
    public int compare(StationRank a1, StationRank a2) {
        // Any other order string, a null order (a switch on a null String throws) or a failing
        // getFloatValue() returns 0, so the pair counts as equal.
        try {
            switch (order) {
                case "正序":
                    float value1 = a1.getFloatValue();
                    float value2 = a2.getFloatValue();
                    return Float.valueOf(value1).compareTo(value2);
                case "倒序":
                    float value3 = a1.getFloatValue();
                    float value4 = a2.getFloatValue();
                    return Float.valueOf(value4).compareTo(value3);
            }
            return 0;
        } catch (Exception e) {
            return 0;
        }
    }

}
