package com.rk.android.library.listener;

/**
 * 
 * Description:回调
 */
public interface StringCallback {
	/**
	 * 回调结果
	 * @param result 结果
	 */
	void onResult(final String result);
}
