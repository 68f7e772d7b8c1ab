/*
 * Runnable posted by Gov1JsBridge.javaFunction; it holds the bridge and its run has an empty body.
 */
package com.rk.android.qingxu.ui;

final class Gov1JsBridgeNoopRunnable implements Runnable {
    final Gov1JsBridge bridge;

    Gov1JsBridgeNoopRunnable(Gov1JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void run() {
    }
}
