/*
 * Gson type token that captures HashMap<String, String>, so openMonitoring can parse its JSON
 * argument into a string map; the bridge reference is only stored.
 */
package com.rk.android.qingxu.ui;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

final class MonitoringTypeToken extends TypeToken<HashMap<String, String>> {
    final BrowserJsBridge bridge;

    MonitoringTypeToken(BrowserJsBridge bridge) {
        super();
        this.bridge = bridge;
    }
}
