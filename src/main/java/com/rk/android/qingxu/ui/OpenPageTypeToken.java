/*
 * Gson type token that captures HashMap<String, String> for parsing openPage's JSON in
 * BrowserSecondJsBridge.
 */
package com.rk.android.qingxu.ui;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

final class OpenPageTypeToken extends TypeToken<HashMap<String, String>> {
    final BrowserSecondJsBridge outer;

    OpenPageTypeToken(BrowserSecondJsBridge outer) {
        this.outer = outer;
    }
}
