/*
 * Picker listener that, once a value is selected, has SearchTaskActivity refresh its day list; the
 * selected text is not used.
 */
package com.rk.android.qingxu.ui.task;

import com.rk.android.qingxu.ui.view.PickerView;

final class SearchTaskConfirmListener implements PickerView.OnSelectListener {
    final SearchTaskActivity activity;

    SearchTaskConfirmListener(SearchTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelect(String text) {
        activity.refreshDayList();
    }
}
