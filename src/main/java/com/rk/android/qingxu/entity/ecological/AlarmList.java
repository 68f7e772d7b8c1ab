/*
 * Wraps a single AlarmEntity in warnMap; the constructor and accessors pass it through unchanged.
 */
package com.rk.android.qingxu.entity.ecological;

import java.io.Serializable;

public class AlarmList implements Serializable {

	private static final long serialVersionUID = 1794057026998224723L;
	private AlarmEntity warnMap;

	public AlarmList(AlarmEntity warnMap) {
		super();
		this.warnMap = warnMap;
	}

	public AlarmEntity getWarnMap() {
		return warnMap;
	}

	public void setWarnMap(AlarmEntity warnMap) {
		this.warnMap = warnMap;
	}

}
