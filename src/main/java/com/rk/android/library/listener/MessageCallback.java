/*
 * Receives a message text, or an error text when something fails.
 */
package com.rk.android.library.listener;

public interface MessageCallback {

	void onMessage(String msg);

	void onError(String error);
}
