/*
 * Opens the link URL of a full-screen image on a single tap, after passing it through the popup's
 * value formatter.
 */
package com.esri.android.map.popup;

import android.content.Intent;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.esri.core.map.popup.PopupImageMediaValue;

class ImageTapListener extends GestureDetector.SimpleOnGestureListener {
	ImageTapListener(ClickableImageView imageView) {
		this.imageView = imageView;
	}

	final ClickableImageView imageView;

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {

		PopupImageMediaValue val = (PopupImageMediaValue) imageView.pageView.adapter.mediaAdapter
				.getItem(imageView.position).getValue();

		String link = imageView.pageView.adapter.mediaAdapter.valueFormat
				.formatValue(
						imageView.pageView.adapter.mediaAdapter.popup.mFeatureType,
						val.getLinkURL(), null);
		// Nothing opens when the formatted link is null or empty, yet the tap still counts as
		// handled.
		if (link != null && link.length() > 0) {
			Uri uri = Uri.parse(link);
			Intent in = new Intent(Intent.ACTION_VIEW, uri);
			// The intent starts from the application context rather than an Activity, which
			// Android allows only with FLAG_ACTIVITY_NEW_TASK.
			in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			imageView.getContext().getApplicationContext().startActivity(in);
		}

		return true;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

}
