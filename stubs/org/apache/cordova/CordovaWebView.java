// Stand-in for the Apache Cordova web view interface (framework not served).
package org.apache.cordova;

import android.view.View;

import java.util.Map;

public interface CordovaWebView {

    View getView();

    void showWebPage(String url, boolean openExternal, boolean clearHistory, Map<String, Object> params);
}
