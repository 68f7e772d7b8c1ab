package com.rk.android.qingxu.entity.ecological;

import com.rk.android.library.util.DateUtils;
import com.rk.android.qingxu.entity.ReportForm;

import java.util.Comparator;

public class ComparatorDate implements Comparator<ReportForm> {

	/**
	 * Arguments are compared in reverse, so larger formatted year-month strings sort first. Items
	 * whose year and month cannot be formatted sort after all others.
	 */
	@Override
	public int compare(ReportForm lhs, ReportForm rhs) {
		String left = formatOrNull(lhs);
		String right = formatOrNull(rhs);
		if (left == null || right == null) {
			return left == null ? (right == null ? 0 : 1) : -1;
		}
		return right.compareTo(left);
	}

	private static String formatOrNull(ReportForm form) {
		try {
			return DateUtils.formatDayPadded(form.getREPORTYEAR(), form.getREPORTMONTH());
		} catch (Exception e) {
			return null;
		}
	}

}
