/*
 * Orders ZhanDianDetail items by ascending distance, nearest first, and reports a pair as equal
 * whenever reading either distance throws.
 */
package com.rk.android.qingxu.ui.service.environment.entity;

import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;

import java.util.Comparator;

public class DistanceComparator implements Comparator<ZhanDianDetail> {
	@Override
	public int compare(ZhanDianDetail object1, ZhanDianDetail object2) {
		try {
			double distance1 = object1.getDistance();
			double distance2 = object2.getDistance();
			if (distance1 == distance2)
				return 0;
			if (distance1 <= distance2)
				return -1;
			else
				return 1;
		} catch (Exception e) {
			// A null item throws on getDistance and lands here, so it compares equal to anything.
			return 0;
		}
	}

}
