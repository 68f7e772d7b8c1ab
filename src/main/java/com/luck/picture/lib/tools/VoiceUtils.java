/*
 * Plays a bundled sound through one shared, lazily created SoundPool and frees it on release; a
 * sound plays only when the caller passes true.
 */
package com.luck.picture.lib.tools;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;

import com.luck.picture.lib.R;

public class VoiceUtils {

    static SoundPool soundPool;
    private static int soundID = 0;

    /**
     * The first call only creates the pool and starts loading, and the sound plays from the load
     * listener when status is 0, so nothing plays if loading fails.
     */
    public static void playVoice(Context context, final boolean is_vibrate) {
        if (soundPool == null) {
            soundPool = new SoundPool(1, AudioManager.STREAM_ALARM, 0);
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                    if (status == 0) {
                        play(is_vibrate, pool);
                    }
                }
            });
            soundID = soundPool.load(context, R.raw.music, 1);
            return;
        }

        // Later calls play after a 20 ms delay through a Handler, which needs a Looper on the
        // calling thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                play(is_vibrate, soundPool);
            }
        }, 20);
    }

    public static void play(boolean is_vibrate, SoundPool soundPool) {
        if (is_vibrate) {
            soundPool.play(soundID, 0.1f, 0.5f, 0, 1, 1);
        }
    }

    public static void release() {
        if (soundPool != null) {
            soundPool.stop(soundID);
            soundPool.release();
        }
        soundPool = null;
    }

    private boolean isPlay;
}
