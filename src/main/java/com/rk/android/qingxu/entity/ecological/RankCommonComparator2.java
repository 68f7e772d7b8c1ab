/*
 * Sorts RankCommon entries descending by order, so 3 comes before 1; any exception, such as one
 * from a null entry, makes the pair compare equal.
 */
package com.rk.android.qingxu.entity.ecological;

import java.util.Comparator;

public class RankCommonComparator2 implements Comparator<RankCommon> {


	@Override
	public int compare(RankCommon lhs, RankCommon rhs) {
		try {
			int lhsOrder = lhs.getOrder();
			int rhsOrder = rhs.getOrder();
			return lhsOrder > rhsOrder ? - 1 : (lhsOrder == rhsOrder ? 0 : 1);
		} catch (Exception e) {
			return 0;
		}
	}

}
