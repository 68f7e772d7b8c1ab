/*
 * Toggles a nearby station's selection for comparison, with at most four selected at once, and
 * shows btnCompare while any station is selected.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.view.View;
import android.widget.AdapterView;

import com.rk.android.library.util.ToastUtils2;

final class CompareListItemClickListener implements AdapterView.OnItemClickListener {
    final CompareListActivity activity;

    CompareListItemClickListener(CompareListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int selCount = 0;
        for (int i = 0; i < activity.nearbyStations.size(); i++) {
            if (activity.nearbyStations.get(i).isSelect()) {
                selCount++;
            }
        }
        // With four already selected, an unselected station is refused with a toast, but a
        // selected one can still be turned off.
        if (selCount >= 4 && !activity.nearbyStations.get(position).isSelect()) {
            ToastUtils2.showToast("最多可选4个点位");
            return;
        }
        activity.nearbyStations.get(position).setSelect(!activity.nearbyStations.get(position).isSelect());
        activity.canCompare = false;
        // canCompare is recomputed from scratch and becomes true at the first selected station
        // found.
        for (int i = 0; i < activity.nearbyStations.size(); i++) {
            if (activity.nearbyStations.get(i).isSelect()) {
                activity.canCompare = true;
                break;
            }
        }
        if (activity.canCompare) {
            activity.btnCompare.setVisibility(View.VISIBLE);
        } else {
            activity.btnCompare.setVisibility(View.GONE);
        }
        // The adapter is switched to compare mode on every accepted tap before it redraws.
        activity.adapter.setCompareMode(true);
        activity.adapter.notifyDataSetChanged();
    }
}
