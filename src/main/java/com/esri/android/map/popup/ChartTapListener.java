/*
 * Handles taps on a full-screen chart by writing a summary of the tapped element into the page
 * caption, or the item's normal caption when no such element is hit.
 */
package com.esri.android.map.popup;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;

import org.achartengine.internal.GraphicalView;
import org.achartengine.internal.model.ValueObject;
import org.achartengine.internal.model.b;

class ChartTapListener extends GestureDetector.SimpleOnGestureListener {

	final ArcGISMediaFullScreenPageAdapter.MediaPageView pageView;
	final GraphicalView chartView;
	final int position;

	ChartTapListener(ArcGISMediaFullScreenPageAdapter.MediaPageView pageView, GraphicalView gv, int position) {
		this.pageView = pageView;
		this.chartView = gv;
		this.position = position;
	}


	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {

		ValueObject vo = chartView.a(e.getX(), e.getY());
		if (vo instanceof b) {
			b sv = (b) vo;
			// The last part is added only when sv.c() is not NaN, multiplied by 100 and formatted
			// with two decimals, so 0.1234 adds " (12.34%)".
			String text = sv.a() + " " + sv.b()
					+ (Double.isNaN(sv.c()) ? "" : (" (" + new DecimalFormat("##.00").format(sv.c() * 100) + "%)"));
			pageView.captionView.setText(text);
		} else {
			pageView.captionView
					.setText(pageView.adapter.mediaAdapter.valueFormat
							.formatValue(
									pageView.adapter.mediaAdapter
											.getItem(position).getCaption(),
									null));

		}

		// The expanded caption is hidden so it does not keep showing text that the new caption
		// replaced.
		if (pageView.scrollView != null) {
			pageView.scrollView.setVisibility(View.GONE);
		}

		pageView.captionView.invalidate();

		return true;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

}
