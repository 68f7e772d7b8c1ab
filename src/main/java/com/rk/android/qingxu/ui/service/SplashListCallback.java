/*
 * Loads the splash list for the government service fragment. A non-empty list goes to
 * showMenusDelayed. An empty list, an exception while reading the list, or a request failure all
 * end in showDefaultBanner.
 */
package com.rk.android.qingxu.ui.service;

import android.app.Activity;

import com.rk.android.library.entity.DataResult_;
import com.rk.android.qingxu.entity.Splash;
import com.rk.android.qingxu.http.RetrofitUtil_Data;

import java.util.List;

final class SplashListCallback extends RetrofitUtil_Data<List<Splash>> {
    final GovServiceFragment fragment;

    SplashListCallback(final GovServiceFragment fragment, final Activity activity) {
        super(activity, false);
        this.fragment = fragment;
    }

    @Override
    public final void success(final DataResult_<List<Splash>> dataResult_) {
        try {
            if (dataResult_.getData().size() > 0) {
                GovServiceFragment.showMenusDelayed(this.fragment, dataResult_.getData());
            }
            else {
                this.failed("");
            }
        }
        catch (Exception ex) {
            this.failed("");
        }
    }

    @Override
    public final void failed(final String s) {
        GovServiceFragment.showDefaultBanner(this.fragment);
    }
}
