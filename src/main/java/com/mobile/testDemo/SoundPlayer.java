package com.mobile.testDemo;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Handler;

import com.rk.android.qingxu.R;

/**
 * 用于播放一次或多次的短促声音, 如快门,按键等.
 */
public final class SoundPlayer {

	/**
	 * Held only so the inner task and runnable types can be created.
	 */
	private static SoundPlayer instance = new SoundPlayer();
	//SoundPool中存放的第一个声音的ID
	private static int soundId = -1;
	//负责声音播放的核心对象
	private static SoundPool soundPool = null;

	private SoundPlayer() {
	}

	/**
	 * 播放一次短促的声音, 如快门,按键等.
	 *
	 * @param context 当前上下文
	 */
	public static synchronized void playSound(Context context) {
		// The first call builds the pool and loads the sound. SoundPool.load is asynchronous, so
		// that first play is delayed 100 ms. Later calls play at once.
		if (null == soundPool) {
			//最多支持的流个数
			int STREAM_NUMBER = 10;
			int SOUND_TYPE = AudioManager.STREAM_MUSIC;
			int SOUND_QUALITY = 100;
			soundPool = new SoundPool(STREAM_NUMBER, SOUND_TYPE, SOUND_QUALITY);
			//加载声音文件, 这里使用了默认优先级=1
			soundId = soundPool.load(context, R.raw.music, 1);
			//延时100毫秒后播放
			new Handler().postDelayed(instance.new SoundRunnable(), 100);
		} else {
			// 当无效的时候不播放, 与构造时(-1)对应.
			if (-1 != soundId)
				instance.new SoundTask().execute(soundId);
		}
	}

	/**
	 * 播放声音的异步任务类型
	 */
	private final class SoundTask extends AsyncTask<Integer, Void, Void> {

		/**
		 * 本方法在后台线程中执行, 执行具体的声音播放.
		 *
		 * @param arg 该数组的0号元素为声音的ID
		 * <pre> 播放音量为最大
		 *        循环播放0次
		 *        默认正常速度100%
		 * </pre> 
		 */
		@Override
		protected Void doInBackground(Integer... arg) {
			Integer soundId = arg[0];
			//分别设置左右音量, 播放优先级, 是否循环
			//0为不循环, -1为循环 ，n (n>0)为循环次数n＋1
			//rate播放速率，0.5~2.0之间，不可调成负数
			int leftVolume = 1;
			int rightVolume = 1;
			int priority = 1;
			int loop = 0;
			float rate = 1F;
			soundPool.play(soundId, leftVolume, rightVolume, priority, loop, rate);
			return null;
		}
	}

	/**
	 * 播放声音的执行体类型
	 */
	private final class SoundRunnable implements Runnable {

		/**
		 * 本方法在主线程中执行, 发起异步线程来具体播放该声音文件.
		 *
		 */
		@Override
		public final void run() {
			instance.new SoundTask().execute(soundId);
		}

	}

}
