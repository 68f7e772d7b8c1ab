package com.esri.android.map.popup;

import android.content.Context;
import android.view.View;

/**
 * 
 * ArcGISMediaView represents a viewer for media content of a popup. Its layout
 * and viewing behavior are defined by the popup layout and media content are
 * inflated by the adapter (for this view - {@link ArcGISMediaAdapter}).
 */
public class ArcGISMediaView extends ArcGISAbstractMediaView implements
		PopupEditable, PopupRefreshable {

	/**
	 * Constructs a view which renders PopupMediaViews given attached adapter
	 * data source.
	 * 
	 * @param context
	 *            {@link Context}
	 * @param popup
	 *            {@link Popup}
	 * 
	 */
	public ArcGISMediaView(Context context, Popup popup) {
		super(context, popup, "Media");
		mMediaAdapter = new ArcGISMediaAdapter(context, mPopup);
		mGrid.setAdapter(mMediaAdapter);

		mGrid.setOnItemClickListener(new MediaItemClickListener(ArcGISMediaView.this));
		
		// Hides the view right away when the popup has no media.
		refresh();
	}

	@Override
	public void refresh() {
		// A null or empty adapter hides the view, and setVisibility below then refuses to show it
		// until items exist.
		if (mMediaAdapter != null && mMediaAdapter.getCount() > 0) {
			mGrid.postInvalidate();
		} else
			this.setVisibility(View.GONE);
	}

	@Override
	public void setEditMode(boolean editMode) {
		// Media is hidden while editing. With no items, the visibility is left unchanged.
		if (mMediaAdapter != null && mMediaAdapter.getCount() > 0)
			this.setVisibility(editMode ? View.GONE : View.VISIBLE);
	}


	public ArcGISMediaAdapter getMediaAdapter() {
		return mMediaAdapter;
	}

	public void setMediaAdapter(ArcGISMediaAdapter mediaAdapter) {
		this.mMediaAdapter = mediaAdapter;
		refresh();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Passes the adapter the column width as it stands after super.onMeasure.
		if (mMediaAdapter != null) {
			mMediaAdapter.setColumnWidth(mAdjustedColumnWidth);
		}
	}
	
	/**
	 * Prevents visibility if there are no media items.
	 */
	@Override
	public void setVisibility(int visibility) {
		if (visibility == View.VISIBLE 
				&& (mMediaAdapter == null || mMediaAdapter.getCount() <= 0))
			return;
		else
			super.setVisibility(visibility);
	}

	protected ArcGISMediaAdapter mMediaAdapter;
}
