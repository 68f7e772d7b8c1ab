/*
 * Progress callback reporting the amount done so far against the total.
 */
package com.rk.android.library.listener;

/**
 * 进度回调
 */
public interface ProgressListener {
	void onLoading(long progress, long total);
}
