/*
 * Handler that relays download messages to DownloadNewVersionService. Code 10001 passes its
 * Integer to updateProgress, code 10002 cancels notification -100001 and stops the service, and
 * other codes do nothing.
 */
package com.rk.android.library.service;

import android.os.Handler;
import android.os.Message;

final class DownloadHandler extends Handler {
    final DownloadNewVersionService service;

    DownloadHandler(DownloadNewVersionService service) {
        this.service = service;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 10001) {
            // A null obj throws NullPointerException on unboxing, and a non-Integer obj throws
            // ClassCastException.
            service.updateProgress((Integer) msg.obj);
        } else if (msg.what == 10002) {
            if (null != service.notificationManager) {
                service.notificationManager.cancel(-100001);
            }
            service.stopSelf();
        }
    }
}
