/*
 * Gives Gson the full HashMap<String, String> type, used by HomeJsInterface to parse openPage
 * data.
 */
package com.rk.android.qingxu.ui.home;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

final class StringMapTypeToken extends TypeToken<HashMap<String, String>> {
    final HomeJsInterface jsInterface;

    StringMapTypeToken(HomeJsInterface jsInterface) {
        this.jsInterface = jsInterface;
    }
};
