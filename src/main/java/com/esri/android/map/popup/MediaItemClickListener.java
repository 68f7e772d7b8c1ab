/*
 * Opens full-screen media when an item in the media grid is clicked: it builds a pager positioned
 * on the clicked item and shows it in a title-less dialog.
 */
package com.esri.android.map.popup;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;

class MediaItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * Create dialogue with scrollable MediaViews.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		ArcGISMediaFullScreenView mediaPager = new ArcGISMediaFullScreenView(mediaView.getContext(), mediaView.mMediaAdapter, position);

		Dialog mediaDialog = new Dialog(mediaView.getContext(), android.R.style.Animation_Dialog);

		mediaDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The pager fills the dialog both ways, so each page uses the whole dialog area.
		mediaDialog.setContentView(mediaPager,
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT));

		mediaDialog.show();

	}
	MediaItemClickListener(ArcGISMediaView mediaView2) {
		this.mediaView = mediaView2;
	}


    final ArcGISMediaView mediaView;

}
