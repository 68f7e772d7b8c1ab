/*
 * Wraps a Baidu LocationClient for one position fix per start. A constructor configures
 * high-accuracy bd09ll locating with address, description and POI data, and startLocating starts
 * or restarts the client. The first result received goes to the callback, and then the client is
 * stopped. The static helpers check whether GPS or network location is switched on and open the
 * system location settings.
 */
package com.rk.android.library.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.rk.android.library.listener.LocationCallback;
import com.rk.android.library.listener.LocationListener;

/**
 * 百度地图定位工具.
 */
public final class LocationHelper implements BDLocationListener {

	private LocationClient locationClient = null;
	private LocationCallback callback;
	private LocationListener listener;
	
	public static boolean isLocationEnabled(Context context) {
		
		if (context == null) {
			return false;
		}
		
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// True when either the GPS provider or the network provider is enabled.
		boolean isGpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean isNetworkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		return  isGpsProvider || isNetworkProvider;
	}
	
	public static void openLocationSettings(Activity context) {
		
		if (context == null) {
			return;
		}
		
		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		// Request code 1000 is what the activity's onActivityResult receives for this screen.
		context.startActivityForResult(intent, 1000);
	}
	
	public LocationHelper(Context context, LocationCallback callback) {

		if (callback == null) {
			// Without a callback, no client is created or registered, and the instance keeps a
			// null client.
			return;
		}
		
		this.callback = callback;
		
		//设置定位参数
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");    //设置返回的定位结果坐标系
		option.setOpenGps(true);
		option.setIsNeedAddress(true);    //需要地址信息
		option.setIgnoreKillProcess(true);    //停止定位时不杀死定位进程
		//不允许模拟GPS
		option.setEnableSimulateGps(false);
		option.setIsNeedLocationDescribe(true);    //需要位置描述信息
		option.setIsNeedLocationPoiList(true);    //需要POI结果
		//不需要海拔高度信息
		option.setIsNeedAltitude(false);
		this.locationClient = new LocationClient(context, option);
		this.locationClient.registerLocationListener(this);
	}

	/**
	 * For the callers written against LocationListener: it hears each result, and when locating
	 * starts and stops.
	 */
	public LocationHelper(Context context, final LocationListener listener) {
		// Adapts the listener to a LocationCallback, then stores the listener so that starting and
		// stopping also notify it.
		this(context, new LocationCallback() {
			@Override
			public void onLocation(BDLocation location) {
				listener.onLocationReceived(location);
			}
		});
		this.listener = listener;
	}

	/**
	 * 开始定位.
	 */
	public final void startLocating() {

		// A running client is stopped first so each call starts afresh. This direct stop does not
		// fire onLocationStop.
		if (this.locationClient.isStarted()) {
			this.locationClient.stop();
		}
		
		this.locationClient.start();
		if (listener != null) {
			listener.onLocationStart();
		}
	}
	
	public final boolean isStarted() {

		return this.locationClient.isStarted();
	}

	/**
	 * 停止定位.
	 */
	public final void stopLocating() {

		this.locationClient.stop();
		if (listener != null) {
			listener.onLocationStop();
		}
	}
	
	/**
	 * 接收定位结果.
	 */
	@Override
	public final void onReceiveLocation(BDLocation location) {

		if (location == null) {
			// A null result still stops locating, so the stop hook fires without any location.
			stopLocating();
			return;
		}
		
        // Stopping right after the first delivered result makes each start a one-shot request.
        this.callback.onLocation(location);
		stopLocating();
	}
	
	/**
	 * 从中文地址中剥离出国家中国,如:中国江苏省苏州市.
	 */
	public static String stripCountry(String address) {

		if (TextUtils.isEmpty(address)) {
			return "";
		}

		// replace removes every occurrence, not only a leading one. Empty or null input gives an
		// empty string.
		return address.replace("中国", "");
	}
}
