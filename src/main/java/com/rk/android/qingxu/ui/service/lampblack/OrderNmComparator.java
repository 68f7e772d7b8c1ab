package com.rk.android.qingxu.ui.service.lampblack;

import java.util.Comparator;

/**
 * 指标排序
 *
 */
public final class OrderNmComparator implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        return compareByOrderNm((ParamInfoYY) o1, (ParamInfoYY) o2);
    }

    private static int compareByOrderNm(ParamInfoYY a1, ParamInfoYY a2) {
        try {
            // Equal orders return 0. A null argument or a null getSc() makes the call throw,
            // which returns 0.
            int ordera1 = a1.getSc().getOrderNm(), ordera2 = a2.getSc()
                    .getOrderNm();
            if (ordera1 == ordera2)
                return 0;
            if (ordera1 <= ordera2)
                return -1;
            else
                return 1;
        } catch (Exception e) {
            return 0;
        }
    }

}
