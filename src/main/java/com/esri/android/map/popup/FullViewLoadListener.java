/*
 * Swaps a page's progress placeholder for the real media view once loading of that media finishes.
 */
package com.esri.android.map.popup;

import android.view.View;
import android.widget.RelativeLayout;

class FullViewLoadListener implements ArcGISMediaAdapter.MediaView.LoadStatusListener {
	final ArcGISMediaFullScreenPageAdapter.MediaPageView pageView;
	final ArcGISMediaFullScreenPageAdapter adapter;
	final View imageView;
	final ArcGISPopupStyle style;
	final ArcGISMediaAdapter.MediaView mediaView;
	final int position;
	final RelativeLayout.LayoutParams lp;

	FullViewLoadListener(ArcGISMediaFullScreenPageAdapter.MediaPageView mpv, ArcGISMediaFullScreenPageAdapter adapter,
			View imageView, ArcGISPopupStyle style, ArcGISMediaAdapter.MediaView mediaView,
			int position, RelativeLayout.LayoutParams lp) {
		this.pageView = mpv;
		this.adapter = adapter;
		this.imageView = imageView;
		this.style = style;
		this.mediaView = mediaView;
		this.position = position;
		this.lp = lp;

	}

	@Override
	public void onLoadStatusChanged(ArcGISMediaAdapter.MediaView.STATUS status) {
		// Other statuses are ignored, so the placeholder stays until LOADED arrives;
		// buildMediaView still falls back to status text when neither a chart nor a bitmap exists.
		if (ArcGISMediaAdapter.MediaView.STATUS.LOADED.equals(status)) {
			pageView.removeView(imageView);
			View progressView = pageView.buildMediaView(style, mediaView,
					position);
			// Reuses the placeholder's layout params, which keep the media between the title and
			// the caption with the same margins.
			pageView.addView(progressView, lp);
		}

	}

}
