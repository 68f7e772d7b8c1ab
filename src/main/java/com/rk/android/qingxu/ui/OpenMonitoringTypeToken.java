/*
 * Gson type token that captures HashMap<String, String> for parsing openMonitoring's JSON in
 * BrowserSecondJsBridge.
 */
package com.rk.android.qingxu.ui;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

final class OpenMonitoringTypeToken extends TypeToken<HashMap<String, String>> {
    final BrowserSecondJsBridge outer;

    OpenMonitoringTypeToken(BrowserSecondJsBridge outer) {
        this.outer = outer;
    }
}
