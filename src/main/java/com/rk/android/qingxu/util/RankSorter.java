/*
 * Orders ranking rows so that entries with a usable value come first, sorted by a comparator.
 * Entries whose value is empty or "NA" follow in their original order. The two methods differ only
 * in the comparator: RankCommonComparator versus RankCommonComparator2.
 */
package com.rk.android.qingxu.util;

import android.text.TextUtils;

import com.rk.android.qingxu.entity.ecological.RankCommon;
import com.rk.android.qingxu.entity.ecological.RankCommonComparator;
import com.rk.android.qingxu.entity.ecological.RankCommonComparator2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 排名排序工具类
 */
public final class RankSorter {

    public static List<RankCommon> sortByValue(List<RankCommon> list) {
        // Null or empty input yields a new empty list, never null. Otherwise a new list is built
        // and the input list is left unmodified.
        if (list == null || list.size() == 0) {
            return new ArrayList<>();
        }
        List<RankCommon> hasValue = new ArrayList<>();
        List<RankCommon> hasNoValue = new ArrayList<>();
        for (RankCommon rankCommon : list) {
            // Empty and "NA" count as missing. For example, values 5, NA, 3, "" become the sorted
            // pair of 5 and 3, followed by NA, then "".
            if (TextUtils.isEmpty(rankCommon.getValue()) || "NA".equals(rankCommon.getValue())) {
                hasNoValue.add(rankCommon);
            } else {
                hasValue.add(rankCommon);
            }
        }
        // Collections.sort is stable, so rows that the comparator treats as equal keep their input
        // order.
        Collections.sort(hasValue, new RankCommonComparator());
        hasValue.addAll(hasNoValue);
        return hasValue;
    }

    /**
     * 有值的二次排名排序
     */
    public static List<RankCommon> sortByValueSecondary(List<RankCommon> list) {
        if (list == null || list.size() == 0) {
            return new ArrayList<>();
        }
        List<RankCommon> hasValue = new ArrayList<>();
        List<RankCommon> hasNoValue = new ArrayList<>();
        for (RankCommon rankCommon : list) {
            // Same split as sortByValue; only the comparator below differs.
            if (TextUtils.isEmpty(rankCommon.getValue()) || "NA".equals(rankCommon.getValue())) {
                hasNoValue.add(rankCommon);
            } else {
                hasValue.add(rankCommon);
            }
        }
        Collections.sort(hasValue, new RankCommonComparator2());
        hasValue.addAll(hasNoValue);
        return hasValue;
    }


}
