/*
 * Orders ParamInfo objects by signalOrder, smallest first, for sorting measured factor types; the
 * comparator is raw, so any element that is not a ParamInfo fails at the cast.
 */
package com.rk.android.qingxu.ui.service.environment.entity;

import com.rk.android.qingxu.entity.ecological.ParamInfo;

import java.util.Comparator;

//测量因子类型比较器
public final class SignalOrderComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        // The casts run before the try in compareSignalOrder, so a ClassCastException is not
        // caught.
        return SignalOrderComparator.compareSignalOrder((ParamInfo) a, (ParamInfo) b);
    }

    /**
     * Sorts by signalOrder ascending. Equal orders return 0, as does an exception from the
     * getters.
     */
    private static int compareSignalOrder(ParamInfo a, ParamInfo b) {
        try {
            if (a.getSignalOrder() == b.getSignalOrder()) {
                return 0;
            }
            if (a.getSignalOrder() <= b.getSignalOrder()) {
                return -1;
            }
            return 1;
        } catch (Exception e) {
            return 0;
        }
    }
}
