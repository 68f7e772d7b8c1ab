/*
 * Orders Pollution records nearest first by comparing their distance strings as floats.
 */
package com.rk.android.qingxu.entity.ecological;

import java.util.Comparator;

/**
 * 距离由近到远排序
 *
 */
public class PollutionComparator implements Comparator<Pollution> {

	@Override
	public int compare(Pollution lhs, Pollution rhs) {
		float d1=0;
		float d2=0;
		try{
			d1 = Float.parseFloat(lhs.getDistance());
			d2 = Float.parseFloat(rhs.getDistance());
		}catch(Exception e){
			// A null or unparseable distance on either side makes the pair compare equal.
			return 0;
		}
		return Float.compare(d1, d2);
	}

}
