/*
 * Handles a click for one fixed item position: while clickEnabled is set, it clears the flag,
 * stores the position as menuIndex and builds that menu; later clicks are ignored until the flag
 * is set again.
 */
package com.rk.android.qingxu.ui.service.command_center;

import android.view.View;

final class PositionClickListener implements View.OnClickListener {
   final CommandCenterListFragment fragment;
   final int position;

   PositionClickListener(CommandCenterListFragment fragment, int position) {
      this.fragment = fragment;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      if (!this.fragment.clickEnabled) {
         return;
      }
      this.fragment.clickEnabled = false;
      this.fragment.menuIndex = this.position;
      this.fragment.buildMenu(this.position);
   }
}
