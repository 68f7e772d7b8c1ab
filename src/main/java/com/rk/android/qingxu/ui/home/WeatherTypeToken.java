/*
 * Captures the Weather type in a TypeToken subclass for Gson deserialization.
 */
package com.rk.android.qingxu.ui.home;

import com.google.gson.reflect.TypeToken;
import com.rk.android.qingxu.entity.Weather;

final class WeatherTypeToken extends TypeToken<Weather> {
    final HomeFragment fragment;

    WeatherTypeToken(HomeFragment fragment) {
        this.fragment = fragment;
    }
};
