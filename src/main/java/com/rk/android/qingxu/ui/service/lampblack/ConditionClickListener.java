/*
 * Handles a click on a condition item by copying the clicked MapCondation into the adapter's
 * shared dataCondition, and then redraws the adapter. adapter.type picks which field is written.
 * Types 1 to 4 overwrite a single value, while type 5 toggles an entry in the leixing list.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.view.View;

final class ConditionClickListener implements View.OnClickListener {
    final ConditionItemAdapter adapter;
    final MapCondation condation;

    ConditionClickListener(ConditionItemAdapter adapter, MapCondation condation) {
        this.adapter = adapter;
        this.condation = condation;
    }

    @Override
    public final void onClick(View v) {
        // A type outside 1 to 5 changes nothing, but the adapter is still notified below.
        switch (adapter.type) {
            case 1:
                adapter.dataCondition.setChengQuCode(condation.getChildCode());
                adapter.dataCondition.setChengQu(condation.getName());
                break;
            case 2:
                adapter.dataCondition.setWuRanWu(condation.getName());
                break;
            case 3:
                adapter.dataCondition.setShuJuStr(condation.getName());
                break;
            case 4:
                adapter.dataCondition.setShunXu(condation.getName());
                break;
            case 5:
                // Choosing "全部" clears the list down to that single entry. Any other name removes
                // "全部" first, so after a click "全部" never sits beside other entries.
                if ("全部".equals(condation.getName())) {
                    adapter.dataCondition.getLeixing().clear();
                    adapter.dataCondition.getLeixing().add("全部");
                } else {
                    if (adapter.dataCondition.getLeixing().contains("全部")) {
                        adapter.dataCondition.getLeixing().remove("全部");
                    }
                }
                // An entry already present is removed only if others remain, so clicks never empty
                // the list. Tracing: ["A","B"] with A clicked gives ["B"]; ["A"] with A clicked
                // stays ["A"]; ["全部"] with A clicked gives ["A"].
                if (adapter.dataCondition.getLeixing().contains(condation.getName())) {
                    if (adapter.dataCondition.getLeixing().size() > 1) {
                        adapter.dataCondition.getLeixing().remove(condation.getName());
                    }
                } else {
                    adapter.dataCondition.getLeixing().add(condation.getName());
                }
                break;
        }
        // Redraws the items so their display follows the updated dataCondition.
        adapter.notifyDataSetChanged();
    }
}
