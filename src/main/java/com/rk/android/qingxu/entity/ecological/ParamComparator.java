package com.rk.android.qingxu.entity.ecological;

import java.util.Comparator;

public class ParamComparator implements Comparator<ParamInfo> {

	/**
	 * Higher signal order sorts later. Equal orders return 0, and any exception returns 0.
	 */
	@Override
	public int compare(ParamInfo param1, ParamInfo param2) {
		try {
			if (param1.getSignalOrder() > param2.getSignalOrder()) {
				return 1;
			} else if (param1.getSignalOrder() < param2.getSignalOrder()) {
				return -1;
			} else {
				return 0;
			}
		} catch (Exception e) {
			return 0;
		}
	}

}
