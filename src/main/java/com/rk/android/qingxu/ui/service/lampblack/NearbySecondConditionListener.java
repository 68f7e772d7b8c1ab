/*
 * Same exclusivity for wgConditions: the tapped entry is set first, then entry 0 and the others
 * are made mutually exclusive and wgAdapter is redrawn.
 */
package com.rk.android.qingxu.ui.service.lampblack;

/**
 * 附近页面筛选条件选择监听，选中第一项时取消其余项，选中其余项时取消第一项
 */
final class NearbySecondConditionListener implements ConditionAdapter2.OnSelectListener {
    final YYNearbyActivity activity;

    NearbySecondConditionListener(YYNearbyActivity nearbyActivity) {
        this.activity = nearbyActivity;
    }

    @Override
    public final void onSelected(boolean selected, int i) {
        ((MapCondation) activity.wgConditions.get(i)).setSelect(selected);
        if (selected && i == 0) {
            for (int j = 0; j < activity.wgConditions.size(); j++) {
                if (j > 0) {
                    ((MapCondation) activity.wgConditions.get(j)).setSelect(false);
                }
            }
        }
        // Example with [all, X, Y]: deselecting X changes nothing else. Selecting Y while all is
        // on switches all off here.
        for (int j = 0; j < activity.wgConditions.size(); j++) {
            if (((MapCondation) activity.wgConditions.get(j)).isSelect() && j > 0) {
                ((MapCondation) activity.wgConditions.get(0)).setSelect(false);
            }
        }
        activity.wgAdapter.notifyDataSetChanged();
    }
}
