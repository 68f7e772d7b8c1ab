/*
 * Forwards a tap on a condition row to the adapter's ConditionSelectListener with the row
 * position. Taps on an entry already marked selected are ignored, so choosing the current
 * condition again raises no callback.
 */
package com.rk.android.qingxu.ui.service.environment.adapter;

import android.view.View;

import com.rk.android.qingxu.ui.service.environment.entity.CompareCondation;

final class ConditionClickListener implements View.OnClickListener {
    final CompareCondation condition;
    final int position;
    final CompareConditionAdapter adapter;

    ConditionClickListener(final CompareConditionAdapter adapter, CompareCondation condation, int position) {
        this.adapter = adapter;
        this.condition = condation;
        this.position = position;
    }

    public final void onClick(View v) {
        if (condition.isSelect()) {
            return;
        }
        adapter.listener.onConditionSelected(position);
    }
}
