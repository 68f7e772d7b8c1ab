/*
 * Network callback for the welcome screen's splash list. A non-empty result replaces the
 * activity's list. An empty result, a failure, or any exception while reading the result clears
 * the list instead.
 */
package com.rk.android.qingxu.ui;

import android.app.Activity;

import com.rk.android.library.entity.DataResult_;
import com.rk.android.qingxu.entity.Splash;
import com.rk.android.qingxu.http.RetrofitUtil_Data;

import java.util.List;

final class SplashLoadCallback extends RetrofitUtil_Data<List<Splash>> {
    final WelcomeActivity activity;

    SplashLoadCallback(WelcomeActivity activity, Activity context) {
        super(context, false);
        this.activity = activity;
    }

    @Override
    public final void success(DataResult_<List<Splash>> listDataResult_) {
        try {
            // Null data throws here and is caught, so that case also ends in failed.
            if (listDataResult_.getData().size() > 0) {
                activity.splashList.clear();
                activity.splashList.addAll(listDataResult_.getData());
            } else {
                failed("");
            }
        } catch (Exception ex) {
            failed("");
        }
    }

    @Override
    public final void failed(String message) {
        // Clearing the list means WelcomeAnimatorListener enters the app directly instead of
        // showing the advertising.
        activity.splashList.clear();
    }
}
