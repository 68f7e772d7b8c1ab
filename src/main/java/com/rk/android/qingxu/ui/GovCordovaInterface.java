/*
 * Cordova interface for GovBrowserCordovaActivity that keeps the standard CordovaInterfaceImpl
 * behaviour but passes every plugin message to that activity's onMessage and returns its result.
 */
package com.rk.android.qingxu.ui;

import android.app.Activity;

import org.apache.cordova.CordovaInterfaceImpl;

final class GovCordovaInterface extends CordovaInterfaceImpl {
    final GovBrowserCordovaActivity activity;

    GovCordovaInterface(GovBrowserCordovaActivity activity, Activity hostActivity) {
        // The superclass gets the plain host activity; the typed field exists so onMessage can
        // reach the activity's own handler.
        super(hostActivity);
        this.activity = activity;
    }

    @Override
    public final Object onMessage(String id, Object data) {
        return this.activity.onMessage(id, data);
    }
}
