/*
 * Runnable that GovJsBridge.javaFunction posts to the UI thread; it keeps the bridge and its run
 * has an empty body.
 */
package com.rk.android.qingxu.ui;

final class GovJsBridgeNoopRunnable implements Runnable {
    final GovJsBridge bridge;

    GovJsBridgeNoopRunnable(GovJsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void run() {
    }
}
