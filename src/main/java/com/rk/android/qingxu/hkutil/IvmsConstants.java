/*
 * Shared intent keys, play modes and event codes, grouped in nested interfaces whose fields are
 * implicitly public, static and final.
 */
package com.rk.android.qingxu.hkutil;

public final class IvmsConstants {

	/**
	 * The private constructor keeps this holder class from being instantiated.
	 */
	private IvmsConstants() {

	}

	/**
	 * Intent EXTRA字段的键
	 */
	public interface ExtraKeys {
		final static String controlUnitId = "control_unit_id";
		final static String regionId = "region_id";
		final static String cameraId = "camera_id";
		final static String deviceId = "device_id";

	}

	/**
	 * 回放模式：实时、远程回放、本地录像回放
	 */
	public interface PlayModes {
		final static int modeLive = 1;
		final static int modePlayback = 2;
		final static int modeDownload = 3;
	}

	/**
	 * 播放事件
	 */
	public interface EventCodes {

		final static int codeStart = 2000;
		final static int codeStop = 2001;
		final static int codePause = 2002;
		final static int codeResume = 2003;
		final static int codeSeek = 2004;
		final static int codeMute = 2005;
		final static int codeVolume = 2006;
	}
	

   /**
    * Unlike the interface fields, this value is not final, so any class can reassign it.
    */
   public static String ivmsDemoId = "ivmsdemo";
}
