/*
 * Cordova interface for GovBrowserCordovaActivity_1 that keeps the standard CordovaInterfaceImpl
 * behaviour but routes every plugin message to that activity's onMessage and returns its result.
 */
package com.rk.android.qingxu.ui;

import android.app.Activity;

import org.apache.cordova.CordovaInterfaceImpl;

final class Gov1CordovaInterface extends CordovaInterfaceImpl {
    final GovBrowserCordovaActivity_1 activity;

    Gov1CordovaInterface(GovBrowserCordovaActivity_1 activity, Activity hostActivity) {
        // The host activity goes to the superclass for the usual Cordova work; the typed reference
        // is kept only for forwarding messages.
        super(hostActivity);
        this.activity = activity;
    }

    @Override
    public final Object onMessage(String id, Object data) {
        return this.activity.onMessage(id, data);
    }
}
