/*
 * Handles a pick from the type popup by storing the chosen value as the filter, marking only the
 * picked item selected, showing its name and refreshing the filtered list.
 */
package com.rk.android.qingxu.ui.view;

final class AnalysisItemSelectListener implements ItemSelectPopup.OnItemSelectListener {
	final AnalysisView analysisView;

	AnalysisItemSelectListener(AnalysisView analysisView) {
		this.analysisView = analysisView;
	}

	/**
	 * onItemSelected - OnItemSelectListener
	 * 
	 * @param index
	 * @param value
	 */
	@Override
	public final void onItemSelected(int index, String value) {
		// The value arrives from the popup as the item's code rather than its display name.
		analysisView.typeFilter = value;	//设置筛选类型
		
		for (int i = 0; i < analysisView.typeItems.size(); i++)	//遍历项目
		{
			if (i == index)	//若是当前项目
			{
				analysisView.typeItems.get(i).setSelected(true);	//设置选中
				analysisView.tvLevel.setText(analysisView.typeItems.get(i).getName());	//设置项目名称
			}
			else
			{
				analysisView.typeItems.get(i).setSelected(false);	//设置未选中
			}
		}
		
		AnalysisView.refreshFilteredList(analysisView);	//刷新数据
	}
}
