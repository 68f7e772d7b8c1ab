package com.rk.android.qingxu.entity.ecological;

import com.rk.android.library.util.DateUtils;
import com.rk.android.qingxu.entity.ReportForm;

import java.util.Comparator;

public class ComparatorDate implements Comparator<ReportForm> {

	/**
	 * Arguments are compared in reverse, so larger formatted year-month strings sort first. Any
	 * exception makes the pair equal.
	 */
	@Override
	public int compare(ReportForm lhs, ReportForm rhs) {
		String left;
		String right;
		try {
			left = DateUtils.formatDayPadded(lhs.getREPORTYEAR(), lhs.getREPORTMONTH());
			right = DateUtils.formatDayPadded(rhs.getREPORTYEAR(), rhs.getREPORTMONTH());
			return right.compareTo(left);
		} catch (Exception e) {
			return 0;
		}
	}

}
