// Stand-in for the Apache Cordova host interface (framework not served): ties a web view to its
// screen; the web view reports to onMessage, e.g. "onReceivedError" with a JSONObject of
// errorCode, description and url.
package org.apache.cordova;

import android.app.Activity;

public class CordovaInterfaceImpl {

    private final Activity activity;

    public CordovaInterfaceImpl(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public Object onMessage(String id, Object data) {
        return null;
    }
}
