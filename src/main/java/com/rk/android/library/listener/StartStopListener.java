/*
 * Callback pair announcing that some work started and stopped.
 */
package com.rk.android.library.listener;

public interface StartStopListener {
	void onStart();
	
	void onStop();
}
