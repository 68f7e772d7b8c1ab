/*
 * Keeps the first entry of bzConditions exclusive with the rest. The tapped entry takes its new
 * state, then the list is fixed up and the adapter redrawn.
 */
package com.rk.android.qingxu.ui.service.lampblack;

/**
 * 附近页面筛选条件选择监听，选中第一项时取消其余项，选中其余项时取消第一项
 */
final class NearbyFirstConditionListener implements ConditionAdapter2.OnSelectListener {
    final YYNearbyActivity activity;

    NearbyFirstConditionListener(YYNearbyActivity nearbyActivity) {
        this.activity = nearbyActivity;
    }

    @Override
    public final void onSelected(boolean selected, int i) {
        ((MapCondation) activity.bzConditions.get(i)).setSelect(selected);
        if (selected && i == 0) {
            for (int j = 0; j < activity.bzConditions.size(); j++) {
                if (j > 0) {
                    ((MapCondation) activity.bzConditions.get(j)).setSelect(false);
                }
            }
        }
        // Example with [all, A, B]: selecting A leaves A on and turns off all. Selecting all turns
        // A and B off, so this loop finds nothing to undo.
        for (int j = 0; j < activity.bzConditions.size(); j++) {
            if (((MapCondation) activity.bzConditions.get(j)).isSelect() && j > 0) {
                ((MapCondation) activity.bzConditions.get(0)).setSelect(false);
            }
        }
        activity.bzAdapter.notifyDataSetChanged();
    }
}
