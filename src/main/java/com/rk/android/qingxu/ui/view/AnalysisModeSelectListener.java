/*
 * Handles a pick from the sort popup by marking only the picked sort item selected, showing its
 * name, setting the sort direction from the value and refreshing the list.
 */
package com.rk.android.qingxu.ui.view;

final class AnalysisModeSelectListener implements ItemSelectPopup.OnItemSelectListener {
	final AnalysisView analysisView;

	AnalysisModeSelectListener(AnalysisView analysisView) {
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
		
		for (int i = 0; i < analysisView.sortItems.size(); i++)	//遍历项目
		{
			if (i == index)	//若是当前项目
			{
				analysisView.sortItems.get(i).setSelected(true);	//设置选中
				analysisView.tvSort.setText(analysisView.sortItems.get(i).getName());	//设置项目名称
			}
			else
			{
				analysisView.sortItems.get(i).setSelected(false);	//设置未选中
			}
		}
		
		// Only the code "1" gives ascending order; any other code, null included, gives reverse
		// order.
		if("1".equals(value))	//若是正序
		{
			analysisView.sortReverse = false;	//设置正序
		}
		else	//若是逆序
		{
			analysisView.sortReverse = true;	//设置逆序
		}
		
		AnalysisView.refreshFilteredList(analysisView);	//刷新数据
	}
}
