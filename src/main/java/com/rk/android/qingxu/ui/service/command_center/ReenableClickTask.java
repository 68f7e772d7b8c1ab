/*
 * Sets the list fragment's clickEnabled back to true, allowing the clicks that
 * PositionClickListener blocks after its first one.
 */
package com.rk.android.qingxu.ui.service.command_center;

final class ReenableClickTask implements Runnable {
   final CommandCenterListFragment fragment;

   ReenableClickTask(CommandCenterListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      this.fragment.clickEnabled = true;
   }
}
