/*
 * Click handler for one CauseAdapter row that stores the row checkbox's state into the Cause at
 * its position in the adapter's list.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.view.View;

final class CauseCheckListener implements View.OnClickListener {
    final CauseAdapter adapter;
    final int position;
    final CauseAdapter.CauseHolder holder;

    CauseCheckListener(CauseAdapter adapter, int position, CauseAdapter.CauseHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        // A CheckBox toggles itself before its click listener runs, so isChecked already reflects
        // this tap.
        adapter.causes.get(position).setChecked(holder.checkBox.isChecked());
    }
}
