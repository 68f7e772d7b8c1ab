/*
 * Supplies the pages of a full-screen media pager, one for each item of the wrapped
 * ArcGISMediaAdapter. Each page is a MediaPageView that stacks a styled title, the media itself
 * and a two-line caption, taking item data from the media adapter and colours and fonts from the
 * popup's style. Media that is not yet loaded shows a progress drawable, and a load-status
 * listener stored on the cached media view later swaps in the chart, image or status text that
 * buildMediaView creates. Tap listeners made here get the page, so they can rewrite its caption,
 * expand it into the page's scroll view or open an image link.
 */
package com.esri.android.map.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.esri.android.map.ags.ArcGISPopupInfo;
import com.esri.core.map.popup.PopupMediaInfo;

import org.achartengine.internal.GraphicalView;
import org.achartengine.internal.chart.k;

public class ArcGISMediaFullScreenPageAdapter extends PagerAdapter {
	ArcGISMediaAdapter mediaAdapter;
	Context context;

	public ArcGISMediaFullScreenPageAdapter(Context context,
			ArcGISMediaAdapter mediaAdapter) {
		this.mediaAdapter = mediaAdapter;
		this.context = context;
	}

	/**
	 * One full-screen page; the title has id 1 and the caption id 2 so the media view's
	 * RelativeLayout rules can place it between them, and the listener classes read captionView
	 * and scrollView directly.
	 */
	class MediaPageView extends RelativeLayout {
		ArcGISMediaFullScreenPageAdapter adapter;
		TextView captionView;
		/**
		 * Created empty and not added here; CaptionClickListener fills it and adds it to the page
		 * on the first tap on a long caption.
		 */
		ScrollView scrollView;
		TextView titleView;

		/**
		 * Builds the view showing the loaded media: a chart, an image or a
		 * status text.
		 */
		View buildMediaView(ArcGISPopupStyle style,
				ArcGISMediaAdapter.MediaView mediaView, final int position) {
			View imageView;

			// The view type comes from what the media view holds: a chart wins over a bitmap, and
			// with neither the status text is shown in bold red 30dip type.
			if (mediaView.getChart() != null) {

				org.achartengine.internal.chart.a_2 chart = mediaView.getChart();

				if (chart instanceof k) {
					((k) chart).e().h(style
							.getPopupBackgroundColor());
				}

				imageView = new GraphicalView(getContext(), chart);
				final GraphicalView gv = (GraphicalView) imageView;

				((GraphicalView) imageView).setGestureDetector(new GestureDetector(getContext(), new ChartTapListener(this, gv, position)));
				
			} else if (mediaView.getBitmap() != null) {

				imageView = new ClickableImageView(MediaPageView.this, getContext(), position);

				// A bitmap exists but the status is not LOADED, so a progress drawable is shown
				// and BitmapLoadListener sets the bitmap on the next status change.
				if (!ArcGISMediaAdapter.MediaView.STATUS.LOADED.equals(mediaView.getStatus())) {
					((ImageView) imageView).setImageDrawable(new ProgressBar(
							getContext()).getProgressDrawable());
					mediaView.loadStatusListener = new BitmapLoadListener(this, (ImageView)imageView, mediaView);

				} else {

					((ImageView) imageView).setImageBitmap(mediaView
							.getBitmap());
				}

				((ImageView) imageView).setId(4);
			} else {
				TextView txtView = new TextView(getContext());
				txtView.setGravity(Gravity.CENTER);
				txtView.setText(mediaView.getStatusText());
				txtView.setTextColor(Color.RED);
				txtView.setTypeface(Typeface.DEFAULT_BOLD);
				txtView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
				imageView = txtView;

			}

			imageView.setId(4);
			return imageView;
		}

		public MediaPageView(Context context, final int position) {
			super(context);
			// Keeps the outer adapter so that this page and the listeners handed the page can
			// reach the media adapter and the context.
			adapter = ArcGISMediaFullScreenPageAdapter.this;

			final ArcGISPopupStyle style = (ArcGISPopupStyle) adapter.mediaAdapter.popup
					.getLayout().getStyle();

			this.setBackgroundColor(style.getPopupBackgroundColor());
			this.setGravity(Gravity.CENTER_VERTICAL);

			titleView = new TextView(getContext());
			titleView.setId(1);
			captionView = new TextView(getContext());
			captionView.setId(2);

			scrollView = new ScrollView(getContext());

			titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, style.getMediaFullScreenTitleFontSize());
			titleView.setTypeface(style.getMediaFullScreenTitleFontType(), style.getMediaFullScreenTitleFontStyle());
			titleView.setTextColor(style.getMediaFullScreenTitleColor());
			// The title goes through the value formatter with the popup's feature type; the
			// caption below is formatted without it.
			String value = adapter.mediaAdapter.getItem(position).getTitle();
			titleView.setText(adapter.mediaAdapter.valueFormat
					.formatValue(adapter.mediaAdapter.popup.mFeatureType,
							value, null));
			titleView.setGravity(Gravity.CENTER);
			titleView.setLines(2);
			// A full-width band 80dp high at the top of the page.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, PopupUtil.convertDpInPixels(adapter.context, 80));
			lp.alignWithParent = true;
			this.addView(titleView, lp);

			ArcGISMediaAdapter.MediaView mediaView = adapter.mediaAdapter.mMediaViewCache
					.get(position);
			// Only NOT_LOADED starts a load, so revisiting a page whose media is loading or loaded
			// does not start another one.
			if (mediaView.getStatus() == ArcGISMediaAdapter.MediaView.STATUS.NOT_LOADED) {
				mediaView.load();
			}
			View imageView;
			lp = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.alignWithParent = false;
			// Both rules refer to views by id, which is why captionView got id 2 above even though
			// it is added only after the media view.
			lp.addRule(RelativeLayout.BELOW, titleView.getId());
			lp.addRule(RelativeLayout.ABOVE, captionView.getId());
			lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
			lp.leftMargin = PopupUtil.convertDpInPixels(adapter.context, 20);
			lp.rightMargin = PopupUtil.convertDpInPixels(adapter.context, 20);
			lp.bottomMargin = PopupUtil.convertDpInPixels(adapter.context, 50);
			lp.topMargin = PopupUtil.convertDpInPixels(adapter.context, 50);

			// The LOADED check and the listener assignment happen while holding the lock on the
			// current status object.
			synchronized (mediaView.getStatus()) {

				if (!ArcGISMediaAdapter.MediaView.STATUS.LOADED.equals(mediaView.getStatus())) {
					imageView = new ImageView(getContext());
					((ImageView) imageView).setImageDrawable(new ProgressBar(
							getContext()).getProgressDrawable());
					// The listener keeps lp so the view built after loading takes the same place
					// as this placeholder.
					mediaView.loadStatusListener = new FullViewLoadListener(this, adapter, imageView, style, mediaView,
							position, lp);
				} else {
					imageView = buildMediaView(style, mediaView, position);
				}
			}

			this.addView(imageView, lp);

			captionView.setTypeface(style.getMediaCaptionFontType(),
					style.getMediaCaptionFontStyle());
			captionView
					.setTextSize(TypedValue.COMPLEX_UNIT_DIP, style.getMediaCaptionFontSize());
			captionView.setTextColor(style.getMediaCaptionColor());

			captionView.setText(adapter.mediaAdapter.valueFormat.formatValue(
					adapter.mediaAdapter.getItem(position).getCaption(), null));

			captionView.setGravity(Gravity.CENTER_HORIZONTAL);
			captionView.setLines(2);
			// Long captions are cut to two lines with an ellipsis; tapping the caption shows the
			// full text through CaptionClickListener.
			captionView.setEllipsize(TextUtils.TruncateAt.END);
			lp = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, PopupUtil.convertDpInPixels(adapter.context, 80));
			lp.alignWithParent = true;
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			this.addView(captionView, lp);
			
			
			captionView.setOnClickListener(new CaptionClickListener(this, adapter, style));
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The page object is the view that instantiateItem added, so removing it undoes that add.
		container.removeView((View) object);

	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		// For any other popup info, and when there are no media infos, no page is added and null
		// is returned.
		if (!(mediaAdapter.popup.popupInfo instanceof ArcGISPopupInfo)) {
			return null;
		}

		PopupMediaInfo[] popupMediaInfos = (mediaAdapter.popup.popupInfo == null ? null
				: ((ArcGISPopupInfo) mediaAdapter.popup.popupInfo)
						.getMediaInfos());

		MediaPageView view = null;

		if (popupMediaInfos != null && popupMediaInfos.length > 0) {

			view = new MediaPageView(context, position);
			container.addView(view);

		}
		return view;
	}

	@Override
	public int getCount() {
		// The page count follows the media adapter, so page positions match its item and cache
		// positions.
		return mediaAdapter.getCount();
	}

	@Override
	public boolean isViewFromObject(View view, Object o) {
		// A page matches only the exact view instance that instantiateItem returned.
		return ((MediaPageView) o == view);
	}

	
}
