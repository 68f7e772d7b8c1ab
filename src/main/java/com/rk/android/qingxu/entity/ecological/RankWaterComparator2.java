package com.rk.android.qingxu.entity.ecological;

import java.util.Comparator;

/**
 * 从大到小排序 
 */
public class RankWaterComparator2 implements Comparator<WaterValueItem> {

	/**
	 * Descending by parsed signal value. Null or unparsable values sort after numeric values and compare equal to each other.
	 */
	@Override
	public int compare(WaterValueItem first, WaterValueItem second) {
		float v1 = 0, v2 = 0;
		boolean ok1 = true, ok2 = true;
		try {
			v1 = Float.parseFloat(first.getSignalValue());
		} catch (Exception e) {
			ok1 = false;
		}
		try {
			v2 = Float.parseFloat(second.getSignalValue());
		} catch (Exception e) {
			ok2 = false;
		}
		if (!ok1 || !ok2)
			return ok1 == ok2 ? 0 : (ok1 ? -1 : 1);
		if(v1 == v2)
			return 0;
		if(v1 >= v2)
			return -1;
		return 1;
	}

}
