/*
 * Carries four alarm counts as ints. The constructor sets all four together, and each can then be
 * read or changed on its own. The class has no logic and is wrapped by AlarmList.
 */
package com.rk.android.qingxu.entity.ecological;

import java.io.Serializable;

public class AlarmEntity implements Serializable {
	private static final long serialVersionUID = 7692626795318959597L;
	private int single_offline_num; // 单因子数据离线数据
	private int simple_offline_num; // 数采仪离线数
	private int single_exception_num; // 单因子数据异常数
	private int simple_exception_num; // 数采仪异常数

	/**
	 * The parameter order (single offline, single exception, simple offline, simple exception)
	 * differs from the field order. For example, new AlarmEntity(3, 1, 0, 2) sets
	 * single_exception_num to 1 and simple_offline_num to 0.
	 */
	public AlarmEntity(int single_offline_num, int single_exception_num,
			int simple_offline_num, int simple_exception_num) {
		super();
		this.single_offline_num = single_offline_num;
		this.single_exception_num = single_exception_num;
		this.simple_offline_num = simple_offline_num;
		this.simple_exception_num = simple_exception_num;
	}

	public int getSingle_exception_num() {
		return single_exception_num;
	}

	public void setSingle_exception_num(int single_exception_num) {
		this.single_exception_num = single_exception_num;
	}

	public int getSimple_offline_num() {
		return simple_offline_num;
	}

	public void setSimple_offline_num(int simple_offline_num) {
		this.simple_offline_num = simple_offline_num;
	}

	public int getSingle_offline_num() {
		return single_offline_num;
	}

	public void setSingle_offline_num(int single_offline_num) {
		this.single_offline_num = single_offline_num;
	}

	public int getSimple_exception_num() {
		return simple_exception_num;
	}

	public void setSimple_exception_num(int simple_exception_num) {
		this.simple_exception_num = simple_exception_num;
	}

}
