/*
 * Installed by buildMediaView while a bitmap is still loading; on every status change, without
 * checking which status, it puts the media view's current bitmap into the placeholder ImageView.
 */
package com.esri.android.map.popup;

import android.widget.ImageView;

class BitmapLoadListener implements ArcGISMediaAdapter.MediaView.LoadStatusListener {

	final ArcGISMediaFullScreenPageAdapter.MediaPageView pageView;
	final ImageView imageView;
	final ArcGISMediaAdapter.MediaView mediaView;

	BitmapLoadListener(ArcGISMediaFullScreenPageAdapter.MediaPageView a_pageView, ImageView a_imageView,
			ArcGISMediaAdapter.MediaView mediaView2) {
		this.pageView = a_pageView;
		this.imageView = a_imageView;
		this.mediaView = mediaView2;
	}

	@Override
	public void onLoadStatusChanged(ArcGISMediaAdapter.MediaView.STATUS status) {
		imageView.setImageBitmap(mediaView.getBitmap());
	}

}
