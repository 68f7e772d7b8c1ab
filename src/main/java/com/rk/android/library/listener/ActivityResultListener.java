/*
 * Callback receiving an activity result's request code, result code and data.
 */
package com.rk.android.library.listener;

import android.content.Intent;

public interface ActivityResultListener {
	void handleActivityResult(int requestCode, int resultCode, Intent data);
}
