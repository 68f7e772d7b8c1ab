/*
 * Runnable that moves the VOD player to a position given in seconds.
 */
package com.mobile.testDemo;

final class SeekTask implements Runnable {

    final VodPlayerActivity activity;
	private final int position;

    SeekTask(VodPlayerActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        // seekTo takes milliseconds, so 90 s becomes 90000.
        this.activity.seekTo(position * 1000);
    }

}
