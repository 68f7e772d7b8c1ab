/*
 * Keeps one shared list of ZhanDianDetail in a single eagerly created instance; callers store it
 * with setDetails and read it back with getDetails.
 */
package com.rk.android.qingxu.ui.service.environment.view;

import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;

import java.util.ArrayList;

/**
 * 站点详情数据持有类
 *
 */
public final class ZhanDianDetailHolder {

	/**
	 * Null until setDetails runs; the getter returns this same list object.
	 */
	private ArrayList<ZhanDianDetail> details;


	public final ArrayList<ZhanDianDetail> getDetails() {
		return details;
	}

	public final void setDetails(ArrayList<ZhanDianDetail> details) {
		this.details = details;
	}

	private static final ZhanDianDetailHolder INSTANCE = new ZhanDianDetailHolder();

	public static ZhanDianDetailHolder getInstance() {
		return INSTANCE;
	}
}
