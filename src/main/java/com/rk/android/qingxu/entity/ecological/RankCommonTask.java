/*
 * Each TaskInfo's event start time is turned into milliseconds with DateUtils.parseToMillis before
 * comparing, so 1,000 ms sorts ahead of 500 ms; any exception while reading or parsing either time
 * makes the pair compare equal.
 */
package com.rk.android.qingxu.entity.ecological;

import com.rk.android.library.util.DateUtils;

import java.util.Comparator;

/**
 * 事件开始时间比较器（降序）
 *
 */
public class RankCommonTask implements Comparator<TaskInfo>{

	@Override
	public int compare(TaskInfo lhs, TaskInfo rhs) {
		try {
			long lhsDate = DateUtils.parseToMillis(lhs.getEventStartTime());
			long rhsDate = DateUtils.parseToMillis(rhs.getEventStartTime());
			return lhsDate > rhsDate ? -1 : (lhsDate == rhsDate ? 0 : 1);
		} catch (Exception e) {
			return 0;
		}
	}

}
