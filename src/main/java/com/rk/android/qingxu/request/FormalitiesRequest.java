/*
 * Binds RetrofitUtil_ to a List<Formalities> response for FormalitiesLoader; the constructor
 * passes only the activity and loading flag to the base.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.rk.android.library.http.RetrofitUtil_;
import com.rk.android.qingxu.entity.Formalities;

import java.util.List;

final class FormalitiesRequest extends RetrofitUtil_<List<Formalities>> {

    FormalitiesRequest(FormalitiesLoader serviceHandler, Activity activity, boolean showLoading) {
        super(activity, showLoading);
    }
}
