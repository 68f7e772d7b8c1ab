/*
 * Receives the int sign carried by UI update broadcasts.
 */
package com.rk.android.library.listener;

public interface UpdateListener {
	void onSignReceived(final int sign);
}
