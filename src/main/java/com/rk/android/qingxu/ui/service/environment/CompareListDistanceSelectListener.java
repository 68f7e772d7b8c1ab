/*
 * Keeps the distance conditions single-select: the tapped index becomes the only selected one and
 * supplies radiusKm.
 */
package com.rk.android.qingxu.ui.service.environment;

import com.rk.android.qingxu.ui.service.environment.adapter.CompareConditionAdapter.ConditionSelectListener;

final class CompareListDistanceSelectListener implements ConditionSelectListener {
    final CompareListActivity activity;

    CompareListDistanceSelectListener(CompareListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConditionSelected(int i) {
        // For example, tapping index 2 of four sets only item 2 true and copies its distance; an
        // index outside the list clears every flag and leaves radiusKm unchanged.
        for (int j = 0; j < activity.conditions.size(); j++) {
            if (j == i) {
                activity.radiusKm = activity.conditions.get(j).getDistance();
                activity.conditions.get(j).setSelect(true);
            } else {
                activity.conditions.get(j).setSelect(false);
            }
        }
        activity.conditionAdapter.setConditions(activity.conditions);
    }
}
