/*
 * Process-wide handler for uncaught exceptions; init installs it and must run before any crash. On
 * a crash it shows a toast on a separate thread, gathers the app version and the Build fields into
 * a map, and writes them with the stack trace to a timestamped log under the app folder on
 * external storage. It then waits three seconds, clears caches and returns without passing the
 * exception on. init records the previous default handler, which is reached only when the
 * exception is null.
 */
package com.rk.android.library.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 异常处理类.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
	
	private Context context;
	private String appFolder;

	/**
	 * 系统默认的UncaughtException处理类 .
	 */
	private Thread.UncaughtExceptionHandler defaultHandler;
	
	/**
	 * CrashHandler实例.
	 */
	private static CrashHandler INSTANCE = new CrashHandler(); 
	
	/**
	 * 设备及版本信息.
	 */
	private Map<String, String> deviceInfo = new HashMap<>();
	
	/** 保证只有一个CrashHandler实例 */
	private CrashHandler() {}

	/** 获取CrashHandler实例 ,单例模式 */
	public static CrashHandler getInstance() {
		return INSTANCE;
	}
	
	/**
	 * 初始化.
	 * @param context 上下文.
	 */
	public final void init(Context context, String folder) {

		this.context = context;
		this.appFolder = folder;
		// Captured before this object replaces it as the default handler.
		this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}
	
	/**
	 * uncaughtException 回调函数.
	 */
	@Override
	public final void uncaughtException(Thread thread, Throwable ex) {

		boolean handled = false;
		if (ex != null) {
			
			//使用Toast来显示异常信息  
			(new CrashToastThread(this)).start();
			
			//收集设备参数信息 
			this.collectDeviceInfo(this.context);
			
			//保存日志文件
			this.saveCrashLog(ex);
			handled = true;
		}
		
		//已处理或者没有默认处理类时,等待后清除缓存;否则交给系统处理
		if (handled || this.defaultHandler == null) {
			
			// A non-null exception always lands here, so the saved handler runs only for a null
			// exception when one exists. The 3000 ms sleep holds the crashing thread while the
			// toast thread shows its message.
			try {
				Thread.sleep(3000);
			} catch (Exception ignore) {}
			
			//清除缓存
			CacheUtil.clearCaches();
			return;
		}
		
		this.defaultHandler.uncaughtException(thread, null);
	}
	
	/**
	 * 收集设备参数信息.
	 * @param ctx 上下文.
	 */
	private void collectDeviceInfo(Context ctx) {
		
		//获取应用版本信息
		try {
			
			PackageManager pm = ctx.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				
				// A null versionName is stored as the text "null", so the map never holds a null
				// value here.
				String versionName = pi.versionName == null ? "null" : pi.versionName;
				String versionCode = pi.versionCode + "";
				this.deviceInfo.put("versionName", versionName);
				this.deviceInfo.put("versionCode", versionCode);
			}
		} catch (PackageManager.NameNotFoundException ex) {
			Logger.error("an error occured when collect package info:" + ex.getMessage());
		}
		
		//获取设备信息
		Field[] fields = Build.class.getDeclaredFields();
		// Reads every declared field of Build through reflection. A field whose value is null
		// throws on toString and is skipped by the catch, so one bad field does not stop the rest.
		for (Field field : fields) {
			
			try {
				
				field.setAccessible(true);
				this.deviceInfo.put(field.getName(), field.get(null).toString());
				Logger.debug(field.getName() + " : " + field.get(null));
			} catch (Exception ex) {
				Logger.error("an error occured when collect crash info:" + ex.getMessage());
			}
		}
	}
	
	/**
	 * Shared by all crashes; formats the local time for the log file name.
	 */
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
	
	/**
	 * 保存错误信息到文件中.
	 * @param ex 异常.
	 * @return 返回文件名称.
	 */
	private String saveCrashLog(Throwable ex) { 

		// The log body is one key=value line per collected entry, in HashMap order, followed by
		// the stack trace.
		StringBuffer sb = new StringBuffer();
		for (Map.Entry<String, String> entry : this.deviceInfo.entrySet()) {
			
			String key = entry.getKey();
			String value = entry.getValue();
			sb.append(key + "=" + value + "\n");
		}
		
		StringWriter writer = new StringWriter();	
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		Throwable cause = ex.getCause();
		// Each cause is printed again in full after the main trace, which already lists the chain.
		while (cause != null) {
			
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		
		printWriter.close();
		String result = writer.toString();
		sb.append(result);
		try {
			
			long timestamp = System.currentTimeMillis();
			String time = this.dateFormat.format(new Date());
			// The name has the form crash-yyyy-MM-dd-HH-mm-ss-<millis>.log. The millisecond suffix
			// keeps two crashes in the same second apart.
			String fileName = "crash-" + time + "-" + timestamp + ".log";
			
			//sd卡存在才能写文件
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				
				// Writes only when external storage is mounted, creating the directory if absent.
				// Otherwise nothing is written, yet the file name is still returned.
				String log_path = StoragePaths.getStoragePath("/" + this.appFolder + "/log/");
				File dir = new File(log_path);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				
				FileOutputStream fos = new FileOutputStream(log_path + fileName);
				try {
					fos.write(sb.toString().getBytes());
				} finally {
					fos.close();
				}
			}
			
			return fileName;
		} catch (Exception ex2) {
			Logger.error("an error occured while writing file...:" + ex2.getMessage());
		}
		
		// Null means building the name or writing the file threw.
		return null;
	}
}
