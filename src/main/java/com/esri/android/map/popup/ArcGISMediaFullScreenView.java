/*
 * A ViewPager in the popup's background colour that pages through the media adapter's items full
 * screen and opens at the item given by position.
 */
package com.esri.android.map.popup;

import android.content.Context;
import android.support.v4.view.ViewPager;

public class ArcGISMediaFullScreenView extends ViewPager {

	public ArcGISMediaFullScreenView(Context context,
			ArcGISMediaAdapter adapter, int position) {
		super(context);
		this.setBackgroundColor(adapter.popup.getLayout().getStyle().getPopupBackgroundColor());
		this.setAdapter(new ArcGISMediaFullScreenPageAdapter(context, adapter));
		this.setCurrentItem(position);

	}

}
