/*
 * Lazily creates a single shared HCNetSDK and calls its init method each time a caller fetches it.
 */
package com.mobile.testDemo;

import com.hikvision.netsdk.HCNetSDK;

/** SDK管理类，控制SDK的创建和初始化 */
public class SdkManager
{
	private static HCNetSDK sdk = null;
	
	public static HCNetSDK getSdk()
	{
		if (sdk == null) sdk = new HCNetSDK();
		
		// This runs on every getSdk call, not just the first, and its boolean result is discarded.
		initSdk();
		
		return sdk;
	}
	
	private static boolean initSdk()
	{
		if (sdk == null) return false;
		
		if (!sdk.NET_DVR_Init())
			return false;
		
		return true;
	}
}
