package com.rk.android.qingxu.entity;

import android.webkit.JavascriptInterface;

/**
 * 功能说明：JavaScript调用Java public 方法须按此类形式定义 方法前加@JavascriptInterface
 */
public interface JsCallJavaInterface {

	/**
	 * JS调用打开页面方法
	 * 
	 * @param url
	 */
	@JavascriptInterface
	void openPage(String url);

	/**
	 * JS调用打开监控播放
	 */
	@JavascriptInterface
	void openMonitoring(String jsonString);

	/**
	 * JS调用设置页面标题
	 * 
	 * @param title
	 */
	@JavascriptInterface
	void setAndroidPageTitle(String title);

	/**
	 * JS调用关闭当前页面
	 * 
	 * @param refresh
	 */
	@JavascriptInterface
	void doBack(boolean refresh);
}
