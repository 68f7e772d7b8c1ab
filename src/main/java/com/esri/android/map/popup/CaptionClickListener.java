/*
 * Expands a two-line media caption into a taller scroll view at the bottom of the page when the
 * full text needs more than about two lines.
 */
package com.esri.android.map.popup;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CaptionClickListener implements View.OnClickListener {


	private TextView expandedText;
	final ArcGISMediaFullScreenPageAdapter.MediaPageView pageView;
	final ArcGISMediaFullScreenPageAdapter adapter;
	final ArcGISPopupStyle style;
	CaptionClickListener(ArcGISMediaFullScreenPageAdapter.MediaPageView mpv, ArcGISMediaFullScreenPageAdapter adapter,
			ArcGISPopupStyle style) {
		this.pageView = mpv;
		this.adapter = adapter;
		this.style = style;
		
	}

	@Override
	public void onClick(View v) {
		String text = (String) pageView.captionView.getText();
		float textWidth = pageView.captionView.getPaint().measureText(text);
		// The text width is compared with twice the view width, so a caption that already fits in
		// two lines does nothing; for example 500 px of text in a 300 px view is less than 597 and
		// returns.
		if (textWidth < 1.99 * v.getWidth()) {
			return;
		}

		int maxPopupHeight = 350;
		// The height grows 55dp for each view width of text and is capped at 350dp; 900 px of text
		// in a 300 px view gives 165dp, and 2000 px in 200 px gives 550, capped to 350.
		int desiredheight = (int) (55f * (textWidth / (float) v.getWidth()));

		desiredheight = Math.min(maxPopupHeight, desiredheight);

		desiredheight = PopupUtil.convertDpInPixels(pageView.adapter.context,	desiredheight);
		
		// Later taps reuse the TextView made on the first tap, show the scroll view again and give
		// it the newly computed height.
		if (pageView.scrollView != null && expandedText != null) {
			expandedText.setText(((TextView) v).getText());
			pageView.scrollView.setVisibility(View.VISIBLE);
			
			RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, desiredheight);
			
			lparams.alignWithParent = true;
			lparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			pageView.scrollView.setLayoutParams(lparams);
			pageView.scrollView.invalidate();
			pageView.requestLayout();
		} else {
			// The first tap builds the expanded text, puts it inside the page's scroll view and
			// adds that scroll view to the page, anchored to the bottom.
			pageView.scrollView.setBackgroundColor(style
					.getPopupBackgroundColor());

			expandedText = new TextView(pageView.getContext());
			// This setTextSize overload takes the size in scaled pixels, unlike the dip sizes used
			// on the page.
			expandedText.setTextSize(style.getMediaFullScreenCaptionFontSize());
			expandedText.setTextColor(style.getMediaFullScreenCaptionColor());
			expandedText.setTypeface(
					style.getMediaFullScreenCaptionFontType(),
					style.getMediaFullScreenCaptionFontStyle());
			expandedText.setBackgroundColor(style.getPopupBackgroundColor());

			expandedText.setText(((TextView) v).getText());
			expandedText.setGravity(Gravity.CENTER);
			pageView.scrollView.addView(expandedText,
					new RelativeLayout.LayoutParams(
							ViewGroup.LayoutParams.FILL_PARENT,
							ViewGroup.LayoutParams.FILL_PARENT));

			int desiredHeight = desiredheight;


			RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, desiredHeight);

			lparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			lparams.alignWithParent = true;
			pageView.addView(pageView.scrollView, lparams);

			// Tapping the expanded text hides it again through CaptionDismissListener.
			expandedText.setOnClickListener(new CaptionDismissListener(this));

		}

	}
}
