package com.rk.android.qingxu.entity.ecological;

import java.util.Comparator;

/**
 * 从小到大排序
 */
public class RankWaterComparator implements Comparator<WaterValueItem> {

	/**
	 * Ascending by parsed signal value. Null or unparsable values compare equal to anything.
	 */
	@Override
	public int compare(WaterValueItem first, WaterValueItem second) {
		float v1,v2;
		try {
			v1 = Float.parseFloat(first.getSignalValue());
			v2 = Float.parseFloat(second.getSignalValue());
		} catch (Exception e) {
			return 0;
		}
		if(v1 == v2)
			return 0;
		if(v1 <= v2)
			return -1;
		return 1;
	}

}
