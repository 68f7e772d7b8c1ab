/*
 * Picker listener that has SearchTaskActivity refresh its day list on selection, ignoring the
 * selected text.
 */
package com.rk.android.qingxu.ui.task;

import com.rk.android.qingxu.ui.view.PickerView;

final class SearchTaskDismissListener implements PickerView.OnSelectListener {
    final SearchTaskActivity activity;

    SearchTaskDismissListener(SearchTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelect(String text) {
        activity.refreshDayList();
    }
}
