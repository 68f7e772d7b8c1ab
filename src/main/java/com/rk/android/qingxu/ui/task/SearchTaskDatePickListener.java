/*
 * Picker listener that stores the selected day and then writes the activity's resulting date into
 * the start-time or end-time field, chosen by startSelected.
 */
package com.rk.android.qingxu.ui.task;

import com.rk.android.qingxu.ui.view.PickerView;

final class SearchTaskDatePickListener implements PickerView.OnSelectListener {
    final SearchTaskActivity activity;

    SearchTaskDatePickListener(SearchTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelect(String text) {
        // selectedDay is stored first because selectedDate() is read right after.
        activity.selectedDay = text;
        if (activity.startSelected)
            activity.tvStartTime.setText(activity.selectedDate());
        else
            activity.tvEndTime.setText(activity.selectedDate());
    }
}
