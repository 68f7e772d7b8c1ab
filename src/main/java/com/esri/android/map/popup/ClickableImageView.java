/*
 * An ImageView that passes its touch events to a gesture detector, so a single tap on a
 * full-screen image goes to ImageTapListener.
 */
package com.esri.android.map.popup;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

class ClickableImageView extends ImageView {
	/**
	 * Field initializers run after super(context), so getContext() is already set, but before
	 * pageView and position are assigned; the listener reads those only when a tap arrives.
	 */
	GestureDetector gestureDetector = new GestureDetector(getContext(),
			new ImageTapListener(ClickableImageView.this));
	ClickableImageView(ArcGISMediaFullScreenPageAdapter.MediaPageView mpv, Context context, int position) {
		super(context);
		this.pageView = mpv;
		this.position = position;
	}

	final ArcGISMediaFullScreenPageAdapter.MediaPageView pageView;
	final int position;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}
}
