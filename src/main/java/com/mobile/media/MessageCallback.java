package com.mobile.media;

/**
 * 视频回调接口
 */
public interface MessageCallback {

	/**
	 * 消息回调
	 * 
	 * @param id
	 *            类型
	 */
	public void onMessage(int id);
}
