/*
 * Keeps the latest position and address in static fields. Each start command builds a
 * LocationHelper with this service as its callback. It also starts a thread that, once a minute
 * between 10:00 and 20:59, sends message 6001 to LocationHandler, which starts a new fix.
 * onLocation then refreshes the fields, and onDestroy interrupts the thread, drops queued messages
 * and stops the helper.
 */
package com.rk.android.qingxu.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.format.Time;

import com.baidu.location.BDLocation;
import com.rk.android.library.listener.LocationCallback;
import com.rk.android.library.util.LocationHelper;

public class LocationService extends Service implements LocationCallback {

	/**
	 * All three fields hold "" until the first fix, and the coordinates are stored as the text
	 * form of the double values.
	 */
	public static String latitude = "";  //纬度
	public static String longitude = "";  //经度
	public static String address = "";  //地址
	LocationHelper locationHelper;
	private static Thread locationThread;

	final Handler handler = new LocationHandler(this);

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The old helper is stopped before it is replaced, so two helpers never report at once.
		if (locationHelper != null && locationHelper.isStarted()) {
			locationHelper.stopLocating();
		}
		locationHelper = new LocationHelper(this, this);
		locationHelper.startLocating();
		// Each start command replaces the helper and the polling thread, stopping the previous
		// ones. The static field keeps only the latest thread.
		if (locationThread != null) {
			locationThread.interrupt();
		}
		locationThread = new Thread(new LocationRunnable());
		locationThread.start();
		// START_STICKY asks the system to recreate the service after it is killed. The intent is
		// not read here, so a null intent on restart does no harm.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (locationThread != null) {
			locationThread.interrupt();
			locationThread = null;
		}
		// Removing queued 6001 messages keeps the handler from calling a helper that has already
		// been stopped.
		handler.removeMessages(6001);
		if (locationHelper != null && locationHelper.isStarted()) {
			locationHelper.stopLocating();
		}
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public final void onLocation(BDLocation bdLocation) {
		// The fields change only when either coordinate text differs. A fix at the same latitude
		// and longitude keeps the old address.
		if (!(latitude.equals("" + bdLocation.getLatitude()) && longitude.equals("" + bdLocation.getLongitude()))) {
			latitude = "" + bdLocation.getLatitude();
			longitude = "" + bdLocation.getLongitude();
			address = bdLocation.getCity() + bdLocation.getDistrict() + bdLocation.getStreet() + bdLocation.getStreetNumber();

		}
	}

	/**定时操作线程**/
	public final class LocationRunnable implements Runnable {
		@Override
		public final void run() {
			while (true) {
				try {
					Time t = new Time();
					t.setToNow();
					int hour = t.hour; // 0-23
					// Example: hour 9 and hour 21 send nothing, while hours 10 through 20 each
					// send one request per pass.
					if (hour > 9 && hour < 21) {
						// The interrupt flag is checked only inside the time window. Outside it,
						// an interrupt arrives through sleep instead.
						if (Thread.currentThread().isInterrupted()) {
							return;
						}
						//每隔1分钟定位一次
						Message msg = new Message();
						msg.what = 6001;
						handler.sendMessage(msg);
					}
					
					// Sleeps 60 000 ms on every pass, whether or not a request was sent. The loop
					// runs until the thread is interrupted.
					Thread.sleep(1000 * 60);

				} catch (InterruptedException e) {
					// An interrupt during sleep clears the flag and throws, so the thread returns
					// here.
					return;
				} catch (Exception e) {
				}
			}
		}
	}

}
