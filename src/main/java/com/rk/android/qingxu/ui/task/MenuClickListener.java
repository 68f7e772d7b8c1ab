/*
 * Click handler for one left-menu item: it ignores taps while the fragment's click gate is closed,
 * closes the gate, records its index as current and rebuilds the menu for that index.
 */
package com.rk.android.qingxu.ui.task;

import android.view.View;

final class MenuClickListener implements View.OnClickListener {
    final TaskFragment fragment;
    final int menuIndex;

    MenuClickListener(TaskFragment fragment, int menuIndex) {
        this.fragment = fragment;
        this.menuIndex = menuIndex;
    }

    @Override
    public final void onClick(View view) {
        if (!fragment.clickEnabled)
            return;
        fragment.clickEnabled = false;
        // currentMenu must be set before loadMenu, which reads it to decide which item shows
        // disabled and which request path the refresh takes.
        fragment.currentMenu = menuIndex;
        fragment.loadMenu(menuIndex);
    }
}
