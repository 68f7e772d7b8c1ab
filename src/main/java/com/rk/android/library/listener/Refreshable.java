/*
 * Single-method callback for anything that can reload its contents.
 */
package com.rk.android.library.listener;

public interface Refreshable {
	void refresh();
}
