/*
 * Binds RetrofitUtil_ to a List<String> response for ProjectContrastDateLoader, forwarding only
 * the activity and loading flag.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.rk.android.library.http.RetrofitUtil_;

import java.util.List;

final class ProjectContrastDateRequest extends RetrofitUtil_<List<String>> {

    ProjectContrastDateRequest(ProjectContrastDateLoader serviceHandler, Activity activity, boolean showLoading) {
        super(activity, showLoading);
    }
}
