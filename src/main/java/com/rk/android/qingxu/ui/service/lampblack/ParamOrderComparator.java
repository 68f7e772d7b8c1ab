/*
 * Orders ParamInfo items by ascending getOrderNm by subtracting the two values; the
 * ConditionListTask passed to the constructor is ignored.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import com.rk.android.qingxu.entity.ecological.ParamInfo;

import java.util.Comparator;

final class ParamOrderComparator implements Comparator<ParamInfo> {

    ParamOrderComparator(ConditionListTask conditionListTask) {
    }

    @Override
    public int compare(ParamInfo o1, ParamInfo o2) {
        //排序方法
        return o1.getOrderNm() - o2.getOrderNm();
    }
}
