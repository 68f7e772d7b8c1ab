/*
 * Gson type token for HashMap<String, String> that openPage uses to parse its JSON argument; it
 * only stores the bridge.
 */
package com.rk.android.qingxu.ui;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

final class OpenPageTypeToken2 extends TypeToken<HashMap<String, String>> {
    final BrowserJsBridge bridge;

    OpenPageTypeToken2( BrowserJsBridge bridge) {
        this.bridge = bridge;
    }
}
