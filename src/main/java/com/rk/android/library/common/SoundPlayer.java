package com.rk.android.library.common;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Handler;

/**
 * soundid 默认是 -1 的 设置加载的时 音乐之后就重新设置一次 soundId
 */
public class SoundPlayer {

        private static SoundPlayer INSTANCE = new SoundPlayer();

        private static SoundPool soundPool;

        private static int soundId = -1;

        private static int loadedResId;

        private SoundPlayer() {

        }

        /**
         * Synchronized on the class, so the pool is created only once. A call with a resId other
         * than the last loaded one loads that sound; a call with the same resId replays it.
         */
        public synchronized static void play(Context context, int resId) {
                if (soundPool == null || resId != loadedResId) {
                        // 第一个参数设置允许多少个声音流同时播放
                        // 第二个参数是声音流的类型,一般为播放多媒体或手机铃声
                        // 第三个参数是指定声音的质量
                        if (soundPool == null) {
                                soundPool = new SoundPool(10,
                                                AudioManager.STREAM_MUSIC, 100);
                        } else if (soundId != -1) {
                                soundPool.unload(soundId);
                        }

                        // 从上下文中加载resid对应的音乐,最后一个参数为优先级
                        // 只有在soundID设置以后,才能播放音乐,否则是不能播放的,也会报错
                        soundId = soundPool.load(context, resId, 1);
                        loadedResId = resId;
                        // 说明第一次播放,这时候,解码时间还没有完成,声音还加载完成,做延时处理
                        new Handler().postDelayed(INSTANCE.new DelayedPlayTask(),
                                        100);
                } else if (soundId != -1) {
                        // Later calls with the same resId play immediately on an AsyncTask. A soundId of -1 means
                        // nothing was loaded, so nothing plays.
                        INSTANCE.new PlayTask().execute(soundId);
                }

        }

        /**
         * 
         * Description: 播放声音
         */
        private class PlayTask extends AsyncTask<Integer, Integer, Void> {

                @Override
                protected Void doInBackground(Integer... params) {
                        // 参数依次为: 声音id、左右声道音量、优先级、循环次数(0为不循环)、播放速率(1.0是正常速度)
                        soundPool.play(params[0], 1f, 1f, 1, 0, 1f);
                        return null;
                }
        };

        /**
         * Reads soundId when it runs, 100 ms after a sound is loaded.
         */
        private class DelayedPlayTask implements Runnable {
                @Override
                public void run() {
                        SoundPlayer.INSTANCE.new PlayTask()
                                        .execute(soundId);
                }
        }
}
