/*
 * Scrolls ChengQuActivity's contentScroll back to its top-left corner (0, 0) each time it runs.
 */
package com.rk.android.qingxu.ui.service.environment;

final class ChengQuScrollToTopRunnable implements Runnable {
    final ChengQuActivity activity;

    ChengQuScrollToTopRunnable(ChengQuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.contentScroll.scrollTo(0, 0);
    }
}
