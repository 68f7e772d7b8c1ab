/*
 * Orders ProgressDetails in descending order of their sort value parsed as an integer; for
 * example, sorts "2" and "9" put the "9" item first.
 */
package com.rk.android.qingxu.entity.ecological;

import java.util.Comparator;

public class TaskProCommonComparator implements Comparator<ProgressDetails> {

    @Override
    public int compare(ProgressDetails pro1, ProgressDetails pro2) {
        try {
            int k1 = Integer.valueOf(pro1.getSort());
            int k2 = Integer.valueOf(pro2.getSort());

            if (k1>k2)//倒序
                return -1;
            else if (k1<k2)
                return 1;
            else
                return 0;
        } catch (Exception e) {
            // Null or non-numeric sort values compare as equal.
            return 0;
        }
    }
}
