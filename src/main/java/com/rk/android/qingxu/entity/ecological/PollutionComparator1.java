/*
 * Orders Pollution records farthest first: Float.compare(d2, d1) reverses the ascending order.
 */
package com.rk.android.qingxu.entity.ecological;

import java.util.Comparator;

/**
 * 距离由远到近排序
 *
 */
public class PollutionComparator1 implements Comparator<Pollution> {

	@Override
	public int compare(Pollution lhs, Pollution rhs) {
		float d1 = 0;
		float d2 = 0;
		try {
			d1 = Float.parseFloat(lhs.getDistance());
			d2 = Float.parseFloat(rhs.getDistance());
		} catch (Exception e) {
			// Parse failure on either side makes the pair compare equal.
			return 0;
		}
		return Float.compare(d2, d1);
	}

}
