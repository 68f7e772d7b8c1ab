package com.rk.android.library.listener;

/**
 * 
 * Description:返回状态
 */
public interface StatusCallback  {
	
	/**
	 * 成功
	 */
	void onSuccess(String msg);

	/**
	 * 失败
	 */
	void onFailure(String msg);
}
