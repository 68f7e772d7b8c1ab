/*
 * Replaces a progress bar's indeterminate drawable with one loaded from resources. A null context
 * or bar leaves it unchanged.
 */
package com.rk.android.library.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

/**
 * ProgressBar工具类.
 */
public final class ProgressUtil {
	
	public static void applyIndeterminateDrawable(Context context, ProgressBar progressBar, int drawableId) {

		if (context == null || progressBar == null) {
			return;
		}
		
		Resources resource = context.getResources();
		// An unknown drawable id throws Resources.NotFoundException here.
		Drawable drawable = resource.getDrawable(drawableId);
		drawable.setBounds(1, 1, 1, 1);
		progressBar.setIndeterminateDrawable(drawable);
	}
}
