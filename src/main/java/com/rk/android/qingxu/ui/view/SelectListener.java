/*
 * Applies a distance choice from the item popup to AnalysisView: the chosen value becomes
 * maxDistance, only the item at pos stays selected with its name shown in the count text, then the
 * filtered list is rebuilt.
 */
package com.rk.android.qingxu.ui.view;

final class SelectListener implements ItemSelectPopup.OnItemSelectListener {
	SelectListener(AnalysisView analysisView) {
		this.analysisView = analysisView;
	}
	/**
	 * 选中回调
	 */
	@Override
	public final void onItemSelected(int pos, String value) {
		// A non-numeric value makes parseFloat throw here, before any selection or text changes.
		analysisView.maxDistance = Float.parseFloat(value);
		for (int i = 0; i < analysisView.distanceItems.size(); i++) {
			if (i == pos) {
				analysisView.distanceItems.get(i).setSelected(true);
				analysisView.tvCount.setText(analysisView.distanceItems.get(i)
						.getName());
			} else
				analysisView.distanceItems.get(i).setSelected(false);
		}
		AnalysisView.refreshFilteredList(analysisView);
	}

	final AnalysisView analysisView;
}
